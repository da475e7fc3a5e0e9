/*
 * Three-argument callback that forwards to
 * FollowItemViewDelegate.ViewHolder.onRelationTypeChanged. It prepends the delegate, holder and
 * relation info captured at construction to the three call arguments. invoke casts the first
 * argument to String and the other two to FlashAppUserRelationType. A type mismatch throws
 * ClassCastException. Both the constructor and invoke check changeQuickRedirect first, so a patch
 * can take over either one.
 */
package com.pelrilia.leopard.followitem;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.user.relation.delegate.FollowItemViewDelegate;
import com.pelrilia.leopard.flashApp.user.relation.model.FlashAppUserRelationType;
import com.pelrilia.leopard.flashApp.user.relation.model.UserRelationInfoItem;

import kotlin.jvm.functions.Function3;

public final class FollowItemInvoker3 implements Function3 {

	// Hot-patch redirect, set by the patch framework
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * The three fields are set only when no patch takes over construction; otherwise they stay
	 * null unless the patch assigns them.
	 */
	public FollowItemViewDelegate delegate;

	public FollowItemViewDelegate.ViewHolder viewHolder;

	public UserRelationInfoItem relationInfo;

	public FollowItemInvoker3(FollowItemViewDelegate delegate, FollowItemViewDelegate.ViewHolder viewHolder, UserRelationInfoItem relationInfo) {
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
	public final Object invoke(Object str, Object flashAppUserRelationType, Object relationType) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			// Packed layout of seven slots: slots 0 to 2 hold the arguments, slots 3 to 5 their
			// parameter types, and slot 6 the return type. The interleaved writes are harmless
			// because each index is written once.
			Object[] os = new Object[7];
			os[0] = str;
			os[3] = Object.class;
			os[1] = flashAppUserRelationType;
			os[4] = Object.class;
			os[2] = relationType;
			os[5] = Object.class;
			os[6] = Object.class;
			// This overload takes the packed array in place of separate argument and type
			// parameters. A supported result is returned as is.
			PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "1");
			if (result.isSupported) {
				return result.result;
			}
		}
		// Casting null succeeds, so null arguments reach onRelationTypeChanged unchanged.
		return FollowItemViewDelegate.ViewHolder.onRelationTypeChanged(delegate, viewHolder, relationInfo, (String) str, (FlashAppUserRelationType) flashAppUserRelationType, (FlashAppUserRelationType) relationType);
	}
}
