/*
 * Adapts a one-argument function callback to KnowledgeBubbleNavView.setIconDrawable. The holder
 * captured at construction is paired with the Drawable passed to invoke. A non-null
 * changeQuickRedirect lets PatchProxy handle each call before that default path runs.
 */
package com.pelrilia.leopard.navcallbacks;

import android.graphics.drawable.Drawable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.bottomnavi.knowledgebubble.KnowledgeBubbleNavView;

import kotlin.jvm.functions.Function1;

/**
 * 图标加载成功回调
 */
public final class KnowledgeBubbleDrawableHandler implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The tab row the loaded icon is applied to. It stays null if the constructor returns early
     * through the redirect branch.
     */
    public KnowledgeBubbleNavView.TabViewHolder tabViewHolder;

    public KnowledgeBubbleDrawableHandler(KnowledgeBubbleNavView.TabViewHolder tabViewHolder) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{tabViewHolder});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.tabViewHolder = tabViewHolder;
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
        // The cast happens only after the redirect check. A non-Drawable argument throws
        // ClassCastException, while null passes through to setIconDrawable.
        return KnowledgeBubbleNavView.setIconDrawable(tabViewHolder, (Drawable) o);
    }
}
