package com.pelrilia.leopard.chat.input

import android.app.Activity
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.OnWindowFocusChangedListener
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.element.TitleBarClick
import com.pelrilia.leopard.chat.element.TitleController
import com.pelrilia.leopard.chat.input.animation.base.BaseInputPanelAnimationController
import com.pelrilia.leopard.chat.input.animation.bezier.NSphereAnimationController
import com.pelrilia.leopard.chat.input.color.InputPanelColorControl
import com.pelrilia.leopard.chat.input.enum_.InputPanelModel
import com.pelrilia.leopard.chat.input.homecreate.HomeCreateEntryPanelDialog
import com.pelrilia.leopard.chat.input.mars.nostream.NoStreamVoiceMarsView
import com.pelrilia.leopard.chat.input.nostream.NoStreamSpeechControl
import com.pelrilia.leopard.chat.input.recommend.InputRecommendOptionsManager
import com.pelrilia.leopard.chat.input.widget.ImageUploadPanelView
import com.pelrilia.leopard.chat.list.ListComponentImageNumChange
import com.pelrilia.leopard.chat.model.KeyboardItem
import com.pelrilia.leopard.chat.oscillator.AudioContext2Manager
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.component.framwork.ComponentEvent
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.PhotoSelectHelper
import com.pelrilia.leopard.utils.SpUserUtil
import com.pelrilia.leopard.view.CustomEditText
import java.util.ArrayList
import java.util.HashMap

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api",
    Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
/**
 * Input panel of the chat screen: text entry, camera entry, long-press voice, image upload with
 * recommendations, and the home create panel.
 */
