/*
 * Builds FlashAppItem entries from app-info records or whitelisted content cards, and offers
 * helpers that read apiInfo JSON with fastjson. For an app-info record, convert copies fields
 * directly and parses its apiInfo string. For a card, SquareDataHelper fills the common fields
 * first, then fillFromTemplate reads packageUrl, mainScript, coverImage and apiInfo out of the
 * template JSON. Both paths share parseApiInfos and hasAudio. copyItem refreshes an existing item
 * in place from a newer one.
 */
package com.pelrilia.leopard.flashApp.fragment.square.data.convert

import com.alibaba.fastjson.JSON
import com.alipay.cognicore.biz.service.rpc.content.model.ContentCardItemVOPB
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.square.data.SquareDataHelper
import com.pelrilia.leopard.flashApp.fragment.square.data.result.DataResult
import com.pelrilia.leopard.flashApp.fragment.square.model.DataItem
import com.pelrilia.leopard.flashApp.fragment.square.model.FlashAppItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ExtInfoHelper
import com.pelrilia.leopard.utils.JsonUtil

/** 快应用数据转换  */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
object FlashAppItemConvert : DataConvert {

    private val logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("FlashAppItemConvert")

    override fun supports(source: Any): Boolean {
        if(source is FlashAppInfoVOPB) {
            return true
        }
        else if(source is ContentCardItemVOPB) {
            val whiteListIds = SquareDataHelper.templateWhitelist
            val templateId = source.templateId?:""
            return whiteListIds.contains(templateId)
        }
        return false
    }

    override fun convert(dataResult: DataResult, source: Any): DataItem? {
        val flashAppItem = FlashAppItem()
        if (source is FlashAppInfoVOPB) {
            flashAppItem.tag = source.instanceId ?: ""
            // link keeps the raw apiInfo, which may be null, while parseApiInfos and hasAudio get
            // an empty string in that case, and hasAudio then gives false. parseApiInfos runs
            // outside any try here, so if it throws on a malformed apiInfo string, the exception
            // leaves convert.
            flashAppItem.link = source.apiInfo
            flashAppItem.apiInfos = parseApiInfos(source.apiInfo?:"")
            flashAppItem.isExpanded = hasAudio(source.apiInfo?:"")
            flashAppItem.fallbackText = source.appName ?: ""
            // Fields land under different names: version goes to description (defaulting to "1"
            // rather than empty), artifactId to url, source to action, mainScript to containerUrl
            // and packageUrl to targetUrl.
            flashAppItem.description = source.version ?: "1"
            flashAppItem.url = source.artifactId ?: ""
            flashAppItem.action = source.source ?: ""
            flashAppItem.containerUrl = source.mainScript ?: ""
            flashAppItem.targetUrl = source.packageUrl ?: ""
            // sourceFrom holds the whole record serialized as JSON.
            flashAppItem.sourceFrom = JsonUtil.toJson(source)
            return flashAppItem
        } else if (source is ContentCardItemVOPB) {
            val templateId = source.templateId ?: ""
            if (!SquareDataHelper.templateWhitelist.contains(templateId)) {
                logger.error("templateId is not support, templateId=$templateId")
                return null
            }
            val templateData = source.templateData ?: ""
            // fillFromTemplate runs after convertSourceData, so its values for targetUrl,
            // containerUrl, sourceFrom and the rest win over anything set there, and its isPinned
            // check reads extras as that call left them.
            SquareDataHelper.convertSourceData(source, flashAppItem, templateData)
            fillFromTemplate(templateData, flashAppItem)
            return flashAppItem
        }
        return null
    }

    override fun getPriority(): Int {
        return 3
    }
    

    fun hasAudio(apiInfoStr: String?): Boolean {
        return apiInfoHasAudio(apiInfoStr)
    }

    /**
     * 判断 API 信息中是否包含有效的音频配置
     */
    fun apiInfoHasAudio(apiInfoStr: String?): Boolean {
        // Returns true only for a JSON object whose "audio" is true. {"audio":false}, a missing
        // key, blank input and parse errors all give false. An "audio" key holding null fails at
        // !!, is caught, and also gives false.
        if (apiInfoStr.isNullOrBlank()) return false
        return try {
            val json = JSON.parseObject(apiInfoStr)
            json != null && json.containsKey("audio") && json.getBoolean("audio")!!
        } catch (e: Exception) {
            logger.error(
                "apiInfoHasAudio, parse error",
                e
            )
            false
        }
    }

