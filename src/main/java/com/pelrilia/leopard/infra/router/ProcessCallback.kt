/*
 * Wraps the caller's callback for one whole chain run and forwards both outcomes. On continue it
 * also logs the milliseconds elapsed since construction.
 */
package com.pelrilia.leopard.infra.router

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.router.api.InterceptorCallback

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
internal class ProcessCallback(
    private val callback: InterceptorCallback
) : InterceptorCallback {
    val timeStamp: Long = System.currentTimeMillis()

    override fun onContinue(postcard: PostCard) {
        callback.onContinue(postcard)
        // Logged after the outer onContinue returns, so the cost includes that call's own work.
        InterceptorChain.logger.info("process success. cost: " + (System.currentTimeMillis() - timeStamp))
    }

    override fun onInterrupt(exception: Throwable) {
        callback.onInterrupt(exception)
    }
}
