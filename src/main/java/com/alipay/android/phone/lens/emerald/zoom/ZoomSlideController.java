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
    /** Largest zoom the camera allows, asked from the page on the first zoom (0 until then). */
    public float maxZoomRatio;
    public float latestPercent = -1.0f;
    public float latestZoomRatio;
    /** One vibration when the zoom reaches either end. */
    public boolean hasVibrated;
    public boolean disableZoom;
    public boolean zoomLocked;
    public boolean resultPageAttached;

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
        // The other flags and distances keep Java defaults (zero, false or null), except
        // latestPercent (-1) and disableZoom (the opposite of enabled).
        this.enabled = enabled;
        this.disableZoom = !enabled;
    }
}
