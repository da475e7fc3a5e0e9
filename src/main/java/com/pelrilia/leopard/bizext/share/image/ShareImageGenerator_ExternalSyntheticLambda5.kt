/*
 * Adapts ShareImageGenerator.handleTextResult to a one-argument function over a String. The
 * constructor captures a callback, a Context and a text, and invoke passes them with the received
 * string. It returns the delegate's result unless a supported patch result comes first.
 */
package com.pelrilia.leopard.bizext.share.image

import android.content.Context
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult

class ShareImageGenerator_ExternalSyntheticLambda5 constructor(
  callback: Function1<Any?, Any?>,
  context: Context,
  text: String,
) : Function1<Any?, Any?> {
  lateinit var callback: Function1<Any?, Any?>

  lateinit var context: Context

  lateinit var text: String

  init {
    // A hot patch may take over the constructor body.
    val proxy: ConstructorCode? = changeQuickRedirect?.let { PatchProxy.proxy(it, "0", arrayOf(callback, context, text)) }
    if (proxy != null) {
      proxy.afterSuper(this)
    }
    else {
      this.callback = callback
      this.context = context
      this.text = text
    }
  }

  final override fun invoke(value: Any?): Any? {
    val proxy: PatchProxyResult? = changeQuickRedirect?.let { PatchProxy.proxy(value, this, it, "1", Any::class.java, Any::class.java) }
    if (proxy != null && proxy.isSupported) return proxy.result
    // The argument must be a non-null String; a null or any other type makes the cast throw before
    // the delegate runs.
    return ShareImageGenerator.handleTextResult(callback, context, text, value as String)
  }

  companion object {
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
