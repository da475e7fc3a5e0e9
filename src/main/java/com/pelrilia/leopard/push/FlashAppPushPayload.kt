/*
 * Carries one received push message's fields, read from broadcast extras by LeopardPushReceiver,
 * to FlashAppPushBubbleManager for showing as a bubble.
 */
package com.pelrilia.leopard.push

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
data class FlashAppPushPayload(
    val msgId: String,
    val tMsgId: String,
    val title: String,
    val content: String,
    val msgData: String,
    val source: String,
    val appDisplayMode: String,
    val isForeground: Boolean,
)
