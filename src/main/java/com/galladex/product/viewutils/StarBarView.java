/*
 * Draws the five stars as text glyphs twice: first a grey row, then a coloured row clipped to
 * starMark glyph widths, so a fractional mark fills part of a star.
 */
package com.galladex.product.viewutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.galladex.product.R;

/**
 * A rating of five stars, filled up to the mark (e.g. 3.5 fills three and a half).
 */
public class StarBarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float starMark;

    public StarBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text size is 16sp; the glyph width measured with this paint sets the spacing between
        // stars.
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setStarMark(float mark) {
        // The mark is clamped to 0..5, so 7 becomes 5 and -1 becomes 0. The content description
        // holds the clamped value.
        starMark = Math.max(0, Math.min(5, mark));
        setContentDescription(String.valueOf(starMark));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = paint.measureText("★");
        // A baseline at minus the ascent puts the top of the glyphs at the top of the view.
        float y = -paint.ascent();
        paint.setColor(getResources().getColor(R.color.gray_bg));
        for (int i = 0; i < 5; i++) {
            canvas.drawText("★", i * step, y, paint);
        }
        paint.setColor(getResources().getColor(R.color.color_ffc626));
        canvas.save();
        // A mark of 3.5 with a 20px glyph clips at x=70, halfway through the fourth star.
        canvas.clipRect(0, 0, starMark * step, getHeight());
        for (int i = 0; i < 5; i++) {
            canvas.drawText("★", i * step, y, paint);
        }
        canvas.restore();
    }
}
