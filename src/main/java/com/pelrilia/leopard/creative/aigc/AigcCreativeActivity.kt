/*
 * Runs a full-screen AIGC creation page for image, video or music prompts; the mode comes from the
 * "aigcCreativeMode" intent extra and falls back to "image". onCreate sets up the system bars,
 * parses the mode and fills creativeSettings with configured defaults. It then assembles the
 * title, guide, input panel, list, prompt-recommend and callback components into rootContainer,
 * and configures the input panel later in a posted runnable. Keyboard and window-inset listeners
 * move the input panel through translationY rather than resizing the layout. The settings dialog,
 * attachment-count syncing and the outgoing message all read or write one shared
 * AigcCreativeSettings object. Sending builds a message from text, uploaded images and creative
 * options, passes it to the main chat's Messenger and returns to MainActivity.
 */
package com.pelrilia.leopard.creative.aigc

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pelrilia.leopard.MainActivity
import com.pelrilia.leopard.api.model.CancelType
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.MessageFactory
import com.pelrilia.leopard.chat.conversation.message.Content
import com.pelrilia.leopard.chat.conversation.message.ContentType
import com.pelrilia.leopard.chat.conversation.message.CreationType
import com.pelrilia.leopard.chat.conversation.message.ImageContent
import com.pelrilia.leopard.chat.conversation.message.ImageSendType
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.message.TextContent
import com.pelrilia.leopard.chat.conversation.rpc.pb.base.model.AttachmentVOPB
import com.pelrilia.leopard.chat.extension.ViewEvent
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.input.InputPanelComponent
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.InputPanelState
import com.pelrilia.leopard.chat.input.KeyboardWatcher
import com.pelrilia.leopard.chat.input.KeyboardWatcherController
import com.pelrilia.leopard.chat.input.MainChatEvent
import com.pelrilia.leopard.chat.input.listener.SendMessageListener
import com.pelrilia.leopard.chat.input.mars.nostream.NoStreamVoiceMarsView
import com.pelrilia.leopard.chat.input.utils.InputPanelKeyboardUtils
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.component.framwork.Component
import com.pelrilia.leopard.creative.aigc.model.AigcCreativeOptionMode
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.list.MultiImageComponent
import com.pelrilia.leopard.chat.util.PageSource
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.component.framwork.BaseComponent
import com.pelrilia.leopard.creative.aigc.component.AigcGuideComponent
import com.pelrilia.leopard.creative.aigc.component.AigcImageUploadStateListener
import com.pelrilia.leopard.creative.aigc.component.AigcListEmptyCallback
import com.pelrilia.leopard.creative.aigc.component.AigcPromptRecommendComponent
import com.pelrilia.leopard.creative.aigc.component.AigcSettingsProvider
import com.pelrilia.leopard.creative.aigc.component.AigcTitleBarComponent
import com.pelrilia.leopard.creative.aigc.config.AigcSettingsConfigHelper
import com.pelrilia.leopard.creative.aigc.dialog.AigcSettingsDialog
import com.pelrilia.leopard.creative.aigc.model.AigcCreativeMode
import com.pelrilia.leopard.creative.aigc.model.AigcCreativeSettings
import com.pelrilia.leopard.creative.aigc.model.AigcPromptRecommendItem
import com.pelrilia.leopard.creative.aigc.model.PromptActionType
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ThemeUtils
import com.pelrilia.leopard.utils.TransparentNaviBarHelper
import kotlin.reflect.KClass
import java.util.UUID
import com.pelrilia.leopard.aigc.actions.ActivityBuilderFunction
import com.pelrilia.leopard.aigc.actions.ActivityConfigSupplier
import com.pelrilia.leopard.aigc.actions.ActivityCreatorFunction
import com.pelrilia.leopard.aigc.actions.ActivityDetailBuilderFunction
import com.pelrilia.leopard.aigc.actions.ActivityInputSupplier
import com.pelrilia.leopard.aigc.actions.ActivityInsetsListener
import com.pelrilia.leopard.aigc.actions.ActivityIntegerFunction
import com.pelrilia.leopard.aigc.actions.ActivityNavigationSupplier
import com.pelrilia.leopard.aigc.actions.ActivityResultSupplier
import com.pelrilia.leopard.aigc.actions.ActivityRunnable
import com.pelrilia.leopard.aigc.actions.ActivitySettingsFunction
import com.pelrilia.leopard.aigc.actions.ActivityTitleSupplier
import com.pelrilia.leopard.aigc.actions.ActivityUserStateSupplier
import com.pelrilia.leopard.aigc.actions.AigcActivityClickHandler
import com.pelrilia.leopard.aigc.actions.AigcActivityFunctionA
import com.pelrilia.leopard.aigc.actions.AigcActivityFunctionB
import com.pelrilia.leopard.aigc.actions.AigcActivityFunctionC
import com.pelrilia.leopard.aigc.actions.AigcActivityFunctionD
import com.pelrilia.leopard.aigc.actions.AigcActivityFunctionE
import com.pelrilia.leopard.aigc.actions.AigcActivityFunctionF
import com.pelrilia.leopard.aigc.actions.AigcActivityFunctionG
import com.pelrilia.leopard.aigc.actions.AigcActivityFunctionH
import com.pelrilia.leopard.aigc.actions.AigcActivityFunctionI
import com.pelrilia.leopard.aigc.actions.AigcActivityFunctionJ
import com.pelrilia.leopard.aigc.actions.AigcActivityFunctionK
import com.pelrilia.leopard.aigc.actions.AigcActivityInvokerD
import com.pelrilia.leopard.aigc.actions.AigcActivityInvokerG
import com.pelrilia.leopard.aigc.actions.AigcActivityInvokerH
import com.pelrilia.leopard.aigc.actions.AigcActivityInvokerK
import com.pelrilia.leopard.aigc.actions.AigcActivityInvokerL
import com.pelrilia.leopard.aigc.actions.AigcActivityInvokerNoArg
import com.pelrilia.leopard.aigc.actions.AigcActivityInvokerQ
import com.pelrilia.leopard.aigc.actions.AigcActivityInvokerY
import com.pelrilia.leopard.aigc.actions.AigcActivityRunnable
import com.pelrilia.leopard.aigc.actions.AigcPromptRecommendInvoker
import com.pelrilia.leopard.aigc.actions.ComponentBuilderFunction
import com.pelrilia.leopard.aigc.actions.ListActivitySupplier
import com.pelrilia.leopard.aigc.actions.ListBuildFunction
import com.pelrilia.leopard.aigc.actions.ListComponentInvokerI

class AigcCreativeActivity : AppCompatActivity() {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("AigcCreativeActivity")
    /** 是否已处于 stop 状态 */
    private var stopped = false
    /** 窗口是否持有焦点 */
    private var windowFocused = false
    /** 创作模式（由 Intent 传入） */
    private lateinit var creativeMode: AigcCreativeMode
    /** AIGC 设置 */
    private var creativeSettings: AigcCreativeSettings = AigcCreativeSettings()
    /** 设置入口按钮容器 */
    private var settingsButtonContainer: FrameLayout? = null
    /**
     * The component references below are assigned by companion factory functions such as
     * getInputPanelWrapper, supplyTitle and supplyInput when those functions create the
     * components. Until then they are null, which is why every use goes through a null-safe call.
     */
    private var inputPanel: InputPanelComponent? = null
    private var listComponent: ListComponent? = null
    private var guideComponent: AigcGuideComponent? = null
    private var promptRecommendComponent: AigcPromptRecommendComponent? = null
    /**
     * Created in initComponent before the container is assembled, because
     * getSettingsProviderStatic dereferences it with !!.
     */
    private var settingsProvider: SettingsProviderComponent? = null
    /**
     * Holds the text last filled in from a FILL recommendation. The text watcher clears it, and
     * tells the recommendation component the input is empty, as soon as the edit text no longer
     * equals this string.
     */
    private var pendingPrompt: String? = null
    /** 输入框面板根 View */
    private var inputPanelView: View? = null
    /** 输入框面板原始 translationY */
    private var originalPanelY = 0f
    /**
     * The bottom offset last applied to the input panel. alignStartupShellInsets compares a new
     * value against it and skips the update when they are equal. onCreate's local variable of the
     * same name is a separate value, used only for the root container's bottom padding.
     */
    private var navigationBarHeight = 0
    /** 当前键盘高度 */
    private var keyboardInset = 0
    /** 键盘监听器 */
    private var keyboardListener: KeyboardWatcher.KeyboardStateListener? = null
    /** 键盘是否可见 */
    private var keyboardVisible = false
    /** 当前窗口焦点监听器 */
    private var windowFocusListener: ViewTreeObserver.OnWindowFocusChangeListener? = null
    /**
     * The four views below are built on first access by the supplied function objects. The casts
     * convert those objects to function types, so the unchecked warning is suppressed.
     * rootContainer is first read in onCreate, after setContentView has run.
     */
    @Suppress("UNCHECKED_CAST")
    private val rootContainer: View by lazy(AigcActivityFunctionB(this) as () -> View)
    @Suppress("UNCHECKED_CAST")
    private val chatView: View by lazy(AigcActivityInvokerD(this) as () -> View)
    @Suppress("UNCHECKED_CAST")
    private val noStreamVoiceView: NoStreamVoiceMarsView by lazy(AigcActivityInvokerG(this) as () -> NoStreamVoiceMarsView)
    @Suppress("UNCHECKED_CAST")
    private val fullscreenContainer: FrameLayout by lazy(AigcActivityInvokerH(this) as () -> FrameLayout)

