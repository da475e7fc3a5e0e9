package com.pelrilia.leopard.chat.input

import android.Manifest
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.alipay.mobile.common.transport.utils.NetworkUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.OnWindowFocusChangedListener
import com.pelrilia.leopard.api.model.CancelType
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.callback2.ComponentSecondClickListener
import com.pelrilia.leopard.callback2.InputPanelClickForwarder3
import com.pelrilia.leopard.chat.extension.ViewEvent
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.getResourceString
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.input.guide.GuideLevel2Controller
import com.pelrilia.leopard.chat.input.nostream.NoStreamSpeechControl
import com.pelrilia.leopard.chat.input.spm.SpmUtils
import com.pelrilia.leopard.chat.input.widget.ImageUploadPanelView
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.model.KeyboardItem
import com.pelrilia.leopard.chat.widget.LensLoadingMarsView
import com.pelrilia.leopard.chat.widget.MicLoadingMarsView
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.infra.compat.lifecycle.ProcessLifeCycleOwner
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.api.permission.LeopardPermissionHelper
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.speech.asr.ASRManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.PhotoSelectHelper
import com.pelrilia.leopard.utils.ToastUtils
import com.pelrilia.leopard.view.CustomEditText

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class InputPanelComponent : UIComponent(), InputPanelControl, SubComponentAssembler,
    OnConfigurationChangedExtension,
    PhotoSelectHelper.PhotoSelectCallback, EventSubscriber, OnWindowFocusChangedListener {
  private val logger: Logger = LoggingService.getLogger(Companion.TAG)
  private var etInputBar: CustomEditText? = null
  private var inputPanelStatusViewModel: InputPanelStatusViewModel? = null
  internal var inputPanelViewControl: InputPanelControlImpl? = null
  private var btnVoiceDelete: Button? = null
  private var btnSelectPlus: Button? = null//照片选择按钮
  private var flSelectPlus: View? = null
  private var flCameraIcon: View? = null
  private var ivCameraIcon: ImageView? = null
  private var noStreamSpeechControl: NoStreamSpeechControl? = null
  private var marsMicPlayer: MicLoadingMarsView? = null
  private var marsVoiceLoadingPlayer: LensLoadingMarsView? = null
  private var ivVoiceContainer: RelativeLayout? = null

  fun handleBtnVoiceClickFunction() {
    logger.info("asr_点击语音按钮 ")
    val activity = componentContext.context as? Activity
    if (activity != null) {
      logger.info("asr_click 麦克风 当前状态：${inputPanelViewControl?.getCurrentSpeechState()}")
      try {
        // If the network check throws, the error is only logged and the click goes on to the
        // permission request as if the network were up.
        if (!NetworkUtils.isNetworkAvailable(app())) {
          logger.info("asr_click 麦克风 当前网络不可用")
          // With no network, a toast is shown and the no-stream long-press voice flow starts
          // instead of streaming recognition. The return keeps the permission request from
          // running.
          ToastUtils.showBottomToast(activity, getResourceString(R.string.asr_toast_init_error), getInputPanelAllView());
          noStreamSpeechControl?.startLongPressVoice()
          return
        }
      } catch (e: Exception) {
        logger.error("asr_click 麦克风 当前网络不可用 $e")
      }
      // 点击语音
      val sceneCode = componentContext.scene.getName()
      SpmUtils.spmAppWallClick(R.id.input_voice_default, sceneCode)
      val permissionHelper = LeopardPermissionHelper
      // The granted callback first cancels any recognition still running, then sets the cancel
      // type to VOICE before UserStartASR, so a later cancel is attributed to voice.
      permissionHelper.checkSinglePermission(activity, Runnable {
        ASRManager.userCancelRecognizeWithoutStatus()
        // 权限已获取
        val inputPanelStatusViewModel = this@InputPanelComponent.inputPanelStatusViewModel
        if (inputPanelStatusViewModel != null) {
          ViewEvent.setViewType(CancelType.VOICE)
          inputPanelStatusViewModel.handleEvent(MainChatEvent.UserStartASR)
        }
      }, Runnable {
        // 权限被拒绝，显示提示
        ToastUtils.showShortToast(getResourceString(R.string.leopard_permission_audio_rationale))
      }, Manifest.permission.RECORD_AUDIO, Companion.REQUEST_CODE_RECORD_AUDIO_VOICE)

    }
  }


  fun handleEtClickFunction() {
    showKeyboard(true)
    refreshSelectPlusVisibilityForInputState()
    val currentState = inputPanelStatusViewModel?.getCurrentState()
    logger.info("语音状态 currentState $currentState")
    // Tapping the text field while a voice state is running interrupts recognition and tags the
    // cancel as keyboard-initiated.
    if (currentState != null && inputPanelStatusViewModel?.getVoiceRunningStates()?.contains(currentState) == true) {
      //关闭语音面板
      ViewEvent.setViewType(CancelType.KYEBOARD)
      inputPanelStatusViewModel?.handleEvent(MainChatEvent.UserInterruptASR)
    }
    val messenger = componentContext.findService(Messenger::class)
    messenger?.preSendMessage()
    val control = componentContext.findService(ChatBackgroundControl::class)
    // The background is shown only when the background service exists and reports it is not
    // showing. If no service is found, nothing is shown.
    if (control?.isBgShowing() == false) {
      showInputPanelBackground(true)
    }
    componentContext.postEvent(
      InputFocus()
    )
    // The config defaults to true, so the caret moves to the end only when the config explicitly
    // turns this off.
    val disableClickScroll =
      ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean(
        "lp_input_disable_click_scroll_to_end", true
      )
    if (!disableClickScroll) {
      etInputBar?.setSelection(etInputBar?.text?.length ?: 0)
    }
    etInputBar?.requestFocus()
  }

  fun handleRecommendItemAction(
    item: KeyboardItem,
    uploadedImages: List<ImageUploadPanelView.UploadedImage>
  ) {
    // Unknown action types are ignored.
    when (item.getItemActionType()) {
      "SEND_QUERY" -> {
        hideRecommendOptions()
        sendRecommendMessage(item, uploadedImages)
      }

      "OPEN_GRAFFITI" -> {
        // Graffiti opens directly only for exactly one image. Zero or several images go to the
        // creative route with type "image".
        if (uploadedImages.size == 1) {
          openGraffitiForUploadedImage(uploadedImages[0])
        } else {
          routeToCreative("image", uploadedImages)
        }
      }

      "ROUTE_CREATIVE" -> {
        routeToCreative(item.getConfigType(), uploadedImages)
      }
    }
  }

  fun handleSelectPlusClick() {
    // The guards run in this order: animation block, visibility, tap acquisition, then login. Each
    // one returns silently except the visibility check, which logs.
    if (isInputPlusStarClickBlockedByLottie()) {
      return
    }
    val plusVisible = flSelectPlus?.visibility == View.VISIBLE
      && btnSelectPlus?.visibility == View.VISIBLE
    if (!plusVisible) {
      logger.info("click select plus ignored because plus view is not visible")
      return
    }
    if (!tryAcquireHomeCreatePanelTap()) {
      return
    }
    // A true result means a login was required, so the click stops here.
    if (AccountManagerService.checkAndLogin("home_create_plus", null)) {
      logger.info("click btnSelectPlus in guest mode, need login")
      return
    }
    ASRManager.userCancelRecognizeWithoutStatus()
    var spmUrl = PerfMonitorConst.getSPM_CODE_SELECT_IMAGE_UPLOAD_PLUS()
    val spmParams = hashMapOf<String, String?>("scene" to getTrackingScene())
    spmParams.putAll(buildExpandSpmParams())
    LPSpmUtil.click(spmUrl, spmParams)
    SpmUtils.spmAppWallClick(
      R.id.bt_select_plus,
      componentContext.scene.getName()
    )
    if (isImageThumbEnabled()) {
      onPlusClickInThumbMode()
    } else {
      showHomeCreateEntryPanel()
    }
    // Voice typing is stopped after the panel is opened, so switching to the plus panel ends
    // recognition.
    if (inputPanelStatusViewModel?.getCurrentState() == InputPanelState.VOICE_TYPING) {
      inputPanelStatusViewModel?.handleEvent(MainChatEvent.UserStopASR)
    }
  }

  fun handleSelectPlusTouchFromOverlay(
    sourceView: View,
    localX: Float,
    localY: Float
  ): Boolean {
    // Returns false when the target is missing, hidden or not under the touch, so the caller can
    // handle the event itself.
    val target = flSelectPlus ?: getView()?.findViewById<View>(R.id.fl_select_plus) ?: return false
    val plusVisible = target.visibility == View.VISIBLE && btnSelectPlus?.visibility == View.VISIBLE
    if (!plusVisible) {
      return false
    }
    val insideTarget = isOverlayTouchInTarget(sourceView, localX, localY, target, "select plus")
    if (insideTarget) {
      handleSelectPlusClick()
    }
    return insideTarget
  }

  fun hasUnfinishedUpload(): Boolean {
    // False when the upload panel is unavailable.
    return ensureImageUploadPanel()?.hasUnfinishedUpload() ?: false
  }

  fun hasVisibleAskPanel(): Boolean {//判断当前输入区域是否有可见的问询面板
    val table = getAskPanel(false)
    val picture = getPictureAskPanel(false)
    val change = getChangePanel(false)
    return (table?.visibility == View.VISIBLE) || (picture?.visibility == View.VISIBLE) || (change?.visibility == View.VISIBLE)
  }

  fun hideImageUploadPanel() {
    getImageUploadPanelContainer(false)?.visibility = View.GONE
    // The ask container is shared with the ask panels, so it is hidden only when none of them is
    // visible.
    if (!hasVisibleAskPanel()) {
      getView()?.findViewById<FrameLayout>(R.id.fl_biz_layout_input_panel_ask)?.visibility =
        View.GONE
    }
  }

  fun hideRecommendOptions() {
    componentContext.findService(GuideLevel2Controller::class)?.hideUploadRecommend()
  }

  fun hideSelectPlusForAigcThumb() {
    if (!isImageThumbEnabled()) {
      return
    }
    val currentScene = componentContext.getScene()
    val isAigcScene = currentScene.getName() == ComponentScene.SCENE_AIGC_CREATIVE.getScene()
    // Only the button is hidden here. Its container keeps its current visibility.
    if (isAigcScene) {
      (btnSelectPlus ?: getView()?.findViewById<Button>(R.id.bt_select_plus))?.visibility =
        View.GONE
    }
  }

  fun hideSelectPlusForGenerating() {
    hideSelectPlusForInputState()
  }

  fun hideSelectPlusForInputState() {
    // The animation is stopped before hiding, so it does not keep running on a gone view. The
    // calls that follow re-lay out the bar in order: camera shortcut, input start anchor, then
    // send area.
    stopInputPlusStarLottie()
    btnSelectPlus?.visibility = View.GONE
    val plus = flSelectPlus ?: getView()?.findViewById<View>(R.id.fl_select_plus)
    // The plus container stays visible while the voice delete button is showing
    plus?.visibility = if (btnVoiceDelete?.visibility == View.VISIBLE) View.VISIBLE else View.GONE
    updateCameraShortcutOnlyVisibility()
    refreshInputBarStartAnchor()
    syncSendAreaForShortcutLayout()
  }

  /**
   * A ViewStub can be inflated only once, so callers should keep the returned view instead of
   * inflating again.
   */
  fun inflateStub(stubId: Int): View? =
    getView()?.findViewById<ViewStub>(stubId)?.inflate()//使用组件的视图和视图ID获取视图

  fun initAsrMicLoadingMarsView() {
    logger.info("initAsrMicLoadingMarsView")
    val context = componentContext.context
    if (context != null) {
      marsMicPlayer = MicLoadingMarsView(context)
      marsMicPlayer?.visibility = View.GONE
    }
    // This is a 36dp square centred in the voice container. The view starts GONE until loading is
    // shown.
    val layoutParams = FrameLayout.LayoutParams(
      dp2px(36),
      dp2px(36)
    ).apply {
      gravity = Gravity.CENTER
    }
    ivVoiceContainer?.addView(marsMicPlayer, layoutParams)
  }

  fun initAsrVoiceLoadingMarsView() {
    logger.info("initAsrVoiceLoadingMarsView")
    val context = componentContext.context
    if (context != null) {
      marsVoiceLoadingPlayer = LensLoadingMarsView(context)
    }

    // This is a 37dp square centred in the voice container, added without changing its visibility.
    val layoutParams = FrameLayout.LayoutParams(
      dp2px(37),
      dp2px(37)
    ).apply {
      gravity = Gravity.CENTER
    }
    ivVoiceContainer?.addView(marsVoiceLoadingPlayer, layoutParams)
  }

  fun initCameraIcon(view: View) {
    flCameraIcon = view.findViewById(R.id.fl_camera_icon)
    ivCameraIcon = view.findViewById(R.id.iv_camera_icon)
    updateCameraIconVisibility()
    // The container and the icon use different click listeners, both debounced.
    flCameraIcon?.let { it.setOnClickListenerWithDebounce(InputPanelClickForwarder3(this)) }
    ivCameraIcon?.let { it.setOnClickListenerWithDebounce(ComponentSecondClickListener(this)) }
    // The exposure event is sent only when the camera shortcut is enabled.
    if (isCameraShortcutEnabled()) {
      LPSpmUtil.expose(
        PerfMonitorConst.getSPM_CODE_CAMERA_ICON_SHOW(),
        buildExpandSpmParams()
      )
    }
  }

  fun initInputPanelBackground() {
    // Every call registers another observer with the process lifecycle owner.
    ProcessLifeCycleOwner.get().addObserver(InputPanelBackgroundObserver(this))
  }

  companion object {
    private const val TAG = "InputPanelComponent"


    private const val REQUEST_CODE_RECORD_AUDIO_VOICE = 105

  }
}
