/*
 * Shows a half-screen, multi-line input panel by inflating a layout straight into the host
 * Activity's decorView, then setting up its buttons, a pull-down gesture and keyboard padding
 * before an entrance animation reveals it. Typed text goes back to the caller through the callback
 * in three ways: every 200 ms while the panel is open, when reduce is tapped, and once more before
 * any close or send. Every close path ends in dismiss(), which stops the sync loop, detaches the
 * keyboard listeners and removes the view. The flags isShowing, isAnimating and isDismissing keep
 * the steps from running twice. Much of the click, touch, layout and posted-runnable handling is
 * written as companion functions that take the dialog as a parameter, so they can read its private
 * members.
 */
package com.pelrilia.leopard.chat.input.expand

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.expandinput.ExpandedInputClickListenerFive
import com.pelrilia.leopard.expandinput.ExpandedInputClickListenerFour
import com.pelrilia.leopard.expandinput.ExpandedInputClickListenerOne
import com.pelrilia.leopard.expandinput.ExpandedInputClickListenerThree
import com.pelrilia.leopard.expandinput.ExpandedInputClickListenerTwo
import com.pelrilia.leopard.expandinput.ExpandedInputLayoutListener
import com.pelrilia.leopard.expandinput.ExpandedInputRunnableOne
import com.pelrilia.leopard.expandinput.ExpandedInputRunnableThree
import com.pelrilia.leopard.expandinput.ExpandedInputRunnableTwo
import com.pelrilia.leopard.expandinput.ExpandedInputTouchListener
import kotlin.jvm.internal.Ref
import com.pelrilia.leopard.chat.input.KeyboardWatcher
import com.pelrilia.leopard.chat.input.KeyboardWatcherController
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.MiuiCompat
import com.pelrilia.leopard.view.CustomEditText
import java.util.HashMap
import kotlin.math.max

