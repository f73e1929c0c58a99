/*
 * Lets the current user enter a mobile number, request a verification code and submit both, or,
 * when opened with isPerfect true, shows the stored number read-only with a link onward. initView
 * reads the intent extras and switches the layout between these two modes. Requesting a code posts
 * to the server and, on success, starts a Timer whose task posts a message each second to
 * timerHandler on the main thread, which counts the code button down and then re-enables it. save
 * posts the account, number and code, and on success moves on to UploadCertificationActivity;
 * onDestroy cancels any running timer.
 */
package com.galladex.product.mine.activtiy;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galladex.product.R;
import com.galladex.product.User;
import com.galladex.product.common.BaseActivity;
import com.galladex.product.common.BaseApplication;
import com.galladex.product.common.http.SpotsCallBack;
import com.galladex.product.common.model.BaseRespMsg;
import com.galladex.product.constants.Contants;
import com.galladex.product.mine.bean.ConfirmStepBean;
import com.galladex.product.utils.RegexUtil;
import com.galladex.product.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Response;

/**
 * 绑定手机号码
 */
public class BindTelPhoneActivity extends BaseActivity {
    @Bind(R.id.text_left)
    TextView text_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.text_right)
    TextView text_right;
    @Bind(R.id.text_info_title)
    TextView text_info_title;
    @Bind(R.id.edit_phone_number)
    EditText edit_phone_number;
    @Bind(R.id.edit_code)
    EditText edit_code;
    @Bind(R.id.image_delete)
    ImageView image_delete;
    @Bind(R.id.rel_code)
    RelativeLayout rel_code;
    @Bind(R.id.text_code)
    TextView text_code;
    @Bind(R.id.rel_btn)
    RelativeLayout rel_btn;
    private Timer mTaskTimer;
    private static final int TASK_TIMER_MESSAGE = 0;
    private static final int TASK_DENIED_MESSAGE = 1;
    private static final int TASK_TIMER_RESET_MESSAGE = 2;
    private boolean isTimerStop = false;

    private boolean isPerfect = false;

    private ConfirmStepBean confirmStepBean;

    /**
     * Read once when the activity is constructed; save sends its user name as the account the
     * number is bound to.
     */
    private User user = BaseApplication.getInstance().getCurrentUser();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_telphone);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initView();
        initData();
    }


    /**
     * Runs after ButterKnife.bind, since it writes to the bound views.
     */
    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            confirmStepBean = (ConfirmStepBean) intent.getSerializableExtra("confirmStepBean");
            isPerfect = intent.getBooleanExtra("isPerfect", false);
            // Without a confirmStepBean extra the phone field keeps its layout default.
            if (confirmStepBean != null) {
                edit_phone_number.setText(confirmStepBean.getTel());
            }
        }
        // Read-only mode hides the delete icon, the code row and the save button and locks the
        // phone field, leaving text_right as the only way forward, through next.
        if (isPerfect) {
            text_title.setText("查看资料");
            text_right.setText("下一页");
            text_info_title.setText("资料已完善");
            image_delete.setVisibility(View.GONE);
            rel_code.setVisibility(View.GONE);
            rel_btn.setVisibility(View.GONE);
            edit_phone_number.setEnabled(false);
            edit_phone_number.setFocusable(false);
        } else {
            text_title.setText("完善资料");
        }
        // Paint.setFlags replaces every existing flag with the underline alone, which is why
        // anti-aliasing has to be switched back on in the next line.
        text_code.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        text_code.getPaint().setAntiAlias(true);//抗锯齿
    }


    @OnClick(R.id.image_delete)
    public void clear() {
        edit_phone_number.setText("");
    }

    /**
     * Checks run in order and stop at the first failure: an empty number and a number rejected by
     * RegexUtil.isMobileNO each show a toast and send no request.
     */
    @OnClick(R.id.text_code)
    public void text_code() {
        String telPhone = edit_phone_number.getText().toString().trim();
        Map<String, Object> params = new HashMap<String, Object>();
        if (TextUtils.isEmpty(telPhone)) {
            ToastUtils.show(this, "请输入手机号码");
        } else if (!RegexUtil.isMobileNO(telPhone)) {
            ToastUtils.show(this, "请输入正确的手机号码");
        } else {
            params.put("userName", telPhone);
            params.put("optionType", "checkTel");
            getCode(params);
            // Moves the cursor to the code field so the user can type the code as soon as it
            // arrives.
            if (!edit_code.isFocused()) {
                edit_code.requestFocus();
            }
        }
    }

    /**
     * A response code of zero or above counts as success; a negative code shows the server's
     * message, and a null body is ignored without feedback.
     */
    private void getCode(Map<String, Object> params) {
        mHttpHelper.post(Contants.BASE_URL + "sign_language/" + "sendIdentifyingCode", params, new SpotsCallBack<BaseRespMsg>(this) {
            @Override
            public void onSuccess(Response response, BaseRespMsg baseRespMsg) {
                if (baseRespMsg != null) {
                    if (baseRespMsg.getCode() >= 0) {
                        ToastUtils.show(BindTelPhoneActivity.this, "验证码发送成功");
                        mTaskTimer = new Timer();
                        // The first run comes at once (delay 0), so the button switches to the
                        // countdown text straight away, then again every 1000 ms.
                        mTaskTimer.scheduleAtFixedRate(new ConfirmButtonTimerTask(), 0, 1000);
                    } else {
                        ToastUtils.show(BindTelPhoneActivity.this, baseRespMsg.getMsg());
                    }
                }
            }
        });

    }

    /**
     * Does nothing unless the screen was opened in read-only mode; then it hands the same bean and
     * flag on to the next step.
     */
    @OnClick(R.id.text_right)
    public void next(View view) {
        if (isPerfect) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("confirmStepBean", confirmStepBean);
            bundle.putBoolean("isPerfect", true);
            UploadCertificationActivity.start(this, bundle);
        }
    }

    /**
     * Validates number, then number format, then code, showing one toast for the first failure and
     * sending nothing.
     */
    @OnClick(R.id.rel_btn)
    public void save(View view) {
        String telPhone = edit_phone_number.getText().toString().trim();
        String code = edit_code.getText().toString().trim();
        if (TextUtils.isEmpty(telPhone)) {
            ToastUtils.show(this, "请输入手机号码");
        } else if (!RegexUtil.isMobileNO(telPhone)) {
            ToastUtils.show(this, "请输入正确的手机号码");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.show(this, "请输入验证码");
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("userAccount", user.getUserName());
            params.put("tel", telPhone);
            params.put("identifyingCode", code);
            save(params);
        }
    }

    @OnClick(R.id.backtopre)
    public void backtopre(View view) {
        finish();
    }

    /**
     * On success the next step opens without extras and this screen finishes, so back does not
     * return to it.
     */
    private void save(Map<String, Object> params) {
        mHttpHelper.post(Contants.BASE_URL + "sign_technology/" + "confirmStepOne", params, new SpotsCallBack<BaseRespMsg>(this) {
            @Override
            public void onSuccess(Response response, BaseRespMsg baseRespMsg) {
                if (baseRespMsg != null) {
                    if (baseRespMsg.getCode() >= 0) {
                        UploadCertificationActivity.start(BindTelPhoneActivity.this);
                        finish();
                    } else {
                        ToastUtils.show(BindTelPhoneActivity.this, baseRespMsg.getMsg());
                    }
                }
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTaskTimer != null) mTaskTimer.cancel();  // the countdown ends with the screen
    }

    /**
     * run executes on the Timer's background thread, so it only posts a message and leaves every
     * view change to timerHandler.
     */
    private class ConfirmButtonTimerTask extends TimerTask {
        public ConfirmButtonTimerTask() {
            timerHandler.sendEmptyMessage(TASK_TIMER_RESET_MESSAGE);
        }

        @Override
        public void run() {
            timerHandler.sendEmptyMessage(TASK_TIMER_MESSAGE);
        }
    }

    /**
     * Created without a Looper during field initialisation, which happens on the main thread as
     * the activity is constructed, so handleMessage runs on the main thread and may touch the
     * views.
     */
    private final Handler timerHandler = new Handler(new Handler.Callback() {
        // Lives in the callback, so it carries over between countdowns and is reset only when it
        // reaches zero.
        private int counter = 61;

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == TASK_TIMER_MESSAGE) {
                counter--;
                // Trace: the first tick takes 61 to 60, ticks 1 to 60 show 60 down to 1 with the
                // button disabled, and tick 61, about 60 seconds after the start, reaches 0 and
                // re-enables it.
                if (counter == 0) {
                    mTaskTimer.cancel();
                    counter = 61;
                    isTimerStop = true;
                    text_code.setEnabled(true);
                    text_code.setText(getString(R.string.send_code));
                } else {
                    text_code.setEnabled(false);
                    text_code.setText(getString(R.string.btn_hqyzm,counter));
                }
            } else if (msg.what == TASK_DENIED_MESSAGE) {

            } else if (msg.what == TASK_TIMER_RESET_MESSAGE) {

            }
            // Returning true marks the message handled, so the Handler's own handleMessage is not
            // called.
            return true;
        }
    });

    private void initData() {

    }
}
