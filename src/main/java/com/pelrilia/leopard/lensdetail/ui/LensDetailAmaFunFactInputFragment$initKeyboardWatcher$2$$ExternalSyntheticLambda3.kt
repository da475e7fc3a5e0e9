/*
 * Wraps an Int and a LensDetailAmaFunFactInputFragment as a Runnable that passes them, Int first,
 * to a static method on LensDetailAmaFunFactInputFragment$initKeyboardWatcher$2. Construction
 * stores them in f$0 and fragment unless the patch hook takes over. run, __run_stub and
 * __run_stub_private each check changeQuickRedirect before doing anything, and a supported patch
 * ends the call at that point. run also defers to DexAOPEntry when DexAOPCenter.sFlag and 2 is
 * nonzero.
 */
package com.pelrilia.leopard.lensdetail.ui

import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy

class `LensDetailAmaFunFactInputFragment$initKeyboardWatcher$2$$ExternalSyntheticLambda3`(
  i: Int,
  fragment: LensDetailAmaFunFactInputFragment
) : Runnable_run__stub, Runnable {
  @JvmField
  var `f$0`: Int = 0

  @JvmField
  var fragment: LensDetailAmaFunFactInputFragment? = null

  init {
    // When the patch supplies constructor code, neither f$0 nor fragment is assigned here, so they keep
    // their defaults of 0 and null.
    val redirect: ChangeQuickRedirect? = changeQuickRedirect
    val code: ConstructorCode? = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(i, fragment)) else null
    if (code != null) {
      code.afterSuper(this)
    } else {
      `f$0` = i
      this.fragment = fragment
    }
  }

  private fun __run_stub_private() {
    val redirect: ChangeQuickRedirect? = changeQuickRedirect
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
      return
    }
    // The argument order here is f$0 then fragment, the reverse of the lambdas that store fragment
    // first. It must keep matching the target's parameter order.
    `LensDetailAmaFunFactInputFragment$initKeyboardWatcher$2`.`$r8$lambda$96THy6VTT4H2Wso3lHrWgAErvys`(`f$0`, fragment)
  }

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
      DexAOPEntry.java_lang_Runnable_run_proxy(`LensDetailAmaFunFactInputFragment$initKeyboardWatcher$2$$ExternalSyntheticLambda3`::class.java, this)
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
