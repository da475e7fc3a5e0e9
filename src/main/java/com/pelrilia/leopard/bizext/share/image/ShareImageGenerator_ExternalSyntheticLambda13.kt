/*
 * Adapts ShareImageGenerator.handleOtherBitmapWithLoading to a one-argument function over a
 * Bitmap, capturing a Loading widget, a no-argument callback, an Activity and a text at
 * construction. Lambda3 captures the same four values but forwards to handleBitmapWithLoading
 * instead.
 */
package com.pelrilia.leopard.bizext.share.image

import android.app.Activity
import android.graphics.Bitmap
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.pelrilia.leopard.chat.widget.Loading

class ShareImageGenerator_ExternalSyntheticLambda13 constructor(
  loading: Loading,
  callback: Function0<Any?>,
  activity: Activity,
  text: String,
) : Function1<Any?, Any?> {
  lateinit var loading: Loading

  lateinit var callback: Function0<Any?>

  lateinit var activity: Activity

  lateinit var text: String

  init {
    // A hot patch may take over the constructor body.
    val proxy: ConstructorCode? = changeQuickRedirect?.let { PatchProxy.proxy(it, "0", arrayOf(loading, callback, activity, text)) }
    // With patched construction the four lateinit fields are never assigned here.
    if (proxy != null) {
      proxy.afterSuper(this)
    }
    else {
      this.loading = loading
      this.callback = callback
      this.activity = activity
      this.text = text
    }
  }

  final override fun invoke(value: Any?): Any? {
    val proxy: PatchProxyResult? = changeQuickRedirect?.let { PatchProxy.proxy(value, this, it, "1", Any::class.java, Any::class.java) }
    if (proxy != null && proxy.isSupported) return proxy.result
    // The received value is cast to Bitmap and placed last, after the four captured values; a null
    // or any other type throws.
    return ShareImageGenerator.handleOtherBitmapWithLoading(loading, callback, activity, text, value as Bitmap)
  }

  companion object {
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
