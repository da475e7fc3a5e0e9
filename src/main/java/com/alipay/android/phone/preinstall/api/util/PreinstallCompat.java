/*
 * Bridges to optional preinstall-channel code by loading its classes reflectively through the
 * DexAOP class-loader hook. isPreInstall decides once whether that code is present.
 * initSoLoaderAop and needInterceptComponent call it first and, only when it holds, look up a
 * static method, cache it in a static field and invoke it. Each public method first lets a patch
 * registered in changeQuickRedirect replace its body. Reflection failures are caught; the two
 * helpers log them to the trace logger.
 */
package com.alipay.android.phone.preinstall.api.util;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.reflect.Method;

@MpaasClassInfo(BundleName = "android-phone-preinstall-env", ExportJarName = "unknown", Level = "product", Product = ":android-phone-preinstall-env")
public class PreinstallCompat {
    private static final String TAG = "PreinstallCompat";
    private static Method sInterceptComponentMethod;
    /**
     * Cache of the detection result: empty means not yet checked, otherwise "true" or "false".
     */
    private static String sIsPreinstall;
    private static Method sSoLoaderMethod;
    public static ChangeQuickRedirect changeQuickRedirect;

    public PreinstallCompat() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    // The preinstall build is detected by whether its channel entry class can be loaded; the result is cached.
    public static boolean isPreInstall() {
        if (changeQuickRedirect != null) {
            // When the patch supports id "2", its result replaces the whole method body.
            PatchProxyResult proxy = PatchProxy.proxy(null, changeQuickRedirect, "2", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        if (!TextUtils.isEmpty(sIsPreinstall)) {
            return "true".equalsIgnoreCase(sIsPreinstall);
        }
        // Setting "false" before the attempt caches a failed load as well, so the class is tried
        // only once; e.g. with the class absent the first call returns false here and the second
        // returns false at the check above.
        sIsPreinstall = "false";
        try {
            DexAOPEntry.java_lang_ClassLoader_loadClass_proxy(PreinstallCompat.class.getClassLoader(), "com.alipay.android.phone.preinstall.channel.ChannelEntry");
            sIsPreinstall = "true";
            return true;
        } catch (Throwable th) {
            return false;
        }
    }

    public static void initSoLoaderAop(Context context) {
        Class cls;
        // The body runs when no patch is registered or the patch does not support id "1".
        if (changeQuickRedirect == null || !PatchProxy.proxy(context, null, changeQuickRedirect, "1", Context.class, Void.TYPE).isSupported) {
            if (sSoLoaderMethod == null) {
                // Outside a preinstall build there is nothing to register, so return quietly.
                if (!isPreInstall()) {
                    return;
                }
                try {
                    cls = DexAOPEntry.java_lang_ClassLoader_loadClass_proxy(PreinstallCompat.class.getClassLoader(), "com.alipay.android.phone.preinstall.aop.SoLoadAop");
                    sSoLoaderMethod = cls.getDeclaredMethod("registerSoLoadAop");
                    sSoLoaderMethod.setAccessible(true);
                } catch (Throwable th) {
                    LoggerFactory.getTraceLogger().info(TAG, th.getMessage());
                }
            }
            try {
                // The method is static, hence the null receiver; it is invoked on every call, not
                // only the first, and any failure is only logged.
                sSoLoaderMethod.invoke(null, new Object[0]);
            } catch (Throwable th2) {
                LoggerFactory.getTraceLogger().info(TAG, th2.getMessage());
            }
        }
    }

    public static boolean needInterceptComponent(String str) {
        Class cls;
        Object obj = null;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(str, null, changeQuickRedirect, "3", String.class, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        if (sInterceptComponentMethod == null) {
            // Non-preinstall builds never intercept components.
            if (!isPreInstall()) {
                return false;
            }
            try {
                cls = DexAOPEntry.java_lang_ClassLoader_loadClass_proxy(PreinstallCompat.class.getClassLoader(), "com.alipay.android.phone.preinstall.channel.ChannelEntry");
                sInterceptComponentMethod = cls.getDeclaredMethod("needInterceptComponent", String.class);
                sInterceptComponentMethod.setAccessible(true);
            } catch (Throwable th) {
                LoggerFactory.getTraceLogger().info(TAG, th.getMessage());
            }
        }
        try {
            // Static method, so the receiver is null; on any failure obj stays null.
            obj = sInterceptComponentMethod.invoke(null, str);
        } catch (Throwable th2) {
            LoggerFactory.getTraceLogger().info(TAG, th2.getMessage());
        }
        // Only a Boolean TRUE result intercepts; null, a failure or any other value gives false.
        return Boolean.TRUE.equals(obj);
    }
}
