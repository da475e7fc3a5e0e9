/*
 * Handles the result of removing a published item. On success it tells the play-ground scene's
 * square list service and the launcher that the content was unpublished. In both cases it shows a
 * toast whose text and icon follow the result.
 */
package com.pelrilia.leopard.flashApp.menu

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.flashApp.fragment.record.publish.data.FlashAppPublishDataCenter
import com.pelrilia.leopard.flashApp.fragment.square.SquareListService
import com.pelrilia.leopard.flashApp.launcher.PlayGroundLauncher
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FlashUnpublishRemoveCallback : FlashAppPublishDataCenter.RemovePublishCallback {

    override fun onRemoveResult(success: Boolean, contentId: String) {
        if (success) {
            val service = ServiceLoader.findService(
                SquareListService::class,
                ComponentScene.SCENE_PLAY_GROUND.scene
            )
            // The service lookup can return null, in which case only the launcher dispatch
            // happens.
            service?.unPublished(contentId)
            PlayGroundLauncher.dispatchUnPublished(contentId)
        }
        // takeIf yields the green icon only on success; otherwise it gives null and the elvis
        // falls through to the red failure icon.
        toast(
            if (success) "已从灵光圈删除" else "从灵光圈删除失败",
            R.drawable.icon_green_select.takeIf { success } ?: R.drawable.icon_red_fail
        )
    }

}
