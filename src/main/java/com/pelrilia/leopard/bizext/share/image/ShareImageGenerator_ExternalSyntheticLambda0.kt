/*
 * Wraps ShareImageGenerator.handleUriResult as a one-argument function. The constructor captures a
 * callback, a flag and a text, and invoke adds the Uri it receives. It returns whatever
 * handleUriResult returns, unless a hot patch answers first.
 */
package com.pelrilia.leopard.bizext.share.image

import android.net.Uri
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult

class ShareImageGenerator_ExternalSyntheticLambda0 constructor(
  callback: Function1<Any?, Any?>,
  flag: Boolean,
  text: String,
) : Function1<Any?, Any?> {
  lateinit var callback: Function1<Any?, Any?>

  var flag: Boolean = false

  lateinit var text: String

  init {
    // A hot patch may take over the constructor body.
    val proxy: ConstructorCode? = changeQuickRedirect?.let { PatchProxy.proxy(it, "0", arrayOf(callback, flag, text)) }
    // When a patch supplies constructor code, afterSuper runs instead and none of the three fields
    // is assigned here, so reading a lateinit one before something sets it throws.
    if (proxy != null) {
      proxy.afterSuper(this)
    }
    else {
      this.callback = callback
      this.flag = flag
      this.text = text
    }
  }

  final override fun invoke(value: Any?): Any? {
    val proxy: PatchProxyResult? = changeQuickRedirect?.let { PatchProxy.proxy(value, this, it, "1", Any::class.java, Any::class.java) }
    if (proxy != null && proxy.isSupported) return proxy.result
    return ShareImageGenerator.handleUriResult(callback, flag, text, value as Uri)
  }

  companion object {
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
