/*
 * Runnable that passes a TextView and a double, both captured at construction, to
 * SquareListComponent.applyTextScale when it runs. Every method checks the static
 * changeQuickRedirect and returns without its own work when PatchProxy reports the call as
 * supported. run uses the DexAOPEntry proxy when bit 2 of DexAOPCenter.sFlag is set, and otherwise
 * calls the private body directly. __run_stub, from the stub interface, is the other way into that
 * body.
 */
package com.pelrilia.leopard.square.callbacks;

import android.widget.TextView;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.SquareListComponent;

/**
 * Runnable task that passes a TextView and a value to SquareListComponent.
 */
public final class TextViewUpdateTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Shared by all instances. When it is null, no method consults PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView textView;
    public double value;

    /**
     * Runnable task that passes a TextView and a value to SquareListComponent.
     *
     * @param textView Target TextView.
     * @param value Value applied to the TextView.
     */
    public TextViewUpdateTask(TextView textView, double value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The primitive double is boxed with Double.valueOf, because the proxy takes an Object
            // array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{textView, Double.valueOf(value)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Skipped when constructor code returned early, which leaves textView null and value at
        // 0.0.
        this.textView = textView;
        this.value = value;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The value is passed exactly as given. If the constructor returned early, 0.0 and a null
        // view are passed.
        SquareListComponent.applyTextScale(textView, value);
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
            // Route through the AOP proxy when runnable interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // For example, sFlag 10 gives 10 & 2 = 2, so this route is taken. sFlag 8 gives 0,
                // so the body runs directly below.
                DexAOPEntry.java_lang_Runnable_run_proxy(TextViewUpdateTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows unchanged. The erased cast lets checked exceptions leave run without a throws
     * clause.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
