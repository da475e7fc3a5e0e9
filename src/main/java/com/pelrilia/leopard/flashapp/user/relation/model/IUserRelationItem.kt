/*
 * Shared contract for relation list rows, each of which gives an integer item type; the header
 * items here return 1 and the list items return 2.
 */
package com.pelrilia.leopard.flashApp.user.relation.model

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 展示的item接口类型
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
interface IUserRelationItem {

    fun getItemType(): Int

    companion object
}
