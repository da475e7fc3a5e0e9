/*
 * Turns image download results for one chat image layout into UI updates. onSucc and onError do
 * not refresh the image views in place; each posts a runnable to UiHandler. The companion
 * functions hold the main-thread updates. The success update clears the failure flag and fills
 * missing source dimensions from the loaded drawable. It then resizes the image and its failure
 * view, refreshes matching creative items in the list section keyed by the item's queryId, and may
 * start image understanding for a text query. State is shared through the layout's imageContent,
 * userImageItem and position counters.
 */
package com.pelrilia.leopard.chat.widget

import android.text.TextUtils
import android.view.View
import com.alibaba.fastjson.JSON
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.async.ImageContentLoadRunnable
import com.pelrilia.leopard.async.UploadImageLoadRunnable
import com.pelrilia.leopard.async.UploadUserImageTask2
import com.pelrilia.leopard.chat.conversation.message.ImageContent
import com.pelrilia.leopard.chat.conversation.message.ImageSendType
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeBaseItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeImageItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeMultiImageItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeVideoItem
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.chat.lui.api.items
import com.pelrilia.leopard.chat.lui.api.section

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class LoadImageCallback(
    private val layout: UploadUserImageViewLayout,
    private val content: ImageContent
) : APImageDownLoadCallback {

    companion object {
        /**
         * 图片加载成功，更新 UI
         * 在主线程中执行
         */
        fun onSuccessUpdate(layout: UploadUserImageViewLayout) {
            // Returns without changing anything if the layout no longer holds an ImageContent.
            val content = layout.imageContent ?: return
            // 成功，失败清空
            content.loadFail = false
            // 关闭进度条
            layout.pvImageProgressBar.visibility = View.GONE
            // UI更新
            layout.updateUI(content)
            // 异步加载反馈正确
            val drawable = layout.imageView.drawable
            // Sizing, the section refresh and image understanding all run only if the image view
            // actually holds a drawable.
            if (drawable != null) {
                // Whenever either stored dimension is zero or negative, both are replaced by the
                // drawable's intrinsic size. For example, 0x800 with a 1080x720 drawable becomes
                // 1080x720.
                if (layout.totalImageCount == 1 &&
                    (content.sourceWidth <= 0 || content.sourceHeight <= 0)
                ) {
                    // 单图高宽都没有值时，适配
                    content.sourceWidth = drawable.intrinsicWidth
                    content.sourceHeight = drawable.intrinsicHeight
                } else if (content.sourceWidth <= 0 || content.sourceHeight <= 0) {
                    // 高宽没有值时，适配
                    content.sourceWidth = drawable.intrinsicWidth
                    content.sourceHeight = drawable.intrinsicHeight
                }
                // The image and the failure placeholder are sized from the same dimensions, so the
                // placeholder covers the same area.
                layout.resizeImage(
                    layout.imageView, content.sourceWidth, content.sourceHeight, content,
                    layout.totalImageCount
                )
                layout.resizeImage(
                    layout.ivPictureFailView, content.sourceWidth, content.sourceHeight, content, layout.totalImageCount
                )
                layout.imageView.requestLayout()
                // Queued on the view, so it runs on the UI thread after this method returns and
                // after the layout request above.
                layout.imageView.post(ImageContentLoadRunnable(layout, content))
                layout.logger.info(
                    "item hasSendMsg5: " + layout.userImageItem?.hasSendMsg +
                            " item.imageList: " + layout.userImageItem?.imageList
                )
                // fastjson serializes the current image list into imageStr.
                layout.userImageItem?.imageStr =
                    JSON.toJSONString(layout.userImageItem?.imageList)
                // The section refresh needs a non-empty queryId, a list component and a list
                // container. The queryId is the section id.
                if (!TextUtils.isEmpty(layout.userImageItem?.queryId)) {
                    val listComponent = layout.component
                    if (listComponent !== null) {
                        val listContainer = listComponent.listContainer
                        if (listContainer != null) {
                            val section = listContainer.getSectionById(layout.userImageItem!!.queryId)
                            if (section != null) {
                                for (item in section.items) {
                                    // Skips items that are not creative items, and creative items
                                    // that already carry creative content.
                                    if (item !is ChatListCreativeBaseItem) {
                                        continue
                                    }
                                    val baseItem = item
                                    if (baseItem.creativeMsgDataContent != null) {
                                        continue
                                    }
                                    if (item is ChatListCreativeMultiImageItem
                                        && item.creativeMsgDataContentMultiImage != null
                                    ) {
                                        continue
                                    }
                                    // Image and multi-image items are refreshed only from the last
                                    // image's layout, and video items only from the first. With 3
                                    // images, position 2 refreshes image items and position 0
                                    // refreshes video items.
                                    if (item is ChatListCreativeImageItem && (layout.imagePosition
                                                == layout.totalImageCount - 1)
                                        || (item is ChatListCreativeMultiImageItem
                                                && (layout.imagePosition
                                                == layout.totalImageCount - 1))
                                        || (item is ChatListCreativeVideoItem && (layout.imagePosition
                                                == 0))
                                    ) {
                                        val s = baseItem.section
                                        s?.updateItem(item)
                                    }
                                }
                            }
                        }
                    }
                }

                /*
                 * 上传图片理解
                 */
                if (content.imageSendType == ImageSendType.DOWNLOAD_IMAGE_WITH_TEXT
                    && !TextUtils.isEmpty(content.imageCloudId)
                    && !TextUtils.isEmpty(content.imagePublicUrl)
                    && !TextUtils.isEmpty(content.queryText)
                ) {
                    // Understanding starts only for the download-with-text type when the cloud id,
                    // public URL and query text are all non-empty. The status is set to UPLOADING
                    // and the UI is redrawn before the request.
                    layout.logger.info("loadImage: TYPE_EXPLAIN_IMAGE_WITH_TEXT, start understand image")
                    content.uploadStatus = ImageContent.UploadStatus.UPLOADING
                    layout.updateUI(content)
                    layout.imageUnderstandForText(content)
                }
            }
        }

        /**
         * 图片加载错误，更新 UI
         * 在主线程中执行
         */
        fun onErrorUpdate(layout: UploadUserImageViewLayout) {
            // 图片NULL处理
            layout.pvImageProgressBar.visibility = View.GONE
            // The retry control replaces the progress bar so the user can reload.
            layout.ivPictureLoadRetry.visibility = View.VISIBLE
        }

        /** Posted after the image's layout pass: the container takes the content's display size. */
        fun applyContainerSize(layout: UploadUserImageViewLayout, content: ImageContent) =
            UploadUserImageViewLayout.updateContainerSizeFromContent(layout, content)
    }

    /**
     * loadFail is set on the layout's current imageContent. The type check below uses the content
     * passed to the constructor.
     */
    override fun onError(apImageDownloadRsp: APImageDownloadRsp, exception: Exception) {
        layout.imageContent?.loadFail = true
        layout.logger.error("loadImage fail message=" + exception.message)
        // 图片加载错误，调用封装方法更新 UI
        UiHandler.post(UploadUserImageTask2(layout))
        // 通过 layout.userImageItem 调用上传失败方法
        if (content.imageSendType == ImageSendType.DOWNLOAD_IMAGE_WITH_TEXT
            && layout.userImageItem != null) {
            // For download-with-text images, the item is also switched to its upload-failed state.
            layout.uploadFailedUpdateUI(layout.userImageItem!!)
        }
    }

    override fun onSucc(apImageDownloadRsp: APImageDownloadRsp) {
        // 图片加载成功，调用封装方法更新 UI
        UiHandler.post(UploadImageLoadRunnable(layout))
    }

    /**
     * Progress reports are ignored; only the final success or error changes the UI.
     */
    override fun onProcess(s: String, i: Int) {
        // 无操作
    }
}
