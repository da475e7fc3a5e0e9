/*
 * Four-argument callback that forwards to FollowItemViewDelegate.ViewHolder.onRelationTypeUpdated.
 * It places the captured delegate, holder and relation info before the call arguments. invoke
 * casts the first argument to String, the next two to FlashAppUserRelationType and the fourth to
 * Boolean. Any mismatch throws ClassCastException. The constructor and invoke each check
 * changeQuickRedirect first, so a patch can take over either one.
 */
package com.pelrilia.leopard.followitem;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.user.relation.delegate.FollowItemViewDelegate;
import com.pelrilia.leopard.flashApp.user.relation.model.FlashAppUserRelationType;
import com.pelrilia.leopard.flashApp.user.relation.model.UserRelationInfoItem;

import kotlin.jvm.functions.Function4;

public final class FollowItemInvoker4 implements Function4 {

	// Hot-patch redirect, set by the patch framework
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Along with viewHolder and relationInfo, this field is assigned only when construction is not
	 * taken over by a patch.
	 */
	public FollowItemViewDelegate delegate;

	public FollowItemViewDelegate.ViewHolder viewHolder;

	public UserRelationInfoItem relationInfo;

	public FollowItemInvoker4(FollowItemViewDelegate delegate, FollowItemViewDelegate.ViewHolder viewHolder, UserRelationInfoItem relationInfo) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{delegate, viewHolder, relationInfo});
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		this.delegate = delegate;
		this.viewHolder = viewHolder;
		this.relationInfo = relationInfo;
	}

	@Override
	public final Object invoke(Object str, Object flashAppUserRelationType, Object relationType, Object object) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			// Packed layout of nine slots: slots 0 to 3 hold the four arguments, slots 4 to 7
			// their parameter types, and slot 8 the return type. For n arguments the array length
			// is 2n + 1, here 2 * 4 + 1 = 9.
			Object[] os = new Object[9];
			os[0] = str;
			os[4] = Object.class;
			os[1] = flashAppUserRelationType;
			os[5] = Object.class;
			os[2] = relationType;
			os[6] = Object.class;
			os[3] = object;
			os[7] = Object.class;
			os[8] = Object.class;
			// The patch receives the packed array; when isSupported is true its result is returned
			// and onRelationTypeUpdated is skipped.
			PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "1");
			if (result.isSupported) {
				return result.result;
			}
		}
		// The fourth argument is cast to Boolean, unlike the three-argument form, which has no
		// such flag.
		return FollowItemViewDelegate.ViewHolder.onRelationTypeUpdated(delegate, viewHolder, relationInfo, (String) str, (FlashAppUserRelationType) flashAppUserRelationType, (FlashAppUserRelationType) relationType, (Boolean) object);
	}
}
