/*
 * Applies a string to a FunFactNotepadView when the Runnable runs, through one of two static
 * helpers of that view chosen by the mode given at construction. The private body, __run_stub and
 * run each check the static changeQuickRedirect and skip their work when PatchProxy reports
 * isSupported. If not skipped, run hands itself to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is
 * set, or otherwise calls the body directly.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactNotepadView;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class NotepadActionRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 0 selects applyText; any other value, positive or negative, selects applyAlternateText.
     */
    public final int mode;
    public final FunFactNotepadView notepad;
    public final String text;

    public NotepadActionRunnable(FunFactNotepadView notepadView, String text, int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{notepadView, text, Integer.valueOf(mode)});
            if (constructorCode != null) {
                // A patched constructor supplies the fields by index: 0 for mode, 1 for notepad, 2
                // for text.
                this.mode = (Integer) constructorCode.getFieldValue(0);
                this.notepad = (FunFactNotepadView) constructorCode.getFieldValue(1);
                this.text = (String) constructorCode.getFieldValue(2);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.notepad = notepadView;
        this.text = text;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Example: mode 1 or mode -1 takes this branch and returns before applyText.
        if (this.mode != 0) {
            FunFactNotepadView.applyAlternateText(this.notepad, this.text);
            return;
        }
        FunFactNotepadView.applyText(this.notepad, this.text);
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
            // When the bit is set, the handoff replaces the direct call, and the body is not run
            // from here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(NotepadActionRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
