/*
 * Looks up the BadgeSDKService extension service through MicroServiceUtil at construction and
 * keeps it, together with a caller-supplied BadgeUpdateListener, in public mutable fields. The
 * nested listener interface declares no methods, so it serves only as a type for the callback
 * object.
 */
package com.alipay.android.phone.home.setting;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.badgesdk.api.BadgeSDKService;
import com.alipay.mobile.common.androidannotations.MicroServiceUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown",
        Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class BadgeProcessor {
    public static ChangeQuickRedirect redirectTarget;
    public BadgeSDKService badgeService;
    public BadgeUpdateListener listener;

    public BadgeProcessor(BadgeUpdateListener badgeUpdateListener) {
        // Hot-patch hook: a patched constructor takes over when present
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{badgeUpdateListener});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Resolved once per instance here; when the patched constructor path returns early above,
        // neither this field nor the listener is assigned here, and both stay null unless the
        // patch sets them.
        this.badgeService = MicroServiceUtil.getExtServiceByInterface(BadgeSDKService.class);
        this.listener = badgeUpdateListener;
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown",
            Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public interface BadgeUpdateListener {

    }
}
