/*
 * A FrameLayout that can shrink or grow its measured height toward a height taken from a grid's
 * laid-out rows, blending the two by a progress fraction. setRelativeHeight and setProgress feed
 * state that onMeasure reads; onMeasure may call getHeightSpan, which scans the
 * GridLayoutManager's visible children. onLayout then lays the first child out against its own
 * measured height instead of this view's blended height. Every method first offers the call to the
 * static PatchProxy redirect and, when the redirect reports it handled the call, returns without
 * running the body.
 */
package com.alipay.android.phone.home.widget.scrollview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onLayout_boolean$int$int$int$int_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class MaskLayout extends FrameLayout implements ViewGroup_onLayout_boolean$int$int$int$int_stub {
    /**
     * Stays null unless a patch is installed; while null, every method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Updated by getHeightSpan and reset to 0 by clearLastHeight; depending on the config flag it
     * holds either the latest scanned height or the largest one seen since the last reset.
     */
    public int lastHeight;
    /**
     * Set by setRelativeHeight only while the config flag is off; when true, onMeasure and layout
     * take the resize path even if the two span heights are equal.
     */
    public boolean sizeChanged;
    /**
     * Both start at 1, so the two values match and onMeasure keeps the plain FrameLayout height
     * until setRelativeHeight changes one.
     */
    public int leftSpanHeight = 1;
    public int rightSpanHeight = 1;
    /**
     * Blend factor for onMeasure; it is not clamped, so values outside 0 to 1 extrapolate past
     * either height.
     */
    public float progress = 0.0F;
    /**
     * Only the Context plus GridLayoutManager constructor assigns this, and getHeightSpan
     * dereferences it with no null check.
     */
    public GridLayoutManager gridLayoutManager;

    public MaskLayout(@NonNull
    Context context, GridLayoutManager gridLayoutManager) {
        super(context);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the patch supplies constructor code, it runs after super and the field
            // assignment below is skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, gridLayoutManager});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.gridLayoutManager = gridLayoutManager;
    }

    public MaskLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{context, attrs});
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    public MaskLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "2", new Object[]{context, attrs, defStyleAttr});
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported proxy result means the patch replaced this call.
        if (redirect != null && PatchProxy.proxy(new Object[]{changed, left, top, right, bottom, boolean.class, int.class, int.class, int.class, int.class, void.class}, this, redirect, "11").isSupported) {
            return;
        }
        // Subclasses lay out directly; this class goes through the DexAOP hook.
        if (getClass() != MaskLayout.class) {
            __onLayout_stub_private(changed, left, top, right, bottom);
            return;
        }
        DexAOPEntry.android_view_ViewGroup_onLayout_proxy(MaskLayout.class, this, changed, left, top, right, bottom);
    }

    @Override
    public void __onLayout_stub(boolean changed, int left, int top, int right, int bottom) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{changed, left, top, right, bottom, boolean.class, int.class, int.class, int.class, int.class, void.class}, this, redirect, "3").isSupported) {
            return;
        }
        __onLayout_stub_private(changed, left, top, right, bottom);
    }

    /**
     * Leaves the layout unchanged when there is nothing to resize or no child. Otherwise it passes
     * top plus the child's measured height as the bottom. The child is then placed against its
     * full height rather than the possibly smaller height set in onMeasure.
     */
    private void __onLayout_stub_private(boolean changed, int left, int top, int right, int bottom) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{changed, left, top, right, bottom, boolean.class, int.class, int.class, int.class, int.class, void.class}, this, redirect, "4").isSupported) {
            return;
        }
        if ((!sizeChanged && leftSpanHeight == rightSpanHeight) || getContentView() == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }

        super.onLayout(changed, left, top, right, top + getContentView().getMeasuredHeight());
    }

    public void clearLastHeight() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "5", void.class).isSupported) {
            return;
        }
        lastHeight = 0;
    }

    /**
     * Returns the first child, or null when the layout is empty.
     */
    public View getContentView() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "6", View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
        }
        if (getChildCount() > 0) {
            return getChildAt(0);
        }
        return null;
    }

    /**
     * Walks one column of the grid. It starts at the given position and steps by the span count,
     * keeping the largest top among views still attached. Example: with 4 spans and argument 1, it
     * checks positions 1, 5, 9 and so on. Positions with no attached view are skipped, so an empty
     * scan gives 0.
     */
    public int getHeightSpan(int spanIndex) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(spanIndex), this, redirect, "7", int.class, int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        int span = gridLayoutManager.getSpanCount();
        int height = 0;
        for (int position = spanIndex; position < gridLayoutManager.getItemCount(); position += span) {
            View view = gridLayoutManager.findViewByPosition(position);
            if (null != view && height < (view).getTop()) {
                height = view.getTop();
            }
        }
        // With the flag on, lastHeight tracks the latest scan. With it off, lastHeight only grows
        // until clearLastHeight. The return value is the fresh scan either way.
        if (HomeConfig.homeGridMaskLayoutFixRb()) {
            lastHeight = height;
            return height;
        } else {
            lastHeight = Math.max(height, lastHeight);
            return height;
        }

    }

    public int getLeftSpanHeight() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "8", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return leftSpanHeight;
    }

    public float getProgress() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "9", float.class);
            if (result.isSupported) {
                return (Float) result.result;
            }
        }
        return progress;
    }

    public int getRightSpanHeight() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "10", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return rightSpanHeight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec, int.class, int.class, void.class}, this, redirect, "12").isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Resizes only when the span heights differ or sizeChanged is set. Otherwise the height
        // from super.onMeasure stands.
        if (leftSpanHeight != rightSpanHeight || sizeChanged) {
            int smallHeight = 0;
            int leaveHeight = 0;
            // Whichever span height is smaller decides which end is the grid scan. If left is
            // smaller, progress 0 gives the scan and progress 1 the measured height. Otherwise
            // progress 0 gives the measured height and progress 1 the scan. The span height value
            // itself is passed to getHeightSpan as the starting position.
            if (leftSpanHeight < rightSpanHeight) {
                smallHeight = getHeightSpan(leftSpanHeight);
                leaveHeight = getMeasuredHeight();
            } else {
                leaveHeight = getHeightSpan(rightSpanHeight);
                smallHeight = getMeasuredHeight();
            }
            // Interpolate between the two heights by the current progress.
            int toHeight = (int) (smallHeight + progress * (leaveHeight - smallHeight));
            // Reached with equal span heights only through sizeChanged; the interpolation is then
            // discarded and the measured height is kept.
            if (leftSpanHeight == rightSpanHeight) {
                toHeight = getMeasuredHeight();

            }
            setMeasuredDimension(getMeasuredWidth(), toHeight);
        }
    }

    public void setProgress(float progress) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Float.valueOf(progress), this, redirect, "13", float.class, void.class).isSupported) {
            return;
        }
        this.progress = progress;
        // Triggers a new measure pass so onMeasure recomputes the blended height.
        requestLayout();

    }

    public void setRelativeHeight(int leftHeight, int rightHeight) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{leftHeight, rightHeight, int.class, int.class, void.class}, this, redirect, "14").isSupported) {
            return;
        }
        // With the flag on, sizeChanged keeps whatever value it already had. With it off, it
        // becomes true when either height differs from the stored one, and false otherwise.
        if (!HomeConfig.homeGridMaskLayoutFixRb()) {
            sizeChanged = this.leftSpanHeight != leftHeight || this.rightSpanHeight != rightHeight;
        }
        this.rightSpanHeight = rightHeight;
        this.leftSpanHeight = leftHeight;
    }


}
