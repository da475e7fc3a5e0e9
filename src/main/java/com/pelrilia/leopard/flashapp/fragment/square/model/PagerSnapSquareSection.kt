/*
 * Section model that holds a child item list plus a hasMore flag on top of the shared DataItem
 * fields. applyFrom replaces all of these from another section, while copyFrom takes only the base
 * fields from any DataItem. Both go through copyBaseFields.
 */
package com.pelrilia.leopard.flashApp.fragment.square.model

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class PagerSnapSquareSection : DataItem() {

    /**
     * The list object itself is never replaced, only its contents, so references to it held
     * elsewhere keep seeing updates.
     */
    val items: MutableList<DataItem> = ArrayList()
    var hasMore: Boolean = false

    override fun getItemType(): String = "item_pager_snap_section"

    /**
     * 刷新数据
     */
    override fun applyFrom(dataItem: DataItem) {
        // Any other DataItem type is ignored, leaving the list, hasMore and the base fields
        // untouched.
        if (dataItem !is PagerSnapSquareSection) return

        items.clear()
        items.addAll(dataItem.items)
        hasMore = dataItem.hasMore
        copyBaseFields(dataItem)
    }

    /**
     * Unlike applyFrom, this accepts any DataItem and leaves items and hasMore as they were.
     */
    fun copyFrom(dataItem: DataItem) {
        copyBaseFields(dataItem)
    }

    /**
     * Each field is copied by plain assignment, so fields holding objects end up shared with the
     * source; metadata alone goes through copy().
     */
    private fun copyBaseFields(dataItem: DataItem) {
        this.title = dataItem.title
        this.subtitle = dataItem.subtitle
        this.content = dataItem.content
        this.imageUrl = dataItem.imageUrl
        this.authorName = dataItem.authorName
        this.footer = dataItem.footer
        this.visible = dataItem.visible
        this.coverUrl = dataItem.coverUrl
        this.tag = dataItem.tag
        this.fallbackText = dataItem.fallbackText
        this.timestamp = dataItem.timestamp
        this.label2 = dataItem.label2
        this.summary = dataItem.summary
        this.primaryText = dataItem.primaryText
        this.detail = dataItem.detail
        this.caption = dataItem.caption
        this.tagline = dataItem.tagline
        this.badge = dataItem.badge
        this.note = dataItem.note
        this.settingParams = dataItem.settingParams
        this.link = dataItem.link
        this.extInfo = dataItem.extInfo
        this.expanded = dataItem.expanded
        this.images = dataItem.images
        this.description = dataItem.description
        this.url = dataItem.url
        this.action = dataItem.action
        this.sceneCode = dataItem.sceneCode
        this.logId = dataItem.logId
        this.remark = dataItem.remark
        this.extras = dataItem.extras
        this.author = dataItem.author
        this.spmInfo = dataItem.spmInfo
        this.statusText = dataItem.statusText
        this.index = dataItem.index
        this.selected = dataItem.selected
        this.metadata = dataItem.metadata.copy()
    }
}
