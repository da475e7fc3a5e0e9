/*
 * Holds an HtmlItem, its delegate, a view holder and a Bitmap fixed at construction. Each call to
 * invoke passes these four together with a String path to HtmlItemViewDelegate.applySnapshot. Only
 * the path changes from call to call, and the public fields are read at call time rather than
 * copied. A patch installed in changeQuickRedirect can replace both construction and invocation.
 */
package com.pelrilia.leopard.callbacks4;

import android.graphics.Bitmap;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.HtmlItemViewDelegate;

import kotlin.jvm.functions.Function1;

public final class HtmlRenderCallback implements Function1 {
    // Hot-patch hook; when set, patched code may take over these methods.
    public static ChangeQuickRedirect changeQuickRedirect;
    public HtmlItem item;
    public HtmlItemViewDelegate delegate;
    public HtmlItemViewDelegate.ViewHolder viewHolder;
    public Bitmap bitmap;

    /**
     * On a patched construction, the early return leaves all four fields null unless the patch
     * code assigns them.
     */
    public HtmlRenderCallback(HtmlItem item, HtmlItemViewDelegate delegate, HtmlItemViewDelegate.ViewHolder viewHolder, Bitmap bitmap) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{item, delegate, viewHolder, bitmap});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.item = item;
        this.delegate = delegate;
        this.viewHolder = viewHolder;
        this.bitmap = bitmap;
    }

    @Override
    public final Object invoke(Object path) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(path, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument must be a String or null; anything else throws ClassCastException before
        // applySnapshot runs. The snapshot call's return value becomes invoke's result.
        return HtmlItemViewDelegate.applySnapshot(
            this.item,
            this.delegate,
            this.viewHolder,
            this.bitmap,
            (String) path
        );
    }
}
