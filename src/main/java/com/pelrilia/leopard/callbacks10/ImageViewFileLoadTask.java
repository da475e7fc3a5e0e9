/*
 * Holds a bitmap, target ImageView, ImageUtils.ImageLoadCallback and a file until the task runs,
 * then calls ImageUtils.showFileBitmap with all four in that order. Each constructor and method
 * checks the static changeQuickRedirect first and returns early when PatchProxy marks the call as
 * supported. run chooses between DexAOPEntry's proxy and the private body by testing bit 2 of
 * DexAOPCenter.sFlag, and __run_stub reaches the same body.
 */
package com.pelrilia.leopard.callbacks10;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.utils.ImageUtils;

import java.io.File;

public final class ImageViewFileLoadTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Bitmap bitmap;
    public ImageView imageView;
    public ImageUtils.ImageLoadCallback callback;
    public File file;

    public ImageViewFileLoadTask(Bitmap bitmap, ImageView imageView, ImageUtils.ImageLoadCallback callback, File file) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The four values are packed in constructor order. When a ConstructorCode comes back,
            // afterSuper runs and bitmap, imageView, callback and file all stay null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{bitmap, imageView, callback, file});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.bitmap = bitmap;
        this.imageView = imageView;
        this.callback = callback;
        this.file = file;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A redirect with key "2" can replace only the showFileBitmap call and leave the routing
        // in run intact.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ImageUtils.showFileBitmap(this.bitmap, this.imageView, this.callback, this.file);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // __run_stub goes to the private body without testing sFlag.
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
            // Example: with sFlag 2, 2 & 2 = 2 and the proxy gets the task; with sFlag 5, 5 & 2 =
            // 0 and showFileBitmap is called here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ImageViewFileLoadTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // Because rethrow throws rather than returns, this statement exists only to satisfy
            // the compiler; checked exceptions are not wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
