/*
 * A PlatformLogoutReceiver whose register and unregister do nothing, for callers that need a
 * receiver but no logout handling.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
object EmptyLogoutReceiver : PlatformLogoutReceiver {
    override fun register() {}

    override fun unregister() {}

}
