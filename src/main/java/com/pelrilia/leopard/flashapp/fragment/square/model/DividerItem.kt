/*
 * A placeholder divider row in the list model with no data of its own, so its identity rests only
 * on its tag and type.
 */
package com.pelrilia.leopard.flashApp.fragment.square.model

import android.text.TextUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 分割线占位项。
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class DividerItem : DataItem() {

    /**
     * Each instance looks up the global logger service and tags it for this class.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("DividerItem")

    override fun getItemType(): String = "item_divider"

    override fun isSameItem(dataItem: DataItem): Boolean {
        // Tags are compared with TextUtils.equals, so two null tags count as equal; a mismatch
        // logs an error and returns false.
        if (!TextUtils.equals(getTag(), dataItem.getTag())) {
            logger.error("isSame, instanceId not same")
            return false
        }
        // Even with equal tags, the other item must also be a divider.
        return dataItem is DividerItem
    }

    override fun applyFrom(dataItem: DataItem) {
        // DividerItem 无可变字段
    }
}
