/*
 * Adds four streaming hooks to ItemViewDelegate, each receiving the holder, data, position and a
 * StreamContext. The active, update and completed hooks also get a StreamCallback, through which
 * the delegate calls onNext to continue or onInterrupted to stop later rendering.
 * onContextUpdateViewHolder gets no callback, so it cannot advance or halt the stream.
 */
package com.pelrilia.leopard.chat.lui.render

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 流式渲染生命周期管理
 * 
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务")
/**
 * VH must be a StreamViewHolder.
 */
interface StreamItemViewDelegate<G, VH : StreamViewHolder> : ItemViewDelegate<G, VH> {

    /**
     * 判断某布局项需要流式渲染
     * 
     */
    fun onContextUpdateViewHolder(viewHolder: VH, data: G, position: Int, context: StreamContext)

    /**
     * 进行流式渲染
     * 
     */
    fun onStreamActiveViewHolder(viewHolder: VH, data: G, position: Int, context: StreamContext, streamCallback: StreamCallback)


    /**
     * - 进行流式渲染
     */
    fun onStreamUpdateViewHolder(viewHolder: VH, data: G, position: Int, context: StreamContext, streamCallback: StreamCallback)

    /**
     * 判断流式渲染结束
     * 
     */
    fun onStreamCompletedViewHolder(viewHolder: VH, data: G, position: Int, context: StreamContext, streamCallback: StreamCallback)
}
