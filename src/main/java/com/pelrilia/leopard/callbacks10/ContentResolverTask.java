/*
 * Defers writing a bitmap to a content URI. The constructor stores the resolver, URI and bitmap,
 * and running the task passes them to ImageUtils.writeBitmapToUri. Each method checks the static
 * changeQuickRedirect first and returns early when PatchProxy marks the call as supported. run
 * sends the task to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set; otherwise it calls the
 * private body directly.
 */
package com.pelrilia.leopard.callbacks10;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.utils.ImageUtils;

public final class ContentResolverTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ContentResolver resolver;
    public Uri uri;
    public Bitmap bitmap;

    public ContentResolverTask(ContentResolver resolver, Uri uri, Bitmap bitmap) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A non-null ConstructorCode means afterSuper handles this instance, and resolver, uri and
        // bitmap are left null.
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{resolver, uri, bitmap});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.resolver = resolver;
        this.uri = uri;
        this.bitmap = bitmap;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ImageUtils.writeBitmapToUri(this.resolver, this.uri, this.bitmap);
    }

    @Override
    public final void __run_stub() {
        // This is the method the Runnable_run__stub interface requires. It checks its own redirect
        // key "1" before reaching the same private body that run calls.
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
            // Example: when sFlag is 2 or 6, the masked value is non-zero and the write is left to
            // the proxy; when sFlag is 0 or 4, the write happens here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ContentResolverTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // Errors from the proxy or from the write pass through as they are, checked ones
            // included, because rethrow casts and throws instead of wrapping.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
