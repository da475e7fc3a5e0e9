/*
 * Runnable that reports a finished screenshot download by calling ScreenShot.onDownloadFinished
 * with the flag, file path, container and loading dialog fixed at construction. run first checks
 * the static patch hook. It then either hands itself to the AOP entry or, when run() interception
 * is off, goes straight to __run_stub_private. __run_stub, the stub-interface entry, adds its own
 * patch check before the same private body. The four fields are written only in the constructor
 * and read when the task runs.
 */
package com.pelrilia.leopard.screenshot;

import android.widget.LinearLayout;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.dialog.NonCancelLoadingDialog;
import com.pelrilia.leopard.chat.share.ScreenShot;

public final class LoadingScreenShotTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook: when set, a loaded patch may replace the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean flag;
    public String filePath;
    public LinearLayout container;
    public NonCancelLoadingDialog dialog;

    public LoadingScreenShotTask(boolean flag, String filePath, LinearLayout container, NonCancelLoadingDialog dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The boolean is boxed because the proxy takes an Object array; if a patch returns
            // constructor code, the fields keep their defaults: flag false, the rest null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Boolean.valueOf(flag), filePath, container, dialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.flag = flag;
        this.filePath = filePath;
        this.container = container;
        this.dialog = dialog;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The values passed here are the ones stored by the constructor.
        ScreenShot.onDownloadFinished(flag, filePath, container, dialog);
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
            // Route through the AOP entry when run() interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LoadingScreenShotTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this statement never completes normally and exceptions
            // keep their original type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
