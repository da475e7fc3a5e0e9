/*
 * Once the Mars native player finishes initializing, this callback starts the app wall entry
 * animation and overlays the player on the chat content near the title bar's right container. On a
 * successful init it plays with an AppWallPlayCallback, measures and caches the container's Y
 * position on the TitleBarView, then adds the player in a fixed-size box and stores it as the
 * title bar's marsPlayer. A failed init is only logged. The companion helper sends taps to the
 * title bar's flashAppClickListener.
 */
package com.pelrilia.leopard.view

import android.view.View
import android.widget.RelativeLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.mars.player.MarsNativeBuilder
import com.alipay.mobile.mars.player.MarsNativePlayer
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.titlebar2.AppWallEntryClickListener

@MpaasClassInfo(
    Level = "product",
    ExportJarName = "api",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1",
)
class AppWallEntryInitCallback(
    private val titleBarView: TitleBarView,
    private val player: MarsNativePlayer,
    val rlChatContent: RelativeLayout,
    private val animatePath: String,
) : MarsNativeBuilder.InitCallback() {

    override fun onInitResult(success: Boolean, errCode: Int, errMsg: String?) {
        titleBarView.logger.debug("onInitResult success:$success,errMsg:$errMsg")
        if (success) {
            player.play(
                AppWallPlayCallback(
                    titleBarView,
                    rlChatContent,
                    player,
                    animatePath,
                )
            )
            // A value of 0 means the Y position has not been measured yet, so it is read once and
            // cached. A container that really sits at screen Y 0 is measured again on every init.
            if (titleBarView.rightContainerY == 0) {
                val location = IntArray(2)
                titleBarView.rightContainer.getLocationOnScreen(location)
                titleBarView.rightContainerY = location[1]
            }

            // The 116×70 dp box is pinned to the parent's end edge, which is the same side as the
            // title bar's right container.
            val params = RelativeLayout.LayoutParams(116.dp2px(), 70.dp2px())
            params.addRule(RelativeLayout.ALIGN_PARENT_END)
            // The screen Y is used directly as the top margin, minus 8 dp. For example, Y 100 px
            // at density 2 gives 100 − 16 = 84 px.
            params.topMargin = titleBarView.rightContainerY - 8.0f.dp2px().toInt()
            params.rightMargin = 7.5f.dp2px().toInt()
            val titleBar = titleBarView
            // Taps on the animation are forwarded to the flash app click listener
            player.setOnClickListenerWithDebounce(AppWallEntryClickListener(titleBar))
            rlChatContent.addView(player, params)
            // The stored reference is cleared again by AppWallPlayCallback.onPlayFinish when it
            // removes the view.
            titleBarView.marsPlayer = player
        }
    }

    companion object {
        /** Taps on the animation are forwarded to the flash app click listener. */
        @JvmStatic
        fun dispatchFlashAppClick(titleBar: TitleBarView, clickedView: View) {
            titleBar.logger.debug("animateAppWallEntryIcon onClick")
            // When no listener is set, the tap is logged and then ignored.
            titleBar.flashAppClickListener?.onClick(clickedView)
        }
    }
}
