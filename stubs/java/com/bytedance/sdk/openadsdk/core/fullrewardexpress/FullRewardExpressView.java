// Stand-in of network C's full-screen rewarded express view (an ad service, not rebuilt here).
package com.bytedance.sdk.openadsdk.core.fullrewardexpress;

import android.content.Context;

import org.json.JSONObject;

public class FullRewardExpressView extends ExpressView {

    public FullRewardExpressView(Context context, JSONObject creativeJson) {
        super(context, creativeJson);
    }
}
