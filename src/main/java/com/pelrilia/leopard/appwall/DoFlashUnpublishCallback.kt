/*
 * Handles the result of removing a published flash app from the circle. It shows a success or
 * failure toast with a matching green or red icon. On success it tells the play-ground scene's
 * square list service and the play-ground launcher which content id was removed. On both outcomes
 * it then closes the owning detail activity.
 */
package com.pelrilia.leopard.appwall

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.flashApp.fragment.record.publish.data.FlashAppPublishDataCenter
import com.pelrilia.leopard.flashApp.fragment.square.SquareListService
import com.pelrilia.leopard.flashApp.launcher.PlayGroundLauncher
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 进行取消发布的结果回调
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
internal class DoFlashUnpublishCallback(activity: AppFlashDetailActivity) : FlashAppPublishDataCenter.RemovePublishCallback {
    private val detailActivity: AppFlashDetailActivity = activity

    override fun onRemoveResult(success: Boolean, contentId: String) {
        val message = if (success) {
            "已从灵光圈删除"
        } else {
            "从灵光圈删除失败"
        }
        var iconRes : Int = if (success) {R.drawable.icon_green_select}  else {R.drawable.icon_red_fail}
        toast(message, iconRes)

        if (success) {
            // The service lookup can return null; the square list is then skipped, but the
            // launcher is still notified.
            ServiceLoader.findService(SquareListService::class, ComponentScene.SCENE_PLAY_GROUND.scene)?.unPublished(contentId)
            PlayGroundLauncher.instance.dispatchUnPublished(contentId)
        }

        // This runs on both outcomes, so a failed removal also closes the detail page, unless the
        // activity is already finishing or destroyed.
        if (!detailActivity.isFinishing && !detailActivity.isDestroyed) {
            detailActivity.finish()
        }
    }
}
