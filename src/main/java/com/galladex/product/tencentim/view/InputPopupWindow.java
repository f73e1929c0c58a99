/*
 * Bottom text-input popup whose constructor inflates the input layout, wires the send, back and
 * record controls, then sizes the window and toggles the soft keyboard. Typed text reaches the
 * OnClick listener's onSend in two ways: from the keyboard's send action, or from the button
 * beside the field. That button's label switches between back and send as the field empties and
 * fills, and the click handler reads the label to choose the action. The record control opens a
 * VideoRecordDialog in place of this popup.
 */
package com.galladex.product.tencentim.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galladex.product.R;
import com.galladex.product.common.BaseApplication;
import com.galladex.product.utils.ToastUtils;

public class InputPopupWindow extends PopupWindow {

    private Context mContext;
    private View contentView;
    /**
     * Passed unchanged, together with isPortrait, to the VideoRecordDialog opened by the record
     * control.
     */
    private String orderId;
    private EditText edit_input;
    private LinearLayout lin_record;
    private TextView text_go_back;
    private boolean isPortrait;
    /**
     * Receives sends and back taps; it must be set through setOnClick before the user acts, since
     * the handlers call it without a null check.
     */
    private OnClick onClick;

    public InputPopupWindow(Context context, boolean isPortrait, String orderId, String... strings) {
        mContext = context;
        this.isPortrait=isPortrait;
        this.orderId=orderId;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.include_av_input, null);
        initView(strings);
        setView();
    }

    private void initView(String... strings) {
        edit_input = contentView.findViewById(R.id.edit_input);
        lin_record = contentView.findViewById(R.id.lin_record);
        text_go_back = contentView.findViewById(R.id.text_go_back);
        // Only the count of the extra strings matters: one or more hides the record control, and
        // none leaves it as the layout defines it.
        if (strings != null && strings.length>0) {
            lin_record.setVisibility(View.GONE);
        }
        edit_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's send key sends the trimmed text and clears the field, or shows an
                // empty-input toast when only whitespace was typed; returning false also leaves
                // the event to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String content = edit_input.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        edit_input.setText("");
                        onClick.onSend(content);
                    } else {
                        ToastUtils.show(BaseApplication.getInstance(), "输入内容不能为空");
                    }
                }
                return false;
            }
        });
        edit_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button label doubles as state: it reads back while the trimmed field is
                // empty and send otherwise, so typing only spaces keeps it on back.
                if ("".equals(edit_input.getText().toString().trim())) {
                    text_go_back.setText("返回");
                } else {
                    text_go_back.setText("发送");
                }
            }
        });
        lin_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoRecordDialog videoRecordDialog = new VideoRecordDialog(mContext, R.style.CustomDialog,isPortrait,orderId);
                videoRecordDialog.show();
                // Dismissed right after the dialog is shown, so the recording dialog replaces this
                // popup.
                dismiss();
            }
        });
        text_go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is chosen by label text, so once the watcher has run, the send branch
                // is reached only with non-empty trimmed input.
                if ("返回".equals(text_go_back.getText().toString())) {
                    onClick.onDismissClick();
                } else {
                    String input_content = edit_input.getText().toString().trim();
                    edit_input.setText("");
                    onClick.onSend(input_content);
                }
            }
        });
    }

    private void setView() {
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The keyboard is toggled through the application's input method service while the window
        // is set up; setFocusable lets the EditText inside the popup take keystrokes.
        InputMethodManager imm = (InputMethodManager) BaseApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(200, InputMethodManager.HIDE_NOT_ALWAYS);
        this.setFocusable(true);
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public interface OnClick {
        void onDismissClick();

        void onSend(String content);
    }
}
