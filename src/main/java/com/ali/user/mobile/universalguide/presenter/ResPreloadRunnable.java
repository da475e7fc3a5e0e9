/*
 * Background task scheduled by UniversalGuidePresenter.preloadRes that prepares the resource
 * package of the app the guide was opened from. runTask resolves that appId from the launch bundle
 * and skips it if an earlier install has already reported back. Otherwise it calls
 * ResourceContextCompService.prepare in ASYNC mode with a ResInstallCallback, which finishes the
 * work. run and __run_stub both end in runTask, but run may instead hand itself to DexAOPEntry
 * when the AOP flag is set.
 */
package com.ali.user.mobile.universalguide.presenter;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ali.user.mobile.base.util.ADUniversalGuideLog;
import com.alibaba.ariver.resource.api.prepare.UpdateMode;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.multiplatform.phone.ariver_api.api.ResourceContextCompService;

@MpaasClassInfo(BundleName = "android-phone-wallet-ADDisplayFoundation", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-ADDisplayFoundation")
public class ResPreloadRunnable implements Runnable_run__stub, Runnable {

    public static ChangeQuickRedirect patchRedirect;
    public final UniversalGuidePresenter presenter;
    /**
     * Launch extras of the guide page; runTask reads origin_appId and origin_scheme from them.
     */
    public final Bundle bundle;

    public ResPreloadRunnable(UniversalGuidePresenter universalGuidePresenter, Bundle bundle) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{universalGuidePresenter, bundle});
            if (code != null) {
                this.presenter = (UniversalGuidePresenter) code.getFieldValue(0);
                this.bundle = (Bundle) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.presenter = universalGuidePresenter;
        this.bundle = bundle;
    }

    private void runTask() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        try {
            // origin_appId takes precedence; the scheme is parsed only when origin_appId is null
            // or empty.
            String string = this.bundle.getString("origin_appId");
            LoggerFactory.getTraceLogger().debug("UniversalGuidePresenter", "get originAppId-old = " + string);
            if (TextUtils.isEmpty(string)) {
                String string2 = this.bundle.getString("origin_scheme");
                LoggerFactory.getTraceLogger().debug("UniversalGuidePresenter", "get origin_scheme = " + string2);
                if (!TextUtils.isEmpty(string2)) {
                    // Reads the appId query parameter of the scheme; for example, a scheme ending
                    // in ?appId=abc yields abc. A scheme without that parameter leaves string
                    // null, and the task stops below.
                    string = Uri.parse(string2).getQueryParameter("appId");
                    LoggerFactory.getTraceLogger().debug("UniversalGuidePresenter", "get originAppId-new = " + string);
                }
            }
            if (TextUtils.isEmpty(string)) {
                LoggerFactory.getTraceLogger().debug("UniversalGuidePresenter", "get originAppId empty");
                return;
            }
            String str = string;
            // Options for prepare; enableCCDN is always set to true for this preload.
            Bundle bundle = new Bundle();
            bundle.putBoolean("enableCCDN", true);
            // Only appIds whose install has already reported back are skipped, because
            // ResInstallCallback fills the list.
            if (UniversalGuidePresenter.preloadedResList.contains(str)) {
                ADUniversalGuideLog.i("UniversalGuidePresenter", "has preload res");
                return;
            }
            ResourceContextCompService resourceContextCompService = ComponentService.get(ResourceContextCompService.class);
            // Without the component service there is nothing to prepare, and the task ends without
            // logging.
            if (resourceContextCompService == null) {
                return;
            }
            resourceContextCompService.prepare(str, "*", new ResInstallCallback(this, str), UpdateMode.ASYNC, bundle);
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error("UniversalGuidePresenter", "thread preloadRes error:", th);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        runTask();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // When bit 2 of DexAOPCenter.sFlag is set, the call is routed through DexAOPEntry; the
            // exact-class test keeps subclasses on the direct path.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ResPreloadRunnable.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ResPreloadRunnable.class, this);
                return;
            }
            runTask();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows a throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
