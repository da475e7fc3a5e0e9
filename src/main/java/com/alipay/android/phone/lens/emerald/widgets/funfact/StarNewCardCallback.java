/*
 * Supplies icon bitmaps to a large card for FunFactStarNewContainer by handing each request to the
 * container's item listener. When that listener is absent, renderIcon returns null, so callers
 * must handle a missing bitmap. The container is fixed by the constructor.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact;

import android.graphics.Bitmap;

import com.alipay.android.phone.lens.emerald.widgets.funfact.star.LargeCardCallback;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.SubEntityPB;

public final class StarNewCardCallback implements LargeCardCallback {

    // Set by the hot-patch runtime; when present, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;

    public FunFactStarNewContainer container;

    /**
     * On the hot-patch path, the patched result is cast to Bitmap and returned. Otherwise the
     * entity and requested size go unchanged to createPreviewBitmap, whose result, possibly null,
     * is returned as is.
     */
    @Override
    public final Bitmap renderIcon(SubEntityPB obj, int expectWidth, int expectHeight) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{obj, expectWidth, expectHeight,
                    SubEntityPB.class, int.class, int.class, Bitmap.class}, this, redirect, "1");
            if (result.isSupported) {
                return (Bitmap) result.result;
            }
        }
        if (container.itemListener != null) {
            return container.itemListener.createPreviewBitmap(obj, expectWidth, expectHeight);
        }
        return null;
    }

    /**
     * A hot-patch constructor returns before container is stored. renderIcon dereferences
     * container, so it needs the field to be non-null.
     */
    public StarNewCardCallback(FunFactStarNewContainer container) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{container});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.container = container;
    }
}
