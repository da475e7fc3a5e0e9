package com.alipay.android.phone.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * An icon drawn with rounded corners whose content can be shifted; the suggestion animation eases the
 * corner radius and the shift while it moves the icon into the grid.
 */
public class CustomRoundImageView extends ImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private int roundSize;
    private int translateX;
    private int translateY;

    public CustomRoundImageView(Context context) {
        super(context);
    }

    public void setRoundSize(int roundSize) {
        this.roundSize = roundSize;
        invalidate();
    }

    /** Offsets the drawn content (e.g. the negated icon margins). */
    public void updateTranslate(int x, int y) {
        translateX = x;
        translateY = y;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, roundSize, roundSize, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        canvas.translate(translateX, translateY);
        super.onDraw(canvas);
        canvas.restore();
    }
}
