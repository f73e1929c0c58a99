/*
 * Screen for entering, or only viewing, an emergency contact's name and phone number. onCreate
 * binds the views, then initView prefills the fields from a ConfirmStepBean extra and, when the
 * isPerfect extra is true, turns the form read-only and greys out the step indicator. In edit mode
 * the user can pick a number from the address book, which on API 23+ first needs READ_CONTACTS;
 * the number comes back through onActivityResult. save(View) validates the input and passes a
 * parameter map to save(Map), which posts it and, on a non-negative response code, opens
 * SubmitSuccessActivity and finishes.
 */
package com.galladex.product.mine.activtiy;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.galladex.product.home.activity.AddressBookActivity;
import com.galladex.product.mine.bean.ConfirmStepBean;
import com.galladex.product.utils.ActivityManager;
import com.galladex.product.utils.RegexUtil;
import com.galladex.product.utils.ToastUtils;
import com.galladex.product.viewutils.PhoneDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * @Description: 紧急联系人activity
 */
public class UrgentContactActivity extends BaseActivity {


    /**
     * The bound fields are null until ButterKnife.bind runs in onCreate, so no method may touch
     * them earlier.
     */
    @Bind(R.id.text_left)
    TextView text_left;

    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.text_right)
    TextView text_right;

    @Bind(R.id.text_info_title)
    TextView text_info_title;

    @Bind(R.id.contact_text11)
    TextView contact_text11;
    @Bind(R.id.contact_text12)
    TextView contact_text12;
    @Bind(R.id.contact_text21)
    TextView contact_text21;
    @Bind(R.id.contact_text22)
    TextView contact_text22;
    @Bind(R.id.contact_text31)
    TextView contact_text31;
    @Bind(R.id.contact_text32)
    TextView contact_text32;
    @Bind(R.id.contact_view11)
    View contact_view11;
    @Bind(R.id.contact_view12)
    View contact_view12;
    @Bind(R.id.contact_view21)
    View contact_view21;
    @Bind(R.id.contact_view22)
    View contact_view22;
    @Bind(R.id.contact_view31)
    View contact_view31;
    @Bind(R.id.contact_view32)
    View contact_view32;
    @Bind(R.id.edit_phone_number)
    EditText edit_phone_number;
    @Bind(R.id.edit_urgent_name)
    EditText edit_urgent_name;
    @Bind(R.id.image_delete)
    ImageView image_delete;
    @Bind(R.id.rel_address_book)
    LinearLayout rel_address_book;
    @Bind(R.id.rel_btn)
    RelativeLayout rel_btn;

    /**
     * Read-only mode flag taken from the isPerfect extra; it stays false when the extra or the
     * whole intent is absent.
     */
    private boolean isPerfect = false;

    private ConfirmStepBean confirmStepBean;//需要传递认证步骤的实体类


    /**
     * Fetched once when the activity object is constructed, so save sends the user name current at
     * that moment, not a later one.
     */
    private User user = BaseApplication.getInstance().getCurrentUser();

    /**
     * 启动
     *
     * @param mContext
     */
    public static void start(Context mContext) {
        // Passing null skips putExtras, so the screen opens in edit mode with empty fields.
        start(mContext, null);
    }

    public static void start(Context mContext, Bundle bd) {
        Intent intent = new Intent();
        intent.setClass(mContext, UrgentContactActivity.class);
        if (bd != null)
            intent.putExtras(bd);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because every binding is required and
        // would fail against a window without these views.
        setContentView(R.layout.activity_urgent_contact);
        ButterKnife.bind(this);
        //让输入法默认不弹出
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // initView reads the bound fields, so it has to come after the bind call.
        initView();
        initData();
    }

    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bd = intent.getExtras();
            // An empty Bundle stands in for missing extras, so the reads below give null and false
            // instead of failing on a null bundle.
            if (bd == null) {
                bd = new Bundle();
            }
            confirmStepBean = (ConfirmStepBean) bd.getSerializable("confirmStepBean");
            isPerfect = bd.getBoolean("isPerfect", false);

            if (confirmStepBean != null) {
                edit_urgent_name.setText(confirmStepBean.getEmerContact());
                edit_phone_number.setText(confirmStepBean.getEmerTel());
            }
        }
        // View mode hides the delete, address-book and submit controls and blocks input on both
        // fields.
        if (isPerfect) {
            text_title.setText("查看资料");
            text_left.setText("上一页");
            text_right.setText("返回");
            text_info_title.setText("资料已完善");
            image_delete.setVisibility(View.GONE);
            rel_address_book.setVisibility(View.GONE);
            rel_btn.setVisibility(View.GONE);
            // Both setEnabled(false) and setFocusable(false) are applied to each field, so neither
            // typing nor focus can reach it.
            edit_phone_number.setEnabled(false);
            edit_phone_number.setFocusable(false);
            edit_urgent_name.setEnabled(false);
            edit_urgent_name.setFocusable(false);

            // Every divider and every step label is repainted with color_cccccc, and each step's
            // number view gets the circle_shape background.
            contact_view11.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
            contact_view12.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
            contact_view21.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
            contact_view22.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
            contact_view31.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
            contact_view32.setBackgroundColor(getResources().getColor(R.color.color_cccccc));

            contact_text11.setBackground(getResources().getDrawable(R.drawable.circle_shape));
            contact_text12.setTextColor(getResources().getColor(R.color.color_cccccc));
            contact_text21.setBackground(getResources().getDrawable(R.drawable.circle_shape));
            contact_text22.setTextColor(getResources().getColor(R.color.color_cccccc));
            contact_text31.setBackground(getResources().getDrawable(R.drawable.circle_shape));
            contact_text32.setTextColor(getResources().getColor(R.color.color_cccccc));
        } else {
            text_title.setText("完善资料");
        }

    }

    @OnClick(R.id.image_delete)
    public void clear() {
        // Only the phone number is cleared; the name field is left as typed.
        edit_phone_number.setText("");
    }

    @OnClick(R.id.text_right)
    public void next(View view) {
        // In edit mode this click does nothing; in view mode it passes the name
        // BindTelPhoneActivity to ActivityManager.clearTopActivity.
        if (isPerfect) {

            ActivityManager.getInstance().clearTopActivity("BindTelPhoneActivity");
        }
    }

    @OnClick(R.id.rel_address_book)
    public void address(View view) {
        requestBasicPermission();
    }

    private void requestBasicPermission() {
        //添加需要用到的权限
        List<String> permissionList = new ArrayList<String>();
        // Below API 23 no runtime request is made and the picker opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_CONTACTS);
            }
            // An empty list means READ_CONTACTS is already granted, so the picker opens without a
            // dialog.
            if (permissionList.size() == 0) {
                toAddressList();
            } else {
                String[] permissions = permissionList.toArray(new String[permissionList.size()]);
                // Request code 0 is the value onRequestPermissionsResult checks for before acting.
                requestPermissions(permissions, 0);
            }
        } else {
            toAddressList();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0) {
            // An empty result array (the request was cancelled) or a single denial shows the toast
            // instead of the list.
            if (grantResults != null && grantResults.length > 0) {
                // A single denied entry ends the scan; for example, {GRANTED} opens the picker,
                // while {DENIED} shows the toast.
                boolean permissionBo = true;
                for (int i = 0; i < grantResults.length; i++) {
                    int grantResult = grantResults[i];
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        permissionBo = false;
                        break;
                    }
                }
                if (permissionBo) {
                    toAddressList();
                } else {
                    Toast.makeText(this, "您需要开启权限,否则该功能无法使用", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "您需要开启权限,否则该功能无法使用", Toast.LENGTH_SHORT).show();
            }

        }
    }

    private void toAddressList() {
        Intent intent = new Intent(this, AddressBookActivity.class);
        // Request code 100 is not checked on return, so onActivityResult treats any result that
        // carries data as a picked contact.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the picker returns no intent, the phone field keeps its current value.
        if (data != null) {
            PhoneDto phoneDto = (PhoneDto) data.getSerializableExtra("phoneDto");
            // Only the phone number is filled in from the picked contact; the name field is not
            // changed.
            edit_phone_number.setText(phoneDto.getPhoneNum());
        }
    }

    @OnClick(R.id.rel_btn)
    public void save(View view) {
        // The name is only trimmed at its ends, while every space is removed from the phone, so
        // "138 0013 8000" becomes "13800138000" before the format check.
        String contact = edit_urgent_name.getText().toString().trim();
        String phone_str = edit_phone_number.getText().toString().replace(" ", "");
        Map<String, Object> okParamsMap = new HashMap<>();
        // The checks run in order (name, empty phone, phone format), and the first failure shows
        // its toast and sends nothing.
        if (TextUtils.isEmpty(contact)) {
            ToastUtils.showCenter(this, "请填写姓名");
        } else if (TextUtils.isEmpty(phone_str)) {
            ToastUtils.showCenter(this, "请输入电话号码");
        } else if (!RegexUtil.isMobileNO(phone_str)) {
            ToastUtils.show(this, "请输入正确的电话号码");
        } else {
            // These keys, spelled as written, are the parameter names this endpoint receives.
            okParamsMap.put("userName", user.getUserName());
            okParamsMap.put("enmergencyConcat", contact);
            okParamsMap.put("emergencyTel", phone_str);
            save(okParamsMap);
        }
    }

    /**
     * The loading dialog is shown before the post, and SpotsCallBack receives the response parsed
     * as a BaseRespMsg.
     */
    public void save(Map<String, Object> okParamsMap) {
        dialogUtil.showLoadingDialog(this, "提交中...");
        mHttpHelper.post(Contants.BASE_URL + "sign_technology/v2/enmergencyContact", okParamsMap, new SpotsCallBack<BaseRespMsg>(this) {
            @Override
            public void onSuccess(Response response, BaseRespMsg baseRespMsg) {

                if (baseRespMsg != null) {
                    // Any code of 0 or above counts as success; a negative code dismisses the
                    // loading dialog, shows the server's message and leaves the form open for
                    // another try.
                    if (baseRespMsg.getCode() >= 0) {
                        Intent intent = new Intent(UrgentContactActivity.this, SubmitSuccessActivity.class);
                        UrgentContactActivity.this.startActivity(intent);
                        UrgentContactActivity.this.finish();
                    } else {
                        UrgentContactActivity.this.dialogUtil.dialogLoading.dismiss();
                        ToastUtils.showCenter(UrgentContactActivity.this, baseRespMsg.getMsg());
                    }
                }

            }
        });
    }

    /**
     * Called from onCreate after initView; it does nothing at present.
     */
    private void initData() {

    }

    @OnClick(R.id.text_back)
    public void backtopre(View view) {
        // Ends this screen without saving anything, returning to whatever screen started it.
        finish();
    }

}
