/*
 * Turns content-card data into the fields of the square feed's DataItem and UserCommentItem
 * models, and answers small lookups against those models. convertSourceData copies card fields
 * from a ContentCardItemVOPB and then hands the JSON text to convertBaseData, which parses it and
 * fills the base fields, the parts of relatedBizId, the setting params, the extInfo pairs, the
 * author and the tracking info. getEntryValue and getItemEntryValue search key/value entries one
 * by one, and isPortrait builds on them. The template whitelist comes from ConfigService through
 * getConfigList, with a built-in fallback. The object holds no mutable state of its own.
 */
package com.pelrilia.leopard.flashApp.fragment.square.data

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.content.model.ContentCardItemVOPB
import com.alipay.cognicore.biz.service.rpc.content.model.ReplyInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.MapString
import com.pelrilia.leopard.chat.conversation.model.MapStringEntity
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppConvert
import com.pelrilia.leopard.chat.conversation.model.flash.OriginAuthor
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem
import com.pelrilia.leopard.flashApp.fragment.square.model.DataItem
import com.pelrilia.leopard.flashApp.fragment.square.model.ItemSpmInfo
import com.pelrilia.leopard.flashApp.fragment.square.model.SettingParams
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.person.UserProfileHelper
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ExtInfoHelper

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
object SquareDataHelper {

    /**
     * Resolved once, when the object is first used, and shared by every method here.
     */
    private val logger =
        ServiceLoader.findGlobalService(Logger::class).tag("SquareDataHelper")

    /**
     * Returned by getDefaultTemplateId and also the second entry of the fallback whitelist.
     */
    private const val defaultTemplateId = "hot_flash_app_card_tpl"

