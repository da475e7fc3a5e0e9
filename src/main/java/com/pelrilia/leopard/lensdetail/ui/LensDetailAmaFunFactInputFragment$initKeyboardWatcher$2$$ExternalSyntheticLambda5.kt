/*
 * Wraps a LensDetailAmaFunFactInputFragment and an Int as a Runnable that forwards them, fragment
 * first, to a static method on LensDetailAmaFunFactInputFragment$initKeyboardWatcher$2. run and
 * __run_stub are the two entry points. Each lets the patch hook intercept first, and run can also
 * route through DexAOPEntry when DexAOPCenter.sFlag and 2 is nonzero. Both reach the forward
 * through __run_stub_private, which checks the hook again.
 */
package com.pelrilia.leopard.lensdetail.ui

import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy

class `LensDetailAmaFunFactInputFragment$initKeyboardWatcher$2$$ExternalSyntheticLambda5`(
  fragment: LensDetailAmaFunFactInputFragment,
  i: Int
) : Runnable_run__stub, Runnable {
  @JvmField
  var fragment: LensDetailAmaFunFactInputFragment? = null

  @JvmField
  var `f$1`: Int = 0

  init {
    val redirect: ChangeQuickRedirect? = changeQuickRedirect
    // Constructor arguments reach the patch in declaration order, fragment then i. If constructor
    // code comes back, fragment and f$1 stay null and 0 unless that code sets them.
    val code: ConstructorCode? = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(fragment, i)) else null
    if (code != null) {
      code.afterSuper(this)
    } else {
      this.fragment = fragment
      `f$1` = i
    }
  }

  private fun __run_stub_private() {
    val redirect: ChangeQuickRedirect? = changeQuickRedirect
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
      return
    }
    `LensDetailAmaFunFactInputFragment$initKeyboardWatcher$2`.`$r8$lambda$MiDyzZdCMX3R6I1zfG2byOumiRQ`(fragment, `f$1`)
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
      DexAOPEntry.java_lang_Runnable_run_proxy(`LensDetailAmaFunFactInputFragment$initKeyboardWatcher$2$$ExternalSyntheticLambda5`::class.java, this)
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
