/*
 * Chooses and caches the AppDifference implementation the sync SDK uses, based on two long-link
 * settings from LongLinkManager2 and on the host package name. getAppDifference returns the cached
 * instance if there is one; otherwise it applies its rules in a fixed order and stores the result.
 * getCurrentApp maps the package name to an AppEnum. Both static methods defer to the
 * changeQuickRedirect proxy when it is set and supports the call.
 */
package com.alipay.mobile.rome.syncsdk.adapter;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.syncsdk.difference.AppDifference;
import com.alipay.mobile.rome.syncsdk.difference.BifrostAppDifference;
import com.alipay.mobile.rome.syncsdk.difference.DefaultAppDifference;
import com.alipay.mobile.rome.syncsdk.difference.EnhanceAppDifference;
import com.alipay.mobile.rome.syncsdk.util.AppContextHelper;
import com.alipay.mobile.rome.syncsdk.util.LogUtils;
import com.alipay.mobile.rome.syncsdk.zlink2.LongLinkManager2;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncsdk", BundleName = "android-phone-wallet-syncsdk")
public class SyncMultiAppAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cached choice, volatile so a value written on one thread is visible on others. Once it is
     * non-null, later calls return it without checking the rules again.
     */
    public static volatile AppDifference instance;

    public SyncMultiAppAdapter() {
        super();
        if(changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if(code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public static AppDifference getAppDifference() {
        if(changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, changeQuickRedirect, "1", AppDifference.class);
            if(result.isSupported) {
                return (AppDifference) result.result;
            }
        }

        if(SyncMultiAppAdapter.instance != null) {
            return SyncMultiAppAdapter.instance;
        }

        // The rules are checked in order: the Bifrost-only H2 setting comes first, then the
        // enhanced tunnel setting, and then the package-based choice. For example, if both flags
        // are true, the result is BifrostAppDifference.
        if(LongLinkManager2.getInstance().isOnlyBifrostH2()) {
            SyncMultiAppAdapter.instance = new BifrostAppDifference();
            return SyncMultiAppAdapter.instance;
        }

        if(LongLinkManager2.getInstance().isUseEnhanceNetworkTunnel()) {
            SyncMultiAppAdapter.instance = new EnhanceAppDifference();
            return SyncMultiAppAdapter.instance;
        }

        AppEnum currentApp = SyncMultiAppAdapter.getCurrentApp();
        // WALLET maps to EnhanceAppDifference, any other app that is not DEFAULT maps to
        // BifrostAppDifference, and DEFAULT maps to DefaultAppDifference.
        if(currentApp == AppEnum.WALLET) {
            SyncMultiAppAdapter.instance = new EnhanceAppDifference();
            return SyncMultiAppAdapter.instance;
        }

        if(currentApp != AppEnum.DEFAULT) {
            SyncMultiAppAdapter.instance = new BifrostAppDifference();
            return SyncMultiAppAdapter.instance;
        }

        SyncMultiAppAdapter.instance = new DefaultAppDifference();
        return SyncMultiAppAdapter.instance;
    }

    public static AppEnum getCurrentApp() {
        if(SyncMultiAppAdapter.changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, SyncMultiAppAdapter.changeQuickRedirect, "2", AppEnum.class);
            if(result.isSupported) {
                return (AppEnum) result.result;
            }
        }

        // Any failure while reading the context or mapping the package name is logged and treated
        // as WALLET. getAppDifference then falls through to EnhanceAppDifference, unless a link
        // flag already decided the result.
        try {
            return AppEnum.getAppEnum(AppContextHelper.getApplicationContext().getPackageName());
        }
        catch(Throwable e) {
            LogUtils.e("SyncMultiAppAdapter", "getCurrentApp, e= " + e);
            return AppEnum.WALLET;
        }
    }
}
