package com.pelrilia.leopard.chat.input.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageUploadRsp
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.imageupload.ItemFirstClickListener
import com.pelrilia.leopard.imageupload.ItemFourthClickListener
import com.pelrilia.leopard.imageupload.ItemSecondClickListener
import com.pelrilia.leopard.imageupload.ItemThirdClickListener
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ImageUtils

/**
 * One picture of the input bar's upload panel (ImageUploadPanelView). Setting imagePath shows the picture and
 * uploads it; the upload is followed by the image-understand RPC, and only its success makes the item SUCCESS
 * (the cloud id and public URL then go out with the message). A failed item shows a retry mask.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class InputUploadImageItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    enum class UploadStatus { LOADING, UPLOADING, SUCCESS, FAILED }

    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("InputUploadImageItemView")
    val imageView: ImageView
    private val loadingMask: View
    private val failMask: View
    private val retryView: View
    private val deleteView: View

    var uploadStatus = UploadStatus.LOADING
    var queryId = ""
    var cameraAction = ""
    var imageSource = ""
    var imageCloudId = ""
    var imagePublicUrl = ""
    var originImageUrl = ""
    var regionImageUrl = ""

    var onDeleteClick: (() -> Unit)? = null
    var onUploadComplete: (() -> Unit)? = null
    var onUploadFailed: (() -> Unit)? = null
    var onRetryClick: (() -> Unit)? = null
    var onImageClick: (() -> Unit)? = null

    /** Shows the local picture and starts its upload. */
    var imagePath: String = ""
        set(value) {
            field = value
            uploadStatus = UploadStatus.LOADING
            imageCloudId = ""
            imagePublicUrl = ""
            updateUI()
            loadImage()
            startUpload()
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.biz_cmp_input_upload_image_item, this, true)
        imageView = findViewById(R.id.iv_upload_image)
        loadingMask = findViewById(R.id.iv_upload_mask)
        failMask = findViewById(R.id.iv_upload_fail_mask)
        retryView = findViewById(R.id.iv_upload_retry)
        deleteView = findViewById(R.id.iv_upload_delete)
        deleteView.setOnClickListener(ItemFirstClickListener(this))
        imageView.setOnClickListener(ItemSecondClickListener(this))
        retryView.setOnClickListener(ItemThirdClickListener(this))
        failMask.setOnClickListener(ItemFourthClickListener(this))
    }

    /** Graffiti source and subject-cutout URLs of an edited picture, sent with it. */
    fun setGraffitiOriginInfo(originImageUrl: String, regionImageUrl: String) {
        this.originImageUrl = originImageUrl
        this.regionImageUrl = regionImageUrl
    }

    fun updateUI() {
        val busy = uploadStatus == UploadStatus.LOADING || uploadStatus == UploadStatus.UPLOADING
        loadingMask.visibility = if (busy) View.VISIBLE else View.GONE
        val failed = uploadStatus == UploadStatus.FAILED
        failMask.visibility = if (failed) View.VISIBLE else View.GONE
        retryView.visibility = failMask.visibility
        imageView.alpha = if (uploadStatus == UploadStatus.LOADING) 0.5f else 1.0f
    }

    fun retryUpload() {
        logger.info("retryUpload: $imagePath")
        uploadStatus = UploadStatus.UPLOADING
        updateUI()
        startUpload()
    }

    private fun loadImage() {
        ImageUtils.loadImage(imagePath, null, imageView, LoadImageCallback(this))
    }

    private fun startUpload() {
        if (imagePath.isEmpty()) return
        ImageUtils.uploadImage(context, imagePath, StartUploadCallback(this))
    }

    /** After the upload: the server checks the picture; ImageUnderstandCallback sets SUCCESS or FAILED. */
    fun imageUnderstand(response: APImageUploadRsp) {
        logger.info("imageUnderstand queryId=$queryId url=${response.publicUrl}")
        Rpc.imageUnderstand().assembleReq(queryId, response.publicUrl ?: "", null)
            .request(ImageUnderstandCallback(this))
    }

    companion object {
        /** Delete icon. */
        @JvmStatic
        fun onItemFirstClick(itemView: InputUploadImageItemView, v: View) {
            itemView.onDeleteClick?.invoke()
        }

        /** The picture: a failed one is retried, others open the preview. */
        @JvmStatic
        fun onItemSecondClick(itemView: InputUploadImageItemView, v: View) {
            if (itemView.uploadStatus == UploadStatus.FAILED) itemView.onRetryClick?.invoke() else itemView.onImageClick?.invoke()
        }

        /** Retry icon. */
        @JvmStatic
        fun onItemThirdClick(itemView: InputUploadImageItemView, v: View) {
            itemView.onRetryClick?.invoke()
        }

        /** Failed mask over the picture. */
        @JvmStatic
        fun onItemFourthClick(itemView: InputUploadImageItemView, v: View) {
            itemView.onRetryClick?.invoke()
        }
    }
}
