/*
 * Handles the result of the image-understanding RPC that follows an image upload, updating the
 * upload view layout, the list component's input panel and creative manager, and the user image
 * item. The constructor captures the layout, component, item and upload response. onSuccess copies
 * the cloud id and public URL from that response into matching ImageContent entries and into the
 * layout. onFail reports a monitor failure and then shows either the layout's upload-failed update
 * or an unsafe warning. Both paths re-serialize the image list into imageStr, so the stored JSON
 * follows list changes.
 */
package com.pelrilia.leopard.chat.widget

import android.text.TextUtils
import android.view.View

import com.alibaba.fastjson.JSON
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageUploadRsp
import com.alipay.cognicore.biz.service.rpc.chat.result.ImageUnderstandResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.async.ImageUnderstandFunction
import com.pelrilia.leopard.async.ImageUnderstandPredicate
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.message.ImageContent
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.conversation.ui.UserImageItem
import com.pelrilia.leopard.chat.input.MainChatEvent
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.chat.newsession.NewSessionCreativeOverlayHelper
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.utils.ToastUtils

/**
 * 图片理解处理类
 */
@MpaasClassInfo(ExportJarName="api", Level="product", Product="默认业务", BundleName="com-pelrilia-android-phone-lifeassistant-leopard")
class ImageUnderstandCallback(
    private val layout: UploadUserImageViewLayout,
    private val component: ListComponent,
    private val data: UserImageItem,
    private val response: APImageUploadRsp
) : RpcCallback<ImageUnderstandResultPB>() {

    /**
     * Only errorCode 2 goes to the layout's upload-failed update. Every other code takes the
     * warning path, which marks imageContent as intercepted, hides the retry icon and shows the
     * warning icon and toast. For example, code 500 is reported to the monitor as -2, while 915 is
     * reported as 915.
     */
    override fun onFail(error: RpcError) {
        super.onFail(error)
        layout.logger.info("imageUnderstand error: ${error.errorCode}${error.data}")

        when (error.errorCode) {
            2 -> {
                // 接口调用失败
                PerfMonitorManager.commonFailed(
                    PerfMonitorConst.PERF_MONITOR_SUCCESS_RATE_CODE_UPLOAD_PICTURE,
                    error.errorCode,
                    "图片理解RPC异常",
                    hashMapOf()
                )

                layout.logger.info("imageUnderstand error: RPC_EXCEPTION code: ${error.data}")

                layout.uploadFailedUpdateUI(data)
            }

            else -> {
                when (error.errorCode) {
                    // Codes 915 and 916 differ from other non-2 codes only in the monitor code and
                    // message they report. The UI handling after this inner when is shared.
                    915, 916 -> {
                        // 命中安全拦截
                        PerfMonitorManager.commonFailed(
                            PerfMonitorConst.PERF_MONITOR_SUCCESS_RATE_CODE_UPLOAD_PICTURE,
                            error.errorCode,
                            "图片理解命中安全拦截",
                            hashMapOf()
                        )
                    }

                    else -> {
                        // 其他错误
                        PerfMonitorManager.commonFailed(
                            PerfMonitorConst.PERF_MONITOR_SUCCESS_RATE_CODE_UPLOAD_PICTURE,
                            -2,
                            "图片理解其他异常",
                            hashMapOf()
                        )
                        layout.logger.info("imageUnderstand error: other error ${error.data}")
                    }
                }
                // Runs for every non-2 code: the input panel switches to the picture wake-up state
                // and the creative manager is told the upload for this queryId failed.
                component.inputPanelControl?.onSwitchInputState(MainChatEvent.PictureWakeup)
                component.chatListCreativeManager?.uploadImageFail(data.queryId)
                layout.imageContent?.loadFail = true
                layout.imageContent?.securityIntercept = true
                // The flags are set before updateUI so the rendered view shows the failed,
                // intercepted state. If imageContent is null, updateUI is skipped entirely.
                layout.imageContent?.uploadStatus = ImageContent.UploadStatus.UPLOAD_FAILED
                layout.imageContent?.let { layout.updateUI(it) }
                // These visibility changes and the toast still happen when imageContent is null.
                layout.ivPictureRetry.visibility = View.GONE
                layout.ivPictureUnsafeWarning.visibility = View.VISIBLE
                ToastUtils.showCustomToast(
                    layout.context,
                    layout.context.getString(R.string.input_image_understand_unsafe),
                    R.drawable.icon_toast_warning,
                    0
                )

                layout.logger.info("item hasSendMsg3: " + layout.userImageItem?.hasSendMsg + " item.imageList: " + layout.userImageItem?.imageList)
                // This serializes layout.userImageItem, not the data passed to the constructor. If
                // userImageItem is null, nothing is written.
                layout.userImageItem?.imageStr = JSON.toJSONString(layout.userImageItem?.imageList)
                layout.updateCreativeInteractiveViewRender()
            }
        }
    }

    /**
     * If the message was already sent, the image list is only pruned and re-serialized. Otherwise
     * the response is matched by source path, its ids are propagated, and the creative interactive
     * view is added at most once.
     */
    override fun onSuccess(t: ImageUnderstandResultPB) {
        layout.logger.info("imageUnderstand success:${t.resultCode}")
        // 切换输入状态
        component.inputPanelControl?.onSwitchInputState(MainChatEvent.PictureWakeup)
        layout.logger.info("item hasSendMsg2: ${data.hasSendMsg}")
        if (data.hasSendMsg) {
            // 消息已发送：移除未上传成功或没有云端 id 的图片后返回
            data.imageList.removeIf(ImageUnderstandPredicate(ImageUnderstandFunction()))
            layout.logger.info("uploadImage success hasSendMsg return data.imageList: ${data.imageList.size}")
            data.imageStr = JSON.toJSONString(data.imageList)
            return
        }
        // 图片上传成功    多图的情况下，需要更新上传完成的项
        data.imageList.forEach { content: ImageContent ->
            if (content.imageSourcePath == response.taskStatus.sourcePath) {
                content.imageCloudId = response.taskStatus.cloudId
                content.imagePublicUrl = response.publicUrl
            }
        }
        layout.imageId = response.taskStatus.cloudId
        // The transition name is the cloud id followed by the item id, so cloud id c1 and item id
        // 7 give c17.
        val imageTransitionName: String = layout.imageId + data.itemId
        layout.imageView.transitionName = imageTransitionName
        component.chatListCreativeManager?.uploadImageSuccess(
            ImageContent().apply {
                imageSourcePath = response.taskStatus.sourcePath
                imageCloudId = response.taskStatus.cloudId
                imagePublicUrl = response.publicUrl
            },
            data.queryId
        )
        layout.imageContent?.imageCloudId = (response.taskStatus.cloudId)
        layout.imageContent?.imageSourcePath = (response.taskStatus.sourcePath)
        layout.imageContent?.imagePublicUrl = (response.publicUrl)
        // New-session items are flagged as handled without adding the view. Other items add it
        // once; a null creative manager leaves the flag false, so a later success can try again.
        if (data.fromNewSession) {
            data.hasAddCreativeInteractive = true
            NewSessionCreativeOverlayHelper.markNewSessionAigcInteractiveSuppressionHandled()
        } else if (!data.hasAddCreativeInteractive) {
            data.hasAddCreativeInteractive = component.chatListCreativeManager?.addCreativeInteractiveViewRender(data)
                ?: false
        }
        layout.imageContent?.loadFail = (false)
        layout.imageContent?.uploadStatus = (ImageContent.UploadStatus.UPLOAD_SUCCESS)
        layout.imageContent?.let { layout.updateUI(it) }
        // If no listener is found, this notification is skipped.
        layout.findAigcImageUploadListener()?.onImageUploaded(
            response.taskStatus.cloudId,
            response.publicUrl,
            response.taskStatus.sourcePath
        )
        PerfMonitorManager.commonSuccess(
            PerfMonitorConst.PERF_MONITOR_SUCCESS_RATE_CODE_UPLOAD_PICTURE,
            hashMapOf()
        )
        layout.logger.info("item hasSendMsg4: " + layout.userImageItem?.hasSendMsg + " item.imageList: " + layout.userImageItem?.imageList)
        layout.userImageItem?.imageStr = JSON.toJSONString(layout.userImageItem?.imageList)

        // Graffiti items also build and store an attachment list for this queryId.
        if (data.graffiti) {
            component.chatListCreativeManager?.buildAndStoreGraffitiAttachmentList(data, data.queryId)
        }
        // Only a retried upload re-renders the creative interactive view here.
        if (layout.isRetryClick) {
            layout.updateCreativeInteractiveViewRender()
        }
    }

    /**
     * understandImage returns true for images to drop: anything not in UPLOAD_SUCCESS, or with an
     * empty or null cloud id.
     */
    companion object {
        /** Not uploaded, or without a cloud id: such an image leaves a message that was already sent. */
        @JvmStatic
        fun understandImage(content: ImageContent): Boolean =
            content.uploadStatus != ImageContent.UploadStatus.UPLOAD_SUCCESS || TextUtils.isEmpty(content.imageCloudId)

        /**
         * The function must return a Boolean; any other result makes the cast throw
         * ClassCastException.
         */
        @JvmStatic
        fun invokePredicate(function: Function1<Any?, Any?>, value: Any?): Boolean = function.invoke(value) as Boolean
    }
}
