/*
 * Passes keyboard panel events from EmeraldEyesInputPanelContainer on to an
 * ImaginationModeContainer. Typed text and the text the panel opens with both go through
 * onInputChanged into container.updateInput. Hiding the keyboard posts a CardPostRunnable, built
 * with 20 and this listener, through container.post. onSendText has no effect beyond the
 * PatchProxy call.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.EmeraldEyesInputPanelContainer;
import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationModeContainer;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import java.util.HashMap;

public final class ImaginationKeyboardListener implements EmeraldEyesInputPanelContainer.KeyboardListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImaginationModeContainer container;

    public ImaginationKeyboardListener(ImaginationModeContainer container) {
        // When PatchProxy returns a ConstructorCode, the constructor returns before container is
        // assigned below.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{container});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.container = container;
    }

    @Override
    public final void onSendText(String prompt) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The proxy result is not checked and no body follows, so sending text changes nothing
            // here.
            PatchProxy.proxy(prompt, this, redirect, "1", String.class, void.class);
        }
    }

    @Override
    public final void onVisibilityChanged(boolean visible, HashMap hashMap) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] os = new Object[5];
                os[0] = visible;
                os[2] = boolean.class;
                os[1] = hashMap;
                os[3] = HashMap.class;
                os[4] = void.class;
                if (PatchProxy.proxy(os, this, redirect, "2").isSupported) {
                    return;
                }
            }
            // Only the hide event does work; showing the keyboard is ignored.
            if (!visible) {
                CardPostRunnable runnable = new CardPostRunnable(20, this);
                // DexAOPEntry is told about the new Runnable before it is posted.
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                this.container.post(runnable);
            }
        } catch (Throwable undeclared$) {
            // Rethrows the original Throwable unchanged, including checked ones, through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void onInputChanged(String prompt) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(prompt, this, redirect, "3", String.class, void.class).isSupported) {
            return;
        }
        ImaginationModeContainer container = this.container;
        // The text is paired with the container's own inputTarget, read at the moment of the call.
        container.updateInput(container.inputTarget, prompt);
    }

    /** The text the panel opens with is the prompt being edited: it goes to the container like typed text. */
    @Override
    public final void onKeyboardShowWithText(String currentText) {
        // Going through onInputChanged means a PatchProxy override under key "3" also covers this
        // path.
        onInputChanged(currentText);
    }

    /**
     * Throws thrown as it is. The unchecked cast to T lets a checked Throwable leave without a
     * throws clause, and the RuntimeException return type lets callers write throw rethrow$(...)
     * so the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
