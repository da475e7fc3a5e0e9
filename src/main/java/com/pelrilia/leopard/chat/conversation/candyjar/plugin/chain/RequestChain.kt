/*
 * Defines the contract for a request chain. Processors are offered a request together with its
 * callback, post-processors observe each finished request and response, and proceed starts the
 * run.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.chain

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeRequest
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse

/**
 * 请求链
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
/**
 * Both kinds of handler work through the same callback. In DefaultRequestChain, post-processors
 * run only when a processor actually invokes that callback.
 */
interface RequestChain {

    /**
     * 请求处理器
     */
    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product",
        Product = "\u9ed8\u8ba4\u4e1a\u52a1"
    )
    /**
     * Returning true claims the request and stops DefaultRequestChain from asking further
     * processors. The claiming processor is then the one responsible for answering the callback.
     */
    interface Processor {
        /**
         * 处理请求
         * @param request 请求数据
         * @param callback 结果回调
         */
        @Throws(IllegalAccessException::class, InstantiationException::class)
        fun onProcess(request: BridgeRequest, callback: Callback<BridgeResponse>): Boolean
    }
    
    /**
     * 添加请求前置处理器
     * @param processor 处理器
     */
    fun addProcessor(processor: Processor)
    
    /**
     * 添加请求后置处理器
     * 支持参数化lambda的函数类型
     * 参数依次为：request、response
     * @param postProcessor 后置处理器
     */
    fun addPostProcessor(postProcessor: (BridgeRequest, BridgeResponse) -> Unit)
    
    /**
     * 请求链执行
     * @param request 请求数据
     * @param callback 结果回调
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun proceed(request: BridgeRequest, callback: Callback<BridgeResponse>)
}
