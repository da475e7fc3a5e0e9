/*
 * Draws the button in onDraw from fields that other code sets: a dim disc, the icon at half the
 * disc's size and, while inProgress, a clockwise white arc of progressAngle degrees from the top.
 * Nothing here writes inProgress, progressAngle or progressAnimator, so whoever runs the animation
 * must update them and call invalidate for the ring to move.
 */
package com.alipay.android.phone.lens.emerald.worldmodel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Round world-event button of the world model page: the event's icon on a dim disc; after a click a ring sweeps
 * round it (progressAngle 0..360) while the event runs, and the button takes no clicks until the ring ends.
 */
public class WorldModelEventButton extends View {
    /** Button sizes in dp; landscape stacks two buttons at MEDIUM. */
    public enum Size {
        /**
         * The diameter in dp; setSize turns it into pixels with the display density.
         */
        SMALL(40), MEDIUM(48), LARGE(56);

        public final int dp;

        Size(int dp) {
            this.dp = dp;
        }
    }

    public ValueAnimator progressAnimator;
    public boolean inProgress;
    /**
     * Sweep of the ring in degrees, read only while inProgress is true; 360 draws a full circle.
     */
    public float progressAngle;
    private Drawable icon;
    private Size size = Size.LARGE;
    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();

    public WorldModelEventButton(Context context) {
        this(context, null);
    }

    public WorldModelEventButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        discPaint.setColor(0x66000000);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);
        // The ring is 3dp wide, for example 9px at density 3.
        ringPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public final void setIconDrawable(Drawable drawable) {
        icon = drawable;
        invalidate();
    }

    public final Size getSize() {
        return size;
    }

    public final void setSize(Size newSize) {
        // A null size is ignored and the current size stays.
        if (newSize == null) {
            return;
        }
        size = newSize;
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Without layout params only the size field changes and the view keeps its current pixel
        // size. With them, MEDIUM at density 2.75 gives round(48 × 2.75) = 132px for both width
        // and height.
        if (lp != null) {
            lp.width = lp.height = Math.round(newSize.dp * getResources().getDisplayMetrics().density);
            setLayoutParams(lp);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius comes from the shorter side so the disc fits inside a view that is not
        // square.
        float w = getWidth(), h = getHeight(), r = Math.min(w, h) / 2f;
        canvas.drawCircle(w / 2f, h / 2f, r, discPaint);
        if (icon != null) {
            // The inset is half the radius, so the icon fills half the view. For a 132px view, r =
            // 66 and the inset is 33, which gives a centred 66 × 66 icon.
            int inset = Math.round(r / 2f);
            icon.setBounds(inset, inset, (int) w - inset, (int) h - inset);
            icon.draw(canvas);
        }
        if (inProgress) {
            float half = ringPaint.getStrokeWidth() / 2f;
            // The ring's box is pulled in by half the stroke width so the whole stroke stays
            // inside the disc edge rather than being clipped at the view border.
            ringBounds.set(w / 2f - r + half, h / 2f - r + half, w / 2f + r - half, h / 2f + r - half);
            // Starting at -90° puts the start of the arc at twelve o'clock. A positive sweep runs
            // clockwise.
            canvas.drawArc(ringBounds, -90f, progressAngle, false, ringPaint);
        }
    }
}
