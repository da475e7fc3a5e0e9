/*
 * Turns a no-argument callback into a one-argument function. invoke casts its argument to Uri and
 * passes it, with the callback, to ShareImageGenerator.invokeOnUri. It returns that call's result
 * unless a supported patch result is returned first.
 */
package com.pelrilia.leopard.bizext.share.image

import android.net.Uri
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult

class ShareImageGenerator_ExternalSyntheticLambda12 constructor(
  callback: Function0<Any?>,
) : Function1<Any?, Any?> {
  lateinit var callback: Function0<Any?>

  init {
    // A hot patch may take over the constructor body.
    val proxy: ConstructorCode? = changeQuickRedirect?.let { PatchProxy.proxy(it, "0", arrayOf(callback)) }
    if (proxy != null) {
      proxy.afterSuper(this)
    }
    else {
      this.callback = callback
    }
  }

  final override fun invoke(value: Any?): Any? {
    val proxy: PatchProxyResult? = changeQuickRedirect?.let { PatchProxy.proxy(value, this, it, "1", Any::class.java, Any::class.java) }
    if (proxy != null && proxy.isSupported) return proxy.result
    // A null or non-Uri argument makes the cast throw.
    return ShareImageGenerator.invokeOnUri(callback, value as Uri)
  }

  companion object {
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
