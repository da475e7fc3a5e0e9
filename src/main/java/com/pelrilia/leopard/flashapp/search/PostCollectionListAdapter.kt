/*
 * Holds the post collection list rows and renders PostCollectionItemEntity items through one
 * registered delegate, which receives both the list component and this adapter. Both replace
 * methods clear the rows and add the new items. They differ only in whether the list is told to
 * redraw.
 */
package com.pelrilia.leopard.flashApp.search

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.flashApp.search.entity.PostCollectionItemEntity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1",
)
class PostCollectionListAdapter(private val listComponent: PostCollectionListComponent) : MultiTypeAdapter() {

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("PostCollectionListAdapter")

    init {
        register(
            PostCollectionItemEntity::class.java, PostCollectionItemViewDelegate(listComponent, this)
        )
    }

    /**
     * Visible rows keep their old content until something later notifies the adapter.
     */
    fun replaceDataSilently(items: List<Any>) {
        logger.info("replaceDataSilently, size=${items.size}")
        data.apply {
            clear()
            addAll(items)
        }
    }

    fun updateData(items: List<Any>) {
        logger.info("updateData, size=${items.size}")
        data.apply {
            clear()
            addAll(items)
        }
        notifyDataSetChanged()
    }
}
