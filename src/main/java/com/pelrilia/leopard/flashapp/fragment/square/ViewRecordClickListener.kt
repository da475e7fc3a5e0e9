/*
 * Handles the view-record action of the publish-success dialog by logging the click and opening
 * the publish alert. That is the same target ShareClickListener uses for non-shareable cards. It
 * has no fields, so every instance behaves the same.
 */
package com.pelrilia.leopard.flashApp.fragment.square

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.competition.PublishSuccessDialog
import com.pelrilia.leopard.appwall.config.FlashMarketConfigHelperV2

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ViewRecordClickListener : PublishSuccessDialog.OnViewRecordClick {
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

    override fun onViewRecord() {
        // 检查补丁
        val patchRedirect = changeQuickRedirect
        // When a redirect is set and PatchProxy reports the call as supported, neither the log nor
        // the navigation happens.
        if (patchRedirect != null && PatchProxy.proxy(
                this,
                patchRedirect,
                "1",
                Void.TYPE
            ).isSupported
        ) return

        SquareDataManager.getLogger().info("doShowPublishSuccessDialog onViewRecord click")
        FlashMarketConfigHelperV2.navigateToPublishAlert()
    }
}
