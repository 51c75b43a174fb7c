// Stand-in of network C's express ad view (an ad service, not rebuilt here): it declares the
// creative getter that the library reads by reflection.
package com.bytedance.sdk.openadsdk.core.fullrewardexpress;

import android.content.Context;
import android.widget.FrameLayout;

import org.json.JSONObject;

public class ExpressView extends FrameLayout {

    private final JSONObject mCreativeJson;

    public ExpressView(Context context, JSONObject creativeJson) {
        super(context);
        mCreativeJson = creativeJson;
    }

    protected JSONObject getCreativeJson() {
        return mCreativeJson;
    }
}
