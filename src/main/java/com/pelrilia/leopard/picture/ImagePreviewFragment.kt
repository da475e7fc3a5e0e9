/*
 * Shows one image in a zoomable view, with the image source and a watermark flag passed in through
 * the fragment arguments. newInstance packs an ImageInfo and the flag into a Bundle, and onCreate
 * unpacks them. onViewCreated binds the view and then starts loading. loadImage picks a source,
 * hands it to ImageUtils, and the download callback posts a task runnable onto the view. The
 * companion's static functions serve as the click handler and as the entry points for those tasks.
 */
package com.pelrilia.leopard.picture

import com.pelrilia.leopard.picture.tasks.ImagePreviewLoadRunnable
import com.pelrilia.leopard.picture.tasks.ImagePreviewRefreshRunnable
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.ui.ImageInfo
import com.pelrilia.leopard.chat.widget.ZoomImageView
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ImageUtils
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp

@MpaasClassInfo(ExportJarName = "api",
    Product = "默认业务", Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class ImagePreviewFragment : Fragment() {
    /**
     * Tagged logger that the companion functions also use through the fragment instance.
     */
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ImagePreviewFragment")
    private lateinit var imageInfo: ImageInfo
    private var needWatermark: Boolean = false
    private lateinit var zoomImageView: ZoomImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // imageInfo is lateinit, so the fragment must be built by newInstance; with no
            // arguments, loadImage fails when it reads the property.
            imageInfo = getSerializable("image_info") as ImageInfo
            needWatermark = getBoolean("need_watermark", false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_image_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        zoomImageView = view.findViewById(R.id.zoom_image_view)
        // Must run after zoomImageView is assigned above, because loadImage and its callbacks use
        // that view.
        loadImage()
        // Tapping the image closes the hosting activity.
        zoomImageView.setOnClickListener { handlePreviewClick(this, it) }
    }

    fun loadImage() {
        val imageINfo = imageInfo
        // Sources are tried in order: local path, then URL, then cloud file id. If both a path and
        // a URL are set, the path wins and the URL is ignored.
        val imageUrl =
            if (!TextUtils.isEmpty(imageINfo.imagePathString)) {
                logger.info("load image from path: ${imageINfo.imagePathString}")
                imageINfo.imagePathString
            } else if (!TextUtils.isEmpty(imageINfo.imageUrl)) {
                logger.info("load image from url: ${imageINfo.imageUrl}")
                imageINfo.imageUrl
            } else {
                logger.info("load image from fileId: ${imageINfo.imageCloudId}")
                imageINfo.imageCloudId
            }

        // Reached only when all three fields are empty, because the last branch returns the cloud
        // id whether or not it is empty.
        if (TextUtils.isEmpty(imageUrl)) {
            logger.info("load image url is empty")
            zoomImageView.setImageResource(R.drawable.icon_image_preview_fail)
            return
        }

        // View.post queues each result on the view's UI thread instead of handling it inside the
        // download callback; download progress is ignored.
        ImageUtils.loadImage(imageUrl, null, zoomImageView, object: APImageDownLoadCallback {
            override fun onError(response: APImageDownloadRsp?, exception: Exception?) {
                zoomImageView.post(ImagePreviewLoadRunnable(this@ImagePreviewFragment))
            }

            override fun onProcess(file: String?, progress: Int) {
            }

            override fun onSucc(response: APImageDownloadRsp?) {
                zoomImageView.post(ImagePreviewRefreshRunnable(this@ImagePreviewFragment))
            }
        })
    }

    companion object {
        // View callbacks (also the picture/tasks pieces' entry points).
        @JvmStatic fun handlePreviewClick(fragment: ImagePreviewFragment, view: View?) {
            fragment.activity?.finish()
        }

        @JvmStatic fun onLoadFailed(fragment: ImagePreviewFragment) {
            fragment.logger.info("load image error")
            // Replaces whatever is shown with the same failure icon used for an empty source.
            fragment.zoomImageView.setImageResource(R.drawable.icon_image_preview_fail)
        }

        @JvmStatic fun onLoadSuccess(fragment: ImagePreviewFragment) {
            fragment.logger.info("load image success")
        }

        /**
         * The Bundle keys must match the keys that onCreate reads.
         */
        fun newInstance(imageInfo: ImageInfo, needWatermark: Boolean) =
                ImagePreviewFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("image_info", imageInfo)
                        putBoolean("need_watermark", needWatermark)
                    }
                }
    }
}
