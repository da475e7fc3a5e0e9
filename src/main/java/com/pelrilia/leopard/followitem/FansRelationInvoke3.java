/*
 * Kotlin three-argument function that forwards to
 * FansItemViewDelegate.ViewHolder.onRelationChanged with the delegate, view holder and relation
 * info captured at construction. invoke casts its arguments to a String and two
 * FlashAppUserRelationType values and returns the handler's result. While the shared static
 * patchRedirect is set, the constructor and invoke first defer to PatchProxy.
 */
package com.pelrilia.leopard.followitem;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.user.relation.delegate.FansItemViewDelegate;
import com.pelrilia.leopard.flashApp.user.relation.model.FlashAppUserRelationType;
import com.pelrilia.leopard.flashApp.user.relation.model.UserRelationInfoItem;

import kotlin.jvm.functions.Function3;

public final class FansRelationInvoke3 implements Function3 {
    public static ChangeQuickRedirect patchRedirect;
    public FansItemViewDelegate delegate;
    public FansItemViewDelegate.ViewHolder viewHolder;
    public UserRelationInfoItem relationInfo;

    public FansRelationInvoke3(FansItemViewDelegate delegate, FansItemViewDelegate.ViewHolder viewHolder, UserRelationInfoItem relationInfo) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{delegate, viewHolder, relationInfo});
            if (code != null) {
                // A patched constructor returns here, leaving the three captured fields
                // unassigned.
                code.afterSuper(this);
                return;
            }
        }
        this.delegate = delegate;
        this.viewHolder = viewHolder;
        this.relationInfo = relationInfo;
    }

    @Override
    public final Object invoke(Object id, Object firstType, Object secondType) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // arguments followed by their parameter types and the return type
            Object[] args = new Object[]{id, firstType, secondType, Object.class, Object.class, Object.class, Object.class};
            // Seven entries: three arguments, three parameter types and one return type.
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                // The patch's value is returned in place of the handler's result.
                return result.result;
            }
        }
        // An argument of the wrong type fails its cast with ClassCastException; null passes every
        // cast unchanged.
        return FansItemViewDelegate.ViewHolder.onRelationChanged(this.delegate, this.viewHolder, this.relationInfo, (String) id, (FlashAppUserRelationType) firstType, (FlashAppUserRelationType) secondType);
    }
}
