// Stand-in of network Y's portrait ad activity (an ad service, not rebuilt here): it shows the
// title that its opener passes in a text view with an id, and the other texts in a row of text
// views without one.
package com.qq.e.ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PortraitADActivity extends Activity {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_TEXTS = "texts";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setId(View.generateViewId());
        title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        layout.addView(title);
        LinearLayout row = new LinearLayout(this);
        for (String text : getIntent().getStringArrayExtra(EXTRA_TEXTS)) {
            TextView textView = new TextView(this);
            textView.setText(text);
            row.addView(textView);
        }
        layout.addView(row);
        setContentView(layout);
    }
}
