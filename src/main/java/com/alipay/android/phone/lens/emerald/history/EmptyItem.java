/*
 * Model object for the empty-list placeholder. It holds an icon resource, a message resource, an
 * optional click listener and a top margin, which EmptyHolder.bind applies in that holder's views.
 */
package com.alipay.android.phone.lens.emerald.history;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmptyItem {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * May be null. EmptyHolder then hides the action view.
     */
    public View.OnClickListener clickListener;
    public int iconRes;
    public int messageRes;
    /**
     * Not set by the constructor, so it stays 0 unless the caller assigns it before bind.
     * EmptyHolder applies it as the container's top margin in pixels.
     */
    public int topMargin;

    public EmptyItem(int iconRes, int messageRes, View.OnClickListener clickListener) {
        if (quickRedirect != null) {
            // A non-null ConstructorCode returns early, so none of the three constructor arguments
            // is stored.
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{Integer.valueOf(iconRes), Integer.valueOf(messageRes), clickListener});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.iconRes = iconRes;
        this.messageRes = messageRes;
        this.clickListener = clickListener;
    }
}
