/*
 * Defers MultiImageComponent.selectPictureWithParamNow for an int index, one MultiImageComponent
 * and a HashMap of extras until this Runnable is executed. run consults the quickRedirect hook,
 * then either hands itself to DexAOP or calls the private body, and __run_stub calls that body
 * directly. The constructor and the three methods use their own PatchProxy ids, "0" through "3",
 * so each can be redirected separately.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.MultiImageComponent;

import java.util.HashMap;

public final class MultiImageLoadTask implements Runnable_run__stub, Runnable {

    public static ChangeQuickRedirect quickRedirect;
    public MultiImageComponent component;
    /**
     * The map is kept by reference, so changes made to it after construction are seen when the
     * task runs.
     */
    public HashMap extras;
    /**
     * Passed first, ahead of the component and the extras, in the selectPictureWithParamNow call.
     */
    public int index;

    public MultiImageLoadTask(int index, MultiImageComponent multiImageComponent, HashMap hashMap) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            // The index is boxed with Integer.valueOf, because the redirect receives its arguments
            // as an Object array.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{Integer.valueOf(index), multiImageComponent, hashMap});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.index = index;
        this.component = multiImageComponent;
        this.extras = hashMap;
    }

    /**
     * Common end of both paths; the three stored values are forwarded in constructor order, so a
     * redirected constructor would pass 0, null and null.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            MultiImageComponent.selectPictureWithParamNow(this.index, this.component, this.extras);
        }
    }

    /**
     * Interface route from Runnable_run__stub that reaches the body without run's DexAOP flag
     * check.
     */
    @Override
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            // Hand the call to DexAOP while its Runnable hook is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(MultiImageLoadTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // rethrow never returns, so this throw only ends the branch; the caught throwable
            // propagates unwrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the caller and the cast is erased, so checked
        // exceptions pass undeclared.
        throw (T) thrown;
    }
}
