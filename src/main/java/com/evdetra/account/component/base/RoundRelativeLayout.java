/*
 * Clips the children of a RelativeLayout to a rounded rectangle whose corners can each be left
 * round or square. The clip shape is held in radiusPath. setRadius stores the radius and
 * per-corner flags and clears the paths when either changes. onSizeChanged clears and rebuilds the
 * paths for the new size, and dispatchDraw rebuilds them when empty before clipping the child
 * drawing. calPath must only run on cleared paths, because it appends shapes to them instead of
 * replacing them.
 */
package com.evdetra.account.component.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * RelativeLayout automatically clips childView by radius
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class RoundRelativeLayout extends RelativeLayout {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Corner radius in pixels, used both for the rounded rectangle and as half the side of each
     * square patch. It is zero until setRadius is called, which makes the outline a plain
     * rectangle.
     */
    private int radius;
    /**
     * Flags in the order top-left, top-right, bottom-right, bottom-left; true keeps that corner
     * rounded.
     */
    private boolean[] radiusEnableArray = new boolean[]{true, true, true, true};

    /**
     * Scratch rectangle that calPath reuses, first for the full bounds and then for each corner
     * square.
     */
    RectF rect = new RectF();
    Path radiusPath = new Path();
    Path squareCoverPath = new Path();

    public RoundRelativeLayout(Context context) {
        super(context);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void calPath(int w, int h) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{w, h, int.class, int.class, void.class}, this, patchRedirect, "3").isSupported) {
            return;
        }
        rect.set(0, 0, w, h);
        radiusPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        radiusPath.close();

        // With every corner rounded, the rounded rectangle is the whole shape and squareCoverPath
        // stays empty.
        if (radiusEnableArray[0] && radiusEnableArray[1] && radiusEnableArray[2] && radiusEnableArray[3]) {
            return;
        }
        if (!radiusEnableArray[0]) {
            // Each disabled corner gets a square of side 2*radius flush with that corner, covering
            // the area the rounded rectangle cut away. For w=300, h=100 and radius=10, a disabled
            // top-right corner gives the square x 280..300, y 0..20.
            rect.set(0, 0, radius * 2, radius * 2);
            squareCoverPath.addRect(rect, Path.Direction.CW);
        }
        if (!radiusEnableArray[1]) {
            rect.set(w - radius * 2, 0, w, radius * 2);
            squareCoverPath.addRect(rect, Path.Direction.CW);
        }
        if (!radiusEnableArray[2]) {
            rect.set(w - radius * 2, h - radius * 2, w, h);
            squareCoverPath.addRect(rect, Path.Direction.CW);
        }
        if (!radiusEnableArray[3]) {
            rect.set(0, h - radius * 2, radius * 2, h);
            squareCoverPath.addRect(rect, Path.Direction.CW);
        }
        squareCoverPath.close();

        // UNION merges the squares into the rounded outline, so those corners clip as sharp right
        // angles.
        radiusPath.op(squareCoverPath, Path.Op.UNION);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (patchRedirect != null && PatchProxy.proxy(canvas, this, patchRedirect, "4", Canvas.class, Void.TYPE).isSupported) {
            return;
        }
        // An empty path means setRadius cleared it or no size has been handled yet, so it is
        // rebuilt from the current width and height.
        if (radiusPath.isEmpty()) {
            calPath(getWidth(), getHeight());
        }
        // Saving first and restoring to that count keeps the clip to the children's drawing. The
        // layout's own background, drawn by draw() before dispatchDraw, is not clipped.
        int count = canvas.save();
        canvas.clipPath(radiusPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(count);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{w, h, oldw, oldh, int.class, int.class, int.class, int.class, void.class}, this, patchRedirect, "5").isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Both paths are cleared before calPath because it appends to them; otherwise the outline
        // for the old size would stay in the shape.
        radiusPath.reset();
        squareCoverPath.reset();
        calPath(w, h);
    }

    /**
     * @param radius round radius
     */
    public void setRadius(int radius) {
        if (patchRedirect != null && PatchProxy.proxy(Integer.valueOf(radius), this, patchRedirect, "6", int.class, Void.TYPE).isSupported) {
            return;
        }
        // Shorthand that rounds all four corners.
        setRadius(radius, true, true, true, true);
    }

    /**
     * (top_left,top_right,bottom_right,bottom_left)
     * to keep a corner square instead of rounded, set the corresponding boolean to false
     *
     * @param radius            round radius
     * @param topLeftRadius     whether the top left corner is rounded
     * @param topRightRadius    whether the top right corner is rounded
     * @param bottomRightRadius whether the bottom right corner is rounded
     * @param bottomLeftRadius  whether the bottom left corner is rounded
     */
    public void setRadius(int radius, boolean topLeftRadius, boolean topRightRadius, boolean bottomRightRadius, boolean bottomLeftRadius) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{radius, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius, int.class, boolean.class, boolean.class, boolean.class, boolean.class, void.class}, this, patchRedirect, "7").isSupported) {
            return;
        }
        // Paths are cleared only when the radius or a flag changes. Repeated calls with the same
        // values keep the cached outline, and a cleared one is rebuilt on the next dispatchDraw.
        if (this.radius != radius || this.radiusEnableArray[0] != topLeftRadius || this.radiusEnableArray[1] != topRightRadius || this.radiusEnableArray[2] != bottomRightRadius || this.radiusEnableArray[3] != bottomLeftRadius) {
            radiusPath.reset();
            squareCoverPath.reset();
        }
        this.radius = radius;
        // A new array replaces the old one after the comparison above has read the old values.
        radiusEnableArray = new boolean[]{topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius};
    }

}
