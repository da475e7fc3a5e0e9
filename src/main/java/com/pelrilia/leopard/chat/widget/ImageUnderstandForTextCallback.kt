/*
 * Turns the image-understanding RPC result for one user image into state on the shared
 * ImageContent, redraws on the layout and input-state changes on the chat list component. On
 * success the content is marked uploaded and not intercepted. The item's image list is serialized
 * into imageStr, and the layout's listener is called with true. On failure, codes 2 and 6 only
 * report to monitoring and hand the item to the layout's upload-failed UI. Every other code stops
 * input, tells the creative manager the upload failed, flags the content as failed and
 * intercepted, shows a warning toast and calls the listener with false.
 */
package com.pelrilia.leopard.chat.widget

import android.view.View
import com.alibaba.fastjson.JSON
import com.alipay.cognicore.biz.service.rpc.chat.result.ImageUnderstandResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.message.ImageContent
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.conversation.ui.UserImageItem
import com.pelrilia.leopard.chat.input.MainChatEvent
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.utils.ToastUtils

/**
 * 图片理解接口调用回调类
 *
 * 继承 [RpcCallback]，用于处理图片理解结果的成功和失败情况。
 * 主要功能包括：
 * - 处理图片理解成功和失败的回调逻辑
 * - 更新UI状态（上传状态、错误提示等）
 * - 调用图片理解完成回调
 * - 记录相关日志和监控信息
 *
 * @param layout 上传用户图片视图布局
 * @param component 聊天列表组件
 * @param content 图片内容对象
 * @param data 用户图片项数据
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ImageUnderstandForTextCallback(
    private val layout: UploadUserImageViewLayout,
    private val component: ListComponent,
    private val content: ImageContent,
    private val data: UserImageItem
) : RpcCallback<ImageUnderstandResultPB>() {

    /**
     * RPC 调用失败回调
     *
     * 处理图片理解接口调用失败的各种情况，包括RPC异常、网络异常、安全拦截等。
     * 根据不同的错误类型，更新UI状态、显示相应的错误提示，并记录监控信息。
     *
     * @param error RPC 错误信息
     */
    override fun onFail(error: RpcError) {
        super.onFail(error)
        layout.logger.error("imageUnderstandForText error: ${error.errorCode}, ${error.data}")
        // Codes 2 and 6 leave the content's flags untouched and never call
        // onImageUnderstandCallback; only the else branch reports a result back to the layout's
        // listener.
        when (error.errorCode) {
            2 -> {
                PerfMonitorManager.commonFailed(
                    PerfMonitorConst.PERF_MONITOR_SUCCESS_RATE_CODE_UPLOAD_PICTURE,
                    error.errorCode,
                    "图片理解RPC异常",
                    hashMapOf()
                )
                layout.logger.info("imageUnderstand error: RPC_EXCEPTION code: ${error.data}")
                layout.uploadFailedUpdateUI(data)
            }

            6 -> {
                PerfMonitorManager.commonFailed(
                    PerfMonitorConst.PERF_MONITOR_SUCCESS_RATE_CODE_UPLOAD_PICTURE,
                    error.errorCode,
                    "网络异常",
                    hashMapOf()
                )
                layout.logger.info("imageUnderstand error: RPC_EXCEPTION code: ${error.data}")
                layout.uploadFailedUpdateUI(data)
            }

            else -> {
                // Codes 915 and 916 are reported under their own monitoring label with the real
                // code; any other code is reported as -2, so that code then survives only in the
                // error log written above.
                if (error.errorCode == 915 || error.errorCode == 916) {
                    PerfMonitorManager.commonFailed(
                        PerfMonitorConst.PERF_MONITOR_SUCCESS_RATE_CODE_UPLOAD_PICTURE,
                        error.errorCode,
                        "图片理解命中安全拦截",
                        hashMapOf()
                    )
                } else {
                    PerfMonitorManager.commonFailed(
                        PerfMonitorConst.PERF_MONITOR_SUCCESS_RATE_CODE_UPLOAD_PICTURE,
                        -2,
                        "图片理解其他异常",
                        hashMapOf()
                    )
                    layout.logger.info("imageUnderstand error: other error ${error.data}")
                }
                // 停止接收消息，切换输入状态
                component.inputPanelControl?.onSwitchInputState(MainChatEvent.UserStopReceiveMessage)
                // 图片安全拦截，直接关闭预上传，更新成上传失败，上屏toast提示
                component.chatListCreativeManager?.uploadImageFail(data.queryId)
                // 状态更新成失败状态
                content.uploadStatus = ImageContent.UploadStatus.UPLOAD_FAILED
                // All three flags are set before updateUI so the redraw sees the failed,
                // intercepted state; securityIntercept becomes true for every code reaching this
                // branch, not only 915 and 916.
                content.loadFail = true
                content.securityIntercept = true

                layout.updateUI(content)

                // 隐藏重试按钮
                layout.ivPictureRetry.visibility = View.GONE
                // The item now shows the warning icon where the retry button was.
                layout.ivPictureUnsafeWarning.visibility = View.VISIBLE
                ToastUtils.showCustomToast(
                    layout.context,
                    layout.context.getString(R.string.input_image_understand_unsafe),
                    R.drawable.icon_toast_warning,
                    0
                )
                // The same listener receives true from onSuccess, so false here marks the image as
                // not understood.
                layout.onImageUnderstandCallback?.invoke(content, false)
            }
        }
    }

    /**
     * RPC 调用成功回调
     *
     * 处理图片理解接口调用成功的情况，更新UI状态为上传成功，
     * 并调用相关的回调方法。
     *
     * @param t 图片理解结果数据
     */
    override fun onSuccess(t: ImageUnderstandResultPB) {
        layout.logger.info("imageUnderstandForText success: ${t.resultCode}")
        component.inputPanelControl?.onSwitchInputState(MainChatEvent.PictureWakeup)
        content.uploadStatus = ImageContent.UploadStatus.UPLOAD_SUCCESS
        // Success clears both failure flags, so an item earlier marked failed or intercepted is
        // drawn as normal by the following updateUI.
        content.loadFail = false
        content.securityIntercept = false
        layout.updateUI(content)
        // imageStr is refreshed as a JSON string of imageList before the listener runs, so the
        // listener sees the serialized list.
        data.imageStr = JSON.toJSONString(data.imageList)
        layout.onImageUnderstandCallback?.invoke(content, true)
    }
}
