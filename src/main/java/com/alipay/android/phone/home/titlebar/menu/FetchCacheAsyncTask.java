/*
 * Runnable that asks the cache manager's AppManageService for the stages to display for one stage
 * code and passes the resulting list to a completion listener on the thread that runs it.
 * HomeAppCacheManager.fetchCacheAsync builds it and submits it to an executor. The constructor
 * only stores the manager, stage code and listener, so the manager must already hold its service
 * when run executes. Both run and __run_stub end in the same private body.
 */
package com.alipay.android.phone.home.titlebar.menu;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.Stage;

import java.util.List;

@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-wallet-openplatformhome", Product=":android-phone-wallet-openplatformhome", Level="product")
public class FetchCacheAsyncTask implements Runnable_run__stub, Runnable {
    /**
     * Patch hook shared by all instances: while it is null every method runs its own body,
     * otherwise PatchProxy may take over a call when it reports it as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HomeAppCacheManager manager;
    public final HomeAppCacheManager.CompletionListener listener;
    public final String stageCode;

    public FetchCacheAsyncTask(HomeAppCacheManager manager, String stageCode, HomeAppCacheManager.CompletionListener listener){
        if (changeQuickRedirect != null) {
            // With a patch present the field values come from the returned ConstructorCode instead
            // of the arguments; final fields must be assigned on each path, which is why both
            // branches set all three.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{manager, stageCode, listener});
            if (code != null) {
                this.manager = (HomeAppCacheManager) code.getFieldValue(0);
                this.listener = (HomeAppCacheManager.CompletionListener) code.getFieldValue(1);
                this.stageCode = (String) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }

        this.manager = manager;
        this.stageCode = stageCode;
        this.listener = listener;
    }

    private void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            // The second argument is passed as true, and the returned list goes to the listener
            // unchanged.
            List<Stage> stagesCheckDisplay = this.manager.mAppManagerService.getStagesCheckDisplay(this.stageCode, true);
            // The listener is called on the executor's worker thread, not on the thread that
            // called fetchCacheAsync.
            this.listener.onCompletion(stagesCheckDisplay);
        }
    }

    /**
     * Entry that reaches the same private body as run() but skips the sFlag check, so calling it
     * cannot route back into the DexAOP proxy.
     */
    @Override
    public void __run_stub() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            this.__run_stub_private();
        }
    }

    @Override
    public void run() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            // When bit 2 of DexAOPCenter.sFlag is set, run is routed through DexAOPEntry with this
            // task; the exact-class check keeps any subclass on the direct path.
            if ((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == FetchCacheAsyncTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FetchCacheAsyncTask.class, this);
            } else {
                this.__run_stub_private();
            }
        }
    }
}
