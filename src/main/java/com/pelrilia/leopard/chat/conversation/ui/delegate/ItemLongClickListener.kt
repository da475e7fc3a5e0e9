/*
 * Handles long presses on a creative image message by opening or closing the shared
 * SecondInterPopupInstance popup. It reacts only in the main chat scene. A popup that is already
 * showing is closed; otherwise the delegate prepares a popup only when the message content status
 * is COMPLETED. The popup is anchored to the image container, centered for wide images and
 * start-aligned for the rest.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import android.view.Gravity
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeImageItem
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeImageViewDelegate.ViewHolder
import com.pelrilia.leopard.chat.popwindow.SecondInterPopupInstance
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.utils.DisplayUtils

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class ItemLongClickListener(
    private val delegate: ChatListCreativeImageViewDelegate,
    private val viewHolder: ViewHolder,
    private val item: ChatListCreativeImageItem
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        // Returning false outside the main chat scene leaves the long press unconsumed.
        if (delegate.component.scene != ComponentScene.SCENE_MAIN_CHAT.scene) {
            delegate.logger.info("onLongClick not SCENE_MAIN_CHAT return false")
            return false
        }
        // A popup that is already showing is dismissed instead of opening a new one
        if (SecondInterPopupInstance.getInstance(viewHolder.creativeImageView.context) != null && SecondInterPopupInstance.getInstance(viewHolder.creativeImageView.context)!!
                .isShowing
        ) {
            SecondInterPopupInstance.getInstance(viewHolder.creativeImageView.context)?.dismiss()
            return true
        }
        if ("COMPLETED" == item.creativeMsgDataContent?.status) {
            delegate.initCreativeImagePopWithResultView(viewHolder, item)
            // An image counts as wide when it is wider than the screen width minus 50dp. For
            // example, a 1080px screen at density 3 gives 1080 - 150 = 930, so a 1000px image is
            // centered and a 900px one is aligned to the start.
            if (viewHolder.creativeImageView.width > DisplayUtils.getScreenWidth(viewHolder.creativeImageView.context) - DisplayUtils.dpToPx(
                    50.0f
                )
            ) {
                SecondInterPopupInstance.getInstance(viewHolder.creativeImageView.context)?.show(
                    Gravity.CENTER,
                    viewHolder.creativeImageViewContainer
                )
            } else {
                SecondInterPopupInstance.getInstance(viewHolder.creativeImageView.context)?.show(
                    Gravity.START,
                    viewHolder.creativeImageViewContainer
                )
            }
        }
        // The press is consumed even when the status is not COMPLETED and no popup is shown.
        return true
    }
}
