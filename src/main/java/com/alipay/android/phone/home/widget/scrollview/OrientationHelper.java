/*
 * An abstract base that keeps a RecyclerView layout manager and declares the position and size
 * queries for child views and padded space. Subclasses supply these answers for one scroll
 * direction. The constructor checks the patch redirect first and skips the field assignment if
 * patched code runs.
 */
package com.alipay.android.phone.home.widget.scrollview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import home.scrollgrid.HorizontalOrientationHelper;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public abstract class OrientationHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once in the constructor and available to subclasses when they compute edges and space.
     */
    public RecyclerView.LayoutManager layoutManager;

    public OrientationHelper(RecyclerView.LayoutManager llmanager, HorizontalOrientationHelper moreOrientation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Patched constructor code runs after super and returns before layoutManager is
            // assigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{llmanager, moreOrientation});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        new Rect();
        this.layoutManager = llmanager;
    }

    /**
     * Start and end edges include the view's decorations, so margins and insets added by the
     * layout count toward the result.
     */
    public abstract int getDecoratedStart(View view);

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedMeasurement(View view);

    /**
     * The space between the two padded edges, which callers can compare against decorated
     * measurements.
     */
    public abstract int getTotalSpace();

    public abstract int getStartAfterPadding();

    public abstract int getEndAfterPadding();

    
}
