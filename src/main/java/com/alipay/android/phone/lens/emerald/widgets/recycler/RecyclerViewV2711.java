/*
 * A RecyclerView that holds one OnFlingListener and overrides fling. Velocities below the minimum,
 * or on axes the layout manager cannot scroll, are zeroed first. When a listener is set, it is
 * treated as a LinearSnapHelper: the fling becomes a smooth scroll to a snap position estimated
 * from the velocity and clamped to the adapter range. When no target results, the platform fling
 * runs instead. ScrollVectorProvider supplies the direction of increasing positions, and the snap
 * path is taken only when the layout manager implements it.
 */
package com.alipay.android.phone.lens.emerald.widgets.recycler;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.alipay.android.phone.lens.obfuscated.SnapHelperSmoothScroller;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class RecyclerViewV2711 extends RecyclerView {
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface ScrollVectorProvider {
        /**
         * Only the signs of the returned x and y are used by fling, to flip the estimated position
         * delta.
         */
        PointF computeScrollVectorForPosition(int i);
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public static abstract class OnFlingListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        public OnFlingListener() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * If set, this must be a LinearSnapHelper, because fling casts it to that type.
     */
    public OnFlingListener onFlingListener;

    /**
     * Unlike the two-argument constructor, this one does not consult changeQuickRedirect.
     */
    public RecyclerViewV2711(Context context) {
        super(context);
    }

    public RecyclerViewV2711(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, attributeSet});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public OnFlingListener getSnapFlingListener() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", OnFlingListener.class);
            if (result.isSupported) {
                return (OnFlingListener) result.result;
            }
        }
        return this.onFlingListener;
    }

    public void setOnFlingListener(OnFlingListener onFlingListener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(onFlingListener, this, redirect, "3", OnFlingListener.class, void.class).isSupported) {
            return;
        }
        this.onFlingListener = onFlingListener;
    }

    @Override
    public final boolean fling(int i, int i2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The argument array holds the two velocities at 0 and 1, their types at 2 and 3, and
            // the boolean return type at 4.
            Object[] args = new Object[5];
            args[0] = i;
            args[2] = int.class;
            args[1] = i2;
            args[3] = int.class;
            args[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            // With no LayoutManager there is nothing to move, so the fling is refused after
            // logging.
            LogCatLog.e("RecyclerViewV2711", "Cannot fling without a LayoutManager set. Call setLayoutManager with a non-null argument.");
            return false;
        } else if (isLayoutFrozen()) {
            return false;
        } else {
            boolean canScrollHorizontally = layoutManager.canScrollHorizontally();
            boolean canScrollVertically = layoutManager.canScrollVertically();
            // An axis the layout manager cannot scroll, or a speed under the minimum, is zeroed.
            // For example, with a minimum of 50, i = 30 becomes 0.
            if (!canScrollHorizontally || Math.abs(i) < getMinFlingVelocity()) {
                i = 0;
            }
            if (!canScrollVertically || Math.abs(i2) < getMinFlingVelocity()) {
                i2 = 0;
            }
            // When both velocities end up zero, the method falls through to return false without
            // flinging.
            if (!(i == 0 && i2 == 0)) {
                if (this.onFlingListener != null) {
                    // Assumes the listener is a LinearSnapHelper.
                    LinearSnapHelper linearSnapHelper = (LinearSnapHelper) this.onFlingListener;
                    // The horizontal velocity is damped to 30% and truncated toward zero. For
                    // example, 2000 becomes 600 and -7 becomes -2.
                    int i3 = (int) (((float) i) * 0.3f);
                    LayoutManager layoutManager2 = linearSnapHelper.recyclerView.getLayoutManager();
                    if (!(layoutManager2 == null || linearSnapHelper.recyclerView.getAdapter() == null)) {
                        int minFlingVelocity = linearSnapHelper.recyclerView.getMinFlingVelocity();
                        // The raw vertical velocity and the damped horizontal one are checked
                        // against the minimum. For example, with a minimum of 50, i = 150 gives i3
                        // = 45, so a purely horizontal fling skips snapping and reaches
                        // super.fling.
                        if (Math.abs(i2) > minFlingVelocity || Math.abs(i3) > minFlingVelocity) {
                            SmoothScroller createScroller = null;
                            // A scroller exists only for a ScrollVectorProvider layout manager,
                            // and otherwise snapping is skipped.
                            if (layoutManager2 instanceof ScrollVectorProvider) {
                                createScroller = new SnapHelperSmoothScroller(linearSnapHelper, linearSnapHelper.recyclerView.getContext());
                            }
                            if (createScroller != null) {
                                // -1 means no target. It survives an empty adapter, a missing snap
                                // view, an unknown position, a null vector or a zero delta, and in
                                // each of those cases super.fling runs instead.
                                int findTargetSnapPosition = -1;
                                int itemCount = layoutManager2.getItemCount();
                                if (itemCount != 0) {
                                    View findSnapView = linearSnapHelper.findSnapView(layoutManager2);
                                    if (findSnapView != null) {
                                        int position = layoutManager2.getPosition(findSnapView);
                                        if (position != -1) {
                                            // This is the vector toward the last item. A negative
                                            // component means positions grow toward negative
                                            // coordinates, so the estimated delta's sign is
                                            // flipped.
                                            PointF computeScrollVectorForPosition = ((ScrollVectorProvider) layoutManager2).computeScrollVectorForPosition(itemCount - 1);
                                            if (computeScrollVectorForPosition != null) {
                                                int deltaX;
                                                if (layoutManager2.canScrollHorizontally()) {
                                                    // Estimated from the damped horizontal velocity
                                                    // only, with the vertical input set to 0.
                                                    deltaX = linearSnapHelper.estimatePositionDiff(layoutManager2,
                                                            linearSnapHelper.getHorizontalHelper(layoutManager2), i3, 0);
                                                    if (computeScrollVectorForPosition.x < 0.0f) {
                                                        deltaX = -deltaX;
                                                    }
                                                } else {
                                                    deltaX = 0;
                                                }
                                                int deltaY;
                                                if (layoutManager2.canScrollVertically()) {
                                                    deltaY = linearSnapHelper.estimatePositionDiff(layoutManager2,
                                                            linearSnapHelper.getVerticalHelper(layoutManager2), 0, i2);
                                                    if (computeScrollVectorForPosition.y < 0.0f) {
                                                        deltaY = -deltaY;
                                                    }
                                                } else {
                                                    deltaY = 0;
                                                }
                                                // When both axes scroll, the vertical delta wins
                                                // over the horizontal one.
                                                int delta = deltaX;
                                                if (layoutManager2.canScrollVertically()) {
                                                    delta = deltaY;
                                                }
                                                if (delta != 0) {
                                                    // 目标位置限制在 [0, itemCount - 1]
                                                    int targetPosition = position + delta;
                                                    // The target is clamped to the adapter range. For
                                                    // example, with position 8, delta 5 and 10 items, 13
                                                    // becomes 9; with position 1 and delta -3, -2
                                                    // becomes 0.
                                                    if (targetPosition < 0) {
                                                        targetPosition = 0;
                                                    }
                                                    findTargetSnapPosition = targetPosition < itemCount ? targetPosition : itemCount - 1;
                                                }
                                            }
                                        }
                                    }
                                }
                                // Starting the smooth scroll and returning true consumes the
                                // fling, so super.fling does not also run.
                                if (findTargetSnapPosition != -1) {
                                    createScroller.setTargetPosition(findTargetSnapPosition);
                                    layoutManager2.startSmoothScroll(createScroller);
                                    return true;
                                }
                            }
                        }
                    }
                }
                // The platform fling receives the zeroed but undamped velocities.
                return super.fling(i, i2);
            } else {
                return false;
            }
        }
    }
}
