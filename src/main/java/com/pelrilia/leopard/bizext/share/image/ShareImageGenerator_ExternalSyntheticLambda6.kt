/*
 * Runs ShareImageGenerator.processText as a Runnable, on a single text captured at construction.
 * run first checks the class-wide patch hook, then either hands itself to the AOP proxy or calls
 * __run_stub_private, which checks the hook once more before delegating. __run_stub is an entry
 * that skips the AOP check.
 */
package com.pelrilia.leopard.bizext.share.image

import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult

class ShareImageGenerator_ExternalSyntheticLambda6 constructor(
  text: String,
) : Runnable, Runnable_run__stub {
  lateinit var text: String

  init {
    // A hot patch may take over the constructor body.
    val proxy: ConstructorCode? = changeQuickRedirect?.let { PatchProxy.proxy(it, "0", arrayOf(text)) }
    // A patched constructor leaves text unassigned, so reaching the delegate call then throws
    // UninitializedPropertyAccessException when text is read.
    if (proxy != null) {
      proxy.afterSuper(this)
    }
    else {
      this.text = text
    }
  }

  private fun __run_stub_private(): Unit {
    val proxy: PatchProxyResult? = changeQuickRedirect?.let { PatchProxy.proxy(this, it, "2", Void.TYPE) }
    if (proxy != null && proxy.isSupported) return
    ShareImageGenerator.processText(text)
  }

  override fun `__run_stub`(): Unit {
    val proxy: PatchProxyResult? = changeQuickRedirect?.let { PatchProxy.proxy(this, it, "1", Void.TYPE) }
    if (proxy != null && proxy.isSupported) return
    __run_stub_private()
  }

  override fun run(): Unit {
    val proxy: PatchProxyResult? = changeQuickRedirect?.let { PatchProxy.proxy(this, it, "3", Void.TYPE) }
    if (proxy != null && proxy.isSupported) return
    // Goes through the AOP proxy when run interception is switched on.
    if (DexAOPCenter.sFlag and 2 != 0) {
      DexAOPEntry.java_lang_Runnable_run_proxy(ShareImageGenerator_ExternalSyntheticLambda6::class.java, this)
      return
    }
    __run_stub_private()
  }

  companion object {
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
