/*
 * Chat item holding suggested question strings plus artifactId and artifactVersion; getId and
 * getUniqueTag both return one constant, so every instance shares one id and tag.
 */
package com.pelrilia.leopard.chat.conversation.ui

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class SuggestedQuestionItem : BaseChatItem() {
    var artifactId: String = ""
    var artifactVersion: String = ""
    var data: ArrayList<String> = arrayListOf()
    override fun getId(): String
        = SUGGESTED_ITEM_ID
    /**
     * Returns the same constant as getId, so this item's id and unique tag never differ.
     */
    override fun getUniqueTag(): String
        = SUGGESTED_ITEM_ID

    //是否跳过建议展示的默认延时
    var skipSuggestShowDelay: Boolean = false

    companion object {
        const val SUGGESTED_ITEM_ID = "SUGGESTED_ITEM_ID"
    }
}
