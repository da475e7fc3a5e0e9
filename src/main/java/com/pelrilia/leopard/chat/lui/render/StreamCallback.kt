/*
 * Lets a streaming delegate report how a render step ended: move on to the next streaming task, or
 * interrupt all later rendering.
 */
package com.pelrilia.leopard.chat.lui.render

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 流式渲染过程回调
 * 
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务")
interface StreamCallback {

    /**
     * - 去调用下一条流式任务
     */
    fun onNext()

    /**
     * - 中断后续渲染
     */
    fun onInterrupted()
}
