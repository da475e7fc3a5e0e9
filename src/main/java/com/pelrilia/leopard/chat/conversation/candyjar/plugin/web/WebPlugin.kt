/*
 * Declares no members beyond Plugin, so it only gives implementers a distinct subtype of Plugin.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.web

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.Plugin

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface WebPlugin : Plugin
