/*
 * Shows a privacy and service agreement dialog whose body text has fixed character ranges coloured
 * and bolded, with two of those ranges made tappable. The constructor inflates the layout, binds
 * the three TextViews, styles the text and then wires the agree and disagree buttons, in that
 * order. Every tap (the two links and the two buttons) is forwarded to the OnItemClick listener
 * set through setOnItemClick, and the buttons also dismiss the dialog. A private helper can anchor
 * the window at the bottom, stretch it to screen width and close it on taps above the content.
 */
package com.galladex.product.viewutils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galladex.product.R;

/**
 * Description：隐私服务协议
 */
public class PrivacyServiceDialog extends Dialog {

    @Bind(R.id.text_info1)
    TextView text_info1;
    @Bind(R.id.text_agree)
    TextView text_agree;
    @Bind(R.id.text_no_agree)
    TextView text_no_agree;

    private View view;
    private Context context;
    /**
     * Receives all four taps. The click handlers call it without checking for null, so it must be
     * set before the user can tap anything.
     */
    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public PrivacyServiceDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.dialog_privacy_service, null);
        this.context = context;
        // The content view must be set before ButterKnife.bind(this), because binding looks the
        // ids up through the dialog. initView and initClick both need the bound fields, so they
        // come last.
        getWindow().setContentView(view);
        ButterKnife.bind(this);
        initView();
        initClick();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        String text1 = new String(context.getResources().getString(R.string.privacy_service));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text1);
        ForegroundColorSpan colorspan = new ForegroundColorSpan(context.getResources().getColor(R.color.gray3));
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        // Offsets are fixed character positions in the privacy_service string, with exclusive
        // ends, so 73..82 styles nine characters. Editing that string means recomputing every
        // range here, and an end past the string's length makes setSpan throw.
        spannableStringBuilder.setSpan(colorspan, 73, 82, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(styleSpan, 73, 82, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorspan2 = new ForegroundColorSpan(context.getResources().getColor(R.color.gray3));
        StyleSpan styleSpan2 = new StyleSpan(Typeface.BOLD);
        spannableStringBuilder.setSpan(colorspan2, 88, 89, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(styleSpan2, 88, 89, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorspan3 = new ForegroundColorSpan(context.getResources().getColor(R.color.gray3));
        StyleSpan styleSpan3 = new StyleSpan(Typeface.BOLD);
        spannableStringBuilder.setSpan(colorspan3, 94, 101, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(styleSpan3, 94, 101, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorspan4 = new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff6826));
        StyleSpan styleSpan4 = new StyleSpan(Typeface.BOLD);
        // The orange ranges 82..88 and 89..93 are the same ones made clickable below. They sit
        // between grey bold pieces at 73..82, 88..89 and 94..101.
        spannableStringBuilder.setSpan(colorspan4, 82, 88, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(styleSpan4, 82, 88, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorspan5 = new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff6826));
        StyleSpan styleSpan5 = new StyleSpan(Typeface.BOLD);
        spannableStringBuilder.setSpan(colorspan5, 89, 93, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(styleSpan5, 89, 93, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The span over 82..88 reports registerClick and the one over 89..93 reports privacyClick;
        // neither of them dismisses the dialog.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                onItemClick.registerClick();

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); //去掉下划线
            }
        }, 82, 88, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                onItemClick.privacyClick();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); //去掉下划线
            }
        }, 89, 93, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the links
        // would not respond.
        text_info1.setMovementMethod(LinkMovementMethod.getInstance());
        text_info1.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮
        text_info1.setText(spannableStringBuilder);
    }

    /**
     * 初始化点击事件
     */
    private void initClick() {
        text_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told before the dialog closes, for both agree and disagree.
                onItemClick.agreeClick();
                dismiss();
            }
        });
        text_no_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.noAgreeClick();
                dismiss();
            }
        });
    }

    /**
     * 设置弹窗底部显示
     */
    private void setView() {
        view.setAlpha(1);
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.AnimBottom); //添加动画

        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = context.getResources().getDisplayMetrics().widthPixels; //设置dialog的宽度为当前手机屏幕的宽度
        window.setAttributes(params);
        // Touches are always consumed. On finger lift, a y above the top of pop_layout (for
        // example y 120 when its top is 300) counts as a tap outside the panel and closes the
        // dialog.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //触屏事件坐标点
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Callbacks for the two buttons and the two links in the body text.
     */
    public interface OnItemClick {
        void agreeClick();

        void noAgreeClick();

        void privacyClick();

        void registerClick();
    }


}
