/*
 * Relays the events of an image upload to an optional ImageUtils.ImageUploadCallback. Success is
 * passed on with the upload response and failure with the exception. Compression, start and
 * progress events are only logged. Each hook and the init block first check the static
 * uploadImageRedirect through PatchProxy, and the local body is skipped when the proxy reports the
 * call as supported.
 */
package com.pelrilia.leopard.utils

import android.graphics.drawable.Drawable
import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageUploadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageUploadRsp
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class UploadImageCallback(
    taskId: Int,
    callback: ImageUtils.ImageUploadCallback?
) : APImageUploadCallback {
    /**
     * This is used only in the success log line. It is never sent to the callback.
     */
    private val taskId: Int
    /**
     * This may be null. In that case uploads still log every event, but nobody is notified.
     */
    private val callback: ImageUtils.ImageUploadCallback?

    init {
        // The taskId is boxed with Integer.valueOf because the proxy takes an Object array.
        val redirect = uploadImageRedirect
        val code: ConstructorCode? = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(Integer.valueOf(taskId), callback))
        } else {
            null
        }
        // The ConstructorCode indices are reversed relative to the parameters: callback is at 0
        // and taskId at 1. afterSuper runs after both vals are assigned.
        if (code != null) {
            this.callback = code.getFieldValue(0) as ImageUtils.ImageUploadCallback?
            this.taskId = code.getFieldValue(1) as Int
            code.afterSuper(this)
        } else {
            this.taskId = taskId
            this.callback = callback
        }
    }

    /**
     * Compression before upload is only logged, and the drawable is ignored.
     */
    override fun onCompressSucc(drawable: Drawable) {
        val redirect = uploadImageRedirect
        if (redirect != null && PatchProxy.proxy(
                drawable,
                this,
                redirect,
                "1",
                Drawable::class.java,
                java.lang.Void.TYPE
            ).isSupported
        ) {
            return
        }
        ImageUtils.logger.info("onCompressSucc")
    }

    /**
     * The response is logged but not forwarded. The callback receives only the exception, which
     * may be null.
     */
    override fun onError(apImageUploadRsp: APImageUploadRsp, e: Exception?) {
        val redirect = uploadImageRedirect
        if (redirect != null && PatchProxy.proxy(
                arrayOf<Any?>(
                    apImageUploadRsp,
                    e,
                    APImageUploadRsp::class.java,
                    Exception::class.java,
                    java.lang.Void.TYPE
                ),
                this,
                redirect,
                "2"
            ).isSupported
        ) {
            return
        }
        ImageUtils.logger.info("uploadImage fail apImageUploadRsp: $apImageUploadRsp ")
        if (callback != null) {
            callback.onUploadFailure(e)
        }
    }

    /**
     * The progress value and task model are logged. The callback is not told about progress.
     */
    override fun onProcess(
        apMultimediaTaskModel: APMultimediaTaskModel,
        i: Int
    ) {
        val redirect = uploadImageRedirect
        if (redirect != null && PatchProxy.proxy(
                arrayOf<Any?>(
                    apMultimediaTaskModel,
                    Integer.valueOf(i),
                    APMultimediaTaskModel::class.java,
                    Int::class.javaPrimitiveType,
                    java.lang.Void.TYPE
                ), this, redirect, "3"
            ).isSupported
        ) {
            return
        }
        ImageUtils.logger.info("onProcess i: $i  $apMultimediaTaskModel")
    }

    /**
     * The start of the upload is logged, and the task model is ignored.
     */
    override fun onStartUpload(apMultimediaTaskModel: APMultimediaTaskModel) {
        val redirect = uploadImageRedirect
        if (redirect != null && PatchProxy.proxy(
                apMultimediaTaskModel,
                this,
                redirect,
                "4",
                APMultimediaTaskModel::class.java,
                java.lang.Void.TYPE
            ).isSupported
        ) {
            return
        }
        ImageUtils.logger.info("onStartUpload")
    }

    /**
     * This is the only place where the response object itself reaches the callback.
     */
    override fun onSuccess(apImageUploadRsp: APImageUploadRsp) {
        val redirect = uploadImageRedirect
        if (redirect != null && PatchProxy.proxy(
                apImageUploadRsp,
                this,
                redirect,
                "5",
                APImageUploadRsp::class.java,
                java.lang.Void.TYPE
            ).isSupported
        ) {
            return
        }
        ImageUtils.logger.info("uploadImage success  taskId: $taskId")
        if (callback != null) {
            callback.onUploadSuccess(apImageUploadRsp)
        }
    }

    companion object {
        /**
         * The redirect is checked under id "0" for the init block and "1" to "5" for the five
         * upload hooks.
         */
        @JvmField
        var uploadImageRedirect: ChangeQuickRedirect? = null
    }
}
