/*
 * Declares the contract for building the AbstractItem nodes of the lens detail page from
 * ChatResult data, image URLs, activity info, titles or an error type. Each creator returns one
 * node, and most take an isSkeleton flag that defaults to false.
 */
package com.pelrilia.leopard.lensdetail.ui.factory

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.GenerationActivityInfo
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.lui.core.AbstractItem
import com.pelrilia.leopard.lensdetail.view.ErrorLayoutView

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail"
)
/**
 * Because of the default arguments, Kotlin callers can leave out isSkeleton.
 * createRelatedProductItem puts its required title after the defaulted isSkeleton, so a caller
 * that skips isSkeleton must pass title by name.
 */
interface UiItemFactory {

    /**
     * 创建骨架屏节点
     */
    fun createSkeletonItem(isSkeleton: Boolean = false): AbstractItem

    /**
     * 创建图片节点
     */
    fun createTopImageItem(clientImageUrl: String, imageId: String): AbstractItem

    /**
     * 创建物品信息节点
     */
    fun createBaseInfoItem(
        data: ChatResult,
        isSkeleton: Boolean = false,
    ): AbstractItem

    /**
     * 创建参数信息节点
     */
    fun createParamInfoItem(data: ChatResult, isSkeleton: Boolean = false): AbstractItem

    /**
     * Same parameters as createParamInfoItem, so callers choose this variant by which method they
     * call, not by argument.
     */
    fun createParamInfoMuscleItem(data: ChatResult, isSkeleton: Boolean = false): AbstractItem

    /**
     * Another variant with the createParamInfoItem signature.
     */
    fun createParamInfoConciseItem(data: ChatResult, isSkeleton: Boolean = false): AbstractItem

    /**
     * 创建参数信息分段节点
     */
    fun createParamInfoParagraphsItem(data: ChatResult, isSkeleton: Boolean = false): AbstractItem

    /**
     * 创建参考来源节点
     */
    fun createRefenerceSourceItem(data: ChatResult, isSkeleton: Boolean = false): AbstractItem

    /**
     * 创建蚂蚁森林能量入口节点
     */
    fun createAntForestEnergyItem(
        activityInfo: GenerationActivityInfo,
        isSkeleton: Boolean = false,
        clientTrackInfo: JSONObject? = null,
    ): AbstractItem

    /**
     * 创建标题头部节点
     */
    fun createTitleHeaderItem(title: String?, isSkeleton: Boolean = false): AbstractItem

    /**
     * 创建相似物品节点
     */
    fun createSimilarSpecialListItem(data: ChatResult, isSkeleton: Boolean = false): AbstractItem

    /**
     * 创建相关推荐节点
     */
    fun createRelatedProductItem(data: ChatResult, isSkeleton: Boolean = false, title: String): AbstractItem

    /**
     * 创建Rpc 失败节点
     */
    fun createRpcErrorItem(errorType: ErrorLayoutView.ErrorType, isSkeleton: Boolean = false): AbstractItem

    /**
     * 创建评价节点
     */
    fun createEvaluateItem(data: ChatResult, isSkeleton: Boolean = false): AbstractItem

    /**
     * 物品信息节点
     */
    fun createTitleInfoAnimationItem(data: ChatResult, isSkeleton: Boolean = false, needShowAnimation: Boolean = false): AbstractItem

    /**
     * Same parameters and defaults as createTitleInfoAnimationItem, so animation stays off unless
     * needShowAnimation is passed as true.
     */
    fun createTitleInfoItem(data: ChatResult, isSkeleton: Boolean = false, needShowAnimation: Boolean = false): AbstractItem

    /**
     * Uses a show flag that defaults to false in place of isSkeleton.
     */
    fun createSyncLoadingItem(data: ChatResult, show: Boolean = false): AbstractItem

    /**
     * Unlike createTitleHeaderItem, title must not be null here, while icon may be null.
     */
    fun createSyncTitleHeaderItem(title: String, icon: String?, imageIndex: Int, isSkeleton: Boolean = false): AbstractItem

    /**
     * Takes the usual ChatResult with isSkeleton defaulting to false.
     */
    fun createSyncItem(data: ChatResult, isSkeleton: Boolean = false): AbstractItem
}
