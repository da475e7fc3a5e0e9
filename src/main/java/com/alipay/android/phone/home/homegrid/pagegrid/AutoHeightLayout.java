/*
 * Forces its own height to a number of grid rows, where fractions are allowed. setCurRows stores
 * the row count and, once the view is attached, update multiplies it by an average row height to
 * set layoutHeight, which onMeasure then imposes. The row height comes from the first child's
 * measured height split over pagerModel.maxRow, or else from the item views the GridLayoutManager
 * has laid out, never going below a scaled minimum. Attaching marks the view as attached and
 * applies any row count set before that.
 */
package com.alipay.android.phone.home.homegrid.pagegrid;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onAttachedToWindow__stub;
import com.alipay.dexaop.stub.android.view.View_onAttachedToWindow__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public class AutoHeightLayout
extends FrameLayout implements ViewGroup_onAttachedToWindow__stub, View_onAttachedToWindow__stub {
    /**
     * Number of rows to show, fractions allowed; it stays 0 until setCurRows is called.
     */
    public float curRows;
    /**
     * Null when the view is built through the AttributeSet constructors; getGridItemHeight then
     * falls back to the minimum height.
     */
    public GridLayoutManager layoutManager;
    /**
     * Height imposed in onMeasure; while it is 0, the next measure adopts the natural height.
     */
    public int layoutHeight;
    public PagerModel pagerModel;
    /**
     * Set on attach; while it is false, setCurRows only stores the value.
     */
    public boolean attached;
    // Hot-patch redirect: when a patch supports a call, its result is returned instead.
    public static ChangeQuickRedirect changeQuickRedirect;

    public AutoHeightLayout(@NonNull Context context, GridLayoutManager layoutManager) {
        super(context);
        this.layoutManager = layoutManager;
    }

    public final int getGridItemAvgHeight() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result;
        if (redirect != null && (result = PatchProxy.proxy(this, redirect, "5", int.class)).isSupported) {
            return (Integer)result.result;
        }
        // The split path runs only with more than one row and a measured first child; otherwise
        // the height comes from the laid-out item views.
        if (this.pagerModel != null && this.pagerModel.maxRow > 1) {
            int recyclerViewHeight = this.getRecyclerViewHeight();
            int row = this.pagerModel.maxRow;
            if (recyclerViewHeight > 0 && row > 0) {
                // Example: 2 rows, minimum 100, child 220 high. The average of 110 is kept because
                // 220 stays within 240, which is 20% above 200. A child of 260 or of 180 returns
                // the minimum of 100.
                int avg = recyclerViewHeight / row;
                int minHeight = this.getGridItemMinHeight();
                // Use the minimum height when the average is too small or the view is over 20% taller than the minimum rows.
                return avg >= minHeight && !((float)recyclerViewHeight > (float)(row * minHeight) + 0.2f * (float)(row * minHeight)) ? avg : minHeight;
            }
        }
        // avg plus space equals the tallest counted item, or the minimum when no item is taller
        // than it.
        int[] gridHeight = this.getGridItemHeight();
        int itemHeight = gridHeight[0] + gridHeight[1];
        return itemHeight;
    }

    public final int[] getGridItemHeight() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result;
        if (redirect != null && (result = PatchProxy.proxy(this, redirect, "6", int[].class)).isSupported) {
            return (int[])result.result;
        }
        int minHeight = this.getGridItemMinHeight();
        if (this.layoutManager == null) {
            return new int[]{minHeight, 0};
        }
        int avgHeight = 0;
        int realNum = 0;
        int maxHeight = 0;
        int index = 0;
        // findViewByPosition returns null for positions that are not laid out, so only current
        // item views count; items no taller than the minimum are skipped.
        while (index < this.layoutManager.getItemCount()) {
            int h;
            View child = this.layoutManager.findViewByPosition(index);
            if (child != null && (h = child.getMeasuredHeight()) > minHeight) {
                ++realNum;
                avgHeight += h;
                maxHeight = Math.max(h, maxHeight);
            }
            ++index;
        }
        // Integer division truncates. Example: heights 120 and 131 give an average of 125 and a
        // space of 6, which add up to the maximum, 131.
        int avgHeight2 = realNum > 0 ? avgHeight / realNum : minHeight;
        int space = maxHeight > avgHeight2 ? maxHeight - avgHeight2 : 0;
        return new int[]{avgHeight2, space};
    }

    public final int getGridItemMinHeight() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result;
        if (redirect != null && (result = PatchProxy.proxy(this, redirect, "7", int.class)).isSupported) {
            return (Integer)result.result;
        }
        float scale = HomeScaleUtil.getScale();
        // One of two dimension resources is chosen by whether the scale exceeds 1, then multiplied
        // by the scale and truncated to an int.
        float real = scale > 1.0f ? (float)this.getContext().getResources().getDimensionPixelOffset(855900206) : (float)this.getContext().getResources().getDimensionPixelOffset(855900246);
        return (int)(real *= scale);
    }

    public int getLayoutHeight() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result;
        if (redirect != null && (result = PatchProxy.proxy(this, redirect, "8", int.class)).isSupported) {
            return (Integer)result.result;
        }
        return this.layoutHeight;
    }

    public final int getRecyclerViewHeight() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result;
        if (redirect != null && (result = PatchProxy.proxy(this, redirect, "9", int.class)).isSupported) {
            return (Integer)result.result;
        }
        // Returns 0 when there is no child or it is not yet measured, which sends
        // getGridItemAvgHeight to its fallback.
        if (this.getChildCount() > 0 && this.getChildAt(0) != null) {
            return this.getChildAt(0).getMeasuredHeight();
        }
        return 0;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec, int.class, int.class, void.class}, this, redirect, "11").isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only a measure with layoutHeight at 0 keeps the natural height; after that, the stored
        // height replaces whatever the parent's spec allowed.
        if (this.layoutHeight == 0) {
            this.layoutHeight = this.getMeasuredHeight();
        }
        this.setMeasuredDimension(this.getMeasuredWidth(), this.layoutHeight);
    }

    public void setCurRows(float rowsReal, boolean needCheck) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{rowsReal, needCheck, float.class, boolean.class, void.class}, this, redirect, "12").isSupported) {
            return;
        }
        HomeLoggerUtils.debug("AutoHeightLayout", "setCurRows:" + rowsReal);
        // With needCheck set, a positive row count equal to the current one within 1e-6 is
        // ignored; while curRows is 0, every call goes through.
        if (needCheck && this.curRows > 0.0f && Math.abs(this.curRows - rowsReal) <= 1.0E-6) {
            HomeLoggerUtils.warn("AutoHeightLayout", "setCurRows same rows:" + rowsReal);
            return;
        }
        this.curRows = rowsReal;
        // Before attach the value is only stored; the attach handler applies it later.
        if (!this.attached) {
            return;
        }
        this.update();
    }

    public void setPagerModel(PagerModel pagerModel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(pagerModel, this, redirect, "13", PagerModel.class, void.class).isSupported) {
            return;
        }
        this.pagerModel = pagerModel;
    }

    public void update() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "14", void.class).isSupported) {
            return;
        }
        // Example: a row height of 110 and 1.5 rows give 165. A result of 0 makes the next measure
        // fall back to the natural height.
        this.layoutHeight = (int)((float)this.getGridItemAvgHeight() * this.curRows);
        HomeLoggerUtils.debug("AutoHeightLayout", "update:" + this.layoutHeight);
        this.requestLayout();
    }

    public AutoHeightLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHeightLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void __onAttachedToWindow_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        // attached must be set before setCurRows runs, or the stored rows would not be applied.
        // needCheck false forces the update even when the value is unchanged.
        this.attached = true;
        this.setCurRows(this.curRows, false);
    }

    @Override
    public void __onAttachedToWindow_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) return;
        this.__onAttachedToWindow_stub_private();
    }

    @Override
    public void onAttachedToWindow() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "10", void.class).isSupported) return;
        // Subclasses run the attach logic directly; this class goes through the AOP proxy.
        if (this.getClass() != AutoHeightLayout.class) {
            this.__onAttachedToWindow_stub_private();
            return;
        }
        DexAOPEntry.android_view_ViewGroup_onAttachedToWindow_proxy(AutoHeightLayout.class, this);
    }
}
