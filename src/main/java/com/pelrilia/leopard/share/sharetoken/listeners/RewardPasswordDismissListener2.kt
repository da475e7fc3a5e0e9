/*
 * Dialog dismiss listener that records the dismissal through
 * RewardPasswordPanelDialog.recordDismissAndInvoke, passing the shared state box, the params map,
 * the onDone callback and the dismissed dialog. onDismiss goes through DexAOPEntry's dismiss proxy
 * with no flag check, while __onDismiss_stub, the entry required by the stub interface, leads to
 * the private body. Each step first checks the static changeQuickRedirect, using ids "3", "1" and
 * "2".
 */
package com.pelrilia.leopard.share.sharetoken.listeners

import android.content.DialogInterface
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.android.content.`DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub`
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.pelrilia.leopard.share.sharetoken.RewardPasswordPanelDialog
import kotlin.jvm.internal.Ref

class RewardPasswordDismissListener2(stateRef: Ref.ObjectRef<Any?>?, params: Map<*, *>?, onDone: Function0<Unit>?) : DialogInterface.OnDismissListener, `DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub` {

	@JvmField var stateRef: Ref.ObjectRef<Any?>? = null
	@JvmField var params: Map<*, *>? = null
	/**
	 * Passed on to the panel's handler, together with the other fields, when the dialog is
	 * dismissed.
	 */
	@JvmField var onDone: Function0<Unit>? = null

	init {
		val redirect = changeQuickRedirect
		// A hot patch may take over construction; the fields are then left to it.
		val code: ConstructorCode? = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(stateRef, params, onDone)) else null
		if (code != null) {
			code.afterSuper(this)
		} else {
			this.stateRef = stateRef
			this.params = params
			this.onDone = onDone
		}
	}

	/**
	 * The one place that calls the panel's handler; di may be null and is forwarded without a
	 * check.
	 */
	private fun __onDismiss_stub_private(di: DialogInterface?) {
		val redirect = changeQuickRedirect
		if (redirect != null && PatchProxy.proxy(di, this, redirect, "2", DialogInterface::class.java, Void.TYPE).isSupported) {
			return
		}
		RewardPasswordPanelDialog.recordDismissAndInvoke(stateRef,params,onDone,di)
	}

	override fun __onDismiss_stub(di: DialogInterface?) {
		val redirect = changeQuickRedirect
		if (redirect != null && PatchProxy.proxy(di, this, redirect, "1", DialogInterface::class.java, Void.TYPE).isSupported) {
			return
		}
		__onDismiss_stub_private(di)
	}

	/**
	 * When no patch handles it, every dismissal is handed to the DexAOP proxy rather than calling
	 * the body directly.
	 */
	public override fun onDismiss(di: DialogInterface?) {
		val redirect = changeQuickRedirect
		if (redirect != null && PatchProxy.proxy(di, this, redirect, "3", DialogInterface::class.java, Void.TYPE).isSupported) {
			return
		}
		DexAOPEntry.android_content_DialogInterface_OnDismissListener_onDismiss_proxy(RewardPasswordDismissListener2::class.java, this, di)
	}

	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}

}
