/*
 * Lists the setups the input panel can be switched to: a default, main chat, text, picture and
 * inspect asks, image generation, and the flash and flash-app create and edit modes.
 */
package com.pelrilia.leopard.chat.input.enum_

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * What the input panel is set up for (InputPanelControl.changeInputPanelModel).
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class InputPanelModel {
    DEFAULT,
    MAIN_CHAT,
    TEXT_ASK,
    TEXT_CHANGE,
    PICTURE_ASK,
    INSPECT_ASK,
    AIGC_CREATE,
    CREATE_FLASH,
    FLASH_EDIT,
    FLASH_APP_CREATE,
    FLASH_APP_EDIT_BY_REMARK,
    FLASH_APP_EDIT_BY_SELECTED
}
