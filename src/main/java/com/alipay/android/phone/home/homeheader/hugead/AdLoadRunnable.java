/*
 * Wraps one ad load as a Runnable so it can be handed to a thread or executor. The task, space
 * info and force flag are fixed at construction. When the runnable executes, they are passed with
 * the task's own manager to the static HugeAdManager.handleAdLoad. Both run and __run_stub end in
 * runInternal, but run may instead hand itself to the DexAOP proxy.
 */
package com.alipay.android.phone.home.homeheader.hugead;

import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AdLoadRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Patch hook shared by all instances; while it is null, every method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public final boolean forceLoad;

    public final SpaceInfo spaceInfo;

    /**
     * Also the source of the manager passed to handleAdLoad, so it must be non-null by the time
     * the runnable executes, or runInternal throws.
     */
    public final HugeAdManager.AdLoadTask adLoadTask;

    public AdLoadRunnable(HugeAdManager.AdLoadTask adLoadTask, SpaceInfo spaceInfo, boolean forceLoad) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the patch returns constructor code, the three final fields are read from it by
            // index, and the plain assignments below are skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{adLoadTask, spaceInfo, Boolean.valueOf(forceLoad)});
            if (code != null) {
                this.spaceInfo = (SpaceInfo) code.getFieldValue(0);
                this.forceLoad = (Boolean) code.getFieldValue(1);
                this.adLoadTask = (HugeAdManager.AdLoadTask) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.adLoadTask = adLoadTask;
        this.spaceInfo = spaceInfo;
        this.forceLoad = forceLoad;
    }

    private void runInternal() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The manager is passed in explicitly, and the task is passed both as the holder of that
        // manager and as the last argument.
        HugeAdManager.handleAdLoad(
                adLoadTask.hugeAdManager,
                spaceInfo,
                forceLoad,adLoadTask);

    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // Unlike run, this entry skips the AOP flag check and goes straight to the load.
        runInternal();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // 开启 AOP 时交给 DexAOP 代理执行
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AdLoadRunnable.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AdLoadRunnable.class, this);
            return;
        }
        // Reached when the flag bit is clear or this is a subclass, since the getClass test limits
        // proxying to exact AdLoadRunnable instances.
        runInternal();
    }
}
