/*
 * Takes data that a card script submits and prints it; only the synchronous path inspects the
 * data, checking whether its action matches one name.
 */
package com.alipay.multiplatform.common.antcardsdk_kmp_api.card_demo

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.service.card.EmbedCSCardInstance
import com.alipay.multiplatform.kmp.service.card.EmbedCSJSApiListener
import com.alipay.multiplatform.kmp.service.card.EmbedCSJSCallback
import x.json.JsonObject
import x.json.asPrimitive

@MpaasClassInfo(
    BundleName = "multiplatform-common-antcardsdk_kmp_api",
    ExportJarName = "unknown",
    Level = "container",
    Product = "卡片容器API-KMP"
)
class PreloadJsApiListener : EmbedCSJSApiListener {

    /**
     * The callback is never called here, so no reply is sent back through it.
     */
    override fun submitJsDataAsync(changedData: JsonObject?, instance: EmbedCSCardInstance?, callback: EmbedCSJSCallback?) {
        println("CubeScreen submitJsDataAsync $changedData")
    }

    override fun submitJsDataSync(changedData: JsonObject?, instance: EmbedCSCardInstance?): String {
        println("CubeScreen submitJsDataSync $changedData")
        // A null or empty object skips the action check but still gets the empty reply.
        if (changedData != null && !changedData.isEmpty()) {
            // A missing action key gives null, which does not match the name below.
            val action = changedData["action"]?.asPrimitive()?.content
            if ("gotoPageGetSkin" == action) {
                println("CubeScreen submitJsDataSync gotoPageGetSkin url:${changedData["url"]?.asPrimitive()?.content}")
            }
        }
        // Every input, matching or not, gets an empty string back.
        return ""
    }
}
