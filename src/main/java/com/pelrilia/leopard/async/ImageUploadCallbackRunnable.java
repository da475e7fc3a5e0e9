/*
 * Carries an APImageUploadRsp and its UploadUserImageViewLayout into
 * InitImageUploadCallback.dispatchUploadSuccess, packaged as a Runnable so the dispatch runs later
 * on whatever thread executes it. run() checks the patch, then either delegates to the DexAOPEntry
 * run proxy when bit 2 of DexAOPCenter.sFlag is set or calls __run_stub_private, which checks the
 * patch again before dispatching.
 */
package com.pelrilia.leopard.async;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageUploadRsp;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.InitImageUploadCallback;
import com.pelrilia.leopard.chat.widget.UploadUserImageViewLayout;

public final class ImageUploadCallbackRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // When set, calls may be handled by the patch instead of the code below.
    public static ChangeQuickRedirect changeQuickRedirect;

    public UploadUserImageViewLayout layout;

    /**
     * Held by reference from construction until run(); this class makes no copy, so changes made
     * to the object meanwhile are what gets dispatched.
     */
    public APImageUploadRsp uploadResponse;

    public ImageUploadCallbackRunnable(UploadUserImageViewLayout layout, APImageUploadRsp uploadResponse) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{layout, uploadResponse});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.layout = layout;
        // Both assignments are skipped when the patch supplies constructor code, leaving the
        // dispatch with null arguments.
        this.uploadResponse = uploadResponse;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        InitImageUploadCallback.dispatchUploadSuccess(this.layout, this.uploadResponse);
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
            // Each entry point checks the patch on its own, so a patch can replace run() alone
            // while leaving __run_stub intact.
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when it is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ImageUploadCallbackRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Rethrowing keeps the original throwable type, so callers see the failure itself
            // rather than a wrapper.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
