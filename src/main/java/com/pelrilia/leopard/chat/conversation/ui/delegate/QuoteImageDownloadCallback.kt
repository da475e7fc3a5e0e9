/*
 * Handles the outcome of downloading the image shown in a quoted message. On failure it picks the
 * first quote attachment's fileUrl, falls back to its fileId, then to the literal "url_empty", and
 * loads that into the quote image view through ImageUtils with a placeholder drawable. On success
 * it only logs the quote's local path.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.ui.UserTextItem
import com.pelrilia.leopard.chat.extension.getDrawable
import com.pelrilia.leopard.utils.ImageUtils

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "\u9ed8\u8ba4\u4e1a\u52a1", Level = "product")
internal class QuoteImageDownloadCallback(
    private val delegate:UserTextItemViewDelegate,
    private val data: UserTextItem,
    private val viewHolder: UserTextItemViewDelegate.ViewHolder
) :
    APImageDownLoadCallback {
    /**
     * Download progress is ignored.
     */
    override fun onProcess(s: String, progress: Int) {

    }

    override fun onError(apImageDownloadRsp: APImageDownloadRsp, exception: Exception) {
        // Requires contentQuote to be set and attachmentList to hold at least one item, since both
        // are forced non-null or indexed directly.
        var imageUri: String? = data.contentQuote!!.attachmentList[0].fileUrl
        if (imageUri!!.isEmpty()) {
            imageUri = data.contentQuote!!.attachmentList[0].fileId
        }
        // When both fileUrl and fileId are empty, a fixed non-empty key is passed instead, so
        // loadImage can show the placeholder.
        if (imageUri!!.isEmpty()) {
            imageUri = "url_empty"
        }
        delegate.logger.info("user text ref image imageUri: $imageUri")
        ImageUtils.loadImage(
            imageUri,
            getDrawable(R.drawable.bg_selet_picture_placeholder),
            viewHolder.quoteRefImageView
        )
        delegate.logger.error("loadImage fail message=" + exception.message)
    }

    /**
     * Nothing is drawn here; success is only logged.
     */
    override fun onSucc(apImageDownloadRsp: APImageDownloadRsp) {
        val logger = delegate.logger
        val imagePath = data.contentQuote!!.refLocalPath
        logger.info("loadImage onSucc imagePath=$imagePath")
    }
}
