/*
 * Holds an image view, a source bitmap, a load callback and a scaled bitmap, and hands all four to
 * CompressToMaxSizeListener.deliverBitmap when run. run first offers the call to PatchProxy, then
 * either passes the task to DexAOPEntry or calls __run_stub_private itself. __run_stub reaches the
 * same private method behind its own PatchProxy check.
 */
package com.pelrilia.leopard.callbacks10;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.utils.ImageUtils;
import com.pelrilia.leopard.utils.CompressToMaxSizeListener;

public final class CompressBitmapTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls may be handled by PatchProxy instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView imageView;
    public Bitmap bitmap;
    public ImageUtils.ImageLoadCallback callback;
    public Bitmap scaledBitmap;

    public CompressBitmapTask(ImageView imageView, Bitmap bitmap, ImageUtils.ImageLoadCallback callback, Bitmap scaledBitmap) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When PatchProxy yields a ConstructorCode, afterSuper runs and the constructor
            // returns before the assignments, so the fields keep null unless afterSuper sets them.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{imageView, bitmap, callback, scaledBitmap});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.imageView = imageView;
        this.bitmap = bitmap;
        this.callback = callback;
        this.scaledBitmap = scaledBitmap;
    }

    private final void __run_stub_private(){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Nothing here checks the fields, so nulls reach deliverBitmap as they are.
        CompressToMaxSizeListener.deliverBitmap(this.imageView, this.bitmap, this.callback, this.scaledBitmap);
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
            // Only the bit of value 2 is tested; when it is set, the work is left to DexAOPEntry
            // and __run_stub_private is not called here.
            if ((com.alipay.dexaop.DexAOPCenter.sFlag & 2) != 0) {
                com.alipay.dexaop.DexAOPEntry.java_lang_Runnable_run_proxy(com.pelrilia.leopard.callbacks10.CompressBitmapTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so this cast cannot fail and the original throwable leaves run unchanged;
        // the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
