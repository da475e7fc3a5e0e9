/*
 * Builds a child view holder for a section item on demand, as a Kotlin Function0 whose invoke
 * calls SectionItemViewDelegate.createRecycledChildViewHolder with five values captured at
 * construction. When the static changeQuickRedirect hook is set and PatchProxy reports support,
 * invoke returns the hook's result instead. SectionItemFunction has the same fields and
 * constructor but calls createBoundChildViewHolder.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.delegate.SectionItemViewDelegate;
import com.pelrilia.leopard.chat.lui.api.LuiItem;
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate;

import kotlin.jvm.functions.Function0;

public final class SectionItemDelegateFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SectionItemViewDelegate delegate;
    public ItemViewDelegate itemDelegate;
    public SectionItemViewDelegate.ViewHolder viewHolder;
    public LuiItem item;
    /**
     * Forwarded as is; nothing here checks it against any list size.
     */
    public int position;

    public SectionItemDelegateFunction(SectionItemViewDelegate delegate, ItemViewDelegate itemDelegate, SectionItemViewDelegate.ViewHolder viewHolder, LuiItem item, int position) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // position is boxed for the Object array; if a ConstructorCode comes back, the fields
            // stay null and position stays 0.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{delegate, itemDelegate, viewHolder, item, Integer.valueOf(position)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
            this.delegate = delegate;
            this.itemDelegate = itemDelegate;
            this.viewHolder = viewHolder;
            this.item = item;
            this.position = position;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Id "1" marks invoke, which takes no arguments, so only this is passed.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // All five captured values go to the delegate in the order they were given to the
        // constructor.
        return SectionItemViewDelegate.createRecycledChildViewHolder(delegate, itemDelegate, viewHolder, item, position);
    }
}
