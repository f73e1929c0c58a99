package com.galladex.product.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.galladex.product.common.http.OkHttpHelper;
import com.galladex.product.presenter.Presenter;
import com.galladex.product.utils.ActivityManager;
import com.galladex.product.utils.ToastUtils;
import com.galladex.product.viewutils.DialogUtil;

import org.greenrobot.eventbus.Subscribe;

/**
 * Base of every screen: the shared HTTP helper, a dialog helper and a toast, and tracking in
 * ActivityManager so that a log-out can finish every screen.
 */
public class BaseActivity extends AppCompatActivity {
    /** The component injects nothing into activities, so the helper is the shared instance. */
    protected OkHttpHelper mHttpHelper = OkHttpHelper.getInstance();
    protected DialogUtil dialogUtil = new DialogUtil();
    protected Context mContext = this;
    /** The screen's presenter, if it has one; it is ended with the screen. */
    protected Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.getInstance().getComponent().inject(this);
        ActivityManager.getInstance().add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().remove(this);
        if (presenter != null) presenter.onDestroy();
        dialogUtil.dismiss();
    }

    /**
     * Screens that register on the EventBus need a subscriber method to register; this one takes
     * any event and does nothing with it.
     */
    @Subscribe
    public void onEvent(Object event) {
    }

    /** A toast over whatever screen is up (static: screens' static helpers call it too). */
    public static void showToast(String msg) {
        ToastUtils.show(BaseApplication.getInstance(), msg);
    }
}
