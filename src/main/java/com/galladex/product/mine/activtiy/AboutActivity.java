/*
 * Reuses the web-page screen of ActivitiesWebActivity unchanged and only swaps its title text for
 * the about-us caption once the parent's onCreate has run.
 */
package com.galladex.product.mine.activtiy;

import android.os.Bundle;
import android.widget.TextView;

import com.galladex.product.R;
import com.galladex.product.home.activity.ActivitiesWebActivity;

/**
 * About the app: the page at the "url" extra.
 */
public class AboutActivity extends ActivitiesWebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.text_title)).setText("关于我们");
    }
}
