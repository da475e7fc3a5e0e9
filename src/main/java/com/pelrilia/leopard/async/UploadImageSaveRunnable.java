/*
 * Holds a layout and an ImageContent until run, then passes both to onTextUploadSuccessUi on
 * UploadUserImageViewLayout's Companion. When the 2 bit of DexAOPCenter.sFlag is set, run goes
 * through DexAOPEntry's run proxy. Without it, run calls __run_stub_private directly, and
 * __run_stub reaches the same method. Each method's changeQuickRedirect guard can end it before
 * its body.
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
 * Runnable that passes uploadLayout and image, in that order, to UploadUserImageViewLayout's
 * onTextUploadSuccessUi.
 */
public final class UploadImageSaveRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both fields are read when run fires, so if these public fields are reassigned after
     * construction, the newer values are the ones passed.
     */
    public ImageContent image;
    public UploadUserImageViewLayout uploadLayout;

    public UploadImageSaveRunnable(UploadUserImageViewLayout uploadLayout, ImageContent image) {
        super();

        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Both arguments go to the proxy in constructor order, and a returned ConstructorCode
            // means neither field is assigned here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{uploadLayout, image});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.uploadLayout = uploadLayout;
        this.image = image;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        UploadUserImageViewLayout.Companion.onTextUploadSuccessUi(this.uploadLayout, this.image);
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
            // sFlag 3 masks to 2 and uses the proxy, while sFlag 1 masks to 0 and runs the body.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(UploadImageSaveRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // The caught throwable is re-raised as the same object rather than wrapped, so callers
            // see its original type.
            throw rethrow(throwable);
        }
    }

    // Rethrows the given throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
