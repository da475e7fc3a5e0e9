/*
 * Maps a flash-app record or a whitelisted content card to a UserInfoItem holding the owner's
 * name, avatar and creation time. supports() accepts every flash-app record, and cards only when
 * their templateId is whitelisted. For flash-app records, convert() copies owner data straight
 * from the record's fields. For cards, it reads item.author after
 * SquareDataHelper.convertSourceData has run, and takes createTime from templateData.
 */
package com.pelrilia.leopard.flashApp.fragment.square.data.convert

import com.alibaba.fastjson.JSON
import com.alipay.cognicore.biz.service.rpc.content.model.ContentCardItemVOPB
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.square.data.SquareDataHelper
import com.pelrilia.leopard.flashApp.fragment.square.data.result.DataResult
import com.pelrilia.leopard.flashApp.fragment.square.model.DataItem
import com.pelrilia.leopard.flashApp.fragment.square.model.UserInfoItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object UserInfoItemConvert : DataConvert {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("UserInfoItemConvert")

    override fun supports(source: Any): Boolean {
        if (source is FlashAppInfoVOPB) {
            return true
        }
        if (source is ContentCardItemVOPB && SquareDataHelper.templateWhitelist.contains(source.templateId ?: "")) {
            return true
        }
        return false
    }

    override fun convert(dataResult: DataResult, source: Any): DataItem? {
        val item = UserInfoItem()
        if (source is FlashAppInfoVOPB) {
            item.tag = source.instanceId ?: ""
            // appName becomes fallbackText, and the owner avatar is the cover image URL. A missing
            // createTime becomes 0 and missing strings become "".
            item.fallbackText = source.appName ?: ""
            item.artifactOwner = source.author ?: ""
            item.artifactCreateTime = source.createTime ?: 0L
            item.artifactOwnerAvatar = source.coverImage?.imageUrl ?: ""
            return item
        }
        if (source is ContentCardItemVOPB) {
            val templateId = source.templateId ?: ""
            if (!SquareDataHelper.templateWhitelist.contains(templateId)) {
                logger.error("templateId is not support, templateId=${templateId}")
                return null
            }
            val templateData = source.templateData ?: ""
            // This must run before the try block, because that block reads item.author.
            SquareDataHelper.convertSourceData(source, item, templateData)
            try {
                // If parsing throws, the owner name and avatar below are not set either, since
                // they come after this line. The error is logged and the item is still returned.
                val json = JSON.parseObject(templateData)
                item.artifactOwner = item.author?.nickName ?: ""
                // createTime is read as a Long, with 0 when it is absent; unlike the counts in
                // MenuItemConvert, it gets no range check.
                item.artifactCreateTime = json.getLong("createTime") ?: 0L
                item.artifactOwnerAvatar = item.author?.avatar ?: ""
            } catch (e: Exception) {
                logger.error("parse json error", e)
            }
            return item
        }
        return null
    }

    override fun getPriority(): Int {
        // Returns 2, the lowest of the three converters here.
        return 2
    }
}
