/*
 * Handles data that card JavaScript submits to the host. The async path only prints the changed
 * data; the sync path prints it, then looks for an action field and, when that equals
 * gotoPageGetSkin, reads and prints an optional url field. On its own path the sync method returns
 * an empty string, while a supported PatchProxy result can return something else when
 * changeQuickRedirect is set.
 */
package com.alipay.multiplatform.common.antcardsdk_kmp_api.card_demo

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.service.card.EmbedCSCardInstance
import com.alipay.multiplatform.kmp.service.card.EmbedCSJSApiListener
import com.alipay.multiplatform.kmp.service.card.EmbedCSJSCallback
import x.json.JsonObject
import x.json.JsonUtils2

@MpaasClassInfo(
    BundleName = "multiplatform-common-antcardsdk_kmp_api",
    ExportJarName = "unknown",
    Level = "container",
    Product = "卡片容器API-KMP"
)
class JsApiListener : EmbedCSJSApiListener {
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

    override fun submitJsDataAsync(
        changedData: JsonObject?,
        instance: EmbedCSCardInstance?,
        callback: EmbedCSJSCallback?
    ) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(
                        changedData, instance, callback,
                        JsonObject::class.java,
                        EmbedCSCardInstance::class.java,
                        EmbedCSJSCallback::class.java,
                        Void.TYPE
                    ), this, changeQuickRedirect, "1"
                ).isSupported
            ) {
                return
            }
        }

        println("CubeScreen submitJsDataAsync ${changedData}")
    }

    override fun submitJsDataSync(changedData: JsonObject?, instance: EmbedCSCardInstance?): String? {
        if (changeQuickRedirect != null) {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(
                    changedData, instance,
                    JsonObject::class.java,
                    EmbedCSCardInstance::class.java,
                    String::class.java
                ), this, changeQuickRedirect, "2"
            )
            if (result.isSupported) {
                return result.result as String?
            }
        }

        println("CubeScreen submitJsDataSync ${changedData}")
        // A null or empty JSON object skips all parsing and falls straight to the empty-string
        // return.
        if (changedData != null && !changedData.isEmpty()) {
            val value1 = changedData.get("action")
            if (value1 != null) {
                // A null from asPrimitive ends parsing without a further log line, so only
                // primitive action values are compared.
                val primitive1 = JsonUtils2.asPrimitive(value1)
                if (primitive1 != null) {
                    val action = primitive1.asString()
                    // Only this exact, case-sensitive action is recognised. Example:
                    // {"action":"gotoPageGetSkin","url":"u"} prints url:u, while
                    // {"action":"other"} prints nothing more.
                    if (action == "gotoPageGetSkin") {
                        val value2 = changedData.get("url")
                        action.let {
                            // url stays null when the url key is absent or not primitive, and the
                            // log then shows url:null.
                            var url: String? = null
                            if (value2 != null) {
                                val primitive2 = JsonUtils2.asPrimitive(value2)
                                if (primitive2 != null) {
                                    url = primitive2.asString()
                                }
                            }
                            println("CubeScreen submitJsDataSync gotoPageGetSkin url:${url}")
                        }
                    }
                }
            }
        }

        // Returned for every input on this path, whether or not an action was found.
        return ""
    }
}