    /**
     * 获取 API 信息中的 dbMode
     */
    fun getDbMode(apiInfoStr: String?): String? {
        if (apiInfoStr.isNullOrBlank()) return null
        return try {
            val json = JSON.parseObject(apiInfoStr)
            // A missing key gives null rather than an empty string.
            json?.getString("dbMode")
        } catch (e: Exception) {
            logger.error(
                "getDbMode, parse error",
                e
            )
            null
        }
    }

    /**
     * 把 new 的字段复制到 old
     * @param old 被更新的快应用配置
     * @param new 提供数据的快应用配置
     */
    fun copyItem(old: FlashAppItem, new: FlashAppItem) {
        // Fifteen fields are overwritten unconditionally, nulls included; tag, apiInfos,
        // isExpanded, thumbnail, status and displayType keep old's values.
        old.extras = new.extras
        old.link = new.link
        old.settingParams = new.settingParams
        old.isPinned = new.isPinned
        old.summary = new.summary
        old.tagline = new.tagline
        old.badge = new.badge
        old.note = new.note
        old.description = new.description
        old.fallbackText = new.fallbackText
        old.url = new.url
        old.action = new.action
        old.containerUrl = new.containerUrl
        old.targetUrl = new.targetUrl
        old.sourceFrom = new.sourceFrom
    }

    /**
     * The input is expected to be a JSON object with an "apis" array; blank input or a missing
     * array gives an empty list. Each element becomes one ApiInfo, and nothing here catches parse
     * errors.
     */
    fun parseApiInfos(apiInfosStr: String?): List<DataItem.ApiInfo> {
        val apiInfos = mutableListOf<DataItem.ApiInfo>()
        val jsonObject = JSON.parseObject(apiInfosStr) ?: return apiInfos
        val jsonArray = jsonObject.getJSONArray("apis") ?: return apiInfos
        for (i in 0 until jsonArray.size) {
            // Each array element is re-read as a string and bound to ApiInfo, so the list keeps
            // the array's order and length.
            val apiInfo = JSON.parseObject(jsonArray.getString(i), DataItem.ApiInfo::class.java)
            apiInfos.add(apiInfo)
        }
        return apiInfos
    }

    /**
     * Mutates and returns the same item. Everything sits in one try, so fields set before a
     * failure stay set, later fields keep their earlier values, and the failure is only logged.
     */
    fun fillFromTemplate(templateData: String, item: FlashAppItem): FlashAppItem {
        try {
            val json = JSON.parseObject(templateData)
            item.targetUrl = json.getString("packageUrl") ?: ""
            item.containerUrl = json.getString("mainScript") ?: ""
            item.sourceFrom = templateData
            val coverImage = json.getJSONObject("coverImage")
            item.thumbnail = coverImage?.getString("imageUrl")
                ?: ""
            // The cover image height goes to status and the width to displayType. getIntValue
            // gives 0 for an absent key, and a missing coverImage gives 0 and an empty thumbnail.
            // For example, {"coverImage":{"imageUrl":"u","height":120,"width":90}} gives thumbnail
            // "u", status 120 and displayType 90.
            item.status = coverImage?.getIntValue("height") ?: 0
            item.displayType = coverImage?.getIntValue("width") ?: 0
            // The item is pinned only when extras holds the exact string "true" under
            // appFavorited.
            item.isPinned = "true" == ExtInfoHelper.findMapString(item.extras, "appFavorited")
            logger.info("convertToFlashAppItem, isFavorite=" + item.isPinned)
            val apiInfo = json.getJSONObject("apiInfo")
            apiInfo?.let{
                // The apiInfo object is serialized back to text, so link stores it and the same
                // string helpers used for app-info records can parse it. Without an apiInfo
                // object, these three fields keep their earlier values.
                item.link = apiInfo.toString()
                item.apiInfos = parseApiInfos(apiInfo.toString())
                item.isExpanded = hasAudio(apiInfo.toString())
            }
        } catch (e: Exception) {
            logger.error("createItem error", e)
        }
        return item
    }


}
