/*
 * A Runnable that, when run, calls SquareListComponent.resetPowerScroll on the captured list
 * component. run checks the static hook under key "3", then either passes the task to DexAOPEntry
 * when bit 2 of DexAOPCenter.sFlag is set or runs __run_stub_private. __run_stub, from the stub
 * interface, checks key "1" and then reaches the same body. Exceptions from any of these steps are
 * rethrown without wrapping.
 */
package com.pelrilia.leopard.square.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.SquareListComponent;

public final class SquareListRefreshTask2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // 热修复补丁重定向
    public static ChangeQuickRedirect changeQuickRedirect;
    public SquareListComponent listComponent;

    public SquareListRefreshTask2(SquareListComponent listComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A returned constructor code runs afterSuper and leaves listComponent null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.listComponent = listComponent;
    }

    /**
     * Both entry points end here; key "2" gives this layer its own chance to be replaced.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The stored component is passed without a null check.
        SquareListComponent.resetPowerScroll(listComponent);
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
            // A supported result under key "3" ends run before the flag test.
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // AOP 开启时交由 DexAOP 代理执行
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // The class literal and this instance are handed to DexAOPEntry, and the body is
                // not called from this branch.
                DexAOPEntry.java_lang_Runnable_run_proxy(SquareListRefreshTask2.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Checked and unchecked throwables both pass through rethrow$ unchanged.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Because T is erased, the cast is a no-op and the original throwable propagates. The
     * RuntimeException return only lets callers write "throw"; control never comes back.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
