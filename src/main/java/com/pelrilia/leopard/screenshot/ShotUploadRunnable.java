/*
 * Carries a context and a bitmap to ShotUploadHelper.uploadShotSync, which runs on whatever thread
 * executes this Runnable. The constructor parameter appContext is stored in the context field
 * unchanged. Every entry point first asks the patch redirect, and run then checks the DexAOP flag.
 * Both __run_stub and run end in the same private body.
 */
package com.pelrilia.leopard.screenshot;

import android.content.Context;
import android.graphics.Bitmap;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.share.ShotUploadHelper;

public final class ShotUploadRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect, set by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public Bitmap bitmap;

    public ShotUploadRunnable(Context appContext, Bitmap bitmap) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments go to PatchProxy in declaration order, appContext then bitmap. A non-null
            // result means the patch builds the object, and this constructor's own assignments are
            // skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{appContext, bitmap});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.context = appContext;
        this.bitmap = bitmap;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ShotUploadHelper.uploadShotSync(context, bitmap);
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
            // Bit 2 of the shared flag decides the route. sFlag 2 gives 2 & 2 = 2, so DexAOPEntry
            // receives the class and this instance. sFlag 0 gives 0, and the upload runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ShotUploadRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
