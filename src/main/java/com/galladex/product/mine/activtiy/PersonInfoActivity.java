/*
 * Fills the nickname field from the intent's nickName at once, then requests the current user's
 * record by userName and fills account, name and nickname from the reply. Saving trims the
 * nickname, refuses an empty one, and posts it with the userName. On a non-negative code it writes
 * the new nickname into the cached User and closes the screen. A negative code or missing data
 * only shows the server's message and leaves the screen as it is.
 */
package com.galladex.product.mine.activtiy;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.galladex.product.R;
import com.galladex.product.User;
import com.galladex.product.common.BaseActivity;
import com.galladex.product.common.BaseApplication;
import com.galladex.product.common.http.SpotsCallBack;
import com.galladex.product.common.model.BaseRespMsg;
import com.galladex.product.constants.ApiConstants;
import com.galladex.product.constants.Contants;
import com.galladex.product.home.bean.LoginMsgBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * The logged-in user's information (ApiConstants.USER_INFO): account, name and nickname; "保存"
 * saves a changed nickname (ApiConstants.UPDATE_USER).
 */
public class PersonInfoActivity extends BaseActivity {
    private EditText edit_nick_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        ((TextView) findViewById(R.id.text_title)).setText("个人信息");
        findViewById(R.id.rel_back).setOnClickListener(v -> finish());
        TextView save = findViewById(R.id.text_right);
        save.setText("保存");
        save.setOnClickListener(v -> save());
        edit_nick_name = findViewById(R.id.edit_nick_name);
        // Prefilled so the field is not blank while the request runs; a successful reply
        // overwrites it, including anything typed meanwhile.
        edit_nick_name.setText(getIntent().getStringExtra("nickName"));
        Map<String, Object> map = new HashMap<>();
        map.put("userName", BaseApplication.getInstance().getCurrentUser().getUserName());
        mHttpHelper.post(Contants.BASE_URL + ApiConstants.USER_INFO, map, new SpotsCallBack<LoginMsgBean>(this) {
            @Override
            public void onSuccess(Response response, LoginMsgBean msg) {
                // A negative code or null data shows the server's text and fills nothing, so the
                // extra's nickname stays in the field.
                if (msg.getCode() < 0 || msg.getData() == null) {
                    showToast(msg.getMsg());
                    return;
                }
                ((TextView) findViewById(R.id.text_account)).setText(msg.getData().getUserName());
                ((TextView) findViewById(R.id.text_name)).setText(msg.getData().getName());
                edit_nick_name.setText(msg.getData().getNickName());
            }
        });
    }

    private void save() {
        String nickName = edit_nick_name.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            showToast("请输入昵称");
            return;
        }
        // The cached User object is changed only inside a successful reply, so a rejected save
        // leaves its nickname as it was.
        User user = BaseApplication.getInstance().getCurrentUser();
        Map<String, Object> map = new HashMap<>();
        map.put("userName", user.getUserName());
        map.put("nickName", nickName);
        mHttpHelper.post(Contants.BASE_URL + ApiConstants.UPDATE_USER, map, new SpotsCallBack<BaseRespMsg>(this) {
            @Override
            public void onSuccess(Response response, BaseRespMsg msg) {
                showToast(msg.getMsg());
                // The message is shown whatever the code; only zero or more counts as success.
                if (msg.getCode() >= 0) {
                    user.setNickName(nickName);
                    // Re-stores the same user with its own current session token, so only the
                    // nickname differs from what was cached.
                    BaseApplication.getInstance().putUser(user, user.getSessionToken());
                    finish();
                }
            }
        });
    }
}
