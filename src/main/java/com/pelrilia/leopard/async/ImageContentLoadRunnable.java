/*
 * Defers LoadImageCallback.Companion.applyContainerSize for a captured UploadUserImageViewLayout
 * and ImageContent pair behind a Runnable. run() gives an installed patch the first chance to
 * handle the call, then routes through the DexAOPEntry run proxy when bit 2 of DexAOPCenter.sFlag
 * is set, and otherwise runs __run_stub_private itself. __run_stub implements the stub interface
 * and leads to the same private body, and each step rechecks the patch.
 */
package com.pelrilia.leopard.async;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.message.ImageContent;
import com.pelrilia.leopard.chat.widget.UploadUserImageViewLayout;
import com.pelrilia.leopard.chat.widget.LoadImageCallback;

public final class ImageContentLoadRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // When set, calls may be handled by the patch instead of the code below.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both fields are read only when the task runs, so reassigning them before then changes what
     * applyContainerSize receives.
     */
    public ImageContent content;

    public UploadUserImageViewLayout layout;

    public ImageContentLoadRunnable(UploadUserImageViewLayout layout, ImageContent content) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{layout, content});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Layout and content are independent; both stay null if the patch's constructor code
        // returns first.
        this.layout = layout;
        this.content = content;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Arguments go in the order layout, content, matching the constructor.
        LoadImageCallback.Companion.applyContainerSize(this.layout, this.content);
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
            // Route through the AOP proxy when it is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ImageContentLoadRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
