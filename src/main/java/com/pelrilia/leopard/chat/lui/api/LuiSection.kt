/*
 * Declares a section node that holds an ordered list of LuiItem entries, looked up by id or index,
 * edited in place and rendered as a RenderNode of items.
 */
package com.pelrilia.leopard.chat.lui.api

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.lui.core.ChildNode

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface LuiSection : ChildNode, RenderNode<LuiItem> {

    fun getItemById(id: String): LuiItem?

    fun getItemAt(index: Int): LuiItem?

    fun getItems(): List<LuiItem>

    fun pushItem(item: LuiItem)

    fun insertItem(position: Int, item: LuiItem)

    fun removeItem(item: LuiItem)

    fun updateItem(item: LuiItem)

    fun replaceItem(oldItem: LuiItem, newItem: LuiItem)

    fun setId(id: String)

}
