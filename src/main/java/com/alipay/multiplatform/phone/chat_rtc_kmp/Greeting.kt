/*
 * Builds a greeting string naming the current platform, taken once from getPlatform when a
 * Greeting is created.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
class Greeting {
    private val platform: Platform = getPlatform()

    fun greet(): String {
        return "Hello, ${platform.name}!"
    }
}
