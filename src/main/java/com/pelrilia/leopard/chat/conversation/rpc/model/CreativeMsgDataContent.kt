/*
 * Holds the fields of one creative message as plain strings that default to empty, so an unset
 * field is never null. Recommendations stay as one raw string and become a list only when
 * getSugList is called.
 */
package com.pelrilia.leopard.chat.conversation.rpc.model

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class CreativeMsgDataContent {
    /**
     * file id
     */
    var fileId: String = ""

    var fileUrl: String = ""

    var status: String = ""

    /**
     * recommendationsList
     */
    var sugList: String = ""

    /**
     * caption
     */
    var caption : String = ""

    /***
     * thumbImageUrl
     */
    var thumbImageUrl : String = ""

    /**
     * Recommendations parsed from [sugList].
     */
    fun getSugList() : List<String> {
        // Parses again on every call, so callers get no cached list.
        return parseCreativeRecommendSugList(this.sugList);
    }
}
