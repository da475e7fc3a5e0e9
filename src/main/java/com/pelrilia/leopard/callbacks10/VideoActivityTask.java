/*
 * Defers a VideoUtil.handleVideoPath call. The constructor stores an activity, a Kotlin callback
 * and a name, and running the task passes them on in that order. Each method checks the static
 * changeQuickRedirect first and returns early when PatchProxy marks the call as supported. run
 * hands the task to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set and otherwise calls the
 * private body, which __run_stub also reaches.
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

public final class VideoActivityTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AppCompatActivity activity;
    public Function1 callback;
    public String name;

    public VideoActivityTask(AppCompatActivity activity, Function1 callback, String name) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The three values are packed in parameter order. A non-null ConstructorCode runs
            // afterSuper and leaves all three fields null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, callback, name});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.callback = callback;
        this.name = name;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Key "2" lets a redirect replace just the handleVideoPath call.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        VideoUtil.handleVideoPath(this.activity, this.callback, this.name);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // This is the stub interface's route to the private body; it checks key "1" but does not
        // test sFlag.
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
            // For example, an sFlag of 2 sends the task to the proxy, while 0 runs handleVideoPath
            // here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(VideoActivityTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // Checked and unchecked throwables both leave run without wrapping.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
