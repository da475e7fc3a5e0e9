/*
 * Receives the outcome of uploading one user image and routes it onward. A failure is reported to
 * monitoring with code -1 and passed to the layout's upload-failed UI. A success is routed by the
 * image's send type. Image-with-text uploads go straight to handleTextUploadSuccess on the calling
 * thread, and all others are posted to the UI thread through ImageUploadCallbackRunnable.
 * dispatchUploadSuccess holds the steps for the non-text path: report the image's source type with
 * its public URL, then start image understanding.
 */
package com.pelrilia.leopard.chat.widget

import android.app.Activity
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageUploadRsp
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.async.ImageUploadCallbackRunnable
import com.pelrilia.leopard.chat.conversation.message.ImageSendType
import com.pelrilia.leopard.chat.conversation.ui.UserImageItem
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.utils.ImageUtils

/**
 * 初始化图片上传回调类
 *
 * 实现 [ImageUtils.ImageUploadCallback] 接口，用于处理图片上传结果的回调。
 * 当图片上传成功或失败时，自动调用相应的处理逻辑，包括：
 * - 分发上传结果到主线程执行
 * - 处理图片理解请求
 * - 处理文本图片上传逻辑
 * - 错误处理和监控上报
 *
 * @param layout 上传用户图片视图布局，提供UI操作和配置信息
 * @param data 用户图片项数据，包含上传相关的状态信息
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class InitImageUploadCallback(
    private val layout: UploadUserImageViewLayout,
    private val data: UserImageItem
) : ImageUtils.ImageUploadCallback {

    /**
     * 图片上传失败回调
     *
     * 当图片上传失败时，记录错误日志，上报监控数据，
     * 并调用失败处理逻辑更新UI状态。
     *
     * @param error 上传失败的异常信息
     */
    override fun onUploadFailure(error: Exception?) {
        // error may be null, in which case the log prints null as the message.
        layout.logger.info("Image upload failed: ${error?.message}")
        PerfMonitorManager.commonFailed(
            PerfMonitorConst.PERF_MONITOR_SUCCESS_RATE_CODE_UPLOAD_PICTURE,
            -1,
            "图片上传失败",
            hashMapOf()
        )
        layout.uploadFailedUpdateUI(data)
    }

    /**
     * 图片上传成功回调
     *
     * 当图片上传成功时，记录成功日志，并根据图片类型分别处理：
     * - 文本图片上传：调用文本图片上传成功处理方法
     * - 其他类型：在主线程上报图片来源并发起图片理解
     *
     * @param response 图片上传响应结果，包含上传后的图片信息
     */
    override fun onUploadSuccess(response: APImageUploadRsp) {
        layout.logger.info("uploadImage success :${response.taskStatus.cloudId} \n${response.taskStatus.sourcePath} \n${response.publicUrl} ")
        // 根据图片类型，分别执行不同的上传成功回调
        when (layout.imageContent?.imageSendType) {
            // A null imageContent or a null send type does not match here and falls into the else
            // branch.
            ImageSendType.UPLOAD_IMAGE_WITH_TEXT -> {
                layout.handleTextUploadSuccess(response)
            }

            else -> {
                (layout.context as Activity).runOnUiThread(ImageUploadCallbackRunnable(layout, response))
            }
        }
    }

    companion object {
        @JvmStatic
        fun dispatchUploadSuccess(layout: UploadUserImageViewLayout, response: APImageUploadRsp) {
            // The source type is reported only when imageContent and its imageFromType are both
            // non-null; imageUnderstand below runs either way.
            layout.imageContent?.imageFromType?.let {
                layout.spmImageFromType(it, response.publicUrl)
            }
            // 非图文图片上传时，走图片理解
            layout.imageUnderstand(response)
        }
    }
}
