// Stand-in of network C's former rewarded-video activity (an ad service, not rebuilt here): it shows
// the app names that its opener passes, in the text views whose ids the library looks for.
package com.bytedance.sdk.openadsdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmelia.insight.R;

public class TTRewardVideoActivity extends Activity {

    public static final String EXTRA_APP_NAME = "app_name";
    public static final String EXTRA_APP_NAME_BACKUP = "app_name_backup";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content is in place before super.onCreate tells the lifecycle callbacks that the
        // activity is created.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView appName = new TextView(this);
        appName.setId(R.id.tt_reward_ad_appname);
        appName.setText(getIntent().getStringExtra(EXTRA_APP_NAME));
        layout.addView(appName);
        TextView appNameBackup = new TextView(this);
        appNameBackup.setId(R.id.tt_reward_ad_appname_backup);
        appNameBackup.setText(getIntent().getStringExtra(EXTRA_APP_NAME_BACKUP));
        layout.addView(appNameBackup);
        setContentView(layout);
        super.onCreate(savedInstanceState);
    }
}
