/*
 * Logs a user in with the typed account and password. A tap on the login button runs login, which
 * checks that both fields are filled and posts them to the login endpoint. On a non-negative reply
 * code it stores the returned user and its session token in the application object, opens the
 * role's screen chosen by mainScreen and closes itself. mainScreen is public and static, so any
 * code holding a User can pick the same role screen.
 */
package com.galladex.product.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.galladex.product.NormalMainActivity;
import com.galladex.product.OrganizationMainActivity;
import com.galladex.product.R;
import com.galladex.product.User;
import com.galladex.product.common.BaseActivity;
import com.galladex.product.common.BaseApplication;
import com.galladex.product.common.http.SpotsCallBack;
import com.galladex.product.constants.ApiConstants;
import com.galladex.product.constants.Contants;
import com.galladex.product.constants.ParameterConstants;
import com.galladex.product.home.bean.LoginMsgBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Log-in with account and password. On success the user and token are saved and the main screen
 * of the user's role opens.
 */
public class ThirdLoginActivity extends BaseActivity {
    private EditText edit_account;
    private EditText edit_password;

    /**
     * The main screen of a role: OrganizationMainActivity for "org", NormalMainActivity for the
     * others (general, signLanguageConsultant).
     */
    public static Class<? extends Activity> mainScreen(User user) {
        // Comparing from the literal side means a null role does not throw; it falls to
        // NormalMainActivity like every role other than "org".
        return "org".equals(user.getRole()) ? OrganizationMainActivity.class : NormalMainActivity.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_login);
        edit_account = findViewById(R.id.edit_account);
        edit_password = findViewById(R.id.edit_password);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    private void login() {
        // The account is trimmed, so an account of only spaces counts as empty below; the password
        // is sent exactly as typed, spaces included.
        String account = edit_account.getText().toString().trim();
        String password = edit_password.getText().toString();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            showToast(getString(R.string.login_empty));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put(ParameterConstants.userName, account);
        params.put("password", password);
        mHttpHelper.post(Contants.BASE_URL + ApiConstants.LOGIN, params, new SpotsCallBack<LoginMsgBean>(this, "msg") {
            @Override
            public void onSuccess(Response response, LoginMsgBean loginMsgBean) {
                // A negative code marks a refused log-in: the server's message is shown and
                // nothing is stored.
                if (loginMsgBean.getCode() < 0) {
                    showToast(loginMsgBean.getMsg());
                    return;
                }
                User user = loginMsgBean.getData();
                // The user goes into the application object that other screens read through
                // BaseApplication.getInstance(), as UserEvaluateActivity does with getCurrentUser.
                BaseApplication.getInstance().putUser(user, user.getSessionToken());
                startActivity(new Intent(ThirdLoginActivity.this, mainScreen(user)));
                // Finishing removes the log-in screen from the back stack, so Back from the main
                // screen does not return here.
                finish();
            }
        });
    }
}
