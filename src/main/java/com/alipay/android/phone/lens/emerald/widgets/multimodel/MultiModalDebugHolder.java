/*
 * A RecyclerView holder that looks up the row's TextView once, at construction, so the adapter can
 * set text on each bind without searching the view tree again.
 */
package com.alipay.android.phone.lens.emerald.widgets.multimodel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class MultiModalDebugHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView label;

    public MultiModalDebugHolder(View itemView) {
        super(itemView);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a redirect handles construction, the lookup below is skipped and label stays null.
        if (redirect != null) {
            Object[] os = {itemView};
            ConstructorCode code = PatchProxy.proxy(redirect, "0", os);
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // findViewById returns null if the inflated row has no view with debug_item, and the
        // adapter's later setText call would then throw.
        View findViewById = itemView.findViewById(R.id.debug_item);
        label = (TextView) findViewById;
    }
}
