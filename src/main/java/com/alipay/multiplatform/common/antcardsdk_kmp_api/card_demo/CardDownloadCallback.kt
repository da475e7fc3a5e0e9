/*
 * Receives the outcome of a card template download and prints a CubeScreen line for failure or for
 * success; neither body reads the cards list. Both callbacks and the constructor defer first to
 * PatchProxy whenever the shared changeQuickRedirect is non-null.
 */
package com.alipay.multiplatform.common.antcardsdk_kmp_api.card_demo

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.service.card.EmbedCSCardDownloadCallback
import com.alipay.multiplatform.kmp.service.card.EmbedCSTemplateInfo

@MpaasClassInfo(
    BundleName = "multiplatform-common-antcardsdk_kmp_api",
    ExportJarName = "unknown",
    Level = "container",
    Product = "卡片容器API-KMP"
)
class CardDownloadCallback : EmbedCSCardDownloadCallback {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null;

    }

    /**
     * With a redirect set, PatchProxy.proxy may return an object that receives this new instance
     * through afterSuper; a null return skips that step.
     */
    init {
        if (changeQuickRedirect != null) {
            val code = PatchProxy.proxy(changeQuickRedirect, "0")
            if (code != null) {
                code.afterSuper(this)
            }
        }
    }

    override fun onFailed(cards: List<EmbedCSTemplateInfo>?) {
        if (changeQuickRedirect != null) {
            // Void.TYPE marks the hooked method as returning nothing, so only isSupported matters,
            // and true ends the call before the print.
            if (PatchProxy.proxy(
                    cards, this, changeQuickRedirect, "1",
                    List::class.java,
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
        }

        println("CubeScreen onFailed ")
    }

    override fun onSuccess(cards: List<EmbedCSTemplateInfo>?) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(
                    cards, this, changeQuickRedirect, "2",
                    List::class.java,
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
        }

        println("CubeScreen onSuccess ")
    }
}
