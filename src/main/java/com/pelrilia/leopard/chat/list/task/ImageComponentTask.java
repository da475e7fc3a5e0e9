/*
 * Wraps MultiImageComponent.switchInputToPictureAfterCapture for one image component in a
 * Runnable. run() is the usual entry. It gives the static patch redirect first refusal under key
 * "3", then either passes the task to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set or runs
 * the private body itself. __run_stub checks key "1" and goes straight to the same body, which
 * checks key "2" before making the call.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.MultiImageComponent;

public final class ImageComponentTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public MultiImageComponent imageComponent;

    public ImageComponentTask(MultiImageComponent imageComponent) {
        // A hot patch may take over the constructor
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // The component is boxed into an Object array so the patch sees the same argument the
            // constructor got.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{imageComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.imageComponent = imageComponent;
    }

    /**
     * Both run paths end here, so a patch on key "2" covers them both, while keys "1" and "3"
     * cover only their own caller.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        MultiImageComponent.switchInputToPictureAfterCapture(this.imageComponent);
    }

    /**
     * Unlike run(), this path never reads the AOP flag.
     */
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
                DexAOPEntry.java_lang_Runnable_run_proxy(ImageComponentTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Every Throwable from the redirect, the AOP proxy or the body is rethrown as the same
            // object, not wrapped, which run() cannot otherwise do for checked exceptions.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
