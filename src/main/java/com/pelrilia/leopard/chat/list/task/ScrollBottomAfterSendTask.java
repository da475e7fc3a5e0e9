/*
 * Posts ListComponent.afterSendMsgScrollBottom for a stored component and boolean, so scrolling to
 * the bottom after a send can run as a Runnable. The constructor stores both values unless a patch
 * takes over. run() checks the redirect, then the AOP flag bit, and then calls the private body.
 * __run_stub calls the body directly. The body passes the stored flag unchanged as the second
 * argument.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.ListComponent;

public final class ScrollBottomAfterSendTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public ListComponent listComponent;
    /**
     * Fixed at construction; the task only forwards it.
     */
    public boolean flag;

    public ScrollBottomAfterSendTask(ListComponent listComponent, boolean flag) {
        // A hot patch may take over the constructor
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // The flag is boxed with Boolean.valueOf so it fits the proxy's Object array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listComponent, Boolean.valueOf(flag)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Both assignments are skipped when the patch supplied construction code.
        this.listComponent = listComponent;
        this.flag = flag;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // A patch on key "2" stops this call on both run paths.
        ListComponent.afterSendMsgScrollBottom(this.listComponent, this.flag);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when Runnable interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // The task's class and instance are handed over, so the proxy can run it.
                DexAOPEntry.java_lang_Runnable_run_proxy(ScrollBottomAfterSendTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Always throws; the return type exists only so the catch block can end in throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
