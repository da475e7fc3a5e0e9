/*
 * Forwards each recovered conversation query result to the activity, which holds all handling
 * logic.
 */
package com.pelrilia.leopard.flashApp.mycreation

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.recover.QueryRecoveryListener
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
internal class FlashAppQueryRecoveryListener(
    private val activity: FlashAppMyCreationActivity
) : QueryRecoveryListener {

    override fun onQueryResult(middleSection: MiddleSection) {
        // Passed through unchanged; no filtering or thread switching happens here.
        activity.onQueryRecovered(middleSection)
    }
}
