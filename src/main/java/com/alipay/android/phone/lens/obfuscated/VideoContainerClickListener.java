/*
 * Click listener that holds an EmeraldEyesVideoContainer and a mode fixed at construction. onClick
 * sends the click to DexAOPEntry's onClick proxy unless a hot patch handles it. __onClick_stub is
 * the stub-interface entry into the private body. Each of these levels has its own patch key.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;

import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoContainer;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class VideoContainerClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Hot-patch hook shared by every instance. While it is null the local bodies run. Once it is
     * set, a proxy result reporting isSupported skips them.
     */
    public static ChangeQuickRedirect redirect;

    public final int mode;

    public final EmeraldEyesVideoContainer container;

    public VideoContainerClickListener(EmeraldEyesVideoContainer emeraldEyesVideoContainer, int mode) {
        if (redirect != null) {
            // When a patch returns ConstructorCode, slot 0 supplies mode and slot 1 the container,
            // and afterSuper runs in place of the normal assignments.
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{emeraldEyesVideoContainer, Integer.valueOf(mode)});
            if (constructorCode != null) {
                this.mode = ((Integer) constructorCode.getFieldValue(0)).intValue();
                this.container = (EmeraldEyesVideoContainer) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.container = emeraldEyesVideoContainer;
    }

    private final void __onClick_stub_private(View view) {
        // Patch key "2" guards the private body, "1" guards __onClick_stub and "3" guards onClick.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        EmeraldEyesVideoContainer emeraldEyesVideoContainer = this.container;
        if (this.mode != 0) {
            boolean debug = EmeraldEyesVideoContainer.debuggable;
            emeraldEyesVideoContainer.getClass();
            throw null;
        }
        boolean debug = EmeraldEyesVideoContainer.debuggable;
        emeraldEyesVideoContainer.getClass();
        throw null;
    }

    @Override
    public final void __onClick_stub(View view) {
        if (redirect == null || !PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            __onClick_stub_private(view);
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // No flag is tested here, so every click a patch does not take reaches the proxy with
            // this listener and the clicked view.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(VideoContainerClickListener.class, this, view);
        } catch (Throwable throwable) {
            // sneakyThrow never returns. The throw keyword only satisfies the compiler, and the
            // original throwable propagates unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
