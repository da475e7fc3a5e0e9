/*
 * Turns a ChatResult into the list items of the lens detail page. Most builders reach the data
 * through one chain: result() casts customData["data"], encyclopedia() takes the RPC encyclopedia
 * result from it, and pageInfo() reads one page-info entry. The other builders only copy their
 * arguments onto a new item. Every builder passes isSkeleton through unchanged. Where a value is
 * missing, the item either gets an empty value or keeps its own default, so callers never get
 * null.
 */
package com.pelrilia.leopard.lensdetail.ui.factory

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.GenerationActivityInfo
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.EncyclopediaResult
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.lui.core.AbstractItem
import com.pelrilia.leopard.lensdetail.listitem.AntForestHeaderItem
import com.pelrilia.leopard.lensdetail.listitem.BaseInfoItem
import com.pelrilia.leopard.lensdetail.listitem.EvaluateItem
import com.pelrilia.leopard.lensdetail.listitem.ParamInfoConciseItem
import com.pelrilia.leopard.lensdetail.listitem.ParamInfoItem
import com.pelrilia.leopard.lensdetail.listitem.ParamInfoMuscleItem
import com.pelrilia.leopard.lensdetail.listitem.ParamInfoParagraphsItem
import com.pelrilia.leopard.lensdetail.listitem.ReferenceSourceItem
import com.pelrilia.leopard.lensdetail.listitem.RelatedProductItem
import com.pelrilia.leopard.lensdetail.listitem.RpcErrorItem
import com.pelrilia.leopard.lensdetail.listitem.SimilarSpecialListItem
import com.pelrilia.leopard.lensdetail.listitem.SkeletonItem
import com.pelrilia.leopard.lensdetail.listitem.SyncItem
import com.pelrilia.leopard.lensdetail.listitem.SyncLoadingItem
import com.pelrilia.leopard.lensdetail.listitem.SyncTitleHeaderItem
import com.pelrilia.leopard.lensdetail.listitem.TitleHeaderItem
import com.pelrilia.leopard.lensdetail.listitem.TitleInfoAnimationItem
import com.pelrilia.leopard.lensdetail.listitem.TitleInfoItem
import com.pelrilia.leopard.lensdetail.listitem.TopImageItem
import com.pelrilia.leopard.lensdetail.model.BizContentReference
import com.pelrilia.leopard.lensdetail.model.LensDetailGenerationResult
import com.pelrilia.leopard.lensdetail.model.SyncResponse
import com.pelrilia.leopard.lensdetail.view.ErrorLayoutView

