/*
 * Wraps a bitmap save as a Runnable. The constructor captures the bitmap, target file, loading
 * widget, Kotlin callback and context, and running the task passes all five unchanged to
 * ImageUtils.saveBitmapToFile. Every method first checks the static changeQuickRedirect and
 * returns early when PatchProxy marks the call as supported. run either hands the task to
 * DexAOPEntry or calls the private body itself, and __run_stub reaches that same body through the
 * stub interface.
 */
package com.pelrilia.leopard.callbacks10;

import android.content.Context;
import android.graphics.Bitmap;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.Loading;
import com.pelrilia.leopard.utils.ImageUtils;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class BitmapSaveTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Shared by all instances; while it is null, every method here runs its plain body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Bitmap bitmap;
    public File file;
    public Loading loading;
    public Function1 callback;
    public Context context;

    public BitmapSaveTask(Bitmap bitmap, File file, Loading loading, Function1 callback, Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When the proxy returns a ConstructorCode, afterSuper runs on this instance and the five
        // assignments below are skipped, so the fields stay null.
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{bitmap, file, loading, callback, context});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.bitmap = bitmap;
        this.file = file;
        this.loading = loading;
        this.callback = callback;
        this.context = context;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Key "2" guards the save step on its own, so a redirect can replace just this step while
        // run and __run_stub keep their plain paths.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ImageUtils.saveBitmapToFile(this.bitmap, this.file, this.loading, this.callback, this.context);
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
            // Bit value 2 of sFlag picks the path. With sFlag 3, 3 & 2 = 2 and the task goes to
            // the DexAOP proxy; with sFlag 1, 1 & 2 = 0 and the save runs here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(BitmapSaveTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // rethrow never returns, so the throw keyword just marks this branch as ending.
            // Checked exceptions leave run without being wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
