/*
 * An ImageView whose show method makes it fully opaque and visible in one call, unless
 * changeQuickRedirect takes the call.
 */
package com.alipay.android.phone.lens.emerald.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class FadingShadowView extends ImageView {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final void show() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "0", void.class).isSupported) {
            return;
        }
        LogCatLog.d("FadingShadowView", "show");
        // Alpha is restored to 1 before VISIBLE is set, so a view left at a lower alpha appears
        // fully opaque.
        setAlpha(1.0f);
        setVisibility(VISIBLE);
    }

    public FadingShadowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
