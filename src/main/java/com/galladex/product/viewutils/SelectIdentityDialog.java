/*
 * Lets the current user pick one of two identities and sends the choice to the server. Tapping
 * either row marks it checked with the selected background, unmarks the other and stores "1" or
 * "2" in roleDes. The confirm button posts the user name and roleDes, then closes the dialog at
 * once without waiting for the reply. If the response code is zero or more, the cached user is
 * given the new role and saved back to the application. Outside taps and all keys are blocked, so
 * the dialog closes itself only through confirm.
 */
package com.galladex.product.viewutils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galladex.product.R;
import com.galladex.product.User;
import com.galladex.product.common.BaseApplication;
import com.galladex.product.common.http.OkHttpHelper;
import com.galladex.product.common.http.SpotsCallBack;
import com.galladex.product.common.model.BaseRespMsg;
import com.galladex.product.constants.Contants;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class SelectIdentityDialog extends Dialog implements DialogInterface.OnKeyListener, View.OnClickListener {
    private RelativeLayout rel_abnormal_person;
    private CheckBox checkbox_abnormal_person;
    private RelativeLayout rel_normal_person;
    private CheckBox checkbox_normal_person;
    private View view;
    private Context mContext;
    private User user;
    boolean flag = true;
    /**
     * Defaults to "1", so confirming without touching either row sends the first identity.
     */
    private String roleDes = "1";//1-->手语使用者  2-->普通人

    public SelectIdentityDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.dialog_selecte_identity, null);
        rel_abnormal_person = view.findViewById(R.id.rel_abnormal_person);
        checkbox_abnormal_person = view.findViewById(R.id.checkbox_abnormal_person);
        rel_normal_person = view.findViewById(R.id.rel_normal_person);
        checkbox_normal_person = view.findViewById(R.id.checkbox_normal_person);
        TextView text_sure = view.findViewById(R.id.text_sure);
        rel_abnormal_person.setOnClickListener(this);
        rel_normal_person.setOnClickListener(this);
        text_sure.setOnClickListener(this);

        setContentView(view);
        // Together with onKey consuming every key, including back, this keeps the dialog open
        // until confirm is tapped.
        this.setCanceledOnTouchOutside(false);
        this.setOnKeyListener(this);
        //获取当前用户
        user = BaseApplication.getInstance().getCurrentUser();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_abnormal_person://手语使用者
                roleDes = "1";
                checkbox_abnormal_person.setChecked(true);
                rel_abnormal_person.setBackground(mContext.getResources().getDrawable(R.drawable.identity_selecte_bg));
                checkbox_normal_person.setChecked(false);
                rel_normal_person.setBackground(mContext.getResources().getDrawable(R.drawable.identity_unselecte_bg));
                break;
            case R.id.rel_normal_person://普通人
                roleDes = "2";
                checkbox_normal_person.setChecked(true);
                rel_normal_person.setBackground(mContext.getResources().getDrawable(R.drawable.identity_selecte_bg));
                checkbox_abnormal_person.setChecked(false);
                rel_abnormal_person.setBackground(mContext.getResources().getDrawable(R.drawable.identity_unselecte_bg));
                break;
            case R.id.text_sure:
                Map<String, String> params = new HashMap<>();
                params.put("userName", user.getUserName());
                params.put("roleDes", roleDes);
                // The context is cast to Activity for the progress callback, so the dialog must be
                // built with an Activity context or this throws ClassCastException.
                OkHttpHelper.getInstance().post(Contants.BASE_URL + "sign_language/confirmRole", params, new SpotsCallBack<BaseRespMsg>((Activity) mContext) {
                    @Override
                    public void onSuccess(Response response, BaseRespMsg baseRespMsg) {
                        // A negative code leaves the local user unchanged, even though the dialog
                        // is already gone.
                        if (baseRespMsg.getCode() >= 0) {
                            user.setRoleDes(roleDes);
                            BaseApplication.getInstance().putUser(user, user.getSessionToken());
                        }
                    }
                });
                // Dismissal happens right after the request is queued, not in onSuccess.
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true marks each key event as handled, so back never cancels the dialog.
        return true;
    }
}
