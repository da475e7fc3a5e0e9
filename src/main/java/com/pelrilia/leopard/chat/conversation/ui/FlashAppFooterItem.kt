/*
 * Extends the footer list item with artifact metadata (name, author, version, creation timestamp)
 * and a string list, keeping the inherited favorite handling and database save.
 */
package com.pelrilia.leopard.chat.conversation.ui

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class FlashAppFooterItem : FooterListItem() {
    var createTimeStamp: Long = 0L
    var flashAppData: ArrayList<String> = arrayListOf()
    var version: String = ""
    var artifactId: String = ""
    var author: String = ""
    var artifactName: String = ""

    /**
     * Read-only alias that returns author.
     */
    val authorName: String
        get() = author
}
