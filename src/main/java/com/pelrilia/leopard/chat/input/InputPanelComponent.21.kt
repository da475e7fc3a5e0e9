package com.pelrilia.leopard.chat.input

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.OnWindowFocusChangedListener
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.callback2.InputPanelRunnable2
import com.pelrilia.leopard.callback2.KeyboardItemFunction
import com.pelrilia.leopard.chat.conversation.message.CreationType
import com.pelrilia.leopard.chat.conversation.ui.mars.VolumeMarsHelper
import com.pelrilia.leopard.chat.input.guide.GuideLevel2Controller
import com.pelrilia.leopard.chat.input.homecreate.HomeCreateConfigHelper
import com.pelrilia.leopard.chat.input.recommend.GraffitiPromptPreFetcher
import com.pelrilia.leopard.chat.input.recommend.InputRecommendOptionsManager
import com.pelrilia.leopard.chat.input.widget.ImageUploadPanelView
import com.pelrilia.leopard.chat.list.IMultiImageComponent
import com.pelrilia.leopard.chat.model.KeyboardItem
import com.pelrilia.leopard.chat.ui.ImageInfo
import com.pelrilia.leopard.chat.ui.PhotoHelper
import com.pelrilia.leopard.chat.ui.PreviewStyle
import com.pelrilia.leopard.chat.widget.VoiceMarsView
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.creative.aigc.rpc.AigcPromptPreFetchManager
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.LottieHelper
import com.pelrilia.leopard.utils.PhotoSelectHelper
import com.pelrilia.leopard.utils.ToastUtils
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.view.CustomEditText

/**
 * File-level flag shared by every instance in the process. Nothing here resets it, so the star
 * animation is considered at most once per process.
 */
