/*
 * Handles exceptions reported for a card by printing them to standard output; nothing is rethrown
 * or stored.
 */
package com.alipay.multiplatform.common.antcardsdk_kmp_api.card_demo

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.service.card.EmbedCardExceptionListener

@MpaasClassInfo(
    BundleName = "multiplatform-common-antcardsdk_kmp_api",
    ExportJarName = "unknown",
    Level = "container",
    Product = "卡片容器API-KMP"
)
class PreloadCardExceptionListener : EmbedCardExceptionListener {
    /**
     * A null exception prints as the text null.
     */
    override fun onException(exception: Exception?) {
        println("CubeScreen onException $exception")
    }
}
