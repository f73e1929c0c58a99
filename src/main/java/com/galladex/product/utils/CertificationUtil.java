/*
 * Asks the server for a user's verification progress and routes the user to the matching next
 * action. getConfirmStep posts the user name and, depending on the reply, hands control back
 * through the stored Certification listener, shows a toast, opens a status screen, or shows a
 * prompt dialog. The dialog's confirm button maps the server's step and role values to the next
 * form screen. setEvent must be called before getConfirmStep, because the signed-user path calls
 * the stored listener.
 */
package com.galladex.product.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.galladex.product.common.http.OkHttpHelper;
import com.galladex.product.common.http.SpotsCallBack;
import com.galladex.product.constants.Contants;
import com.galladex.product.mine.activtiy.ApplyReasonActivity;
import com.galladex.product.mine.activtiy.BindTelPhoneActivity;
import com.galladex.product.mine.activtiy.CheckStatusActivity;
import com.galladex.product.mine.activtiy.HomeAddressActivity;
import com.galladex.product.mine.activtiy.UploadCertificationActivity;
import com.galladex.product.mine.activtiy.UploadIdCardActivity;
import com.galladex.product.mine.activtiy.UrgentContactActivity;
import com.galladex.product.mine.bean.ConfirmStepBean;
import com.galladex.product.mine.bean.ConfirmStepMsgBean;
import com.galladex.product.viewutils.DialogUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class CertificationUtil {

    /**
     * Listener set by setEvent and called from the network callback when the response marks the
     * real-name signature as done.
     */
    private Certification mCertification;


    public void setEvent(Certification certification) {
        this.mCertification = certification;

    }


    /**
     * 获取新手或者老用户认信息
     *
     * @param userName
     * @param type
     * @param activity
     */
    public void getConfirmStep(final String userName, int type, final Activity activity) {

        // Only userName goes in the request body; type is not sent but is passed back to the
        // listener.
        Map<String, String> params = new HashMap<>();
        params.put("userName", userName);
        String url = Contants.BASE_URL + "sign_technology/v2/confirmStepBefore";
        // SpotsCallBack is built with the activity, and onSuccess receives the parsed
        // ConfirmStepMsgBean; a null model or null data leads to no action at all.
        OkHttpHelper.getInstance().post(url, params, new SpotsCallBack<ConfirmStepMsgBean>(activity) {
            @Override
            public void onSuccess(Response response, ConfirmStepMsgBean model) {

                if (null != model) {
                    // A negative code means the request failed, and the server's message is shown
                    // instead.
                    if (model.getCode() >= 0) {
                        ConfirmStepBean data = model.getData();
                        if (null != data) {
                            // Signed users skip every other check: the listener receives "1" and
                            // the caller's type, so type 2 gives getCertification("1", 2).
                            if ("1".equals(data.getRealAthenNameSign())) {
                                mCertification.getCertification("1", type);
                                return;
                            }

                            // Exam "1" shows a toast, any other non-empty value except "3" opens
                            // CheckStatusActivity with the data, and an empty value or "3" falls
                            // through to the dialog.
                            if (!TextUtils.isEmpty(data.getExam()) && !"3".equals(data.getExam())) {
                                if ("1".equals(data.getExam()))
                                    ToastUtils.show(activity, "资料正在审核，请耐心等待哦");
                                else
                                    CheckStatusActivity.start(activity, data);

                            } else {
                                showConfirmDialog(data.getStep(), data.getRoleDes(), activity);
                            }
                        }

                    } else {
                        ToastUtils.show(activity, model.getMsg());
                    }
                }
            }
        });


    }

    /**
     * Static, so it works only from its arguments; step, roleDes and activity are captured by the
     * click listener.
     */
    private static void showConfirmDialog(int step, String roleDes, Activity activity) {

        final DialogUtil dialogUtil = new DialogUtil();
        dialogUtil.showPerfectInformationDialog(activity);
        dialogUtil.dialog.show();

        dialogUtil.setOnClick(new DialogUtil.OnClick() {
            @Override
            public void leftClick() {
                dialogUtil.dialog.dismiss();
            }

            @Override
            public void rightClick() {
                Intent intent = null;
                // Role "1" has a screen for steps 0 through 3, while other roles have one only for
                // steps 0 and 2; for example step 2 with roleDes "0" opens ApplyReasonActivity.
                switch (step) {
                    case 0:
                        if ("1".equals(roleDes)) {
                            intent = new Intent(activity, BindTelPhoneActivity.class);
                        } else {
                            intent = new Intent(activity, UploadIdCardActivity.class);
                        }
                        break;
                    case 1:
                        if ("1".equals(roleDes)) {
                            intent = new Intent(activity, UploadCertificationActivity.class);
                        }
                        break;
                    case 2:
                        if ("1".equals(roleDes)) {
                            intent = new Intent(activity, HomeAddressActivity.class);
                        } else {
                            intent = new Intent(activity, ApplyReasonActivity.class);
                        }
                        break;

                    case 3:
                        if ("1".equals(roleDes)) {
                            intent = new Intent(activity, UrgentContactActivity.class);
                        }
                        break;
                    // A step outside 0 to 3 only closes the dialog.
                    default:
                        dialogUtil.dialog.dismiss();
                        break;
                }

                // The dialog is closed here only after a screen has been started.
                if (null != intent) {
                    activity.startActivity(intent);
                    dialogUtil.dialog.dismiss();
                }

            }
        });
    }


    public interface Certification {
        /**
         * getConfirmStep passes "1" as isCommit together with the type it was given.
         */
        void getCertification(String isCommit, int type);
    }

}
