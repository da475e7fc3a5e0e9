/*
 * Base RecyclerView adapter for record lists whose last row may be a FooterCardItem footer.
 * footerCount checks only the final item, and contentCount, removeFooter and updateFooterStatus
 * all depend on that check. Footer, favorite header and publish prompt rows span every column of a
 * staggered grid. A config flag read when the adapter is constructed controls whether inserted
 * items are enabled.
 */
package com.pelrilia.leopard.flashApp.fragment.record.base

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.flashApp.fragment.record.base.delegete.FooterCardItemViewDelegate
import com.pelrilia.leopard.flashApp.fragment.record.base.model.FooterCardItem
import com.pelrilia.leopard.flashApp.fragment.record.favorite.delegete.FavoriteHeaderCardItemViewDelegate
import com.pelrilia.leopard.flashApp.fragment.record.publish.delegete.PublishPromptCardItemViewDelegate
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
abstract class BaseListAdapter : MultiTypeAdapter() {

    /**
     * Read once per adapter instance; true is passed as the default.
     */
    private val insertedItemEnabled: Boolean = ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean("lp_enable_flash_list_item_inserted", true)
    /**
     * Same list object as data, so edits here change what the adapter shows. The JvmName avoids a
     * JVM clash with getItems().
     */
    @get:JvmName("itemList")
    val items: MutableList<Any> = data

    abstract val logger: Logger

    /**
     * For example, 11 items ending in a footer give 10.
     */
    open val contentCount: Int
        get() = itemCount - footerCount

    fun isInsertedItemEnabled(): Boolean {
        return insertedItemEnabled
    }

    /**
     * Only the last position is checked, so a FooterCardItem anywhere else is not counted.
     */
    val footerCount: Int
        get() = if (!items.isEmpty() && items.last() is FooterCardItem) 1 else 0

    fun getItems(): MutableList<Any> {
        return items
    }

    override fun onViewAttachedToWindow(viewHolder: MultiTypeAdapter.ViewHolder) {
        super.onViewAttachedToWindow(viewHolder)
        if (viewHolder is FooterCardItemViewDelegate.ViewHolder ||
            viewHolder is FavoriteHeaderCardItemViewDelegate.ViewHolder ||
            viewHolder is PublishPromptCardItemViewDelegate.ViewHolder) {
            applyFullSpan(viewHolder)
        }
    }

    fun removeFooter() {
        logger.warn("removeFooterView, footerCount=$footerCount")
        if (footerCount == 1) {
            val index = items.size - 1
            // The footer is removed from the list before notifyItemRemoved at the same index. With
            // 5 items, index 4 is removed.
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun applyFullSpan(holder: RecyclerView.ViewHolder) {
        val lp = holder.itemView.layoutParams
        logger.debug("setFullSpan, lp=$lp")
        // Other layout managers' params have no full-span flag and are left unchanged.
        if (lp is StaggeredGridLayoutManager.LayoutParams) {
            lp.isFullSpan = true
        }
    }

    fun updateFooterStatus(status: Long) {
        // An empty list, or a last item that is not a footer, is only logged.
        if (items.isEmpty()) {
            logger.warn("updateLoadMoreStatus, data is empty")
            return
        }
        val lastIndex = items.size - 1
        val lastItem = items[lastIndex]
        if (lastItem !is FooterCardItem) {
            logger.warn("updateLoadMoreStatus, last item is not footerItem")
            return
        }
        lastItem.status = status
        // Rebinds only the footer row, so it shows the new status.
        notifyItemChanged(lastIndex)
    }
}
