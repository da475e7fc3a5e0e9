/*
 * Holds a CombineItemRenderer and a LuiItem and, when invoked, asks
 * CombineItemRenderer.Companion.insertNode to insert the item through that renderer. Any
 * insertNode result is discarded and Unit returned, unless the static redirect supplies its own
 * result or constructor code.
 */
package com.pelrilia.leopard.render;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.lui.api.CombineItemRenderer;
import com.pelrilia.leopard.chat.lui.api.LuiItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InsertAction implements Function0 {

    // Non-null when a patch redirects this class's methods.
    public static ChangeQuickRedirect changeQuickRedirect;

    public CombineItemRenderer renderer;
    public LuiItem item;

    public InsertAction(CombineItemRenderer renderer, LuiItem item) {
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if (redirectTarget != null) {
            // The argument array follows constructor order, renderer before item, which is also
            // the order insertNode receives them.
            ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[]{renderer, item});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.renderer = renderer;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectTarget, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        CombineItemRenderer.Companion.insertNode(renderer, item);
        // Unit.INSTANCE is the value Kotlin expects from a function type whose result is Unit.
        return Unit.INSTANCE;
    }
}
