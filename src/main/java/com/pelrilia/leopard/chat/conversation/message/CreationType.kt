package com.pelrilia.leopard.chat.conversation.message

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * How a user message was created. [type] is the action string sent in the attachment
 * (the keys InputPanelComponent.parseCreationType reads back).
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class CreationType(val type: String) {
    TYPE_NORMAL("normal"),
    TYPE_QUOTE("QUOTE"),
    TYPE_QUERY_EDIT("QUERY_EDIT"),
    TYPE_TIPS("TIPS"),
    TYPE_ACTIVE_IMAGE("ACTIVE_IMAGE"),
    TYPE_CHANGE_IMAGE("CHANGE_IMAGE"),
    TYPE_EXPLAIN_IMAGE("INTERPRET"),
    TYPE_DRAW("DRAW"),
    TYPE_ERASE("ERASE"),
    TYPE_IMAGE_TO_MUSIC("SING"),
    TYPE_REALIZE("REALIZE")
}
