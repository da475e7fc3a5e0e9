/*
 * Route interceptor that takes over the riverh5 route by reading a url from the postcard bundle
 * and asking RiverH5Util to open it directly. Every other path continues down the chain. A riverh5
 * route never continues and always ends in onInterrupt. The exception type tells callers whether
 * the url was missing, opening succeeded or opening failed.
 */
package com.pelrilia.leopard

import android.text.TextUtils
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.PostCard
import com.pelrilia.leopard.infra.router.api.InterceptorCallback
import com.pelrilia.leopard.infra.router.api.RouteInterceptor
import com.pelrilia.leopard.utils.RiverH5Util

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class RiverH5RouteInterceptor : RouteInterceptor {

  lateinit var logger: Logger

  override fun process(postcard: PostCard, callback: InterceptorCallback) {
    if (changeQuickRedirect != null) {
      if (PatchProxy.proxy(arrayOf<Any?>(postcard, callback, PostCard::class.java, InterceptorCallback::class.java, Void.TYPE), this, changeQuickRedirect, "1").isSupported) {
        return
      }
    }

    if (!TextUtils.equals(postcard.path, "riverh5")) {
      callback.onContinue(postcard)
      return
    }

    // A missing url key becomes the empty string, so absent and empty urls both take the rejection
    // path below.
    val url = postcard.bundle.getString("url") ?: ""
    logger.info("RiverH5RouteInterceptor received url: $url")

    if (TextUtils.isEmpty(url)) {
      logger.warn("RiverH5RouteInterceptor url is empty")
      callback.onInterrupt(IllegalArgumentException("url parameter is required"))
      return
    }

    // Only the Boolean result is used here, and it picks between the success and failure interrupt
    // reasons.
    val success = RiverH5Util.openH5Directly(url)
    if (success) {
      logger.info("RiverH5RouteInterceptor successfully opened H5 with url: $url")
      // Interrupt the route since we handled it ourselves
      callback.onInterrupt(Exception("Route intercepted by RiverH5RouteInterceptor"))
    } else {
      logger.warn("RiverH5RouteInterceptor failed to open H5 with url: $url")
      callback.onInterrupt(SecurityException("Failed to open H5: URL validation failed"))
    }
  }

  companion object {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
