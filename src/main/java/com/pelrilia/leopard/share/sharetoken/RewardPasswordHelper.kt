/*
 * Converts between reward-password panel JSON and RewardPasswordPanelUiModel. parsePanelUiModel
 * turns a server result into a model, and its extInfo from buildPanelExtInfo tags the query with
 * querySource "rewardPasswordPanel", the raw clipboard and the trigger info. When params with that
 * querySource reach buildQueryResultFromJson, the result holds only a queryHint built by
 * buildRefChatContent; params with any other source are copied back unchanged. buildPanelUiModel
 * builds the model from local string resources and gives it no extInfo. Malformed JSON is
 * swallowed and yields null or an empty object.
 */
package com.pelrilia.leopard.share.sharetoken

import android.content.Context

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R

import org.json.JSONException
import org.json.JSONObject

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
internal object RewardPasswordHelper {
    /**
     * Written by buildPanelExtInfo and read back by extractTriggerExtInfo, so both must use this
     * same name.
     */
    private const val KEY_TRIGGER_EXT_INFO = "rewardPasswordTriggerExtInfo"

    /**
     * Every value is flattened with optString, so a nested object becomes its JSON text and an
     * existing key in target is overwritten; null queryParams leaves target unchanged.
     */
    fun putQueryParams(target: MutableMap<String, Any?>, queryParams: JSONObject?) {
        queryParams?.keys()?.forEach { key ->
            target[key] = queryParams.optString(key)
        }
    }

    /**
     * queryResult 契约：
     * - 口令面板 querySource：仅 queryHint（refChatContent JSON），不回传其它字段。
     * - 其它 querySource：返回入参字段的拷贝。
     */
    @Throws(JSONException::class)
    fun buildQueryResult(
        baseQueryParams: JSONObject?,
        querySource: String?,
        rawClipboard: String?,
        triggerExtInfoJson: String?,
        queryId: String,
        sessionId: String
    ): JSONObject? {
        // Non-panel sources, including a null or missing querySource, get a deep copy through a
        // toString round trip, so callers can change the result without affecting baseQueryParams.
        if (!isPanelQuerySource(querySource)) {
            return copyJson(baseQueryParams)
        }
        // For the panel source the result is never null; a blank clipboard yields an empty object
        // with no queryHint.
        val queryResult = JSONObject()
        buildRefChatContent(
            rawClipboard = rawClipboard,
            triggerExtInfoJson = triggerExtInfoJson,
            queryId = queryId,
            sessionId = sessionId
        )?.let { queryHint ->
            queryResult.put("queryHint", queryHint)
        }
        return queryResult
    }

    @Throws(JSONException::class)
    fun buildQueryResultFromJson(
        queryParamsJson: String?,
        queryId: String,
        sessionId: String
    ): JSONObject? {
        // Null, blank or unparsable JSON gives null params, which makes querySource null, so
        // buildQueryResult returns copyJson(null), which is null.
        val queryParams = parseJsonOrNull(queryParamsJson)
        return buildQueryResult(
            baseQueryParams = queryParams,
            querySource = queryParams?.optString("querySource"),
            rawClipboard = queryParams?.optString("rewardPasswordRawContent"),
            triggerExtInfoJson = extractTriggerExtInfo(queryParams),
            queryId = queryId,
            sessionId = sessionId
        )
    }

    fun buildPanelUiModel(
        context: Context,
        trimmedClipboard: String,
        matchedRegexPattern: String?
    ): RewardPasswordPanelUiModel? {
        // Blank clipboard means no panel. Otherwise the clipboard text fills the content format
        // string and becomes the query, with an empty bizScene and no extInfo.
        if (trimmedClipboard.isBlank()) {
            return null
        }
        return RewardPasswordPanelUiModel(
            panelTitle = context.getString(R.string.reward_password_guest_panel_title),
            contentText = context.getString(R.string.reward_password_guest_panel_content, trimmedClipboard),
            buttonText = context.getString(R.string.reward_password_guest_panel_button),
            feedbackText = context.getString(R.string.reward_password_guest_panel_feedback),
            query = trimmedClipboard,
            bizScene = "",
            extInfo = null,
            matchedRegexPattern = matchedRegexPattern
        )
    }

    fun buildPanelExtInfo(
        rawClipboard: String?,
        bizScene: String?,
        triggerExtInfo: Map<String, Any?>?
    ): JSONObject {
        return JSONObject().apply {
            // This marker makes buildQueryResult treat params built from this object as a panel
            // query.
            put("querySource", "rewardPasswordPanel")
            // put with a null value removes the key, so a null rawClipboard or bizScene leaves
            // that field out.
            put("rewardPasswordRawContent", rawClipboard)
            put("bizScene", bizScene)
            // Null trigger info becomes an empty object, so this key is always present.
            put(KEY_TRIGGER_EXT_INFO, JSONObject(triggerExtInfo ?: emptyMap<String, Any?>()))
        }
    }

