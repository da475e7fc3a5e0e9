/*
 * Runnable that, when run, hands a stored editor and string to
 * LensEditorComponent.setInputTextOnUi. run() lets an installed patchRedirect take the call under
 * id 3. Then, if bit 2 of DexAOPCenter.sFlag is set, it routes through DexAOPEntry with this
 * runnable; otherwise it calls __run_stub_private directly. __run_stub, the stub-interface entry,
 * checks id 1 before reaching the same private method, which checks id 2.
 */
package com.pelrilia.leopard.callbacks9;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.lens.LensEditorComponent;

public final class TextRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public LensEditorComponent editor;
    public String text;

    public TextRunnable(LensEditorComponent editor, String text) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{editor, text});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.editor = editor;
        // The string is stored as given, null included, and is only used when run() reaches the
        // private method.
        this.text = text;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            LensEditorComponent.setInputTextOnUi(editor, text);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            this.__run_stub_private();
        }
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
                return;
            }
            // For example, sFlag 2 takes the DexAOPEntry path, while sFlag 1 calls the private
            // method straight away and bypasses the id-1 check in __run_stub.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(TextRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Any throwable from the redirect, DexAOPEntry or the text call propagates without
            // wrapping.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
