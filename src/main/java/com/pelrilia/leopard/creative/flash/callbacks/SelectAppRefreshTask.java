/*
 * Runnable that calls SelectMyCreativeFlashAppActivity.launchCreateGuide with the activity
 * captured at construction. run first gives the patch a chance through the static
 * changeQuickRedirect. It then routes through DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set,
 * and otherwise calls __run_stub_private directly. Every run method and the constructor return
 * early when PatchProxy reports the call as supported.
 */
package com.pelrilia.leopard.creative.flash.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.my.flash.SelectMyCreativeFlashAppActivity;

/**
 * 运行时交给 SelectMyCreativeFlashAppActivity 处理
 */
public final class SelectAppRefreshTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // 热修复重定向，非空时由补丁接管
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in the constructor. It stays null if a patch took over construction.
     */
    public SelectMyCreativeFlashAppActivity activity;

    public SelectAppRefreshTask(SelectMyCreativeFlashAppActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A returned ConstructorCode completes construction through afterSuper and skips the
            // assignment.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The activity is the only argument, and launchCreateGuide does the actual work.
        SelectMyCreativeFlashAppActivity.launchCreateGuide(activity);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // 开启 AOP 时经由切面执行
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // With sFlag 2 or 6, the test gives 2 and the task runs through DexAOPEntry. With
                // 0 or 4, the result is 0 and the private body runs directly.
                DexAOPEntry.java_lang_Runnable_run_proxy(SelectAppRefreshTask.class, this);
                return;
            }
            // This direct call skips __run_stub and its key "1" patch check.
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws the caught Throwable unchanged. The unchecked generic cast lets checked exceptions
     * leave run, which declares none.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
