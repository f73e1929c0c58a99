/*
 * Divides the height into equal rows, one per letter, and drawing and touch use the same division.
 * The selected field links them: it holds the row under the finger for onDraw to highlight, and -1
 * when nothing is touched.
 */
package com.galladex.product.viewutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter index at the side of a list: A to Z and #, one above the other. Touching or sliding
 * over a letter tells the listener which one.
 */
public class WaveSideBarView extends View {
    /**
     * There are 27 entries, and the row count follows this array's length.
     */
    private static final String[] LETTERS = "A B C D E F G H I J K L M N O P Q R S T U V W X Y Z #".split(" ");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectIndexItemListener listener;
    private int selected = -1;

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }

    public WaveSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The row height is a float so the letters spread over the whole height without rounding
        // gaps.
        float row = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == selected ? Color.parseColor("#ff6826") : Color.parseColor("#666666"));
            // The baseline sits at three quarters of each row, which leaves room for the glyph
            // above it.
            canvas.drawText(LETTERS[i], getWidth() / 2f, row * (i + 0.75f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Lifting the finger, or a cancelled gesture, clears the highlight without telling the
        // listener.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            selected = -1;
        } else {
            // Maps y to a row. On a 540px bar, y=105 gives 105*27/540 = 5, which is F. The clamp
            // keeps a drag above or below the bar on A or #.
            int letter = Math.max(0, Math.min(LETTERS.length - 1, (int) (event.getY() * LETTERS.length / getHeight())));
            // The listener is told only when the row changes, so sliding within one letter does
            // not repeat the callback.
            if (letter != selected && listener != null) listener.onSelectIndexItem(LETTERS[letter]);
            selected = letter;
        }
        invalidate();
        // Returning true claims the gesture, so move events keep arriving.
        return true;
    }
}
