/*
 * Static helpers around dynamically released bundles. They check whether a bundle is present,
 * request its download with a BundleUtil$1 callback that handles logging and the progress dialog,
 * and look up the current user id. Calls into the dynamic-release API are wrapped in Throwable
 * catches, so a failure becomes false or a logged no-op instead of an exception. isBundleExist
 * consults isBundleBuildIn first, which in turn depends on isAlipay. Each method defers to the
 * static patch hook before running its own body.
 */
package com.alipay.common.antmediacodec.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.android.phone.mobilecommon.dynamicrelease.DynamicReleaseApi;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.nebula.provider.H5LoginProvider;
import com.alipay.mobile.nebula.util.H5Utils;

@MpaasClassInfo(BundleName = "common-antmediacodec-antmediacodec", ExportJarName = "unknown", Level = "product", Product = ":common-antmediacodec-antmediacodec")
public class BundleUtil {
	/**
	 * Patch hook checked by every method, keyed by a different string per method.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
    public static final String BUNDLE_DYNAMIC_SO = "android-phone-wallet-beedynamicso";
    private static final String TAG = "BundleUtils";

    public BundleUtil () {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public static void checkOrDownloadDynamicBundle() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(null, redirect, "1", void.class).isSupported) {
            return;
        }
    }

    /**
     * When isBundleBuildIn() reports true, this returns true without querying; otherwise the
     * dynamic-release API answers.
     */
    public static boolean isBundleExist(Context context, String bundleName) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, bundleName, Context.class, String.class, boolean.class}, null, redirect, "6");
            if (result.isSupported) {
                return ((Boolean)result.result).booleanValue();
            }
        }

        LogProxy.d("BundleUtils", "isBundleExist, bundleName=" + bundleName);
        if (!isBundleBuildIn()) {
            // Starts false, so any Throwable, including one from getInstance, reports the bundle
            // as absent.
            boolean isExist = false;

            try {
                isExist = DynamicReleaseApi.getInstance(context).isBundleExist(bundleName);
                LogProxy.d("BundleUtils", "isBundleExist, ret=" + isExist);
            } catch (Throwable e) {
                LogProxy.d("BundleUtils", "isBundleExist, exception occured!!");
            }

            return isExist;
        } else {
            LogProxy.d("BundleUtils", "isBundleExist, Bundle build in ,return true directly");
            return true;
        }
    }

    /**
     * Nothing comes back to the caller, and a Throwable is only logged, so callers cannot tell
     * whether the request was made; progress arrives through the BundleUtil$1 bound to the same
     * context.
     */
    public static void downloadBundleSilently(Context context, String bundleName) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{context, bundleName, Context.class, String.class, void.class}, null, redirect, "2").isSupported) {
            ;
        } else {
            LogProxy.d("BundleUtils", "downloadBundleSilently, bundleName=" + bundleName);

            try {
                // A new callback is created per request, so concurrent requests each hold their
                // own context.
                DynamicReleaseApi.getInstance(context).requireBundle(bundleName, new BundleUtil$1(context));
            } catch (Throwable e) {
                LogProxy.d("BundleUtils", "downloadBundleSilently, exception occured!!");
            }

        }
    }

    private static boolean isBundleBuildIn() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "5", boolean.class);
            if (result.isSupported) {
                return ((Boolean)result.result).booleanValue();
            }
        }

        boolean isDebug = false;
        // True only when both isAlipay() and the local isDebug flag hold.
        return isAlipay() && isDebug;
    }

    private static boolean isAlipay() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "4", boolean.class);
            if (result.isSupported) {
                return ((Boolean)result.result).booleanValue();
            }
        }

        boolean isAlipay = false;

        try {
            // Compares the host package name against a fixed substring; a missing agent or context
            // throws, is caught, and leaves the result false.
            isAlipay = LauncherApplicationAgent.getInstance().getApplicationContext().getPackageName().contains("AlipayGphone");
        } catch (Throwable e) {
            // Logged as an error wrapped in a new Throwable that carries the original as its
            // cause.
            LogProxy.e("BundleUtils", new Throwable("Record isAlipay exception.", e));
        }

        return isAlipay;
    }

    public static String getUserId() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "3", String.class);
            if (result.isSupported) {
                return (String)result.result;
            }
        }

        // Prefers the logging context's user id and asks the H5 login provider only when that id
        // is null or empty.
        String userId = LoggerFactory.getLogContext().getUserId();
        if (TextUtils.isEmpty(userId)) {
            // Provider lookup is by class name; with no provider registered, the null or empty id
            // from the log context is returned unchanged.
            H5LoginProvider loginProvider = (H5LoginProvider)H5Utils.getProvider(H5LoginProvider.class.getName());
            if (loginProvider != null) {
                userId = loginProvider.getUserId();
            }
        }

        // Example: an empty log-context id with a registered provider returns the provider's id,
        // which may itself be null.
        return userId;
    }
}