class InputPanelComponent : UIComponent(), InputPanelControl, SubComponentAssembler
    , OnConfigurationChangedExtension, PhotoSelectHelper.PhotoSelectCallback
    , EventSubscriber, OnWindowFocusChangedListener {
    internal lateinit var logger: Logger
    private var rlInputArea: RelativeLayout? = null
    private var llInputPanelAllView: LinearLayout? = null
    private var inputViewArea: RelativeLayout? = null
    private var etInputBar: CustomEditText? = null
    private var btnSelectPlus: Button? = null
    private var ivVideoTan: ImageView? = null
    private var ivVideoPadding: ImageView? = null
    internal var flAllVideoView: FrameLayout? = null
    private var voiceMarsAllView: FrameLayout? = null
    private var noStreamVoiceMarsView: NoStreamVoiceMarsView? = null
    private var noStreamSpeechControl: NoStreamSpeechControl? = null
    private var recommendOptionsManager: InputRecommendOptionsManager? = null
    private var inputPanelAnnotationControl: BaseInputPanelAnimationController? = null
    private var flSelectPlus: View? = null
    private var imageUploadPanel: ImageUploadPanelView? = null
    private var inputView: View? = null
    private var inputPanelColorControl: InputPanelColorControl? = null
    // Kept so a clicked recommendation can be reported with its position in the list.
    private var lastRecommendItems: List<KeyboardItem> = emptyList()

    private var inputPlusStarLottieBuilder: BeeLottiePlayerBuilder? = null
    private val inputPlusStarLottieAnimatorListener = InputPlusStarLottieAnimatorListener()
    private var inputPlusStarWindowFocused = false
    private var hasStop = false
    private var enterCamera = false

    private var isSupportLongClickVoice: Boolean = false
    private var activeLensOpenSphereMode: NSphereAnimationController.Mode = NSphereAnimationController.Mode.OPEN_EYES
    private lateinit var openEyeText: String
    internal var skipNextInputPanelBg: Boolean = false
    private var isAnimation = false

    // Home create entry
    internal var homeCreateEntryPanelDialog: HomeCreateEntryPanelDialog? = null

    internal var isWaitingHomeCreateAlbumResult: Boolean = false
    internal var flInputPanelAnimationAllView: FrameLayout? = null
    internal var inputPanelViewControl: InputPanelControlImpl? = null
    // Enters camera mode: long-press voice is stopped, the current text is saved, and the video
    // button and input bar are disabled until the panel is shown again.
    fun onIvVideoClicked() {
        logger.info("onIvVideoClicked enterCamera: true")
        // Cleared again when the panel is shown without animation.
        enterCamera = true
        // 互斥：点击相机进入拍照时，停止长按语音并置为不在进行状态
        noStreamSpeechControl?.stopLongPressVoice()

        // Saved here and written back to the input bar when the panel returns without animation.
        openEyeText = inputText
        isAnimation = true
        flAllVideoView?.isClickable = false
        etInputBar?.isEnabled = false
        invokeOnIvVideoClicked("onIvVideoClicked")
    }
    fun onInputPlusStarLottieReady() {
        logger.info("inputPlusStar lottie ready")
        inputPlusStarLottieBuilder?.lottiePlayer?.apply {
            // Removing before adding keeps exactly one registration of this listener if the lottie
            // becomes ready more than once.
            removeAnimatorListener(inputPlusStarLottieAnimatorListener)
            addAnimatorListener(inputPlusStarLottieAnimatorListener)
        }
        playInputPlusStarLottieIfNeeded()
    }
    override fun onPause() {
        super.onPause()
        if (AccountManagerService.isGuestMode) {
            val guestInputText = inputText
            // An empty text is not written, so a previously saved guest text stays in place.
            if (guestInputText.isNotEmpty()) {
                SpUserUtil.putGuestString("guest_input_text", guestInputText)
            }
        }
        // While the album opened from the home create panel is on screen, this component is paused
        // too; dismissing here would close the panel the album result returns to.
        if (isWaitingHomeCreateAlbumResult && homeCreateEntryPanelDialog?.isShowingPanel() == true) {
            logger.info("home_create_panel_keep reason=album_on_pause")
        } else {
            dismissHomeCreateEntryPanel("onPause")
        }
        inputPanelViewControl?.resetKeyboardWatcher()
    }
    override fun onPhotoSelectSuccess(paths: ArrayList<String>, map: HashMap<String, String>) {
        logger.info("onPhotoSelectSuccess: ${paths.size} images")
        
        // 添加预览图片到上传面板
        if (isImageUploadPanelVisible) {
            addImagesToUploadPanel(paths)
        }
    }

    fun onPlusClickInThumbMode() {
        val currentCount = imageUploadPanel?.imageCount ?: 0
        logger.info("ImageThumbExp: plus_click currentCount=$currentCount")
        showHomeCreateEntryPanelForThumb()
    }

    override fun onPostEvent(event: ComponentEvent) {
        if (event is ListComponentImageNumChange) {
            val max = ConfigHelper.getSelectImageMaxLength()
            logger.info("onPostEvent numberchange ${event.number}" +" "+ max)
            // The plus button is shown disabled once the count reaches the limit, so with a
            // maximum of 9, nine images disable it.
            if (event.number >= max) {
                btnSelectPlus?.let {
                    // The non-null assertion throws if the component context has no context.
                    it.backgroundTintList = ContextCompat.getColorStateList(componentContext.context!!, R.color.color_icon_disable)
                }

            } else {
                btnSelectPlus?.backgroundTintList = inputActionIconTintList
            }
        } else if (event is TitleBarClick) {
            // A title bar click stops long-press voice, unless recognition is already waiting for
            // its final result.
            val control = noStreamSpeechControl ?: return
            if (control.isWaitingForFinalResult()) return
            noStreamSpeechControl?.interruptLongPressFromExternal()
        }
    }

    fun onRecommendItemClick(item: KeyboardItem) {
        logger.info("ImageThumbExp: recommend_click query=${item.query} type=${item.itemActionType} creationType=${item.creationType}")
        // indexOf gives -1 for an item not in the last list; it is clamped so the code ends in
        // "_0" instead of "_-1". The third item in the list gives "_2".
        val index = lastRecommendItems.indexOf(item).coerceAtLeast(0)
        val code = PerfMonitorConst.SPM_CODE_UPLOAD_RECOMMEND_OPTION + "_" + index
        LPSpmUtil.click(code, hashMapOf(
            "option_name" to item.displayQuery,
            "rcmd_group_id" to (recommendOptionsManager?.rcmdGroupId ?: "")
        ))
        val total = imageUploadPanel?.imageCount ?: 0
        val uploadedImages = imageUploadPanel?.uploadedImages ?: emptyList()
        // The action runs only when every image in the panel has uploaded: 3 images with 2
        // uploaded is skipped, and an empty panel is always skipped.
        if (uploadedImages.size == total && uploadedImages.isNotEmpty()) {
            handleRecommendItemAction(item, uploadedImages)
        } else {
            logger.info("ImageThumbExp: recommend_click_skip reason=images_not_ready total=$total success=${uploadedImages.size}")
        }
    }

    override fun onRemoveInputPanelTopView() {
        view?.findViewById<RelativeLayout>(R.id.rl_input_panel_top_view)?.removeAllViews()
    }

    override fun onResume() {
        super.onResume()
        // The keyboard-dismiss state is restored once per stop; clearing the flag keeps later
        // resumes from repeating it.
        if (hasStop) {
            inputPanelViewControl?.InputPanelChangeStateWhenKeyboardDismiss()
            syncInputInactiveState()
            hasStop = false
        }

        restoreUploadRecommendOnResume()

        // 检查当前窗口是否有焦点，以尝试重新触发动画
        if (view?.hasWindowFocus() == true) {
            inputPlusStarWindowFocused = true
            // Posted so the check runs from the view's message queue after the current resume
            // work, not inside it.
            flSelectPlus?.post(Runnable {
                playInputPlusStarLottieIfNeeded()
            })
        }
    }
    override fun onSelectCancel(map: HashMap<String, String>) {
        // A failure while cancelling is logged and not rethrown.
        try {
            selectImageCancel()
        } catch (e: Exception) {
            logger.error("onSelectCancel error $e")
        }
    }
    // Restores every input panel view to full visibility, alpha and scale after leaving camera
    // mode, and puts the lens state back to closed.
    override fun onShowInputPanelWithoutAnimation() {
        forceHideTranslateHostOnNoAnimationExit()
        if (isSupportLongClickVoice) {
            // 仅当支持长按语音时，拍照退出后重启长按语音
            noStreamSpeechControl?.startLongPressVoice()
        }
        enterCamera = false
        etInputBar?.isEnabled = true
        showInputPanelAlphaAnimation(true)
        inputPanelColorControl?.setLensOpen(false, false)
        inputPanelColorControl?.setInputPanelFrColorToken()
        // One-shot flag: it suppresses the background for a single show and is then reset.
        if (skipNextInputPanelBg) {
            skipNextInputPanelBg = false
            showInputPanelBackground(false)
        } else {
            showInputPanelBackground(true)
        }
        flInputPanelAnimationAllView?.visibility = View.VISIBLE
        flInputPanelAnimationAllView?.alpha = 1f
        llInputPanelAllView?.visibility = View.VISIBLE
        llInputPanelAllView?.alpha = 1f
        etInputBar?.setSingleLine(false)
        inputText = openEyeText
        rlInputArea?.visibility = View.VISIBLE
        rlInputArea?.alpha = 1f
        inputViewArea?.visibility = View.VISIBLE
        inputViewArea?.alpha = 1f
        inputViewArea?.scaleX = 1f
        inputViewArea?.scaleY = 1f
        view?.findViewById<View>(R.id.fl_input_frame)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.fl_input_frame)?.alpha = 1f
        ivVideoPadding?.visibility = View.VISIBLE
        ivVideoPadding?.alpha = 1f
        ivVideoTan?.isClickable = false

        ensureInputPanelTanView()
        val rlMic = view?.findViewById<RelativeLayout>(R.id.rl_mic)
        val rlTakePicture = view?.findViewById<RelativeLayout>(R.id.rl_take_picture)
        if (rlTakePicture != null) {
            inputPanelAnnotationControl?.setBackgroundColor(rlTakePicture, ColorToken.COLOR_WHITE5.getColor())
        }
        if (rlMic != null) {
            inputPanelAnnotationControl?.setBackgroundColor(rlMic, ColorToken.COLOR_WHITE5.getColor())
        }
        val tanView = view?.findViewById<LinearLayout>(R.id.ll_input_panel_all_view_tan)
        tanView?.visibility = View.INVISIBLE
        inputPanelAnnotationControl?.setTanViewRightMargin(DisplayUtils.dpToPx(0f))
        // Throws if inputView has not been set.
        inputPanelAnnotationControl?.setViewRightMargin(inputView!!, DisplayUtils.dpToPx(0f))
        val scrollIndicator = componentContext.findService(ScrollIndicator::class) as ScrollIndicator?
        scrollIndicator?.lensOpen(false)

        val titleController = componentContext.findService(TitleController::class) as TitleController?
        titleController?.showAppWallEntryIcon()

        AudioContext2Manager.setOpenEyesStatus(false)
        activeLensOpenSphereMode = NSphereAnimationController.Mode.OPEN_EYES

    }

    override fun onStart() {
        super.onStart()
        // Created at most once, and only after the voice view exists; the landscape state is read
        // at creation and not updated here.
        if (noStreamSpeechControl == null && voiceMarsAllView != null) {
            val isHorizontalScreen: Boolean = DisplayUtils.checkScreenLandscapeState(componentContext.context as? Activity)
            noStreamSpeechControl = NoStreamSpeechControl(
                noStreamVoiceMarsView,
                voiceMarsAllView,
                this,
                isHorizontalScreen
            )
            noStreamSpeechControl!!.setInputPanelModel(InputPanelModel.MAIN_CHAT)
        }
    }
}
