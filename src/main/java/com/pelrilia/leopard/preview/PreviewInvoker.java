/*
 * Binds a previewer, title, url and section into a Kotlin Function1. Its single argument supplies
 * the last value for HtmlContentPreviewer.fetchHtmlContent, and invoke returns whatever that call
 * returns. A supported patch result replaces both the constructor's assignments and the invoke
 * body.
 */
package com.pelrilia.leopard.preview;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.devtools.HtmlContentPreviewer;
import com.pelrilia.leopard.chat.lui.core.DefaultSection;

import kotlin.jvm.functions.Function1;

public final class PreviewInvoker implements Function1 {
    // Set by the hotfix framework; when present, a patch may take over each call.
    public static ChangeQuickRedirect changeQuickRedirect;
    public HtmlContentPreviewer previewer;
    public String title;
    public String url;
    public DefaultSection section;

    public PreviewInvoker(HtmlContentPreviewer previewer, String title, String url, DefaultSection section) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{previewer, title, url, section});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // These assignments run only when no patch took over the constructor.
        this.previewer = previewer;
        this.title = title;
        this.url = url;
        this.section = section;
    }

    @Override
    public final Object invoke(Object t) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(t, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return HtmlContentPreviewer.fetchHtmlContent(this.previewer, this.title, this.url, this.section, (String) t);
    }
}
