/*
 * Adapts ShareImageGenerator.onOtherBitmapLoaded to a one-argument function. The constructor
 * captures a callback, a BitmapHolder and a CountDownLatch, and invoke forwards them with the
 * Bitmap it receives, returning the delegate's result.
 */
package com.pelrilia.leopard.bizext.share.image

import android.graphics.Bitmap
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import java.util.concurrent.CountDownLatch

class ShareImageGenerator_ExternalSyntheticLambda10 constructor(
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
    // If a patch takes over construction, afterSuper is called and the fields keep their defaults,
    // so the lateinit ones stay unset.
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
    if (proxy != null && proxy.isSupported) return proxy.result
    // The cast needs a non-null Bitmap; a null or any other type throws before the delegate runs.
    return ShareImageGenerator.onOtherBitmapLoaded(callback, holder, latch, value as Bitmap)
  }

  companion object {
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
