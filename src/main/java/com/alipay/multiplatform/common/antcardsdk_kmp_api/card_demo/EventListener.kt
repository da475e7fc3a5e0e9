/*
 * Listens for card events and template size changes and prints them to standard output. onEvent
 * logs an event's name and data, and onTemplateSizeChange logs the new content size together with
 * the card instance. As in the other listeners, a non-null changeQuickRedirect routes each call
 * through PatchProxy first.
 */
package com.alipay.multiplatform.common.antcardsdk_kmp_api.card_demo

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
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
class EventListener : EmbedCSEventListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null;

    }

    init {
        if (changeQuickRedirect != null) {
            val code = PatchProxy.proxy(changeQuickRedirect, "0")
            if (code != null) {
                code.afterSuper(this)
            }
        }
    }

    override fun onEvent(event: EmbedCSEvent?) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(
                    event, this, changeQuickRedirect, "1",
                    EmbedCSEvent::class.java,
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
        }

        // A null event is skipped silently; only a non-null event prints its eventName and
        // eventData.
        event?.let {
            println("CubeScreen onEvent ${it.eventName} ${it.eventData}")
        }
    }

    /**
     * Both parameters are non-null types here, unlike onEvent's nullable event.
     */
    override fun onTemplateSizeChange(contentSize: EmbedSize, instance: EmbedCSCardInstance) {
        if (changeQuickRedirect != null) {
            // With two arguments, the values, their parameter types and Void.TYPE travel together
            // in one array, unlike the single-argument form used by onEvent.
            if (PatchProxy.proxy(
                    arrayOf<Any?>(
                        contentSize, instance,
                        EmbedSize::class.java,
                        EmbedCSCardInstance::class.java,
                        Void.TYPE
                    ), this, changeQuickRedirect, "2"
                ).isSupported
            ) {
                return
            }
        }

        println("CubeScreen onTemplateSizeChange ${contentSize} ${instance}")
    }
}
