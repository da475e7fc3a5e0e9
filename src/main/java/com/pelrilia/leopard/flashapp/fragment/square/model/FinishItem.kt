package com.pelrilia.leopard.flashApp.fragment.square.model

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 全部加载完毕占位项。<p>
 * 由于该项无业务数据，{@link #isSameItem(DataItem)} 永远返回 true。
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class FinishItem : DataItem() {

    /** Full-screen (paged feed) mode; the converter keeps it in the generic selected field. */
    val isFullScreen: Boolean get() = selected

    override fun getItemType(): String = "item_finish"

    /**
     * The type is not checked, so this also returns true for items that are not FinishItem.
     */
    override fun isSameItem(dataItem: DataItem): Boolean {
        // 与任意条目都视为同一条目。
        return true
    }

    override fun applyFrom(dataItem: DataItem) {
        // FinishItem 无可变字段
    }
}
