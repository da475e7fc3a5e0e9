/*
 * Handles the share action of the publish-success dialog for one card. If the card is shareable,
 * it either opens the post detail or shares the card, depending on the promo switch. If not, it
 * opens the publish alert. The switch is read from FlashMarketConfigHelperV2 at click time, not
 * when the listener is built.
 */
package com.pelrilia.leopard.flashApp.fragment.square

import com.alipay.cognicore.biz.service.rpc.content.model.ContentCardItemVOPB
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.competition.PublishSuccessDialog
import com.pelrilia.leopard.appwall.config.FlashMarketConfigHelperV2

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ShareClickListener(shareable: Boolean, card: ContentCardItemVOPB) :
    PublishSuccessDialog.OnShareClick {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Captured once at construction. A later change to shareability elsewhere does not affect this
     * listener.
     */
    private val shareable: Boolean
    private val card: ContentCardItemVOPB

    init {
        // 检查补丁
        val patchRedirect = changeQuickRedirect
        val code = if (patchRedirect != null) {
            PatchProxy.proxy(patchRedirect, "0", arrayOf<Any?>(shareable, card))
        } else {
            null
        }
        if (code != null) {
            this.shareable = code.getFieldValue(0) as Boolean
            this.card = code.getFieldValue(1) as ContentCardItemVOPB
            code.afterSuper(this)
        } else {
            this.shareable = shareable
            this.card = card
        }
    }

    override fun onShare() {
        // 检查补丁
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null && PatchProxy.proxy(
                this,
                patchRedirect,
                "1",
                Void.TYPE
            ).isSupported
        ) return

        if (shareable) {
            // With the promo on, a shareable card goes to its post detail instead of the share
            // flow.
            if (FlashMarketConfigHelperV2.isPromoOn()) {
                SquareDataManager.jumpToPostDetail(card)
            } else {
                SquareDataManager.shareCard(card)
            }
        } else {
            // A non-shareable card never reaches either SquareDataManager call.
            FlashMarketConfigHelperV2.navigateToPublishAlert()
        }
    }
}
