// Stand-in of network K's rewarded-video activity (an ad service, not rebuilt here): it shows the
// title and description that its opener passes, in the text views whose ids the library looks for.
package com.kwad.sdk.reward;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmelia.insight.R;

public class KSRewardVideoActivity extends Activity {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_DESC = "desc";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setId(R.id.ksad_app_title);
        title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        layout.addView(title);
        TextView desc = new TextView(this);
        desc.setId(R.id.ksad_app_desc);
        desc.setText(getIntent().getStringExtra(EXTRA_DESC));
        layout.addView(desc);
        setContentView(layout);
    }
}
