package com.galladex.product;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.galladex.product.common.BaseApplication;
import com.galladex.product.home.activity.ThirdLoginActivity;
import com.galladex.product.viewutils.PrivacyServiceDialog;

/**
 * No content view: on the first start it asks for consent to the user agreement and the privacy
 * policy (declining closes the app); then it opens the log-in screen, or with a saved login the
 * main screen of the user's role, and closes.
 */
public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        SharedPreferences prefs = getSharedPreferences("privacy", MODE_PRIVATE);
        if (prefs.getBoolean("agreed", false)) {
            next();
            return;
        }
        PrivacyServiceDialog dialog = new PrivacyServiceDialog(this);
        dialog.setCancelable(false);
        dialog.setOnItemClick(new PrivacyServiceDialog.OnItemClick() {
            @Override
            public void agreeClick() {
                prefs.edit().putBoolean("agreed", true).apply();
                next();
            }

            @Override
            public void noAgreeClick() {
                finish();
            }

            @Override
            public void privacyClick() {
                page("隐私协议", "http://legal.example/baseApp/banniprivacypolicy.html");
            }

            @Override
            public void registerClick() {
                page("用户注册协议", "http://legal.example/baseApp/bannixieyi.html");
            }
        });
        dialog.show();
    }

    private void page(String title, String url) {
        startActivity(new Intent(this, WebViewActivity.class).putExtra("title", title).putExtra("url", url));
    }

    private void next() {
        User user = BaseApplication.getInstance().getCurrentUser();
        startActivity(new Intent(this, user == null ? ThirdLoginActivity.class : ThirdLoginActivity.mainScreen(user)));
        finish();
    }
}
