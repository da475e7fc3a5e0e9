/*
 * Runnable that, on run, calls onUploadFailedUi on the captured UploadUserImageViewLayout with the
 * captured UserImageItem. run checks the patch redirect first. It then gives itself to DexAOPEntry
 * when the 2 bit of DexAOPCenter.sFlag is set, or otherwise runs __run_stub_private directly.
 * __run_stub is the stub interface's path into the same body.
 */
package com.pelrilia.leopard.async;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.UserImageItem;
import com.pelrilia.leopard.chat.widget.UploadUserImageViewLayout;

public final class UploadUserImageTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public UploadUserImageViewLayout uploadLayout;
    public UserImageItem userImageItem;

    public UploadUserImageTask(UploadUserImageViewLayout uploadLayout, UserImageItem userImageItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{uploadLayout, userImageItem});
            if (code != null) {
                code.afterSuper(this);
                // After a patched constructor, both fields are null.
                return;
            }
        }
        this.uploadLayout = uploadLayout;
        this.userImageItem = userImageItem;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // This is an instance call rather than a static forward, so a null uploadLayout throws
        // NullPointerException, which run passes on through rethrow$.
        uploadLayout.onUploadFailedUi(userImageItem);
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
            // With the 2 bit set, run returns after the proxy call and does not call the body
            // itself.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(UploadUserImageTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased and never checks, so the given throwable is thrown unchanged; no
        // RuntimeException is ever returned.
        throw (T) thrown;
    }
}
