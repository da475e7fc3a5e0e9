/*
 * Runnable that calls MyCreativeFlashAppFragment.onLoadFailedBridge with the fragment and the two
 * flags captured at construction. run first offers the call to the patch through the static
 * changeQuickRedirect. It then either routes through DexAOPEntry when bit 2 of DexAOPCenter.sFlag
 * is set, or calls __run_stub_private directly. Each of the three run methods and the constructor
 * skip their own body when PatchProxy reports the call as supported.
 */
package com.pelrilia.leopard.creative.flash.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.my.flash.MyCreativeFlashAppFragment;

/**
 * 运行时把 fragment 和两个开关参数交给 MyCreativeFlashAppFragment 处理
 */
public final class FlashFragmentRefreshTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // 热修复重定向，非空时由补丁接管
    public static ChangeQuickRedirect changeQuickRedirect;
    public MyCreativeFlashAppFragment fragment;
    public boolean refresh;
    /**
     * Both flags are copied by value at construction, so later changes by the creator do not reach
     * the task.
     */
    public boolean silent;

    public FlashFragmentRefreshTask(MyCreativeFlashAppFragment fragment, boolean refresh, boolean silent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The primitive flags are boxed for the patch call. A non-null ConstructorCode leaves
            // them false and the fragment null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{fragment, Boolean.valueOf(refresh), Boolean.valueOf(silent)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
        this.refresh = refresh;
        this.silent = silent;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The fragment and the two flags are passed in the order they were captured.
        MyCreativeFlashAppFragment.onLoadFailedBridge(fragment, refresh, silent);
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
                // For example, sFlag 3 gives 3 & 2 = 2, so this branch runs. sFlag 1 gives 0, and
                // the direct call below runs instead.
                DexAOPEntry.java_lang_Runnable_run_proxy(FlashFragmentRefreshTask.class, this);
                return;
            }
            // The direct path calls the private body and does not pass through __run_stub or its
            // key "1" check.
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws the caught Throwable as it is. The generic cast hides checked types from the
     * compiler, so run needs no throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
