/*
 * Reflective bridge to ScreenShotCaptureImpl. capture names captureFromUri with parameter types
 * Context and Uri, and invokeCapture looks that method up, calls it with no receiver and keeps the
 * result only when it is a Bitmap.
 */
package com.pelrilia.leopard.share.bridge

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bizext.share.ScreenShotCaptureImpl

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public object ScreenShotCapture {
  /**
   * A null uri is still passed as the second argument, because Uri::class.java alone selects the
   * method signature.
   */
  public fun capture(context: Context, uri: Uri?): Bitmap? =
      invokeCapture("captureFromUri", arrayOf(Context::class.java, Uri::class.java), context, uri)

  // Calls a static method of the implementation reflectively; any failure yields null.
  public fun invokeCapture(
    methodName: String,
    parameterTypes: Array<Class<out Any>>,
    vararg args: Any?,
  ): Bitmap? {
    try {
      // parameterTypes must match the declared signature exactly, and args must line up with it by
      // position, or the call throws and yields null.
      val method: java.lang.reflect.Method =
          ScreenShotCaptureImpl.javaClass.getMethod(methodName, *parameterTypes)
      val result: Any? = method.invoke(null, *args)
      if (result is Bitmap) {
        return result
      }
    } catch (e: Throwable) {
    }
    // Returned on any Throwable, a null result or a result that is not a Bitmap.
    return null
  }
}
