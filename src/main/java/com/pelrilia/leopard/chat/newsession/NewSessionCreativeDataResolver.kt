/*
 * Pulls the creative-mode keyboard items and section title out of a card template, falling back to
 * an empty list or a default title when data is missing; the object holds no state, so calls may
 * come in any order.
 */
package com.pelrilia.leopard.chat.newsession

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.model.CardTemplate
import com.pelrilia.leopard.chat.model.KeyboardItem

/** 从 [CardTemplate] 解析创作模式键盘标题与 item。 */
@MpaasClassInfo(
    ExportJarName = "api",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1", // "默认业务"
    Level = "product"
)
object NewSessionCreativeDataResolver {
    
    private const val DEFAULT_SECTION_TITLE = "\u9009\u62e9\u73a9\u6cd5\u8fdb\u884c\u521b\u4f5c" // "选择玩法进行创作"

    fun resolveKeyboardItems(template: CardTemplate): List<KeyboardItem> {
        // Null actionData or null itemList both yield an empty list, so callers never get null.
        return template.actionData?.itemList ?: emptyList()
    }

    fun resolveSectionTitle(template: CardTemplate): String {
        // Tried in order: first action group title, first render group title, render title, then
        // the default; trimming makes a title of "  " empty, so it falls through.
        val actionGroupTitle = template.actionData?.itemGroupList?.firstOrNull()?.title?.trim()
        if (!actionGroupTitle.isNullOrEmpty()) return actionGroupTitle
        val renderGroupTitle = template.renderData?.itemGroupInfo?.firstOrNull()?.title?.trim()
        if (!renderGroupTitle.isNullOrEmpty()) return renderGroupTitle
        val renderTitle = template.renderData?.title?.trim()
        if (!renderTitle.isNullOrEmpty()) return renderTitle
        return DEFAULT_SECTION_TITLE
    }
}
