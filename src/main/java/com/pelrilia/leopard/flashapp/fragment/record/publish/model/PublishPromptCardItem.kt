/*
 * Declares a prompt card for the publish list that implements the CardItem interface and adds no
 * members of its own.
 */
package com.pelrilia.leopard.flashApp.fragment.record.publish.model

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.record.base.model.CardItem

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class PublishPromptCardItem : CardItem
