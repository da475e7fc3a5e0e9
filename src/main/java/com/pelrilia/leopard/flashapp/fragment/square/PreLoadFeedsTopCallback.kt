/*
 * Preloads the feeds-top card. On RPC success it takes the first card, checks that its
 * templateData is present and accepted by SquareDataManager, writes the card as JSON into
 * SquareFeedsTopCache, and starts preloading its image. Any rejected reply overwrites the cache
 * with an empty string, so an older card does not outlive a later unusable answer. RPC failures
 * are only logged and leave the cache as it was.
 */
package com.pelrilia.leopard.flashApp.fragment.square

import android.text.TextUtils
import com.alipay.cognicore.biz.service.rpc.content.result.ContentRecResultPB
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.flashApp.fragment.square.data.cache.SquareFeedsTopCache
import com.pelrilia.leopard.utils.JsonUtil

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PreLoadFeedsTopCallback : RpcCallback<ContentRecResultPB>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        // 检查补丁
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            PatchProxy.proxy(patchRedirect, "0")?.afterSuper(this)
        }
    }

    override fun onSuccess(result: ContentRecResultPB) {
        // 检查补丁
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null && PatchProxy.proxy(
                result,
                this,
                patchRedirect,
                "1",
                ContentRecResultPB::class.java,
                Void.TYPE
            ).isSupported
        ) return

        try {
            // Only the first card is used. A null list and an empty list both lead to the null
            // branch.
            val card = result.contentCardList?.firstOrNull()
            if (card == null) {
                SquareDataManager.getLogger().info("preLoadFeedsTop onSuccess but card is null")
                // Each early exit writes an empty string, so the cache always reflects the latest
                // successful reply.
                SquareFeedsTopCache.setCacheAsync("")
                return
            }
            val templateData = card.templateData
            if (TextUtils.isEmpty(templateData)) {
                SquareDataManager.getLogger().info("preLoadFeedsTop onSuccess but templateData is empty")
                SquareFeedsTopCache.setCacheAsync("")
                return
            }
            val instance = SquareDataManager
            // The !! cannot throw here, because TextUtils.isEmpty already returned false, which
            // rules out null.
            if (!instance.isFeedsTopCardsValid(templateData!!)) {
                SquareDataManager.getLogger()
                    .info("preLoadFeedsTop onSuccess but templateData is not valid")
                SquareFeedsTopCache.setCacheAsync("")
                return
            }
            // The whole card is serialized, not just templateData. The cache is written before the
            // image preload starts.
            var cardJson = JsonUtil.toJson(card)
            SquareDataManager.getLogger().info("preLoadFeedsTop onSuccess, cache json length: ${cardJson.length}")
            SquareFeedsTopCache.setCacheAsync(cardJson)
            instance.preLoadFeedsTopImage(templateData)
        } catch (e: Exception) {
            SquareDataManager.getLogger().error("preLoadFeedsTop onSuccess error", e)
        }
    }

    override fun onFail(error: RpcError) {
        // 检查补丁
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null && PatchProxy.proxy(
                error,
                this,
                patchRedirect,
                "2",
                RpcError::class.java,
                Void.TYPE
            ).isSupported
        ) return

        // A failure leaves SquareFeedsTopCache untouched, unlike the rejected-success paths above.
        super.onFail(error)
        SquareDataManager.getLogger()
            .error("preLoadFeedsTop onFail: ${error.errorCode}, ${error.errorMsg}")
    }
}
