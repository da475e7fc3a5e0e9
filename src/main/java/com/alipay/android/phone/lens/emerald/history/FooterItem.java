/*
 * Model object for the list footer. It carries the text to show and a flag that FooterHolder.bind
 * uses to show or hide the footer icon.
 */
package com.alipay.android.phone.lens.emerald.history;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class FooterItem {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * A CharSequence rather than a String, so link spans can reach the TextView that FooterHolder
     * makes clickable.
     */
    public CharSequence text;
    /**
     * Affects only the icon. When it is false the icon is set to GONE, and the text is shown
     * either way.
     */
    public boolean visible;

    public FooterItem(CharSequence text, boolean visible) {
        if (quickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{text, Boolean.valueOf(visible)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.text = text;
        this.visible = visible;
    }
}
