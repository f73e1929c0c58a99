/*
 * Drives the settings screen. It asks the server for the latest app version, opens the advice
 * screen, the store listing and two agreement pages in a web view, and logs the user out. Logout
 * is confirmed in a dialog. It clears the locally stored user, then signs out of Tencent IM
 * through LoginHelper, and the ILoginView callbacks here handle the outcome. The generated view
 * binder attaches the click handlers during ButterKnife.bind in onCreate. The logout handler
 * relies on loginHelper, which initData creates right after binding.
 */
package com.galladex.product.mine.activtiy;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galladex.product.R;
import com.galladex.product.WebViewActivity;
import com.galladex.product.common.BaseActivity;
import com.galladex.product.common.BaseApplication;
import com.galladex.product.common.http.SpotsCallBack;
import com.galladex.product.constants.Contants;
import com.galladex.product.home.activity.ThirdLoginActivity;
import com.galladex.product.home.bean.VersionBean;
import com.galladex.product.home.bean.VersionMsgBean;
import com.galladex.product.tencentim.presenter.LoginHelper;
import com.galladex.product.tencentim.view.ILoginView;
import com.galladex.product.utils.ActivityManager;
import com.galladex.product.utils.ToastUtils;
import com.galladex.product.utils.Utils;
import com.galladex.product.viewutils.DialogUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class SettingActivity extends BaseActivity implements ILoginView {
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.text_right)
    TextView text_right;
    private LoginHelper loginHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // inflated. initView reads text_title, so it must come after this call.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {

        text_title.setText("设置");

    }

    private void initData() {
        // loginHelper is used only by the logout confirmation in submit, and the activity is
        // passed in as the ILoginView.
        loginHelper = new LoginHelper(this);

    }

    @OnClick(R.id.rel_updata)
    public void updata() {
        // The version request sends an empty parameter map.
        HashMap<String, Object> map = new HashMap<>();
        checkVersion(map);
    }

    @OnClick(R.id.rel_advice)
    public void rel_advice() {
        startActivity(new Intent(this, SubmitAdviceActivity.class));
    }

    @OnClick(R.id.rel_evaluate_app)
    public void evaluate_app() {
        Uri uri = Uri.parse("market://details?id=com.galladex.product");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        // startActivity throws ActivityNotFoundException when no installed app handles the market
        // scheme. The catch only prints the stack trace, so the tap then does nothing visible.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.rel_user_service)
    public void rel_user_service() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", "用户注册协议");
        intent.putExtra("url", "http://legal.example/baseApp/bannixieyi.html");
        // Both agreement pages pass the same three extras to WebViewActivity: a page title, the
        // page address and the type value "0".
        intent.putExtra("type", "0");
        startActivity(intent);
    }

    @OnClick(R.id.rel_privacy_service)
    public void rel_privacy_service() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", "隐私协议");
        intent.putExtra("url", "http://legal.example/baseApp/banniprivacypolicy.html");
        intent.putExtra("type", "0");
        startActivity(intent);
    }

    @OnClick(R.id.text_quit)
    public void submit(View view) {

        // With no token the user counts as logged out and the tap does nothing; otherwise the
        // two-button confirmation is shown.
        if (!TextUtils.isEmpty(BaseApplication.getInstance().getToken())) {
            dialogUtil.infoDialog(this, "退出登录", "您确定退出登录吗？", true, true);
            dialogUtil.setOnClick(new DialogUtil.OnClick() {
                @Override
                public void leftClick() {

                    BaseApplication.getInstance().clearUser();
                    loginHelper.logout();// 腾讯IM 退出登录
                    dialogUtil.dialog.dismiss();

                }

                @Override
                public void rightClick() {
                    dialogUtil.dialog.dismiss();
                }
            });
            dialogUtil.dialog.show();

        }

    }

    @OnClick(R.id.title_back)
    public void backtopre(View view) {
        finish();
    }

    @Override
    public void onLogoutSuccess() {
        Log.e("logout === ", "退出成功");
        startActivity(new Intent(SettingActivity.this, ThirdLoginActivity.class));
        ActivityManager.getInstance().finishAll();
    }

    @Override
    public void onLogoutFailed(String module, int errCode, String errMsg) {
        Log.e("logout === ", "退出失败");
        showToast("退出失败");
    }

    /**
     * Both login callbacks are required by ILoginView but left empty, since this screen only signs
     * out.
     */
    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFailed(String module, int errCode, String errMsg) {

    }

    private void checkVersion(Map<String, Object> map) {
        mHttpHelper.post(Contants.BASE_URL + "sign_language/getLastVersion", map, new SpotsCallBack<VersionMsgBean>(this) {
            @Override
            public void onSuccess(Response response, VersionMsgBean versionMsgBean) {
                // A null body or a negative code ends the callback silently, with no dialog or
                // toast.
                if (versionMsgBean == null || versionMsgBean.getCode() < 0) {
                    return;
                }
                VersionBean data = versionMsgBean.getData();
                if (data != null) {
                    String Newversion = data.getVersion();
                    String currentVersion = Utils.getVersionName(BaseApplication.getInstance());
                    // The version strings are compared part by part. For example, server
                    // "1.3" against installed "1.2" shows the update prompt. An equal or lower
                    // version shows the up-to-date dialog instead.
                    if (Utils.isNewerVersion(Newversion, currentVersion)) {
                        // The flag is true for the update prompt and false for the up-to-date
                        // notice. In the prompt, the right button opens the app's download page,
                        // and the left button has no action.
                        dialogUtil.checkVersionDialog(SettingActivity.this, "目前版本不是最新，请尽快去更新", true);
                        dialogUtil.setOnClick(new DialogUtil.OnClick() {
                            @Override
                            public void leftClick() {

                            }

                            @Override
                            public void rightClick() {
                                Uri uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.galladex.product");
                                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(it);
                            }
                        });

                    } else {
                        dialogUtil.checkVersionDialog(SettingActivity.this, "目前版本已经是最新", false);
                    }
                } else {
                    // When a response has no data, the server's message is shown as a centred
                    // toast.
                    ToastUtils.showCenter(BaseApplication.getInstance(), versionMsgBean.getMsg());
                }

            }
        });
    }
}
