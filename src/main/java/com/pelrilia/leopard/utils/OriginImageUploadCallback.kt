/*
 * Adapts a multimedia upload callback to ImageUtils.ImageUploadCallback for one upload task. Only
 * success and error are forwarded, carrying the response or the exception, while progress, upload
 * start and compression events are just logged through ImageUtils.logger. When callback is null,
 * every event is only logged.
 */
package com.pelrilia.leopard.utils

import android.graphics.drawable.Drawable
import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageUploadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageUploadRsp
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class OriginImageUploadCallback(
    private val taskId: Int,
    private val callback: ImageUtils.ImageUploadCallback?
) :
    APImageUploadCallback {
    override fun onProcess(apMultimediaTaskModel: APMultimediaTaskModel, i: Int) {
        ImageUtils.logger.info("onProcess i: $i  $apMultimediaTaskModel")
    }

    override fun onError(apImageUploadRsp: APImageUploadRsp, e: Exception?) {
        ImageUtils.logger.info("uploadOriginImage fail apImageUploadRsp: $apImageUploadRsp ")
        // e may be null and is passed on unchanged.
        callback?.onUploadFailure(e)
    }

    override fun onStartUpload(apMultimediaTaskModel: APMultimediaTaskModel) {
        ImageUtils.logger.info("onStartUpload")
    }

    override fun onSuccess(apImageUploadRsp: APImageUploadRsp) {
        // taskId is used only in this log line, where it tells concurrent uploads apart.
        ImageUtils.logger.info("uploadOriginImage success  taskId: $taskId")
        callback?.onUploadSuccess(apImageUploadRsp)
    }

    override fun onCompressSucc(drawable: Drawable) {
        ImageUtils.logger.info("onCompressSucc")
    }
}
