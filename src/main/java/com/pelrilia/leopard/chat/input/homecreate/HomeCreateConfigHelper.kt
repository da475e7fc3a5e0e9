/*
 * Builds the home-create action items from a remote config string, falling back to a built-in JSON
 * array when the string can't be read or yields no usable entries. loadActionItems fetches the
 * string through the config service and hands it to parseActionItems, which reads a JSON array and
 * maps each object to an item. Errors in fetching or parsing are logged and turned into an empty
 * result rather than thrown. iconRes maps an item's icon key to a drawable.
 */
package com.pelrilia.leopard.chat.input.homecreate

import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Product = "默认业务",
    Level = "product"
)
object HomeCreateConfigHelper {

    /**
     * Resolved once, on first access to the object, so every message from here carries the same
     * tag.
     */
    private val logger = (ServiceLoader.findGlobalService(Logger::class) as Logger).tag(
        "HomeCreateConfigHelper"
    )

    fun loadActionItems(): List<HomeCreateActionItem> {
        // runCatching also covers a failed service lookup or cast, not only errors from
        // getConfigString.
        val configResult = runCatching {
            val configService = ServiceLoader.findGlobalService(ConfigService::class) as ConfigService
            configService.getConfigString(
                ConfigConst.LP_INPUT_PANNEL,
                DEFAULT_ACTION_CONFIG_JSON
            )
        }.onFailure {
            logger.error("home_create_load_config error", it)
        }
        val config = configResult.getOrElse { DEFAULT_ACTION_CONFIG_JSON }
        // Fallback is off here so an empty remote result stays empty, which the log below uses to
        // tell the remote source from the default.
        val parsedItems = parseActionItems(config, fallbackToDefault = false)
        // For example, a remote "[]" gives no items, so the five default entries are parsed
        // instead and the log reads source=default size=5.
        val actionItems = parsedItems.ifEmpty {
            parseActionItems(DEFAULT_ACTION_CONFIG_JSON, fallbackToDefault = false)
        }
        // "default" is reported only when the fetch failed or parsing gave nothing; if
        // getConfigString hands back the default string itself, this still says remote.
        logger.info(
            "home_create_load_config source=${if (configResult.isFailure || parsedItems.isEmpty()) "default" else "remote"} size=${actionItems.size}"
        )
        return actionItems
    }

    /**
     * With the default fallback on, an empty, blank or unparseable config yields the built-in
     * items rather than an empty list.
     */
    fun parseActionItems(config: String?, fallbackToDefault: Boolean = true): List<HomeCreateActionItem> {
        val parsedItems = parseActionItemsInternal(config)
        return if (parsedItems.isEmpty() && fallbackToDefault) {
            parseActionItemsInternal(DEFAULT_ACTION_CONFIG_JSON)
        } else {
            parsedItems
        }
    }

    private fun parseActionItemsInternal(config: String?): List<HomeCreateActionItem> {
        // Null, empty or whitespace-only input returns early without parsing or logging.
        if (config.isNullOrBlank()) {
            return emptyList()
        }
        // Any exception while parsing or mapping discards the whole array, not just the offending
        // element.
        return try {
            val array = JSON.parseArray(config)
            (0 until array.size).mapNotNull { index ->
                array.getJSONObject(index)?.toActionItem()
            }
        } catch (throwable: Throwable) {
            logger.error("parseActionItems error", throwable)
            emptyList()
        }
    }

    private fun JSONObject.toActionItem(): HomeCreateActionItem? {
        // The title is the only required field: a missing or whitespace-only title drops the item,
        // while other missing fields become empty strings.
        val title = getString("title")?.trim().orEmpty()
        if (TextUtils.isEmpty(title)) {
            return null
        }
        return HomeCreateActionItem(
            icon = getString("icon")?.trim().orEmpty(),
            title = title,
            subTitle = getString("subTitle")?.trim().orEmpty(),
            action = getString("action")?.trim().orEmpty(),
            actionType = getString("actionType")?.trim().orEmpty(),
            spm = getString("spm")?.trim().orEmpty(),
        )
    }

    /**
     * Unknown or empty keys get the same drawable as "image_create_input".
     */
    fun iconRes(icon: String): Int {
        return when (icon) {
            "flash_app_input" -> R.drawable.flash_app_input
            "ling_world_create_input" -> R.drawable.ling_world_create_input
            "image_create_input" -> R.drawable.image_create_input
            "video_create_input" -> R.drawable.video_create_input
            "music_create_input" -> R.drawable.music_create_input
            else -> R.drawable.image_create_input
        }
    }

    /**
     * Matches the actionType value of every entry in the default config.
     */
    const val ACTION_TYPE_SCHEME = "scheme"

    /**
     * Five entries, each with all six keys that toActionItem reads; the surrounding indentation
     * and newlines are harmless to the JSON parser.
     */
    const val DEFAULT_ACTION_CONFIG_JSON = """
        [
          {
            "icon": "flash_app_input",
            "title": "创建闪应用",
            "subTitle": "把灵感变成可交互的应用",
            "action": "leopards://platformapi/startapp?appId=20002117&target=flashAppEditPreview&mode=create",
            "actionType": "scheme",
            "spm": "a5053.b126268.c473296.d704366"
          },
          {
            "icon": "ling_world_create_input",
            "title": "创建你的世界",
            "subTitle": "上传图片，探索世界",
            "action": "leopards://platformapi/startapp?appId=20002117&target=lingWorldEditorList",
            "actionType": "scheme",
            "spm": "a5053.b126268.c473296.d734876"
          },
          {
            "icon": "image_create_input",
            "title": "创作图片",
            "subTitle": "一句话生图、快速 P 图",
            "action": "leopards://platformapi/startapp?appId=20002117&target=aigcCreative&aigcCreativeMode=image",
            "actionType": "scheme",
            "spm": "a5053.b126268.c473296.d704367"
          },
          {
            "icon": "video_create_input",
            "title": "创作视频",
            "subTitle": "故事一键成片",
            "action": "leopards://platformapi/startapp?appId=20002117&target=aigcCreative&aigcCreativeMode=video",
            "actionType": "scheme",
            "spm": "a5053.b126268.c473296.d704368"
          },
          {
            "icon": "music_create_input",
            "title": "创作音乐",
            "subTitle": "打造你的专属音乐",
            "action": "leopards://platformapi/startapp?appId=20002117&target=aigcCreative&aigcCreativeMode=music",
            "actionType": "scheme",
            "spm": "a5053.b126268.c473296.d704369"
          }
        ]
    """
}
