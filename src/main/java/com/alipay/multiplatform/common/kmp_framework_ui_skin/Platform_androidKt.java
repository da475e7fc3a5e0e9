/*
 * Reports the running platform as AUPlatform.ANDROID through the static getPlatform, unless the
 * proxy behind changeQuickRedirect supplies a different answer.
 */
package com.alipay.multiplatform.common.kmp_framework_ui_skin;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.jetbrains.annotations.NotNull;

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui_skin", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui_skin")
public final class Platform_androidKt {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NotNull
    public static final AUPlatform getPlatform() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The static method has no instance, so null is passed as the target; the proxy's
            // result is used only when isSupported is true.
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "0", AUPlatform.class);
            if (result.isSupported) {
                return (AUPlatform) result.result;
            }
        }
        return AUPlatform.ANDROID;
    }
}