/**
 * 展开输入框 Dialog
 *
 * 半屏弹出式多行输入面板，支持：
 * - 白色区域贴合键盘顶部
 * - 文本同步（200ms 间隔）
 * - 发送/生成状态管理
 * - SPM 埋点
 * - 下拉手势关闭
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ExpandedInputDialog(
    private val initialText: String,
    private val hintText: String,
    private val scene: ExpandInputScene,
    var callback: ExpandInputCallback?,
    private val spmExtParams: HashMap<String, String> = HashMap()
) {
    /**
     * Tagged logger shared by the instance and by the companion handlers, which reach it through
     * their dialog parameter.
     */
    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ExpandedInputDialog")
    /**
     * Main-looper handler, so the sync loop reads the EditText on the UI thread.
     */
    val handler: Handler = Handler(Looper.getMainLooper())

    // Views
    var rootView: View? = null
    /**
     * Dimmed backdrop behind the sheet. The open, close and drag code each drive its alpha, and it
     * has its own plain click listener.
     */
    private var overlayBg: View? = null
    /**
     * The sliding panel. translationY moves it during open, close and drag, and its bottom padding
     * is set to the keyboard height so its content sits above the keyboard.
     */
    var sheetContainer: View? = null
    /**
     * Only this view gets the pull-down touch listener, so touches elsewhere on the sheet do not
     * drag it.
     */
    private var dragArea: View? = null
    /**
     * dismiss() sets this to null. Any later read, including a still-queued sync run, then finds
     * no text.
     */
    var etExpandedInput: CustomEditText? = null
    private var tvClear: TextView? = null
    private var ivReduce: ImageView? = null
    private var ivSend: ImageView? = null
    private var ivNotSend: ImageView? = null
    /**
     * Visible only in the generating state of updateSendButtonState().
     */
    private var ivLoading: ImageView? = null
    var gradientTop: View? = null

    // 状态标记
    private var isShowing = false
    /**
     * True from animateOpen() until the entrance animator ends, and from animateClose() until its
     * animator ends. While it is true, a second open does nothing and animateClose() returns at
     * once.
     */
    var isAnimating = false
    /**
     * Set when a close begins, whether animated or by send. Keyboard callbacks and the initial
     * padding check it and skip their work so the sheet is not re-padded as it leaves. show()
     * clears it again.
     */
    var isDismissing = false

    // 键盘监听
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * For a given scene, only this field or keyboardLayoutListener gets set, as chosen in
     * setupKeyboardAdjustment(). removeKeyboardListener() clears both.
     */
    private var keyboardStateListener: KeyboardWatcher.KeyboardStateListener? = null

    // Activity 引用
    private var activity: Activity? = null

    // 定时同步 Runnable
    private val syncRunnable = object : Runnable {
        // Reposts itself after each push, so the loop runs until stopSyncRunnable() removes it. If
        // etExpandedInput is already null, it returns before reposting and the loop ends on its
        // own.
        override fun run() {
            val text = etExpandedInput?.text?.toString() ?: return
            callback?.onTextSyncBack(text)
            handler.postDelayed(this, SYNC_INTERVAL)
        }
    }

    /**
     * 显示 Dialog
     */
    fun show(activity: Activity?) {
        // Returns before any field or flag changes when there is no usable Activity.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            logger.error("show: activity is invalid")
            return
        }

        // Stops a second panel from being inflated into the same decorView while one is attached.
        if (isShowing) {
            logger.info("show: already showing")
            return
        }

        this.activity = activity
        isShowing = true
        // Cleared here so a dialog object that was closed before can be shown again and its
        // keyboard callbacks act again.
        isDismissing = false

        logger.info("show")

        // 将面板添加到 Activity 的 decorView
        val decorView = activity.window.decorView
        // The panel is added with FrameLayout.LayoutParams, which need a FrameLayout parent.
        // MATCH_PARENT in both directions makes it cover the whole window.
        if (decorView !is FrameLayout) {
            logger.error("show: decorView is not FrameLayout")
            return
        }

        val inflater = LayoutInflater.from(activity)
        // attachToRoot is false. decorView is only passed so the layout's root attributes resolve;
        // the view is added explicitly below with full-screen params.
        val panelView = inflater.inflate(R.layout.biz_dialog_expanded_input, decorView, false)
        rootView = panelView

        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

        decorView.addView(panelView, params)

        // Called after addView, so the views are already attached when listeners are registered
        // and runnables are posted on them.
        initView(panelView)
    }

    /**
     * 销毁 Dialog
     */
    fun dismiss() {
        // Runs either directly from send or at the end of a close animation. A second call finds
        // rootView null and only repeats the stop and remove calls, which then have nothing left
        // to act on.
        logger.info("dismiss")

        stopSyncRunnable()
        // Must run before rootView is set to null, because the layout listener is removed through
        // rootView's ViewTreeObserver.
        removeKeyboardListener()

        isShowing = false

        rootView?.let { view ->
            val parent = view.parent as? ViewGroup
            parent?.removeView(view)
        }

        // Only rootView and the input are cleared here; the other view fields keep their
        // references.
        rootView = null
        etExpandedInput = null
    }

    /**
     * 初始化视图
     */
    private fun initView(view: View) {
        // Finds the views, hides them, then applies colours, spacing, initial state and listeners.
        // animateOpen() and startSyncRunnable() come last, so the sheet moves and syncing starts
        // only after content and listeners exist. The exposure event uses the scene's reduce code.
        logger.info("initView, scene=${scene.getSceneName()}, textLength=${initialText.length}, hint=$hintText")

        overlayBg = view.findViewById(R.id.expanded_input_overlay)
        sheetContainer = view.findViewById(R.id.expanded_input_sheet)
        dragArea = view.findViewById(R.id.expanded_input_drag_area)
        etExpandedInput = view.findViewById(R.id.et_expanded_input)
        tvClear = view.findViewById(R.id.tv_expanded_clear)
        ivReduce = view.findViewById(R.id.iv_expanded_reduce)
        ivSend = view.findViewById(R.id.iv_expanded_send)
        ivNotSend = view.findViewById(R.id.iv_expanded_not_send)
        ivLoading = view.findViewById(R.id.iv_expanded_loading)
        gradientTop = view.findViewById(R.id.expanded_input_gradient_top)

        // 动画准备：初始状态为透明/不可见，由入场动画再显示
        overlayBg?.alpha = 0f
        // INVISIBLE rather than GONE keeps the sheet measured and laid out, so the posted open
        // step can read its real height.
        sheetContainer?.visibility = View.INVISIBLE

        applyColorTokens()
        applyLineSpacing()
        setupInitialState()
        setupTextWatcher()
        setupClickListeners()
        setupDragToClose()
        setupKeyboardAdjustment()
        animateOpen()
        startSyncRunnable()
        LPSpmUtil.expose(getReduceSpmCode(), spmExtParams)
    }

    private fun applyColorTokens() {
        sheetContainer?.setBackgroundColor(ColorToken.COLOR_BG_SHEET.getColor())
        etExpandedInput?.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.getColor())
        etExpandedInput?.setHintTextColor(ColorToken.COLOR_TEXT_DESCRIPTION.getColor())
        etExpandedInput?.setHighlightColor(ColorToken.COLOR_TEXT_BRAND.getColor())
        tvClear?.setTextColor(ColorToken.COLOR_TEXT_BODY.getColor())
        ivReduce?.setColorFilter(ColorToken.COLOR_ICON_SECONDARY.getColor())
        ivSend?.setColorFilter(ColorToken.COLOR_ICON_PRIMARY.getColor())
        ivNotSend?.setColorFilter(ColorToken.COLOR_ICON_PRIMARY.getColor())
        ivLoading?.setColorFilter(ColorToken.COLOR_ICON_PRIMARY.getColor())
    }

    /**
     * 应用行间距；MIUI 下根据实际行高与字体行高差值，
     * 校正 lineSpacingExtra。
     */
    private fun applyLineSpacing() {
        // Posted so the EditText has been measured and may already have a Layout when the line
        // height is checked.
        etExpandedInput?.post(ExpandedInputRunnableThree(this))
    }

    /**
     * 设置初始状态（填充文本、更新按钮状态）
     */
    private fun setupInitialState() {
        // With initial text, the cursor goes to the end and the send icon shows. With none, only
        // the hint is set and the inactive arrow shows.
        if (initialText.isNotEmpty()) {
            etExpandedInput?.setText(initialText)
            etExpandedInput?.setSelection(initialText.length)
            updateSendButtonState(true)
        } else {
            etExpandedInput?.hint = hintText
            updateSendButtonState(false)
        }
        logger.info("initialState set: scene=${scene.getSceneName()}, textLength=${initialText.length}")
    }

    /**
     * 设置文本输入监听（更新按钮状态，text 由 syncRunnable 200ms 同步）
     */
    private fun setupTextWatcher() {
        // Typing never shows the loading icon; past 10 lines the top gradient shows.
        etExpandedInput?.addTextChangedListener(TextChangeWatcher(this))
    }

    /**
     * 设置点击监听
     */
    private fun setupClickListeners() {
        ivReduce?.setOnClickListenerWithDebounce(ExpandedInputClickListenerOne(this))
        tvClear?.setOnClickListenerWithDebounce(ExpandedInputClickListenerTwo(this))

        // 发送按钮
        ivSend?.setOnClickListenerWithDebounce(ExpandedInputClickListenerThree(this))

        // 停止生成按钮
        ivLoading?.setOnClickListenerWithDebounce(ExpandedInputClickListenerFour(this))

        // 点击半透明遮罩区域关闭（无效区域无需防抖）
        overlayBg?.setOnClickListener(ExpandedInputClickListenerFive(this))
    }

    /**
     * 设置下拉关闭手势
     */
    private fun setupDragToClose() {
        // The Ref holders give the touch listener a start position and a drag flag that stay in
        // step across the events of one gesture.
        val startY = Ref.FloatRef()
        val isDragging = Ref.BooleanRef()

        // Falls back to density 3 when there is no Activity. For example, at density 3 the 50 dp
        // threshold becomes 150 px.
        val density = activity?.resources?.displayMetrics?.density ?: 3f
        val dragThreshold = DRAG_CLOSE_THRESHOLD_DP * density

        dragArea?.setOnTouchListener(ExpandedInputTouchListener(startY, isDragging, this, dragThreshold))
    }

    /**
     * 设置键盘状态监听（包含键盘适配逻辑）
     */
    private fun setupKeyboardAdjustment() {
        // The scene decides whether to use the shared KeyboardWatcher or to measure the root
        // view's visible frame.
        if (scene.getShouldUseKeyboardWatcher()) {
            setupKeyboardAdjustmentByWatcher()
        } else {
            setupKeyboardAdjustmentByLayout()
        }
    }

    /**
     * 使用 ViewTreeObserver 监听 rootView 布局变化，
     * 按可见区域底部与根视图高度之差调整 sheetContainer 底部 padding。
     */
    private fun setupKeyboardAdjustmentByLayout() {
        // Without rootView nothing is registered, so keyboardLayoutListener stays null.
        val currentRootView = rootView ?: return

        // Kept in a field so removeKeyboardListener() can unregister this same instance.
        keyboardLayoutListener = ExpandedInputLayoutListener(currentRootView, this)

        currentRootView.viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)
    }

    /**
     * 键盘状态监听
     */
    private fun setupKeyboardAdjustmentByWatcher() {
        // If there is no watcher instance, no listener is registered and no initial padding is
        // applied.
        val watcher = KeyboardWatcher.getInstance() ?: return

        keyboardStateListener = object : KeyboardWatcher.KeyboardStateListener {
            override fun onKeyboardStateChanged(isVisible: Boolean, keyboardHeight: Int) {
                // Ignored while closing, so a keyboard change cannot shift the sheet as it slides
                // away.
                if (isDismissing) return
                sheetContainer?.setPadding(0, 0, 0, if (isVisible) keyboardHeight else 0)
            }
        }

        // Registers before the initial padding is applied, so a change that happens after that is
        // still caught.
        watcher.register(keyboardStateListener!!)

        // 应用初始键盘高度
        applyInitialKeyboardPadding()
    }

    /**
     * 应用初始键盘高度
     */
    private fun applyInitialKeyboardPadding() {
        // On R and above, the IME inset is read from rootWindowInsets after a post, because root
        // insets are only available once the view is attached. Older versions read the
        // controller's stored keypad height right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            rootView?.post(ExpandedInputRunnableOne(this))
        } else {
            val keyboardHeight = KeyboardWatcherController.getInstance().getKeypadHeight()
            // A zero or negative height leaves the padding from the layout untouched.
            if (keyboardHeight > 0) {
                sheetContainer?.setPadding(0, 0, 0, keyboardHeight)
            }
        }
    }

    /**
     * 移除键盘/布局监听
     */
    private fun removeKeyboardListener() {
        // Goes through rootView, so it has to run while rootView is still set.
        keyboardLayoutListener?.let {
            rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
        keyboardLayoutListener = null

        keyboardStateListener?.let {
            KeyboardWatcher.getInstance()?.unregister(it)
        }
        keyboardStateListener = null
    }

    /**
     * 开启动画（同步入场：overlay 渐显 + sheet 上滑）
     */
    private fun animateOpen() {
        // isAnimating stays true until the entrance animator ends, which also makes animateClose()
        // ignore reduce taps during the entrance.
        if (isAnimating) return
        isAnimating = true

        // 等待布局完成后计算高度再开始动画
        sheetContainer?.post(ExpandedInputRunnableTwo(this))
    }

    /**
     * 关闭动画（overlay 淡出 + sheet 下滑）
     */
    private fun animateClose() {
        // Either flag turns a repeated close request into nothing. isAnimating covers an entrance
        // still running; isDismissing covers a close already under way.
        if (isAnimating || isDismissing) return
        isDismissing = true
        isAnimating = true
        // Periodic sync stops here. The final trimmed text is handed over once through
        // onPreDismiss() instead.
        stopSyncRunnable()

        val text = etExpandedInput?.text?.toString()?.trim() ?: ""

        callback?.onPreDismiss(text)

        // The sheet slides down by its own height so it ends just out of view. 1000 px is used
        // when the sheet is missing.
        val height = sheetContainer?.height?.toFloat() ?: 1000f

        // overlay 淡出（250ms）
        val overlayAnim = ObjectAnimator.ofFloat(overlayBg, "alpha", overlayBg?.alpha ?: 1f, 0f).apply {
            duration = 250
        }
        // sheet 下滑（280ms）
        val slideAnim = ObjectAnimator.ofFloat(sheetContainer, "translationY", sheetContainer?.translationY ?: 0f, height).apply {
            duration = ANIM_CLOSE_DURATION
            interpolator = AccelerateInterpolator()
        }

        val animatorSet = AnimatorSet().apply {
            playTogether(overlayAnim, slideAnim)
            addListener(object : AnimatorListenerAdapter() {
                // dismiss() waits until both animators have finished, so the views are not removed
                // while they are still moving.
                override fun onAnimationEnd(animation: Animator) {
                    isAnimating = false
                    logger.info("close animation end, textLength=${text.length}")
                    dismiss()
                }
            })
        }
        animatorSet.start()
    }

    /**
     * 关闭动画：从当前拖拽位置平滑动画到屏幕底部。
     * 不重置 translationY，支持手动拖动后触发关闭。
     */
    private fun animateCloseFromCurrent() {
        // Only isDismissing is checked, so a close from a drag release goes ahead whatever
        // isAnimating holds.
        if (isDismissing) return
        isDismissing = true

        val text = etExpandedInput?.text?.toString()?.trim() ?: ""
        callback?.onPreDismiss(text)

        val height = sheetContainer?.height?.toFloat() ?: 1000f
        val currentY = sheetContainer?.translationY ?: 0f
        // Scales the full close time by how much distance is left. For example, height 1000 and
        // currentY 600 give 280 × 0.4 = 112 ms. currentY 800 gives 56 ms, which is raised to the
        // 100 ms floor.
        val duration = (ANIM_CLOSE_DURATION * ((height - currentY) / height)).toLong().coerceIn(100L, ANIM_CLOSE_DURATION)

        val overlayAnim = ObjectAnimator.ofFloat(overlayBg, "alpha", overlayBg?.alpha ?: 1f, 0f).apply {
            this.duration = duration
        }
        // Starts at currentY, so the sheet carries on from where the finger left it.
        val slideAnim = ObjectAnimator.ofFloat(sheetContainer, "translationY", currentY, height).apply {
            this.duration = duration
            interpolator = AccelerateInterpolator()
        }

        val animatorSet = AnimatorSet().apply {
            playTogether(overlayAnim, slideAnim)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    isAnimating = false
                    logger.info("close animation end, textLength=${text.length}")
                    dismiss()
                }
            })
        }
        animatorSet.start()
    }

    /**
     * 减小按钮点击处理
     */
    private fun onReduceClick() {
        // The trimmed text is sent back before the close animation starts, because animateClose()
        // stops the sync loop.
        val text = etExpandedInput?.text?.toString()?.trim() ?: ""

        // Drops the IME's composing spans so an unfinished composition is not left pending as the
        // panel closes.
        etExpandedInput?.clearComposingText()
        if (text.isNotEmpty()) {
            try {
                // The trimmed length is used as the cursor index. The try keeps a failing
                // setSelection from stopping the close.
                etExpandedInput?.setSelection(text.length)
            } catch (e: Exception) {
                logger.error("setSelection error", e)
            }
        }

        callback?.onTextSyncBack(text)

        animateClose()
    }

    /**
     * 发送按钮点击处理
     */
    private fun onSendClick() {
        // Text that is empty or only whitespace does nothing, and the panel stays open.
        val text = etExpandedInput?.text?.toString()?.trim() ?: ""

        if (text.isEmpty()) {
            logger.info("send ignored: text is empty")
            return
        }

        callback?.onTextSyncBack(text)

        // 不收起键盘，直接关闭半屏面板并发送
        isDismissing = true
        dismiss()
        // The callback runs only after the panel has been removed.
        callback?.onSendClick(text)
    }

    // ========== 工具方法 ==========

    /**
     * 启动定时同步 Runnable（200ms）
     */
    private fun startSyncRunnable() {
        // The first push comes 200 ms after opening, not immediately.
        handler.postDelayed(syncRunnable, SYNC_INTERVAL)
    }

    /**
     * 停止定时同步 Runnable
     */
    private fun stopSyncRunnable() {
        handler.removeCallbacks(syncRunnable)
    }

    /**
     * 更新发送按钮状态
     * 状态1：有文本 + 不生成 → 显示发送按钮
     * 状态2：无文本 + 不生成 → 显示不可点击箭头按钮
     * 状态3：生成中 → 显示生成中pending按钮
     */
    fun updateSendButtonState(hasText: Boolean, isGenerating: Boolean = false) {
        // isGenerating takes precedence over hasText, so (true, true) still shows only the loading
        // icon.
        if (isGenerating) {
            // 状态3：生成中 → 显示生成中pending按钮
            ivSend?.visibility = View.GONE
            ivNotSend?.visibility = View.GONE
            ivLoading?.visibility = View.VISIBLE
        } else if (hasText) {
            // 状态1：有文本 + 不生成 → 显示发送按钮
            ivSend?.visibility = View.VISIBLE
            ivNotSend?.visibility = View.GONE
            ivLoading?.visibility = View.GONE
        } else {
            // 状态2：无文本 + 不生成 → 显示不可点击箭头按钮
            ivSend?.visibility = View.GONE
            ivNotSend?.visibility = View.VISIBLE
            ivLoading?.visibility = View.GONE
        }
    }

    /**
     * 获取当前场景的减小按钮 SPM code
     */
    private fun getReduceSpmCode(): String {
        // No else branch, so every scene value must be listed here for the when expression to
        // compile.
        return when (scene) {
            ExpandInputScene.MAIN_CHAT -> "a5053.b126268.c418285.d695527"
            ExpandInputScene.FLASH_EDIT -> "a5053.b157277.c462980.d695545"
            ExpandInputScene.FEED_COMMENT -> "a5053.b145492.c455719.d695538"
            ExpandInputScene.POST_COMMENT -> "a5053.b156002.c462374.d695543"
            ExpandInputScene.AIGC_IMAGE -> "a5053.b186825.c473301.d704374"
            ExpandInputScene.AIGC_VIDEO -> "a5053.b186827.c473302.d704378"
            ExpandInputScene.AIGC_MUSIC -> "a5053.b186830.c473303.d704382"
        }
    }

    companion object {
        // 动画时长
        private const val ANIM_OPEN_DURATION = 320L    // 展开动画 320ms
        /**
         * Also the upper bound for the shortened drag-close duration in animateCloseFromCurrent().
         */
        private const val ANIM_CLOSE_DURATION = 280L   // 收起动画 280ms
        private const val ANIM_OVERLAY_DURATION = 280L  // 背景遮罩渐显动画

        // 下拉关闭阈值（dp）
        private const val DRAG_CLOSE_THRESHOLD_DP = 50f

        /**
         * Public and in the companion, unlike the reduce code, so callers can log the expand event
         * without an instance. Each scene's expand and reduce codes share their first three
         * segments.
         */
        fun getExpandSpmCode(scene: ExpandInputScene): String {
            return when (scene) {
                ExpandInputScene.MAIN_CHAT -> "a5053.b126268.c418285.d695526"
                ExpandInputScene.FLASH_EDIT -> "a5053.b157277.c462980.d695544"
                ExpandInputScene.FEED_COMMENT -> "a5053.b145492.c455719.d695537"
                ExpandInputScene.POST_COMMENT -> "a5053.b156002.c462374.d695542"
                ExpandInputScene.AIGC_IMAGE -> "a5053.b186825.c473301.d704373"
                ExpandInputScene.AIGC_VIDEO -> "a5053.b186827.c473302.d704377"
                ExpandInputScene.AIGC_MUSIC -> "a5053.b186830.c473303.d704381"
            }
        }

        // 文本同步间隔（200ms）
        private const val SYNC_INTERVAL = 200L

        /** The reduce button's click (expandinput piece). */
        @JvmStatic
        fun onReduceButtonClicked(dialog: ExpandedInputDialog, v: View) {
            dialog.logger.info("reduce clicked")
            // Logs the click before the close begins, using the same scene code as the exposure
            // event sent in initView().
            LPSpmUtil.click(dialog.getReduceSpmCode(), dialog.spmExtParams)
            dialog.onReduceClick()
        }

        @JvmStatic
        fun onClearButtonClicked(dialog: ExpandedInputDialog, v: View) {
            dialog.logger.info("clear clicked")
            // setText("") also fires the TextWatcher added in setupTextWatcher(). The hint and
            // button state are then set explicitly here.
            dialog.etExpandedInput?.setText("")
            dialog.etExpandedInput?.hint = dialog.hintText
            dialog.updateSendButtonState(false)
        }

        @JvmStatic
        fun onSendButtonClicked(dialog: ExpandedInputDialog, v: View) {
            dialog.logger.info("send clicked")
            dialog.onSendClick()
        }

        @JvmStatic
        fun onLoadingButtonClicked(dialog: ExpandedInputDialog, v: View) {
            dialog.logger.info("loading/stop clicked")
            // Goes through onSendClick(). With text present it closes the panel and sends; with
            // empty text it does nothing.
            dialog.onSendClick()
        }

        @JvmStatic
        fun onReduceRequested(dialog: ExpandedInputDialog, v: View) {
            // Same close as the reduce button, but without the log line or the click event.
            dialog.onReduceClick()
        }

        /** The drag area's touch: the sheet follows a downward drag and closes past the threshold. */
        @JvmStatic
        fun onSheetDragTouch(startY: Ref.FloatRef, isDragging: Ref.BooleanRef, dialog: ExpandedInputDialog, dragThreshold: Float, v: View?, event: MotionEvent): Boolean {
            // Returning true on DOWN is what lets the view receive the MOVE and UP events of the
            // same gesture. Any other action returns false.
            return when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startY.element = event.rawY
                    isDragging.element = false
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    // rawY is measured against the screen, so moving the sheet under the finger
                    // does not change the delta.
                    val deltaY = event.rawY - startY.element
                    // Upward movement is ignored, so the sheet never rises above its resting
                    // position.
                    if (deltaY > 0f) {
                        isDragging.element = true
                        dialog.sheetContainer?.translationY = deltaY
                        val sheetHeight = dialog.sheetContainer?.height?.toFloat() ?: 1f
                        // The overlay fades in proportion to the drag. For example, a 300 px drag
                        // on a 1200 px sheet gives alpha 1 − 0.25 = 0.75; dragging past the full
                        // height clamps it to 0.
                        dialog.overlayBg?.alpha = (1f - deltaY / sheetHeight).coerceIn(0f, 1f)
                    }
                    true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val deltaY = event.rawY - startY.element
                    // The distance is measured at release. If it is past the threshold, the sheet
                    // closes from where it is. A shorter drag, including one that went down and
                    // came back up, springs back over 200 ms. A tap with no downward move does
                    // nothing.
                    if (isDragging.element && deltaY > dragThreshold) {
                        dialog.animateCloseFromCurrent()
                    } else if (isDragging.element) {
                        // 未超过阈值，回弹
                        dialog.sheetContainer?.animate()?.translationY(0f)?.setDuration(200L)?.start()
                        dialog.overlayBg?.animate()?.alpha(1f)?.setDuration(200L)?.start()
                    }
                    isDragging.element = false
                    true
                }
                else -> false
            }
        }

        /** The root view's layout listener: the keyboard's height becomes the sheet's bottom padding. */
        @JvmStatic
        fun adjustSheetPaddingForKeyboard(currentRootView: View, dialog: ExpandedInputDialog) {
            // Runs on every global layout. The keyboard height is the root height minus the bottom
            // of the visible frame; for example, 2400 − 1600 gives 800 px of padding. A negative
            // result is clamped to 0.
            val visibleRect = Rect()
            currentRootView.getWindowVisibleDisplayFrame(visibleRect)

            val displayHeight = currentRootView.rootView.height
            val keypadHeight = displayHeight - visibleRect.bottom
            dialog.sheetContainer?.setPadding(0, 0, 0, max(keypadHeight, 0))
        }

        @JvmStatic
        fun applyInitialPaddingNow(dialog: ExpandedInputDialog) {
            // Runs later through a post, so it checks again: the panel may have closed in the
            // meantime.
            if (dialog.isDismissing || !dialog.isShowing) return
            val insets = dialog.rootView?.rootWindowInsets ?: return
            // WindowInsets.Type.ime() needs API 30, which is why only the R-and-above branch posts
            // this.
            val imeHeight = insets.getInsets(WindowInsets.Type.ime()).bottom
            if (imeHeight > 0) {
                dialog.sheetContainer?.setPadding(0, 0, 0, imeHeight)
            } else {
                // Falls back to the controller's stored height when the IME inset reads 0, for
                // example before the keyboard is reported.
                val keyboardHeight = KeyboardWatcherController.getInstance().getKeypadHeight()
                if (keyboardHeight > 0) {
                    dialog.sheetContainer?.setPadding(0, 0, 0, keyboardHeight)
                }
            }
        }

        @JvmStatic
        fun applyLineSpacingNow(dialog: ExpandedInputDialog) {
            // When the fix is off, the normal spacing of 3 dp extra with a 1.2 multiplier is
            // applied directly.
            if (!MiuiCompat.isMiuiLineHeightFixEnabled()) {
                val targetSpacingExtra: Float = DisplayUtils.dpToPx(3f).toFloat()
                dialog.etExpandedInput?.setLineSpacing(targetSpacingExtra, 1.2f)
                return
        }

        val paint: android.text.TextPaint? = dialog.etExpandedInput?.paint
        if (paint == null) return

        // 目标行高 = fontMetrics行高 × lineSpacingMultiplier(1.2f) + lineSpacingExtra(3dp)
        val fontH: Int = paint.getFontMetricsInt(null)
        val targetSpacingExtra: Float = DisplayUtils.dpToPx(3f).toFloat()

        // 实际行高 = Layout 中第一行的行高
        // 优先使用 Layout 布局信息，更准确地反映当前行间距设置
        val layout = dialog.etExpandedInput?.layout
        // The first line's top-to-bottom span includes the spacing now in effect. Before a Layout
        // exists, lineHeight is used instead, and fontH if the input is gone.
        val actualLineHeight = if (layout != null && layout.lineCount > 0) {
            // 从 Layout 获取第一行高度（包含所有间距设置）
            layout.getLineBottom(0) - layout.getLineTop(0)
        } else {
            // Layout 未就绪时，使用 getLineHeight()
            dialog.etExpandedInput?.lineHeight ?: fontH
        }

        // 如果实际行高 > fontH + 4px（判定异常阈值），说明 extra 过大
        if (actualLineHeight > fontH + 4) {
            // 修正后的 extra = 目标行高 - 实际行高
            val correctionExtra = fontH * 1.2f + targetSpacingExtra - actualLineHeight
            // Sets the extra so that, with a 1.0 multiplier, the line reaches the target height.
            // For example, fontH 50, extra 9 and actual 80 give 60 + 9 − 80 = −11.
            dialog.etExpandedInput?.setLineSpacing(correctionExtra, 1.0f)

            dialog.logger.info("MIUI expanded fix: correction=$correctionExtra fontH=$fontH actual=$actualLineHeight")
        } else {
            // 行高正常，无需校正
            dialog.etExpandedInput?.setLineSpacing(targetSpacingExtra, 1.2f)
        }
        }

        @JvmStatic
        fun openSheetAnimation(dialog: ExpandedInputDialog) {
            // Read here, after the post, so the sheet has been laid out. 1000 px is used when it
            // is missing.
            val height = dialog.sheetContainer?.height?.toFloat() ?: 1000f

            // 设置初始状态
            dialog.sheetContainer?.translationY = height
            // The sheet starts fully below its resting place and partly transparent, and only now
            // becomes visible.
            dialog.sheetContainer?.alpha = 0.3f
            dialog.sheetContainer?.visibility = View.VISIBLE

            // 同步动画：overlay 和 sheet 同时开始
            val overlayAnim = ObjectAnimator.ofFloat(dialog.overlayBg, "alpha", 0f, 1f).apply {
                // The overlay fades over 280 ms while the sheet slides for 320 ms and its alpha
                // reaches 1 after 200 ms. The set ends when the longest of these ends.
                duration = ANIM_OVERLAY_DURATION
                interpolator = LinearInterpolator()
            }
            val slideAnim = ObjectAnimator.ofFloat(dialog.sheetContainer, "translationY", height, 0f).apply {
                duration = ANIM_OPEN_DURATION
                interpolator = DecelerateInterpolator()
            }
            val alphaAnim = ObjectAnimator.ofFloat(dialog.sheetContainer, "alpha", 0.3f, 1f).apply {
                duration = 200
            }

            val animatorSet = AnimatorSet().apply {
                playTogether(overlayAnim, slideAnim, alphaAnim)
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Clearing the flag here is the only place that ends the entrance. Until
                        // it runs, animateClose() and a second animateOpen() do nothing.
                        dialog.isAnimating = false
                    }
                })
            }
            animatorSet.start()
        }
    }
}
