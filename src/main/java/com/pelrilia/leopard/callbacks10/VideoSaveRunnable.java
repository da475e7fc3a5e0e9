/*
 * Runs VideoUtil.downloadVideoWithLoading for a captured activity, url, file path and Loading
 * widget as a Runnable. run applies the static changeQuickRedirect check, then bit 2 of
 * DexAOPCenter.sFlag chooses between DexAOPEntry and a direct runInternal call; __run_stub reaches
 * runInternal without that test. runInternal may throw IOException, which run cannot declare, so
 * run catches every Throwable and rethrows it through sneakyThrow.
 */
package com.pelrilia.leopard.callbacks10;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.Loading;
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity;
import com.pelrilia.leopard.utils.VideoUtil;

import java.io.IOException;

public final class VideoSaveRunnable implements Runnable_run__stub, Runnable  {

    // patch hook; when set, the methods below may be handled by PatchProxy instead
    public static ChangeQuickRedirect changeQuickRedirect;
    public AppCompatActivity activity;
    public String url;
    public String filePath;
    public Loading loading;

    // constructors //

    public VideoSaveRunnable(AppCompatActivity activity, String url, String filePath, Loading loading) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, url, filePath, loading});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.url = url;
        this.filePath = filePath;
        this.loading = loading;
    }

    // methods //

    private void runInternal() throws IOException {
        // The redirect is checked again here under its own index, so the download call can be
        // handled separately from run and __run_stub.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        VideoUtil.downloadVideoWithLoading(activity, url, filePath, loading);
    }

    @Override
    public final void __run_stub() throws IOException {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        runInternal();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Example: sFlag 2 gives 2 & 2 = 2 and takes the proxy path; sFlag 0 gives 0 and calls
            // runInternal.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(VideoSaveRunnable.class, this);
            } else runInternal();
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally; this throw only satisfies the compiler, and
            // callers see the original throwable unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
