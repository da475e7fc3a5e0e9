/*
 * Positions the input panel's translateView vertically from offsets held on the panel container,
 * picking the expanded or collapsed position by offsetMode. The container is fetched from
 * holder.panelContainer each time the body runs, so the offsets current at run time are used, not
 * those at construction. run() and __run_stub() reach the same body after the patch-redirect
 * check, with run() able to defer to the DexAOP proxy.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.EmeraldEyesInputPanelContainer;
import com.alipay.android.phone.lens.emerald.InputPanelKeyboardListener;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

/**
 * 按指定模式设置输入面板的纵向位移
 */
public final class InputPanelOffsetRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /** 热修复补丁重定向入口 */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 0 selects the expanded position; every other value selects the collapsed one.
     */
    public final int offsetMode;
    public final InputPanelKeyboardListener holder;
    
    public InputPanelOffsetRunnable(InputPanelKeyboardListener holder, int offsetMode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When a patch redirect yields a ConstructorCode, offsetMode and holder come from its
            // field values instead of the arguments.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{holder, Integer.valueOf(offsetMode)});
            if (code != null) {
                this.offsetMode = (Integer) code.getFieldValue(0);
                this.holder = (InputPanelKeyboardListener) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.offsetMode = offsetMode;
        this.holder = holder;
    }
    
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Collapsed position is collapsedOffset minus extraOffset, e.g. 100 and 20 give
        // translationY 80.
        if (offsetMode != 0) {
            EmeraldEyesInputPanelContainer panelContainer = holder.panelContainer;
            panelContainer.translateView.setTranslationY(panelContainer.collapsedOffset - panelContainer.extraOffset);
            return;
        }
        EmeraldEyesInputPanelContainer panelContainer = holder.panelContainer;
        // Expanded position moves the view up: expandedOffset 300 and extraOffset 20 give
        // translationY -320.
        panelContainer.translateView.setTranslationY(-panelContainer.expandedOffset - panelContainer.extraOffset);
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
            // DexAOP 开启时交由代理执行
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(InputPanelOffsetRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows the caught Throwable without wrapping, checked or not.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
