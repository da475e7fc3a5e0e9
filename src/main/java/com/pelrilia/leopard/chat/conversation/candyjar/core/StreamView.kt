package com.pelrilia.leopard.chat.conversation.candyjar.core

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 流式消息接口
 *
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
interface StreamView {
    /**
     * 流式开始
     *
     * @param streamContext 流式上下文
     */
    fun onStreamCreate(streamContext: StreamContext)

    /**
     * 第一次收到内容
     *
     */
    fun onFirstFrame()

    /**
     * 流式更新
     *
     * @param response 流式响应
     */
    fun onStreamUpdate(response: StreamResponse)

    /**
     * 流式异常结束
     *
     */
    fun onStreamCancel()

    /**
     * 流式正常结束
     *
     */
    fun onStreamFinish()

}
