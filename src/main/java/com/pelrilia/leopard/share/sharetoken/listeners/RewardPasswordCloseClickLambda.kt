/*
 * Zero-argument callback for the reward password panel's close action: it captures a shared state
 * box and the dialog and, on invoke, returns RewardPasswordPanelDialog.onCloseClicked(stateRef,
 * dialog). The static changeQuickRedirect can replace construction, in which case the fields stay
 * null unless the patch sets them, or can supply invoke's result.
 */
package com.pelrilia.leopard.share.sharetoken.listeners

import android.app.AlertDialog
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.pelrilia.leopard.share.sharetoken.RewardPasswordPanelDialog
import kotlin.jvm.internal.Ref

class RewardPasswordCloseClickLambda(stateRef: Ref.ObjectRef<Any?>?, dialog: AlertDialog?) : Function0<Any?> {

	@JvmField var stateRef: Ref.ObjectRef<Any?>? = null
	@JvmField var dialog: AlertDialog? = null

	init {
		val redirect = changeQuickRedirect
		// A hot patch may take over construction; the fields are then left to it.
		val code: ConstructorCode? = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(stateRef, dialog)) else null
		if (code != null) {
			code.afterSuper(this)
		} else {
			this.stateRef = stateRef
			this.dialog = dialog
		}
	}

	/**
	 * Returns the patch result when it is supported; otherwise it returns the panel's close
	 * handler result.
	 */
	public override fun invoke(): Any? {
		val redirect = changeQuickRedirect
		if (redirect != null) {
			val proxyResult: PatchProxyResult = PatchProxy.proxy(this, redirect, "1", Any::class.java)
			if (proxyResult.isSupported) {
				return proxyResult.result
			}
		}

		return RewardPasswordPanelDialog.onCloseClicked(stateRef,dialog)
	}

	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}

}
