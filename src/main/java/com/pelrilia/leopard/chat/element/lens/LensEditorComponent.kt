/*
 * Runs a comment input bar: it binds the edit text, two submit buttons, a gradient view and an
 * expand icon from the inflated layout, attaches listener objects to them, and reacts to each text
 * change by toggling the buttons, tracking the line count, and showing the gradient and expand
 * icon. The scene name from the component context picks the bar's styling, the comment service
 * that receives submitted text, and the expand dialog scene. Many UI updates are posted as
 * runnables built around this component. The static companion functions are entry points that can
 * reach private members. initInputPanelView must run first, because the view fields start null and
 * calls made before then do nothing.
 */
package com.pelrilia.leopard.chat.element.lens

import com.pelrilia.leopard.callbacks9.InputPanelInitTask

import android.app.Activity
import android.os.Build
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.component.ComponentService
import com.pelrilia.leopard.api.ILeopardInputService
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.getResourceString
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.input.InputFocus
import com.pelrilia.leopard.chat.input.KeyboardWatcher
import com.pelrilia.leopard.chat.input.expand.ExpandInputCallback
import com.pelrilia.leopard.chat.input.expand.ExpandInputScene
import com.pelrilia.leopard.chat.input.expand.ExpandedInputDialog
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.flashApp.fragment.square.comment.CommentInputService
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.MiuiCompat
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.view.CustomEditText
import com.pelrilia.leopard.view.ShapeRelativeLayout
import com.pelrilia.leopard.callbacks9.EditorClickListener
import com.pelrilia.leopard.callbacks9.EditorDismissRunnable
import com.pelrilia.leopard.callbacks9.EditorFocusListener
import com.pelrilia.leopard.callbacks9.EditorGlobalFocusListener
import com.pelrilia.leopard.callbacks9.EditorTouchListener
import com.pelrilia.leopard.callbacks9.EditorUpdateRunnable
import com.pelrilia.leopard.callbacks9.LensEditorTask
import com.pelrilia.leopard.callbacks9.TextRunnable
import com.pelrilia.leopard.callbacks9.ViewClickListener
import com.pelrilia.leopard.callbacks9.ViewFocusRunnable
import com.pelrilia.leopard.callbacks9.ViewRunnable

