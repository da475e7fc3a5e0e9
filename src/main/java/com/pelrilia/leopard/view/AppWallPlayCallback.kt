/*
 * Handles the end of the app wall entry animation that AppWallEntryInitCallback started. On finish
 * it posts TitleBarInitResultRunnable, adds the static flash app entry icon, removes the player
 * from rlChatContent and clears the title bar's marsPlayer. On a runtime error it posts
 * TitleBarInitRunnable instead and reports a perf failure tagged with the animation path. Both
 * companion helpers set the same title bar flag.
 */
package com.pelrilia.leopard.view

import android.widget.RelativeLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.mars.player.MarsNativePlayer
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.titlebar2.TitleBarInitResultRunnable
import com.pelrilia.leopard.titlebar2.TitleBarInitRunnable
import com.pelrilia.leopard.utils.UiHandler
import java.util.LinkedHashMap

@MpaasClassInfo(
    Level = "product",
    ExportJarName = "api",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1",
)
class AppWallPlayCallback(
    private val titleBarView: TitleBarView,
    private val rlChatContent: RelativeLayout,
    private val player: MarsNativePlayer,
    private val animatePath: String,
) : MarsNativePlayer.PlayCallback() {

    override fun onPlayFinish() {
        UiHandler.post(TitleBarInitResultRunnable(titleBarView))
        titleBarView.logger.info("onPlayFinish")
        titleBarView.addFlashAppEntryIcon()
        // Removing the view and setting the reference to null undoes the addView and marsPlayer
        // assignment made in AppWallEntryInitCallback.onInitResult.
        rlChatContent.removeView(player)
        titleBarView.marsPlayer = null
    }

    override fun onRuntimeError(errMsg: String?) {
        UiHandler.post(TitleBarInitRunnable(titleBarView))
        titleBarView.logger.error("onRuntimeError errMsg:$errMsg")
        // The map carries animatePath under "url", so the failure report shows which animation
        // asset broke.
        val map: MutableMap<String, String> = LinkedHashMap()
        map["url"] = animatePath
        PerfMonitorManager.commonFailed(
            PerfMonitorConst.PERF_MONITOR_CODE_FLASH_APP_SAVE_ANIMATE_ERROR,
            0,
            errMsg,
            map,
        )
    }

    companion object {
        @JvmStatic
        fun notifyPlayFinish(titleBar: TitleBarView) {
            titleBar.appWallEntrySaveMarsPlayFinish = true
        }

        @JvmStatic
        fun notifyRuntimeError(titleBar: TitleBarView) {
            titleBar.appWallEntrySaveMarsPlayFinish = true
        }
    }
}
