/*
 * Input for the chat-to-flash-app animation: a play context plus a flag that
 * ChatToFlashAppSpecPatcher reads.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimPlayContext

/**
 * Input data for the chat-to-flash-app animation.
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * The default of true strips translateY unless the caller passes false.
 */
data class ChatToFlashAppAnimData(
    val playContext: LpAnimPlayContext,
    val disableTranslateY: Boolean = true,
)
