/*
 * Runs a PostCard through a shared interceptor list, which starts with a RedirectInterceptor.
 * process wraps the caller's callback once in a ProcessCallback. processInterceptors gives each
 * interceptor a ProcessInterceptorsCallback, which re-enters processInterceptors at the next index
 * when the interceptor continues. Past the last index the wrapped callback's onContinue fires,
 * while an interrupt ends the walk at once.
 */
package com.pelrilia.leopard.infra.router

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.LoggerImpl
import com.pelrilia.leopard.infra.router.api.InterceptorCallback
import com.pelrilia.leopard.infra.router.api.RouteInterceptor

/**按注册顺序依次执行各个路由拦截器的拦截器链
某个拦截器抛出异常时，记录日志并跳到下一个拦截器
*/
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
internal object InterceptorChain : RouteInterceptor {
    /**
     * Shared by every process call; addInterceptor appends, so later registrations run after the
     * redirect interceptor.
     */
    private val interceptors: MutableList<RouteInterceptor> = ArrayList<RouteInterceptor>()
    internal val logger: Logger = LoggerImpl().tag("LogisticsCenter")

    init {
        addInterceptor(RedirectInterceptor())
    }

    fun addInterceptor(interceptor: RouteInterceptor) {
        interceptors.add(interceptor)
    }

    override fun process(postcard: PostCard, callback: InterceptorCallback) {
        // With no interceptors the callback is called directly, with no ProcessCallback wrapper
        // and no cost log.
        if (interceptors.isEmpty()) {
            callback.onContinue(postcard)
        } else {
            processInterceptors(
                0, postcard,
                ProcessCallback(callback)
            )
        }
    }

    fun processInterceptor(
        interceptor: RouteInterceptor,
        postcard: PostCard,
        callback: InterceptorCallback
    ) {
        interceptor.process(postcard, callback)
    }

    fun processInterceptors(
        index: Int,
        postcard: PostCard,
        callback: InterceptorCallback
    ) {
        // Reaching the end, such as index 1 with one interceptor, means every interceptor
        // continued.
        if (index >= interceptors.size) {
            callback.onContinue(postcard)
            return
        }

        val interceptor: RouteInterceptor = interceptors[index]
        val interceptorCallback = ProcessInterceptorsCallback(index, callback, interceptor)
        try {
            processInterceptor(interceptor, postcard, interceptorCallback)
        } catch (e: Exception) {
            logger.error("process exception by $interceptor", e)
            // Passes the outer callback rather than the per-step wrapper, so the walk resumes at
            // index + 1.
            processInterceptors(index + 1, postcard, callback)
        }
    }

}
