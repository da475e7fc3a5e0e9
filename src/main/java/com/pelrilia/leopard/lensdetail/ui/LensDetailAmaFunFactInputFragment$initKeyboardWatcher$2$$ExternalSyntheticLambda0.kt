/*
 * Wraps a LensDetailAmaFunFactInputFragment and an Int as a Runnable that passes both, fragment
 * first, to a static method on LensDetailAmaFunFactInputFragment$initKeyboardWatcher$2. The
 * constructor stores the pair in fragment and f$1. run and __run_stub each ask changeQuickRedirect
 * first and stop there when the patch reports support. Otherwise run may hand itself to
 * DexAOPEntry, and both entry points end in __run_stub_private, which asks the hook once more
 * before forwarding.
 */
package com.pelrilia.leopard.lensdetail.ui

import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy

class `LensDetailAmaFunFactInputFragment$initKeyboardWatcher$2$$ExternalSyntheticLambda0`(
  fragment: LensDetailAmaFunFactInputFragment,
  i: Int
) : Runnable_run__stub, Runnable {
  @JvmField
  var fragment: LensDetailAmaFunFactInputFragment? = null

  @JvmField
  var `f$1`: Int = 0

  init {
    // When the patch hook returns constructor code, that code sets up the instance, and the
    // fragment and int are not stored in the fragment and f$1 fields here.
    val redirect: ChangeQuickRedirect? = changeQuickRedirect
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
    // A supported patch result replaces the forward completely, and nothing is returned because
    // the target is void.
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
      return
    }
    `LensDetailAmaFunFactInputFragment$initKeyboardWatcher$2`.`$r8$lambda$ScUqMjEV_GvP2d4Kg9WtiDgHj1c`(fragment, `f$1`)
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
    // When DexAOPCenter.sFlag and 2 is nonzero, run passes this class and instance to DexAOPEntry
    // and returns without calling __run_stub_private itself.
    if ((DexAOPCenter.sFlag and 2) != 0) {
      DexAOPEntry.java_lang_Runnable_run_proxy(`LensDetailAmaFunFactInputFragment$initKeyboardWatcher$2$$ExternalSyntheticLambda0`::class.java, this)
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
