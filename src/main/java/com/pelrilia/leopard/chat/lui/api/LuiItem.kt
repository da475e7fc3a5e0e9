/*
 * Declares the card node type that ItemRenderer places into the adapter.
 */
package com.pelrilia.leopard.chat.lui.api

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.lui.core.ChildNode

/**
 * LUI 卡片节点接口
 * 继承自 ChildNode
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface LuiItem : ChildNode {
    /**
     * Nullable, so an item may have no section.
     */
    fun getSection(): LuiSection?
}
