// Stand-in of network C's express rewarded-video activity (an ad service, not rebuilt here): it
// holds, in a field, an express view made from the creative JSON that its opener passes.
package com.bytedance.sdk.openadsdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.bytedance.sdk.openadsdk.core.fullrewardexpress.FullRewardExpressView;

import org.json.JSONException;
import org.json.JSONObject;

public class TTRewardExpressVideoActivity extends Activity {

    public static final String EXTRA_CREATIVE = "creative";

    private FullRewardExpressView mExpressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // With a creative, the express view is in place before super.onCreate tells the lifecycle
        // callbacks that the activity is created; without one, the field stays null.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        String creative = getIntent().getStringExtra(EXTRA_CREATIVE);
        if (creative != null) {
            try {
                mExpressView = new FullRewardExpressView(this, new JSONObject(creative));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            setContentView(mExpressView);
        }
        super.onCreate(savedInstanceState);
    }
}
