/*
 * Carries the full generic type ArrayList<ImageContent?>? in a fastjson TypeReference subclass, so
 * parsing can return a typed image list.
 */
package com.pelrilia.leopard.chat.conversation.ui

import com.alibaba.fastjson.TypeReference
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.message.ImageContent

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Product = "\u9ed8\u8ba4\u4e1a\u52a1", Level = "product")
class ImageContentListType : TypeReference<ArrayList<ImageContent?>?>()
