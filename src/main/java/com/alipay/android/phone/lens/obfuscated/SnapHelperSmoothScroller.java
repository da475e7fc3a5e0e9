/*
 * Smooth-scrolls a RecyclerView so that the target item ends where the snap helper wants it. Once
 * the target view is found, the helper's distance to the final snap position becomes the scroll,
 * timed from a per-pixel speed that is fixed at construction from screen density. The constructors
 * are chained so a redirect's ConstructorCode can be fetched before the super call and can then
 * choose both the super argument and the snapHelper field.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

import android.support.v7.widget.LinearSmoothScroller;
import com.alipay.android.phone.lens.emerald.widgets.recycler.LinearSnapHelper;
import com.alipay.android.phone.lens.emerald.widgets.recycler.SnapHelper;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public final class SnapHelperSmoothScroller extends LinearSmoothScroller {
    public static ChangeQuickRedirect patchRedirect;
    public final SnapHelper snapHelper;
    // Scroll time per pixel, from this scroller's own speed (as LinearSmoothScroller keeps it).
    public final float millisPerPixel;

    public SnapHelperSmoothScroller(LinearSnapHelper linearSnapHelper, Context context) {
        this(linearSnapHelper, context, new Object[]{linearSnapHelper, context});
    }

    private SnapHelperSmoothScroller(LinearSnapHelper linearSnapHelper, Context context, Object[] args) {
        // Java allows no statement before this(...), so the redirect lookup happens inside the
        // argument list.
        this(linearSnapHelper, context, args, patchRedirect != null ? PatchProxy.proxy(patchRedirect, "0", args) : null);
    }

    // a patch may supply the super argument and the field value
    private SnapHelperSmoothScroller(LinearSnapHelper linearSnapHelper, Context context, Object[] args, ConstructorCode code) {
        super(code != null ? (Context) args[1] : context);
        this.snapHelper = code != null ? (SnapHelper) code.getFieldValue(0) : linearSnapHelper;
        // Uses the context parameter, not args[1]; on the public path both are the same object. It
        // also calls the overridable calculateSpeedPerPixel while the object is still being built.
        this.millisPerPixel = calculateSpeedPerPixel(context.getResources().getDisplayMetrics());
        if (code != null) {
            code.afterSuper(this);
        }
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(displayMetrics, this, patchRedirect, "1", DisplayMetrics.class, float.class);
            if (result.isSupported) {
                return (Float) result.result;
            }
        }
        // For example, at 480 dpi each pixel costs 100 / 480, about 0.208 ms.
        return 100.0f / displayMetrics.densityDpi;
    }

    @Override
    public final void onTargetFound(View view, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        // Does nothing when the snap helper has no RecyclerView.
        if ((patchRedirect == null || !PatchProxy.proxy(new Object[]{view, state, action, View.class, RecyclerView.State.class, RecyclerView.SmoothScroller.Action.class, void.class}, this, patchRedirect, "2").isSupported) && this.snapHelper.recyclerView != null) {
            SnapHelper snapHelper = this.snapHelper;
            int[] calculateDistanceToFinalSnap = snapHelper.calculateDistanceToFinalSnap(snapHelper.recyclerView.getLayoutManager(), view);
            // The larger of the two axis distances sets the time. For example, at 480 dpi with a
            // 300 px snap: 300 × 0.2083 = 62.5, ceil gives 63, 63 / 0.3356 ≈ 187.7, and ceil gives
            // 188 ms.
            int calculateTimeForDeceleration = (int) Math.ceil((int) Math.ceil(Math.abs(Math.max(Math.abs(calculateDistanceToFinalSnap[0]), Math.abs(calculateDistanceToFinalSnap[1]))) * millisPerPixel) / 0.3356);
            // A zero distance gives zero time, and then the action is left unchanged.
            if (calculateTimeForDeceleration > 0) {
                action.update(calculateDistanceToFinalSnap[0], calculateDistanceToFinalSnap[1], calculateTimeForDeceleration, mDecelerateInterpolator);
            }
        }
    }
}
