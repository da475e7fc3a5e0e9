/*
 * Builds the string-to-string parameter maps passed to the image preview page, and reads the
 * graffiti result back from a returned Intent. Every value is stored as a string, so booleans and
 * ints are converted with toString, and parseBoolean and parseInt convert them back with defaults.
 * Callers can build a launch map with buildLaunchMap and then overlay extras with
 * mergeLaunchExtras. On return, readResultMap first tries a JSON map under RESULT_EXTRA_KEY. If
 * that fails, it rebuilds the same keys from older individual Intent extras.
 * parseStringMapFromJson flattens JSON to strings, and on a parse failure it logs the error and
 * returns an empty map.
 */
package com.pelrilia.leopard.chat.ui

import android.content.Intent
import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.GraffitiSource
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 预览页涂鸦开关与回传参数。
 *
 * 统一使用 [EXTRA_KEY] 作为 intent extra key、[KEY_ENABLED]/[KEY_NEED_RESULT] 作为 map key。
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object GraffitiPreviewParams {

    const val EXTRA_KEY = "graffitiParams"
    const val KEY_ENABLED = "enabled"
    const val KEY_NEED_RESULT = "needResult"
    const val KEY_ITEM_ID = "itemId"
    const val KEY_IMAGE_POSITION = "imagePosition"
    const val KEY_SOURCE = "source"
    const val KEY_SHOW_AIGC_AI_BADGE = "showAigcAiBadge"
    const val KEY_HIDE_ANIMATE = "hideAnimate"
    const val KEY_HIDE_BRUSH = "hideBrush"
    const val KEY_HIDE_TOOLBAR_DOWNLOAD = "hideToolbarDownload"
    /** 是否打开预览图后自动进入涂鸦模式。 */
    const val KEY_AUTO_ENTER_GRAFFITI = "autoEnterGraffiti"

    const val RESULT_EXTRA_KEY = "graffitiResultParams"
    const val RESULT_KEY_IMAGE_PATH = "imagePath"
    const val RESULT_KEY_LAYER_PATH = "layerPath"
    const val RESULT_KEY_QUERY_ID = "queryId"
    const val RESULT_KEY_SESSION_ID = "sessionId"
    const val RESULT_KEY_ITEM_ID = "itemId"
    const val RESULT_KEY_IMAGE_POSITION = "imagePosition"
    const val RESULT_KEY_SOURCE = "source"
    const val RESULT_KEY_ORIGIN_IMAGE_URL = "originImageUrl"
    /** 场景码。 */
    const val RESULT_KEY_SCENE_CODE = "sceneCode"

    /** Launch params of the preview page opened straight into graffiti editing (upload panel). */
    fun buildLaunchMap(
        pageCode: String,
        openSaveToDB: Boolean,
        openEdit: Boolean,
        currentIndex: Int,
        sourceType: Int,
        isNeedScreenShot: Boolean,
    ): HashMap<String, String> = hashMapOf(
        "openSaveToDB" to openSaveToDB.toString(),
        "openEdit" to openEdit.toString(),
        "pageCode" to pageCode,
        "currentIndex" to currentIndex.toString(),
        KEY_SOURCE to sourceType.toString(),
        "isNeedScreenShot" to isNeedScreenShot.toString(),
    )

    /**
     * Delegates with showAiBadge set to false, so the map it returns still holds
     * KEY_SHOW_AIGC_AI_BADGE with the value "false".
     */
    fun buildLaunchMap(
        enabled: Boolean,
        needResult: Boolean,
        itemId: String,
        imagePosition: Int,
        source: Int,
    ): Map<String, String> =
        buildLaunchMap(enabled, needResult, itemId, imagePosition, source, showAiBadge = false)

    /**
     * Each argument is stringified, for example imagePosition 3 becomes "3". The map is mutable so
     * that extras can be merged into it afterwards.
     */
    fun buildLaunchMap(
        enabled: Boolean,
        needResult: Boolean,
        itemId: String,
        imagePosition: Int,
        source: Int,
        showAiBadge: Boolean,
    ): MutableMap<String, String> =
        mutableMapOf(
            KEY_ENABLED to enabled.toString(),
            KEY_NEED_RESULT to needResult.toString(),
            KEY_ITEM_ID to itemId,
            KEY_IMAGE_POSITION to imagePosition.toString(),
            KEY_SOURCE to source.toString(),
            KEY_SHOW_AIGC_AI_BADGE to showAiBadge.toString(),
        )

    fun extrasGraffitiPreviewEnabled(): Map<String, String> =
        mapOf(KEY_ENABLED to "true")

    fun extrasGraffitiPreviewUnabled(): Map<String, String> =
        mapOf(KEY_ENABLED to "false")

    /**
     * Extras overwrite keys already in base, so merging extrasGraffitiPreviewUnabled turns enabled
     * "true" into "false". A null or empty extras map leaves base unchanged.
     */
    fun mergeLaunchExtras(base: MutableMap<String, String>, extras: Map<String, String>?) {
        if (!extras.isNullOrEmpty()) {
            base.putAll(extras)
        }
    }

    /**
     * Only "true" in any letter case gives true, so "1" or "yes" give false rather than the
     * default. Only null or empty input returns the default.
     */
    fun parseBoolean(value: String?, default: Boolean = false): Boolean =
        if (value.isNullOrEmpty()) default else value.equals("true", ignoreCase = true)

    /**
     * Non-numeric text such as "abc" falls back to the default, while "-2" parses to -2.
     */
    fun parseInt(value: String?, default: Int = 0): Int =
        if (value.isNullOrEmpty()) default else value.toIntOrNull() ?: default

    /**
     * 解析 result params：优先新 result key，失败时兼容旧 intent extras。
     */
    fun readResultMap(data: Intent?): Map<String, String> {
        // A null Intent yields an empty map, never null.
        data ?: return mutableMapOf()
        // The JSON result is used only when it contains a non-empty image path. A JSON map without
        // one falls through to the older extras, even if it carries other keys.
        parseStringMapFromJson(data.getStringExtra(RESULT_EXTRA_KEY))
            .takeIf { it.isNotEmpty() && !it[RESULT_KEY_IMAGE_PATH].isNullOrEmpty() }
            ?.let { return it }

        // Without the older image-path extra, nothing else is read and the result is empty.
        val legacyImagePath = data.getStringExtra("graffitiImagePath")
            ?: return mutableMapOf()

        // Missing string extras become "", the position defaults to 0 and the source defaults to
        // the chat-entry value. This way every key is present, as in the JSON form.
        return mutableMapOf(
            RESULT_KEY_IMAGE_PATH to legacyImagePath,
            RESULT_KEY_LAYER_PATH to
                (data.getStringExtra("graffitiLayerPath") ?: ""),
            RESULT_KEY_QUERY_ID to (data.getStringExtra("queryId") ?: ""),
            RESULT_KEY_SESSION_ID to (data.getStringExtra("sessionId") ?: ""),
            RESULT_KEY_SCENE_CODE to (data.getStringExtra("sceneCode") ?: ""),
            RESULT_KEY_ITEM_ID to (data.getStringExtra("itemId") ?: ""),
            RESULT_KEY_IMAGE_POSITION to
                data.getIntExtra("graffitiImagePosition", 0)
                    .toString(),
            RESULT_KEY_SOURCE to
                data.getIntExtra(
                    "graffitiSource",
                    GraffitiSource.CHAT_ENTRY.value,
                ).toString(),
            RESULT_KEY_ORIGIN_IMAGE_URL to (data.getStringExtra("originImageUrl") ?: ""),
        )
    }

    fun parseStringMapFromJson(raw: String?): Map<String, String> {
        // Null or blank input returns an empty map without attempting to parse.
        if (raw.isNullOrBlank()) return mutableMapOf()
        return try {
            val json = JSON.parseObject(raw) ?: return mutableMapOf()
            val map = LinkedHashMap<String, String>()
            for ((k, v) in json.entries) {
                // Null values become "" and booleans become "true" or "false". Any other value,
                // including nested objects, becomes its toString text.
                map[k] = when (v) {
                    null -> ""
                    is String -> v
                    is Boolean -> if (v) "true" else "false"
                    is Number -> v.toString()
                    else -> v.toString()
                }
            }
            map
        } catch (e: Exception) {
            // Any parse exception is logged together with the raw text, and an empty map is
            // returned. readResultMap then treats that as missing and tries the older extras.
            ServiceLoader.findGlobalService(Logger::class).tag("GraffitiPreviewParams")
                .error("parseStringMapFromJson failed, raw=$raw", e)
            mutableMapOf()
        }
    }
}
