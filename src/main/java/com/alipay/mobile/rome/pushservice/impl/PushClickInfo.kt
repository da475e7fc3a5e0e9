/*
 * Holds the push channel, id type and template code that PushDisplayOn turns into a JSON string,
 * then a map, for its display and click events.
 */
package com.alipay.mobile.rome.pushservice.impl

import android.support.annotation.Keep
import com.alipay.mobile.framework.MpaasClassInfo

@Keep
@MpaasClassInfo(BundleName = "android-phone-wallet-pushservice",
        Level = "base-component",
        ExportJarName = "api",
        Product = "PUSH")
data class PushClickInfo(
                         val pushChannel: String?, //推送渠道
                         val idType: Int?,
                         val templateCode: String?
) {
}
