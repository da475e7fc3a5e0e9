/*
 * Receives image download results and moves each onto the view's message queue by posting a task
 * to the ImageView. An error posts PreviewImageViewTask with the fallback resource, and a success
 * posts PreviewImageCallbackTask. The companion functions hold the steps for each outcome: success
 * sets up the zoom matrix and error shows the fallback drawable. Both then start any postponed
 * enter transition and queue a follow-up task on ivImage. The two MarkReady functions call the
 * same layout method, so the AIGC badge is marked ready whether or not the load succeeded.
 */
package com.pelrilia.leopard.chat.widget

import android.widget.ImageView
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.async.PreviewImageCallbackTask
import com.pelrilia.leopard.async.PreviewImageLoadRunnable
import com.pelrilia.leopard.async.PreviewImageLoadTask
import com.pelrilia.leopard.async.PreviewImageViewTask

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
class PreviewImageLoadCallback(
    private val image: ImageView,
    private val previewImageLayout: PreviewImageLayout,
    private val res: Int
) : APImageDownLoadCallback {

    override fun onError(
        rsp: APImageDownloadRsp?,
        exception: Exception?
    ) {
        image.post(PreviewImageViewTask(previewImageLayout, image, res))
    }

    /**
     * Progress updates are ignored, so only the final success or error has any effect.
     */
    override fun onProcess(source: String?, progress: Int) {
    }

    override fun onSucc(rsp: APImageDownloadRsp?) {
        image.post(PreviewImageCallbackTask(previewImageLayout))
    }

    companion object {
        @JvmStatic
        fun dispatchSuccess(layoutRef: PreviewImageLayout) {
            layoutRef.logger.info("loadImage2 load success")
            // The matrix is set up before the transition starts and before PreviewImageLoadTask is
            // queued.
            layoutRef.ivImage.initMatrixIfNeeded()
            // Both paths start the postponed transition, so a postponed enter transition does not
            // stay waiting when the image load fails.
            if (layoutRef.activity.needTransition()) {
                layoutRef.activity.supportStartPostponedEnterTransition()
            }
            layoutRef.ivImage.post(PreviewImageLoadTask(layoutRef))
        }

        @JvmStatic
        fun dispatchError(
            layoutRef: PreviewImageLayout,
            v: ImageView,
            errorRes: Int
        ) {
            layoutRef.logger.info("loadImage2 load onError")
            // The error drawable goes on v, but the follow-up runnable is posted to
            // layoutRef.ivImage.
            v.setImageResource(errorRes)
            if (layoutRef.activity.needTransition()) {
                layoutRef.activity.supportStartPostponedEnterTransition()
            }
            layoutRef.ivImage.post(PreviewImageLoadRunnable(layoutRef))
        }

        @JvmStatic
        fun dispatchSuccessMarkReady(layoutRef: PreviewImageLayout) = layoutRef.markAigcPreviewImageReadyForBadge()

        @JvmStatic
        fun dispatchErrorMarkReady(layoutRef: PreviewImageLayout) = layoutRef.markAigcPreviewImageReadyForBadge()
    }

}
