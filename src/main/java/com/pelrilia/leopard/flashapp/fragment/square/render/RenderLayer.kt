/*
 * Contract for one layer of the render stack. A layer receives a DataStore and a RenderContext,
 * builds its view, and gets callbacks for refresh, pause, window attach and detach, and release.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.DataStore

/**
 * 渲染层定义
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "")
interface RenderLayer {

    /**
     * 绑定数据存储
     */
    fun bindDataStore(dataStore: DataStore)

    /**
     * 绑定渲染上下文
     */
    fun attachContext(renderContext: RenderContext)

    fun refresh()

    /**
     * 创建渲染层的视图
     */
    fun createView(context: Context, parent: ViewGroup): View

    fun pause2()

    /**
     * resume2 and onRelease default to doing nothing, unlike pause2, which every implementer must
     * define.
     */
    fun resume2() {}

    /**
     * 挂载到 Window 时回调
     */
    fun onAttachedToWindow()

    /**
     * 从 Window 中分离时回调
     */
    fun onDetachedFromWindow()


    /**
     * Layer 资源释放
     */
    fun onRelease() {}

}
