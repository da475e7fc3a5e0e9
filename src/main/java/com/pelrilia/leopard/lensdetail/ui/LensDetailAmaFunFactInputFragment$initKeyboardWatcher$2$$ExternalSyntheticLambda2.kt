/*
 * Holds one LensDetailAmaFunFactInputFragment as a no-argument function. invoke returns whatever a
 * static method on LensDetailAmaFunFactInputFragment$initKeyboardWatcher$2 returns for that
 * fragment. The constructor stores the fragment unless the patch hook supplies constructor code.
 */
package com.pelrilia.leopard.lensdetail.ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult

class `LensDetailAmaFunFactInputFragment$initKeyboardWatcher$2$$ExternalSyntheticLambda2`(
  fragment: LensDetailAmaFunFactInputFragment
) : () -> Any? {
  @JvmField
  var fragment: LensDetailAmaFunFactInputFragment? = null

  init {
    // Constructor code from a patch takes over setup, so fragment is not assigned here.
    val redirect: ChangeQuickRedirect? = changeQuickRedirect
    val code: ConstructorCode? = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(fragment)) else null
    if (code != null) {
      code.afterSuper(this)
    } else {
      this.fragment = fragment
    }
  }

  override fun invoke(): Any? {
    val redirect: ChangeQuickRedirect? = changeQuickRedirect
    if (redirect != null) {
      // A supported patch result replaces the call, and its value is returned instead. An
      // unsupported result falls through to the normal forward.
      val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "1", Any::class.java)
      if (result.isSupported) {
        return result.result
      }
    }
    return `LensDetailAmaFunFactInputFragment$initKeyboardWatcher$2`.`$r8$lambda$h1CfH2X5pS_JOovSav0_F8dfppY`(fragment)
  }

  companion object {
    // Hot-patch hook; when set, calls may be redirected to a patch.
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
