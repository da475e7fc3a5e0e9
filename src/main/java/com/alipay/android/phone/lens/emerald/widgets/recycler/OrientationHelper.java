/*
 * An abstract view of a LayoutManager along a single axis. Subclasses report a child's start, end
 * and size, plus the padded bounds and total space, so snapping code can measure either
 * orientation through the same calls. The constructor stores the layout manager that subclasses
 * query. If a redirect replaces construction, layoutManager stays null.
 */
package com.alipay.android.phone.lens.emerald.widgets.recycler;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public abstract class OrientationHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RecyclerView.LayoutManager layoutManager;

    public OrientationHelper(RecyclerView.LayoutManager layoutManager) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{layoutManager});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        new Rect();
        this.layoutManager = layoutManager;
    }

    /**
     * The start, end and size methods measure a child in the layout manager's coordinates along
     * this helper's axis.
     */
    public abstract int getViewStart(View view);

    public abstract int getViewEnd(View view);

    public abstract int getViewSize(View view);

    public abstract int getStartAfterPadding();

    public abstract int getEndAfterPadding();

    public abstract int getTotalSpace();
}
