/*
 * Zero-argument Kotlin function that keeps an ItemViewDelegate, a
 * PagerSnapSquareSectionDelegate.ViewHolder and an int position. On each invoke it returns what
 * PagerSnapSquareSectionDelegate.createViewHolder gives for those three values, unless PatchProxy
 * takes the call over first.
 */
package com.pelrilia.leopard.square.callbacks2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.PagerSnapSquareSectionDelegate;

import kotlin.jvm.functions.Function0;

public final class PagerSnapSquareSectionFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ItemViewDelegate itemViewDelegate;
    public PagerSnapSquareSectionDelegate.ViewHolder holder;
    /**
     * Captured at construction, so invoke uses this value even if the holder's position has
     * changed since.
     */
    public int position;

    public PagerSnapSquareSectionFunction(ItemViewDelegate itemViewDelegate, PagerSnapSquareSectionDelegate.ViewHolder viewHolder, int position) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The int position is boxed with Integer.valueOf because the argument array holds
            // Objects.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{itemViewDelegate, viewHolder, Integer.valueOf(position)});
            if (code != null) {
                // After afterSuper(this) the assignments are skipped, so the references stay null
                // and position stays 0 unless that call sets them.
                code.afterSuper(this);
                return;
            }
        }
        this.itemViewDelegate = itemViewDelegate;
        this.holder = viewHolder;
        this.position = position;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                // A supported result is returned in place of createViewHolder's result.
                return result.result;
            }
        }
        // Nothing is cached: every invoke calls createViewHolder again with the current field
        // values.
        return PagerSnapSquareSectionDelegate.createViewHolder(this.itemViewDelegate, this.holder, this.position);
    }
}
