/*
 * Captures everything a gallery save needs (a ContentResolver, target Uri, Bitmap, compression
 * format and quality, ContentValues, a Loading widget and a result callback) and on run passes
 * them unchanged to ImageUtils.saveImageToGalleryV10Async. The fields are public and read only at
 * run time, so any change made between construction and run is what gets saved. run chooses
 * between the DexAOPEntry run proxy and a direct call, and the constructor, run and both stub
 * methods first let the static changeRedirect claim the call.
 */
package com.pelrilia.leopard.callbacks10;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.Loading;
import com.pelrilia.leopard.utils.ImageUtils;

import kotlin.jvm.functions.Function1;

public final class ImageSaveTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeRedirect;
    public Bitmap bitmap;
    public Function1 callback;
    public Bitmap.CompressFormat format;
    public Loading loading;
    /**
     * Passed through as given; no range check is made here, so any bound on it is up to
     * saveImageToGalleryV10Async.
     */
    public int quality;
    public ContentResolver resolver;
    public Uri uri;
    public ContentValues values;

    /**
     * When the redirect yields constructor code, afterSuper runs and none of the eight fields are
     * assigned, leaving quality at 0 and every reference null.
     */
    public ImageSaveTask(ContentResolver contentResolver, Uri uri, Bitmap bitmap, Bitmap.CompressFormat compressFormat, int quality, ContentValues contentValues, Loading loading, Function1 callback) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{contentResolver, uri, bitmap, compressFormat, Integer.valueOf(quality), contentValues, loading, callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.resolver = contentResolver;
        this.uri = uri;
        this.bitmap = bitmap;
        this.format = compressFormat;
        this.quality = quality;
        this.values = contentValues;
        this.loading = loading;
        this.callback = callback;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ImageUtils.saveImageToGalleryV10Async(this.resolver, this.uri, this.bitmap, this.format, this.quality, this.values, this.loading, this.callback);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(ImageSaveTask.class, this);
                return;
            }
            // Taken when the flag bit is clear; the call goes straight to the private body and
            // bypasses the check in __run_stub.
            __run_stub_private();
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
