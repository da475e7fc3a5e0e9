/*
 * Packages the arguments of HtmlContentPreviewer.downloadHtmlSync (context, key, previewer and a
 * Function1 callback) into a Runnable, so the call can run wherever the caller schedules it.
 * Control enters at run() or __run_stub() and reaches the private body, which makes the single
 * call with the four captured fields. The static changeQuickRedirect is shared by all instances
 * and checked at the top of every method, including the constructor.
 */
package com.pelrilia.leopard.preview;

import android.content.Context;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.devtools.HtmlContentPreviewer;

import kotlin.jvm.functions.Function1;

public final class PreviewLoadTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Set by the hotfix framework; when present, a patch may take over each call.
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public String key;
    public HtmlContentPreviewer previewer;
    public Function1 callback;

    /**
     * Fields are set only when no patch answered; otherwise afterSuper runs and all four stay null
     * unless the patch sets them.
     */
    public PreviewLoadTask(Context context, String key, HtmlContentPreviewer previewer, Function1 callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, key, previewer, callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.context = context;
        this.key = key;
        this.previewer = previewer;
        this.callback = callback;
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // This class never calls callback itself; it only forwards it.
        HtmlContentPreviewer.downloadHtmlSync(this.context, this.key, this.previewer, this.callback);
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PreviewLoadTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
