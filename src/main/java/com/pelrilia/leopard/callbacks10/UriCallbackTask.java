/*
 * Defers handing a URI to a Kotlin callback. The constructor stores the callback and URI, and
 * running the task passes them to ImageUtils.deliverUri. Each method checks the static
 * changeQuickRedirect first and returns early when PatchProxy marks the call as supported. run
 * routes through DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set; otherwise it calls the
 * private body.
 */
package com.pelrilia.leopard.callbacks10;

import android.net.Uri;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.utils.ImageUtils;

import kotlin.jvm.functions.Function1;

public final class UriCallbackTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Function1 callback;
    public Uri uri;

    public UriCallbackTask(Function1 callback, Uri uri) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A returned ConstructorCode makes afterSuper do the setup, and callback and uri stay
            // null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{callback, uri});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.callback = callback;
        this.uri = uri;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Key "2" guards only the deliverUri call, separately from the two entry points.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ImageUtils.deliverUri(this.callback, this.uri);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The stub interface's entry reaches the private body without the sFlag test.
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
            // Example: with sFlag 6, 6 & 2 = 2 and the proxy receives the task; with sFlag 4, 4 &
            // 2 = 0 and deliverUri runs here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(UriCallbackTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // rethrow never returns; throw here only ends the branch for the compiler.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
