/*
 * Defers one call to InputPanelMiuiLineHeightFixer.applyWhenReadyAt with a View, a CustomEditText
 * and an int height, all fixed at construction. run chooses the DexAOPEntry route or the private
 * body from one bit of DexAOPCenter.sFlag, and __run_stub reaches the same body through the stub
 * interface. Like the other methods, the constructor checks the static changeQuickRedirect hook
 * first and may return early through PatchProxy.
 */
package com.pelrilia.leopard.callback2;

import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.view.CustomEditText;

public final class LineHeightFixRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, java.lang.Runnable {

    public CustomEditText editText;

    public View view;

    /**
     * Value copied at construction and passed unchanged on every run. The constructor applies no
     * range check.
     */
    public int height;

    public static ChangeQuickRedirect changeQuickRedirect;

    
    public LineHeightFixRunnable(View view, CustomEditText editText, int height) {
        super();
        if (changeQuickRedirect != null) {
            // The height is boxed with Integer.valueOf because the hook takes its arguments as an
            // Object array. A returned ConstructorCode skips all three field assignments.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{view, editText, Integer.valueOf(height)});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.view = view;
        this.editText = editText;
        this.height = height;
    }

    private void __run_stub_private() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        com.pelrilia.leopard.chat.input.InputPanelMiuiLineHeightFixer.applyWhenReadyAt(this.view, this.editText, this.height);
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
        // For sFlag 7, 7 & 2 = 2, so DexAOPEntry takes the call. For sFlag 5, 5 & 2 = 0, so the
        // stored values go straight to applyWhenReadyAt.
        if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(LineHeightFixRunnable.class, this);
        } else {
            __run_stub_private();
        }
    }
}
