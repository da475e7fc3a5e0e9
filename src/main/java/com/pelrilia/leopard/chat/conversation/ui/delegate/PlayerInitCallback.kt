/*
 * Reacts to the end of Mars player initialization for one creative image view holder. It always
 * posts an ImageLoadingTask to the AI container's message queue. It then starts the delegate's
 * player only if initialization succeeded, logging either outcome with this callback's hash code.
 * The companion adds the delegate's player view into the same AI container.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.mars.player.MarsNativeBuilder
import com.pelrilia.leopard.callbacks4.ImageLoadingTask
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeImageViewDelegate.ViewHolder

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class PlayerInitCallback(
    private val viewHolder: ViewHolder,
    val delegate: ChatListCreativeImageViewDelegate
) : MarsNativeBuilder.InitCallback() {
    /**
     * Attaches the Mars player view to the AI container on the UI thread, then starts playback if
     * the player was initialized successfully.
     */
    override fun onInitResult(success: Boolean, errCode: Int, errMsg: String?) {
        // This is posted before the success check, so the task runs whether or not initialization
        // worked.
        viewHolder.creativeImageViewAiContainer.post(ImageLoadingTask(viewHolder, delegate))
        if (success) {
            delegate.logger.info("play: hashCode: " + hashCode())
            delegate.marsPlayer?.play()
        } else {
            delegate.logger.error("play error: hashCode: " + hashCode())
        }
    }

    companion object {
        @JvmStatic
        fun showMarsPlayer(
            viewHolder: ViewHolder,
            delegate: ChatListCreativeImageViewDelegate
        ) {
            addMarsPlayerView(viewHolder, delegate)
        }

        @JvmStatic
        fun addMarsPlayerView(
            viewHolder: ViewHolder,
            delegate: ChatListCreativeImageViewDelegate
        ) {
            // ViewGroup.addView throws IllegalStateException if the player view already has a
            // parent, so the view must be detached before this is called again.
            viewHolder.creativeImageViewAiContainer.addView(delegate.marsPlayer)
        }
    }
}
