/*
 * Counts image downloads for a multi-image adapter and resizes views once their images arrive.
 * Success and error callbacks both post to the UI thread through UiHandler, so the adapter's
 * shared loadedCount is only changed there. Each completion, failed or not, adds one to
 * loadedCount. When it reaches contentList.size, onAllImagesLoaded is called. On success the image
 * view is also resized, but only if the holder is still bound to this callback's position.
 * Progress reports are ignored.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.utils.UiHandler

/**
 * 图片加载回调类
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
internal class ImageLoadCallback(
    private val holder: ChatListCreativeMultiImageViewDelegate.MultiImageAdapter.ImageViewHolder,
    private val position: Int,
    private val adapter: ChatListCreativeMultiImageViewDelegate.MultiImageAdapter
) : APImageDownLoadCallback {

    companion object {
        @JvmStatic
        private fun handleError(adapter: ChatListCreativeMultiImageViewDelegate.MultiImageAdapter) {
            // A failed download still counts, so one bad image cannot keep the all-loaded
            // notification from firing.
            adapter.loadedCount++
            if (adapter.loadedCount >= adapter.contentList.size) {
                adapter.onAllImagesLoaded()
            }
        }

        @JvmStatic
        private fun handleSuccess(
            holder: ChatListCreativeMultiImageViewDelegate.MultiImageAdapter.ImageViewHolder,
            position: Int,
            adapter: ChatListCreativeMultiImageViewDelegate.MultiImageAdapter
        ) {
            // Only resize when the holder is still bound to the loaded position
            if (holder.boundPosition == position) {
                val drawable = holder.imageView.drawable
                // Intrinsic sizes can be -1 or 0, for example for a drawable with no natural size,
                // so resizing needs both to be positive.
                if (drawable != null && drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
                    adapter.resizeMultiImage(
                        holder.imageView,
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight
                    )
                }
            }
            // The count goes up even when the holder was rebound and no resize happened.
            adapter.loadedCount++
            if (adapter.loadedCount >= adapter.contentList.size) {
                adapter.onAllImagesLoaded()
            }
        }
    }

    override fun onError(apImageDownloadRsp: APImageDownloadRsp, e: Exception) {
        // Posting keeps the increment on the UI thread alongside the success path.
        UiHandler.post { handleError(adapter) }
    }

    override fun onSucc(apImageDownloadRsp: APImageDownloadRsp) {
        UiHandler.post { handleSuccess(holder, position, adapter) }
    }

    /**
     * Download progress is deliberately not tracked.
     */
    override fun onProcess(s: String, i: Int) {
    }
}
