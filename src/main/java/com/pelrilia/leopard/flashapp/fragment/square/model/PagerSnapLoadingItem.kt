/*
 * Placeholder item for a loading row: any two such items count as the same, and merging does
 * nothing.
 */
package com.pelrilia.leopard.flashApp.fragment.square.model

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class PagerSnapLoadingItem : DataItem() {
    override fun getItemType(): String = "pager_snap_loading"

    /**
     * 判断是否是同一个Item
     */
    override fun isSameItem(dataItem: DataItem): Boolean {
        // No field is compared, so a list diff treats every loading item as unchanged.
        if (dataItem is PagerSnapLoadingItem) {
            return true
        }
        return false
    }

    /**
     * 刷新数据
     */
    override fun applyFrom(dataItem: DataItem) {

    }
}
