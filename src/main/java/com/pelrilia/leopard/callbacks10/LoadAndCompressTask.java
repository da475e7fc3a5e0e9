/*
 * Holds an image view, a source bitmap, a load callback, a file and an output bitmap, and hands
 * all five in that order to LoadAndCompressListener.deliverBitmapWithFile when run. run checks
 * PatchProxy, then either passes the task to DexAOPEntry or calls __run_stub_private. __run_stub
 * is a second way into the same private method, with its own PatchProxy check.
 */
package com.pelrilia.leopard.callbacks10;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.utils.ImageUtils;
import com.pelrilia.leopard.utils.LoadAndCompressListener;

import java.io.File;

public final class LoadAndCompressTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls may be handled by PatchProxy instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView imageView;
    public Bitmap bitmap;
    public ImageUtils.ImageLoadCallback callback;
    public File file;
    public Bitmap outputBitmap;

    public LoadAndCompressTask(ImageView imageView, Bitmap bitmap, ImageUtils.ImageLoadCallback callback, File file, Bitmap outputBitmap) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // All five constructor arguments go to the proxy; a returned ConstructorCode ends
            // construction after afterSuper, before any field is set.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{imageView, bitmap, callback, file, outputBitmap});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.imageView = imageView;
        this.bitmap = bitmap;
        this.callback = callback;
        this.file = file;
        this.outputBitmap = outputBitmap;
    }

    private final void __run_stub_private(){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // This body has its own proxy check, so even when reached through run or __run_stub it can
        // still be answered by PatchProxy and return before deliverBitmapWithFile.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        LoadAndCompressListener.deliverBitmapWithFile(this.imageView, this.bitmap, this.callback, this.file, this.outputBitmap);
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
            // When bit 2 of sFlag is set, the task is handed to DexAOPEntry and this method calls
            // nothing else.
            if ((com.alipay.dexaop.DexAOPCenter.sFlag & 2) != 0) {
                com.alipay.dexaop.DexAOPEntry.java_lang_Runnable_run_proxy(com.pelrilia.leopard.callbacks10.LoadAndCompressTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Every throwable, including one from PatchProxy or DexAOPEntry, is rethrown as is;
            // the catch changes only what the compiler sees.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
