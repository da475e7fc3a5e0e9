/*
 * Listens for the result of a location request and only logs it under the "XUI.XUISessionD" tag.
 * Neither callback changes the session it holds. Each callback first offers the call to the
 * redirect stored in changeQuickRedirect. It logs only when no redirect is set or the redirect
 * does not report the call as supported.
 */
package com.alipay.xui.session;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.OnLBSLocationListener;
import com.alipay.xui.monitor.track.api.XLog;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUIDeprecatedSession$1 implements OnLBSLocationListener {
    /**
     * Static and shared by all instances; while it is null, every method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final XUIDeprecatedSession this$0;

    public XUIDeprecatedSession$1(XUIDeprecatedSession session) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A hot patch may take over construction
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{session});
            if (code != null) {
                this.this$0 = (XUIDeprecatedSession) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = session;
    }

    @Override
    public void onLocationFailed(int errorCode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Short-circuit order: PatchProxy.proxy is called only when a redirect exists. The log
        // line runs unless that proxy result has isSupported set.
        if (redirect == null || !PatchProxy.proxy(Integer.valueOf(errorCode), this, redirect, "1", int.class, void.class).isSupported) {
            XLog.i("XUI.XUISessionD", "lbs requestLocation onLocationFailed:" + errorCode);
        }
    }

    @Override
    public void onLocationUpdate(LBSLocation location) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(location, this, redirect, "2", LBSLocation.class, void.class).isSupported) {
            // The whole LBSLocation is appended through its toString, so the logged text follows
            // that class's own formatting.
            XLog.i("XUI.XUISessionD", "lbs onLocationUpdate:" + location.toString());
        }
    }
}
