package com.alipay.android.phone.lens.emerald.aigc;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Before/after view of the AIGC detail page: the generated image is revealed over the original from left to right,
 * revealProgress being the x position (px) of the reveal edge; while it runs a line marks the edge.
 */
public class ImageRevealView extends View {
    public Bitmap originBitmap;
    public Bitmap genBitmap;
    public float revealProgress;
    public boolean revealing;
    public ValueAnimator revealAnimator;
    private final Rect src = new Rect();
    private final Rect dst = new Rect();
    private final Paint edgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ImageRevealView(Context context) {
        this(context, null);
    }

    public ImageRevealView(Context context, AttributeSet attrs) {
        super(context, attrs);
        edgePaint.setColor(Color.WHITE);
        edgePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** The bitmap scaled to fit inside width x height, keeping its aspect ratio; null stays null. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return bitmap;
        }
        float scale = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** Starts the next reveal from the left edge with both images in place. */
    public final void prepareBitmaps() {
        revealProgress = 0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap base = originBitmap != null ? originBitmap : genBitmap;
        if (base == null) {
            return;
        }
        int left = (getWidth() - base.getWidth()) / 2, top = (getHeight() - base.getHeight()) / 2;
        canvas.drawBitmap(base, left, top, null);
        if (genBitmap == null || genBitmap == base) {
            return;
        }
        int edge = revealing ? Math.round(revealProgress) : getWidth();
        int shown = Math.max(0, Math.min(genBitmap.getWidth(), edge - left));
        if (shown > 0) {
            src.set(0, 0, shown, genBitmap.getHeight());
            dst.set(left, top, left + shown, top + genBitmap.getHeight());
            canvas.drawBitmap(genBitmap, src, dst, null);
        }
        if (revealing) {
            canvas.drawLine(edge, top, edge, top + base.getHeight(), edgePaint);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (revealAnimator != null) {
            revealAnimator.cancel();
            revealAnimator = null;
        }
    }
}
