/*
 * Defers one call to InputPanelMiuiLineHeightFixer.applyWhenReadyStart with a View and a
 * CustomEditText captured together at construction. run picks between DexAOPEntry and the private
 * body by one bit of DexAOPCenter.sFlag, and __run_stub reaches the same body through the stub
 * interface. The constructor and every method first consult the static changeQuickRedirect hook,
 * under keys "0" to "3", and return early when PatchProxy reports the call supported.
 */
package com.pelrilia.leopard.callback2;

import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.view.CustomEditText;

public final class LineHeightBindRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, java.lang.Runnable {

    public CustomEditText editText;

    public View view;

    public static ChangeQuickRedirect changeQuickRedirect;

    
    public LineHeightBindRunnable(View view, CustomEditText editText) {
        super();
        if (changeQuickRedirect != null) {
            // Arguments are offered to the hook in constructor order, view then editText. When a
            // ConstructorCode is returned, neither field is assigned here.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{view, editText});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.view = view;
        this.editText = editText;
    }

    private void __run_stub_private() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        // The captured pair is passed in the same order the constructor received it, view first
        // and editText second.
        com.pelrilia.leopard.chat.input.InputPanelMiuiLineHeightFixer.applyWhenReadyStart(this.view, this.editText);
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
        // For sFlag 2, 2 & 2 = 2, so the call is handed to DexAOPEntry with this class. For sFlag
        // 0, the private body runs directly.
        if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(LineHeightBindRunnable.class, this);
        } else {
            __run_stub_private();
        }
    }
}
