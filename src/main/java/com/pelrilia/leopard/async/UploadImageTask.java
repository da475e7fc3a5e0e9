/*
 * Wraps an UploadUserImageViewLayout and an ImageContent as a Runnable. The eventual work is
 * UploadUserImageViewLayout.Companion.updateUiForContent on the pair. run checks the patch
 * redirect, then, if the 2 bit of DexAOPCenter.sFlag is set, delegates to DexAOPEntry with this
 * class and instance. Otherwise it calls __run_stub_private directly. __run_stub from the stub
 * interface reaches that same private body through its own redirect check.
 */
package com.pelrilia.leopard.async;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.message.ImageContent;
import com.pelrilia.leopard.chat.widget.UploadUserImageViewLayout;

/**
 * Runnable that passes uploadLayout and imageContent to
 * UploadUserImageViewLayout.updateUiForContent.
 */
public final class UploadImageTask implements Runnable_run__stub, Runnable {
    // Patch redirect; when set, PatchProxy may handle a call instead of this class.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageContent imageContent;
    public UploadUserImageViewLayout uploadLayout;

    /**
     * Constructor order is layout then content, matching the proxy array and the call in the body.
     */
    public UploadImageTask(UploadUserImageViewLayout uploadLayout, ImageContent imageContent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{uploadLayout, imageContent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.uploadLayout = uploadLayout;
        this.imageContent = imageContent;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The body's own redirect check lets a patch replace just the update while run and
        // __run_stub stay unchanged.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Both fields are read when the task runs, not when it is built.
        UploadUserImageViewLayout.Companion.updateUiForContent(this.uploadLayout, this.imageContent);
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // With the 2 bit clear, or the flag 0, the body runs on the calling thread right here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(UploadImageTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown as is and the method
        // never returns.
        throw (T) thrown;
    }
}
