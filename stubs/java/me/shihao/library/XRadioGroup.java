/*
 * Replacement for XRadioGroup (me.shihao.library, not served): a radio group whose buttons may sit
 * at any depth inside it. Checking one unchecks the others and tells the listener.
 */
package me.shihao.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

public class XRadioGroup extends LinearLayout {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(XRadioGroup group, int checkedId);
    }

    private final List<RadioButton> buttons = new ArrayList<>();
    private OnCheckedChangeListener listener;

    public XRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        collect(this);
    }

    private void collect(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            buttons.add(button);
            button.setOnCheckedChangeListener((b, checked) -> {
                if (!checked) return;
                for (RadioButton other : buttons) {
                    if (other != b) other.setChecked(false);
                }
                if (listener != null) listener.onCheckedChanged(this, b.getId());
            });
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i));
        }
    }
}
