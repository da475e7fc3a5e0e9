/*
 * Measures child views and the layout manager's padded space along one axis, fixed once at
 * construction by orientation: non-zero reads the vertical values (top, bottom, height) and zero
 * reads the horizontal ones (left, right, width). Every public method first offers the call to
 * PatchProxy through the static redirectTarget and returns the patched result when it is
 * supported; otherwise it falls through to the axis switch. View start and end reach past the
 * decorated bounds to the margin edges. getTotalSpace therefore always equals getEndAfterPadding
 * minus getStartAfterPadding.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.android.phone.lens.emerald.widgets.recycler.OrientationHelper;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public final class LayoutOrientationHelper extends OrientationHelper {

    /**
     * Static patch hook shared by all instances; while it is null, every method runs its own body.
     */
    public static ChangeQuickRedirect redirectTarget;
    // Non-zero for vertical layouts, zero for horizontal ones
    public final int orientation;

    /**
     * The layout manager goes to the superclass, and the methods below read it back as
     * this.layoutManager; i becomes the final orientation.
     */
    public LayoutOrientationHelper(RecyclerView.LayoutManager layoutManager, int i) {
        super(layoutManager);
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            // When the patch returns constructor code, orientation comes from its first field
            // value instead of i, and afterSuper finishes construction in place of the plain
            // assignment.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{layoutManager, i});
            if (code != null) {
                this.orientation = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.orientation = i;
    }

    @Override // com.alipay.android.phone.lens.emerald.widgets.recycler.OrientationHelper
    public final int getViewStart(View view) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            // The string tag identifies this method to the patch; a supported result is unboxed
            // from Integer and replaces the computed value.
            PatchProxyResult proxy = PatchProxy.proxy(view, this, changeQuickRedirect, "1", View.class, int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        if (this.orientation != 0) {
            // The cast needs the child's layout params to be RecyclerView.LayoutParams; any other
            // type throws ClassCastException.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Subtracting the margin moves the start from the decorated edge out to the margin
            // edge: a decorated top of 100 with topMargin 8 gives 92.
            return this.layoutManager.getDecoratedTop(view) - layoutParams.topMargin;
        }
        RecyclerView.LayoutParams layoutParams2 = (RecyclerView.LayoutParams) view.getLayoutParams();
        return this.layoutManager.getDecoratedLeft(view) - layoutParams2.leftMargin;
    }

    @Override // com.alipay.android.phone.lens.emerald.widgets.recycler.OrientationHelper
    public final int getViewEnd(View view) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(view, this, changeQuickRedirect, "2", View.class, int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        if (this.orientation != 0) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Mirrors getViewStart by adding the far margin: a decorated bottom of 300 with
            // bottomMargin 8 gives 308.
            return this.layoutManager.getDecoratedBottom(view) + layoutParams.bottomMargin;
        }
        RecyclerView.LayoutParams layoutParams2 = (RecyclerView.LayoutParams) view.getLayoutParams();
        return this.layoutManager.getDecoratedRight(view) + layoutParams2.rightMargin;
    }

    @Override // com.alipay.android.phone.lens.emerald.widgets.recycler.OrientationHelper
    public final int getViewSize(View view) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(view, this, changeQuickRedirect, "3", View.class, int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        if (this.orientation != 0) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Uses the decorated measured size rather than laid-out coordinates: a measured height
            // of 200 with margins 8 and 8 gives 216.
            return this.layoutManager.getDecoratedMeasuredHeight(view) + layoutParams.topMargin + layoutParams.bottomMargin;
        }
        RecyclerView.LayoutParams layoutParams2 = (RecyclerView.LayoutParams) view.getLayoutParams();
        return this.layoutManager.getDecoratedMeasuredWidth(view) + layoutParams2.leftMargin + layoutParams2.rightMargin;
    }

    @Override // com.alipay.android.phone.lens.emerald.widgets.recycler.OrientationHelper
    public final int getStartAfterPadding() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "4", int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        if (this.orientation != 0) {
            return this.layoutManager.getPaddingTop();
        }
        return this.layoutManager.getPaddingLeft();
    }

    @Override // com.alipay.android.phone.lens.emerald.widgets.recycler.OrientationHelper
    public final int getEndAfterPadding() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "5", int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        if (this.orientation != 0) {
            // The end is the far usable coordinate: height 1000 with bottom padding 40 gives 960.
            return this.layoutManager.getHeight() - this.layoutManager.getPaddingBottom();
        }
        return this.layoutManager.getWidth() - this.layoutManager.getPaddingRight();
    }

    @Override // com.alipay.android.phone.lens.emerald.widgets.recycler.OrientationHelper
    public final int getTotalSpace() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "6", int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        if (this.orientation != 0) {
            RecyclerView.LayoutManager layoutManager = this.layoutManager;
            // Example: height 1000, top padding 20 and bottom padding 40 give 940, the same as 960
            // from getEndAfterPadding minus 20 from getStartAfterPadding.
            return (layoutManager.getHeight() - layoutManager.getPaddingTop()) - layoutManager.getPaddingBottom();
        }
        RecyclerView.LayoutManager layoutManager2 = this.layoutManager;
        return (layoutManager2.getWidth() - layoutManager2.getPaddingLeft()) - layoutManager2.getPaddingRight();
    }
}
