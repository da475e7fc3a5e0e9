/*
 * Holds a LensDetailAmaFunFactInputFragment and, when run, forwards it to a static method on
 * LensDetailAmaFunFactInputFragment$initKeyboardWatcher$2. The constructor stores it unless the
 * patch hook supplies constructor code. run checks the patch hook, then DexAOPCenter.sFlag, and
 * can hand off to DexAOPEntry. __run_stub checks only the hook, and both paths meet in
 * __run_stub_private, which checks the hook once more.
 */
package com.pelrilia.leopard.lensdetail.ui

import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy

class `LensDetailAmaFunFactInputFragment$initKeyboardWatcher$2$$ExternalSyntheticLambda6`(
  fragment: LensDetailAmaFunFactInputFragment
) : Runnable_run__stub, Runnable {
  @JvmField
  var fragment: LensDetailAmaFunFactInputFragment? = null

  init {
    val redirect: ChangeQuickRedirect? = changeQuickRedirect
    // Patch constructor code takes over setup and leaves fragment unassigned here.
    val code: ConstructorCode? = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(fragment)) else null
    if (code != null) {
      code.afterSuper(this)
    } else {
      this.fragment = fragment
    }
  }

  private fun __run_stub_private() {
    val redirect: ChangeQuickRedirect? = changeQuickRedirect
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
      return
    }
    `LensDetailAmaFunFactInputFragment$initKeyboardWatcher$2`.`$r8$lambda$QsOyb4VOxbBUjIMpL_ggtNpKfDo`(fragment)
  }

  /**
   * Because run and __run_stub both reach __run_stub_private, a patch registered for that method
   * intercepts the forward from either entry point.
   */
  override fun __run_stub() {
    val redirect: ChangeQuickRedirect? = changeQuickRedirect
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
      return
    }
    __run_stub_private()
  }

  override fun run() {
    val redirect: ChangeQuickRedirect? = changeQuickRedirect
    if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
      return
    }
    if ((DexAOPCenter.sFlag and 2) != 0) {
      DexAOPEntry.java_lang_Runnable_run_proxy(`LensDetailAmaFunFactInputFragment$initKeyboardWatcher$2$$ExternalSyntheticLambda6`::class.java, this)
      return
    }
    __run_stub_private()
  }

  companion object {
    // Hot-patch hook; when set, calls may be redirected to a patch.
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
