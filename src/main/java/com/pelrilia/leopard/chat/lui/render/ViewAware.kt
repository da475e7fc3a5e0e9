/*
 * Receives the view that is currently being stream-rendered; TView stays generic so each
 * implementer picks its own view type.
 */
package com.pelrilia.leopard.chat.lui.render

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 感知当前流式渲染的 [View]
 * 
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务")
interface ViewAware<TView> {

    /**
     * 当前流式渲染的 [View]
     */
    fun onAttachedToView(view: TView)
}
