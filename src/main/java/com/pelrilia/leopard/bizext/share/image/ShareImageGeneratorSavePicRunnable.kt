/*
 * Carries everything ShareImageGenerator.doSavePic needs as a
 * LeopardPermissionHelper.RunnableWithData, so the save can be handed over as an action and run
 * later. That covers the activity, the bitmap, the toast text, the PNG flag, whether to show the
 * toast, and the Uri callback. Construction captures these six values in private vals. run,
 * __run_stub and runStubPrivate then pass control down to doSavePic, and each stops early if the
 * static changeQuickRedirect reports a supported patch. Holding the Activity and Bitmap keeps both
 * referenced for as long as this runnable is.
 */
package com.pelrilia.leopard.bizext.share.image

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.middleware.api.permission.LeopardPermissionHelper

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class ShareImageGeneratorSavePicRunnable(activity: Activity,
                                         bitmap: Bitmap,
                                         successToast: String,
                                         usePng: Boolean,
                                         showToast: Boolean,
                                         callback: (Uri?) -> Unit) : LeopardPermissionHelper.RunnableWithData(), Runnable_run__stub {
	private val activity: Activity
	private val bitmap: Bitmap
	private val callback: (Uri?) -> Unit
	private val showToast: Boolean
	private val successToast: String
	private val usePng: Boolean

	init {
		val redirect = changeQuickRedirect
		// On a patch result, every val comes from the result's numbered field slots instead of the
		// parameters. The slot numbers are tied to the patch, so they must not be reordered on
		// their own.
		val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(activity, bitmap, successToast, usePng, showToast, callback)) else null
		if (code != null) {
			this.activity = code.getFieldValue(0) as Activity
			this.bitmap = code.getFieldValue(1) as Bitmap
			this.callback = code.getFieldValue(2) as (Uri?) -> Unit
			this.showToast = code.getFieldValue(3) as Boolean
			this.successToast = code.getFieldValue(4) as String
			this.usePng = code.getFieldValue(5) as Boolean
			code.afterSuper(this)
		} else {
			this.activity = activity
			this.bitmap = bitmap
			this.successToast = successToast
			this.usePng = usePng
			this.showToast = showToast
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
			DexAOPEntry.java_lang_Runnable_run_proxy(ShareImageGeneratorSavePicRunnable::class.java, this)
			return
		}
		runStubPrivate()
	}

	/**
	 * Same body as run, minus the DexAOP flag check.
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
		// usePng comes before showToast in this call, and both are Boolean. Swapping them would
		// still compile but would change the file format and the toast behaviour.
		ShareImageGenerator.doSavePic(activity, bitmap, successToast, usePng, showToast, callback)
	}

	companion object {
		// Hot-patch redirect; null when no patch is loaded
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
