/*
 * One-argument Kotlin function that keeps a NoteItem. It returns what
 * NoteItemViewDelegate.applyItemLayoutCache gives for that item and its argument, which is cast to
 * SimpleExpandableLayoutCache.
 */
package com.pelrilia.leopard.square.callbacks2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.widget.SimpleExpandableLayoutCache;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.NoteItemViewDelegate;
import com.pelrilia.leopard.flashApp.fragment.square.model.NoteItem;

import kotlin.jvm.functions.Function1;

public final class NoteItemInvoker implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The same NoteItem reference is used on every invoke, so changes made to that object are seen
     * by later calls.
     */
    public NoteItem item;

    public NoteItemInvoker(NoteItem item) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{item});
            if (code != null) {
                code.afterSuper(this);
                // Returning after afterSuper(this) skips the assignment, so item stays null unless
                // that call sets it.
                return;
            }
        }
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                // When PatchProxy reports the call as supported, its result.result is returned and
                // the delegate is not called.
                return result.result;
            }
        }
        // A null argument passes the cast unchanged. Any object that is not a
        // SimpleExpandableLayoutCache throws ClassCastException before applyItemLayoutCache runs.
        return NoteItemViewDelegate.applyItemLayoutCache(this.item, (SimpleExpandableLayoutCache) o);
    }
}
