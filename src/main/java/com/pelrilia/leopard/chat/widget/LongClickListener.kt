/*
 * Handles long presses on an uploaded user image in the chat list. The handler either opens a zoom
 * popup or dismisses one that is already showing. onLongClick checks the shared
 * SecondInterPopupInstance, picks a zoom factor and a popup variant from the item's state and
 * scene, and then posts UploadImageClickRunnable to the UI thread. dispatchLongClickZoom chooses
 * the zoom pivot from the image's position and shows the popup anchored at the image view.
 */
package com.pelrilia.leopard.chat.widget

import android.view.Gravity
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.async.UploadImageClickRunnable
import com.pelrilia.leopard.chat.conversation.message.ImageContent
import com.pelrilia.leopard.chat.conversation.ui.UserImageItem
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.chat.popwindow.SecondInterPopupInstance
import com.pelrilia.leopard.chat.popwindow.ZoomPivot
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.utils.UiHandler
import kotlin.jvm.internal.Ref

/**
 * 图片长按监听器
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class LongClickListener(
    private val layout: UploadUserImageViewLayout,
    private val content: ImageContent,
    private val data: UserImageItem,
    private val component: ListComponent
) : View.OnLongClickListener {

    companion object {
        /**
         * 调度长按缩放
         */
        fun dispatchLongClickZoom(layout: UploadUserImageViewLayout, zoom: Ref.FloatRef) {
            // index counts this image and the ones after it. With 4 images, position 3 gives 1, so
            // TOP_RIGHT is used; position 0 gives 4, so TOP_LEFT is used.
            val index = layout.totalImageCount - layout.imagePosition
            var pivot = ZoomPivot.TOP_LEFT
            if (index <= 2) {
                pivot = ZoomPivot.TOP_RIGHT
            }
            // The popup is shown at the end side, anchored to the image view, scaled by the zoom
            // value.
            val fullGroupInstance = SecondInterPopupInstance.getInstance(layout.context)
            fullGroupInstance?.show(
                Gravity.END,
                layout.imageView,
                zoom.element,
                true,
                pivot
            )
        }
    }

    /**
     * Every path returns true, so the long press is always consumed, even when it does nothing.
     */
    override fun onLongClick(v: View): Boolean {
        val fullGroupInstance = SecondInterPopupInstance.getInstance(layout.context)
        // A long press while the popup is showing only dismisses it. Otherwise the zoom opens only
        // when the upload succeeded.
        if (fullGroupInstance == null || !fullGroupInstance.isShowing) {
            if (content.uploadStatus === ImageContent.UploadStatus.UPLOAD_SUCCESS) {   // 多图图片片放大
                val zoom: Ref.FloatRef = Ref.FloatRef()
                zoom.element = 1f
                // Zoom is 1.0 for a single image and 1.6 when there are several.
                if (layout.totalImageCount > 1) {
                    zoom.element = 1.6f
                }
                val hasCreativeItemExit = layout.hasCreativeItemExit(data, component)
                layout.logger.info(
                    "setupClickListeners data.history: " + data.history + ", data.hasSendMsg: " +
                            data.hasSendMsg + ", hasCreativeItemExit: " + hasCreativeItemExit +
                            ", fromNewSession=" + data.fromNewSession
                )
                // The AIGC creative scene always uses the plain pop view. Elsewhere, the plain
                // view needs an item that is not history and not yet sent, and that is either from
                // a new session or has an existing creative item. Any other case gets the result
                // view.
                if (component.scene == ComponentScene.SCENE_AIGC_CREATIVE.scene
                ) {
                    layout.initUserImagePopView(data, component)
                } else if (!data.history && !data.hasSendMsg && (data.fromNewSession || hasCreativeItemExit)) {
                    layout.initUserImagePopView(data, component)
                } else {
                    layout.initUserImagePopWithResultView(data, component)
                }
                // imageView 操作已切换到主线程
                UiHandler.post(UploadImageClickRunnable(layout, zoom))
                return true
            }
        } else if (fullGroupInstance != null) {
            fullGroupInstance.dismiss()
            return true
        }
        // Reached when the upload has not succeeded; the press is still consumed.
        return true
    }
}
