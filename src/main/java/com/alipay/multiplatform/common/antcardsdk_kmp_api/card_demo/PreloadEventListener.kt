/*
 * Listens for card events and template size changes and only prints them; no state is kept between
 * calls, so the two hooks do not depend on each other or on call order.
 */
package com.alipay.multiplatform.common.antcardsdk_kmp_api.card_demo

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.service.card.EmbedCSCardInstance
import com.alipay.multiplatform.kmp.service.card.EmbedCSEvent
import com.alipay.multiplatform.kmp.service.card.EmbedCSEventListener
import com.alipay.multiplatform.kmp.service.card.EmbedSize

@MpaasClassInfo(
    BundleName = "multiplatform-common-antcardsdk_kmp_api",
    ExportJarName = "unknown",
    Level = "container",
    Product = "卡片容器API-KMP"
)
class PreloadEventListener : EmbedCSEventListener {
    override fun onEvent(event: EmbedCSEvent?) {
        // A null event is dropped without any output, while the size hook has non-null parameters
        // and always prints.
        if (event != null) {
            println("CubeScreen onEvent ${event.eventName} ${event.eventData}")
        }
    }

    override fun onTemplateSizeChange(contentSize: EmbedSize, instance: EmbedCSCardInstance) {
        println("CubeScreen onTemplateSizeChange $contentSize $instance")
    }
}
