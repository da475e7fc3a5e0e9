/*
 * Receives the result of an avatar image load from ImageUtils and signals it through a
 * CountDownLatch. A thread awaiting the latch can therefore continue once the load has ended,
 * whether it succeeded or failed. On success the bitmap is stored in the shared BitmapHolder
 * before the count drops. On failure the holder is left untouched and only the count drops. Both
 * callbacks check the static changeQuickRedirect first and return early on a supported patch.
 */
package com.pelrilia.leopard.bizext.share.image

import android.graphics.Bitmap
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.utils.ImageUtils
import java.io.File
import java.util.concurrent.CountDownLatch

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class ShareImageGeneratorType6AvatarCallback(avatarBitmapHolder: ShareImageGenerator.BitmapHolder, latch: CountDownLatch) : ImageUtils.ImageLoadCallback {
	private val avatarBitmapHolder: ShareImageGenerator.BitmapHolder
	private val latch: CountDownLatch

	init {
		val redirect = changeQuickRedirect
		val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(avatarBitmapHolder, latch)) else null
		if (code != null) {
			this.avatarBitmapHolder = code.getFieldValue(0) as ShareImageGenerator.BitmapHolder
			this.latch = code.getFieldValue(1) as CountDownLatch
			code.afterSuper(this)
		} else {
			this.avatarBitmapHolder = avatarBitmapHolder
			this.latch = latch
		}
	}

	override fun onLoadSuccess(file: File?, bitmap: Bitmap) {
		val redirect = changeQuickRedirect
		if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(file, bitmap, File::class.java, Bitmap::class.java, Void.TYPE), this, redirect, "2").isSupported) {
			return
		}
		// The holder is written before countDown, and CountDownLatch guarantees that a thread
		// returning from await sees this write.
		avatarBitmapHolder.bitmap = bitmap
		latch.countDown()
	}

	override fun onLoadFailure() {
		val redirect = changeQuickRedirect
		if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
			return
		}
		// Counting down on failure as well means a waiter does not block forever; it simply finds
		// the holder unchanged.
		latch.countDown()
	}

	companion object {
		// Hot-patch redirect; null when no patch is loaded
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
