/*
 * Runnable that carries a context, an image Uri, a long timestamp and a Function1 callback, and on
 * run calls ScreenUtils.checkImagePreparedTimed with exactly those values. run picks the
 * DexAOPEntry run proxy when the bit with value 2 in DexAOPCenter.sFlag is set and otherwise calls
 * __run_stub_private directly; __run_stub is the separate stub entry into the same body. The
 * constructor and each of these methods first ask the static changeRedirect and return early when
 * it supports the call.
 */
package com.pelrilia.leopard.callbacks10;

import android.content.Context;
import android.net.Uri;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.utils.ScreenUtils;

import kotlin.jvm.functions.Function1;

public final class ScreenUtilsTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeRedirect;
    public Function1 callback;
    public Context context;
    /**
     * Stored as given and not compared against any clock here; its meaning is left to
     * checkImagePreparedTimed.
     */
    public long timestamp;
    public Uri uri;

    public ScreenUtilsTask(Context context, Uri uri, long timestamp, Function1 callback) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            // The long is boxed with Long.valueOf because the redirect takes constructor arguments
            // as an Object array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, uri, Long.valueOf(timestamp), callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.context = context;
        this.uri = uri;
        this.timestamp = timestamp;
        this.callback = callback;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ScreenUtils.checkImagePreparedTimed(this.context, this.uri, this.timestamp, this.callback);
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when run hooks are enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ScreenUtilsTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable error) {
            // Any throwable, checked or not, leaves run as the same object, since the erased cast
            // in rethrow cannot fail.
            throw rethrow(error);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
