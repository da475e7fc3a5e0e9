/*
 * Holds a multi-image creative message whose files arrive as a JSON string in items and whose
 * recommendations arrive as a raw string in sugList. Both are parsed fresh on each read, and
 * contentList exposes the parsed files as a property.
 */
package com.pelrilia.leopard.chat.conversation.rpc.model

import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class CreativeMsgDataContentMultiImage {
    /**
     * caption
     */
    var caption: String = ""

    /**
     * JSON array of [CreativeMsgDataContentItem]
     */
    var items: String = ""

    var numImages: String = ""

    var status: String = ""

    /**
     * recommendationsList
     */
    var sugList: String = ""

    /**
     * The JvmName keeps this getter's JVM signature apart from the getContentList function, which
     * the property's default getter name would clash with.
     */
    val contentList: List<CreativeMsgDataContentItem> @JvmName("contentList") get() = getContentList()
    /**
     * Parses [items]; yields an empty list when it is empty or not valid JSON.
     */
    fun getContentList() : List<CreativeMsgDataContentItem> {
        if(this.items.isEmpty()) {
            return emptyList();
        }
        try {
            // Parses each element into CreativeMsgDataContentItem, and a null result falls back to
            // an empty list.
            return JSON.parseArray(this.items, CreativeMsgDataContentItem::class.java) ?: emptyList();
        } catch(e : Throwable) {
            return emptyList();
        }
    }

    /**
     * Recommendations parsed from [sugList].
     */
    fun getSugList() : List<String> {
        return parseCreativeRecommendSugList(this.sugList);
    }
}