    /**
     * Setup order matters: the window's soft-input and bar configuration happen before content is
     * shown, the mode is parsed before applyDefaultSettings branches on it, and initComponent runs
     * last, so the components see settings that are already filled in.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureSoftInputMode()
        setContentView(R.layout.activity_aigc_creative)
        overridePendingTransition(R.anim.aigc_slide_in_bottom, R.anim.slide_stay)
        configureStatusBar()
        // The bar gets a solid colour only when this page's transparent flag is off.
        // setNavigationBarColor also checks the helper's own enable switch, so both must be off
        // before the colour is applied.
        if (!isTransparentNaviBarEnabled()) {
            setNavigationBarColor(ColorToken.COLOR_BG_PRIMARY.color)
        }

        // 设置透明导航栏
        if (isTransparentNaviBarEnabled()) {
            TransparentNaviBarHelper.transparentMainPageNavigationBar(window)
        }
        // Below API 30 with a transparent bar, the root is padded by the real navigation bar
        // height. In every other case the padding is 0, and the input panel is offset through
        // getNavigationBarHeight instead.
        val navigationBarHeight = if (isTransparentNaviBarEnabled() && Build.VERSION.SDK_INT < 30) {
            TransparentNaviBarHelper.getRealNavigationBarHeight(this)
        } else {
            0
        }
        // The top padding equals the status bar height, because configureStatusBar lets the layout
        // draw underneath the status bar.
        rootContainer.setPadding(0, DisplayUtils.getStatusBarHeight(this), 0, navigationBarHeight)

        // 初始化键盘监听器控制器
        KeyboardWatcherController.getInstance().initialize(this)

        // 解析创作模式，缺省为图片
        val modeName = intent.extras?.getString("aigcCreativeMode") ?: "image"
        // The mode is copied into creativeSettings so that
        // SettingsProviderComponent.getCreativeMode reports the same mode as this activity.
        creativeMode = AigcCreativeMode.fromName(modeName)
        creativeSettings.creativeMode = creativeMode
        applyDefaultSettings()
        logger.info("onCreate, creativeMode=$creativeMode")
        // Runs after applyDefaultSettings, so the SettingsProviderComponent built in initComponent
        // wraps settings that already hold their defaults.
        initComponent()
    }

    /**
     * Clears the upload-count listener and unregisters the keyboard listener from the
     * KeyboardWatcher, so neither keeps calling into the destroyed activity.
     * KeyboardWatcherController.destroy pairs with the initialize call in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 移除图片数量变化监听器
        inputPanel?.setOnUploadPanelImageCountChangedListener(null)
        // 移除组件引用
        promptRecommendComponent = null
        // 注销键盘监听
        keyboardListener?.let {
            KeyboardWatcher.getInstance().unregister(it)
        }
        keyboardListener = null
        // 销毁键盘监听器控制器
        KeyboardWatcherController.getInstance().destroy()
    }

    /**
     * A fresh focus listener is made on every resume. The previous one is removed first, so at
     * most one of this activity's listeners is attached to the decor view's observer. Both the
     * removal and the addition are skipped when the observer is no longer alive.
     */
    override fun onResume() {
        super.onResume()
        val decorView = window.decorView
        val viewTreeObserver = decorView.viewTreeObserver
        // 先移除之前的监听器（如果存在）
        windowFocusListener?.let { listener ->
            if (viewTreeObserver.isAlive) {
                viewTreeObserver.removeOnWindowFocusChangeListener(listener)
            }
        }
        // 创建新的窗口焦点监听器
        windowFocusListener = object : ViewTreeObserver.OnWindowFocusChangeListener {
            // Records focus and clears the stopped flag that onStop set, once the window regains
            // focus.
            override fun onWindowFocusChanged(hasFocus: Boolean) {
                windowFocused = hasFocus
                if (hasFocus && stopped) {
                    stopped = false
                }
            }
        }
        // 只有当ViewTreeObserver有效时才添加监听器
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.addOnWindowFocusChangeListener(windowFocusListener!!)
        }
    }

    /**
     * Besides marking the stopped state, this clears focus from the edit text so the input is not
     * focused while the page is stopped.
     */
    override fun onStop() {
        super.onStop()
        stopped = true
        // 切后台时清除输入框焦点
        inputPanel?.etInputBar?.clearFocus()
    }

    /**
     * 触摸输入面板外时收起键盘；展开的输入浮层未隐藏时不处理。
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN is inspected. The panel's on-screen position and the raw touch
        // coordinates are both screen-relative, so they can be compared directly. Example: a panel
        // at (0, 1800) sized 1080x300 covers y values 1800 to 2100, so a tap at y = 1700 hides the
        // keyboard and a tap at y = 1900 does not. The event is always passed on to super.
        if (ev != null && ev.actionMasked == MotionEvent.ACTION_DOWN) {
            val dialogOverlay = window.decorView.findViewById<View>(R.id.expanded_input_overlay)
            // While the expanded input overlay is showing, touches never dismiss the keyboard.
            if (dialogOverlay != null && dialogOverlay.visibility != View.GONE) {
                return super.dispatchTouchEvent(ev)
            }
            val panelView = findViewById<View>(R.id.fl_input_panel)
            if (panelView != null) {
                val location = IntArray(2)
                panelView.getLocationOnScreen(location)
                val left = location[0].toFloat()
                val top = location[1].toFloat()
                val right = left + panelView.width
                val bottom = top + panelView.height
                val x = ev.rawX
                val y = ev.rawY
                val inside = x >= left && x <= right && y >= top && y <= bottom
                if (!inside) {
                    hideKeyboardAndResetInputPanel()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The exit animation mirrors the enter animation used in onCreate: the page slides out to the
     * bottom while the page underneath stays in place.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_stay, R.anim.aigc_slide_out_bottom)
    }

    /**
     * On API 30 (R) and later the window is not resized for the keyboard, so moving the panel
     * relies on the translationY set by the keyboard listener. Older versions use adjust-resize.
     * Both start with the keyboard hidden.
     */
    private fun configureSoftInputMode() {
        val adjustMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        } else {
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        }
        window.setSoftInputMode(adjustMode or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

    /**
     * Makes the status bar transparent and lets the layout extend beneath it. The light or dark
     * icon colour is then chosen by ThemeUtils.
     */
    private fun configureStatusBar() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT

        val flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // When the transparent flag is on, HIDE_NAVIGATION is added too. getNavigationBarHeight
        // checks this same flag and returns 0 when it is missing.
        val willDrawSystemBarBackground = if (isTransparentNaviBarEnabled()) {
            flags or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        } else {
            flags
        }
        window.decorView.systemUiVisibility = willDrawSystemBarBackground
        ThemeUtils.updateStatusBarIconColor(window)
    }

    /**
     * Loads the defaults from the settings panel for zero uploaded images and stores them in
     * creativeSettings. Image mode takes the default image ratio. Video mode takes the default
     * ratio and resolution options plus the duration section's defaultValue. Music mode reads
     * nothing.
     */
    private fun applyDefaultSettings() {
        val entryType = AigcSettingsConfigHelper.entryTypeFromUploadedCount(creativeMode, 0)
        val panelConfig = AigcSettingsConfigHelper.getPanelConfig(entryType)
        when (creativeMode) {
            AigcCreativeMode.IMAGE -> {
                AigcSettingsConfigHelper.getSection(panelConfig, "imageRatio")
                    ?.let(AigcSettingsConfigHelper::getDefaultOption)
                    ?.let { creativeSettings.imageAspectRatio = it.value }
            }
            AigcCreativeMode.VIDEO -> {
                AigcSettingsConfigHelper.getSection(panelConfig, "videoRatio")
                    ?.let(AigcSettingsConfigHelper::getDefaultOption)
                    ?.let { creativeSettings.videoAspectRatio = it.value }
                AigcSettingsConfigHelper.getSection(panelConfig, "videoResolution")
                    ?.let(AigcSettingsConfigHelper::getDefaultOption)
                    ?.let { creativeSettings.videoResolution = it.value }
                // The duration comes from the section's defaultValue, not from a default option as
                // the other fields do.
                AigcSettingsConfigHelper.getSection(panelConfig, "videoDuration")
                    ?.let { creativeSettings.videoDuration = it.defaultValue }
            }
            AigcCreativeMode.MUSIC -> Unit
        }
        // Clearing every edited flag lets syncImageAspectRatio and syncVideoAspectRatio replace
        // the ratio as attachments change, until the user picks a value in the dialog.
        creativeSettings.isImageAspectRatioEdited = false
        creativeSettings.isVideoAspectRatioEdited = false
        creativeSettings.isVideoResolutionEdited = false
        creativeSettings.isVideoDurationEdited = false
        creativeSettings.isVoiceTypeEdited = false
    }

    private fun initComponent() {
        // 创建 SettingsProvider
        settingsProvider = SettingsProviderComponent(creativeSettings, AigcActivityInvokerK(this)::invoke)
        // 创建 ListComponent 实例，供列表与多图组件共用
        val component = ListComponent().also { listComponent = it }
        // The same ListComponent is handed to the creator, so the list entry and
        // MultiImageComponent share one instance. The instance is also kept in listComponent,
        // which findLastImageMessage reads.
        ComponentContainer(ComponentScene.SCENE_AIGC_CREATIVE.scene, rootContainer, this).assemble {
            ActivityCreatorFunction(this@AigcCreativeActivity, component).invoke(this)
        }
        // 获取输入框面板 View 并初始化键盘监听
        val panelView = findViewById<View?>(R.id.ll_input_with_prompt)
        inputPanelView = panelView
        panelView?.let {
            initKeyboardWatcher(it)
            applyInputPanelInsets(it)
        }
        // 待布局完成后配置输入面板
        rootContainer.post(ActivityRunnable(this))
    }

    /**
     * Adapts the shared input panel to this page. It sets the hint and the AIGC input type, hides
     * chat-only decorations and tightens the top padding. It then adds the settings button and the
     * text watcher, wires the upload-count and all-uploads-complete listeners, and resets the
     * recommendation image state.
     */
    private fun configureInputPanel() {
            inputPanel?.setOnImageUploadSettingsClickListener(AigcActivityInvokerL(this)::invoke)
            inputPanel?.setAigcCreateHint(getInputHint())
            inputPanel?.changeInputTypeAigcCreate()
            inputPanel?.showInputPanelBackground(false)
            inputPanel?.view?.let { view ->
                view.findViewById<View>(R.id.gradient_bar)?.visibility = View.INVISIBLE
                view.findViewById<View>(R.id.iv_ai_des_bg)?.visibility = View.GONE
                view.findViewById<View>(R.id.ll_input_panel_all_view_tan)?.visibility = View.GONE
                view.findViewById<View>(R.id.fl_input_area_guide_level_2)?.visibility = View.GONE
                view.findViewById<View>(R.id.fl_list_arrow)?.visibility = View.GONE
                view.findViewById<View>(R.id.rl_input_area_view)?.let { inputArea ->
                    inputArea.setPadding(inputArea.paddingLeft, 4.dp2px(), inputArea.paddingRight, inputArea.paddingBottom)
                }
            }
            inputPanel?.let { panel ->
                addSettingsButton(panel)
                bindAigcInputTextWatcher(panel)
                panel.setOnUploadPanelImageCountChangedListener(AigcActivityFunctionC(this)::invoke)
                panel.setOnAllUploadsCompleteListener(AigcActivityInvokerQ(this)::invoke)
            }
            promptRecommendComponent?.resetImageState()
            updateInputHasContent(false)
            inputPanel?.setSendMessageListener(object : SendMessageListener {
                // A null content becomes an empty string, which sendMessageToMainChat then skips
                // as blank.
                override fun sendMessage(content: String?, params: Map<String, String>?) {
                    stopChatBackgroundAnimation()
                    dismissGuide()
                    sendMessageToMainChat(content.orEmpty(), false)
                }

                override fun clickEditText(content: String?, params: Map<String, String>?) = Unit
            })
    }

    /**
     * Posts to the main looper, so the work runs after the current main-thread task has finished.
     */
    private fun postRefreshPromptRecommend() {
        Handler(Looper.getMainLooper()).post(AigcActivityRunnable(this))
    }

    /**
     * Stores the panel's starting translationY and lifts the panel by the navigation bar height.
     * Example: originalPanelY 0 with a 48 px bar gives translationY -48.
     */
    private fun initKeyboardWatcher(inputPanel: View) {
        // 保存输入框面板原始位置
        originalPanelY = inputPanel.translationY
        // 获取导航栏高度
        navigationBarHeight = getNavigationBarHeight(inputPanel)
        // 将输入框向上移动导航栏高度
        inputPanel.translationY = originalPanelY - navigationBarHeight
        logger.info("initKeyboardWatcher viewOriginY=$originalPanelY navigationBarHeight=$navigationBarHeight")
        keyboardListener = object : KeyboardWatcher.KeyboardStateListener {
            override fun onKeyboardStateChanged(isVisible: Boolean, keyboardHeight: Int) {
                if (isVisible) onKeyboardShow(keyboardHeight) else onKeyboardHide()
            }

            fun onKeyboardShow(height: Int) {
                keyboardVisible = true
                keyboardInset = height
                // Places the panel above both the keyboard and the navigation bar. Example: an 800
                // px keyboard with a 48 px bar gives translationY -848. On hide, the panel returns
                // to originalPanelY - 48.
                inputPanel.translationY = -height.toFloat() - navigationBarHeight
                logger.info("dialog keyboardShow height=$height")
            }

            fun onKeyboardHide() {
                keyboardVisible = false
                keyboardInset = 0
                inputPanel.translationY = originalPanelY - navigationBarHeight
                logger.info("dialog keyboardHide")
            }
        }
        KeyboardWatcher.getInstance().register(keyboardListener!!)
    }

    /**
     * Installs the inset listener and syncs once with the current height. If the view is attached,
     * requestApplyInsets triggers the listener now. Otherwise a one-shot attach listener removes
     * itself and makes the request once the view is attached.
     */
    private fun applyInputPanelInsets(inputPanel: View) {
        inputPanel.setOnApplyWindowInsetsListener(ActivityInsetsListener(this, inputPanel))
        alignStartupShellInsets(inputPanel, getNavigationBarHeight(inputPanel))
        if (inputPanel.isAttachedToWindow) {
            inputPanel.requestApplyInsets()
            return
        }

        inputPanel.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                view.removeOnAttachStateChangeListener(this)
                view.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(view: View) = Unit
        })
    }

    /**
     * Does nothing when the height has not changed. Otherwise it stores the new height and
     * re-applies the same formulas the keyboard listener uses: with the keyboard up, translationY
     * is -keyboardInset - height; otherwise it is originalPanelY - height. Example: the bar goes
     * from 0 to 48 with the keyboard hidden and originalPanelY 0, giving translationY -48.
     */
    private fun alignStartupShellInsets(inputPanel: View, navigationBarHeight: Int) {
        if (this.navigationBarHeight == navigationBarHeight) {
            return
        }

        this.navigationBarHeight = navigationBarHeight
        when {
            keyboardVisible && keyboardInset > 0 -> {
                inputPanel.translationY = -keyboardInset.toFloat() - navigationBarHeight
            }

            else -> {
                inputPanel.translationY = originalPanelY - navigationBarHeight
            }
        }
        logger.info(
            "input panel bottom offset updated by insets: navBarHeight=$navigationBarHeight " +
                "keyboardVisible=$keyboardVisible translationY=${inputPanel.translationY}"
        )
    }

    /** 列表清空时重新显示引导并按无附图同步设置 */
    private fun onListEmpty() {
        guideComponent?.showGuide()
        // A count of 0 sends the unedited ratio back to "3:4" through findAspectRatio.
        syncAttachmentCount(0)
    }

    /** 隐藏引导组件 */
    private fun dismissGuide() {
        guideComponent?.hideGuide()
    }

    /**
     * The hint is a fixed prefix followed by the mode's targetName.
     */
    private fun getInputHint(): String {
        return "描述你想生成的" + creativeMode.targetName()
    }

    /**
     * 显示设置弹窗，读取当前输入框的拖图数量来选择正确的设置面板
     */
    private fun showSettingsDialog() {
        // Syncs the ratio to the current attachment count before the dialog opens, so the dialog
        // shows the matching value. The panel config also depends on that count, and the dialog is
        // told whether any image is attached.
        val uploadedImageCount = getUploadedImageCount()
        syncAttachmentCount(uploadedImageCount)
        val aigcEntryType = AigcSettingsConfigHelper.entryTypeFromUploadedCount(creativeMode, uploadedImageCount)
        val panelConfig = AigcSettingsConfigHelper.getPanelConfig(aigcEntryType)
        val dialog = AigcSettingsDialog(
            creativeSettings,
            panelConfig,
            uploadedImageCount > 0,
            ActivitySettingsFunction(this, aigcEntryType, uploadedImageCount)::invoke
        )
        dialog.show(this)
    }

    /**
     * Copies each value into the existing object instead of replacing it, because
     * SettingsProviderComponent and later dialogs hold this same reference. creativeMode is not
     * copied, so the page mode is unchanged.
     */
    private fun applySettings(aigcEntryType: AigcCreativeOptionMode, uploadedImageCount: Int, updatedSettings: AigcCreativeSettings) {
        creativeSettings.imageAspectRatio = updatedSettings.imageAspectRatio
        creativeSettings.videoAspectRatio = updatedSettings.videoAspectRatio
        creativeSettings.videoResolution = updatedSettings.videoResolution
        creativeSettings.videoDuration = updatedSettings.videoDuration
        creativeSettings.voiceType = updatedSettings.voiceType
        creativeSettings.isImageAspectRatioEdited = updatedSettings.isImageAspectRatioEdited
        creativeSettings.isVideoAspectRatioEdited = updatedSettings.isVideoAspectRatioEdited
        creativeSettings.isVideoResolutionEdited = updatedSettings.isVideoResolutionEdited
        creativeSettings.isVideoDurationEdited = updatedSettings.isVideoDurationEdited
        creativeSettings.isVoiceTypeEdited = updatedSettings.isVoiceTypeEdited
        logger.info("settings updated: scenario=$aigcEntryType, imageCount=$uploadedImageCount, settings=$updatedSettings")
    }

    /** 获取当前已上传的拖图数量 */
    private fun getUploadedImageCount(): Int {
        // The upload panel's count wins when it is positive. Otherwise the size of the last image
        // message's real image list is used, and 0 when there is no such message.
        val uploadStateCount = inputPanel?.getUploadPanelImageCount() ?: 0
        if (uploadStateCount > 0) {
            return uploadStateCount
        }
        return findLastImageMessage()?.getRealImageContentList()?.size ?: 0
    }

    /**
     * 按附图数量同步设置项
     */
    private fun syncAttachmentCount(imageCount: Int = getUploadedImageCount()) {
        // A call without an argument evaluates getUploadedImageCount at call time. Music mode has
        // no ratio to sync.
        when (creativeMode) {
            AigcCreativeMode.IMAGE -> syncImageAspectRatio(imageCount)
            AigcCreativeMode.VIDEO -> syncVideoAspectRatio(imageCount)
            AigcCreativeMode.MUSIC -> Unit
        }
    }

    /**
     * A ratio the user picked is never overwritten. Example: unedited, ratio "3:4", one image
     * attached and the panel's original option "16:9": the ratio becomes "16:9" and a log line is
     * written. If it was already "16:9", nothing changes.
     */
    private fun syncImageAspectRatio(imageCount: Int) {
        if (creativeSettings.isImageAspectRatioEdited) {
            return
        }
        val newRatio = findAspectRatio(imageCount, "imageRatio") ?: return
        if (creativeSettings.imageAspectRatio != newRatio) {
            creativeSettings.imageAspectRatio = newRatio
            logger.info("syncImageAspectRatioForAttachmentState imageCount=$imageCount ratio=$newRatio")
        }
    }

    private fun syncVideoAspectRatio(imageCount: Int) {
        if (creativeSettings.isVideoAspectRatioEdited) {
            return
        }
        val newRatio = findAspectRatio(imageCount, "videoRatio") ?: return
        if (creativeSettings.videoAspectRatio != newRatio) {
            creativeSettings.videoAspectRatio = newRatio
            logger.info("syncVideoAspectRatioForAttachmentState imageCount=$imageCount ratio=$newRatio")
        }
    }

    /**
     * No attachments always gives "3:4". Otherwise it looks up the panel for that count and
     * returns the first option marked isOriginal in the given section, falling back to "3:4" when
     * the section or such an option is missing.
     */
    private fun findAspectRatio(imageCount: Int, sectionKey: String): String? {
        if (imageCount <= 0) {
            return "3:4"
        }

        val aigcEntryType = AigcSettingsConfigHelper.entryTypeFromUploadedCount(creativeMode, imageCount)
        val panelConfig = AigcSettingsConfigHelper.getPanelConfig(aigcEntryType)
        return AigcSettingsConfigHelper.getSection(panelConfig, sectionKey)
            ?.options
            ?.firstOrNull { it.isOriginal }
            ?.value
            ?: "3:4"
    }

    /**
     * Steps in order: skip blank text, sync the ratio to the attachments, find the main chat
     * Messenger, build, track, send, reset the main chat's input panel, then leave the page.
     */
    private fun sendMessageToMainChat(content: String, fromPromptRecommend: Boolean) {
        if (content.isBlank()) {
            logger.warn("sendMessageToMainChatAndFinish: content is blank, skip send")
            return
        }
        // 发送前按当前附图数量同步设置
        syncAttachmentCount()
        // 通过 Messenger 接口把消息发送到主会话
        val messenger = ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)
        // Without a main chat messenger nothing is built or sent, and the page stays open.
        if (messenger == null) {
            logger.error("sendMessageToMainChatAndFinish: main chat messenger not found")
            return
        }
        val message = buildSendMessage(content)
        trackPromptSend(
            fromPromptRecommend = fromPromptRecommend,
            queryId = message.queryId,
            query = content
        )
        messenger.sendMessage(message)

        // 先切回主界面输入框状态，再清空上传面板
        val inputPanelControl = ServiceLoader.findService(InputPanelControl::class, ComponentScene.SCENE_MAIN_CHAT.scene)
        // The main chat input state is switched before its upload panel is cleared, as the comment
        // above requires.
        inputPanelControl?.onSwitchInputState(MainChatEvent.UserSendMessage)
        inputPanelControl?.clearUploadPanel()

        logger.info("sendMessageToMainChatAndFinish: content=$content, images=${message.getRealImageContentList()?.size ?: 0}")
        returnToMainChat()
    }

    private fun trackPromptSend(
        fromPromptRecommend: Boolean,
        queryId: String?,
        query: String,
    ) {
        // queryId can be null here when the message got none, as happens for text-only messages.
        val params = hashMapOf(
            "is_recommend" to fromPromptRecommend.toString(),
            "queryId" to queryId,
            "query" to query
        )
        LPSpmUtil.click(getSpmCodeForSend(), params)
    }

    /**
     * Reports a click with an empty parameter map.
     */
    private fun clickSpm(spmCode: String) {
        val params = hashMapOf<String, String>()
        LPSpmUtil.click(spmCode, params)
    }

    /**
     * getSpmCode is used for the settings-button click and getSpmCodeForSend for a sent prompt.
     * Each mode maps to its own code.
     */
    private fun getSpmCode(): String {
        return when (creativeMode) {
            AigcCreativeMode.IMAGE -> "a5053.b186825.c473301.d704372"
            AigcCreativeMode.VIDEO -> "a5053.b186827.c473302.d704376"
            AigcCreativeMode.MUSIC -> "a5053.b186830.c473303.d704380"
        }
    }

    private fun getSpmCodeForSend(): String {
        return when (creativeMode) {
            AigcCreativeMode.IMAGE -> "a5053.b186825.c473301.d704371"
            AigcCreativeMode.VIDEO -> "a5053.b186827.c473302.d704375"
            AigcCreativeMode.MUSIC -> "a5053.b186830.c473303.d704379"
        }
    }

    /**
     * Written into every outgoing message by buildSendMessage.
     */
    private fun getPageSource(): PageSource {
        return when (creativeMode) {
            AigcCreativeMode.IMAGE -> PageSource.AIGC_IMAGE
            AigcCreativeMode.VIDEO -> PageSource.AIGC_VIDEO
            AigcCreativeMode.MUSIC -> PageSource.AIGC_MUSIC
        }
    }

    /**
     * FILL puts the text into the input and remembers it in pendingPrompt, so the text watcher can
     * tell when the user changes it. SEND bypasses the input and sends the text at once, marked as
     * a recommendation.
     */
    private fun onPromptRecommendClicked(item: AigcPromptRecommendItem) {
        when (item.actionType) {
            PromptActionType.FILL -> {
                pendingPrompt = item.text
                inputPanel?.setInputPanelEdittextText(item.text)
                promptRecommendComponent?.setHasContent(true)
            }

            PromptActionType.SEND -> {
                stopChatBackgroundAnimation()
                dismissGuide()
                // 通过接口发送消息到主会话，然后关闭当前 AIGC 页面
                sendMessageToMainChat(item.text, fromPromptRecommend = true)
            }
        }
    }

    /**
     * While any image in the last image message is still pending, the recommendations show the
     * uploading state. The refresh happens only once none are pending.
     */
    private fun onImageUploadSuccess(fileId: String, fileUrl: String, thumbImageUrl: String) {
        if (hasPendingImageUpload()) {
            promptRecommendComponent?.onImageUploading()
            return
        }
        refreshPromptRecommendFromLastMessage()
    }

    /** 按最后一条图片消息中已上传成功的图片刷新推荐 prompt */
    private fun refreshPromptRecommendFromLastMessage() {
        val uploadedImages = findLastImageMessage()?.getRealImageContentList()
            ?.filter {
                // Only images that are both marked successful and have a cloud id count. The three
                // lists passed on are built from the same filtered list, so their indices line up.
                it.uploadStatus == ImageContent.UploadStatus.UPLOAD_SUCCESS && it.imageCloudId.isNotEmpty()
            }
            ?: emptyList()
        if (uploadedImages.isEmpty()) {
            promptRecommendComponent?.resetImageState()
        } else {
            promptRecommendComponent?.onImageUploaded(
                uploadedImages.map { it.imageCloudId },
                uploadedImages.map { it.imagePublicUrl },
                uploadedImages.map { it.imageSourcePath }
            )
        }
    }

    /** 按输入面板中已上传的图片刷新推荐 prompt */
    private fun refreshPromptRecommendFromUploadedImages() {
        // Reads the input panel's uploaded images, where refreshPromptRecommendFromLastMessage
        // reads the list's last message.
        val uploadedImages = inputPanel?.getUploadedImages() ?: emptyList()
        if (uploadedImages.isEmpty()) {
            promptRecommendComponent?.resetImageState()
        } else {
            promptRecommendComponent?.onImageUploaded(
                uploadedImages.map { it.cloudId },
                uploadedImages.map { it.publicUrl },
                uploadedImages.map { it.localPath }
            )
        }
    }

    /**
     * Zero images resets the state, any unfinished upload shows the uploading state, and otherwise
     * the recommendations are rebuilt from the panel's uploaded images.
     */
    private fun updatePromptRecommendForImageCount(imageCount: Int) {
        if (imageCount == 0) {
            promptRecommendComponent?.resetImageState()
            return
        }
        if (inputPanel?.hasUnfinishedUpload() == true) {
            promptRecommendComponent?.onImageUploading()
            return
        }
        refreshPromptRecommendFromUploadedImages()
    }

    /**
     * Does nothing when the main chat scene has no ChatBackgroundControl.
     */
    private fun stopChatBackgroundAnimation() {
        ServiceLoader.findService(
            ChatBackgroundControl::class,
            ComponentScene.SCENE_MAIN_CHAT.scene
        )?.stopAnimation()
    }

    /** 语音输入进行中时打断识别 */
    private fun interruptVoiceInput() {
        // Only the three voice states trigger an interrupt. The cancel type is set on ViewEvent
        // before the event is handled.
        val statusViewModel = inputPanel?.inputPanelStatusViewModel ?: return
        val currentState = statusViewModel.currentState
        if (currentState == InputPanelState.VOICE_PREPARE ||
            currentState == InputPanelState.VOICE_TYPING ||
            currentState == InputPanelState.VOICE_TEXT_TYPING
        ) {
            ViewEvent.viewType = CancelType.OTHER
            statusViewModel.handleEvent(MainChatEvent.UserInterruptASR)
        }
    }

    private fun hideKeyboardAndResetInputPanel() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Falls back to the root container's token when nothing has focus, so the keyboard can
        // still be hidden. If neither has a token, only the focus clearing below runs.
        val windowToken = currentFocus?.windowToken ?: rootContainer.windowToken
        if (windowToken != null) {
            inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
        }
        currentFocus?.let {
            InputPanelKeyboardUtils.clearFocus(it as? EditText)
        }
        logger.info("hideKeyboardAndResetInputPanel")
    }

    /**
     * 关闭当前 AIGC 页并回到主会话。
     */
    private fun returnToMainChat() {
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity back to the top instead of
        // stacking a new one. The extra asks it to restore its bottom navigation, and finish then
        // plays this page's exit animation.
        hideKeyboardAndResetInputPanel()
        val intent = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("extra_restore_host_bottom_nav", true)
        }
        startActivity(intent)
        finish()
    }

    /**
     * Takes the successfully uploaded images from the last image message. When there are none and
     * input thumbnails are enabled, it uses the input panel's uploaded images instead. It then
     * builds either an image message with a quoting text part or a plain text message, adds the
     * page source and creative options, and marks the message for immediate sending.
     */
    private fun buildSendMessage(content: String): Message {
        val lastImageMessage = findLastImageMessage()
        val uploadedImages = lastImageMessage?.getRealImageContentList()
            ?.filterIsInstance<ImageContent>()
            ?.filter {
                it.uploadStatus == ImageContent.UploadStatus.UPLOAD_SUCCESS && it.imageCloudId.isNotEmpty()
            }
            ?: emptyList()
        // The panel path is taken only when the last message has no uploaded images and thumbnails
        // are enabled. With thumbnails disabled, an empty list gives a text-only message.
        val imageContents = if (uploadedImages.isNotEmpty() || !ConfigHelper.isInputImageThumbEnabled()) {
            uploadedImages.toMutableList()
        } else {
            inputPanel?.getUploadedImages()?.map { uploadedImage ->
                ImageContent().apply {
                    imageCloudId = uploadedImage.cloudId
                    imagePublicUrl = uploadedImage.publicUrl
                    imageSourcePath = uploadedImage.localPath
                    imageSource = uploadedImage.imageSource
                    creationType = CreationType.TYPE_NORMAL
                    imageSendType = ImageSendType.UPLOAD_IMAGE_WITH_TEXT
                }
            }?.toMutableList() ?: mutableListOf()
        }
        val message = MessageFactory.createMessage()
        if (imageContents.isNotEmpty()) {
            // The queryId comes from the last image message, then from a non-empty upload-panel
            // id, and otherwise from a new random UUID.
            message.queryId = lastImageMessage?.queryId
                ?: inputPanel?.getImageUploadPanelQueryId()?.takeIf { it.isNotEmpty() }
                ?: UUID.randomUUID().toString()
            message.contentType = ContentType.TYPE_IMAGE
            // Each image adds one ImageContent copy to contents and one image attachment. Example:
            // two images give contents [image, image, text] and an attachmentList of size 2, which
            // the text's quote carries.
            val attachmentList = imageContents.mapTo(arrayListOf()) { attachmentImage ->
                message.contents += copyImageContent(attachmentImage)
                AttachmentVOPB().apply {
                    type = "image"
                    fileId = attachmentImage.imageCloudId
                    fileUrl = attachmentImage.imagePublicUrl
                }
            }
            message.contents += TextContent().apply {
                text = content
                from = "mainChat"
                quote = Content.Quote().apply {
                    this.attachmentList = attachmentList
                    creationType = CreationType.TYPE_NORMAL
                }
            }
        } else {
            message.contents += TextContent().apply {
                text = content
                from = "mainChat"
            }
        }
        // The page source, creative options and immediate-send flag are applied to both the image
        // and the text-only branches.
        getPageSource().putToMessage(message)
        applyCreativeOptions(message, imageContents.size)
        message.sendImmediately = true
        return message
    }

    /**
     * Returns a new ImageContent holding the source's fields, so setting a field on the new object
     * leaves the list message's object as it was.
     */
    private fun copyImageContent(source: ImageContent): ImageContent {
        return ImageContent().apply {
            imageCloudId = source.imageCloudId
            imageSourcePath = source.imageSourcePath
            imagePublicUrl = source.imagePublicUrl
            imageSourceUri = source.imageSourceUri
            imageFromType = source.imageFromType
            imageSource = source.imageSource
            queryText = source.queryText
            queryParamsJson = source.queryParamsJson
            imageSendType = source.imageSendType
            loadFail = source.loadFail
            securityIntercept = source.securityIntercept
            hasSendMsg = source.hasSendMsg
            uploadStatus = source.uploadStatus
            sourceWidth = source.sourceWidth
            sourceHeight = source.sourceHeight
            displayWidth = source.displayWidth
            displayHeight = source.displayHeight
            quote = source.quote
            creationType = source.creationType
        }
    }

    /**
     * The options are built for the actual image count. An empty result leaves grpcParams
     * untouched.
     */
    private fun applyCreativeOptions(message: Message, imageCount: Int) {
        val creativeOptions = creativeSettings.buildRequestParams(imageCount)
        if (creativeOptions.isEmpty()) {
            return
        }
        val merged = mergeCreativeOptions(
            existingCreativeOptionsJson = message.grpcParams["creativeOptions"],
            incoming = creativeOptions,
        )
        message.grpcParams["creativeOptions"] = merged.toJSONString()
        logger.info("applyCreativeOptions creativeOptions=${message.grpcParams["creativeOptions"]}")
    }

    /**
     * Keys from incoming overwrite keys already there, and other existing keys are kept. Example:
     * existing {"a":1,"b":2} and incoming {"b":3} give {"a":1,"b":3}.
     */
    private fun mergeCreativeOptions(
        existingCreativeOptionsJson: String?,
        incoming: JSONObject,
    ): JSONObject {
        val existingJson = if (existingCreativeOptionsJson.isNullOrEmpty()) {
            JSONObject()
        } else {
            try {
                // A null parse result or a parse error starts from an empty object, so the
                // existing options are dropped. An error is also logged along with the raw text.
                JSON.parseObject(existingCreativeOptionsJson) ?: JSONObject()
            } catch (throwable: Throwable) {
                logger.error("mergeCreativeOptions parse existing failed raw=$existingCreativeOptionsJson", throwable)
                JSONObject()
            }
        }
        for (key in incoming.keys) {
            existingJson[key] = incoming[key]
        }
        return existingJson
    }

    /**
     * Only the newest message is examined. It is returned if it contains any ImageContent, so
     * older image messages are never considered. The result is null when the list component or the
     * last message is missing.
     */
    private fun findLastImageMessage(): Message? {
        val listComponent = listComponent ?: return null
        val chatService = listComponent.getConversationService()
        val lastMessage = chatService.lastMessage() ?: return null
        return lastMessage.contents?.find { it is ImageContent }?.let { lastMessage }
    }

    /**
     * An image counts as pending if it is UPLOADING, or if it has not failed and still has no
     * cloud id. Example: a success status with an empty cloud id is pending, and a failed image
     * with an empty cloud id is not. With no image message the result is false.
     */
    private fun hasPendingImageUpload(): Boolean {
        val lastImageMessage = findLastImageMessage() ?: return false
        return lastImageMessage.getRealImageContentList()
            ?.filterIsInstance<ImageContent>()
            ?.any {
                it.uploadStatus == ImageContent.UploadStatus.UPLOADING ||
                    (it.uploadStatus != ImageContent.UploadStatus.UPLOAD_FAILED && it.imageCloudId.isEmpty())
            }
            ?: false
    }

    /**
     * Returns 0 unless the decor view carries HIDE_NAVIGATION and the helper's transparent bar is
     * enabled. Otherwise it reads the bottom navigation-bar inset: the typed inset on API 30 and
     * later, the stable inset before that.
     */
    private fun getNavigationBarHeight(view: View): Int {
        val window = window ?: return 0
        val decorView = window.decorView
        if (decorView == null || (decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION) == 0) {
            return 0
        }
        if (!TransparentNaviBarHelper.enableTransparentNaviBar()) {
            return 0
        }
        // The view's insets are preferred, then the decor view's. With neither available, the
        // helper's stored height is used.
        val rootWindowInsets = view.rootWindowInsets ?: decorView.rootWindowInsets ?: return TransparentNaviBarHelper.getNavigationBarHeight(view.context)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            rootWindowInsets.getInsets(WindowInsets.Type.navigationBars()).bottom
        } else {
            @Suppress("DEPRECATION")
            rootWindowInsets.stableInsetBottom
        }
    }

    /**
     * The colour is applied only when the helper's transparent bar is disabled.
     */
    private fun setNavigationBarColor(color: Int) {
        if (!TransparentNaviBarHelper.enableTransparentNaviBar()) {
            window.navigationBarColor = color
        }
    }

    /**
     * This page's switch is read from ConfigService and is on when the key is absent.
     */
    private fun isTransparentNaviBarEnabled(): Boolean {
        return ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigBoolean("lp_flash_app_edit_transparent_navi_bar", true)
    }

    /** 在输入框右侧插入设置入口按钮 */
    private fun addSettingsButton(panel: InputPanelComponent) {
        // Adds the button at most once, and not at all when input thumbnails are enabled. If the
        // panel view, the input area or the input frame is missing, nothing is added.
        if (settingsButtonContainer != null || ConfigHelper.isInputImageThumbEnabled()) {
            return
        }
        val view = panel.view ?: return
        val inputAreaView = view.findViewById<View>(R.id.rl_input_area_view) as? RelativeLayout ?: return
        val inputFrame = view.findViewById<View>(R.id.fl_input_frame) as? FrameLayout ?: return
        val buttonId = View.generateViewId()
        val container = FrameLayout(this).apply {
            id = buttonId
            visibility = View.GONE
            isClickable = true
            isFocusable = true
        }
        val icon = ImageView(this).apply {
            setImageResource(R.drawable.icon_aigc_setting)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setColorFilter(ColorToken.COLOR_ICON_SECONDARY.color)
            val padding = 14.dp2px()
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(ColorToken.COLOR_BG_DIALOG.color)
            }
        }
        container.addView(
            icon,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // A 52 dp round button is pinned to the end of the input area, bottom-aligned with the
        // input frame and inset 12 dp from the edge.
        val buttonParams = RelativeLayout.LayoutParams(52.dp2px(), 52.dp2px()).apply {
            addRule(RelativeLayout.ALIGN_PARENT_END)
            addRule(RelativeLayout.ALIGN_BOTTOM, R.id.fl_input_frame)
            marginEnd = 12.dp2px()
        }
        inputAreaView.addView(container, buttonParams)
        (inputFrame.layoutParams as? RelativeLayout.LayoutParams)?.let { frameParams ->
            frameParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
            // Both end and right anchors are removed before the frame is placed to the start of
            // the button, so the frame no longer overlaps it.
            frameParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            frameParams.addRule(RelativeLayout.START_OF, buttonId)
            inputFrame.layoutParams = frameParams
        }
        container.setOnClickListener(AigcActivityClickHandler(this))
        settingsButtonContainer = container
        setSettingsButtonVisible(false)
    }

    /**
     * Updates the settings button after every change to the text. When a recommendation was filled
     * in, any edit that makes the text differ from it drops pendingPrompt and marks the
     * recommendation input as empty.
     */
    private fun bindAigcInputTextWatcher(panel: InputPanelComponent) {
        panel.view?.findViewById<TextView>(R.id.et_input_bar)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString().orEmpty()
                updateInputHasContent(text.isNotEmpty())
                // Without a filled-in recommendation there is nothing further to compare.
                val filledPrompt = pendingPrompt ?: return
                if (text != filledPrompt) {
                    pendingPrompt = null
                    promptRecommendComponent?.setHasContent(false)
                }
            }
        })
    }

    private fun setSettingsButtonVisible(hasContent: Boolean) {
        // 设置按钮常亮显示
        settingsButtonContainer?.visibility = View.VISIBLE
    }

    /**
     * A change in the upload count updates both the aspect ratio and the recommendation state.
     */
    private fun onUploadPanelImageCountChanged(count: Int) {
        syncAttachmentCount(count)
        updatePromptRecommendForImageCount(count)
    }

    private fun updateInputHasContent(hasContent: Boolean? = null) {
        setSettingsButtonVisible(hasContent ?: !inputPanel?.inputText.isNullOrEmpty())
    }

    /**
     * 页面设置提供者
     */
    private class SettingsProviderComponent(
        private val settings: AigcCreativeSettings,
        private val showDialog: () -> Unit,
    ) : BaseComponent(), AigcSettingsProvider {
        /**
         * Publishes the shared settings under the AigcSettingsProvider service, so other
         * components read the same mode and settings object. bindData ignores its data.
         */
        override fun getCreativeMode(): AigcCreativeMode = settings.creativeMode

        override fun defineServices(): Array<KClass<*>> {
            return arrayOf(
                AigcSettingsProvider::class,
            )
        }

        override fun <DATA> bindData(data: DATA) = Unit
    }

    private class ListEmptyCallbackComponent(
        private val callback: () -> Unit,
    ) : BaseComponent(), AigcListEmptyCallback {
        /**
         * Relays the list's empty event to the callback it was given, registered under
         * AigcListEmptyCallback.
         */
        override fun onListEmpty() {
            callback.invoke()
        }

        override fun defineServices(): Array<KClass<*>> {
            return arrayOf(
                AigcListEmptyCallback::class,
            )
        }

        override fun <DATA> bindData(data: DATA) = Unit
    }

    private class ImageUploadStateComponent(
        private val uploadStartedCallback: () -> Unit,
        private val uploadSuccessCallback: (String, String, String) -> Unit,
        private val imageRemovedCallback: () -> Unit,
    ) : BaseComponent(), AigcImageUploadStateListener {
        /**
         * Forwards upload start, success and failure to the three callbacks. A failure is reported
         * through imageRemovedCallback.
         */
        override fun onUploadStarted() {
            uploadStartedCallback.invoke()
        }

        override fun onImageUploaded(fileId: String, fileUrl: String, thumbImageUrl: String) {
            uploadSuccessCallback.invoke(fileId, fileUrl, thumbImageUrl)
        }

        override fun onUploadFailed() {
            imageRemovedCallback.invoke()
        }

        override fun defineServices(): Array<KClass<*>> {
            return arrayOf(
                AigcImageUploadStateListener::class,
            )
        }

        override fun <DATA> bindData(data: DATA) = Unit
    }

