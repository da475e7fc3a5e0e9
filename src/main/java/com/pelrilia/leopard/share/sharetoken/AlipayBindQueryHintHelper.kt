/*
 * Builds request parameters by copying the caller's JSON, removing the template key and adding a
 * "queryHint" string made from that template. The template's refChatContent object gets queryId
 * and sessionId and is wrapped alone into a new JSON string. Parse failures in the copy or the
 * template give null instead of throwing.
 */
package com.pelrilia.leopard.share.sharetoken

import com.alipay.mobile.framework.MpaasClassInfo
import org.json.JSONException
import org.json.JSONObject

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object AlipayBindQueryHintHelper {

    @Throws(JSONException::class)
    fun attachQueryHint(
        baseQueryParams: JSONObject?,
        queryHintTemplate: String?,
        queryId: String,
        sessionId: String
    ): JSONObject? {
        // The string round-trip means the removal and put below leave the caller's object
        // unchanged.
        val queryParams = copyJsonObject(baseQueryParams)
        queryParams?.remove("lp_alipay_bind_query_hint_template")
        // Without a usable hint the copy, which may be null, is returned as it is.
        val queryHint = buildQueryHint(queryHintTemplate, queryId, sessionId) ?: return queryParams

        // A null base still gets a fresh object so that the hint is sent.
        return (queryParams ?: JSONObject()).apply {
            put("queryHint", queryHint)
        }
    }

    fun copyJsonObject(source: JSONObject?): JSONObject? {
        return source?.let {
            try {
                JSONObject(it.toString())
            } catch (e: Exception) {
                null
            }
        }
    }

    fun buildQueryHint(
        queryHintTemplate: String?,
        queryId: String,
        sessionId: String
    ): String? {
        if (queryHintTemplate.isNullOrBlank()) {
            return null
        }
        return try {
            // Other top-level template fields are dropped: {"refChatContent":{"a":1},"x":2}
            // becomes {"refChatContent":{"a":1,"queryId":…,"sessionId":…}}.
            val refChatContent = JSONObject(queryHintTemplate).optJSONObject("refChatContent")
                ?: return null
            refChatContent.put("queryId", queryId)
            refChatContent.put("sessionId", sessionId)

            JSONObject().apply {
                put("refChatContent", refChatContent)
            }.toString()
        } catch (e: Exception) {
            null
        }
    }
}
