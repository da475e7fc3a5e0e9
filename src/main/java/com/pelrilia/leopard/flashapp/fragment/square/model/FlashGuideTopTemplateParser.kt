/*
 * Parses a guide card's templateData JSON and writes the results straight onto a
 * FlashGuideTopItem, so the item is changed in place rather than rebuilt. On every successful
 * parse, renderType and actionType are reassigned. The renderData and action fields change only
 * when their objects are present, and keep their earlier values otherwise. Any exception is logged
 * and swallowed, so a failure midway leaves a partly filled item.
 */
package com.pelrilia.leopard.flashApp.fragment.square.model

import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 引导卡片模板解析器
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
object FlashGuideTopTemplateParser {

    private val logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("FlashGuideTopTemplateParser")

    /**
     * 解析模板数据，填充到 FlashGuideTopItem 中
     * @param item FlashGuideTopItem 实例
     * @param jsonString templateData 的 JSON 字符串
     */
    fun parseTemplate(item: FlashGuideTopItem, jsonString: String) {
        // Blank input leaves the item completely untouched, including values from an earlier
        // parse.
        if (jsonString.isBlank()) {
            return
        }
        try {
            val root = JSON.parseObject(jsonString)
            // A missing key becomes an empty string, so this overwrites any previous renderType or
            // actionType.
            item.renderType = root.getString("renderType") ?: ""
            item.actionType = root.getString("actionType") ?: ""

            // 解析 renderData
            val renderDataObj = root.getJSONObject("renderData")
            if (renderDataObj != null) {
                // The JSON keys lightBgImageUrl and darkBgImageUrl feed the lightIcon and darkIcon
                // fields; absent keys become empty strings.
                item.renderData = FlashGuideRenderData(
                    lightIcon = renderDataObj.getString("lightBgImageUrl").orEmpty(),
                    darkIcon = renderDataObj.getString("darkBgImageUrl").orEmpty(),
                    foldDarkImageUrl = renderDataObj.getString("foldDarkImageUrl").orEmpty(),
                    foldLightImageUrl = renderDataObj.getString("foldLightImageUrl").orEmpty()
                )
            }


            // 解析 actionData
            val actionDataObj = root.getJSONObject("actionData")
            if (actionDataObj != null) {
                val itemListArray = actionDataObj.getJSONArray("itemList")
                val appActionUrl = actionDataObj.getString("appActionUrl").orEmpty()
                val webActionUrl = actionDataObj.getString("webActionUrl").orEmpty()
                val actionList = ArrayList<FlashGuideActionItemModel>()
                // Without itemList the card still gets an empty action list plus both URLs, since
                // this branch replaces all three fields together.
                if (itemListArray != null) {
                    for (i in 0 until itemListArray.size) {
                        val itemObj = itemListArray.getJSONObject(i)
                        // Null entries are skipped, so [a, null, b] yields two actions and the
                        // later ones shift position.
                        if (itemObj != null) {
                            actionList.add(
                                FlashGuideActionItemModel(
                                    itemId = itemObj.getString("itemId").orEmpty(),
                                    itemType = itemObj.getString("itemType").orEmpty(),
                                    title = itemObj.getString("title").orEmpty(),
                                    subTitle = itemObj.getString("subTitle").orEmpty(),
                                    lightIcon = itemObj.getString("lightIcon").orEmpty(),
                                    darkIcon = itemObj.getString("darkIcon").orEmpty(),
                                    schema = itemObj.getString("schema").orEmpty(),
                                    itemActionType = itemObj.getString("itemActionType").orEmpty(),
                                )
                            )
                        }
                    }
                }
                item.actionItemList = actionList
                item.appActionUrl = appActionUrl
                item.webActionUrl = webActionUrl
            }
        } catch (e: Exception) {
            // Only the input length is logged, not the JSON itself.
            logger.error("parse flash guide templateData error, jsonLen=${jsonString.length}", e)
        }
    }
}
