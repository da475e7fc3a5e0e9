/*
 * Routes an icon load failure to KnowledgeBubbleNavView.dispatchIconLoadError. It combines the nav
 * view, tab holder and bubble flag captured at construction with the ImageLoadException handed to
 * invoke. A non-null changeQuickRedirect lets PatchProxy answer construction or invoke before the
 * default code runs.
 */
package com.pelrilia.leopard.navcallbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.bottomnavi.knowledgebubble.KnowledgeBubbleNavView;
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException;

import kotlin.jvm.functions.Function1;

/**
 * 图标错误回调
 */
public final class KnowledgeBubbleImageErrorHandler implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public KnowledgeBubbleNavView navView;
    public KnowledgeBubbleNavView.TabViewHolder tabViewHolder;
    /**
     * Passed unchanged to dispatchIconLoadError. It keeps its false default when the constructor
     * returns through the redirect branch.
     */
    public boolean showBubble;

    public KnowledgeBubbleImageErrorHandler(KnowledgeBubbleNavView navView, KnowledgeBubbleNavView.TabViewHolder tabViewHolder, boolean showBubble) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The flag is boxed because the redirect receives all constructor arguments as one
            // Object array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{navView, tabViewHolder, Boolean.valueOf(showBubble)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.navView = navView;
        this.tabViewHolder = tabViewHolder;
        this.showBubble = showBubble;
    }

    @Override
    public final Object invoke(Object o) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // An argument that is not an ImageLoadException fails the cast with ClassCastException
        // before dispatch is reached.
        return KnowledgeBubbleNavView.dispatchIconLoadError(navView, tabViewHolder, showBubble, (ImageLoadException) o);
    }
}
