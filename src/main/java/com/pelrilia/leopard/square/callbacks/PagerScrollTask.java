/*
 * A Runnable that, when run, asks PagerSnapSquareListComponent.scheduleRemoveLoadingItem to act on
 * the captured component and recycler view. The call goes through three layers: run checks the
 * static hook, then either hands the task to DexAOPEntry or calls __run_stub_private. __run_stub,
 * from the stub interface, also ends in __run_stub_private, which does the actual work. Each layer
 * offers the call to PatchProxy under its own key ("3", "1", "2"), so any one of them can be
 * replaced on its own.
 */
package com.pelrilia.leopard.square.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.PagerSnapSquareListComponent;
import com.pelrilia.leopard.flashApp.fragment.square.view.PagerSnapRecyclerView;

public final class PagerScrollTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // 热修复补丁重定向
    public static ChangeQuickRedirect changeQuickRedirect;
    public PagerSnapSquareListComponent component;
    public PagerSnapRecyclerView recyclerView;

    public PagerScrollTask(PagerSnapSquareListComponent component, PagerSnapRecyclerView recyclerView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Both references are handed to the proxy, and a returned constructor code runs
            // afterSuper, leaving both fields unassigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, recyclerView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
        this.recyclerView = recyclerView;
    }

    /**
     * Innermost layer, reached from both run and __run_stub; it is the only place that touches the
     * captured fields.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        PagerSnapSquareListComponent.scheduleRemoveLoadingItem(component, recyclerView);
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
            // Key "3" identifies run itself; a supported result ends the task without any further
            // work.
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // AOP 开启时交由 DexAOP 代理执行
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // The class literal and the instance are passed so DexAOPEntry can dispatch this
                // task; __run_stub_private is not called from this branch.
                DexAOPEntry.java_lang_Runnable_run_proxy(PagerScrollTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Every throwable, checked ones included, leaves run through rethrow$ instead of being
            // wrapped.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Because T is erased, the cast does nothing at runtime and the original throwable is rethrown
     * as is. The RuntimeException return type only lets callers write "throw" at the call site;
     * the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
