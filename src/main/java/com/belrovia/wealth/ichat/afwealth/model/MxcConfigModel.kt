/*
 * Carries display and behaviour settings as mutable fields whose defaults hold until a caller
 * changes them: a chat-round webview pattern, no config pattern, and every boolean flag off.
 */
package com.belrovia.wealth.ichat.afwealth.model

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "android-phone-wallet-wealth_anna_api", ExportJarName = "api", Level = "product", Product = "WealthAnna")
public class MxcConfigModel {
    /**
     * webview pattern
     */
    var webViewPattern: WebViewPattern? = WebViewPattern.CHAT_ROUND

    /**
     * config pattern
     */
    var configPattern: ConfigPattern? = ConfigPattern.NONE

    /**
     * support welcome and greeting
     */
    var supportWelcomeAndGreeting = false

    var customFooterVisibleSyncAnswer = false

    var enableSaveChatSyncData = false //是否保存聊天同步数据

}
