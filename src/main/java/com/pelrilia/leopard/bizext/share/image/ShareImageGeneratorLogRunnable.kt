/*
 * Wraps one log message in a Runnable so it can be posted and later written through
 * ShareImageGenerator.logMessage. The message is captured at construction. run, __run_stub and
 * runStubPrivate then pass control down to the log call, and each returns early when the static
 * changeQuickRedirect reports a supported patch.
 */
package com.pelrilia.leopard.bizext.share.image

import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

class ShareImageGeneratorLogRunnable : Runnable_run__stub, Runnable {
	lateinit var message: String

	constructor(message: String) {
		// When the patch proxy returns a result, afterSuper runs and message is left unassigned on
		// this path.
		val redirect = changeQuickRedirect
		if (redirect != null) {
			val code = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(message))
			if (code != null) {
				code.afterSuper(this)
				return
			}
		}
		this.message = message
	}

	override fun run() {
		val redirect = changeQuickRedirect
		if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
			return
		}
		// Route through the DexAOP proxy when Runnable interception is enabled
		if ((DexAOPCenter.sFlag and 2) != 0) {
			DexAOPEntry.java_lang_Runnable_run_proxy(ShareImageGeneratorLogRunnable::class.java, this)
			return
		}
		runStubPrivate()
	}

	/**
	 * Same body as run, but without the DexAOP flag check.
	 */
	override fun __run_stub() {
		val redirect = changeQuickRedirect
		if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
			return
		}
		runStubPrivate()
	}

	private fun runStubPrivate() {
		val redirect = changeQuickRedirect
		if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
			return
		}
		ShareImageGenerator.logMessage(message = message)
	}

	companion object {
		// Hot-patch redirect; null when no patch is loaded
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
