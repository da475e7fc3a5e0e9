package com.pelrilia.leopard.chat.ui

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Layout of the image preview screen, passed as its int "style" extra (0, the extra's default,
 * is the full preview).
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class PreviewStyle(val value: Int) {
    STYLE_FULL(0),
    STYLE_FULL_EXCLUDE_ASK(1),
    STYLE_ONLY_DOWNLOAD(2),
    STYLE_PHOTO_CAMERA(3),
    STYLE_FLASH_APP_COVER(4),
    STYLE_UNSEND_QUERY_MULTI_IMAGE(5),
    STYLE_INPUT_THUMB_SAVE_DELETE(6)
}
