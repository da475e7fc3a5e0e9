/*
 * Defers MultiImageComponent.takePhotoNow on one stored component, so taking a photo can be queued
 * as a Runnable. Like the other tasks, each method first checks the static patch redirect under
 * its own key. run() also sends the task to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set,
 * and otherwise calls the private body. __run_stub reaches the body without that check.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.MultiImageComponent;

public final class TakePhotoTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Set by the constructor and read when the task runs.
     */
    public MultiImageComponent imageComponent;

    public TakePhotoTask(MultiImageComponent imageComponent) {
        // A hot patch may take over the constructor
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // The component is passed to the patch as the only element of the argument array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{imageComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.imageComponent = imageComponent;
    }

    /**
     * The only place that calls takePhotoNow, so a patch on key "2" covers both run paths.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        MultiImageComponent.takePhotoNow(this.imageComponent);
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
                // Sent here only when bit 2 is set; with sFlag 0 the body runs inline below.
                DexAOPEntry.java_lang_Runnable_run_proxy(TakePhotoTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Errors and checked exceptions are both rethrown as the same object.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
