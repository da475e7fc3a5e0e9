/*
 * Turns two kinds of source record into a DividerItem. An app-info record is always accepted. A
 * content card is accepted only when its template id is in SquareDataHelper.templateWhitelist,
 * with a null id checked as an empty string. supports and convert apply the same test, and convert
 * repeats it, so a call made without supports still returns null for an unlisted card.
 */
package com.pelrilia.leopard.flashApp.fragment.square.data.convert

import com.alipay.cognicore.biz.service.rpc.content.model.ContentCardItemVOPB
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.square.data.SquareDataHelper
import com.pelrilia.leopard.flashApp.fragment.square.data.result.DataResult
import com.pelrilia.leopard.flashApp.fragment.square.model.DataItem
import com.pelrilia.leopard.flashApp.fragment.square.model.DividerItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
object DividerItemConvert: DataConvert {

    private val logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("DividerItemConvert")

    /**
     * This is the same acceptance test as FlashAppItemConvert.supports, so both converters report
     * support for the same sources; getPriority (1 here, 3 there) is the value that tells them
     * apart.
     */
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
        val dividerItem = DividerItem()
        if (source is FlashAppInfoVOPB) {
            // An app-info record fills only the tag and the fallback text, turning null fields
            // into empty strings; nothing else from the record is copied.
            dividerItem.tag = source.instanceId ?: ""
            dividerItem.fallbackText = source.appName ?: ""
            return dividerItem
        } else if (source is ContentCardItemVOPB) {
            val templateId = source.templateId ?: ""
            if (!SquareDataHelper.templateWhitelist.contains(templateId)) {
                logger.error("templateId is not support, templateId=$templateId")
                return null
            } else {
                val templateData = source.templateData ?: ""
                // SquareDataHelper fills the card fields from the card and its template data,
                // which is passed as an empty string when absent.
                SquareDataHelper.convertSourceData(source, dividerItem, templateData)
                return dividerItem
            }
        }
        return null
    }

    override fun getPriority(): Int {
        return 1
    }
}
