/*
 * Holds a Loading widget, an activity and a URL string, and when run passes them in that order to
 * VideoUtil.reportEmptyAiUrl. run checks PatchProxy first, then either gives the task to
 * DexAOPEntry or calls __run_stub_private. __run_stub reaches the same method with its own check.
 */
package com.pelrilia.leopard.callbacks10;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.Loading;
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity;
import com.pelrilia.leopard.utils.VideoUtil;

public final class VideoLoadTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls may be handled by PatchProxy instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    public Loading loading;
    public AppCompatActivity activity;
    public String url;

    public VideoLoadTask(Loading loading, AppCompatActivity activity, String url) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // All three arguments go to the proxy; a returned ConstructorCode ends construction
            // after afterSuper, with the fields still null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{loading, activity, url});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.loading = loading;
        this.activity = activity;
        this.url = url;
    }

    private final void __run_stub_private(){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // This check lets PatchProxy answer even when run or __run_stub already declined.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // url is passed on as is; null or empty values are not filtered here.
        VideoUtil.reportEmptyAiUrl(this.loading, this.activity, this.url);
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
            // Bit 2 of DexAOPCenter.sFlag, not the whole flag, selects the DexAOPEntry route.
            if ((com.alipay.dexaop.DexAOPCenter.sFlag & 2) != 0) {
                com.alipay.dexaop.DexAOPEntry.java_lang_Runnable_run_proxy(com.pelrilia.leopard.callbacks10.VideoLoadTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // The throwable, whatever its type, is thrown unchanged.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
