package com.galladex.product.viewutils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galladex.product.R;

/**
 * Builds the app's dialogs; the caller shows them through the public dialog field.
 */
public class DialogUtil {
    public Dialog dialog;
    public Dialog dialogLoading;
    private OnClick onClick;

    public interface OnClick {
        void leftClick();

        void rightClick();
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    /**
     * A title, a message and up to two buttons: the left one confirms, the right one declines;
     * each flag says whether its button is there.
     */
    public void infoDialog(Context context, String title, String message, boolean showLeft, boolean showRight) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_info);
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
        View left = dialog.findViewById(R.id.dialog_left);
        View right = dialog.findViewById(R.id.dialog_right);
        left.setVisibility(showLeft ? View.VISIBLE : View.GONE);
        right.setVisibility(showRight ? View.VISIBLE : View.GONE);
        left.setOnClickListener(v -> onClick.leftClick());
        right.setOnClickListener(v -> onClick.rightClick());
    }

    /**
     * The version check's answer: the message, and with a newer version an update button (right).
     * Either button closes it and then tells the OnClick set after this call, if any.
     */
    public void checkVersionDialog(Context context, String message, boolean hasNewVersion) {
        infoDialog(context, "版本检测", message, true, hasNewVersion);
        onClick = null;
        TextView update = dialog.findViewById(R.id.dialog_right);
        update.setText("去更新");
        dialog.findViewById(R.id.dialog_left).setOnClickListener(v -> {
            dialog.dismiss();
            if (onClick != null) onClick.leftClick();
        });
        update.setOnClickListener(v -> {
            dialog.dismiss();
            if (onClick != null) onClick.rightClick();
        });
        dialog.show();
    }

    /** Asks before the one-key call: left calls a free interpreter, right cancels. Shown at once. */
    public void showWaiting(Activity activity) {
        infoDialog(activity, "一键呼叫", "为您呼叫一位空闲的手语翻译", true, true);
        ((TextView) dialog.findViewById(R.id.dialog_left)).setText("呼叫");
        dialog.show();
    }

    /** Asks to complete the certification first: left declines, right goes to the next step. */
    public void showPerfectInformationDialog(Activity activity) {
        infoDialog(activity, "完善资料", "请先完善您的资料", true, true);
        ((TextView) dialog.findViewById(R.id.dialog_left)).setText("取消");
        ((TextView) dialog.findViewById(R.id.dialog_right)).setText("去完善");
    }

    /** A spinner with the message while the screen waits for the server. */
    public void showLoadingDialog(Context context, String message) {
        dialogLoading = ProgressDialog.show(context, null, message, false, true);
    }

    /** Closes the spinner. */
    public void dismiss() {
        if (dialogLoading != null) dialogLoading.dismiss();
    }
}
