/*
 * Adapts ShareImageGenerator.onBitmapLoaded to a one-argument function. A callback, a BitmapHolder
 * and a CountDownLatch are captured at construction, and invoke adds the Bitmap it is given.
 * Lambda10 has the same shape but targets onOtherBitmapLoaded.
 */
package com.pelrilia.leopard.bizext.share.image

import android.graphics.Bitmap
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import java.util.concurrent.CountDownLatch

class ShareImageGenerator_ExternalSyntheticLambda1 constructor(
  callback: Function1<Any?, Any?>,
  holder: ShareImageGenerator.BitmapHolder,
  latch: CountDownLatch,
) : Function1<Any?, Any?> {
  lateinit var callback: Function1<Any?, Any?>

  lateinit var holder: ShareImageGenerator.BitmapHolder

  lateinit var latch: CountDownLatch

  init {
    // A hot patch may take over the constructor body.
    val proxy: ConstructorCode? = changeQuickRedirect?.let { PatchProxy.proxy(it, "0", arrayOf(callback, holder, latch)) }
    if (proxy != null) {
      proxy.afterSuper(this)
    }
    else {
      this.callback = callback
      this.holder = holder
      this.latch = latch
    }
  }

  final override fun invoke(value: Any?): Any? {
    val proxy: PatchProxyResult? = changeQuickRedirect?.let { PatchProxy.proxy(value, this, it, "1", Any::class.java, Any::class.java) }
    // A patch result replaces the call only when it is both non-null and marked supported.
    // Otherwise onBitmapLoaded runs with value cast to Bitmap, so a null or non-Bitmap value
    // throws.
    if (proxy != null && proxy.isSupported) return proxy.result
    return ShareImageGenerator.onBitmapLoaded(callback, holder, latch, value as Bitmap)
  }

  companion object {
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
