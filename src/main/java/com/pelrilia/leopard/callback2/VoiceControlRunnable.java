/*
 * Runnable that carries the text, control and flag captured at construction and passes them to
 * VoiceResultObserver.runResultUpdated when run. run asks PatchProxy first, then hands itself to
 * DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set and otherwise runs the private body on the
 * calling thread. __run_stub also reaches that body, and any Throwable is rethrown unwrapped.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelControlImpl;
import com.pelrilia.leopard.chat.input.VoiceResultObserver;

/**
 * Runnable that carries the text, control and flag captured at construction to
 * VoiceResultObserver.runResultUpdated.
 */
public final class VoiceControlRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These three fields are set once in the constructor and read together only in the private
     * body.
     */
    public InputPanelControlImpl panelControl;
    public String voiceText;
    public boolean voiceFlag;

    public VoiceControlRunnable(String voiceText, InputPanelControlImpl panelControl, boolean voiceFlag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // voiceFlag is boxed with Boolean.valueOf because PatchProxy takes its arguments as an
            // Object array, in the same order as the parameters.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{voiceText, panelControl, Boolean.valueOf(voiceFlag)});
            if (code != null) {
                // A non-null ConstructorCode runs afterSuper(this) and skips the three assignments
                // below.
                code.afterSuper(this);
                return;
            }
        }
        this.voiceText = voiceText;
        this.panelControl = panelControl;
        this.voiceFlag = voiceFlag;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The arguments go out in the constructor order: text, control, flag.
        VoiceResultObserver.runResultUpdated(this.voiceText, this.panelControl, this.voiceFlag);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // Stub entry point to the same body.
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Bit 2 of DexAOPCenter.sFlag picks between the DexAOP proxy and a direct call of the
            // body.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(VoiceControlRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Checked throwables from the proxy or the observer leave run unwrapped.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked cast to T, inferred as RuntimeException, lets any Throwable escape without
     * wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