    /**
     * 构造 refChatContent JSON 字符串；rawClipboard 为空白时返回 null。
     * 口令面板 querySource 的 queryResult 仅返回 `{"queryHint": "<本 JSON 字符串>"}`。
     */
    @Throws(JSONException::class)
    fun buildRefChatContent(
        rawClipboard: String?,
        triggerExtInfoJson: String?,
        queryId: String,
        sessionId: String
    ): String? {
        // A blank clipboard returns null, and buildQueryResult then leaves out queryHint.
        if (rawClipboard.isNullOrBlank()) {
            return null
        }
        val refChatContent = JSONObject().apply {
            put("content", rawClipboard)
            put("itemId", "1")
            // Trigger info that is missing or not valid JSON becomes {}, so params is always an
            // object.
            put("params", parseJsonOrEmpty(triggerExtInfoJson))
            put("queryId", queryId)
            put("sceneCode", "ALIPAY_WALLET")
            put("sessionId", sessionId)
            put("source", "pay")
        }
        // The result is nested text of the form
        // {"refChatContent":{"content":...,"params":{...},...}}, which is stored whole as the
        // queryHint string.
        return JSONObject().apply {
            put("refChatContent", refChatContent)
        }.toString()
    }

    @Throws(JSONException::class)
    private fun copyJson(source: JSONObject?): JSONObject? {
        if (source == null) {
            return null
        }
        return JSONObject(source.toString())
    }

    fun extractTriggerExtInfo(queryParams: JSONObject?): String? {
        if (queryParams == null || !queryParams.has(KEY_TRIGGER_EXT_INFO)) {
            return null
        }
        val raw = queryParams.opt(KEY_TRIGGER_EXT_INFO)
        // An object is returned as its JSON text and any other value through toString, so a string
        // value passes through unchanged.
        return when (raw) {
            is JSONObject -> raw.toString()
            null -> null
            else -> raw.toString()
        }
    }

    private fun isPanelQuerySource(querySource: String?): Boolean {
        return querySource == "rewardPasswordPanel"
    }

    fun parsePanelUiModel(
        rawClipboard: String,
        resultData: String?,
        triggerExtInfo: Map<String, Any?>?,
        matchedRegexPattern: String?
    ): RewardPasswordPanelUiModel? {
        if (resultData.isNullOrBlank()) {
            return null
        }
        val obj = try {
            JSONObject(resultData)
        } catch (e: Exception) {
            null
        }
        // showWidget counts only as Boolean true or the string "true" in any case; for example,
        // "TRUE" shows the panel, but 1 or "yes" does not.
        if (obj == null || !isTrueValue(obj.opt("showWidget"))) {
            return null
        }
        // optString gives "" for a missing key, so a missing or whitespace-only effectiveQuery
        // suppresses the panel.
        val effectiveQuery = obj.optString("effectiveQuery").trim()
        if (effectiveQuery.isEmpty()) {
            return null
        }
        // Missing display fields become empty strings, not null.
        val bizScene = obj.optString("bizScene")
        val title = obj.optString("title")
        val content = obj.optString("showText")
        val button = obj.optString("buttonText")
        val tip = obj.optString("tips")
        // extInfo carries the original untrimmed clipboard, not effectiveQuery.
        val extInfo = buildPanelExtInfo(rawClipboard, bizScene, triggerExtInfo)
        return RewardPasswordPanelUiModel(
            panelTitle = title,
            contentText = content,
            buttonText = button,
            feedbackText = tip,
            query = effectiveQuery,
            bizScene = bizScene,
            extInfo = extInfo,
            matchedRegexPattern = matchedRegexPattern
        )
    }

    private fun parseJsonOrNull(queryParamsJson: String?): JSONObject? {
        if (queryParamsJson.isNullOrBlank()) {
            return null
        }
        return try {
            JSONObject(queryParamsJson)
        } catch (e: Exception) {
            null
        }
    }

    private fun parseJsonOrEmpty(triggerExtInfoJson: String?): JSONObject {
        if (triggerExtInfoJson.isNullOrBlank()) {
            return JSONObject()
        }
        return try {
            JSONObject(triggerExtInfoJson)
        } catch (e: Exception) {
            JSONObject()
        }
    }

    private fun isTrueValue(showWidget: Any?): Boolean {
        return when (showWidget) {
            is Boolean -> showWidget
            is String -> showWidget.equals("true", ignoreCase = true)
            else -> false
        }
    }
}
