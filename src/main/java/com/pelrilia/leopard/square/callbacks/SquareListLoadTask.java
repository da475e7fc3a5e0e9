/*
 * A Runnable that captures a list component, two page strings, an index, a tag, a source and a
 * Bundle, and when run passes all seven to SquareListComponent.launchAutoPostDetailStatic in the
 * same order. run checks the static hook under key "3", then either hands the task to DexAOPEntry
 * when bit 2 of DexAOPCenter.sFlag is set or calls __run_stub_private. __run_stub, from the stub
 * interface, reaches the same body after its own check under key "1". The fields are written once
 * in the constructor and only read when the task runs.
 */
package com.pelrilia.leopard.square.callbacks;

import android.os.Bundle;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.SquareListComponent;

public final class SquareListLoadTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // 热修复补丁重定向
    public static ChangeQuickRedirect changeQuickRedirect;
    public SquareListComponent listComponent;
    public String pageId;
    public String pageName;
    public int index;
    public String tag;
    public String source;
    /**
     * The Bundle reference itself is kept, so changes made to that Bundle before the task runs are
     * seen by the launch call.
     */
    public Bundle arguments;

    public SquareListLoadTask(SquareListComponent listComponent, String pageId, String pageName, int index,
                              String tag, String source, Bundle arguments) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // All seven arguments go to the proxy in constructor order, with index boxed through
            // Integer.valueOf to fit the Object array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{listComponent, pageId, pageName, Integer.valueOf(index), tag, source, arguments});
            if (code != null) {
                // With constructor code returned, afterSuper runs and every field below keeps its
                // default (null, or 0 for index).
                code.afterSuper(this);
                return;
            }
        }
        this.listComponent = listComponent;
        this.pageId = pageId;
        this.pageName = pageName;
        this.index = index;
        this.tag = tag;
        this.source = source;
        this.arguments = arguments;
    }

    /**
     * Only member that reads the seven fields; both entry points end here.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Arguments are forwarded in the order they were captured, so the field order must match
        // the static method's parameter order.
        SquareListComponent.launchAutoPostDetailStatic(listComponent, pageId, pageName,
                index, tag, source, arguments);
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
            // AOP 开启时交由 DexAOP 代理执行
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // The class literal and this instance go to DexAOPEntry, and the private body is
                // not called from this branch.
                DexAOPEntry.java_lang_Runnable_run_proxy(SquareListLoadTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Any throwable, checked ones included, escapes run unchanged through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The erased cast to T does nothing at runtime, so the original throwable is rethrown as is.
     * The RuntimeException return type exists only so callers can write "throw"; the method never
     * returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
