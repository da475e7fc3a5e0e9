/*
 * Runnable that triggers RewardPasswordQueryDispatcher.dispatchQuery. run either delegates to the
 * DexAOP runnable proxy or calls the private body itself, and __run_stub is the stub-interface
 * route into that same body. Before acting, each level checks the static patch redirect under its
 * own id ("3", "1" and "2"), so a patch can replace the task at any of them.
 */
package com.pelrilia.leopard.share.sharetoken.listeners;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.share.sharetoken.RewardPasswordQueryDispatcher;

/**
 * 任务回调，转发给 RewardPasswordQueryDispatcher
 */
public final class RewardQueryDispatcherRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /** 热修复补丁入口，非空时可由补丁接管方法 */
    public static ChangeQuickRedirect changeQuickRedirect;

    public RewardQueryDispatcherRunnable() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Both run (with the AOP bit clear) and __run_stub arrive here. A supported id "2" patch skips
     * dispatchQuery.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        RewardPasswordQueryDispatcher.dispatchQuery();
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
            // AOP 开关打开时交由 AOP 入口执行
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // This line is reached only when sFlag has the value-2 bit: sFlag 2 gives 2 & 2 =
                // 2 and comes here, while sFlag 0 skips to the direct call.
                DexAOPEntry.java_lang_Runnable_run_proxy(RewardQueryDispatcherRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Every Throwable, checked or not, leaves run unchanged; the helper throws it and
            // never returns.
            throw sneakyRethrow(throwable);
        }
    }

    /**
     * With T inferred as RuntimeException at the call site, the unchecked cast lets checked
     * exceptions escape run without a declaration or a wrapper.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
