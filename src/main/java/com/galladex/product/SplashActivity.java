package com.galladex.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.galladex.product.common.BaseApplication;
import com.galladex.product.home.activity.ThirdLoginActivity;

/**
 * No content view: it opens the log-in screen, or with a saved login the main screen of the
 * user's role, and closes.
 */
public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        User user = BaseApplication.getInstance().getUser_2();
        startActivity(new Intent(this, user == null ? ThirdLoginActivity.class : ThirdLoginActivity.mainScreen(user)));
        finish();
    }
}
