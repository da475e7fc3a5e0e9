/*
 * Captures a boolean flag, text, context and list component so that
 * PixelCopyScreenShot.onImageSaved can be run later with them as a Runnable. The flag is boxed for
 * the constructor's patch check because PatchProxy takes an Object array. Dispatch follows the
 * same order in every entry point: the static patch redirect comes first, then run's DexAOP check,
 * then the private body that delegates.
 */
package com.pelrilia.leopard.screenshot;

import android.content.Context;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.ListComponent;
import com.pelrilia.leopard.chat.share.PixelCopyScreenShot;

public final class ScreenShotOptionsTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean flag;
    public String text;
    public Context context;
    public ListComponent listComponent;

    public ScreenShotOptionsTask(boolean flag, String text, Context context, ListComponent listComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Boolean.valueOf boxes the primitive flag. Arguments keep declaration order, so flag
            // is element 0 and listComponent is element 3.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Boolean.valueOf(flag), text, context, listComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.flag = flag;
        this.text = text;
        this.context = context;
        this.listComponent = listComponent;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        PixelCopyScreenShot.onImageSaved(flag, text, context, listComponent);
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
            // With sFlag 2 or 6, the masked value is 2, and the task is handed to DexAOPEntry
            // along with its class. With sFlag 4, it is 0, and the body runs here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ScreenShotOptionsTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
