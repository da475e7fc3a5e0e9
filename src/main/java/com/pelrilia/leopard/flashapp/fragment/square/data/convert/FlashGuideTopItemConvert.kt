/*
 * Converts one kind of content card into a FlashGuideTopItem: a card whose template id equals
 * SquareDataHelper.getDefaultTemplateId(). supports and convert check the same condition,
 * comparing a null id as an empty string, and convert also rejects non-card sources with a logged
 * error.
 */
package com.pelrilia.leopard.flashApp.fragment.square.data.convert

import com.alipay.cognicore.biz.service.rpc.content.model.ContentCardItemVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.square.data.SquareDataHelper
import com.pelrilia.leopard.flashApp.fragment.square.data.result.DataResult
import com.pelrilia.leopard.flashApp.fragment.square.model.DataItem
import com.pelrilia.leopard.flashApp.fragment.square.model.FlashGuideTopItem
import com.pelrilia.leopard.flashApp.fragment.square.model.FlashGuideTopTemplateParser
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
object FlashGuideTopItemConvert: DataConvert {

    private val logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("FlashGuideTopItemConvert")

    override fun supports(source: Any): Boolean {
        if(source is ContentCardItemVOPB) {
            val templateId = source.templateId?:""
            return SquareDataHelper.getDefaultTemplateId() == templateId
        }
        return false
    }

    override fun convert(dataResult: DataResult, source: Any): DataItem? {
        // convert repeats the type and id checks, so a caller that skips supports gets null
        // instead of a wrong item.
        if(source !is ContentCardItemVOPB) {
            logger.error("source is not ContentCardItemVOPB")
            return null
        }
        val templateId = source.templateId?:""
        if(templateId != SquareDataHelper.getDefaultTemplateId()) {
            logger.error("templateId is not support, templateId=$templateId")
            return null
        }

        val model = FlashGuideTopItem()
        val text = source.templateData?:""
        // Shared card fields are filled first and the template parser runs second on the same
        // text, so anything the parser sets takes precedence; missing template data is passed as
        // an empty string.
        SquareDataHelper.convertSourceData(source, model, text)
        FlashGuideTopTemplateParser.parseTemplate(model, text)
        return model
    }

    override fun getPriority(): Int {
        return 1
    }
}
