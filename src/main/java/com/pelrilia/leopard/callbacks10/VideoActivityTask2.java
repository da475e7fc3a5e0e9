/*
 * Runnable that calls VideoUtil.runVideoTask with an AppCompatActivity, a boolean and a Kotlin
 * Function1, all captured at construction. The values are read from the fields when the task runs,
 * not when it is built. run first lets a set patch redirect handle the call. It then defers to
 * DexAOPEntry's Runnable proxy if bit 2 of DexAOPCenter.sFlag is set, and otherwise calls the
 * private body. __run_stub calls that body after only the patch check.
 */
package com.pelrilia.leopard.callbacks10;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity;
import com.pelrilia.leopard.utils.VideoUtil;

import kotlin.jvm.functions.Function1;

public final class VideoActivityTask2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Patch redirect; when set, a patch may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    public AppCompatActivity activity;
    /**
     * Forwarded as the second argument of runVideoTask. This class does not branch on it.
     */
    public boolean enabled;
    /**
     * Passed to runVideoTask uninvoked. Whether and when it is called is decided there.
     */
    public Function1 callback;

    public VideoActivityTask2(AppCompatActivity activity, boolean enabled, Function1 callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The boolean is boxed so that the three arguments fit one Object array in declaration
            // order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, Boolean.valueOf(enabled), callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.enabled = enabled;
        this.callback = callback;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The argument order matches the constructor order: activity, enabled, then callback.
        VideoUtil.runVideoTask(this.activity, this.enabled, this.callback);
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
            // When the bit is set, the proxy receives this instance and the class, and the body is
            // not called from here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(VideoActivityTask2.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // The original throwable leaves run unwrapped, so callers see the exception type that
            // runVideoTask threw.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
