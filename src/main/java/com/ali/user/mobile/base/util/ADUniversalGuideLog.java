/*
 * Formats Android Bundles as text and forwards debug, error, info and verbose messages to the
 * platform trace logger, prefixing every tag with "[ADUniversalGuideLog]:". Each static method
 * first offers the call to PatchProxy through changeQuickRedirect and does its own work only when
 * no patch claims it.
 */
package com.ali.user.mobile.base.util;

import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-ADDisplayFoundation", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-ADDisplayFoundation")
public class ADUniversalGuideLog {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ADUniversalGuideLog() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Builds "Bundle{", then " key => value;" for each key in keySet order, then " }Bundle". A
     * bundle holding a=1 and b=null gives "Bundle{ a => 1; b => null; }Bundle", and an empty
     * bundle gives "Bundle{ }Bundle".
     */
    public static String bundle2string(Bundle bundle) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(bundle, null, changeQuickRedirect, "1", Bundle.class, String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
        }
        // A null bundle yields null, not an empty-braces string.
        if (bundle == null) {
            return null;
        }
        String result = "Bundle{";
        for (String key : bundle.keySet()) {
            result = result + " " + key + " => " + bundle.get(key) + ";";
        }
        return result + " }Bundle";
    }

    public static void d(String tag, String msg) {
        // The || short-circuits: PatchProxy is consulted only when the hook is set, and logging is
        // skipped only when a patch reports that it handled the call.
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{tag, msg, String.class, String.class, Void.TYPE}, null, changeQuickRedirect, "2").isSupported) {
            // A tag of "Init" is logged as "[ADUniversalGuideLog]:Init".
            LoggerFactory.getTraceLogger().debug("[ADUniversalGuideLog]:" + tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{tag, msg, String.class, String.class, Void.TYPE}, null, changeQuickRedirect, "3").isSupported) {
            LoggerFactory.getTraceLogger().error("[ADUniversalGuideLog]:" + tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        // This overload passes the Throwable through so the trace logger records it with the
        // message; its patch id "4" differs from the two-argument e.
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{tag, msg, throwable, String.class, String.class, Throwable.class, Void.TYPE}, null, changeQuickRedirect, "4").isSupported) {
            LoggerFactory.getTraceLogger().error("[ADUniversalGuideLog]:" + tag, msg, throwable);
        }
    }

    public static void i(String tag, String msg) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{tag, msg, String.class, String.class, Void.TYPE}, null, changeQuickRedirect, "5").isSupported) {
            LoggerFactory.getTraceLogger().info("[ADUniversalGuideLog]:" + tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{tag, msg, String.class, String.class, Void.TYPE}, null, changeQuickRedirect, "6").isSupported) {
            LoggerFactory.getTraceLogger().verbose("[ADUniversalGuideLog]:" + tag, msg);
        }
    }
}
