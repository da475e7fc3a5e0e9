package com.alipay.android.phone.lens.emerald.zoom;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.scan.arplatform.config.PageListener;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class ZoomSlideController {
    public static ChangeQuickRedirect patchRedirect;
    public float startX;
    public float startY;
    public float slideDistance;
    public boolean enabled;
    public boolean dragging;
    public boolean zoomed;
    public PageListener.PageCallback pageCallback;

    /**
     * When a redirect is installed and returns constructor code, that code runs on this instance
     * instead, and the enabled flag is never stored.
     */
    public ZoomSlideController(boolean enabled) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Boolean.valueOf(enabled)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // The other flags and distances keep Java defaults: zero, false or null.
        this.enabled = enabled;
    }
}
