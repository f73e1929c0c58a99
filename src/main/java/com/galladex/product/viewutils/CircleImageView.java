/*
 * Draws the image through a circular clip centred in the view, with a radius of half the shorter
 * side, then strokes a ring inside that circle. The two setters change the shared border paint and
 * redraw.
 */
package com.galladex.product.viewutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView that shows its image cut to the largest circle that fits, with a border ring of
 * the given colour and width (none by default).
 */
public class CircleImageView extends AppCompatImageView {
    private final Path circle = new Path();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw, so a new view size is picked up.
        circle.reset();
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        // The clip is undone before the ring is drawn, so the ring is not cut by it.
        canvas.restore();
        // The stroke width starts at 0, so no ring is drawn until setBorderWidth gives a positive
        // width.
        if (border.getStrokeWidth() > 0) {
            // The radius shrinks by half the stroke so the centred stroke stays inside the view. A
            // 100×80 view with width 4 gives radius 38, and the ring reaches out to 40.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, (Math.min(getWidth(), getHeight()) - border.getStrokeWidth()) / 2f, border);
        }
    }

    public void setBorderColor(int color) {
        border.setColor(color);
        invalidate();
    }

    public void setBorderWidth(int width) {
        // STROKE makes the ring an outline rather than a disc over the image.
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(width);
        invalidate();
    }
}
