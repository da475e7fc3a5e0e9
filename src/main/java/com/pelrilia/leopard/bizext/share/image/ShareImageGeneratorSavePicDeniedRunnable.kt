/*
 * Defines the action for a refused storage permission when saving a share image. It logs a
 * warning, shows a fixed toast and reports failure by invoking the stored callback with null.
 * Because it extends LeopardPermissionHelper.RunnableWithData, it can be passed wherever the
 * permission helper expects that type. It uses the same chain as the other runnables: run, then
 * __run_stub or runStubPrivate, with an early return on a supported patch.
 */
package com.pelrilia.leopard.bizext.share.image

import android.net.Uri
import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bizext.share.ext.toast
import com.pelrilia.leopard.middleware.api.permission.LeopardPermissionHelper

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class ShareImageGeneratorSavePicDeniedRunnable(callback: (Uri?) -> Unit) : LeopardPermissionHelper.RunnableWithData(), Runnable_run__stub {
	private val callback: (Uri?) -> Unit

	init {
		val redirect = changeQuickRedirect
		// callback is a val, so both branches must assign it. On a patch result it is read from
		// field slot 0 of the result rather than from the parameter.
		val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(callback)) else null
		if (code != null) {
			this.callback = code.getFieldValue(0) as (Uri?) -> Unit
			code.afterSuper(this)
		} else {
			this.callback = callback
		}
	}

	override fun run() {
		val redirect = changeQuickRedirect
		if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
			return
		}
		// Route through the DexAOP proxy when Runnable interception is enabled
		if ((DexAOPCenter.sFlag and 2) != 0) {
			DexAOPEntry.java_lang_Runnable_run_proxy(ShareImageGeneratorSavePicDeniedRunnable::class.java, this)
			return
		}
		runStubPrivate()
	}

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
		ShareImageGenerator.logger.warn("savePic: no storage permission")
		"需要存储权限才能保存图片".toast()
		// Null is the only outcome this path reports, so callers must treat a null Uri as a failed
		// save.
		callback.invoke(null)
	}

	companion object {
		// Hot-patch redirect; null when no patch is loaded
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
