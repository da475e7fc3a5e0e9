/*
 * Turns a flash-app record or a whitelisted content card into a MenuItem. supports() admits every
 * FlashAppInfoVOPB, and any ContentCardItemVOPB whose templateId is in
 * SquareDataHelper.templateWhitelist. convert() repeats that check and lets
 * SquareDataHelper.convertSourceData fill the shared fields. It then reads interaction flags and
 * counts from the templateData JSON and copies author details into the menu text.
 */
package com.pelrilia.leopard.flashApp.fragment.square.data.convert

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.content.model.ContentCardItemVOPB
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.square.data.SquareDataHelper
import com.pelrilia.leopard.flashApp.fragment.square.data.result.DataResult
import com.pelrilia.leopard.flashApp.fragment.square.model.DataItem
import com.pelrilia.leopard.flashApp.fragment.square.model.MenuItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object MenuItemConvert : DataConvert {

    /**
     * The logger is looked up when the object is first used and is tagged so its lines can be told
     * apart from the other converters' lines.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("MenuItemConvert")

    override fun supports(source: Any): Boolean {
        if (source is FlashAppInfoVOPB) {
            return true
        }
        if (source is ContentCardItemVOPB && SquareDataHelper.templateWhitelist.contains(source.templateId ?: "")) {
            return true
        }
        return false
    }

    /**
     * dataResult is not read here. The whitelist check is repeated so that a direct call, made
     * without supports(), still rejects unsupported cards; any other source type yields null.
     */
    override fun convert(dataResult: DataResult, source: Any): DataItem? {
        val item = MenuItem()
        if (source is FlashAppInfoVOPB) {
            // A flash-app record only supplies its instanceId as the tag, and every other field
            // keeps its MenuItem default.
            item.tag = source.instanceId ?: ""
            return item
        }
        if (source is ContentCardItemVOPB) {
            val templateId = source.templateId ?: ""
            if (!SquareDataHelper.templateWhitelist.contains(templateId)) {
                logger.error("templateId is not support, templateId=${templateId}")
                return null
            }
            val templateData = source.templateData ?: ""
            // This has to run before the author lookup below, because that lookup reads
            // item.author.
            SquareDataHelper.convertSourceData(source, item, templateData)
            try {
                // If interactInfo is missing, an empty JSONObject stands in, so the flags read
                // false and the counts read 0 instead of throwing.
                val json = JSON.parseObject(templateData).getJSONObject("interactInfo") ?: JSONObject()
                item.liked = json.getBooleanValue("praised")
                // Counts are read as Long and clamped into the Int range
                item.praiseCount = (json.getLong("praiseCount") ?: 0L).coerceIn(0, Integer.MAX_VALUE.toLong()).toInt()
                item.commentCount = (json.getLong("replyCount") ?: 0L).coerceIn(0, Integer.MAX_VALUE.toLong()).toInt()
                // remixCount is read directly as an Integer, without the Long clamping applied to
                // the other counts.
                item.shareCount = json.getInteger("remixCount") ?: 0
                item.contentFavoriteCount = (json.getLong("favoriteCount") ?: 0L).coerceIn(0, Integer.MAX_VALUE.toLong()).toInt()
                item.contentFavorite = json.getBooleanValue("favorited")
                logger.info("createItem success, isPraise=${item.liked}, praiseCount=${item.praiseCount}, commentCount=${item.commentCount}, contentFavorite=${item.contentFavorite}, contentFavoriteCount=${item.contentFavoriteCount}")
            } catch (e: Exception) {
                logger.error("createItem error", e)
            }
            try {
                // menuSubtitle takes the author's nickName and menuTitle takes the author's
                // avatar; both become "" when there is no author.
                item.menuSubtitle = item.author?.nickName ?: ""
                item.menuTitle = item.author?.avatar ?: ""
            } catch (e: Exception) {
                logger.error("parse json error", e)
            }
            return item
        }
        return null
    }

    /**
     * Returns 6, compared with 4 for NoteItemConvert and 2 for UserInfoItemConvert.
     */
    override fun getPriority(): Int {
        return 6
    }
}