    /**
     * First copies the reply's userInfo.extInfo into extraInfo. If the reply was written by the
     * signed-in account, it then makes sure svipMemberFlag is present. The flag check runs after
     * the copy, so a flag sent by the server is kept and not overwritten.
     */
    fun checkFillUserInfo(userCommentItem: UserCommentItem, result: ReplyInfoVOPB) {
        logger.info("checkFillExtInfo")
        val userInfo = result.userInfo
        // A null userInfo, a null extInfo or an extInfo with null or empty entries all leave
        // extraInfo as it was.
        if (userInfo?.extInfo == null || userInfo.extInfo.entries.isNullOrEmpty()) {
            logger.info("checkFill, extInfo is empty")
        } else {
            logger.info("checkFillExtInfo, extInfo is not empty")
            try {
                // The !! is reached only after the check above has seen a non-null extInfo. If
                // conversion throws, extraInfo keeps its earlier value and the flag step still
                // runs.
                userCommentItem.extraInfo = ExtInfoHelper.convertSquareMapString(result.userInfo?.extInfo!!)
            } catch (e: Exception) {
                logger.error("checkFill, extInfo: ${result.userInfo?.extInfo}", e)
            }
        }
        // 当前用户自身的评论，缺少 svipMemberFlag 时补上
        if (userInfo != null) {
            try {
                // A null account id is compared as "", so it matches only a reply user id that is
                // also "".
                if (TextUtils.equals(
                        AccountManagerService.getAlipayUserId() ?: "",
                        userInfo.alipayUserId
                    )
                ) {
                    var found = false
                    // The scan stops at the first match. When entries is null the block is skipped
                    // and found stays false.
                    userCommentItem.extraInfo.entries?.run {
                        for (item in this) {
                            if (item.key == "svipMemberFlag") {
                                found = true
                                break
                            }
                        }
                    }
                    if (!found) {
                        val vipFlag = FlashAppConvert.convertSelfVipFlag()
                        logger.info("checkFill, add svipMemberFlag=$vipFlag")
                        userCommentItem.extraInfo.entries.add(
                            MapStringEntity(
                                "svipMemberFlag", vipFlag
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                logger.error("checkFill, add svipMemberFlag error", e)
            }
        }
    }

    // Square 基础信息：包括大部分字段和 extInfo, relatedBizId, originAuthor.extInfo, spmInfo
    @Suppress("SameParameterValue")
    fun convertBaseData(item: DataItem, jsonString: String) {
        logger.info("convertBaseData, jsonString: $jsonString")
        try {
            // Everything below shares one try block. If parsing or any later step throws, the item
            // keeps the fields already set and the rest are skipped.
            val itemJson = JSON.parseObject(jsonString)

            // relatedBizId: {roomId}|{logId}|{sceneCode}
            var relatedBizId = itemJson.getString("relatedBizId") ?: ""
            try {
                // For example, "r1|L9|sc" gives remark=r1, logId=L9 and sceneCode=sc, and any
                // fourth part is ignored. "a|b" and "" have fewer than three parts, so those three
                // fields are left unchanged.
                val relatedBiz = relatedBizId.split('|')
                if (relatedBiz.size > 2) {
                    val roomId = relatedBiz[0]
                    val logId = relatedBiz[1]
                    val sceneCode = relatedBiz[2]
                    item.sceneCode = sceneCode
                    item.logId = logId
                    item.remark = roomId
                } else {
                    logger.info("convertBaseData, relatedBizId format invalid: $relatedBizId")
                }
            } catch (e: Exception) {
                logger.error("convertBaseData, relatedBizId: $relatedBizId", e)
            }

            // 基础信息
            val fallbackText = itemJson.getString("appName") ?: ""
            item.fallbackText = fallbackText
            // A missing createTime becomes 0.
            val timestamp = itemJson.getLong("createTime") ?: 0L
            item.timestamp = timestamp
            val label2 = itemJson.getString("prompt") ?: ""
            item.label2 = label2
            val summary = itemJson.getString("summary") ?: ""
            item.summary = summary
            val primaryText = itemJson.getString("title") ?: ""
            item.primaryText = primaryText
            val status = itemJson.getString("status") ?: ""
            // The DataItem field names do not match the JSON keys: status goes into detail,
            // version into description, artifactId into url, and so on. This method is where the
            // two are mapped.
            item.detail = status
            val interactInfo = itemJson.getJSONObject("interactInfo")
            // The whole interactInfo object is kept as JSON text, or "" when it is absent.
            val caption = interactInfo?.toString() ?: ""
            item.caption = caption

            // card info
            val version = itemJson.getString("version") ?: ""
            item.description = version
            val artifactId = itemJson.getString("artifactId") ?: ""
            item.url = artifactId
            val source = itemJson.getString("source") ?: ""
            item.action = source
            val instanceId = itemJson.getString("instanceId") ?: ""
            item.tag = instanceId
            val appName = itemJson.getString("appName") ?: ""
            item.tagline = appName

            // app info
            val appDesc = itemJson.getString("appDesc") ?: ""
            item.badge = appDesc
            val appSummary = itemJson.getString("appSummary") ?: ""
            item.note = appSummary
            val apiInfo = itemJson.getString("apiInfo") ?: ""
            item.link = apiInfo
            logger.info("convertBaseData, apiInfo: ${item.link}")

            // card extInfo
            val customTags = itemJson.getString("customTags") ?: ""
            item.extInfo = customTags

            // setting params
            val settingParams = itemJson.getJSONObject("settingParams")
            // item.settingParams is replaced only when the object is present, and only remixSwitch
            // is carried over.
            settingParams?.run {
                val remixSwitch = getString("remixSwitch") ?: ""
                logger.info("convertBaseData, remixSwitch: $remixSwitch")
                val params = SettingParams()
                params.settingValue = remixSwitch
                item.settingParams = params
            }

            // base extInfo
            val extInfoBaseMap = JSON.parseObject(jsonString).getJSONObject("extInfo")
            // A missing extInfo is swapped for an empty object, so the loop below runs zero times.
            val extInfoMap = (extInfoBaseMap ?: JSONObject()).innerMap
            val extInfoEntries = extInfoMap?.entries
            if (extInfoEntries != null) {
                for (entry in extInfoEntries) {
                    if (!TextUtils.isEmpty(entry.key)) {
                        val key = entry.key
                        val value = entry.value
                        logger.info("convertBaseData, extInfo entries, key: $key, value: $value")
                        // Each pair is appended to what item.extras already holds. Empty keys are
                        // skipped, and a null value is stored as "".
                        item.extras.entries.add(
                            MapStringEntity(
                                key as String,
                                (value ?: "").toString()
                            )
                        )
                    } else {
                        logger.info("convertBaseData entries, key is empty")
                    }
                }
            }

            // originAuthor
            val originAuthor = itemJson.getJSONObject("originAuthor")
            // Any missing string field of the server's author becomes "".
            if (originAuthor != null) {
                val nickName = originAuthor.getString("nickName") ?: ""
                val mobile = originAuthor.getString("mobile") ?: ""
                val avatar = originAuthor.getString("avatar") ?: ""
                val userId = originAuthor.getString("userId") ?: ""
                val alipayUserId = originAuthor.getString("alipayUserId") ?: ""
                val gender = originAuthor.getString("gender") ?: ""
                val author = OriginAuthor()
                author.nickName = nickName
                author.mobile = mobile
                author.avatar = avatar
                author.userId = userId
                author.alipayUserId = alipayUserId
                author.gender = gender
                item.author = author
                // originAuthor.extInfo 透传到作者的 extInfo
                val extInfoOriginAuthor = originAuthor.getJSONObject("extInfo")
                val extInfoAuthorMap = (extInfoOriginAuthor ?: JSONObject()).innerMap
                val extInfoAuthorEntries = extInfoAuthorMap?.entries
                if (extInfoAuthorEntries != null) {
                    for (entry in extInfoAuthorEntries) {
                        if (!TextUtils.isEmpty(entry.key)) {
                            val key = entry.key
                            val value = entry.value
                            logger.info("convertBaseData, originAuthor entries, key: $key, value: $value")
                            // Pairs go into the new author's extInfo through safe calls, so if
                            // that extInfo is null nothing is added.
                            item.author?.extInfo?.entries?.add(
                                MapStringEntity(
                                    key as String,
                                    (value ?: "").toString()
                                )
                            )
                        } else {
                            logger.info("convertBaseData originAuthor entries, key is empty")
                        }
                    }
                }
            } else {
                // With no originAuthor, the signed-in account's profile becomes the author. Unlike
                // the other fields, nickname, userId and alipayUserId are taken as returned, with
                // no "" default.
                val nickName = AccountManagerService.getUserProfile().nickname
                val mobile = AccountManagerService.getUserProfile().mobile ?: ""
                val avatar = AccountManagerService.getUserProfile().avatar ?: ""
                val userId = AccountManagerService.getUserId()
                val alipayUserId = AccountManagerService.getAlipayUserId()
                logger.info("convertBaseData, originAuthor is empty, use current user info")
                // 兜底：使用当前用户信息作为作者
                val author = OriginAuthor()
                author.nickName = nickName
                author.mobile = mobile
                author.avatar = avatar
                author.userId = userId
                author.alipayUserId = alipayUserId
                val gender = AccountManagerService.getUserProfile().gender ?: ""
                author.gender = gender
                item.author = author
                // 当前用户的 vip 标识
                item.author?.extInfo?.entries?.add(
                    MapStringEntity(
                        "svipMemberFlag", FlashAppConvert.convertSelfVipFlag()
                    )
                )
                // 自身个性签名
                item.author?.extInfo?.entries?.add(
                    MapStringEntity(
                        "signature", UserProfileHelper.getIntroduction()
                    )
                )
            }

            // add spmInfo
            val spmInfo =
                JSON.parseObject(jsonString).getJSONObject("spmInfo") ?: JSONObject()
            val spmCode = spmInfo.getString("trace_id") ?: ""
            val spmBizId = spmInfo.getString("request_id") ?: ""
            val spmPageId = spmInfo.getString("instance_id") ?: ""
            val spmAction = spmInfo.getString("content_type") ?: ""
            val spmExtra = spmInfo.getString("content_id") ?: ""
            val spmRef = spmInfo.getString("artifact_id") ?: ""
            val spmTarget =
                spmInfo.getString("artifact_version") ?: ""
            val itemSpm = ItemSpmInfo()
            itemSpm.spmCode = spmCode
            itemSpm.spmBizId = spmBizId
            itemSpm.spmPageId = spmPageId
            itemSpm.spmAction = spmAction
            itemSpm.spmExtra = spmExtra
            itemSpm.spmRef = spmRef
            itemSpm.spmTarget = spmTarget
            // The full spmInfo JSON is kept alongside the seven fields picked out above.
            itemSpm.spmSource = spmInfo.toString()
            item.spmInfo = itemSpm
        } catch (e: Exception) {
            logger.error("convertBaseData, jsonString: $jsonString", e)
        }
    }

    // 根据数据源类型转换 Square 数据
    fun convertSourceData(source: Any, item: DataItem, jsonString: String) {
        // Other source types skip these six card fields, but the base conversion still runs.
        if (source is ContentCardItemVOPB) {
            item.title = source.contentId ?: ""
            item.subtitle = source.contentType ?: ""
            item.content = source.templateType ?: ""
            item.imageUrl = source.templateId ?: ""
            item.authorName = source.templateVersion ?: ""
            item.footer = source.relatedBizId ?: ""
        }
        // convertBaseData does not write title, subtitle, content, imageUrl, authorName or footer,
        // so the card values set above survive it.
        convertBaseData(item, jsonString)
    }

    // 获取 extInfo 指定返回值
    fun getEntryValue(data: MapString, key: String): String {
        // The first matching entry wins. A missing key and an empty value both return "".
        for (entry in data.entries) {
            if (entry.key == key) return entry.value
        }
        return ""
    }

    /**
     * Searches item.extras, which convertBaseData fills from the card's extInfo.
     */
    fun getItemEntryValue(dataItem: DataItem, key: String): String {
        for (entry in dataItem.extras.entries) {
            if (entry.key == key) return entry.value
        }
        return ""
    }

    // 获取默认模版 id
    fun getDefaultTemplateId(): String {
        return defaultTemplateId
    }

    /** The converters read the whitelist as a property. */
    val templateWhitelist: List<String>
        /**
         * The getter calls getTemplateWhitelist on every read, so each access asks the config
         * again. The JvmName keeps the getter from clashing on the JVM with the function
         * getTemplateWhitelist().
         */
        @JvmName("templateWhitelistValue") get() = getTemplateWhitelist()

    // 模版 id 白名单
    fun getTemplateWhitelist(): List<String> {
        // Falls back to the two built-in template ids when the config gives no usable list.
        return getConfigList(
            "LP_SQUARE_TEMPLATEID_WL", listOf("flashAppFeedItem", defaultTemplateId)
        )
    }

    /**
     * The config value must be a JSON array of strings, so '["a","b"]' returns [a, b]. An empty
     * string, "[]" or text that fails to parse returns default.
     */
    fun getConfigList(configKey: String, default: List<String>): List<String> {
        try {
            val config =
                ServiceLoader.findGlobalService(ConfigService::class).getConfigString(configKey, "")
            if (config.isNotEmpty()) {
                val jsonArray = JSON.parseArray(config, String::class.java)
                if (!jsonArray.isNullOrEmpty()) {
                    return jsonArray
                }
            }
        } catch (e: Exception) {
            // The message names the whitelist whatever configKey was passed in.
            logger.error("getTemplateWhitelist failed, key=$configKey", e)
        }
        return default
    }

    // 是否是竖屏
    fun isPortrait(dataItem: DataItem): Boolean {
        // htmlCtxParams comes from the extInfo pairs that convertBaseData copied into extras.
        val htmlCtxParams = getItemEntryValue(dataItem, "htmlCtxParams")
        logger.info("isPortrait, htmlCtxParams: $htmlCtxParams")
        if (TextUtils.isEmpty(htmlCtxParams)) {
            logger.info("isPortrait, htmlCtxParams is empty")
            return false
        }
        return try {
            // {"orientation":"portrait"} gives true. "landscape", a missing key or unparsable text
            // gives false.
            val htmlJson = JSON.parseObject(htmlCtxParams)
            val orientation = htmlJson.getString("orientation") ?: ""
            logger.info("isPortrait, orientation: $orientation")
            TextUtils.equals(orientation, "portrait")
        } catch (e: Exception) {
            logger.error("isPortrait, htmlCtxParams: $htmlCtxParams", e)
            false
        }
    }
}
