/*
 * Shows or animates an EmeraldEyesShutterTabMarsView when run. Modes 0 and 1 both bring it to the
 * front and make it visible, and any other mode calls play. run passes a hot-patch check, then
 * either the DexAOP run proxy or __run_stub_private. __run_stub is the stub-interface entry into
 * the same body.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;
import com.alipay.android.phone.lens.emerald.widgets.EmeraldEyesShutterTabMarsView;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class TabMarsShowTask implements Runnable_run__stub, Runnable {
    /**
     * Hot-patch hook for all instances. When set, a call the proxy reports as supported skips the
     * local body.
     */
    public static ChangeQuickRedirect redirect;

    public final int mode;

    public final EmeraldEyesShutterTabMarsView view;

    public TabMarsShowTask(EmeraldEyesShutterTabMarsView emeraldEyesShutterTabMarsView, int mode) {
        if (redirect != null) {
            // On the patched path slot 0 supplies mode and slot 1 the view, and afterSuper runs
            // before returning.
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{emeraldEyesShutterTabMarsView, Integer.valueOf(mode)});
            if (constructorCode != null) {
                this.mode = ((Integer) constructorCode.getFieldValue(0)).intValue();
                this.view = (EmeraldEyesShutterTabMarsView) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.view = emeraldEyesShutterTabMarsView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // Patch key "3" guards run, "2" the private body and "1" __run_stub.
            if (redirect == null || !PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                // Let the DexAOP proxy run the task when run interception is switched on
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(TabMarsShowTask.class, this);
                    return;
                }
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns. The caught throwable propagates unchanged and the throw
            // only satisfies the compiler.
            throw sneakyThrow(throwable);
        }
    }

    private final void __run_stub_private() {
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            switch (this.mode) {
                case 0:
                    // bringToFront moves the view to the end of its parent's drawing order, so
                    // once visible it draws over its siblings.
                    this.view.bringToFront();
                    this.view.setVisibility(View.VISIBLE);
                    return;
                // Mode 1 runs exactly the same steps as mode 0.
                case 1:
                    this.view.bringToFront();
                    this.view.setVisibility(View.VISIBLE);
                    return;
                default:
                    int noState = EmeraldEyesShutterTabMarsView.NO_STATE;
                    // Every mode other than 0 and 1 lands here, negative values included, and
                    // visibility is left as it was.
                    this.view.play();
                    return;
            }
        }
    }

    @Override
    public final void __run_stub() {
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
