/*
 * Packages a call to ShareImageGenerator.generateWithBitmap as a Runnable. It captures the same
 * values as Lambda11 except the CountDownLatch: a Bitmap, two BitmapHolders, three strings, a
 * Context, a flag and a callback. run checks the class-wide patch hook, then either passes the
 * task to the AOP proxy or calls __run_stub_private, while __run_stub reaches __run_stub_private
 * without the AOP check. Each layer returns early when a patch result is non-null and supported.
 */
package com.pelrilia.leopard.bizext.share.image

import android.content.Context
import android.graphics.Bitmap
import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult

class ShareImageGenerator_ExternalSyntheticLambda4 constructor(
  text: String,
  bitmap: Bitmap,
  holder: ShareImageGenerator.BitmapHolder,
  text1: String,
  holder1: ShareImageGenerator.BitmapHolder,
  context: Context,
  flag: Boolean,
  text2: String,
  callback: Function1<Any?, Any?>,
) : Runnable, Runnable_run__stub {
  lateinit var text: String

  lateinit var bitmap: Bitmap

  lateinit var holder: ShareImageGenerator.BitmapHolder

  lateinit var text1: String

  lateinit var holder1: ShareImageGenerator.BitmapHolder

  lateinit var context: Context

  var flag: Boolean = false

  lateinit var text2: String

  lateinit var callback: Function1<Any?, Any?>

  init {
    // A hot patch may take over the constructor body.
    val proxy: ConstructorCode? = changeQuickRedirect?.let { PatchProxy.proxy(it, "0", arrayOf(text, bitmap, holder, text1, holder1,
        context, flag, text2, callback)) }
    // With patched construction the eight lateinit fields are left unset and flag keeps false.
    if (proxy != null) {
      proxy.afterSuper(this)
    }
    else {
      this.text = text
      this.bitmap = bitmap
      this.holder = holder
      this.text1 = text1
      this.holder1 = holder1
      this.context = context
      this.flag = flag
      this.text2 = text2
      this.callback = callback
    }
  }

  private fun __run_stub_private(): Unit {
    val proxy: PatchProxyResult? = changeQuickRedirect?.let { PatchProxy.proxy(this, it, "2", Void.TYPE) }
    if (proxy != null && proxy.isSupported) return
    // A supported patch result here stops the delegate call on both direct entry paths, since run
    // and __run_stub both end in this method.
    ShareImageGenerator.generateWithBitmap(text, bitmap, holder, text1, holder1, context, flag, text2, callback)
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
      DexAOPEntry.java_lang_Runnable_run_proxy(ShareImageGenerator_ExternalSyntheticLambda4::class.java, this)
      return
    }
    __run_stub_private()
  }

  companion object {
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
