package com.pelrilia.leopard.chat.input

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.SystemClock
import android.text.InputFilter
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.component.ComponentService
import com.pelrilia.leopard.OnWindowFocusChangedListener
import com.pelrilia.leopard.api.ILeopardInputService
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.callback2.InputPanelClickListener5
import com.pelrilia.leopard.callback2.InputPanelEditorActionListener
import com.pelrilia.leopard.callback2.InputPanelFocusChangeListener
import com.pelrilia.leopard.callback2.InputPanelFocusChangeListener2
import com.pelrilia.leopard.callback2.InputPanelTouchListener
import com.pelrilia.leopard.callback2.PanelClickListener
import com.pelrilia.leopard.callbacks9.CursorDrawableApplier
import com.pelrilia.leopard.chat.element.TitleController
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.input.nostream.NoStreamSpeechControl
import com.pelrilia.leopard.chat.input.utils.InputPanelKeyboardUtils
import com.pelrilia.leopard.chat.oscillator.AudioContext2Manager
import com.pelrilia.leopard.chat.popwindow.UnsafePopview
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.PhotoSelectHelper
import com.pelrilia.leopard.view.CustomEditText
import java.util.HashMap

/**
 * UI component for the chat input panel. It binds the input views, routes their listeners through
 * the static helpers in the companion object, and tracks the focus and camera state that those
 * helpers read.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class InputPanelComponent : UIComponent(), InputPanelControl, SubComponentAssembler, OnConfigurationChangedExtension, PhotoSelectHelper.PhotoSelectCallback, EventSubscriber, OnWindowFocusChangedListener {

    private var llInputPanelAllView: LinearLayout? = null
    private var llInputPanelAllViewWithoutWarnings: LinearLayout? = null
    private var inputViewArea: RelativeLayout? = null
    internal var flInputPanelAnimationAllView: FrameLayout? = null
    private var flInputPanelDisableView: FrameLayout? = null
    private var unsafePopview: UnsafePopview? = null
    private var noStreamSpeechControl: NoStreamSpeechControl? = null
    private var ivAiDesBg: View? = null
    private var ivAiDescription: ImageView? = null
    private var gradientBar: View? = null
    private var vAskTagLine: View? = null
    private var etGradient: View? = null
    private var rlInputArea: RelativeLayout? = null

    // 输入框
    private var etInputBar: CustomEditText? = null

    private var rlInputPanelView: RelativeLayout? = null
    private var tvInputLengthWarning: TextView? = null

    private var rlPencil: RelativeLayout? = null

    // 输入框展开按钮
    private var ivExpandInput: ImageView? = null

    // 是否支持长按录音
    private var isSupportLongClickVoice = false

    // 输入框是否处于点击聚焦状态
    private var editTextFocused = false

    /**
     * lateinit: reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    internal lateinit var logger: Logger

    // 相机界面是否展示
    private var enterCamera = false
    /**
     * While true, close-eyes clicks are ignored in onCloseEyesClick, together with enterCamera
     * being false.
     */
    private var isAnimation = false

    // 点击拍照的时间
    private var clickTakePicTime: Long = 0

    /**
     * Clears editTextFocused before the keyboard is hidden. The cast requires the view's context
     * to be an Activity; any other context throws ClassCastException.
     */
    private fun hideKeyboard(view: View) {
        // When a redirect is installed and reports this call as supported, the method returns at
        // once and none of the body runs. The string key identifies this method to the redirect.
        // Every method below follows the same pattern with its own key.
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(
                view,
                this,
                redirect,
                "264",
                View::class.java,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        editTextFocused = false
        if (noStreamSpeechControl != null) {
            // Long-press voice is restarted only when the speech control exists.
            noStreamSpeechControl!!.startLongPressVoice()
        }
        // 隐藏键盘
        InputPanelKeyboardUtils.hideKeyboard(view.context as Activity, view)
    }

    /**
     * 全局焦点变化监听
     * 监听 ViewTreeObserver 的全局焦点变化
     */
    private fun initFocusChangeListener(view: View) {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(
                view,
                this,
                redirect,
                "276",
                View::class.java,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Exits without registering anything when the view is not hosted directly by an Activity,
        // e.g. a ContextWrapper.
        val context: Context = view.context
        val activity = if (context is Activity) context else null
        if (activity == null) {
            return
        }
        val window = activity.window ?: return
        // The decor view's observer is used so that focus moves anywhere in the window are
        // reported, not only moves inside this panel.
        val viewTreeObserver = window.decorView.getViewTreeObserver()
        // Adding a listener to an observer that is no longer alive throws IllegalStateException,
        // so registration is skipped instead.
        if (viewTreeObserver == null || !viewTreeObserver.isAlive) {
            return
        }

        // Each call adds another listener to the window's observer.
        viewTreeObserver.addOnGlobalFocusChangeListener(
            InputPanelFocusChangeListener(
                this
            )
        )
    }

    // 初始化View
    @SuppressLint("ClickableViewAccessibility")
    private fun initInputPanelView(view: View) {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(
                view,
                this,
                redirect,
                "285",
                View::class.java,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // All views are looked up before they are used below. unsafePopview is anchored to
        // llInputPanelAllView, and updateInputFrameAnchor runs after inputViewArea is found.
        llInputPanelAllView = view.findViewById(R.id.ll_input_panel_all_view)
        flInputPanelAnimationAllView = view.findViewById(R.id.fl_input_panel_animation_view)
        llInputPanelAllViewWithoutWarnings = view.findViewById(R.id.ll_input_area_view)
        ivAiDesBg = view.findViewById(R.id.iv_ai_des_bg)
        ivAiDescription = view.findViewById(R.id.iv_ai_des)
        etGradient = view.findViewById(R.id.et_gradient_bar)
        ivExpandInput = view.findViewById(R.id.iv_expand_input)
        // Tinting and the click listener are skipped when the layout has no expand button.
        ivExpandInput?.setColorFilter(ColorToken.COLOR_ICON_SECONDARY.color)
        ivExpandInput?.let {
            it.setOnClickListenerWithDebounce(
                InputPanelClickListener5(
                    this
                )
            )
        }
        gradientBar = view.findViewById(R.id.gradient_bar)
        vAskTagLine = view.findViewById(R.id.v_ask_tag_line)
        rlInputPanelView = view.findViewById(R.id.rl_input_area_view)
        inputViewArea = view.findViewById(R.id.rl_input_area)
        updateInputFrameAnchor(view)
        ensureVideoViewHidden(view)
        flInputPanelDisableView = view.findViewById(R.id.fl_input_area_view_disable)
        // Throws NullPointerException if the component context has no Context at this point.
        unsafePopview = UnsafePopview(
            this,
            componentContext.context!!,
            llInputPanelAllView
        )
        unsafePopview!!.initPopup(componentContext.scene.name)
        flInputPanelDisableView?.let {
            it.setOnClickListenerWithDebounce(
                PanelClickListener(
                    this
                )
            )
        }

        tvInputLengthWarning = view.findViewById(R.id.tv_input_length_warning)
        rlInputArea = view.findViewById(R.id.input_frame)
        etInputBar = view.findViewById(R.id.et_input_bar)
        // The default hint is set only after etInputBar has been looked up.
        setInputDefaultHint()

        val scene: String = componentContext.scene.name

        // 云控配置提示文字的行数
        val configService = ServiceLoader.findGlobalService(
            ConfigService::class
        ) as ConfigService
        // The hint line ratio defaults to 1 when the config has no value for this key.
        val hintLineRatio = configService.getConfigInt(
            "lp_input_panel_fr_hint_line", 1
        )
        etInputBar?.setMaxHintLineRatio(hintLineRatio)

        // This replaces any filters already on the field, so only the configured length limit
        // applies. Input beyond it is truncated by the filter.
        etInputBar?.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(ConfigHelper.getInputPanelMaxLength())
        )
        etInputBar?.highlightColor = ColorToken.COLOR_TEXT_BRAND.color
        // Line spacing is an extra 3dp in whole pixels, then a 1.2 multiplier. At density 2.0 that
        // adds 6px, and each line is 1.2 × its font height + 6px.
        etInputBar?.setLineSpacing(DisplayUtils.dpToPx(3.0f).toFloat(), 1.2f)
        // android 10（29）适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            etInputBar?.let {
                CursorDrawableApplier.applyCursorDrawable(
                    it,
                    R.drawable.custom_cursor
                )
            }
        }
        InputPanelMiuiLineHeightFixer.applyWhenReady(view, etInputBar)

        // Every listener registration below is skipped when the layout has no et_input_bar.
        etInputBar?.setOnEditorActionListener(InputPanelEditorActionListener(this))
        etInputBar?.setOnTouchListener(InputPanelTouchListener(this))
        etInputBar?.setOnFocusChangeListener(
            InputPanelFocusChangeListener2(
                this
            )
        )

        etInputBar?.addTextChangedListener(
            InputPanelTextWatcher(this)
        )
    }

    /**
     * Static entry points used by the listener classes. Each one takes the component explicitly
     * and can therefore reach its private state.
     */
    companion object {
        @JvmField
        var instantRunRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun changeInputTypeAskPicture2(inputPanelComponent: InputPanelComponent, it: View) {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val data = PatchProxy.proxy(
                    arrayOf<Any?>(
                        inputPanelComponent,
                        it,
                        InputPanelComponent::class.java,
                        View::class.java,
                        Void.TYPE
                    ),
                    null,
                    redirect,
                    "253"
                )
                if (data.isSupported) {
                    return
                }
            }
            changeInputTypeAskPictureBody(inputPanelComponent, it)
        }

        @JvmStatic
        fun startInputPanelAnimation2(`object`: InputPanelComponent): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val data = PatchProxy.proxy(
                    `object`,
                    null,
                    redirect,
                    "254",
                    InputPanelComponent::class.java,
                    Unit::class.java
                )
                if (data.isSupported) {
                    // When the redirect handles the call, its result is returned in place of
                    // running startInputPanelAnimationBody.
                    return data.result as Unit
                }
            }
            return startInputPanelAnimationBody(`object`)
        }

        @JvmStatic
        fun handlerStartMicLoadingMarsRunnable(inputPanelComponent: InputPanelComponent) {
            val redirect: ChangeQuickRedirect? = instantRunRedirect
            if (redirect != null && PatchProxy.proxy(
                    inputPanelComponent,
                    null,
                    redirect,
                    "260",
                    InputPanelComponent::class.java,
                    Void.TYPE
                ).isSupported
            ) {
                return
            }

            inputPanelComponent.logger!!.info("handlerStartMicMarsRunnable")
            inputPanelComponent.startAsrMicLoadingMarsView()
        }

        @JvmStatic
        fun onConfigurationChangedDrawable(inputPanelComponent: InputPanelComponent, drawable: Drawable): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val data = PatchProxy.proxy(
                    arrayOf<Any?>(
                        inputPanelComponent,
                        drawable,
                        InputPanelComponent::class.java,
                        Drawable::class.java,
                        Unit::class.java
                    ),
                    null,
                    redirect,
                    "269"
                )
                if (data.isSupported) {
                    return data.result as Unit
                }
            }
            // The body runs only when no redirect handles the call.
            return onConfigurationChangedBody(inputPanelComponent, drawable)
        }

        @JvmStatic
        fun onCameraIconClicked(inputPanelComponent: InputPanelComponent, view: View) {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val data = PatchProxy.proxy(
                    arrayOf<Any?>(
                        inputPanelComponent,
                        view,
                        InputPanelComponent::class.java,
                        View::class.java,
                        Void.TYPE
                    ),
                    null,
                    redirect,
                    "274"
                )
                if (data.isSupported) {
                    return
                }
            }
            // onCameraIconClicked and onCameraIconAreaClicked both end in onCameraIconClick and
            // differ only in their redirect key.
            inputPanelComponent.onCameraIconClick()
        }

        @JvmStatic
        fun onCameraIconAreaClicked(inputPanelComponent: InputPanelComponent, view: View) {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val data = PatchProxy.proxy(
                    arrayOf<Any?>(
                        inputPanelComponent,
                        view,
                        InputPanelComponent::class.java,
                        View::class.java,
                        Void.TYPE
                    ),
                    null,
                    redirect,
                    "275"
                )
                if (data.isSupported) {
                    return
                }
            }
            inputPanelComponent.onCameraIconClick()
        }

        @JvmStatic
        fun onGlobalFocusChanged(
            inputPanelComponent: InputPanelComponent,
            view: View?,
            view2: View?
        ) {

            // This prefix is used only when building the focus log line throws.
            var str = "OnGlobalFocusChange error: "
            val redirect: ChangeQuickRedirect? = instantRunRedirect
            if (redirect != null) {
                val data = PatchProxy.proxy(
                    arrayOf<Any?>(
                        inputPanelComponent,
                        view,
                        view2,
                        InputPanelComponent::class.java,
                        View::class.java,
                        View::class.java,
                        Void.TYPE
                    ),
                    null,
                    redirect,
                    "277"
                )
                if (data.isSupported) {
                    return
                }
            }

            // Only logs the focus move; view is the view losing focus and view2 the one gaining
            // it, and either may be null. The catch keeps a throwing toString() on either view
            // from escaping into the observer dispatch.
            try {
                inputPanelComponent.logger!!.info("全局焦点变更 -> 旧: $view, 新: $view2")
            } catch (th: Throwable) {
                inputPanelComponent.logger!!.info(
                    str + th.message
                )
            }
        }

        @JvmStatic
        fun onPencilPhotoClick(inputPanelComponent: InputPanelComponent, view: View) {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val data = PatchProxy.proxy(
                    arrayOf<Any?>(
                        inputPanelComponent,
                        view,
                        InputPanelComponent::class.java,
                        View::class.java,
                        Void.TYPE
                    ),
                    null,
                    redirect,
                    "282"
                )
                if (data.isSupported) {
                    return
                }
            }
            // 点击拍照记录时间
            inputPanelComponent.clickTakePicTime = SystemClock.uptimeMillis()
            val smartActionParam: MutableMap<String, Any> = HashMap()
            val rlPencil = inputPanelComponent.rlPencil
            // The click anchor is added only when rlPencil is set. A receiver must not assume
            // PARAM_VIEW_INPUT_CLICK is present.
            if (rlPencil != null) {
                smartActionParam.put("PARAM_VIEW_INPUT_CLICK", rlPencil)
            }
            // panel_id is wall-clock milliseconds as a string, so two clicks in the same
            // millisecond get the same id.
            val id: String = System.currentTimeMillis().toString()
            smartActionParam.put("panel_id", id)
            val bundle: MutableMap<String, Any?> = HashMap()
            bundle.put("panel_id", id)
            bundle.put("live_id", inputPanelComponent.getCurrentLiveId())
            val inputService = ComponentService.get(
                ILeopardInputService::class.java
            ) as ILeopardInputService?
            inputService?.getInputCallback()?.notifyLeopardEvent(
                1044739,
                smartActionParam
            )
            inputPanelComponent.logger!!.info("点击画笔 拍照")
        }

        @JvmStatic
        fun onMicPromptClick(inputPanelComponent: InputPanelComponent, relativeLayout: RelativeLayout, view: View) {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val data = PatchProxy.proxy(
                    arrayOf<Any?>(
                        inputPanelComponent,
                        relativeLayout,
                        view,
                        InputPanelComponent::class.java,
                        RelativeLayout::class.java,
                        View::class.java,
                        Void.TYPE
                    ),
                    null,
                    redirect,
                    "283"
                )
                if (data.isSupported) {
                    return
                }
            }
            // Click throttling: a rejected click only logs and sends no event.
            if (!inputPanelComponent.canClick()) {
                inputPanelComponent.logger!!.info("点击提问 return")
                return
            }
            val smartActionParam: MutableMap<String, Any> = HashMap()
            // Unlike onPencilPhotoClick, the anchor here is the caller's RelativeLayout and is
            // always present.
            smartActionParam.put("PARAM_VIEW_INPUT_CLICK", relativeLayout)
            val id: String = System.currentTimeMillis().toString()
            smartActionParam.put("panel_id", id)
            val bundle: MutableMap<String, Any?> = HashMap()
            bundle.put("panel_id", id)
            bundle.put("live_id", inputPanelComponent.getCurrentLiveId())
            val inputService = ComponentService.get(
                ILeopardInputService::class.java
            ) as ILeopardInputService?
            inputService?.getInputCallback()?.notifyLeopardEvent(
                1044738,
                smartActionParam
            )
            inputPanelComponent.logger!!.info("点击麦克风 提问")
        }

        @JvmStatic
        fun onCloseEyesClick(inputPanelComponent: InputPanelComponent, view: View) {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val data = PatchProxy.proxy(
                    arrayOf<Any?>(
                        inputPanelComponent,
                        view,
                        InputPanelComponent::class.java,
                        View::class.java,
                        Void.TYPE
                    ),
                    null,
                    redirect,
                    "284"
                )
                if (data.isSupported) {
                    return
                }
            }
            // canClick is read before resetInputMicState runs. The mic state is reset even when
            // the click is then ignored.
            val canClick: Boolean = inputPanelComponent.canClick()
            inputPanelComponent.resetInputMicState("onClickVideoTan")
            // 如果点击闭眼的时候，没有展开摄像头，就不去处理
            if (inputPanelComponent.isAnimation || !inputPanelComponent.enterCamera || !canClick) {
                inputPanelComponent.logger!!.info("点击闭眼return")
                return
            }
            val titleController: TitleController? =
                inputPanelComponent.componentContext.findService(TitleController::class)
            // The app wall entry icon is shown again only when a TitleController service is
            // registered.
            if (titleController != null) {
                titleController!!.showAppWallEntryIcon()
            }
            // 关闭摄像头
            inputPanelComponent.onCloseInputPanelCameraAnimation()
            // The open-eyes status is cleared after the close animation is started.
            AudioContext2Manager.setOpenEyesStatus(false)
            // Counts one lens-close click, with no extra dimensions.
            PerfMonitorManager.commonCount(
                PerfMonitorConst.PERF_MONITOR_CODE_LENS_CLOSE_CLICK,
                1,
                HashMap<String?, String?>()
            )
        }

        @JvmStatic
        fun onExpandInputButtonClick(inputPanelComponent: InputPanelComponent, view: View) {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val data = PatchProxy.proxy(
                    arrayOf<Any?>(
                        inputPanelComponent,
                        view,
                        InputPanelComponent::class.java,
                        View::class.java,
                        Void.TYPE
                    ),
                    null,
                    redirect,
                    "286"
                )
                if (data.isSupported) {
                    return
                }
            }
            inputPanelComponent.onExpandInputClick()
        }

        @JvmStatic
        fun onUnsafeToastClick(inputPanelComponent: InputPanelComponent, view: View) {
            val redirect: ChangeQuickRedirect? =
                instantRunRedirect
            if (redirect != null && PatchProxy.proxy(
                    arrayOf<Any?>(
                        inputPanelComponent,
                        view,
                        InputPanelComponent::class.java,
                        View::class.java,
                        Void.TYPE
                    ),
                    null,
                    redirect,
                    "287"
                ).isSupported
            ) {
                return
            }
            inputPanelComponent.logger!!.info("toast click 点击输入框完整布局")
            // The popup exists only after initInputPanelView has run. Before that, the click is
            // only logged.
            if (inputPanelComponent.unsafePopview != null) {
                inputPanelComponent.unsafePopview!!.show()
            }
        }

        @JvmStatic
        fun onEditorAction(
            inputPanelComponent: InputPanelComponent,
            textView: TextView?, actionId: Int, keyEvent: KeyEvent?
        ): Boolean {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val data = PatchProxy.proxy(
                    arrayOf<Any?>(
                        inputPanelComponent,
                        textView,
                        actionId,
                        keyEvent,
                        InputPanelComponent::class.java,
                        TextView::class.java,
                        Int::class.javaPrimitiveType,
                        KeyEvent::class.java,
                        Boolean::class.javaPrimitiveType
                    ),
                    null,
                    redirect,
                    "288"
                )
                if (data.isSupported) {
                    return data.result as Boolean
                }
            }

            inputPanelComponent.logger!!.info("etInputBar setOnEditorActionListener actionId: $actionId")
            // Returning true consumes only IME_ACTION_DONE. Any other action returns false, so the
            // TextView falls back to its default editor-action handling.
            return actionId == EditorInfo.IME_ACTION_DONE
        }

        @JvmStatic
        fun onEditTextTouch(inputPanelComponent: InputPanelComponent, view: View?, motionEvent: MotionEvent): Boolean {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val data = PatchProxy.proxy(
                    arrayOf<Any?>(
                        inputPanelComponent,
                        view,
                        motionEvent,
                        InputPanelComponent::class.java,
                        View::class.java,
                        MotionEvent::class.java,
                        Boolean::class.javaPrimitiveType
                    ),
                    null,
                    redirect,
                    "289"
                )
                if (data.isSupported) {
                    return data.result as Boolean
                }
            }
            // 按下时处理输入框点击
            if (motionEvent.getAction() == 0) {
                inputPanelComponent.editTextFocused = true
                if (inputPanelComponent.isSupportLongClickVoice) {
                    inputPanelComponent.handleEtClickFunction()
                } else {
                    inputPanelComponent.handleEtClickFunction()
                }
            }
            // Returning false leaves the touch to the EditText, so cursor placement, focus and the
            // soft keyboard still work.
            return false
        }
    }
}
