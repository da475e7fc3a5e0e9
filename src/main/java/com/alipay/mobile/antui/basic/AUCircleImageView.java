/*
 * An AUImageView whose drawing is clipped to the largest circle centred in the view.
 */
package com.alipay.mobile.antui.basic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

/** An image view clipped to a circle. */
public class AUCircleImageView extends AUImageView {
    private final Path clip = new Path();

    public AUCircleImageView(Context context) {
        super(context);
    }

    public AUCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AUCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw so it follows the current size. For a 100 x 60 view,
        // the circle has radius 30 and is centred at (50, 30).
        clip.reset();
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
