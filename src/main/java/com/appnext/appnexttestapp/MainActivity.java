package com.appnext.appnexttestapp;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import app.clicklisteners.SurveyClickListener;
import app.clicklisteners.WidgetClickListener;
import com.nextwidget.gp.R;

/**
 * The launcher: one control asks the home screen to pin the widget, the other opens the privacy policy.
 */
public class MainActivity extends AppCompatActivity {
    public String privacyPolicyUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Read before the listeners are set, so the field is filled before any click can arrive.
        privacyPolicyUrl = getString(R.string.widget_privacy_policy_url);
        findViewById(R.id.add_widget_btn).setOnClickListener(new WidgetClickListener(this, 0));
        findViewById(R.id.privacy_policy_btn).setOnClickListener(new SurveyClickListener(this, 0));
    }
}
