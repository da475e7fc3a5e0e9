/*
 * Runnable that saves a Bitmap by calling ImageUtils.saveImageToGalleryByBitmapAsync2 with a
 * Context, a target File, the Bitmap, a Loading widget and a result function. All five are
 * captured in the constructor and passed in that order when the task runs. A set patch redirect
 * may take over construction or any run path. run uses DexAOPEntry's Runnable proxy when bit 2 of
 * DexAOPCenter.sFlag is set, and otherwise calls the private body directly, which __run_stub also
 * does.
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

public final class ImageSaveTask2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Patch redirect; when set, a patch may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public File file;
    /**
     * The Bitmap reference is kept, not copied, so the task keeps the same object reachable until
     * it runs.
     */
    public Bitmap bitmap;
    public Loading loading;
    /**
     * Forwarded untyped to the save call. This class never invokes it.
     */
    public Function1 onResult;

    public ImageSaveTask2(Context context, File file, Bitmap bitmap, Loading loading, Function1 onResult) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments are packed in declaration order, so a patch sees the same order as the
            // constructor.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, file, bitmap, loading, onResult});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.context = context;
        this.file = file;
        this.bitmap = bitmap;
        this.loading = loading;
        this.onResult = onResult;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The only work the task does. This class does not touch the Loading widget or the result
        // function itself.
        ImageUtils.saveImageToGalleryByBitmapAsync2(this.context, this.file, this.bitmap, this.loading, this.onResult);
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
            // When the bit is set, the proxy receives this task, and the body is not called here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ImageSaveTask2.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Whatever the save call throws escapes run as the original throwable.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
