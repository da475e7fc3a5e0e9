package com.pelrilia.leopard.flashApp.fragment.square.render

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 渲染上下文
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "")
interface RenderContext {
    /**
     * 释放
     */
    fun release()

    /**
     * 注册 RenderLayer
     */
    fun registerLayer(layer: RenderLayer) : Boolean

    /**
     * 查找 RenderLayer
     */
    fun findLayer(interfaceClass: Class<*>) : RenderLayer?

    /**
     * 分发事件
     */
    fun dispatch(event: RenderEvent)
}
