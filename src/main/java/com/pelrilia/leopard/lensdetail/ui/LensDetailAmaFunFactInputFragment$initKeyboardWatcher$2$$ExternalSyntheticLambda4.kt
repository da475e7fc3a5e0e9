/*
 * Wraps an Int and a LensDetailAmaFunFactInputFragment as a Runnable whose work is a single
 * forward, Int first, to a static method on
 * LensDetailAmaFunFactInputFragment$initKeyboardWatcher$2. The constructor keeps both values in
 * public fields unless the patch hook returns constructor code. run passes through a patch check
 * and a DexAOPCenter.sFlag check before reaching __run_stub_private. __run_stub passes through a
 * patch check only, and __run_stub_private makes a final patch check before forwarding.
 */
package com.pelrilia.leopard.lensdetail.ui

import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy

class `LensDetailAmaFunFactInputFragment$initKeyboardWatcher$2$$ExternalSyntheticLambda4`(
  i: Int,
  fragment: LensDetailAmaFunFactInputFragment
) : Runnable_run__stub, Runnable {
  @JvmField
  var `f$0`: Int = 0

  @JvmField
  var fragment: LensDetailAmaFunFactInputFragment? = null

  init {
    // If the patch returns constructor code, f$0 stays 0 and fragment stays null unless that code
    // assigns them.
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
    // Both values are read from the public fields at run time rather than when the object was
    // built, so any change to f$0 or fragment after construction reaches the target.
    `LensDetailAmaFunFactInputFragment$initKeyboardWatcher$2`.`$r8$lambda$tJ2_Ri9wRsJ5VkryqiuA4Epc2jU`(`f$0`, fragment)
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
      DexAOPEntry.java_lang_Runnable_run_proxy(`LensDetailAmaFunFactInputFragment$initKeyboardWatcher$2$$ExternalSyntheticLambda4`::class.java, this)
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
