/*
 * Load watchdog that UniversalGuidePresenter.initData posts on the main-looper handler, using the
 * delay from getRemoteTimeConfig. If the card has not reported success by then, it sets
 * presenter.loadTimeout so that a later CardDataCallback.onResult is ignored. It then hides the
 * card view, shows the error view and logs a Timeout event with the elapsed time.
 * CardDataCallback.onResult and onActivityDestroy remove it from the handler, and initData removes
 * and reposts it for each new load.
 */
package com.ali.user.mobile.universalguide.presenter;

import com.ali.user.mobile.base.util.ADUniversalGuideLog;
import com.ali.user.mobile.universalguide.helper.DynamicLogAgent;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-ADDisplayFoundation", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-ADDisplayFoundation")
public class TimeoutRunnable implements Runnable_run__stub, Runnable {

    public static ChangeQuickRedirect patchRedirect;
    public final UniversalGuidePresenter presenter;

    public TimeoutRunnable(UniversalGuidePresenter universalGuidePresenter) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{universalGuidePresenter});
            if (code != null) {
                this.presenter = (UniversalGuidePresenter) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.presenter = universalGuidePresenter;
    }

    // Shows the error view when the card has not loaded in time.
    private void runTask() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        try {
            // A successful onResult sets loadSuccess, so a timeout that still runs afterwards does
            // nothing.
            if (!this.presenter.loadSuccess.get()) {
                // loadTimeout is set before the view is touched, so CardDataCallback.onResult sees
                // it even if a later step here throws.
                this.presenter.loadTimeout.set(true);
                long currentTimeMillis = System.currentTimeMillis() - this.presenter.startTime;
                // 8 is View.GONE, which hides the card container behind the error view.
                this.presenter.view.getSingleView().setVisibility(8);
                this.presenter.view.showErrorView();
                this.presenter.view.dismissLoading();
                DynamicLogAgent.logBehaviorEvent("UC-LOGIN-220704-02", "ADUniversalGuideLoadResult", this.presenter.scene, "Timeout", "" + currentTimeMillis, this.presenter.params);
            }
        } catch (Exception e) {
            ADUniversalGuideLog.e("UniversalGuidePresenter", "checkTimeout Runnable error:" + e.getMessage());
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
            // When bit 2 of DexAOPCenter.sFlag is set, the call is routed through DexAOPEntry;
            // otherwise runTask runs directly on the handler's thread.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == TimeoutRunnable.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(TimeoutRunnable.class, this);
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
