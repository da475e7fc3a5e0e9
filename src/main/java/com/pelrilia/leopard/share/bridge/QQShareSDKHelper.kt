/*
 * Bridges to QQShareSDKHelperImpl by reflection. ensureReady asks invokeSdkMethod to call
 * ensureInitialized with a Context, and invokeSdkMethod turns any lookup failure, invocation
 * failure or non-Boolean result into false.
 */
package com.pelrilia.leopard.share.bridge

import android.content.Context
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bizext.share.qq.QQShareSDKHelperImpl

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public object QQShareSDKHelper {
  public fun ensureReady(context: Context): Boolean = invokeSdkMethod("ensureInitialized", context)

  // Calls a static method of the implementation reflectively; any failure yields false.
  public fun invokeSdkMethod(methodName: String, context: Context): Boolean {
    try {
      // getMethod finds only public methods whose single parameter is exactly Context.
      val method: java.lang.reflect.Method = QQShareSDKHelperImpl.javaClass.getMethod(methodName, Context::class.java)
      // The null receiver works only for static methods; an instance method throws here and the
      // call ends in false.
      val result: Any? = method.invoke(null, context)
      (result as? Boolean)?.let { return it }
    } catch (e: Throwable) {
    }
    // Reached on any Throwable, or when the result is null or not a Boolean.
    return false
  }
}
