/*
 * Zero-argument callback for the reward password panel's go action: on invoke it returns
 * RewardPasswordPanelDialog.onGoClickWithRef with the captured state box, params, dialog and
 * callback. It has the same fields as the feedback callback, so only the handler it calls differs.
 * The static changeQuickRedirect can replace construction or invoke.
 */
package com.pelrilia.leopard.share.sharetoken.listeners

import android.app.AlertDialog
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.pelrilia.leopard.share.sharetoken.RewardPasswordPanelDialog
import kotlin.jvm.internal.Ref

class RewardPasswordGoClickLambda(stateRef: Ref.ObjectRef<Any?>?, params: Map<*, *>?, dialog: AlertDialog?, callback: Function0<Unit>?) : Function0<Any?> {

	@JvmField var stateRef: Ref.ObjectRef<Any?>? = null
	@JvmField var params: Map<*, *>? = null
	@JvmField var dialog: AlertDialog? = null
	@JvmField var callback: Function0<Unit>? = null

	init {
		val redirect = changeQuickRedirect
		// A hot patch may take over construction; the fields are then left to it.
		val code: ConstructorCode? = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(stateRef, params, dialog, callback)) else null
		// With patch code present the fields below stay null, and invoke then passes those nulls
		// to the panel.
		if (code != null) {
			code.afterSuper(this)
		} else {
			this.stateRef = stateRef
			this.params = params
			this.dialog = dialog
			this.callback = callback
		}
	}

	/**
	 * A supported patch result wins; otherwise the go handler's result is returned.
	 */
	public override fun invoke(): Any? {
		val redirect = changeQuickRedirect
		if (redirect != null) {
			val proxyResult: PatchProxyResult = PatchProxy.proxy(this, redirect, "1", Any::class.java)
			if (proxyResult.isSupported) {
				return proxyResult.result
			}
		}

		return RewardPasswordPanelDialog.onGoClickWithRef(stateRef,params,dialog,callback)
	}

	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}

}
