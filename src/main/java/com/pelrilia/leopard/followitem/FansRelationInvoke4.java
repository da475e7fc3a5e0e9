/*
 * Kotlin four-argument function that forwards to
 * FansItemViewDelegate.ViewHolder.onRelationChangedWithFlag, adding the delegate, view holder and
 * relation info it captured. The fourth argument is cast to Boolean, and the first three get the
 * same String and two FlashAppUserRelationType casts. Each call checks the shared static
 * patchRedirect first and returns the patch's result when it reports support.
 */
package com.pelrilia.leopard.followitem;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.user.relation.delegate.FansItemViewDelegate;
import com.pelrilia.leopard.flashApp.user.relation.model.FlashAppUserRelationType;
import com.pelrilia.leopard.flashApp.user.relation.model.UserRelationInfoItem;

import kotlin.jvm.functions.Function4;

public final class FansRelationInvoke4 implements Function4 {
    public static ChangeQuickRedirect patchRedirect;
    public FansItemViewDelegate delegate;
    public FansItemViewDelegate.ViewHolder viewHolder;
    public UserRelationInfoItem relationInfo;

    public FansRelationInvoke4(FansItemViewDelegate delegate, FansItemViewDelegate.ViewHolder viewHolder, UserRelationInfoItem relationInfo) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{delegate, viewHolder, relationInfo});
            if (code != null) {
                code.afterSuper(this);
                // The early return skips the field assignments, so they stay null unless the patch
                // sets them.
                return;
            }
        }
        this.delegate = delegate;
        this.viewHolder = viewHolder;
        this.relationInfo = relationInfo;
    }

    @Override
    public final Object invoke(Object id, Object firstType, Object secondType, Object flag) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // arguments followed by their parameter types and the return type
            Object[] args = new Object[]{id, firstType, secondType, flag, Object.class, Object.class, Object.class, Object.class, Object.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // A flag that is not a Boolean throws ClassCastException; a null flag passes the cast.
        return FansItemViewDelegate.ViewHolder.onRelationChangedWithFlag(this.delegate, this.viewHolder, this.relationInfo, (String) id, (FlashAppUserRelationType) firstType, (FlashAppUserRelationType) secondType, (Boolean) flag);
    }
}
