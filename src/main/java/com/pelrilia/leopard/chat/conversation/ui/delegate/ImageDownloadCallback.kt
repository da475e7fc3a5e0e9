/*
 * Receives the result of an asynchronous creative-image download and passes it to the UI thread by
 * posting a task built from the delegate, item and view holder this callback was created with.
 * onSucc posts ChatListCreativeImageTask and onError posts ChatListCreativeImageSetTask. The
 * companion functions are static entry points, and applySuccessfulImage and applyFailedImage only
 * forward to markImageSucceeded and markImageFailed. On success the delegate's Mars player is
 * stopped and hidden, performance data is closed for non-history items, and the image view is
 * resized to the drawable's intrinsic size.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import android.view.View
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.callbacks4.ChatListCreativeImageSetTask
import com.pelrilia.leopard.callbacks4.ChatListCreativeImageTask
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeImageItem
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeImageViewDelegate.ViewHolder
import com.pelrilia.leopard.chat.util.PerfMonitorHelper
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.utils.UiHandler

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class ImageDownloadCallback(
    private val delegate: ChatListCreativeImageViewDelegate,
    private val item: ChatListCreativeImageItem,
    private val viewHolder: ViewHolder
) : APImageDownLoadCallback {
    /**
     * The response and exception are not read; the failure task is built from the delegate and
     * view holder alone.
     */
    override fun onError(apImageDownloadRsp: APImageDownloadRsp, e: Exception) {
        UiHandler.post(ChatListCreativeImageSetTask(delegate, viewHolder))
    }

    override fun onSucc(apImageDownloadRsp: APImageDownloadRsp) {
        UiHandler.post(ChatListCreativeImageTask(delegate, item, viewHolder))
    }

    /**
     * Progress updates are ignored.
     */
    override fun onProcess(s: String, i: Int) {}

    companion object {
        @JvmStatic
        fun applySuccessfulImage(
            delegate: ChatListCreativeImageViewDelegate,
            item: ChatListCreativeImageItem,
            viewHolder: ViewHolder
        ) {
            markImageSucceeded(delegate, item, viewHolder)
        }

        @JvmStatic
        fun applyFailedImage(
            delegate: ChatListCreativeImageViewDelegate,
            viewHolder: ViewHolder
        ) {
            markImageFailed(delegate, viewHolder)
        }

        @JvmStatic
        fun markImageFailed(
            delegate: ChatListCreativeImageViewDelegate,
            viewHolder: ViewHolder
        ) {
            delegate.creativeImageFailed(viewHolder)
        }

        /**
         * Stops and hides the loading animation, reports render performance for new messages and
         * resizes the image view to the loaded drawable.
         */
        @JvmStatic
        fun markImageSucceeded(
            delegate: ChatListCreativeImageViewDelegate,
            item: ChatListCreativeImageItem,
            viewHolder: ViewHolder
        ) {
            delegate.logger.info("loadImage successfully. Is first resource: ")
            // The player is stopped before it is hidden, and only when the delegate currently
            // holds one.
            if (delegate.marsPlayer != null) {
                delegate.marsPlayer!!.stop()
            }
            delegate.marsPlayer?.visibility = View.GONE
            // History items skip performance reporting. For other items the shared monitor params
            // map is tagged as a successful creative_image result, and both the render step and
            // the whole cost are ended under the item's uniqueTag; the map must be non-null
            // because of the !! below.
            if (!item.history) {
                val map = PerfMonitorParamsHelper.getInstance().getUtMonitorParams()!!
                map["resultMsg"] = "success"
                map["resultCode"] = "200"
                map["contentType"] = "creative_image"
                delegate.logger.info("getTextSendPerfMonitor costEndData data.getUniqueTag()：${item.uniqueTag}")
                PerfMonitorHelper.costStepEndData(item.uniqueTag, "render", map)
                PerfMonitorHelper.perfMonitorCostEnd(item.uniqueTag, map)
            }
            // Without a drawable there is no size to apply, so only the player and monitoring
            // steps take effect. For example, an 800x600 drawable leads to
            // resizeWidthHeight(viewHolder, 800, 600).
            if (viewHolder.creativeImageView.drawable == null) {
                return
            }
            delegate.resizeWidthHeight(
                viewHolder,
                viewHolder.creativeImageView.drawable.intrinsicWidth,
                viewHolder.creativeImageView.drawable.intrinsicHeight
            )
        }
    }
}
