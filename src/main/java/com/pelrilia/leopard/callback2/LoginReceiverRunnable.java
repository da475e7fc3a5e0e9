/*
 * Defers a call to InputPanelLoginReceiver.openCameraAfterLogin with one captured panel. The task
 * is entered through run() or __run_stub; both check the patch proxy first, under distinct keys.
 * run() then sends the task to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, and otherwise
 * calls __run_stub_private directly. The private body checks the proxy once more before making the
 * call.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;
import com.pelrilia.leopard.chat.input.InputPanelLoginReceiver;

/**
 * Task that calls InputPanelLoginReceiver.openCameraAfterLogin for the panel captured
 * here.
 */
public final class LoginReceiverRunnable implements Runnable_run__stub, Runnable {
    // Set by the hot-patch framework; when present, calls may be redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    public InputPanelComponent panel;

    public LoginReceiverRunnable(InputPanelComponent inputPanelComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The panel is wrapped in an Object array for the proxy; a non-null result skips the
            // assignment below, leaving panel null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{inputPanelComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.panel = inputPanelComponent;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If the patch reports the call as supported, openCameraAfterLogin is not reached.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        InputPanelLoginReceiver.openCameraAfterLogin(this.panel);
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
            // With bit 2 clear, for example sFlag 0, the body runs on this thread right away; with
            // it set, the AOP entry receives the class and this instance.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LoginReceiverRunnable.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable thrown) {
            // Rethrows the caught Throwable as is, with no wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
