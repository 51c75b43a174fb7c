/*
 * Fills in the title and description of a reward-video ad by reading the text of two views, found
 * by resource name, in the current activity one second after updateAdData is called. The texts are
 * written into the held line item and ad unit content objects, and their listeners are notified.
 * If both texts are empty, nothing changes.
 */
package com.zalmelia.insight.rv;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalmelia.insight.AdUnitTrackInfo;
import com.zalmelia.insight.BaseDataUpdate;
import com.zalmelia.insight.LineItemTrackInfo;
import com.zalmelia.insight.utils.ResUtils;
import com.zalmelia.insight.utils.ViewTreeUtils;

import java.util.List;

public class KRVUpdate extends BaseDataUpdate {

    private static final String TAG = "KRVUpdate";
    private static final String RES_ID_TITLE = "ksad_app_title";
    private static final String RES_ID_DESC = "ksad_app_desc";

    public KRVUpdate(Activity activity, LineItemTrackInfo lineItemTrackInfo, AdUnitTrackInfo adUnitTrackInfo) {
        super(activity, lineItemTrackInfo, adUnitTrackInfo);
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called on a thread that
     * has one; the runnable runs there after 1000 ms, reading the views then rather than at call
     * time.
     */
    private void updateAdDataInner() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getActivity() == null) {
                        return;
                    }
                    String title = "";
                    String desc = "";

                    List<View> views = ViewTreeUtils.getAllChildren(getActivity().getWindow().getDecorView());
                    // Resolved once per run rather than once per view.
                    int titleId = ResUtils.getIdByName(getActivity(), RES_ID_TITLE);
                    int descId = ResUtils.getIdByName(getActivity(), RES_ID_DESC);
                    for (View view : views) {
                        if (view.getVisibility() == View.VISIBLE) {
                            // A later visible view with the same id and non-empty text overwrites
                            // an earlier one, so the last one in traversal order wins.
                            if (titleId == view.getId()) {
                                if (!TextUtils.isEmpty(((TextView) view).getText().toString())) {
                                    title = ((TextView) view).getText().toString();
                                }
                            }
                            if (descId == view.getId()) {
                                if (!TextUtils.isEmpty(((TextView) view).getText().toString())) {
                                    desc = ((TextView) view).getText().toString();
                                }
                            }
                        }
                    }

                    // Returns only when both are empty; if only one was found, the other is
                    // written as an empty string, overwriting any earlier value.
                    if (TextUtils.isEmpty(desc) && TextUtils.isEmpty(title)) {
                        return;
                    }

                    if (getLineItemTrackInfo() != null) {
                        getLineItemTrackInfo().getTrackInfo().getAdContentInfo().setTitle(title);
                        getLineItemTrackInfo().getTrackInfo().getAdContentInfo().setBody(desc);
                        getLineItemTrackInfo().getListener().updateTrackInfo(getLineItemTrackInfo().getTrackInfo());
                    }
                    if (getAdUnitTrackInfo() != null) {
                        getAdUnitTrackInfo().getAdUnitInfo().getAdContentInfo().setTitle(title);
                        getAdUnitTrackInfo().getAdUnitInfo().getAdContentInfo().setBody(desc);
                        getAdUnitTrackInfo().getListener().updateAdUnitInfo(getAdUnitTrackInfo().getAdUnitInfo());
                    }
                } catch (Exception e) {
                }
            }
        }, 1000);
    }

    @Override
    public void updateAdData() {
        updateAdDataInner();
    }
}
