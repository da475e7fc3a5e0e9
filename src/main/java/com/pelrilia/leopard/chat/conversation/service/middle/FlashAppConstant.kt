/*
 * Holds two string keys, artifactSummary and artifactDesc, as plain vals rather than const, so
 * they are read through the object.
 */
package com.pelrilia.leopard.chat.conversation.service.middle

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(Level = "product", ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务")
object FlashAppConstant {
    val HISTORY_ARTIFACT_SUMMARY: String = "artifactSummary"

    val HISTORY_ARTIFACT_DESC: String = "artifactDesc"

}
