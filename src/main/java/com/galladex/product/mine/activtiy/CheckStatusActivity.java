/*
 * Shows the review state of the user's submitted data, taken from a ConfirmStepBean extra, and
 * offers the next action. initView chooses one of three states: finished when realAthenNameSign is
 * "1" or step is 5, under review when exam is "1", or refused when exam is "2", with examDes shown
 * as the reason. click reopens a data screen, chosen by roleDes, in read-only mode for a finished
 * state and in edit mode otherwise. jumpTo opens the sign-language list.
 */
package com.galladex.product.mine.activtiy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galladex.product.R;
import com.galladex.product.common.BaseActivity;
import com.galladex.product.home.activity.SignLanguageListActivity;
import com.galladex.product.mine.bean.ConfirmStepBean;

/**
 * 查看状态界面
 */
public class CheckStatusActivity extends BaseActivity {
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.text_right)
    TextView text_right;
    @Bind(R.id.image_check_status)
    ImageView image_check_status;
    @Bind(R.id.text_check_reason)
    TextView text_check_reason;
    @Bind(R.id.text_submit)
    TextView text_submit;
    private ConfirmStepBean confirmStepBean;
    public static void start(Context context) {
        start(context, new ConfirmStepBean());  // nothing known yet: initView reads an empty one
    }

    /**
     * The bean travels as a Serializable extra and initView reads it back with
     * getSerializableExtra.
     */
    public static void start(Context context, ConfirmStepBean confirmStepBean) {
        Intent intent = new Intent();
        intent.setClass(context, CheckStatusActivity.class);
        intent.putExtra("confirmStepBean", confirmStepBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_status);
        ButterKnife.bind(this);
        initView();
        initData();
    }



    /**
     * Expects a confirmStepBean extra, which both start methods give.
     */
    private void initView() {
        text_title.setText("");
        confirmStepBean= (ConfirmStepBean) getIntent().getSerializableExtra("confirmStepBean");
        // The same finished-state test is repeated in click; the two must stay in step, or the
        // screen would show one state and open the next screen in the other.
        if ("1".equals(confirmStepBean.getRealAthenNameSign())||5==confirmStepBean.getStep()){
            text_submit.setVisibility(View.VISIBLE);
            text_right.setText("查看资料");
            image_check_status.setImageDrawable(getResources().getDrawable(R.drawable.icon_info_finish));
            text_check_reason.setText("可以指定喜欢的手语翻译师进行咨询");
        }else{
            // If exam is neither "1" nor "2", the image, reason text and text_right keep their
            // layout defaults.
            if ("1".equals(confirmStepBean.getExam())){
                image_check_status.setImageDrawable(getResources().getDrawable(R.drawable.icon_info_checking));
                text_check_reason.setText("工作人员正在加班加点，请耐心等待哦~");
            }else if ("2".equals(confirmStepBean.getExam())){
                text_right.setText("重新提交");
                image_check_status.setImageDrawable(getResources().getDrawable(R.drawable.icon_info_refuse));
                text_check_reason.setText(confirmStepBean.getExamDes());
            }
        }
    }

    @OnClick(R.id.text_right)
    public void click() {
        Intent intent=new Intent();
        // roleDes "1" opens BindTelPhoneActivity; any other value, including null, opens
        // UploadIdCardActivity.
        if ("1".equals(confirmStepBean.getRoleDes())){
            intent=new Intent(CheckStatusActivity.this,BindTelPhoneActivity.class);
        }else{
            intent=new Intent(CheckStatusActivity.this,UploadIdCardActivity.class);
        }
        // Only a finished state passes the bean, so in edit mode BindTelPhoneActivity starts with
        // an empty phone field.
        if ("1".equals(confirmStepBean.getRealAthenNameSign())||5==confirmStepBean.getStep()){
            intent.putExtra("isPerfect",true);
            intent.putExtra("confirmStepBean",confirmStepBean);
        }else{
            intent.putExtra("isPerfect",false);
        }

        startActivity(intent);
        // Finishing removes this screen from the back stack, so back from the opened screen skips
        // it.
        finish();
    }
    @OnClick(R.id.text_submit)
    public void jumpTo(){
        // null is passed as the second argument to start.
        SignLanguageListActivity.start(CheckStatusActivity.this,null);
        finish();
    }
    @OnClick(R.id.backtopre)
    public void backtopre(View view) {
        finish();
    }


    private void initData() {

    }
}
