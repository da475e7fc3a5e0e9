/*
 * Holds the five arguments for HtmlContentPreviewer.showHtmlContent (page id, previewer, title,
 * url, section) and passes them in that order when run. run() either forwards the object to
 * DexAOPEntry when the AOP flag bit is set or calls the private body directly, and __run_stub()
 * reaches the same body. Every step checks the shared static changeQuickRedirect first, and
 * nothing is computed here beyond passing the fields along.
 */
package com.pelrilia.leopard.preview;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.devtools.HtmlContentPreviewer;
import com.pelrilia.leopard.chat.lui.core.DefaultSection;

public final class PreviewRenderTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Set by the hotfix framework; when present, a patch may take over each call.
    public static ChangeQuickRedirect changeQuickRedirect;
    public String pageId;
    public String title;
    public String url;
    public HtmlContentPreviewer previewer;
    public DefaultSection section;

    /**
     * The Object array given to the proxy lists the arguments in parameter order (pageId,
     * previewer, title, url, section), and a patch reading it depends on that order.
     */
    public PreviewRenderTask(String pageId, HtmlContentPreviewer previewer, String title, String url, DefaultSection section) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{pageId, previewer, title, url, section});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.pageId = pageId;
        this.previewer = previewer;
        this.title = title;
        this.url = url;
        this.section = section;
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
        // Argument order here matches the constructor's; swapping any of pageId, title and url,
        // all Strings, would still compile without error.
        HtmlContentPreviewer.showHtmlContent(this.pageId, this.previewer, this.title, this.url, this.section);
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
                // After the proxy call, run() returns, so the private body is not also called on
                // this path.
                DexAOPEntry.java_lang_Runnable_run_proxy(PreviewRenderTask.class, this);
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
