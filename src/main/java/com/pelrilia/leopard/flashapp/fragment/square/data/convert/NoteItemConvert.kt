/*
 * Builds a NoteItem whose summary comes from a flash-app prompt or from a card's templateData.
 * Unlike the other two converters, supports() accepts a FlashAppInfoVOPB only when its prompt is
 * non-empty; cards still need a whitelisted templateId. convert() rechecks the whitelist and fills
 * the shared fields through SquareDataHelper.convertSourceData. It then reads "summary" from the
 * JSON.
 */
package com.pelrilia.leopard.flashApp.fragment.square.data.convert

import com.alibaba.fastjson.JSON
import com.alipay.cognicore.biz.service.rpc.content.model.ContentCardItemVOPB
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.square.data.SquareDataHelper
import com.pelrilia.leopard.flashApp.fragment.square.data.result.DataResult
import com.pelrilia.leopard.flashApp.fragment.square.model.DataItem
import com.pelrilia.leopard.flashApp.fragment.square.model.NoteItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object NoteItemConvert : DataConvert {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("NoteItemConvert")

    override fun supports(source: Any): Boolean {
        if (source is FlashAppInfoVOPB) {
            // A null or empty prompt rejects the record, so notes are made only for apps that have
            // prompt text.
            return !source.prompt.isNullOrEmpty()
        }
        if (source is ContentCardItemVOPB && SquareDataHelper.templateWhitelist.contains(source.templateId ?: "")) {
            return true
        }
        return false
    }

    /**
     * dataResult is not read here. Unsupported card templates and unknown source types both return
     * null.
     */
    override fun convert(dataResult: DataResult, source: Any): DataItem? {
        val item = NoteItem()
        if (source is FlashAppInfoVOPB) {
            item.tag = source.instanceId ?: ""
            // convert does not check the prompt itself, so if it is called without supports(), a
            // null prompt gives an empty summary.
            item.summary = source.prompt ?: ""
            return item
        }
        if (source is ContentCardItemVOPB) {
            val templateId = source.templateId ?: ""
            if (!SquareDataHelper.templateWhitelist.contains(templateId)) {
                logger.error("templateId is not support, templateId=${templateId}")
                return null
            }
            val templateData = source.templateData ?: ""
            SquareDataHelper.convertSourceData(source, item, templateData)
            try {
                // This reads the top-level "summary" key, and a missing key gives "". If parsing
                // fails, the error is logged and summary keeps its NoteItem default.
                val json = JSON.parseObject(templateData)
                item.summary = json.getString("summary") ?: ""
            } catch (e: Exception) {
                logger.error("createItem error", e)
            }
            return item
        }
        return null
    }

    override fun getPriority(): Int {
        // Returns 4, which falls between MenuItemConvert's 6 and UserInfoItemConvert's 2.
        return 4
    }
}
