/*
 * Completes a resource preload started by ResPreloadRunnable. When the package install for
 * originAppId reports back, it records the appId in the static
 * UniversalGuidePresenter.preloadedResList and then asks the presenter to load that app into
 * memory. The appId is recorded and loaded whatever the result flag z says, so a failed install
 * also stops later preload attempts for the same appId in this process.
 */
package com.ali.user.mobile.universalguide.presenter;

import com.alibaba.ariver.resource.api.PackageInstallCallback;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-ADDisplayFoundation", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-ADDisplayFoundation")
public class ResInstallCallback implements PackageInstallCallback {
    public static ChangeQuickRedirect patchRedirect;
    public final ResPreloadRunnable runnable;
    public final String originAppId;

    public ResInstallCallback(ResPreloadRunnable resPreloadRunnable, String appId) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{resPreloadRunnable, appId});
            if (code != null) {
                this.runnable = (ResPreloadRunnable) code.getFieldValue(0);
                this.originAppId = (String) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.runnable = resPreloadRunnable;
        this.originAppId = appId;
    }

    @Override
    public void onResult(boolean z, String path) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{z, path, boolean.class, String.class, void.class}, this, redirect, "1").isSupported) {
            return;
        }
        // This is where entries are added to preloadedResList, which ResPreloadRunnable checks
        // before calling prepare.
        UniversalGuidePresenter.preloadedResList.add(this.originAppId);
        LoggerFactory.getTraceLogger().info("UniversalGuidePresenter", "preloadRes appId = " + this.originAppId + " result = " + z + "; path = " + path);
        UniversalGuidePresenter.loadToMemory(this.originAppId);
    }
}
