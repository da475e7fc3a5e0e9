/*
 * Mutable input handed to GuideLevel2Controller.jump; its four String fields all default to null,
 * so a reader must treat each one as possibly unset.
 */
package com.pelrilia.leopard.chat.input.guide

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class GuideLevel2Info() {

    var contentId: String? = null

    var defaultHint: String? = null

    var inputText: String? = null

    var recommendParams: String? = null
}
