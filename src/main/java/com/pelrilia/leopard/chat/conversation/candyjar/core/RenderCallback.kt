package com.pelrilia.leopard.chat.conversation.candyjar.core

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 小程序赋值回调
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class RenderCallback {

}
