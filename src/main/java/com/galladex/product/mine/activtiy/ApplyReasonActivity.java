/*
 * Screen where the current user types an application reason and submits it, or, when opened in
 * view mode, reads an already supplied reason. start builds the launching Intent. onCreate binds
 * the views, and initView reads the optional confirmStepBean and isPerfect extras to prefill the
 * text and choose the mode. submit checks the text and hands a user-name and reason map to
 * getData. getData posts the map and, on a non-negative response code, opens SubmitSuccessActivity
 * and finishes this screen.
 */
package com.galladex.product.mine.activtiy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galladex.product.R;
import com.galladex.product.common.BaseActivity;
import com.galladex.product.common.BaseApplication;
import com.galladex.product.common.http.SpotsCallBack;
import com.galladex.product.common.model.BaseRespMsg;
import com.galladex.product.constants.Contants;
import com.galladex.product.mine.bean.ConfirmStepBean;
import com.galladex.product.utils.ActivityManager;
import com.galladex.product.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 申请理由
 */
public class ApplyReasonActivity extends BaseActivity {

    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.text_left)
    TextView text_left;
    @Bind(R.id.text_right)
    TextView text_right;
    @Bind(R.id.text_info_title)
    TextView text_info_title;
    @Bind(R.id.upload_text11)
    TextView upload_text11;
    @Bind(R.id.upload_text12)
    TextView upload_text12;
    @Bind(R.id.upload_view11)
    View upload_view11;
    @Bind(R.id.upload_view12)
    View upload_view12;

    @Bind(R.id.rel_btn)
    RelativeLayout rel_btn;
    @Bind(R.id.edit_apply_reason)
    EditText edit_apply_reason;

    /**
     * Prefill source read from the "confirmStepBean" extra; it stays null when that extra is
     * missing.
     */
    private ConfirmStepBean confirmStepBean;
    /**
     * Chooses view-only mode; false unless the launcher passes "isPerfect" as true.
     */
    private boolean isPerfect =false;

    /**
     * Opens the screen with no extras, which gives the empty editable form.
     */
    public static void start(Context context) {
        start(context, null);
    }

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, ApplyReasonActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, and bind must run before initView,
        // because initView writes to the bound views.
        setContentView(R.layout.activity_apply_reason);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // A plain intent opens the empty form.
            if (bundle == null) bundle = new Bundle();
            // getSerializable returns null for a missing key, so the edit box is then left empty.
            confirmStepBean = (ConfirmStepBean) bundle.getSerializable("confirmStepBean");
            isPerfect = bundle.getBoolean("isPerfect",false);
            if (confirmStepBean != null){
                edit_apply_reason.setText(confirmStepBean.getApplyRea());
            }

        }
        // View-only mode disables editing, hides the submit button, relabels the top texts and
        // greys the step indicator views and text.
        if(isPerfect){
            text_left.setText("上一页");
            edit_apply_reason.setEnabled(false);
            rel_btn.setVisibility(View.GONE);
            text_right.setText("返回");
            text_title.setText("查看资料");
            text_info_title.setText("资料已完善");
            upload_view11.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
            upload_view12.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
            upload_text11.setBackground(getResources().getDrawable(R.drawable.circle_shape));
            upload_text12.setTextColor(getResources().getColor(R.color.color_cccccc));
        }else{

            text_title.setText("完善资料");
        }
    }

    @OnClick(R.id.text_right)
    public void next(View view) {

        // Only view mode reacts to this tap; in edit mode the right text does nothing.
        if(isPerfect){
            ActivityManager.getInstance().clearTopActivity("UploadIdCardActivity");
        }

    }

    /**
     * Bound by the same raw id as in the binder; it just closes this screen.
     */
    @OnClick(2131689873)
    public void backtopre(View view){
        finish();
    }

    @OnClick(R.id.rel_btn)
    public void submit(){
        String applyRea = edit_apply_reason.getText().toString();
        // isEmpty is true for "", so an empty reason only shows a toast, while text made only of
        // spaces passes and is sent.
        if(!TextUtils.isEmpty(applyRea)){
            Map<String, Object> params = new HashMap<>();
            // The current user is dereferenced directly, so submit needs a logged-in user.
            params.put("useName", BaseApplication.getInstance().getCurrentUser().getUserName());
            params.put("applyRea",applyRea);
            getData(params);
        }else{
            ToastUtils.show(this,"请填写申请理由");
        }

    }


    private void getData(Map<String, Object> params) {

        mHttpHelper.post(Contants.BASE_URL + "sign_technology/volunApplyRea", params,
                new SpotsCallBack<BaseRespMsg>(this) {
                    @Override
                    public void onSuccess(Response response, BaseRespMsg baseRespMsg) {

                        // A null body is ignored. A code of 0 or more counts as success and opens
                        // the success screen, while -1 shows the server's msg centred.
                        if (baseRespMsg != null) {
                            if (baseRespMsg.getCode() >= 0) {
                                Intent intent = new Intent(ApplyReasonActivity.this,SubmitSuccessActivity.class);
                                ApplyReasonActivity.this.startActivity(intent);
                                // Finishing here keeps Back on the success screen from returning
                                // to the submitted form.
                                ApplyReasonActivity.this.finish();

                            }else{
                                ToastUtils.showCenter(BaseApplication.getInstance(), baseRespMsg.getMsg());
                            }

                        }
                    }
                });
    }

    private void initData() {
    }
}
