/*
 * Holds mutable static settings (a hash algorithm name, a host name and an enabled flag) and
 * reports the enabled state and a fixed version string. Each getter first lets a registered
 * ChangeQuickRedirect supply the answer through PatchProxy. It falls back to its built-in value
 * only when the proxy reports no support.
 */
package com.mobile.auth.tls;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "unknown", Level = "product", Product = "登录")
public final class SdkConfig {
    /**
     * When this is null, every method skips the proxy and runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String HASH_ALGORITHM = "MD5";
    public static String HOST = "msv6.wosms.cn";
    public static boolean enabled = true;

    public static boolean isEnabled() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, changeQuickRedirect, "1", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return enabled;
    }

    public static String getVersion() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, changeQuickRedirect, "2", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return "6.1.3AR002B0319";
    }
}
