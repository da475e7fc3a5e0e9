/*
 * Offers a bridge request to registered processors, newest first, until one returns true. When
 * post-processors exist, it wraps the caller's callback so that each post-processor sees the
 * request and response before the caller does.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.chain

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeRequest
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.LinkedList

/**
 * 默认请求链实现
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
class DefaultRequestChain : RequestChain {
    
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("DefaultRequestChain")
    
    private val interceptors = LinkedList<RequestChain.Processor>()
    private val postProcessors = LinkedList<(BridgeRequest, BridgeResponse) -> Unit>()
    
    override fun addPostProcessor(postProcessor: (BridgeRequest, BridgeResponse) -> Unit) {
        // offerFirst puts the newest at the head, so adding P1 then P2 makes P2 run before P1.
        postProcessors.offerFirst(postProcessor)
    }
    
    override fun addProcessor(processor: RequestChain.Processor) {
        // This uses the same head insertion as the post-processors, so the processor added last is
        // asked first.
        interceptors.offerFirst(processor)
    }
    
    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun proceed(request: BridgeRequest, callback: Callback<BridgeResponse>) {
        // 包装callback以支持后置处理器
        val finalCallback = if (postProcessors.isNotEmpty()) {
            // Post-processors run in list order on whichever thread calls onResult. A failure in
            // one is logged and skipped, and the caller's callback still runs afterwards.
            object : Callback<BridgeResponse> {
                override fun onResult(response: BridgeResponse) {
                    // 执行后置处理器
                    for (postProcessor in postProcessors) {
                        try {
                            postProcessor(request, response)
                        } catch (e: Throwable) {
                            logger.error("postProcessor error: ${e.message}", e)
                        }
                    }
                    // 调用原始callback
                    callback.onResult(response)
                }
            }
        } else {
            callback
        }
        // The loop stops at the first processor that returns true. If none does, proceed returns
        // without calling either callback.
        for (interceptor in interceptors) {
            if (interceptor.onProcess(request, finalCallback)) {
                logger.info("interceptor by ${interceptor.javaClass.name}")
                break
            }
        }
    }
}
