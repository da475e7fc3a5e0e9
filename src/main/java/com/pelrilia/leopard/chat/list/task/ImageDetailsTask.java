/*
 * Stores five arguments and later passes them in the same order to
 * MultiImageComponent.takePhotoWithActionNow, so a photo action can run from a queue. The
 * constructor copies the arguments into public fields unless a patch takes over construction.
 * run() checks the patch redirect and then the AOP flag before calling the private body.
 * __run_stub calls the body without the flag check. The body can itself be replaced by a patch
 * under its own key.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.MultiImageComponent;

public final class ImageDetailsTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public MultiImageComponent imageComponent;
    public String title;
    public boolean flag;
    public String content;
    public boolean enabled;

    public ImageDetailsTask(MultiImageComponent imageComponent, String title, boolean flag, String content, boolean enabled) {
        // A hot patch may take over the constructor
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{imageComponent, title, Boolean.valueOf(flag), content, Boolean.valueOf(enabled)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // These fields are public and not final, so a caller can change them before the task runs;
        // the body reads them only at run time.
        this.imageComponent = imageComponent;
        this.title = title;
        this.flag = flag;
        this.content = content;
        this.enabled = enabled;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Argument order must match the target's signature: component, title, flag, content,
        // enabled.
        MultiImageComponent.takePhotoWithActionNow(this.imageComponent, this.title, this.flag, this.content, this.enabled);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(ImageDetailsTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Always throws. It returns a RuntimeException only so the catch block can end in a throw
     * statement, and no checked exception has to be declared.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
