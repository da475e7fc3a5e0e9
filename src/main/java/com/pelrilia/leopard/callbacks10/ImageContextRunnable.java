/*
 * Wraps a call to ImageUtils.showDownloadResultToast with a captured success flag and Context so
 * it can be posted as a Runnable. run decides the route: if the static changeQuickRedirect handles
 * it, nothing else happens; otherwise bit 2 of DexAOPCenter.sFlag sends the instance to
 * DexAOPEntry, and when that bit is clear runInternal shows the toast directly. __run_stub is a
 * second entry that reaches runInternal without the sFlag test.
 */
package com.pelrilia.leopard.callbacks10;

import android.content.Context;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.utils.ImageUtils;

public final class ImageContextRunnable implements Runnable_run__stub, Runnable  {

    // patch hook; when set, the methods below may be handled by PatchProxy instead
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean success;
    public Context context;

    // constructors //

    public ImageContextRunnable(boolean success, Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{success, context});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.success = success;
        this.context = context;
    }

    // methods //

    private void runInternal() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Each method checks the redirect under its own index string, so a handled run does not
        // imply that runInternal is handled too.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ImageUtils.showDownloadResultToast(success, context);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        runInternal();
    }

    @Override
    public final void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Example: sFlag 3 gives 3 & 2 = 2, so the DexAOPEntry proxy receives the class and this;
        // sFlag 1 gives 0, so runInternal runs here.
        if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(ImageContextRunnable.class, this);
        } else runInternal();
    }
}
