/*
 * Packages a call to ShareImageGenerator.awaitAndGenerate as a Runnable. Unlike Lambda11, which
 * also carries a ready Bitmap, it captures three BitmapHolders alongside a CountDownLatch, three
 * strings, a Context, a flag and a callback. Execution enters through run, which can hand the task
 * to the AOP proxy, or through __run_stub, which goes straight to __run_stub_private. Each layer
 * checks the class-wide changeQuickRedirect and returns early when a patch reports it handled the
 * call.
 */
package com.pelrilia.leopard.bizext.share.image

import android.content.Context
import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import java.util.concurrent.CountDownLatch

class ShareImageGenerator_ExternalSyntheticLambda2 constructor(
  latch: CountDownLatch,
  holder: ShareImageGenerator.BitmapHolder,
  text: String,
  holder1: ShareImageGenerator.BitmapHolder,
  text1: String,
  holder2: ShareImageGenerator.BitmapHolder,
  context: Context,
  flag: Boolean,
  text2: String,
  callback: Function1<Any?, Any?>,
) : Runnable, Runnable_run__stub {
  lateinit var latch: CountDownLatch

  lateinit var holder: ShareImageGenerator.BitmapHolder

  lateinit var text: String

  lateinit var holder1: ShareImageGenerator.BitmapHolder

  lateinit var text1: String

  lateinit var holder2: ShareImageGenerator.BitmapHolder

  lateinit var context: Context

  var flag: Boolean = false

  lateinit var text2: String

  lateinit var callback: Function1<Any?, Any?>

  init {
    // A hot patch may take over the constructor body.
    val proxy: ConstructorCode? = changeQuickRedirect?.let { PatchProxy.proxy(it, "0", arrayOf(latch, holder, text, holder1, text1,
        holder2, context, flag, text2, callback)) }
    // If a patch supplies the constructor code, none of the ten fields is assigned here; the nine
    // lateinit ones stay unset and flag stays false.
    if (proxy != null) {
      proxy.afterSuper(this)
    }
    else {
      this.latch = latch
      this.holder = holder
      this.text = text
      this.holder1 = holder1
      this.text1 = text1
      this.holder2 = holder2
      this.context = context
      this.flag = flag
      this.text2 = text2
      this.callback = callback
    }
  }

  private fun __run_stub_private(): Unit {
    val proxy: PatchProxyResult? = changeQuickRedirect?.let { PatchProxy.proxy(this, it, "2", Void.TYPE) }
    if (proxy != null && proxy.isSupported) return
    // Arguments are passed by position in constructor order, so reordering the parameters here has
    // to be matched in awaitAndGenerate.
    ShareImageGenerator.awaitAndGenerate(latch, holder, text, holder1, text1, holder2, context, flag, text2, callback)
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
      DexAOPEntry.java_lang_Runnable_run_proxy(ShareImageGenerator_ExternalSyntheticLambda2::class.java, this)
      return
    }
    __run_stub_private()
  }

  companion object {
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
