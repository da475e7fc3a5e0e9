package com.pelrilia.leopard.chat.input

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.OnWindowFocusChangedListener
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.callback2.ComponentSupplier
import com.pelrilia.leopard.callback2.HomeCreateActionFunction
import com.pelrilia.leopard.callback2.InputPanelActionItemFunction
import com.pelrilia.leopard.callback2.InputPanelArrayListFunction
import com.pelrilia.leopard.callback2.InputPanelProvider
import com.pelrilia.leopard.callback2.InputPanelSecondSupplier
import com.pelrilia.leopard.callback2.InputPanelSecondaryFunction
import com.pelrilia.leopard.callback2.InputPanelStringFunction
import com.pelrilia.leopard.callback2.InputPanelSupplier0
import com.pelrilia.leopard.callback2.InputPanelValueSupplier
import com.pelrilia.leopard.callback2.PanelListFunction
import com.pelrilia.leopard.callback2.PanelValueFunction
import com.pelrilia.leopard.chat.input.enum_.InputPanelModel
import com.pelrilia.leopard.chat.input.homecreate.HomeCreateEntryPanelDialog
import com.pelrilia.leopard.chat.input.listener.SendMessageListener
import com.pelrilia.leopard.chat.input.recommend.InputRecommendOptionsManager
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.AnimatorHelper
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.PhotoSelectHelper
import com.pelrilia.leopard.view.CustomEditText

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class InputPanelComponent : UIComponent(), InputPanelControl, SubComponentAssembler,
    OnConfigurationChangedExtension, PhotoSelectHelper.PhotoSelectCallback, EventSubscriber,
    OnWindowFocusChangedListener {
    private lateinit var inputPanelModel: InputPanelModel
    internal lateinit var logger: Logger

    internal var flInputPanelAnimationAllView: FrameLayout? = null
    private var tvInputLengthWarning: TextView? = null
    private var btnSelectPlus: Button? = null
    private var ivAiDesBg: View? = null
    private var etInputBar: CustomEditText? = null
    private var tvTakePic: TextView? = null
    private var pendingSendMessageListener: SendMessageListener? = null
    internal var inputPanelViewControl: InputPanelControlImpl? = null
    internal var homeCreateEntryPanelDialog: HomeCreateEntryPanelDialog? = null
    private var recommendOptionsManager: InputRecommendOptionsManager? = null
    private var graffitiLoadingAnimShown = false
    private var isSupportLongClickVoice = false

    /**
     * 是否展示输入框背景
     */
    override fun showInputPanelBackground(show: Boolean) {
        logger.info("showBackground $show")
        if (show) {
            rlInputPanelView?.setBackgroundColor(ColorToken.COLOR_BG_PRIMARY.color)
            ivAiDesBg?.setBackgroundColor(ColorToken.COLOR_BG_PRIMARY.color)
            gradientBar?.visibility = View.VISIBLE
        } else {
            gradientBar?.visibility = View.INVISIBLE
            // A color of 0 is fully transparent. The gradient bar uses INVISIBLE so it keeps its
            // layout space.
            rlInputPanelView?.setBackgroundColor(0)
            ivAiDesBg?.setBackgroundColor(0)
        }
    }

    /**
     * 显示或隐藏输入框光标
     */
    fun showInputPanelCursor(show: Boolean) {
        logger.info("showInputPanelCursor $show")
        etInputBar?.isCursorVisible = show
    }

    /**
     * 添加消息发送监听器
     */
    fun setSendMessageListener(listener: SendMessageListener) {
        // The listener is kept here as well as forwarded. While inputPanelViewControl is null,
        // this field is the only place that holds it.
        pendingSendMessageListener = listener
        inputPanelViewControl?.setSendMessageListener(listener)
    }

    /**
     * 设置是否支持长按语音
     */
    fun setSupportLongClickVoice(isSupportLongClickVoice: Boolean) {
        this.isSupportLongClickVoice = isSupportLongClickVoice
    }

    /**
     * 设置入口文案的文字颜色
     */
    fun setTanTvLensDetailColor(color: Int) {
        tvVideoMic?.setTextColor(color)
        tvTakePic?.setTextColor(color)
        tvCloseEyes?.setTextColor(color)
    }

    /**
     * 公共工具方法：设置相机图标样式
     */
    fun setupCameraIcon(cameraIcon: View) {
        cameraIcon.visibility = View.VISIBLE
        
        // 设置高z-index，确保相机图标在最上层
        cameraIcon.bringToFront()
        // The 8dp Z values lift the icon above siblings drawn at lower elevation, and bringToFront
        // moves it last in child order.
        cameraIcon.elevation = DisplayUtils.dpToPx(8f).toFloat()
        cameraIcon.translationZ = DisplayUtils.dpToPx(8f).toFloat()
        
        // 确保相机图标可以接收点击事件
        cameraIcon.isClickable = true
        cameraIcon.isFocusable = true
    }

    /**
     * 公共工具方法：相机功能关闭时的输入框约束调整
     */
    fun setupInputBarForCameraDisabled(inputBar: View) {
        // Nothing is changed unless the view sits in a RelativeLayout.
        val layoutParams = inputBar.layoutParams as? RelativeLayout.LayoutParams ?: return
        
        // 输入框左侧紧接普通+号
        removeRelativeRules(layoutParams, RelativeLayout.END_OF, RelativeLayout.RIGHT_OF)
        layoutParams.addRule(RelativeLayout.END_OF, R.id.fl_select_plus)
        
        // 输入框右侧连接发送区域（移除可能存在的START_OF/LEFT_OF规则）
        removeRelativeRules(layoutParams, RelativeLayout.START_OF, RelativeLayout.LEFT_OF)
        layoutParams.addRule(RelativeLayout.START_OF, R.id.send_area)
        
        // Assigning the params back makes the new rules take effect on the next layout.
        inputBar.layoutParams = layoutParams
    }

    /**
     * 公共工具方法：相机功能开启时的输入框约束调整
     */
    fun setupInputBarForCameraEnabled(inputBar: View) {
        val layoutParams = inputBar.layoutParams as? RelativeLayout.LayoutParams ?: return
        
        // 输入框左侧紧接相机图标
        removeRelativeRules(layoutParams, RelativeLayout.END_OF, RelativeLayout.RIGHT_OF)
        layoutParams.addRule(RelativeLayout.END_OF, R.id.fl_camera_icon)
        
        // 输入框右侧连接发送区域（移除可能存在的START_OF/LEFT_OF规则）
        removeRelativeRules(layoutParams, RelativeLayout.START_OF, RelativeLayout.LEFT_OF)
        layoutParams.addRule(RelativeLayout.START_OF, R.id.send_area)
        
        inputBar.layoutParams = layoutParams
    }

    /**
     * 公共工具方法：设置相机模式下+号按钮位置
     */
    fun setupPlusForCameraEnabled(plusLayout: View) {
        val layoutParams = plusLayout.layoutParams as? RelativeLayout.LayoutParams ?: return
        
        // +号按钮锁定在最右侧
        // 清除原有的对齐规则
        removeRelativeRules(layoutParams, RelativeLayout.ALIGN_PARENT_START, RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.END_OF, RelativeLayout.RIGHT_OF)
        // 只设置对齐到父布局末端
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        layoutParams.marginEnd = 0
        
        plusLayout.layoutParams = layoutParams
        
        // 确保+号按钮可点击且层级在上
        plusLayout.bringToFront()
        plusLayout.elevation = DisplayUtils.dpToPx(8f).toFloat()
        plusLayout.translationZ = DisplayUtils.dpToPx(8f).toFloat()
        plusLayout.isClickable = true
        plusLayout.isFocusable = true
        
        // 设置触摸代理
        installSelectPlusTouchDelegate(plusLayout)
    }

    /**
     * 公共工具方法：相机模式下整体位置调整，为+号按钮留出空间
     */
    fun setupSendAreaForCameraEnabled(sendArea: View) {
        val layoutParams = sendArea.layoutParams as? RelativeLayout.LayoutParams ?: return
        // The send area's parent-end alignment is removed so START_OF the plus button can place
        // it. With both rules it would be pinned at both ends.
        removeRelativeRules(layoutParams, RelativeLayout.ALIGN_PARENT_END, RelativeLayout.ALIGN_PARENT_RIGHT)
        layoutParams.addRule(RelativeLayout.START_OF, R.id.fl_select_plus)
        sendArea.layoutParams = layoutParams
    }

    /**
     * 首页创建入口在 AIGC 创作模式或 AIGC 创作/我的创作场景下隐藏
     */
    fun shouldHideHomeCreateActions(): Boolean {
        // Actions are hidden in AIGC_CREATE mode or in either the AIGC creative scene or the
        // my-creation scene. Either condition alone is enough.
        val sceneName = componentContext.scene.name
        val isAigcModel = inputPanelModel == InputPanelModel.AIGC_CREATE
        val isAigcScene = sceneName == ComponentScene.SCENE_AIGC_CREATIVE.scene
                || sceneName == ComponentScene.SCENE_FLASH_APP_MY_CREATION.scene
        return isAigcModel || isAigcScene
    }

    fun shouldHideSelectPlusForInputState(): Boolean {
        val currentInputState = inputPanelStatusViewModel?.currentState
        // The plus button is hidden while a send awaits a reply, during chat preload, in any voice
        // state, or whenever the input bar holds text.
        if (currentInputState == InputPanelState.SENDING_WAIT_RECEIVE || currentInputState == InputPanelState.CHAT_PRE_LOADING) {
            return true
        }
        if (currentInputState == InputPanelState.VOICE_PREPARE
            || currentInputState == InputPanelState.VOICE_TYPING
            || currentInputState == InputPanelState.VOICE_TEXT_TYPING
            || etInputBar?.text?.isNotEmpty() == true) {
            return true
        }
        return false
    }

    fun shouldShowUploadRecommend(imageCount: Int): Boolean {
        val keyboardClosed = KeyboardWatcher.getInstance().keyboardClosed
        // The recommendation shows only with at least one image, an empty input bar, MAIN_CHAT or
        // CREATE_FLASH mode, and a closed keyboard. A null input bar counts as empty.
        return imageCount > 0
            && etInputBar?.text.isNullOrEmpty()
            && (inputPanelModel == InputPanelModel.MAIN_CHAT
                || inputPanelModel == InputPanelModel.CREATE_FLASH)
            && keyboardClosed
    }

    /**
     * 展示涂鸦高阶分析动态推荐气泡（动画只播一次）
     */

    fun showGraffitiAdvancedLoading() {
        // playAnim is true only on the first call for this component. The flag is set before the
        // update, so every later call refreshes the visibility without animating.
        recommendOptionsManager?.startGraffitiAdvancedLoading()
        val playAnim = !graffitiLoadingAnimShown
        graffitiLoadingAnimShown = true
        updateRecommendOptionsVisibility(playAnim)
    }

    /**
     * 显示空输入框首页创建入口面板
     */

    fun showHomeCreateEntryPanel() {
        val activity = componentContext.context as? Activity
        // The panel is shown only on a live Activity. A finishing or destroyed one, or a
        // non-Activity context, skips the call and just logs.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            logger.info("home_create_panel_show_skip reason=invalid_activity")
            return
        }
        val currentPanel = homeCreateEntryPanelDialog
        // This prevents a second panel from stacking on one that is still showing. The reference
        // is replaced only after a new panel is shown.
        if (currentPanel?.isShowingPanel() == true) {
            logger.info("home_create_panel_show_skip reason=already_showing")
            return
        }

        btnSelectPlus?.isSelected = true
        val hideActions = shouldHideHomeCreateActions()
        logger.info("home_create_panel_show trigger=plus scene=${componentContext.scene.name} hideActions=$hideActions")
        // 入口可见时预取 AIGC 指令，hideActions 模式无需预取
        if (!hideActions) {
            preFetchAigcPromptsForHomeCreateActions()
        }
        val dialog = HomeCreateEntryPanelDialog(
            HomeCreateEntryPanelDialog.Config(
                uploadPicSupplier = InputPanelProvider(this),
                takePhotoSupplier = InputPanelSecondSupplier(this),
                callGallerySupplier = PanelValueFunction(this),
                addUploadFileSupplier = PanelListFunction(this),
                createActionCallback = HomeCreateActionFunction(this),
                switchVoiceToText = InputPanelValueSupplier(this),
                hideActions = hideActions,
                source = resolveEditorSource(),
                trackingScene = getTrackingScene()
            )
        )
        // The keyboard is hidden before the panel is shown.
        showKeyboard(false)
        dialog.showPanel(activity)
        homeCreateEntryPanelDialog = dialog
    }

    /**
     * 显示空输入框首页创建入口面板（缩略图实验）
     */

    fun showHomeCreateEntryPanelForThumb() {
        val activity = componentContext.context as? Activity
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            logger.info("ImageThumbExp: panel_show_skip reason=invalid_activity")
            return
        }
        val currentPanel = homeCreateEntryPanelDialog
        if (currentPanel?.isShowingPanel() == true) {
            logger.info("ImageThumbExp: panel_show_skip reason=already_showing")
            return
        }

        btnSelectPlus?.isSelected = true
        val hideActions = shouldHideHomeCreateActions()
        val remaining = getUploadPanelRemainingSlots()
        // Negative remaining slots are clamped to 0. For example, remaining -2 gives maxSelect 0,
        // and remaining 3 gives 3.
        val maxSelect = if (remaining <= 0) 0 else remaining
        logger.info("ImageThumbExp: panel_show maxSelect=$maxSelect remainingSlots=$remaining hideActions=$hideActions")
        // Config is built from positional arguments here, so their order must match the Config
        // constructor. This variant does no AIGC prefetch.
        val dialog = HomeCreateEntryPanelDialog(
            HomeCreateEntryPanelDialog.Config(
                InputPanelSupplier0(this),
                ComponentSupplier(this),
                InputPanelStringFunction(this),
                InputPanelArrayListFunction(this),
                InputPanelActionItemFunction(this),
                InputPanelSecondaryFunction(this),
                hideActions,
                maxSelect,
                emptyList(),
                resolveEditorSource(),
                getTrackingScene()
            )
        )

        showKeyboard(false)
        dialog.showPanel(activity)
        homeCreateEntryPanelDialog = dialog
    }

    /**
     * 按需展示图片上传面板
     */
    override fun showImageUploadPanelIfNeeded() {
        // The panel is not shown when the thumbnail feature is off, in AIGC create mode, or when
        // no panel can be obtained.
        if (!isImageThumbEnabled()) return
        if (isAigcCreateMode()) return
        val panel = ensureImageUploadPanel() ?: return
        val count = panel.getImageCount()
        logger.info("ImageThumbExp: showImageUploadPanelIfNeeded count=$count")
        updateImageUploadPanelVisibility(count)
    }

    /**
     * Repeated show requests are dropped while the warning is already visible, so its entry
     * animation does not replay. Hide requests always go through, and the text is replaced even
     * when hiding.
     */
    fun showInputImageWarning(show: Boolean, text: String) {
        logger.info("showInputImageWarning $show $text")
        if (show && hasShowWaring) {
            logger.info("Warning already shown, skipping.")
            return
        }
        setInputWarning(text)
        tvInputLengthWarning?.visibility = if (show) View.VISIBLE else View.GONE
        AnimatorHelper.showInputLengthWarningAnimation(show, tvInputLengthWarning)
        hasShowWaring = show
    }

    private var hasShowWaring = false
    private var rlInputPanelView: RelativeLayout? = null

    /**
     * The view is made VISIBLE before the fade so a fade-in from alpha 0 can be seen. The final
     * visibility is set only when the animation ends.
     */
    fun showInputPanelAlphaAnimation(show: Boolean) {
        flInputPanelAnimationAllView?.visibility = View.VISIBLE
        var startAlpha = 1.0f
        var endAlpha = 0.0f
        if (show) {
            startAlpha = 0.0f
            endAlpha = 1.0f
        }
        val animator = ObjectAnimator.ofFloat(flInputPanelAnimationAllView, "alpha", startAlpha, endAlpha)
        animator.duration = 100
        animator.interpolator = LinearInterpolator()
        animator.start()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // After a fade to 0 the view becomes GONE, so it no longer takes layout space. A
            // cancelled animation leaves visibility as it was.
            override fun onAnimationEnd(animation: Animator) {
                if (endAlpha == 0.0f) {
                    flInputPanelAnimationAllView?.visibility = View.GONE
                } else {
                    flInputPanelAnimationAllView?.visibility = View.VISIBLE
                }
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    private var tvCloseEyes: TextView? = null

    private var tvVideoMic: TextView? = null


    private var gradientBar: View? = null

    private var inputPanelStatusViewModel: InputPanelStatusViewModel? = null

}