/**
 * Builds the lens detail page's list items from a generation result: the RPC encyclopedia
 * result (title, parameters, evaluation, similar species, related products, references) and the
 * streamed sync answer. Item ids carry the query id so each query's items stay apart.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class LensDetailItemFactory : UiItemFactory {

    /**
     * Null when the key is absent or holds another type, and then every builder below falls back
     * to empty data.
     */
    private fun result(data: ChatResult): LensDetailGenerationResult? = data.customData["data"] as? LensDetailGenerationResult

    private fun encyclopedia(data: ChatResult): EncyclopediaResult? = result(data)?.rpcResult?.encyclopediaResult

    /**
     * Null for a missing key, an empty string or the literal "[]". For example, similarSpecies =
     * "[]" is treated like no entry, so callers never parse an empty array.
     */
    private fun pageInfo(data: ChatResult, key: String): String? = encyclopedia(data)?.pageInfo?.get(key)?.takeIf { it.isNotEmpty() && it != "[]" }

    override fun createSkeletonItem(isSkeleton: Boolean): AbstractItem = SkeletonItem().apply { this.isSkeleton = isSkeleton }

    override fun createTopImageItem(clientImageUrl: String, imageId: String): AbstractItem = TopImageItem().apply {
        this.clientImageUrl = clientImageUrl
        this.imageId = imageId
    }

    override fun createBaseInfoItem(data: ChatResult, isSkeleton: Boolean): AbstractItem = BaseInfoItem().apply {
        itemId = "BaseInfoItem_${data.queryId}"
        // The props list is passed on as it is. The param items below take toMutableList(), which
        // gives each item its own new list.
        list = encyclopedia(data)?.props.orEmpty()
        this.isSkeleton = isSkeleton
    }

    override fun createParamInfoItem(data: ChatResult, isSkeleton: Boolean): AbstractItem = ParamInfoItem().apply {
        itemId = "ParamInfoItem_${data.queryId}"
        list = encyclopedia(data)?.props.orEmpty().toMutableList()
        this.isSkeleton = isSkeleton
    }

    override fun createParamInfoMuscleItem(data: ChatResult, isSkeleton: Boolean): AbstractItem = ParamInfoMuscleItem().apply {
        itemId = "ParamInfoMuscleItem_${data.queryId}"
        list = encyclopedia(data)?.props.orEmpty().toMutableList()
        this.isSkeleton = isSkeleton
    }

    override fun createParamInfoConciseItem(data: ChatResult, isSkeleton: Boolean): AbstractItem = ParamInfoConciseItem().apply {
        itemId = "ParamInfoConciseItem_${data.queryId}"
        list = encyclopedia(data)?.props.orEmpty().toMutableList()
        this.isSkeleton = isSkeleton
    }

    override fun createParamInfoParagraphsItem(data: ChatResult, isSkeleton: Boolean): AbstractItem = ParamInfoParagraphsItem().apply {
        itemId = "ParamInfoParagraphsItem_${data.queryId}"
        list = encyclopedia(data)?.props.orEmpty().toMutableList()
        // Only the first picture is used. Without pictures the URL becomes "" rather than null.
        imageUrl = encyclopedia(data)?.picInfos?.firstOrNull()?.picUrl.orEmpty()
        this.isSkeleton = isSkeleton
    }

    /** Sync references when the answer has them, else the RPC references (a JSON array). */
    override fun createRefenerceSourceItem(data: ChatResult, isSkeleton: Boolean): AbstractItem = ReferenceSourceItem().apply {
        itemId = "ReferenceSourceItem_${data.queryId}"
        val syncRefs = result(data)?.syncResult?.refList
        // A non-empty sync list always wins. An RPC refList that is empty is skipped before
        // parsing, and a null parse result ends as an empty list.
        list = if (!syncRefs.isNullOrEmpty()) syncRefs.toMutableList()
        else encyclopedia(data)?.refList?.takeIf { it.isNotEmpty() }
            ?.let { JSON.parseArray(it, BizContentReference::class.java) }.orEmpty().toMutableList()
    }

    override fun createAntForestEnergyItem(activityInfo: GenerationActivityInfo, isSkeleton: Boolean, clientTrackInfo: JSONObject?): AbstractItem =
        AntForestHeaderItem().apply {
            this.activityInfo = activityInfo
            this.clientTrackInfo = clientTrackInfo
            this.isSkeleton = isSkeleton
        }

    override fun createTitleHeaderItem(title: String?, isSkeleton: Boolean): AbstractItem = TitleHeaderItem().apply {
        this.title = title
        this.isSkeleton = isSkeleton
    }

    override fun createSimilarSpecialListItem(data: ChatResult, isSkeleton: Boolean): AbstractItem = SimilarSpecialListItem().apply {
        itemId = "SimilarSpecialListItem_${data.queryId}"
        // The raw JSON string is kept on the item as well. When the entry is absent, listStr is ""
        // and the item keeps its default list.
        listStr = pageInfo(data, "similarSpecies").orEmpty()
        if (listStr.isNotEmpty()) list = JSON.parseArray(listStr, SimilarSpecialListItem.Item::class.java).orEmpty().toMutableList()
        this.isSkeleton = isSkeleton
    }

    override fun createRelatedProductItem(data: ChatResult, isSkeleton: Boolean, title: String): AbstractItem = RelatedProductItem().apply {
        itemId = "RelatedProductItem_${data.queryId}"
        this.title = title
        // Assigned only when the RPC has an item result, so the item's default stays otherwise.
        result(data)?.rpcResult?.itemResult?.let { itemResult = it }
        this.isSkeleton = isSkeleton
    }

    override fun createRpcErrorItem(errorType: ErrorLayoutView.ErrorType, isSkeleton: Boolean): AbstractItem = RpcErrorItem().apply {
        this.errorType = errorType
        this.isSkeleton = isSkeleton
    }

    /** The evaluation is a JSON object {"good", "bad"}; plain text counts as the good part. */
    override fun createEvaluateItem(data: ChatResult, isSkeleton: Boolean): AbstractItem = EvaluateItem().apply {
        itemId = "EvaluateItem_${data.queryId}"
        val comment = encyclopedia(data)?.conciseComment.orEmpty()
        // Parse failures on plain text are swallowed here, so such text takes the else branch. A
        // JSON object missing "good" or "bad" leaves that side as "".
        val json = runCatching { JSON.parseObject(comment) }.getOrNull()
        if (json != null) {
            good = json.getString("good").orEmpty()
            bad = json.getString("bad").orEmpty()
        } else {
            good = comment
        }
        this.isSkeleton = isSkeleton
    }

    override fun createTitleInfoAnimationItem(data: ChatResult, isSkeleton: Boolean, needShowAnimation: Boolean): AbstractItem = TitleInfoAnimationItem().apply {
        // The encyclopedia result is set only when present. The needShowAnimaiton spelling is the
        // item's own field name.
        encyclopedia(data)?.let { encyclopediaResult = it }
        needShowAnimaiton = needShowAnimation
        this.isSkeleton = isSkeleton
    }

    override fun createTitleInfoItem(data: ChatResult, isSkeleton: Boolean, needShowAnimation: Boolean): AbstractItem = TitleInfoItem().apply {
        encyclopedia(data)?.let { encyclopediaResult = it }
        needShowAnimaiton = needShowAnimation
        this.isSkeleton = isSkeleton
    }

    override fun createSyncLoadingItem(data: ChatResult, show: Boolean): AbstractItem = SyncLoadingItem().apply {
        // This item gets no itemId. It only carries the query id and the show flag.
        queryId = data.queryId
        this.show = show
    }

    override fun createSyncTitleHeaderItem(title: String, icon: String?, imageIndex: Int, isSkeleton: Boolean): AbstractItem = SyncTitleHeaderItem().apply {
        this.title = title
        this.icon = icon
        index = imageIndex
        this.isSkeleton = isSkeleton
    }

    /** The streamed answer, with the RPC page's video (first of the JSON array) and sound. */
    override fun createSyncItem(data: ChatResult, isSkeleton: Boolean): AbstractItem = SyncItem().apply {
        itemId = "SyncItem_${data.queryId}"
        queryId = data.queryId
        // Falls back to a fresh SyncResponse, so the item never holds null and cache can be read
        // from it.
        syncResponse = result(data)?.syncResult ?: SyncResponse()
        cache = syncResponse.cache
        // When the video entry is a JSON array, the first element is used, so ["x","y"] gives x. A
        // plain string fails to parse and is used as is. A null first element also falls back to
        // the raw string.
        videoUrl = pageInfo(data, "video")?.let { v ->
            runCatching { JSON.parseArray(v).getString(0) }.getOrNull() ?: v
        }.orEmpty()
        // Unlike video, sound is used as the raw page-info string.
        sound = pageInfo(data, "sound").orEmpty()
        this.isSkeleton = isSkeleton
    }
}
