/*
 * Lets an implementer supply the current FlashAppTrackInfo on demand through a single getter.
 */
package com.pelrilia.leopard.chat.conversation.track

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface FlashAppTrackProvider {
    fun getTrack(): FlashAppTrackInfo
}
