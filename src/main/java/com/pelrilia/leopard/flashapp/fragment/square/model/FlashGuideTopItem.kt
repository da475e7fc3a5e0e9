/*
 * Holds one guide card of the square feed, whose content FlashGuideTopTemplateParser fills in
 * place from templateData. isSameItem compares two cards, and applyFrom copies one card's parsed
 * fields onto another.
 */
package com.pelrilia.leopard.flashApp.fragment.square.model

import android.text.TextUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.square.SquareDataManager

/**
 * 引导卡片 DataItem
 * 由 templateData 解析后填充卡片数据
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class FlashGuideTopItem : DataItem() {
    /**
     * 渲染数据（背景图等）
     */
    var renderData: FlashGuideRenderData? = null

    /**
     * 渲染类型
     */
    var renderType: String = ""

    /**
     * 行为类型
     */
    var actionType: String = ""

    /**
     * 功能图标列表
     */
    var actionItemList: List<FlashGuideActionItemModel> = emptyList()

    /**
     * 整体跳转链接
     */
    var appActionUrl: String = ""

    /**
     * Link read from actionData alongside appActionUrl; like it, it stays empty until parsed.
     */
    var webActionUrl: String = ""

    /** The card's list position and app instance id (DataItem's index and tag) and the feed's visit id. */
    val position: Int get() = index
    val instanceId: String get() = tag
    val visitId: String get() = SquareDataManager.trackVisitId

    override fun getItemType(): String = "GUIDE_CARD"

    /**
     * After the base check, this compares only renderType, actionType and the action count: two
     * cards with three actions each but different titles or URLs still match.
     */
    override fun isSameItem(dataItem: DataItem): Boolean {
        if (super.isSameItem(dataItem) && dataItem is FlashGuideTopItem) {
            val other = dataItem
            return TextUtils.equals(renderType, other.renderType) &&
                    TextUtils.equals(actionType, other.actionType) &&
                    actionItemList.size == other.actionItemList.size
        }
        return false
    }

    /**
     * Non-guide items are ignored. The list and renderData are assigned by reference, so both
     * items then share them, while index and tag stay as they were.
     */
    override fun applyFrom(dataItem: DataItem) {
        if (dataItem !is FlashGuideTopItem) return
        val other = dataItem
        this.renderType = other.renderType
        this.renderData = other.renderData
        this.actionType = other.actionType
        this.actionItemList = other.actionItemList
        this.appActionUrl = other.appActionUrl
        this.webActionUrl = other.webActionUrl
    }
}
