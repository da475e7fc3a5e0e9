/*
 * Defers one call that passes the captured InputPanelComponent to
 * VoicePermissionGrantedRunnable.startAsr. Its structure matches the prepareAsr wrapper: run
 * chooses DexAOPEntry or the private body from one bit of DexAOPCenter.sFlag, and __run_stub
 * reaches the same body. Every method and the constructor first consult the static
 * changeQuickRedirect hook under their own key, and return early if PatchProxy reports the call
 * supported.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class VoiceClickSecondRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, java.lang.Runnable {

    public InputPanelComponent panel;

    public static ChangeQuickRedirect changeQuickRedirect;

    
    public VoiceClickSecondRunnable(InputPanelComponent panel) {
        super();
        if (changeQuickRedirect != null) {
            // When a ConstructorCode is returned, construction ends after afterSuper(this) and the
            // panel is not stored.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{panel});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.panel = panel;
    }

    private void __run_stub_private() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        // Passes the stored panel as-is. Nothing here checks it for null.
        com.pelrilia.leopard.chat.input.VoicePermissionGrantedRunnable.startAsr(this.panel);
    }

    @Override
    public void __run_stub() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    public void run() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            return;
        }
        // The flag is read on every run. A value of 10 gives 10 & 2 = 2 (proxy path), while 8
        // gives 8 & 2 = 0 (direct call to startAsr).
        if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(VoiceClickSecondRunnable.class, this);
        } else {
            __run_stub_private();
        }
    }
}
