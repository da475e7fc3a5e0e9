/*
 * Adapts a no-argument callback into a one-argument Function1 that can be called with a Uri. It
 * forwards both to ShareImageGenerator.lambdaCallback and returns that call's result. A loaded
 * patch can replace either the construction or the invocation.
 */
package com.pelrilia.leopard.bizext.share.image

import android.net.Uri
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult

class ShareImageGeneratorUriCallback : Function1<Any?, Any?> {
	lateinit var callback: () -> Unit

	constructor(callback: () -> Unit) {
		val redirect = changeQuickRedirect
		if (redirect != null) {
			val code = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(callback))
			if (code != null) {
				code.afterSuper(this)
				return
			}
		}
		this.callback = callback
	}

	override fun invoke(p1: Any?): Any? {
		val redirect = changeQuickRedirect
		if (redirect != null) {
			val result: PatchProxyResult = PatchProxy.proxy(p1, this, redirect, "1", Any::class.java, Any::class.java)
			if (result.isSupported) {
				return result.result
			}
		}
		// p1 must be a Uri or null; any other type makes this cast throw ClassCastException.
		return ShareImageGenerator.lambdaCallback(callback = callback, it = p1 as Uri?)
	}

	companion object {
		// Hot-patch redirect; null when no patch is loaded
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
