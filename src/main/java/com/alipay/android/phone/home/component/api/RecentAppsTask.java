/*
 * Wraps a recent-apps lookup for HomeAppManageCPServiceImpl.getRecentApps and hands the result to
 * the caller's completion. When run, it asks the service's getRecentAppsSync for up to 200 apps
 * with ACHistoryAll, passing the captured id set, then calls onCompletion with the list. run()
 * either hands off to DexAOPEntry or calls __run_stub_private directly.
 */
package com.alipay.android.phone.home.component.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.ACHistoryOption;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.openplatform.component.model.GetRecentAppsCompletion;

import java.util.List;
import java.util.Set;

@MpaasClassInfo(ExportJarName="unknown",BundleName="android-phone-wallet-openplatformhome",Level="product",Product=":android-phone-wallet-openplatformhome")
public class RecentAppsTask
implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Id set passed on to getRecentAppsSync. It may be null, in which case that method builds the
     * ids from the home stage.
     */
    public final Set appIds;
    /**
     * May be null, in which case the fetched list is discarded.
     */
    public final GetRecentAppsCompletion completion;
    public final HomeAppManageCPServiceImpl service;

    public RecentAppsTask(HomeAppManageCPServiceImpl homeAppManageCPServiceImpl, Set set, GetRecentAppsCompletion getRecentAppsCompletion) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Patched constructor code supplies the fields in the order appIds, completion,
            // service.
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{homeAppManageCPServiceImpl, set, getRecentAppsCompletion});
            if (constructorCode != null) {
                this.appIds = (Set) constructorCode.getFieldValue(0);
                this.completion = (GetRecentAppsCompletion) constructorCode.getFieldValue(1);
                this.service = (HomeAppManageCPServiceImpl) constructorCode.getFieldValue(2);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.service = homeAppManageCPServiceImpl;
        this.appIds = set;
        this.completion = getRecentAppsCompletion;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ACHistoryOption aCHistoryOption = ACHistoryOption.ACHistoryAll;
        // getRecentAppsSync catches its own exceptions, so after a failed lookup the completion
        // still runs, with an empty list.
        List<App> list = this.service.getRecentAppsSync(200, this.appIds, aCHistoryOption);
        GetRecentAppsCompletion getRecentAppsCompletion = this.completion;
        if (getRecentAppsCompletion == null) return;
        getRecentAppsCompletion.onCompletion(list);
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        this.__run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Bit 2 of DexAOPCenter.sFlag hands the run to DexAOPEntry, but only for this exact
            // class; otherwise the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RecentAppsTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RecentAppsTask.class, this);
                return;
            }
            this.__run_stub_private();
        }
        catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable from the AOP hooks without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
