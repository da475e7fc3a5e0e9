/*
 * Builds a bound child view holder for a section item on demand, as a Kotlin Function0 whose
 * invoke returns SectionItemViewDelegate.createBoundChildViewHolder for five values captured at
 * construction. Before calling it, invoke lets the static changeQuickRedirect hook answer through
 * PatchProxy and returns the hook's result when it reports support. SectionItemDelegateFunction
 * has the same fields and constructor but calls createRecycledChildViewHolder.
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

public final class SectionItemFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SectionItemViewDelegate delegate;
    public ItemViewDelegate itemDelegate;
    public SectionItemViewDelegate.ViewHolder viewHolder;
    public LuiItem item;
    /**
     * Kept as given; no bounds check is made before it reaches the delegate.
     */
    public int position;

    public SectionItemFunction(SectionItemViewDelegate delegate, ItemViewDelegate itemDelegate, SectionItemViewDelegate.ViewHolder viewHolder, LuiItem item, int position) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Integer.valueOf boxes position for the Object array; a non-null ConstructorCode
            // skips the assignments, so the fields stay null and 0.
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
            // Id "1" identifies invoke to the hook; no arguments are passed beyond this.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Arguments go out in constructor order: delegate, item delegate, holder, item, position.
        return SectionItemViewDelegate.createBoundChildViewHolder(delegate, itemDelegate, viewHolder, item, position);
    }
}
