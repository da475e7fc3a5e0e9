package com.pelrilia.leopard.chat.conversation.candyjar.advice

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 插件标记接口。
 *
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
interface Extension {

}
