/*
 * Per-step callback given to the interceptor at index. Continuing advances InterceptorChain to
 * index + 1 with the same outer callback. Interrupting logs this interceptor and ends the run by
 * passing the exception outward.
 */
package com.pelrilia.leopard.infra.router

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.router.api.InterceptorCallback
import com.pelrilia.leopard.infra.router.api.RouteInterceptor

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
internal class ProcessInterceptorsCallback(
    private val index: Int,
    private val callback: InterceptorCallback,
    private val interceptor: RouteInterceptor
) : InterceptorCallback {

    override fun onContinue(postcard: PostCard) {
        // When interceptors continue synchronously, each step nests one call deeper on the stack.
        InterceptorChain.processInterceptors(index + 1, postcard, callback)
    }

    override fun onInterrupt(exception: Throwable) {
        InterceptorChain.logger.info("process failed by $interceptor")
        callback.onInterrupt(exception)
    }
}
