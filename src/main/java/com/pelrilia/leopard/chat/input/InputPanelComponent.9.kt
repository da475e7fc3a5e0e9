package com.pelrilia.leopard.chat.input

import android.graphics.drawable.AnimationDrawable
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.OnWindowFocusChangedListener
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.ui.mars.VolumeMarsHelper
import com.pelrilia.leopard.chat.input.expand.ExpandedInputDialog
import com.pelrilia.leopard.chat.input.widget.ImageUploadPanelView
import com.pelrilia.leopard.chat.widget.MicLoadingMarsView
import com.pelrilia.leopard.chat.widget.VoiceMarsView
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.utils.PhotoSelectHelper

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class InputPanelComponent: UIComponent(), InputPanelControl, SubComponentAssembler, OnConfigurationChangedExtension, PhotoSelectHelper.PhotoSelectCallback, EventSubscriber, OnWindowFocusChangedListener {

    internal lateinit var logger: Logger

    private var imageUploadPanel: ImageUploadPanelView? = null

    private var marsMicPlayer: MicLoadingMarsView? = null
    private var voiceMarsVoiceAsr: VoiceMarsView? = null
    private var btnVoiceListening: ImageView? = null
    private var ivFrameVoiceListening:ImageView? = null

    private var ivExpandInput: ImageView? = null
    internal var currentLineCount = 0
    private var expandButtonExposed = false

    private var inputPlusStarLottieScheduled = false
    private var inputPlusStarLottieGeneration = 0
    private var inputPlusStarLottieStableStartTime = 0L
    private var inputPlusStarLottieLastMotionSignature: String? = null

    companion object {

        private fun startFrameASRListening(component: InputPanelComponent, start: Boolean) {
            // The mic loading view is stopped first so it never plays alongside the listening
            // animation.
            component.stopAsrMicLoadingMarsView(true)

            val isMarsListenerOpen = ConfigHelper.isAsrListenerMarsOpen()
            component.logger.info("startFrameASRListening isMarsListenerOpen $isMarsListenerOpen, start $start")
            // Only one listening visual is used. The Mars view hides the frame image, and the
            // frame path hides the Mars view.
            if (isMarsListenerOpen) {
                component.ivFrameVoiceListening?.visibility = View.GONE
                if (start) {
                    component.voiceMarsVoiceAsr?.startPlay()
                } else {
                    component.voiceMarsVoiceAsr?.stopPlay()
                }
            } else {
                component.ivFrameVoiceListening?.visibility = if (start) View.VISIBLE else View.GONE
                component.voiceMarsVoiceAsr?.visibility = View.GONE

                val frameDrawable = component.ivFrameVoiceListening?.drawable
                // A drawable that is not an AnimationDrawable yields null, so visibility still
                // changes but no frame animation runs.
                val animationDrawable = when (frameDrawable) {
                    is AnimationDrawable -> frameDrawable
                    else -> null
                }

                if (start) {
                    animationDrawable?.start()
                    VolumeMarsHelper.startPlay()
                } else {
                    // Stopping is guarded by isRunning, so stop is only called on a running
                    // animation.
                    if (animationDrawable?.isRunning == true) {
                        animationDrawable.stop()
                    }
                    VolumeMarsHelper.stopPlay()
                }
            }
        }

        private fun startFrameBtnVoiceListening(component: InputPanelComponent, visible: Boolean) {
            val btnVoiceDrawable = component.btnVoiceListening?.drawable
            val animationDrawable = when (btnVoiceDrawable) {
                is AnimationDrawable -> btnVoiceDrawable
                else -> null
            }

            // A drawable that is not an AnimationDrawable is only shown or hidden. Only the
            // visible case starts the animation.
            component.btnVoiceListening?.visibility = if (visible) View.VISIBLE else View.GONE

            if (visible) {
                animationDrawable?.start()
            }

        }

        private fun startInputPanelAnimation(component: InputPanelComponent) {
            component.onTranslateLensCloseAnimationComplete()
        }

        private fun stopMicLoadingPlayer(component: InputPanelComponent) {
            component.marsMicPlayer?.stop()
            component.marsMicPlayer?.visibility = View.GONE
        }

        private fun stackTraceLabel(st: StackTraceElement): CharSequence {
            return st.fileName + ":" + st.lineNumber
        }

        private fun videoViewClickGranted(component: InputPanelComponent) {
            component.logger.info("lens camera granted permission")
            component.onIvVideoClicked()
            component.componentContext.postEvent(LensAnimationFinishEvent(false))
        }

        private fun videoViewClickDenied(component: InputPanelComponent) {
            component.logger.info("lens camera denied onPermissionFailed permissions:Manifest.permission.CAMERA, grantResults: ")
        }

        /**
         * Callbacks carry the generation they were scheduled with. Any mismatch means a newer
         * schedule superseded this one, so it returns without touching state that now belongs to
         * that newer run.
         */
        private fun checkInputPlusStarLottieStable(generation: Int, component: InputPanelComponent) {
            if (generation != component.inputPlusStarLottieGeneration) {
                return
            }
            // When playback is no longer allowed, all scheduling state is cleared so a later
            // schedule starts from a fresh stable window.
            if (!component.canPlayInputPlusStarLottie()) {
                component.inputPlusStarLottieScheduled = false
                component.inputPlusStarLottieStableStartTime = 0L
                component.inputPlusStarLottieLastMotionSignature = null
                return
            }

            val now = SystemClock.uptimeMillis()
            // Any capsule motion restarts the stable window. A zero start time marks "not yet
            // stable", and the next still check records the start time.
            if (component.isInputCapsuleAnimating()) {
                component.inputPlusStarLottieStableStartTime = 0L
            } else if (component.inputPlusStarLottieStableStartTime == 0L) {
                component.inputPlusStarLottieStableStartTime = now
            }

            // 输入胶囊需保持静止 2 秒后才播放
            if (component.inputPlusStarLottieStableStartTime > 0L &&
                now - component.inputPlusStarLottieStableStartTime >= 2000L) {
                component.inputPlusStarLottieScheduled = false
                component.inputPlusStarLottieStableStartTime = 0L
                component.startInputPlusStarLottie(generation)
                return
            }

            // Not yet stable long enough, so the same generation re-arms the wait.
            component.waitForInputPlusStarLottieStable(generation)
        }
    }

    // 输入超过两行时显示展开按钮，并在首次显示时曝光
    internal fun updateExpandButtonVisibility() {
        // Three or more lines show the button. Two or fewer hide it.
        val shouldShow = currentLineCount > 2
        val visibility = if (shouldShow) View.VISIBLE else View.GONE
        // Exposure is only reported on an actual change to VISIBLE. The flag limits it to the
        // first such change for this component instance.
        if (ivExpandInput?.visibility != visibility) {
            ivExpandInput?.visibility = visibility
            if (shouldShow && !expandButtonExposed) {
                expandButtonExposed = true
                val scene = determineExpandScene()
                LPSpmUtil.expose(ExpandedInputDialog.getExpandSpmCode(scene), buildExpandSpmParams())
            }
        }
    }

    override fun addImagesToUploadPanel(paths: List<String>) {
        addImagesToUploadPanel(paths, null, null)
    }

    override fun addUploadPanelImagesToMessage(message: Message) {
        // 从ImageUploadPanelView获取已上传的图片信息
        val images = imageUploadPanel?.getUploadedImages() ?: emptyList()
        logger.info("addUploadPanelImagesToMessage: ${images.size} images, current contents size: ${message.contents.size}")
        if (images.isNotEmpty()) {
            // 将图片来源保存到消息中
            val plusImageSources = images.map { it.imageSource }
            ImageSource.putToMessage(message, plusImageSources)
            // 创建AttachmentVOPB列表（包含所有图片）
            val attachmentList = images.map { buildUploadAttachment(it) }

            // 为每个图片创建ImageContent
            images.forEach { img ->
                val imageContent = com.pelrilia.leopard.chat.conversation.message.ImageContent().apply {
                    imageCloudId = img.cloudId
                    imagePublicUrl = img.publicUrl
                    imageSourcePath = img.localPath
                    imageSource = img.imageSource
                    creationType = com.pelrilia.leopard.chat.conversation.message.CreationType.TYPE_NORMAL
                    imageSendType = com.pelrilia.leopard.chat.conversation.message.ImageSendType.UPLOAD_IMAGE_WITH_TEXT
                }
                message.contents.add(imageContent)
            }

            // 确保TextContent存在并包含引用
            val existingTextContent = message.contents.find { 
                it is com.pelrilia.leopard.chat.conversation.message.TextContent 
            } as? com.pelrilia.leopard.chat.conversation.message.TextContent

            // Only the first TextContent found receives the attachments. A quote it already has is
            // kept, but its attachment list is replaced.
            if (existingTextContent != null) {
                // 更新已存在的TextContent的引用
                val quote = existingTextContent.quote ?: com.pelrilia.leopard.chat.conversation.message.Content.Quote().also {
                    existingTextContent.quote = it
                }
                quote.attachmentList = attachmentList
                quote.creationType = com.pelrilia.leopard.chat.conversation.message.CreationType.TYPE_NORMAL
                logger.info("addUploadPanelImagesToMessage: added attachmentList to existing TextContent")
            } else {
                // 创建新的TextContent并设置引用
                val textContent = com.pelrilia.leopard.chat.conversation.message.TextContent().apply {
                    // This text content exists only to carry the quote, so its text is empty.
                    text = ""
                    quote = com.pelrilia.leopard.chat.conversation.message.Content.Quote().apply {
                        this.attachmentList = attachmentList
                        creationType = com.pelrilia.leopard.chat.conversation.message.CreationType.TYPE_NORMAL
                    }
                    creationType = com.pelrilia.leopard.chat.conversation.message.CreationType.TYPE_NORMAL
                    from = "mainChat"
                }
                message.contents.add(textContent)
                logger.info("addUploadPanelImagesToMessage: created new TextContent with attachmentList")
            }

            // 设置消息类型并抑制立即发送
            message.contentType = com.pelrilia.leopard.chat.conversation.message.ContentType.TYPE_IMAGE
            // The message is marked as an image message and is not sent immediately.
            message.sendImmediately = false
            logger.info("addUploadPanelImagesToMessage: added ${images.size} images, attachmentList size: ${attachmentList.size}")
        }
    }

}
