/*
 * Receives the result of an image download for one RoundImageView on the input panel. On error it
 * falls back to ImageUtils.loadImage using imageFileId with a placeholder and logs the message. On
 * success it only logs imagePath, and progress reports are ignored.
 */
package com.pelrilia.leopard.chat.input

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.getDrawable
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.view.RoundImageView

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class LoadImageCallback(
    private val inputPanel: InputPanelComponent,
    private val imagePath: String,
    private val imageFileId: String,
    private val view: RoundImageView,
) : APImageDownLoadCallback {

    override fun onError(apImageDownloadRsp: APImageDownloadRsp, exception: Exception) {
        // The fallback loads by imageFileId, not imagePath, and shows the placeholder drawable
        // while that loads.
        ImageUtils.loadImage(
            imageFileId,
            getDrawable(R.drawable.bg_selet_picture_placeholder),
            view
        )
        inputPanel.logger.error("loadImage fail message=" + exception.message)
    }

    /**
     * Progress updates are ignored.
     */
    override fun onProcess(s: String, i: Int) {

    }

    override fun onSucc(apImageDownloadRsp: APImageDownloadRsp) {
        // No view is touched here, only the path is logged.
        inputPanel.logger.info("loadImage onSucc imagePath=" + imagePath)
    }
}