/**
 * When defaultShowKeyboard is true, the keyboard is requested as soon as the panel view is bound,
 * and fixMiuiLineHeight also moves padding on the parent layout.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class LensEditorComponent(private val defaultShowKeyboard: Boolean = true) : UIComponent(),
    LensEditorInputPanelService {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("LensEditorComponent")
    /**
     * Set only in initInputPanelView; every other method uses safe calls on it, so it does nothing
     * while it is unbound.
     */
    var etLens: CustomEditText? = null

    /**
     * Last line count seen in afterTextChanged. It starts at 0, so the first change that lays out
     * one line counts as a change (1 != 0). It drives the gradient (4 or more lines) and the
     * expand icon (more than 2 lines).
     */
    private var currentLineCount = 0
    var inputLensSubmit: Button? = null
    var inputLensNotSubmit: Button? = null
    /**
     * Receives the trimmed content on a submit click and the dialog text on an expand-dialog send,
     * in both cases before squareCommentSubmit runs.
     */
    private var mSendMessageListner: SendMessageListener? = null

    private var inputLensFrame: ShapeRelativeLayout? = null
    /**
     * Mirrors the last value passed to onInputFocus.
     */
    var etLensHasFocus: Boolean = false

    /** etGradient 外部设置的可见性，优先级高于 setEtGradient */
    private var etGradientExternalVisibility: Int? = null
    private var etGradient: View? = null
    private var ivExpandInput: ImageView? = null
    /**
     * Makes the expand-button exposure event fire at most once for each component instance,
     * however often the icon shows and hides.
     */
    private var expandButtonExposed = false
    /**
     * Kept so that a repeat initFocusChangeListener call, and onDestroy, can remove the same
     * instance from the tree observer.
     */
    private var globalFocusListener: EditorGlobalFocusListener? = null

    fun initColorToken() {
    }

    /**
     * Returns false while etLens is unbound.
     */
    fun getInputPanelFocused() =
        etLens?.isFocused ?: false

    /**
     * Reads the config on every call, with no caching; it falls back to 5000 when the key is
     * absent.
     */
    fun getInputPanelMaxLength(): Int {
        var configInt = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigInt(ConfigConst.LP_INPUT_PANEL_TEXT_LIMIT_LENGTH, 5000)
        logger.info("init config getAsrListenerMarkConfig: $configInt")
        return configInt
    }

    /**
     * Trims surrounding whitespace, so "  hi " is returned as "hi".
     */
    fun getInputText(): String {
        logger.info("getInputText = ${etLens?.text.toString().trim()}")
        return etLens?.text.toString().trim()
    }

    /**
     * Returns the trimmed length, so whitespace-only text counts as 0, which keeps the submit
     * button disabled in onTextChanged.
     */
    fun getInputTextLength(): Int {
        logger.info("getInputTextLength=${etLens?.text?.length}")
        return getInputText().length
    }

    fun setInputHint(hint: String) {
        logger.info("setHint $hint")
        // Returns early while etLens is unbound, so no hint task is queued. setInputText has no
        // such check.
        etLens ?: return
        UiHandler.post(LensEditorTask(this, hint))
    }

    fun setInputText(text: String) {
        logger.info("setInputText $text")
        // The change is posted, so it applies after the caller returns. squareCommentSubmit relies
        // on this: it reads the text before the clear takes effect.
        UiHandler.post(TextRunnable(this, text))
    }

    /**
     * Reaches the observer through the host Activity's decor view. If the view's context is not an
     * Activity, or the observer is no longer alive, nothing is registered.
     */
    fun initFocusChangeListener(target: View) {
        val activity = target.context as? Activity
        val window = activity?.window
        val decorView = window?.decorView
        val viewTreeObserver = decorView?.viewTreeObserver

        if (viewTreeObserver != null && viewTreeObserver.isAlive) {
            // Removes the earlier listener first, so repeat calls do not stack listeners.
            globalFocusListener?.let { viewTreeObserver.removeOnGlobalFocusChangeListener(it) }
            val listener = EditorGlobalFocusListener(this)
            viewTreeObserver.addOnGlobalFocusChangeListener(listener)
            globalFocusListener = listener
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        globalFocusListener?.let {
            (etLens?.context as? Activity)?.window?.decorView?.viewTreeObserver?.takeIf { o -> o.isAlive }?.removeOnGlobalFocusChangeListener(it)
        }
        globalFocusListener = null
    }

    /**
     * Binds the views and listeners in order. The submit buttons are bound last and start in the
     * disabled state until text arrives.
     */
    fun initInputPanelView(view: View) {
        etLens = view.findViewById(R.id.et_input_lens_bar)

        if (defaultShowKeyboard) {
            // 默认弹出键盘
            showKeyboard(etLens!!)
        }
        etLens?.let {
            initFocusChangeListener(it)
        }

        // Adds 3dp of extra spacing and a 1.2 line multiplier. fixMiuiLineHeight may later replace
        // both with a measured correction.
        etLens?.setLineSpacing(DisplayUtils.dpToPx(3f).toFloat(), 1.2f)

        etGradient = view.findViewById(R.id.et_lens_gradient_bar)
        etLens?.post(EditorDismissRunnable(this))

        // 展开输入按钮
        ivExpandInput = view.findViewById(R.id.iv_expand_input)
        ivExpandInput?.setColorFilter(ColorToken.COLOR_ICON_SECONDARY.getColor())
        ivExpandInput?.setOnClickListenerWithDebounce(ViewClickListener(this))

        var length = getInputPanelMaxLength()
        logger.info("getInputPanelMaxLength() $length")
        // Replaces any existing filters. initLeopardSquare later overwrites this cap with 200 in
        // comment scenes.
        etLens?.filters = arrayOf(InputFilter.LengthFilter(length))

        // setTextCursorDrawable exists only from API 29, so older devices keep the default cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            etLens?.run {
                setTextCursorDrawable(R.drawable.lens_edit_focus)
            }
        }

        etLens?.setOnTouchListener(EditorTouchListener(this))
        etLens?.setOnFocusChangeListener(EditorFocusListener(this))
        etLens?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                logger.info("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val textLength = getInputTextLength()
                logger.info("onTextChanged ${s} ${textLength}")
                // Disables submit when the raw text is empty or the trimmed text is empty; for
                // example, "   " leaves it disabled.
                if (s?.length == 0 || getInputTextLength() == 0) {
                    setSubmitButtonEnable(false)
                    return
                }
                setSubmitButtonEnable(true)
            }

            override fun afterTextChanged(s: Editable?) {
                val map = HashMap<String, Any>()
                // Runs on every edit, including edits that do not change the line count, and
                // forwards the full untrimmed text to the input service callback before the line
                // check.
                map["PARAM_VIEW_INPUT_TEXT_CHANGE"] = s.toString()

                ComponentService.get(ILeopardInputService::class.java)?.inputCallback?.notifyLeopardEvent(
                    1044743,
                    map
                )

                val newLineCount = etLens?.lineCount
                // A null line count (etLens unbound) skips this return and leaves currentLineCount
                // unchanged below.
                if (newLineCount != null && newLineCount == currentLineCount) {
                    return   // 行数没变，不做后续处理
                }
                logger.info("行数变化: 从 $currentLineCount -> $newLineCount")
                newLineCount?.let { currentLineCount = it }

                // Example: growing from 3 to 4 lines shows the gradient, while the expand icon
                // already appeared at 3 lines. An active override makes setEtGradient ignore this
                // value.
                setEtGradient(if (currentLineCount >= 4) View.VISIBLE else View.GONE)
                etLens?.post(InputPanelInitTask(this@LensEditorComponent))
                updateExpandButtonVisibility()
            }
        })

        inputLensSubmit = view.findViewById(R.id.input_lens_submit)
        inputLensNotSubmit = view.findViewById(R.id.input_lens_not_submit)
        setSubmitButtonEnable(false)
        inputLensSubmit?.let {
            it.setOnClickListenerWithDebounce(EditorClickListener(this))
        }
    }

    /**
     * 初始化广场评论输入框
     */
    fun initLeopardSquare(view: View) {
        inputLensFrame = view.findViewById(R.id.input_lens_frame)

        // The frame is stretched to full width by zeroing its side margins.
        val frameParams = inputLensFrame?.layoutParams as? ViewGroup.MarginLayoutParams
        frameParams?.leftMargin = 0
        frameParams?.rightMargin = 0
        inputLensFrame?.layoutParams = frameParams

        inputLensFrame?.setSolidColor(ColorToken.COLOR_BG_QUERY.getColor())

        setInputHint(getResourceString(R.string.flash_app_sqaure_comment))
        // In these scenes, this cap of 200 replaces the configured length filter set during
        // initInputPanelView.
        etLens?.filters = arrayOf(InputFilter.LengthFilter(200))
        etLens?.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.getColor())
        etLens?.setHintTextColor(ColorToken.COLOR_TEXT_DESCRIPTION.getColor())

        inputLensNotSubmit?.backgroundTintList = ContextCompat.getColorStateList(
            componentContext.context!!, R.color.color_icon_primary)
        inputLensSubmit?.backgroundTintList = ContextCompat.getColorStateList(
            componentContext.context!!, R.color.color_icon_primary)
    }

    override fun layoutResource() = R.layout.biz_layout_input_panel_lens

    override fun onSwitchKeyboard(isShowKeyboard: Boolean) {
        logger.info("onSwitchKeyboard $isShowKeyboard etLens  $etLens")
        // Re-syncs the bar after the keyboard toggles by posting a runnable to etLens; nothing
        // happens while etLens is unbound.
        etLens?.post(EditorUpdateRunnable(this))
    }

    override fun onViewCreated(view: View) {
        logger.info("onViewCreated")
        // The base panel must be bound before the square styling, which changes the filters and
        // colors on the same views.
        initInputPanelView(view)
        if(componentContext.scene.name == ComponentScene.SCENE_SQUARE_COMMENT.scene || componentContext.scene.name == ComponentScene.SCENE_PLAY_GROUND.scene){
            initLeopardSquare(view)
        }

        // 帖子评论、主页与收藏场景同样使用广场评论输入框样式
        if(componentContext.scene.name.startsWith(ComponentScene.SCENE_FLASH_APP_POST.scene)||componentContext.scene.name.startsWith(ComponentScene.SCENE_FLASH_APP_HOME_PAGE.scene) || componentContext.scene.name == ComponentScene.SCENE_MY_COLLECTION.scene) {
            initLeopardSquare(view)
            logger.info("initLeopardSquare scene: ${componentContext.scene.name}")
        }
    }

    fun setSendMessageListener(listener: SendMessageListener) {
        mSendMessageListner = listener
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    interface SendMessageListener {
        fun sendMessage(content: String?, params: Map<String, String>?)
    }

    fun setSubmitButtonEnable(enable: Boolean) {
        logger.info("setSubmitButtonEnable $enable")
        // INVISIBLE keeps each button's layout space, so swapping between the two buttons does not
        // shift the bar.
        inputLensSubmit?.visibility = if (enable) View.VISIBLE else View.INVISIBLE
        inputLensNotSubmit?.visibility = if (enable) View.INVISIBLE else View.VISIBLE
    }

    fun showKeyBoard(show: Boolean) {
        logger.info("showKeyBoard $etLens")
        etLens?.run {
            if (show) {
                showKeyboard(this)
            } else {
                hideKeyboard(this)
            }
        }
    }

    /**
     * 隐藏键盘
     */
    private fun hideKeyboard(target: View) {
        // Posted, so the hide runs after any pending work on the view's queue.
        target.post(ViewRunnable(target))
    }

    /**
     * 显示键盘
     */
    fun showKeyboard(target: View) {
        target.post(ViewFocusRunnable(target))

    }
    fun squareCommentSubmit() {
        logger.info("squareCommentSubmit")
        if(componentContext.scene.name == ComponentScene.SCENE_SQUARE_COMMENT.scene || componentContext.scene.name == ComponentScene.SCENE_PLAY_GROUND.scene){
            // Square-comment input is routed to the service registered under the playground scene
            // name; playground maps to itself.
            val scene = if (componentContext.scene.name == ComponentScene.SCENE_SQUARE_COMMENT.scene)
                ComponentScene.SCENE_PLAY_GROUND.scene else componentContext.scene.name
            val service = ServiceLoader.findService(
                CommentInputService::class,
                scene,
            )
            // Reads the current text before the posted clear in setInputText empties the field.
            service?.onInputResult(getInputText())
            setInputText("")
            showKeyBoard(false)
        }
        
        val name = componentContext.scene.name
        if(name.startsWith(ComponentScene.SCENE_FLASH_APP_POST.scene) || name.startsWith(ComponentScene.SCENE_FLASH_APP_HOME_PAGE.scene)||componentContext.scene.name == ComponentScene.SCENE_MY_COLLECTION.scene) {
            // Post-type scenes resolve the service from the component context instead of the
            // global loader.
            val service = componentContext.findService(CommentInputService::class)
            service?.onInputResult(getInputText())
            setInputText("")
            showKeyBoard(false)
        }
    }
    
    /**
     * 显示展开输入按钮
     * 当输入文字大于2行时显示
     */
    fun updateExpandButtonVisibility() {
        val lineCount = currentLineCount
        // Example: 3 lines shows the icon and 2 lines hides it. The check uses the cached count,
        // so it reflects the latest afterTextChanged.
        val targetVisible = lineCount > 2
        
        val targetVisibility = if (targetVisible) android.view.View.VISIBLE else android.view.View.GONE
        // When the visibility does not change, returning here also skips the exposure check.
        if (ivExpandInput?.visibility == targetVisibility) {
            return
        }
        
        ivExpandInput?.visibility = targetVisibility
        
        if (targetVisible && !expandButtonExposed) {
            expandButtonExposed = true
            val scene = determineExpandScene()
            val spmCode = ExpandedInputDialog.getExpandSpmCode(scene)
            val args = HashMap<String, String>()
            // Sends the exposure with an empty argument map, using the spm code for the current
            // expand scene.
            LPSpmUtil.expose(spmCode, args)
        }
    }
    
    /**
     * 展开输入按钮点击事件
     */
    fun onExpandInputClick() {
        val currentText = getInputText()
        val hint = etLens?.hint?.toString() ?: ""
        val scene = determineExpandScene()
        
        logger.info("onExpandInputClick: scene=${scene.getSceneName()}, textLength=${currentText.length}")
        
        // 创建弹窗前先清除 composing 文本状态
        etLens?.let { editText ->
            editText.clearComposingText()
            // 重新设置选择位置
            val currentSelection = currentText.length
            // The cursor is placed at the trimmed length, which never exceeds the real length;
            // with "ab " it lands at 2. Failures are only logged, so the dialog still opens.
            if (currentSelection > 0) {
                try {
                    editText.setSelection(currentSelection)
                } catch (e: Exception) {
                    logger.error("setSelection error", e)
                }
            }
        }
        
        // 创建并显示弹窗
        val dialog = ExpandedInputDialog(
            initialText = currentText,
            hintText = hint,
            scene = scene,
            callback = createExpandCallback()
        )
        // If the context is not an Activity, null is passed to show.
        dialog.show(componentContext.context as? Activity)
        
        // 埋点：展开输入按钮点击
        LPSpmUtil.click(ExpandedInputDialog.getExpandSpmCode(scene), HashMap())
    }
    
    /**
     * 判断展开输入的场景
     */
    fun determineExpandScene(): ExpandInputScene {
        val sceneName = componentContext.scene.name
        
        // Square and playground map to FEED_COMMENT. Every other scene, matched or not, gets
        // POST_COMMENT.
        return when {
            // 广场评论场景
            sceneName == ComponentScene.SCENE_SQUARE_COMMENT.scene ||
            sceneName == ComponentScene.SCENE_PLAY_GROUND.scene -> {
                ExpandInputScene.FEED_COMMENT
            }
            
            // 帖子评论场景
            sceneName.startsWith(ComponentScene.SCENE_FLASH_APP_POST.scene) ||
            sceneName.startsWith(ComponentScene.SCENE_FLASH_APP_HOME_PAGE.scene) ||
            sceneName == ComponentScene.SCENE_MY_COLLECTION.scene -> {
                ExpandInputScene.POST_COMMENT
            }
            
            else -> ExpandInputScene.POST_COMMENT
        }
    }
    
    /**
     * 创建展开输入弹窗回调
     */
    fun createExpandCallback(): ExpandInputCallback {
        // The callback writes back into this bar. Send sets the text synchronously so that
        // squareCommentSubmit reads the dialog's text, while onTextSyncBack goes through the
        // posted setInputText.
        return object : ExpandInputCallback {
            override fun onSendClick(text: String) {
                logger.info("expandDialog onSendClick")
                // 1. 设置输入框内容
                etLens?.setText(text)
                // An empty string skips setSelection because the cursor is already at 0.
                if (text.isNotEmpty()) {
                    etLens?.setSelection(text.length)
                }
                // 2. 发送消息
                mSendMessageListner?.sendMessage(text, null)
                // 3. 提交评论
                squareCommentSubmit()
            }
            
            override fun onTextSyncBack(text: String) {
                setInputText(text)
            }
            
            override fun onDismiss(currentText: String) {
                logger.info("expandDialog onDismiss")
            }

            override fun onPreDismiss(currentText: String) {
                logger.info("expandDialog onPreDismiss: textLength=${currentText.length}")
                // 恢复评论输入框可见性
                restoreCommentInputVisibility(currentText)
                // Restoring focus to the bar also triggers onInputFocus, which posts an InputFocus
                // event.
                etLens?.requestFocus()
            }
            
            override fun isSendEnabled(): Boolean {
                // Checks the bar's own trimmed text, not the text passed to the dialog callbacks.
                return getInputText().isNotBlank()
            }
            
            override fun isLoading(): Boolean = false
        }
    }
    
    /**
     * 恢复评论输入框可见性
     * 根据 scene 类型调用对应的 onShow 方法
     */
    fun restoreCommentInputVisibility(currentText: String) {
        // Uses the same scene-to-service routing as squareCommentSubmit, but calls onShow with the
        // dialog's current text.
        val sceneName = componentContext.scene.name
        try {
            // 广场评论 & 游乐场评论
            if (sceneName == ComponentScene.SCENE_SQUARE_COMMENT.scene ||
                sceneName == ComponentScene.SCENE_PLAY_GROUND.scene) {
                val scene = if (sceneName == ComponentScene.SCENE_SQUARE_COMMENT.scene)
                    ComponentScene.SCENE_PLAY_GROUND.scene else sceneName
                val service = ServiceLoader.findService(
                    CommentInputService::class,
                    scene,
                )
                service?.onShow(null, null, currentText)
            }
            
            // 帖子评论
            if (sceneName.startsWith(ComponentScene.SCENE_FLASH_APP_POST.scene) ||
                sceneName.startsWith(ComponentScene.SCENE_FLASH_APP_HOME_PAGE.scene) ||
                sceneName == ComponentScene.SCENE_MY_COLLECTION.scene) {
                val service = componentContext.findService(CommentInputService::class)
                service?.onShow(null, null, currentText)
            }
        } catch (e: Exception) {
            // Errors from the service are logged and swallowed, so dismissing the dialog never
            // throws from here.
            logger.error("restoreCommentInputVisibility error", e)
        }
    }

    fun setEtGradient(visible: Int = View.GONE) {
        // While an external override is set, automatic updates from the line count are ignored.
        if (etGradientExternalVisibility != null) return
        etGradient?.visibility = visible
    }

    /** 外部控制 etGradient 可见性，外部设置后优先级高于内部自动同步 */
    fun setEtGradientVisibilityOverride(visibility: Int?) {
        // A null value clears the override and reapplies the 4-line rule from currentLineCount;
        // for example, at 5 lines the gradient becomes visible again.
        etGradientExternalVisibility = visibility
        if (visibility != null) {
            etGradient?.visibility = visibility
        } else {
            // 恢复自动同步
            etGradient?.visibility = if (currentLineCount >= 4) View.VISIBLE else View.GONE
        }
    }

    /**
     * Acts only in square and playground scenes, and always returns false, so the edit text still
     * handles the touch itself.
     */
    private fun onInputTouch(v: View): Boolean {
        if (componentContext.scene.name == ComponentScene.SCENE_SQUARE_COMMENT.scene || componentContext.scene.name == ComponentScene.SCENE_PLAY_GROUND.scene) {
            logger.info("etInputBar setOnTouchListener")
            if (v.isFocused) {
                // If the field is focused and the keyboard is open, default handling is enough. If
                // the keyboard is closed, focus is cleared and then requested again below, so the
                // focus change fires and the keyboard path re-runs.
                if (!KeyboardWatcher.getInstance().keyboardClosed) {
                    return false
                }
                logger.warn("etInputBar setOnTouchListener keyboardClosed")
                v.clearFocus()
            }
            componentContext.postEvent(InputFocus())
            etLens?.run {
                val selectionStart = selectionStart
                // Collapses any selection range to its start before focus is requested.
                setSelection(selectionStart)
            }

            v.requestFocus()
        }
        return false
    }

    private fun onInputFocus(hasFocus: Boolean) {
        etLensHasFocus = hasFocus
        if (hasFocus) {
            logger.info("点击输入框")
            logger.info("hasFocus preSendMessage")
        }

        // The cursor is shown only while focused. An InputFocus event is posted on both gaining
        // and losing focus.
        etLens?.isCursorVisible = hasFocus
        logger.info("hasFocus $hasFocus")

        componentContext.postEvent(InputFocus())

        etLens?.run {
            val selectionStart = selectionStart
            setSelection(selectionStart)
        }
    }

    /**
     * Only runs when the compatibility switch allows it. Nothing changes unless the measured first
     * line exceeds the font metric height by more than 4px.
     */
    private fun fixMiuiLineHeight() {
        // MIUI 行高补偿：测量实际行高与字体行高，超出 4px 时通过 setLineSpacing 修正
        if (!MiuiCompat.isMiuiLineHeightFixEnabled()) return
        val editText = etLens ?: return
        val paint = editText.paint ?: return

        val fontHeight = paint.getFontMetricsInt(null)

        val layout = etLens?.layout
        // Prefers the laid-out first line. Before layout it falls back to lineHeight, and then to
        // the font height, which gives an extra of 0 and no fix.
        val actualLineHeight = if (layout != null && layout.lineCount > 0) {
            layout.getLineBottom(0) - layout.getLineTop(0)
        } else {
            etLens?.lineHeight ?: fontHeight
        }

        val extraHeight = actualLineHeight - fontHeight
        logger.info("MIUI lens check: fontH=$fontHeight actual=$actualLineHeight extraH=$extraHeight")

        if (extraHeight > 4) {
            // 目标行高 = fontHeight * 1.2 + dpToPx(3)，补偿值 = 目标行高 - 实际行高
            val targetLineSpacing = 1.2f
            val targetExtraDp = DisplayUtils.dpToPx(3f)
            // Example: fontHeight 40, actual 50 and 3dp = 9px give a target of 40 * 1.2 + 9 = 57
            // and a correction of 7, applied with a multiplier of 1.
            val targetLineHeight = fontHeight * targetLineSpacing + targetExtraDp
            val correction = targetLineHeight - actualLineHeight

            etLens?.setLineSpacing(correction, 1f)

            if (defaultShowKeyboard) {
                // The flag is set on the edit text only together with the padding change, which
                // means only when the keyboard is shown by default.
                editText.skipMiuiHintClamp = true

                // 按补偿后的行高重新分配父布局的上下内边距
                val parent = etLens?.parent as? ViewGroup
                if (parent != null) {
                    val paddingTop = parent.paddingTop
                    val paddingBottom = parent.paddingBottom
                    // expectedHeight is the parent height with a bare font line. With top 30 and
                    // bottom 10, expected = 80 and topShift = 30 - 20 = 10.
                    val expectedHeight = paddingTop + fontHeight + paddingBottom
                    val topShift = (paddingTop - (expectedHeight - fontHeight) / 2).coerceAtLeast(0)
                    val newTop = (paddingTop - topShift).coerceAtLeast(0)
                    // Continuing the example with extra 10: newTop = 20, newBottom = 10 - 0 = 10,
                    // overflow = 20 + 50 + 10 - 80 = 0, so the top stays 20 and the height stays
                    // 80.
                    val newBottom = (paddingBottom - (extraHeight - topShift)).coerceAtLeast(0)
                    val overflow = newTop + actualLineHeight + newBottom - expectedHeight
                    val adjustedTop = if (overflow > 0) (newTop - overflow).coerceAtLeast(0) else newTop
                    parent.setPadding(parent.paddingLeft, adjustedTop, parent.paddingRight, newBottom)
                }
            }

            logger.info("MIUI lens fix: correction=$correction fontHeight=$fontHeight actual=$actualLineHeight")
        }
    }

    companion object {
        // The callbacks9 pieces call these.
        @JvmStatic fun scrollCursorIntoView(editor: LensEditorComponent) {
            // Scrolls to the offset of the trimmed length, which is the end of the text only when
            // it has no trailing whitespace.
            editor.etLens?.bringPointIntoView(editor.getInputTextLength())
        }
        @JvmStatic fun setInputHintOnUi(editor: LensEditorComponent, hint: String) {
            editor.etLens?.hint = hint
        }
        @JvmStatic fun setInputTextOnUi(editor: LensEditorComponent, text: String) {
            editor.etLens?.setText(text)
            // Puts the cursor at the end of the new text.
            editor.etLens?.setSelection(text.length)
        }
        @JvmStatic fun onGlobalFocusChange(editor: LensEditorComponent, oldFocus: View?, newFocus: View?) {
            val logger = editor.logger
            try {
                logger.info("全局焦点变更 -> 旧: $oldFocus, 新: $newFocus")
            } catch (e: Throwable) {
                logger.info("OnGlobalFocusChange error: ${e.message}")
            }
        }
        @JvmStatic fun fixMiuiLineHeight(editor: LensEditorComponent) = editor.fixMiuiLineHeight()
        /**
         * The view and event arguments are ignored by these delegates.
         */
        @JvmStatic fun onViewClick(editor: LensEditorComponent, view: View) = editor.onExpandInputClick()
        @JvmStatic fun onInputTouch(editor: LensEditorComponent, view: View, event: MotionEvent) = editor.onInputTouch(view)
        @JvmStatic fun onInputFocusChanged(editor: LensEditorComponent, view: View, hasFocus: Boolean) = editor.onInputFocus(hasFocus)
        @JvmStatic fun submitInput(editor: LensEditorComponent, view: View) {
            editor.logger.info("点击发送")
            // Sends the trimmed text to the listener first, then routes it to the scene's comment
            // service.
            editor.mSendMessageListner?.sendMessage(editor.getInputText(), null)
            editor.squareCommentSubmit()
        }
        @JvmStatic fun showInputKeyboard(editor: LensEditorComponent) {
            // Throws if etLens is unbound.
            KeyboardWatcher.getInstance().showKeyboard(editor.etLens!!)
        }
        @JvmStatic fun hideKeyboardAndClearFocus(target: View) {
            // The hard cast throws if the view's context is not an Activity.
            KeyboardWatcher.getInstance().hideKeyboard(target.context as Activity, target)
            target.clearFocus()
        }
        @JvmStatic fun showKeyboardNow(target: View) {
            KeyboardWatcher.getInstance().showKeyboard(target, 0, "1.0")
        }
    }
}
