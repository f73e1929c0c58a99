/*
 * Collects a home address as one step of a profile form, or shows it read-only when the isPerfect
 * extra is true. initView reads the extras and switches the screen into one of the two modes. In
 * edit mode, save checks the trimmed address and posts it with the user name to the
 * confirmStepThree endpoint; on success it opens UrgentContactActivity and closes this screen. In
 * view mode the save button is hidden, and next passes the same bean on to UrgentContactActivity,
 * also in view mode.
 */
package com.galladex.product.mine.activtiy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.galladex.product.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class HomeAddressActivity extends BaseActivity{

    @Bind(R.id.text_left)
    TextView text_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.text_right)
    TextView text_right;
    @Bind(R.id.text_info_title)
    TextView text_info_title;
    @Bind(R.id.home_text11)
    TextView home_text11;
    @Bind(R.id.home_text12)
    TextView home_text12;
    @Bind(R.id.home_text21)
    TextView home_text21;
    @Bind(R.id.home_text22)
    TextView home_text22;
    @Bind(R.id.home_view11)
    View home_view11;
    @Bind(R.id.home_view12)
    View home_view12;
    @Bind(R.id.home_view21)
    View home_view21;
    @Bind(R.id.home_view22)
    View home_view22;
    @Bind(R.id.edit_home_address)
    EditText edit_home_address;
    @Bind(R.id.rel_btn)
    RelativeLayout rel_btn;


    /**
     * Read once when the activity is constructed; save calls getUserName on it, so a logged-in
     * user must exist before saving.
     */
    private User user = BaseApplication.getInstance().getCurrentUser();//获取登录信息
    /**
     * Filled from the extras only when the caller passes it; next forwards it unchanged.
     */
    private ConfirmStepBean confirmStepBean;
    private boolean isPerfect = false; //判断是否是查看资料

    /**
     * With no extras, initView finds no bean and isPerfect stays false, so the screen opens as an
     * empty edit form.
     */
    public static void start(Context context) {
        start(context, null);
    }

    /**
     * initView reads the keys confirmStepBean and isPerfect from these extras.
     */
    public static void start(Context context, Bundle extras) {
        Intent intent = new Intent();
        intent.setClass(context, HomeAddressActivity.class);
        if (extras != null)
            intent.putExtras(extras);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_address);
        // Binding must come after setContentView so the views exist, and before initView, which
        // uses the bound fields.
        ButterKnife.bind(this);
        // Keeps the soft keyboard closed when the screen opens, even though the address field can
        // take focus.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initView();
        initData();
    }

    private void initView() {

        Intent intent = getIntent();
        if (intent != null){
             Bundle extras = intent.getExtras();
             // A plain intent opens the empty form.
             if (extras == null){
                 extras = new Bundle();
             }
             // A missing key gives a null bean, and the address field then stays empty.
             confirmStepBean = (ConfirmStepBean) extras.getSerializable("confirmStepBean");
             isPerfect = extras.getBoolean("isPerfect",false);
             if (confirmStepBean != null){
                 edit_home_address.setText(confirmStepBean.getHomeAddress());
             }
        }

        // View mode hides the save button, makes the address field uneditable, and recolours the
        // home_view and home_text views.
        if (isPerfect){
            text_title.setText("查看资料");
            text_left.setText("上一页");
            text_right.setText("下一页");
            text_info_title.setText("资料已完善");
            rel_btn.setVisibility(View.GONE);
            edit_home_address.setEnabled(false);
            edit_home_address.setFocusable(false);
            home_view11.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
            home_view12.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
            home_view21.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
            home_view22.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
            home_text11.setBackground(getResources().getDrawable(R.drawable.circle_shape));
            home_text12.setTextColor(getResources().getColor(R.color.color_cccccc));
            home_text21.setBackground(getResources().getDrawable(R.drawable.circle_shape));
            home_text22.setTextColor(getResources().getColor(R.color.color_cccccc));
        }else {
            text_title.setText("完善资料");
        }
    }

    @OnClick(R.id.text_right)
    public void next(View view){
        // In edit mode this click does nothing; moving on happens only through a successful save.
        if (isPerfect){
             Bundle bundle = new Bundle();
             bundle.putSerializable("confirmStepBean",confirmStepBean);
             bundle.putBoolean("isPerfect",true);
             UrgentContactActivity.start(this,bundle);
        }
    }

    @OnClick(R.id.rel_btn)
    public void save(View view){
        // Trimming means an address of only spaces counts as empty and is rejected below.
        String homeAddress = edit_home_address.getText().toString().trim();
        Map<String,Object> params = new HashMap<>();
        // An empty address shows a toast and sends no request.
        if (TextUtils.isEmpty(homeAddress)){
            ToastUtils.showCenter(this,"请输入家庭地址");
        }else {
            params.put("useName",user.getUserName());
            params.put("homeAddress",homeAddress);
            save(params);
        }
    }

    @OnClick(2131689873)
    public void backtopre(View view) {
        finish();
    }

    /**
     * The click handler calls this overload with the validated address and user name.
     */
    public void save(Map<String,Object> params){
        // The loading dialog is dismissed here only in the error branch; on success the activity
        // finishes instead.
        dialogUtil.showLoadingDialog(this, "提交中...");
        mHttpHelper.post(Contants.BASE_URL + "sign_technology/confirmStepThree", params, new SpotsCallBack<BaseRespMsg>(this) {
            @Override
            public void onSuccess(Response response, BaseRespMsg baseRespMsg) {
                // A null response body takes neither branch, so nothing visible happens here.
                if (baseRespMsg != null) {
                    // A code of zero or more counts as success, so code 0 moves on; a negative
                    // code such as -1 shows the server's message. The next screen is started
                    // without extras and so opens in edit mode.
                    if (baseRespMsg.getCode() >= 0) {
                        UrgentContactActivity.start(HomeAddressActivity.this);
                        HomeAddressActivity.this.finish();
                    }else {
                        HomeAddressActivity.this.dialogUtil.dialogLoading.dismiss();
                        ToastUtils.showCenter(HomeAddressActivity.this,baseRespMsg.getMsg());
                    }
                }
            }
        });
    }

    private void initData() {

    }
}
