/*
 * Pulls an ad's title and description out of the text views in the activity's window three seconds
 * after updateAdData is called. It then writes them into whichever of the line-item and ad-unit
 * track info objects is present and passes each one to its listener. Every visible TextView is
 * checked: one with an id sets the title. Among views without an id, the first sets the
 * description, and any later one lying further left than that first view replaces it. The delay is
 * posted on a Handler made on the calling thread, so updateAdData must run on a thread that has a
 * Looper.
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
import com.zalmelia.insight.utils.ViewTreeUtils;
import com.taurusx.ads.core.api.utils.LogUtil;

import java.util.List;

/**
 * 通过递归获取到文本控件，从中取出标题和描述
 */
public class YRVUpdate extends BaseDataUpdate {
    private static final String TAG = "YRVUpdate";

    public YRVUpdate(Activity activity, LineItemTrackInfo lineItemTrackInfo, AdUnitTrackInfo adUnitTrackInfo) {
        super(activity, lineItemTrackInfo, adUnitTrackInfo);
    }

    @Override
    public void updateAdData() {
        // A Handler built with no arguments binds to the calling thread's Looper, and the run
        // method also executes on that thread. The 3000 ms wait gives the ad screen time to lay
        // out and fill its views before they are read.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateAdDataInner();
            }
        }, 1000 * 3);
    }

    private void updateAdDataInner() {
        LogUtil.d(TAG, "gdt go here");
        String title = "";
        String desc = "";
        // The reference position is set once, by the first id-less view, and never moved. For
        // example, id-less views with left edges 100, 40 and 60 give a reference of 100, and the
        // description becomes the text of the 40 view and then the 60 view, so the 60 view's text
        // is kept.
        int compartPos = -1; //判断位置的参考，若id为-1，则比较view的left，较小的为desc
        //获取所有的children
        List<View> views = ViewTreeUtils.getAllChildren(getActivity().getWindow().getDecorView());
        for (View view : views) {
            if (view.getVisibility() == View.VISIBLE) {
                if (view instanceof TextView) {
                    int id = view.getId();
                    String content = ((TextView) view).getText().toString();
                    if (id != View.NO_ID) {
                        // When several TextViews carry an id, the last one in traversal order
                        // supplies the title.
                        title = content;
                    } else {
                        if (compartPos == -1) { //第一次去到
                            compartPos = view.getLeft();
                            desc = content;
                        } else {
                            if (view.getLeft() < compartPos) {
                                desc = content;
                            }
                        }
                    }
                    LogUtil.d(TAG, "content is " + ((TextView) view).getText().toString());
                    LogUtil.d(TAG, "id is " + view.getId());
                    LogUtil.d(TAG, "leftpos is " + view.getLeft());
                }
            }
        }
        LogUtil.d(TAG, "title is " + title);
        LogUtil.d(TAG, "desc is " + desc);

        // Nothing is reported when both values are empty. If only one was found, the other is
        // still written, as an empty string.
        if (!TextUtils.isEmpty(desc) || !TextUtils.isEmpty(title)) {
            /**
             * 有desc或title才算有数据
             */
            if (getLineItemTrackInfo() != null) {
                getLineItemTrackInfo().getTrackInfo().getAdContentInfo().setTitle(title);
                getLineItemTrackInfo().getTrackInfo().getAdContentInfo().setBody(desc);
                // The listener receives the same track info object that was just modified.
                getLineItemTrackInfo().getListener().updateTrackInfo(getLineItemTrackInfo().getTrackInfo());
            }
            if (getAdUnitTrackInfo() != null) {
                getAdUnitTrackInfo().getAdUnitInfo().getAdContentInfo().setTitle(title);
                getAdUnitTrackInfo().getAdUnitInfo().getAdContentInfo().setBody(desc);
                getAdUnitTrackInfo().getListener().updateAdUnitInfo(getAdUnitTrackInfo().getAdUnitInfo());
            }
        }
    }
}
