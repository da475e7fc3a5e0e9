/*
 * Declares a plugin type that is both a WebPlugin and a ViewAware of WebPlugin, adding no members
 * beyond that combined contract.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.web.api

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.ViewAware
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.web.WebPlugin

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface ComponentPlugin : WebPlugin, ViewAware<WebPlugin>