/**
 * Static helpers that register component builders, create components and route callbacks into the
 * activity's private members. Most return Unit typed as Any.
 */
@Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun createListEntries(activity: AigcCreativeActivity, component: ListComponent, creator: ComponentCreator): Any {
            // Builders are added in this order. The prompt-recommend builder is added only when
            // AigcPromptRecommendComponent.isEnabled() is true; otherwise promptRecommendComponent
            // stays null and every call on it does nothing.
            creator.addComponent { ComponentBuilderFunction().invoke(this) }
            creator.addComponent { ActivityBuilderFunction(activity).invoke(this) }
            creator.addComponent { AigcActivityFunctionD(activity).invoke(this) }
            creator.addComponent { AigcActivityFunctionH(component).invoke(this) }
            creator.addComponent { AigcActivityFunctionJ(activity).invoke(this) }
            creator.addComponent { AigcActivityFunctionF(activity).invoke(this) }
            creator.addComponent { ListBuildFunction(component, activity).invoke(this) }
            if (AigcPromptRecommendComponent.isEnabled()) {
                creator.addComponent { ActivityDetailBuilderFunction(activity).invoke(this) }
            }
            creator.addComponent { AigcActivityFunctionK(activity).invoke(this) }
            return Unit
        }

        @JvmStatic
        fun buildPlaceholder(builder: ComponentBuilder): Any {
            // Puts the title bar component into fl_title_container.
            builder.instance = AigcActivityInvokerNoArg() as () -> Component<*>
            builder.parentId = R.id.fl_title_container
            return Unit
        }

        /**
         * Returns a new AigcTitleBarComponent on each call.
         */
        @JvmStatic
        fun L(): Any = AigcTitleBarComponent()

        /**
         * Puts the guide component into fl_guide_container.
         */
        @JvmStatic
        fun buildContent(activity: AigcCreativeActivity, builder: ComponentBuilder): Any {
            builder.instance = ActivityTitleSupplier(activity) as () -> Component<*>
            builder.parentId = R.id.fl_guide_container
            return Unit
        }

        /**
         * Creates the guide and keeps it on the activity for showGuide and hideGuide.
         */
        @JvmStatic
        fun supplyTitle(activity: AigcCreativeActivity): Any = AigcGuideComponent().also { activity.guideComponent = it }

        /**
         * Puts the input panel into fl_input_panel, the same view dispatchTouchEvent measures.
         */
        @JvmStatic
        fun addInputPanelBuilderWrapper(activity: AigcCreativeActivity, builder: ComponentBuilder): Any {
            builder.instance = AigcActivityFunctionA(activity) as () -> Component<*>
            builder.parentId = R.id.fl_input_panel
            return Unit
        }

        /**
         * Builds the panel with the lazily resolved voice view and fullscreen container, and
         * stores it as the activity's inputPanel.
         */
        @JvmStatic
        fun getInputPanelWrapper(activity: AigcCreativeActivity): Any =
            InputPanelComponent(activity.noStreamVoiceView, activity.fullscreenContainer).also { activity.inputPanel = it }

        /**
         * Puts the shared list component into fl_list_container.
         */
        @JvmStatic
        fun addListBuilderWrapper(component: ListComponent, builder: ComponentBuilder): Any {
            builder.instance = ListComponentInvokerI(component) as () -> Component<*>
            builder.parentId = R.id.fl_list_container
            return Unit
        }

        /**
         * Returns the shared instance itself rather than creating a new list.
         */
        @JvmStatic
        fun i(component: ListComponent): Any = component

        /**
         * Puts the settings provider into ll_container.
         */
        @JvmStatic
        fun addSettingsBuilderWrapper(activity: AigcCreativeActivity, builder: ComponentBuilder): Any {
            builder.instance = AigcActivityFunctionI(activity) as () -> Component<*>
            builder.parentId = R.id.ll_container
            return Unit
        }

        /**
         * Requires initComponent to have created the provider already.
         */
        @JvmStatic
        fun getSettingsProviderStatic(activity: AigcCreativeActivity): Any = activity.settingsProvider!!

        /**
         * No parentId is set, unlike the view-hosting builders above.
         */
        @JvmStatic
        fun addChatBuilderWrapper(activity: AigcCreativeActivity, builder: ComponentBuilder): Any {
            builder.instance = ActivityConfigSupplier(activity) as () -> Component<*>
            return Unit
        }

        /**
         * Builds the callback component that reports an empty list back to the activity.
         */
        @JvmStatic
        fun supplyConfig(activity: AigcCreativeActivity): Any = ListEmptyCallbackComponent(AigcActivityInvokerY(activity)::invoke)

        /**
         * Shows the guide again and resyncs the settings for zero attachments.
         */
        @JvmStatic
        fun y(activity: AigcCreativeActivity): Any {
            activity.onListEmpty()
            return Unit
        }

        /**
         * No parentId is set for the multi-image entry.
         */
        @JvmStatic
        fun buildListEntry(component: ListComponent, activity: AigcCreativeActivity, builder: ComponentBuilder): Any {
            builder.instance = ListActivitySupplier(component, activity) as () -> Component<*>
            return Unit
        }

        /**
         * The multi-image component shares the list instance and reports count changes through
         * ActivityIntegerFunction.
         */
        @JvmStatic
        fun supplyListState(component: ListComponent, activity: AigcCreativeActivity): Any =
            MultiImageComponent(component, onImageCountChanged = ActivityIntegerFunction(activity)::invoke)

        /**
         * Ignores the count and only hides the guide.
         */
        @JvmStatic
        fun onIndexChanged(activity: AigcCreativeActivity, count: Int?): Any {
            activity.dismissGuide()
            return Unit
        }

        /**
         * Puts the prompt-recommend component into fl_prompt_recommend_container.
         */
        @JvmStatic
        fun buildDetail(activity: AigcCreativeActivity, builder: ComponentBuilder): Any {
            builder.instance = ActivityInputSupplier(activity) as () -> Component<*>
            builder.parentId = R.id.fl_prompt_recommend_container
            return Unit
        }

        /**
         * The component gets a supplier for the current mode and a click handler, and is kept on
         * the activity.
         */
        @JvmStatic
        fun supplyInput(activity: AigcCreativeActivity): Any =
            AigcPromptRecommendComponent(
                ActivityNavigationSupplier(activity) as () -> AigcCreativeMode,
                AigcPromptRecommendInvoker(activity)::invoke
            ).also { activity.promptRecommendComponent = it }

        /**
         * Returns the mode parsed in onCreate, so it must not run before onCreate has set it.
         */
        @JvmStatic
        fun supplyNavigation(activity: AigcCreativeActivity): Any = activity.creativeMode

        /**
         * Forwards a recommendation click to onPromptRecommendClicked.
         */
        @JvmStatic
        fun g(activity: AigcCreativeActivity, item: AigcPromptRecommendItem): Any {
            activity.onPromptRecommendClicked(item)
            return Unit
        }

        /**
         * No parentId is set for the upload-state listener component.
         */
        @JvmStatic
        fun addSettingsBuilderStatic(activity: AigcCreativeActivity, builder: ComponentBuilder): Any {
            builder.instance = ActivityUserStateSupplier(activity) as () -> Component<*>
            return Unit
        }

        /**
         * Connects upload started, succeeded and failed to the activity through three function
         * objects.
         */
        @JvmStatic
        fun supplyUserState(activity: AigcCreativeActivity): Any =
            ImageUploadStateComponent(
                ActivityResultSupplier(activity)::invoke,
                AigcActivityFunctionG(activity)::invoke,
                AigcActivityFunctionE(activity)::invoke
            )

        /**
         * Switches the recommendations to the uploading state, if that component exists.
         */
        @JvmStatic
        fun supplyConvertResult(activity: AigcCreativeActivity): Any {
            activity.promptRecommendComponent?.onImageUploading()
            return Unit
        }

        /**
         * Forwards a finished upload to onImageUploadSuccess.
         */
        @JvmStatic
        fun sendPromptWrapper(activity: AigcCreativeActivity, fileId: String, fileUrl: String, thumbUrl: String): Any {
            activity.onImageUploadSuccess(fileId, fileUrl, thumbUrl)
            return Unit
        }

        /**
         * Schedules a refresh of the recommendations on the main looper.
         */
        @JvmStatic
        fun postInputPanelRunnableStatic(activity: AigcCreativeActivity): Any {
            activity.postRefreshPromptRecommend()
            return Unit
        }

        /** The settings provider's request for the panel. */
        @JvmStatic
        fun K(activity: AigcCreativeActivity): Any {
            activity.showSettingsDialog()
            return Unit
        }

        /** The upload panel's settings button. */
        @JvmStatic
        fun l(activity: AigcCreativeActivity): Any {
            activity.showSettingsDialog()
            return Unit
        }

        /**
         * Rebuilds the recommendations from the images in the input panel.
         */
        @JvmStatic
        fun q(activity: AigcCreativeActivity): Any {
            activity.refreshPromptRecommendFromUploadedImages()
            return Unit
        }

        /**
         * Syncs the aspect ratio and the recommendations to a new upload-panel image count.
         */
        @JvmStatic
        fun onItemChanged(activity: AigcCreativeActivity, count: Int): Any {
            activity.onUploadPanelImageCountChanged(count)
            return Unit
        }

        /**
         * Configures the input panel. In initComponent this is scheduled by a post on
         * rootContainer.
         */
        @JvmStatic
        fun runPending(activity: AigcCreativeActivity) {
            activity.configureInputPanel()
        }

        /**
         * Rebuilds the recommendations from the last image message.
         */
        @JvmStatic
        fun onDelayedTask(activity: AigcCreativeActivity) {
            activity.refreshPromptRecommendFromLastMessage()
        }

        /**
         * Re-reads the navigation bar height whenever insets arrive, and returns the insets
         * unchanged.
         */
        @JvmStatic
        fun applyInsets(activity: AigcCreativeActivity, inputPanel: View, v: View, insets: WindowInsets): WindowInsets {
            activity.alignStartupShellInsets(inputPanel, activity.getNavigationBarHeight(inputPanel))
            return insets
        }

        /** The settings button beside the input frame. */
        @JvmStatic
        fun r(activity: AigcCreativeActivity, view: View) {
            // Reports the click first, then stops any running voice recognition, then opens the
            // dialog.
            activity.clickSpm(activity.getSpmCode())
            activity.interruptVoiceInput()
            activity.showSettingsDialog()
        }

        /**
         * Passes the dialog's result to the activity's private applySettings.
         */
        @JvmStatic
        fun applySettings(activity: AigcCreativeActivity, aigcEntryType: AigcCreativeOptionMode, uploadedImageCount: Int, updatedSettings: AigcCreativeSettings): Any {
            activity.applySettings(aigcEntryType, uploadedImageCount, updatedSettings)
            return Unit
        }

        /**
         * Returns the view found for ll_container.
         */
        @JvmStatic
        fun getContainerViewWrapper(activity: AigcCreativeActivity): View = activity.findViewById(R.id.ll_container)

        /**
         * Returns the view found for fl_background.
         */
        @JvmStatic
        fun d(activity: AigcCreativeActivity): View = activity.findViewById(R.id.fl_background)

        /**
         * The cast throws if the view is missing or of another type.
         */
        @JvmStatic
        fun G(activity: AigcCreativeActivity): NoStreamVoiceMarsView =
            activity.findViewById<View>(R.id.no_stream_voice_view) as NoStreamVoiceMarsView

        /**
         * The cast throws if the view is missing or is not a FrameLayout.
         */
        @JvmStatic
        fun h(activity: AigcCreativeActivity): FrameLayout =
            activity.findViewById<View>(R.id.fl_no_stream_voice_fullview) as FrameLayout
    }
}
