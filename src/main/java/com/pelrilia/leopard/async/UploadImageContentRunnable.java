/*
 * Runnable that, when run, passes the captured upload layout and image content to
 * UploadUserImageViewLayout.updateContainerSizeFromContent. Both values are fixed at construction,
 * so a later change to the layout's content does not reach a queued instance. run checks the
 * hot-patch redirect, then hands off to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set or
 * calls the private body directly. __run_stub reaches the same body, and any patch reporting
 * isSupported ends the call early.
 */
package com.pelrilia.leopard.async;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.message.ImageContent;
import com.pelrilia.leopard.chat.widget.UploadUserImageViewLayout;

public final class UploadImageContentRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * First argument to updateContainerSizeFromContent; null if a patched constructor returned
     * early.
     */
    public UploadUserImageViewLayout uploadLayout;
    /**
     * Content whose values the container size is updated from, captured when the task is created.
     */
    public ImageContent content;

    public UploadImageContentRunnable(UploadUserImageViewLayout uploadLayout, ImageContent content) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Both arguments go to the patch in constructor order; if constructor code comes back,
            // neither field is assigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{uploadLayout, content});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.uploadLayout = uploadLayout;
        this.content = content;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Arguments go in the same order the constructor captured them.
        UploadUserImageViewLayout.updateContainerSizeFromContent(uploadLayout, content);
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
            // Bit 2 of sFlag chooses the proxy path; for example, sFlag 2 takes it and sFlag 0
            // does not.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(UploadImageContentRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Any Throwable is rethrown unchanged, without wrapping.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
