/*
 * Holds the identifiers and lifecycle state for one stream, which is passed to
 * StreamView.onStreamCreate. The class is open and its fields are mutable, so it is filled after
 * construction: strings start empty, position starts null, and state starts at STATE_STREAM_INIT.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.core

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * StreamContext - 流式响应上下文信息
 *
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
open class StreamContext {

    /**
     * session id
     */
    var sessionId: String = ""

    /**
     * 查询id
     */
    var queryId: String = ""

    /**
     * 监控key
     */
    var monitorKey: String = ""

    /**
     * 链路id
     */
    var traceId: String = ""

    /**
     * assetId
     */
    var assetId: String = ""

    /**
     * 场景
     */
    var scene: String = ""

    /**
     * 来源
     */
    var source: String = ""

    /**
     * 全局消息序号
     */
    var position: Int? = null

    /**
     * 流式状态
     */
    var state: Int = STATE_STREAM_INIT


    /**
     * The state codes are plain Ints 0, 1 and 2; the class neither checks transitions nor rejects
     * other values.
     */
    companion object {
        /** 流式初始状态 */
        const val STATE_STREAM_INIT = 0
        /** 流式内容中状态 */
        const val STATE_STREAM_UPDATE = 1
        /** 流式结束状态 */
        const val STATE_STREAM_COMPLETED = 2
    }

}
