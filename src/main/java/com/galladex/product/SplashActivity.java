package com.galladex.product;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * No content view is set before binding, and nothing else happens on create.
 */
public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
