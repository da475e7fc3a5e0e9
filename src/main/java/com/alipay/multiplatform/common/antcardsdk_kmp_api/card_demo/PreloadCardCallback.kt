/*
 * Receives the outcome of a card template download and only prints which one occurred; the card
 * lists are never read, so neither path changes any state.
 */
package com.alipay.multiplatform.common.antcardsdk_kmp_api.card_demo

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.service.card.EmbedCSCardDownloadCallback
import com.alipay.multiplatform.kmp.service.card.EmbedCSTemplateInfo

@MpaasClassInfo(
    BundleName = "multiplatform-common-antcardsdk_kmp_api",
    ExportJarName = "unknown",
    Level = "container",
    Product = "卡片容器API-KMP"
)
class PreloadCardCallback : EmbedCSCardDownloadCallback {

    /**
     * The list may be null or empty; either way only the fixed message prints.
     */
    override fun onFailed(cards: MutableList<EmbedCSTemplateInfo>?) {
        println("CubeScreen onFailed ")
    }

    override fun onSuccess(cards: MutableList<EmbedCSTemplateInfo>?) {
        println("CubeScreen onSuccess ")
    }
}
