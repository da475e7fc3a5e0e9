/*
 * Defers one call that passes the captured InputPanelComponent to
 * VoicePermissionGrantedRunnable.prepareAsr. run either sends the call through DexAOPEntry or runs
 * the private body directly, based on a bit of DexAOPCenter.sFlag. __run_stub offers the same body
 * through the stub interface. The constructor and each method check the static changeQuickRedirect
 * hook first under keys "0" to "3", and stop when PatchProxy reports the call supported.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class VoiceClickFirstRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, java.lang.Runnable {

    public InputPanelComponent panel;

    public static ChangeQuickRedirect changeQuickRedirect;

    
    public VoiceClickFirstRunnable(InputPanelComponent panel) {
        super();
        if (changeQuickRedirect != null) {
            // A returned ConstructorCode runs afterSuper(this) and skips storing the panel.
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
        com.pelrilia.leopard.chat.input.VoicePermissionGrantedRunnable.prepareAsr(this.panel);
    }

    @Override
    public void __run_stub() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        // Enters the private body, which checks the hook again under its own key "2" before
        // calling prepareAsr.
        __run_stub_private();
    }

    public void run() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            return;
        }
        // For sFlag 3, 3 & 2 = 2, so DexAOPEntry receives the call with this class. For sFlag 1,
        // the result is 0 and prepareAsr runs through the private body.
        if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(VoiceClickFirstRunnable.class, this);
        } else {
            __run_stub_private();
        }
    }
}