private var inputPlusStarLottiePlayedForColdStart = false

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class InputPanelComponent : UIComponent(), InputPanelControl, SubComponentAssembler,
    OnConfigurationChangedExtension, PhotoSelectHelper.PhotoSelectCallback, EventSubscriber,
    OnWindowFocusChangedListener {

    private var voiceMarsVoiceAsr: VoiceMarsView? = null

    internal lateinit var logger: Logger
    private var editTextFocused = false
    private var viewLongpressVoice: View? = null
    private var etInputBar: CustomEditText? = null
    private var btnVoiceDelete: Button? = null
    private var btnSelectPlus: Button? = null
    private var flCameraIcon: View? = null
    private var flSelectPlus: View? = null
    private var imageUploadPanel: ImageUploadPanelView? = null
    private var recommendOptionsManager: InputRecommendOptionsManager? = null
    private var isSupportLongClickVoice = false


    private var lastRecommendItems: List<KeyboardItem> = emptyList()

    private var graffitiPromptPreFetcher: GraffitiPromptPreFetcher? = null

    internal var inputPanelViewControl: InputPanelControlImpl? = null
    private var inputPlusStarLottieBuilder: BeeLottiePlayerBuilder? = null
    private var inputPlusStarLottieGeneration = 0
    private var inputPlusStarLottieLastMotionSignature: String? = null
    private var inputPlusStarLottieScheduled = false
    private var inputPlusStarLottieStableStartTime = 0L
    private var voiceMarsLifecycleFixEnabled = false
    internal lateinit var initMarsAsrRunnable: Runnable

    fun openInputThumbPreview(position: Int) {
        val activity = componentContext.context as? Activity ?: return
        val panel = imageUploadPanel ?: return
        val uploadedImages = panel.uploadedImages ?: return
        if (uploadedImages.isEmpty()) {
            return
        }
        val imageInfos = ArrayList<ImageInfo>()
        for (image in uploadedImages) {
            val imageInfo = ImageInfo()
            imageInfo.setImagePathString(image.localPath)
            imageInfo.setImageUrl(image.publicUrl)
            imageInfo.setImageCloudId(image.cloudId)
            imageInfos.add(imageInfo)
        }
        // The empty check above keeps the clamp range valid; coerceIn throws when the max is below
        // the min. With 3 images, position 5 becomes 2 and -1 becomes 0.
        PhotoHelper.previewPhoto(
            imageInfos,
            position.coerceIn(0, imageInfos.size - 1),
            activity,
            null,
            null,
            0,
            0,
            "",
            false,
            PreviewStyle.STYLE_INPUT_THUMB_SAVE_DELETE.value,
            componentContext.scene.name
        )
    }

    fun openPhotoAlbumForUpload() {
        val remainingSlots = getUploadPanelRemainingSlots()
        // Zero or negative remaining slots means the album is not opened.
        if (remainingSlots <= 0) {
            ToastUtils.showCenterCustomToast("已达到最大图片数量限制")
            return
        }
        val extraEventParams = hashMapOf<String?, String?>()
        extraEventParams["input_panel_upload_mode"] = "true"
        extraEventParams["image_source"] = ImageSource.ALBUM_INSIDE.value
        val multiImageComponent =
            componentContext.findService(IMultiImageComponent::class) as? IMultiImageComponent
        // If no multi-image service is found, nothing happens and no message is shown.
        multiImageComponent?.onSelectPictureWithParam(remainingSlots, extraEventParams)
    }

    fun overlayTouchSlop(name: String): OverlayTouchSlop {
        // 16dp converted to pixels is used as the default slop on every side.
        val fallback = DisplayUtils.dpToPx(16F)
        if ("select plus" == name) {
            // For "select plus" the first and third slop values are zero.
            return OverlayTouchSlop(0, fallback, 0, fallback)
        }
        return OverlayTouchSlop(fallback, fallback, fallback, fallback)
    }

    /**
     * Keys are case-sensitive: only "normal" is lowercase. Unknown strings map to TYPE_NORMAL.
     */
    fun parseCreationType(typeStr: String): CreationType {
        return when (typeStr) {
            "normal" -> CreationType.TYPE_NORMAL
            "INTERPRET" -> CreationType.TYPE_EXPLAIN_IMAGE
            "DRAW" -> CreationType.TYPE_DRAW
            "SING" -> CreationType.TYPE_IMAGE_TO_MUSIC
            "ERASE" -> CreationType.TYPE_ERASE
            "REALIZE" -> CreationType.TYPE_REALIZE
            else -> CreationType.TYPE_NORMAL
        }
    }

    fun playInputPlusStarLottieIfNeeded() {
        if (inputPlusStarLottiePlayedForColdStart) {
            logger.info("inputPlusStar play skipped: already played")
            return
        }
        // A refused frequency check marks the animation as played, so later calls stop at the
        // first check.
        if (!isInputPlusStarLottieFrequencyAllowed()) {
            inputPlusStarLottiePlayedForColdStart = true
            return
        }
        // Blocks a second schedule while a stability wait is already pending.
        if (inputPlusStarLottieScheduled) {
            return
        }
        if (!canPlayInputPlusStarLottie()) {
            return
        }
        // Stability tracking is reset before each wait so values from an earlier attempt do not
        // count.
        inputPlusStarLottieScheduled = true
        inputPlusStarLottieStableStartTime = 0L
        inputPlusStarLottieLastMotionSignature = null
        // Each schedule gets a new generation number, which is passed to the wait.
        val generation = ++inputPlusStarLottieGeneration
        waitForInputPlusStarLottieStable(generation)
    }

    fun postKeyboardHideEvent() {
        val configBoolean =
            (ServiceLoader.findGlobalService(ConfigService::class) as ConfigService)
                .getConfigBoolean("lp_keyboard_close_clear_focus", true)
        val keyboardClosed = KeyboardWatcher.getInstance().keyboardClosed
        // Focus is cleared only when the config allows it (default true), the keyboard is closed
        // and the control still reports it as up.
        if (configBoolean && keyboardClosed && inputPanelViewControl?.hasKeyboardUp == true) {
            this.etInputBar?.clearFocus()
            this.editTextFocused = false
            if (this.isSupportLongClickVoice) {
                this.viewLongpressVoice?.visibility = View.VISIBLE
            }
        }
        // Inactive state syncs whenever the keyboard is closed, whatever the config says.
        if (keyboardClosed) {
            syncInputInactiveState()
        }
        // The hide event depends only on hasKeyboardUp, not on keyboardClosed.
        if (inputPanelViewControl?.hasKeyboardUp == true) {
            componentContext.postEvent(KeyboardHide())
        }
    }

    // Prefetches AIGC prompts when a home-create scheme action targets "aigcCreative".
    fun preFetchAigcPromptsForHomeCreateActions() {
        // Any failure while loading items or parsing URIs is logged and not rethrown.
        try {
            val homeCreateActionItems = HomeCreateConfigHelper.loadActionItems()
            var hasAigcCreativeAction = false
            if (!homeCreateActionItems.isNullOrEmpty()) {
                for (item in homeCreateActionItems!!) {
                    if (TextUtils.equals(item!!.actionType, "scheme") && !TextUtils.isEmpty(item.action)) {
                        val uri = Uri.parse(item.action)
                        if ("aigcCreative" == uri.getQueryParameter("target")) {
                            hasAigcCreativeAction = true
                            // One matching action is enough; prefetch runs at most once per call.
                            break
                        }
                    }
                }
            }
            if (hasAigcCreativeAction) {
                AigcPromptPreFetchManager.preFetch()
            }
        } catch (th: Throwable) {
            this.logger.error("home_create_panel_prefetch_error", th)
        }
    }

    fun preFetchGraffitiPrompts() {
        val panel = imageUploadPanel ?: return
        val uploadedImages = panel.uploadedImages ?: return
        val firstImage = uploadedImages.firstOrNull()
        // Only the first uploaded image is used, and it needs both a cloud id and a public URL.
        if (firstImage == null || firstImage.cloudId.isEmpty() || firstImage.publicUrl.isEmpty()) {
            return
        }
        if (graffitiPromptPreFetcher == null) {
            graffitiPromptPreFetcher = GraffitiPromptPreFetcher()
        }
        // The ready callback is cleared, so results are not delivered through it from here.
        graffitiPromptPreFetcher!!.setOnPromptsReady(null)
        graffitiPromptPreFetcher!!.preFetch(firstImage.cloudId, firstImage.publicUrl)
    }

    fun prepareInputPlusStarLottie(plusTouchTarget: View?) {
        // The target must be a ViewGroup to host the animation; anything else skips preparation.
        val lottieContainer = plusTouchTarget as? ViewGroup ?: run {
            logger.info("inputPlusStar prepare skipped: plus container is null")
            return
        }
        if (!isInputPlusStarLottieFrequencyAllowed()) {
            inputPlusStarLottiePlayedForColdStart = true
            return
        }
        // The builder is created at most once per instance and never after the cold-start play.
        if (inputPlusStarLottieBuilder != null || inputPlusStarLottiePlayedForColdStart) {
            logger.info("inputPlusStar prepare skipped: builder=${inputPlusStarLottieBuilder != null} played=$inputPlusStarLottiePlayedForColdStart")
            return
        }
        logger.info(
            "inputPlusStar prepare start width=${lottieContainer.width} height=${lottieContainer.height} " +
                "shown=${lottieContainer.isShown} visibility=${lottieContainer.visibility}"
        )
        inputPlusStarLottieBuilder = LottieHelper.loadInputPlusStarLottie(
            lottieContainer,
            inputPlusStarLottiePath,
            InputPanelRunnable2(this)
        )
    }

    /**
     * Uses the same keys as parseCreationType, but an unknown string maps to "ImageRecommend"
     * rather than the "normal" value. Keep both tables in step.
     */
    fun querySourceForCreationType(typeStr: String): String {
        return when (typeStr) {
            "normal" -> "AdvancedPrompt"
            "INTERPRET" -> "ImageInterpret"
            "DRAW" -> "ImageDrawOut"
            "SING" -> "ImageToMusic"
            "ERASE" -> "ImageErase"
            "REALIZE" -> "ImageToWorld"
            else -> "ImageRecommend"
        }
    }

    fun refreshInputBarStartAnchor() {
        // Anchors the input bar after the camera icon, the select-plus area, or the parent start.
        val inputBarView = this.view?.findViewById<View>(R.id.fl_input_bar) ?: return
        val layoutParams = inputBarView.layoutParams as? RelativeLayout.LayoutParams ?: return
        val isCameraVisible = flCameraIcon?.visibility == View.VISIBLE
        val isSelectPlusVisible =
            flSelectPlus?.visibility == View.VISIBLE && btnSelectPlus?.visibility == View.VISIBLE
        val isVoiceDeleteVisible = btnVoiceDelete?.visibility == View.VISIBLE

        // Both relative and absolute forms are removed so a rule from an earlier call cannot
        // conflict with the new anchor.
        removeRelativeRules(
            layoutParams,
            RelativeLayout.END_OF,
            RelativeLayout.RIGHT_OF
        )
        removeRelativeRules(
            layoutParams,
            RelativeLayout.ALIGN_PARENT_START,
            RelativeLayout.ALIGN_PARENT_LEFT
        )
        // The camera icon takes priority over the select-plus area when both are visible.
        when {
            isCameraVisible -> {
                layoutParams.addRule(RelativeLayout.END_OF, R.id.fl_camera_icon)
                layoutParams.leftMargin = 0
            }

            // This branch leaves leftMargin unchanged, unlike the other two.
            isSelectPlusVisible || isVoiceDeleteVisible -> {
                layoutParams.addRule(RelativeLayout.END_OF, R.id.fl_select_plus)
            }

            else -> {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                layoutParams.leftMargin = 0
            }
        }
        // Reassigning the params makes the view request a new layout with the changed rules.
        inputBarView.layoutParams = layoutParams
    }

    fun refreshSelectPlusVisibilityForInputState() {
        if (shouldHideSelectPlusForInputState()) {
            hideSelectPlusForInputState()
        } else {
            restoreSelectPlusForInputState()
        }
    }

    fun refreshUploadRecommend(
        guideController: GuideLevel2Controller?,
        imageCount: Int,
        animate: Boolean
    ) {
        if (recommendOptionsManager == null) {
            recommendOptionsManager = InputRecommendOptionsManager()
        }
        val hasGraffitiImageInUploadPanel = imageUploadPanel?.hasGraffitiImage ?: false
        val options = recommendOptionsManager!!.buildKeyboardItemsForImageCount(
            imageCount,
            hasGraffitiImageInUploadPanel
        )
        // The latest options are kept even when no guide controller is there to show them.
        lastRecommendItems = options
        guideController?.showUploadRecommend(
            options,
            animate,
            KeyboardItemFunction(this)
        )
        // One exposure per option, with the SPM code suffixed by its index; the third option gets
        // "_2".
        for (serialNumber in options.indices) {
            val itemSpm =
                PerfMonitorConst.SPM_CODE_UPLOAD_RECOMMEND_OPTION + "_" + serialNumber
            // A missing group id is reported as an empty string.
            val rcmdGroupId = recommendOptionsManager?.rcmdGroupId ?: ""
            LPSpmUtil.expose(
                itemSpm,
                hashMapOf(
                    "option_name" to options[serialNumber].displayQuery,
                    "rcmd_group_id" to rcmdGroupId
                )
            )
        }
    }

    fun releaseVoiceMarsView() {
        // Cancel the pending Mars init before releasing the view.
        if (voiceMarsLifecycleFixEnabled) {
            // initMarsAsrRunnable must be initialized whenever this flag is on, or reading it
            // throws.
            UiHandler.remove(initMarsAsrRunnable)
        }

        val marsView = voiceMarsVoiceAsr
        // Only views with the lifecycle fix are unregistered and destroyed, but the reference is
        // cleared in every case.
        if (marsView != null && marsView.isLifecycleFixEnabled) {
            VolumeMarsHelper.unregisterVolumeListener(marsView)
            marsView.destroy()
        }

        voiceMarsVoiceAsr = null
    }

    override fun removeImageFromUploadPanelAt(position: Int) {
        logger.info("ImageThumbExp: removeImageFromUploadPanelAt position=$position")
        // Does nothing when the upload panel is absent.
        imageUploadPanel?.removeImageAt(position)
    }
}
