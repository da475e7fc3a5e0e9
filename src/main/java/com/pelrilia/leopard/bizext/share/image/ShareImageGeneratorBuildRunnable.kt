/*
 * Packages the inputs for one share-image build into a Runnable, so the build can be queued and
 * later carried out by ShareImageGenerator.buildShareImage. The constructor copies every argument
 * into a field. Control then passes from run through __run_stub or runStubPrivate to that single
 * call. Each step first checks the shared static changeQuickRedirect, and a supported patch result
 * ends that step before any later step runs.
 */
package com.pelrilia.leopard.bizext.share.image

import android.content.Context
import android.net.Uri
import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

/**
 * __run_stub gives a second way into the same body as run, without the DexAOP flag check that run
 * performs.
 */
class ShareImageGeneratorBuildRunnable : Runnable_run__stub, Runnable {
	lateinit var bitmapHolder: ShareImageGenerator.BitmapHolder
	lateinit var title: String
	lateinit var coverHolder: ShareImageGenerator.BitmapHolder
	lateinit var subtitle: String
	lateinit var avatarHolder: ShareImageGenerator.BitmapHolder
	lateinit var context: Context
	@JvmField
	var showToast: Boolean = false
	lateinit var successToast: String
	lateinit var callback: (Uri?) -> Unit

	constructor(bitmapHolder: ShareImageGenerator.BitmapHolder,
	            title: String,
	            coverHolder: ShareImageGenerator.BitmapHolder,
	            subtitle: String,
	            avatarHolder: ShareImageGenerator.BitmapHolder,
	            context: Context,
	            showToast: Boolean,
	            successToast: String,
	            callback: (Uri?) -> Unit) {
		// When a loaded patch returns a non-null result, afterSuper is called and the constructor
		// returns early, so none of the lateinit fields is assigned on that path.
		val redirect = changeQuickRedirect
		if (redirect != null) {
			val code = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(bitmapHolder, title, coverHolder, subtitle,
				avatarHolder, context, showToast, successToast, callback))
			if (code != null) {
				code.afterSuper(this)
				return
			}
		}
		this.bitmapHolder = bitmapHolder
		this.title = title
		this.coverHolder = coverHolder
		this.subtitle = subtitle
		this.avatarHolder = avatarHolder
		this.context = context
		this.showToast = showToast
		this.successToast = successToast
		this.callback = callback
	}

	override fun run() {
		val redirect = changeQuickRedirect
		// A supported patch result replaces the whole of run, including the DexAOP routing below.
		if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
			return
		}
		// Route through the DexAOP proxy when Runnable interception is enabled
		if ((DexAOPCenter.sFlag and 2) != 0) {
			DexAOPEntry.java_lang_Runnable_run_proxy(ShareImageGeneratorBuildRunnable::class.java, this)
			return
		}
		runStubPrivate()
	}

	override fun __run_stub() {
		val redirect = changeQuickRedirect
		if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
			return
		}
		// Goes straight to the shared body, because this entry never consults DexAOPCenter.sFlag.
		runStubPrivate()
	}

	private fun runStubPrivate() {
		val redirect = changeQuickRedirect
		if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
			return
		}
		// The stored fields are passed on unchanged and by name, so a reordered parameter list in
		// buildShareImage cannot silently swap the three BitmapHolders or the two strings.
		ShareImageGenerator.buildShareImage(
			bitmapHolder = bitmapHolder,
			title = title,
			coverHolder = coverHolder,
			subtitle = subtitle,
			avatarHolder = avatarHolder,
			context = context,
			savePic = showToast,
			successToast = successToast,
			callback = callback)
	}

	/**
	 * The companion field is static, so one assignment affects every instance of this runnable,
	 * including ones already queued.
	 */
	companion object {
		// Hot-patch redirect; null when no patch is loaded
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
