/*
 * Defers ShotUploadHelper.copyUrlToClipboard for a stored upload name and context until the task
 * runs. Dispatch order is the same in every entry point, starting with the static patch redirect.
 * run also tests DexAOPCenter.sFlag to choose between the DexAOP proxy and the direct body.
 * __run_stub, required by the DexAOP stub interface, goes straight to the body.
 */
package com.pelrilia.leopard.screenshot;

import android.content.Context;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.share.ShotUploadHelper;

public final class UploadShotTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String uploadName;
    public Context context;

    public UploadShotTask(String uploadName, Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{uploadName, context});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.uploadName = uploadName;
        this.context = context;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Arguments are passed in the order the helper takes them, name before context, which is
        // also the constructor's order.
        ShotUploadHelper.copyUrlToClipboard(uploadName, context);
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
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(UploadShotTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // The Throwables caught here include those from the patch proxy and the DexAOP route
            // as well as from the helper. Each one leaves run unchanged and unwrapped.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
