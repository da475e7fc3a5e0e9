package com.pelrilia.leopard.chat.input

import android.annotation.SuppressLint
import android.app.Activity
import android.os.SystemClock
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import com.alipay.cognicore.rpc.base.hybridpb.EntryStringString
import com.alipay.cognicore.rpc.base.hybridpb.MapStringString
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.OnWindowFocusChangedListener
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.callback2.ComponentCreatorFunction
import com.pelrilia.leopard.callback2.InputPanelTouchListener2
import com.pelrilia.leopard.chat.conversation.rpc.pb.base.model.AttachmentVOPB
import com.pelrilia.leopard.chat.input.lensdetail.InputPanelLensDetailControl
import com.pelrilia.leopard.chat.input.widget.ImageUploadPanelView
import com.pelrilia.leopard.component.api.ComponentAssembler
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.PhotoSelectHelper

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class InputPanelComponent : UIComponent(), InputPanelControl, SubComponentAssembler,
    OnConfigurationChangedExtension, PhotoSelectHelper.PhotoSelectCallback,
    EventSubscriber, OnWindowFocusChangedListener {

    private lateinit var logger: Logger
    private var btnSelectPlus: Button? = null
    private var btnVoiceDefault: ImageView? = null
    private var flSelectPlus: View? = null
    private var clickTakePicTime: Long = 0L
    private var inputPlusStarLottieBuilder: BeeLottiePlayerBuilder? = null
    private var inputPlusStarWindowFocused = false
    private var ivFrameVoiceStart: ImageView? = null
    private var inputPanelLensDetailControl: InputPanelLensDetailControl? = null

    fun applyCameraIconDisabledLayout(
        cameraIcon: View,
        inputBar: View,
        plusLayout: View,
        sendArea: View
    ) {
        cameraIcon.visibility = View.GONE
        setupInputBarForCameraDisabled(inputBar)

        (plusLayout.layoutParams as? RelativeLayout.LayoutParams)?.let { layoutParams ->
            removeRelativeRules(
                layoutParams,
                RelativeLayout.END_OF,
                RelativeLayout.RIGHT_OF,
                RelativeLayout.ALIGN_PARENT_END,
                RelativeLayout.ALIGN_PARENT_RIGHT
            )
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
            // Falls back to a zero end margin when the context is not an Activity.
            layoutParams.marginEnd = (componentContext.context as? Activity)?.resources
                ?.getDimensionPixelSize(R.dimen.dp_6) ?: 0
            // Assigning the params back makes the rule changes take effect in the next layout
            // pass.
            plusLayout.layoutParams = layoutParams
            // Raising z-order and elevation keeps the plus drawn above, and receiving touches
            // before, overlapping siblings.
            plusLayout.bringToFront()
            plusLayout.elevation = DisplayUtils.dpToPx(8f)
            plusLayout.translationZ = DisplayUtils.dpToPx(8f)
            plusLayout.isClickable = true
            plusLayout.isFocusable = true
            installSelectPlusTouchDelegate(plusLayout)
            (sendArea.layoutParams as? RelativeLayout.LayoutParams)?.let { sendAreaParams ->
                removeRelativeRules(sendAreaParams, RelativeLayout.START_OF, RelativeLayout.LEFT_OF)
                sendAreaParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                sendArea.layoutParams = sendAreaParams
            }
        }
    }

    fun applyCameraIconEnabledLayout(
        cameraIcon: View,
        inputBar: View,
        plusLayout: View,
        sendArea: View
    ) {
        setupCameraIcon(cameraIcon)
        setupInputBarForCameraEnabled(inputBar)
        setupPlusForCameraEnabled(plusLayout)
        setupSendAreaForCameraEnabled(sendArea)
    }

    fun applyInputActionIconStyle() {
        if (isImageThumbEnabled()) {
            btnVoiceDefault?.setImageResource(R.drawable.biz_app_input_asr_mic_new)
            btnSelectPlus?.setBackgroundResource(R.drawable.biz_app_input_plus_new)
        } else {
            btnVoiceDefault?.setImageResource(R.drawable.icon_mic_default)
            btnSelectPlus?.setBackgroundResource(R.drawable.icon_plus_select)
        }
        btnVoiceDefault?.scaleType = ImageView.ScaleType.CENTER_INSIDE
        updateSelectPlusIconSize(if (isImageThumbEnabled()) 36f else 19f)
        btnVoiceDefault?.imageTintList = getInputActionIconTintList()
        btnSelectPlus?.backgroundTintList = getInputActionIconTintList()
    }

    fun applyUploadPanelButtonVisibility(panel: ImageUploadPanelView) {
        // Buttons are hidden only in thumbnail mode outside AIGC create mode. That is the same
        // case in which canRestoreUploadRecommend can return true.
        val showButtons = !isImageThumbEnabled() || isAigcCreateMode()
        panel.setSettingsButtonVisible(showButtons)
        panel.setUploadButtonVisible(showButtons)
    }

    override fun assembleSubComponent(assembler: ComponentAssembler) {
        logger.info("assembleSubComponent")
        // Created before assembly. Until then attachInputMicLoadingView does nothing.
        inputPanelLensDetailControl = InputPanelLensDetailControl(this)
        assembler.assemble(ComponentCreatorFunction(this))
    }

    fun attachInputMicLoadingView() {
        inputPanelLensDetailControl?.attachInputMicLoadingView()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bindSelectPlusTouchTarget(target: View?) {
        target?.setOnTouchListener(InputPanelTouchListener2(this))
    }

    override fun buildExpandSpmParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        val editorSource = resolveEditorSource()
        // A blank editor source is left out, so the map may be empty.
        if (editorSource.isNotBlank()) {
            params["editor_source"] = editorSource
        }
        return params
    }

    fun buildGraffitiExtInfo(
        originImageUrl: String?,
        regionImageUrl: String?
    ): MapStringString? {
        val entries = ArrayList<EntryStringString>()
        if (!originImageUrl.isNullOrEmpty()) {
            entries.add(EntryStringString().apply {
                // Tag 1 holds the key and tag 2 the value of each entry. Origin comes before
                // region.
                fillTagValue(1, "originImageUrl")
                fillTagValue(2, originImageUrl)
            })
        }
        if (!regionImageUrl.isNullOrEmpty()) {
            entries.add(EntryStringString().apply {
                fillTagValue(1, "regionImageUrl")
                fillTagValue(2, regionImageUrl)
            })
        }
        // When both URLs are null or empty, null is returned and the attachment keeps its default
        // extInfo.
        if (entries.isEmpty()) {
            return null
        }
        return MapStringString().apply {
            fillTagValue(1, entries)
        }
    }

    fun buildUploadAttachment(image: ImageUploadPanelView.UploadedImage): AttachmentVOPB {
        return AttachmentVOPB().apply {
            type = "image"
            fileId = image.cloudId
            fileUrl = image.publicUrl
            // An empty camera action leaves action at its default instead of overwriting it.
            if (image.cameraAction.isNotEmpty()) {
                action = image.cameraAction
            }
            buildGraffitiExtInfo(
                originImageUrl = image.originImageUrl,
                regionImageUrl = image.regionImageUrl
            )?.let {
                extInfo = it
            }
        }
    }

    // Ignores clicks arriving within 500 ms of the last take-picture click.
    fun canClick(): Boolean {
        // uptimeMillis is unaffected by wall-clock changes, so adjusting the device time cannot
        // reopen or block clicks.
        val uptimeMillis = SystemClock.uptimeMillis()
        return uptimeMillis - clickTakePicTime >= 500L
    }

    fun canPlayInputPlusStarLottie(): Boolean {
        // Checked first and without logging, so repeated calls after the cold-start play stay
        // quiet.
        if (inputPlusStarLottiePlayedForColdStart) {
            return false
        }
        if (!isCameraShortcutEnabled()) {
            logger.info("inputPlusStar play skipped: camera shortcut disabled")
            return false
        }
        if (!inputPlusStarWindowFocused) {
            logger.info("inputPlusStar play skipped: window not focused")
            return false
        }
        // Cached views may still be null, so they are looked up again. A missing view counts as
        // not visible.
        val playButton: View? = flSelectPlus ?: getView()?.findViewById<View>(R.id.fl_select_plus)
        val tappableButton: Button? = btnSelectPlus ?: getView()?.findViewById<Button>(R.id.bt_select_plus)
        val plusVisible = playButton?.visibility == View.VISIBLE &&
                tappableButton?.visibility == View.VISIBLE
        if (!plusVisible) {
            logger.info(
                "inputPlusStar play skipped: plus invisible layout=${playButton?.visibility} button=${tappableButton?.visibility}"
            )
            return false
        }
        if (inputPlusStarLottieBuilder?.getLottiePlayer() == null) {
            logger.info("inputPlusStar play skipped: player not ready")
            return false
        }
        return true
    }

    fun canRestoreUploadRecommend(): Boolean {
        if (!isImageThumbEnabled() || isAigcCreateMode()) {
            return false
        }
        return isUploadRecommendRestorable()
    }

    // Records the geometry of the plus layout and each of its ancestors up to the root view.
    fun captureInputCapsuleMotionSignature(): String {
        val rootView = getView()
        return buildString {
            var chainView: View? = flSelectPlus
            while (chainView != null) {
                // The identity hash lets a replaced view with identical geometry still produce a
                // different signature.
                append(System.identityHashCode(chainView))
                append(':')
                append(chainView.left)
                append(',')
                append(chainView.top)
                append(',')
                append(chainView.right)
                append(',')
                append(chainView.bottom)
                append(',')
                append(chainView.translationX)
                append(',')
                append(chainView.translationY)
                append(',')
                append(chainView.scaleX)
                append(',')
                append(chainView.scaleY)
                append(',')
                append(chainView.alpha)
                append(',')
                append(chainView.rotation)
                append(';')
                // The root view is appended before the loop stops, so the signature always ends
                // with the root's entry. Without this check the walk would continue into the
                // root's parents.
                if (chainView == rootView) {
                    break
                }
                // The walk also ends when a parent is not a View, such as the top of a window's
                // view hierarchy. If flSelectPlus is null, the result is an empty string.
                chainView = chainView.parent as? View
            }
        }
    }

    fun changeFrameASRListening(drawableId: Int) {
        ivFrameVoiceStart?.setImageResource(drawableId)
    }
}
