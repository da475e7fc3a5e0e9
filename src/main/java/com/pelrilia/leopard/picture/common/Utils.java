/*
 * Holds one SDK-level check, which AvatarCacheCleaner uses to choose the temporary avatar path.
 */
package com.pelrilia.leopard.picture.common;

import android.os.Build;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
public class Utils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isAndroidPOrLater() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, changeQuickRedirect, "0", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        if (Build.VERSION.SDK_INT > 28) {
            return true;
        }
        // Level 28 counts only on a preview build: SDK 29 gives true, 28 with PREVIEW_SDK_INT 1
        // gives true, and a released 28 gives false.
        return Build.VERSION.SDK_INT == 28 && Build.VERSION.PREVIEW_SDK_INT > 0;
    }
}
