/*
 * Declares what each rendering of the chat list must provide: its RecyclerView and refreshable
 * layout, item view delegates registered per class, a minimum item height and the data repository
 * type.
 */
package com.pelrilia.leopard.chat.list

import android.support.v7.widget.RecyclerView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.DataRepository
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.widget.RefreshableViewLayout
import kotlin.reflect.KClass

/**
 * 对话列表的渲染适配，不同渲染方式（例如 RecyclerView）都需要实现。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface ChatListViewAdapter {
    fun getRecycleView(): RecyclerView

    fun getRefreshableViewLayout(): RefreshableViewLayout

    /**
     * Keyed by a Java Class, while the repository setter below takes a KClass.
     */
    fun registerViewDelegate(clazz: Class<*>, delegate: ItemViewDelegate<*, *>)

    fun setItemMinimumHeight(miniHeight: Int)

    /**
     * Takes the repository class rather than an instance.
     */
    fun setChatDataRepository(dataRepositoryClazz: KClass<out DataRepository<*>>)
}

// Property form of the getter (callers read it as a property).
val ChatListViewAdapter.recycleView: RecyclerView get() = getRecycleView()
