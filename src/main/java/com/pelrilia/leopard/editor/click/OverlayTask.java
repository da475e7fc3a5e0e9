/*
 * Runnable that carries a component, a label and a position, and forwards all three to
 * EditorOverlayListComponent.postRetryWarmupDispatch when it runs. Each method first consults the
 * static changeQuickRedirect, skipping its body when PatchProxy reports support. run then either
 * hands itself to DexAOPEntry, when bit value 2 of DexAOPCenter.sFlag is set, or calls the private
 * body directly.
 */
package com.pelrilia.leopard.editor.click;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.mycreation.component.EditorOverlayListComponent;

/** 转交 EditorOverlayListComponent 执行的任务 */
public final class OverlayTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public EditorOverlayListComponent component;
    public String label;
    /**
     * Kept as a primitive int; it is boxed only for the constructor proxy below.
     */
    public int position;

    public OverlayTask(EditorOverlayListComponent component, String label, int position) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The proxy takes an Object array, so position is boxed with Integer.valueOf; the
            // values go in the constructor's parameter order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, label, Integer.valueOf(position)});
            if (code != null) {
                code.afterSuper(this);
                // Returning here leaves component, label and position unassigned by this
                // constructor.
                return;
            }
        }
        this.component = component;
        this.label = label;
        this.position = position;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // All three public fields are read at run time, so changing any of them before the task
        // runs changes the dispatch; none is checked for null.
        EditorOverlayListComponent.postRetryWarmupDispatch(component, label, position);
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
            // When the bit is set, the body is not called here and the task goes to the DexAOP
            // entry with its class.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(OverlayTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // 不声明地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T resolves to RuntimeException at the call site, so any caught Throwable, checked
        // included, leaves run as the same object.
        throw (T) thrown;
    }
}
