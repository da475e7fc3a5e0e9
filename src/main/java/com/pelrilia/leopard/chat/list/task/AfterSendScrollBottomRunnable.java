/*
 * Defers ListComponentKeyboardListener.afterSendScrollBottom for the ListComponent given at
 * construction, so the call can be posted as a Runnable. Each method first offers itself to a hot
 * patch under its own key. run then either hands this object to DexAOPEntry or calls
 * __run_stub_private directly, and __run_stub reaches that same body after its own check. The key
 * "2" check in the body therefore covers both entry routes.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.ListComponent;
import com.pelrilia.leopard.chat.list.ListComponentKeyboardListener;

/**
 * Runnable that passes its ListComponent to
 * ListComponentKeyboardListener.afterSendScrollBottom.
 */
public final class AfterSendScrollBottomRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ListComponent component;

    public AfterSendScrollBottomRunnable(ListComponent listComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode means a patch replaces this constructor. afterSuper is
            // applied to the new instance and the component assignment below is skipped, so the
            // field is left null here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = listComponent;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // An installed hot patch may take over this method.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ListComponentKeyboardListener.afterSendScrollBottom(component);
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
            // Route through the AOP proxy when Runnable hooks are enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // With sFlag 3, 3 & 2 = 2 and this branch runs. With sFlag 1 the mask gives 0 and
                // the direct call below is used. Only one of the two paths runs per call.
                DexAOPEntry.java_lang_Runnable_run_proxy(AfterSendScrollBottomRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // rethrow$ throws the caught Throwable itself, unwrapped and whether checked or not,
            // through an unchecked generic cast. This throw is never reached, but it tells the
            // compiler the block ends here.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
