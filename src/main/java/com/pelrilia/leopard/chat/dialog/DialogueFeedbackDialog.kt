/*
 * A bottom-sheet feedback dialog for an answer. initView picks a reason list from itemType and
 * inflates one toggle chip per reason. For multi-image answers it can also add a single-choice row
 * of picture chips, and it wires an optional free-text box. Each chip click recomputes
 * checkSubmitEnable to enable or disable the submit button. Submitting sends the chosen labels and
 * text through an RPC and, once per instance, uploads app logs. Keyboard height becomes bottom
 * padding on the content root, and dismissing without submitting sends a bare "ineffective" report
 * for most item types.
 */
package com.pelrilia.leopard.chat.dialog

import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.gone
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.extension.visible
import com.pelrilia.leopard.chat.input.KeyboardWatcher
import com.pelrilia.leopard.chat.reference.BaseDialog
import com.pelrilia.leopard.chat.widget.StreamLayout
import com.pelrilia.leopard.constant.SwitchConfig
import com.pelrilia.leopard.infra.log.api.AppLog
import com.pelrilia.leopard.infra.log.api.LogUtil
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.TransparentNaviBarHelper
import com.pelrilia.leopard.view.ShapeFrameLayout
import com.pelrilia.leopard.view.ShapeLinearLayout
import com.pelrilia.leopard.view.ShapeTextView

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * 答后反馈
 */
class DialogueFeedbackDialog : BaseDialog() {
    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务"
    )
    /**
     * Static entry points and label tables, shared by every instance; each entry point takes the
     * dialog explicitly so view callbacks can reach its state.
     */
    companion object {
        // Entry points of the dialog's view callbacks (chat/dialog/listeners).
        @JvmStatic fun closeDialogClick(dialog: DialogueFeedbackDialog, v: View?) {
            dialog.logger.info("click close")
            dialog.dismiss()
        }

        /**
         * item must be a chip held in viewList, because selectTextOption uses its position there
         * to index selectedStatusList.
         */
        @JvmStatic fun onTextOptionClick(dialog: DialogueFeedbackDialog, item: ShapeFrameLayout, v: View) = dialog.selectTextOption(dialog, item, v)

        @JvmStatic fun onPicOptionClick(dialog: DialogueFeedbackDialog, item: ShapeFrameLayout, v: View) = dialog.selectPicOption(dialog, item, v)

        /**
         * Reached through the debounced listener set in initView, so rapid taps reach this at most
         * once per debounce window.
         */
        @JvmStatic fun onSubmitClick(dialog: DialogueFeedbackDialog, v: View?) {
            dialog.logger.info("submit")
            dialog.badCaseFeedback()
        }

        /**
         * Registered as the submit button's enabled-change listener, so the text color follows
         * every isEnabled assignment.
         */
        @JvmStatic fun updateSubmitTextColor(dialog: DialogueFeedbackDialog, enabled: Boolean) =
            dialog.tvSubmit.setTextColor(if (enabled) ColorToken.COLOR_TEXT_DEEP.color else ColorToken.COLOR_BUTTON_SWITCH.color)

        /**
         * Only logs the upload result; the returned value is whatever the logger returns.
         */
        @JvmStatic fun invokeBadCaseUploadLog(dialog: DialogueFeedbackDialog, result: String?): Any = dialog.logger.info("upload for feedback :$result")

        /**
         * Base gap below the submit button, added on top of the navigation bar height in
         * setupInsetsAndKeyboard.
         */
        @JvmStatic fun computeDefaultSubmitMargin(): Int = dp2px(12)

        /**
         * Read once per instance through the lazy at aigcImageFeedbackSelectEnable, so a switch
         * change does not affect a dialog that has already read it.
         */
        @JvmStatic fun isAigcImageFeedbackSelectEnabled(): Boolean = SwitchConfig.aigcImageFeedbackSelectEnable

        /**
         * Order matters: picSelectedIndex indexes this list directly when building feedback
         * content.
         */
        private val picUnsatisfactoryOptions = listOf("都不满意", "左边图", "右边图")
        /**
         * Fallback reasons for any itemType not matched in initView, including the default empty
         * string.
         */
        private val researchList = listOf(
            "信息错误",
            "内容过时",
            "内容没有帮助",
            "配图错误或不相关",
            "内容展示异常",
            "其他"
        )
        val imageList = listOf(
            "没有按照指令生成",
            "不够真实/自然",
            "画面变形/崩坏/不好看",
            "等待时间长",
            "内容引起不适",
            "其他"
        )
        val videoList = listOf(
            "没有按照指令生成",
            "生成效果差",
            "等待时间长",
            "内容引起不适",
            "声音画面不匹配",
            "其他"
        )
        val musicList = listOf(
            "没有按照指令生成",
            "音乐音质差",
            "音乐唱的不全/唱错/多唱",
            "等待时间长",
            "不够真实/自然",
            "其他"
        )
        val worldList = listOf(
            "清晰度低",
            "操作反应慢",
            "无法移动",
            "内容引起不适",
            " 声音画面不匹配",
            "其他"
        )
        private val flashList = listOf(
            "没有按照指令生成",
            "功能异常",
            "显示异常",
            "界面简陋",
            "等待时间长",
            "其他"
        )
        private val lensList = listOf(
            "识别结果有误",
            "识别信息没用",
            "识别主体选错",
            "没听懂我说的话",
            "回答内容有误",
            "语音卡顿异常",
            "其他"
        )
        private val translateList = listOf(
            "翻译不完整",
            "翻译错误或看不懂",
            "结果看不清",
            "翻译速度慢",
            "没有识别到文本",
            "其他"
        )
        /**
         * Unlike the other lists this one has no "其他" entry, so the lone-"其他" rule in
         * checkSubmitEnable never applies to it.
         */
        private val liveCallLikeList = listOf(
            "聊得很舒服/很懂我",
            "建议很实用",
            "说话很自然",
            "很懂我"
        )

        private val liveCallDislikeList = listOf(
            "听错我说话",
            "没理解我的意思",
            "不懂我的情绪",
            "回答错误",
            "答非所问",
            "回答逻辑不对",
            "发音错误",
            "播报卡顿",
            "突然听不到我说话/不出声",
            "其他"
        )

        private val imaginationList = listOf(
            "不知道怎么用",
            "加载时间长",
            "画面滞后严重",
            "画面变化过大",
            "不是我想要的效果",
            "录制视频失败",
            "其他"
        )

    }

    /**
     * Tag-scoped logger obtained from the global service loader at construction.
     */
    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("DialogueFeedbackDialog")
    /**
     * sessionId and queryId must be set before dismissal, because onDismiss reads them even when
     * nothing was submitted.
     */
    lateinit var sessionId: String
    lateinit var queryId: String
    lateinit var traceId: String
    var feedbackTitle: String? = null

    /**
     * Passed unchanged to both assembleReq calls, on submit and on dismissal.
     */
    var lensParam: Map<String, String>? = null
    var feedbackHint: String? = null
    /**
     * Chosen in initView from itemType; selectedStatusList and viewList are parallel to it by
     * index.
     */
    private lateinit var textList: List<String>
    var toastShow = false
    /**
     * Chip at index i shows textList[i]; its position here is how clicks map back to
     * selectedStatusList.
     */
    private val viewList = mutableListOf<ShapeFrameLayout>()
    private val picViewList = mutableListOf<ShapeFrameLayout>()
    /**
     * Index into picUnsatisfactoryOptions and picViewList; -1 means no picture chip is chosen yet.
     */
    private var picSelectedIndex = -1
    val aigcImageFeedbackSelectEnable: Boolean by lazy { isAigcImageFeedbackSelectEnabled() }

    /**
     * One flag per entry of textList, sized in initView after textList is chosen.
     */
    private lateinit var selectedStatusList: BooleanArray
    lateinit var tvSubmit: ShapeTextView
    lateinit var et: EditText
    var itemType: String = ""
    /**
     * Set as soon as a submit request is built, which suppresses the fallback report in onDismiss.
     */
    private var requested = false
    /**
     * Guards the app-log upload so repeated submits upload at most once per instance.
     */
    private var uploadedLog = false
    private lateinit var slInput: ShapeLinearLayout

    /**
     * Used only by the live-call request, in the slot the other request fills with queryId.
     */
    var tid: String = ""

    /**
     * When false, the input row is hidden and et is never assigned, so badCaseFeedback and
     * checkSubmitEnable test this before reading et.
     */
    var enableInput = true

    val defaultSubmitMargin: Int by lazy { computeDefaultSubmitMargin() }

    private var contentRoot: View? = null     // 包住全部内容的根

    private var keyboardListener: KeyboardWatcher.KeyboardStateListener? = null

    private var currentNavBarHeight: Int = 0  // 记录导航栏高度

    /**
     * Selects assembleReqLiveCall on submit and skips the fallback report on dismissal.
     */
    val isLiveCallFeedback: Boolean
        get() = itemType == "liveCallLike" || itemType == "liveCallDislike"

    /**
     * Needs more than one image: "multiImage" with externalImageCount 1 is false, and the picture
     * row stays hidden.
     */
    val isMultiImageType: Boolean
        get() = itemType == "multiImage" && externalImageCount > 1

    var externalImageCount: Int = 0


    override fun getLayout(): Int {
        return R.layout.biz_dialog_dialogue_feedback
    }


    /**
     * Order matters: textList must be chosen before selectedStatusList is sized from it, and
     * tvSubmit is assigned before setupInsetsAndKeyboard runs.
     */
    override fun initView(view: View) {
        feedbackTitle?.takeIf { it.isNotEmpty() }?.let {
            view.findViewById<TextView>(R.id.tv_dialogue_feedback_title).text = it
        }
        view.findViewById<ImageView>(R.id.iv_dialogue_feedback_close).setOnClickListener { closeDialogClick(this, it) }
        // Uses system display metrics; the flow layout is the screen width minus 32dp of side
        // margins.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val st = view.findViewById<StreamLayout>(R.id.st_dialogue_feedback)
        st.layoutParams.width = screenWidth - dp2px(32)
        textList = when (itemType) {
            "lens" -> lensList
            "translate" -> translateList
            "liveCallDislike" -> liveCallDislikeList
            "liveCallLike" -> liveCallLikeList
            "multiImage", "image" -> imageList
            "video" -> videoList
            "streamMusic", "music" -> musicList
            "digitalWorld" -> worldList
            "flashApp" -> flashList
            "imagination" -> imaginationList
            else -> researchList
        }
        logger.info("initView itemType:$itemType")
        if (isMultiImageType) {
            logger.info("initView aigcImageFeedbackSelectEnable:$aigcImageFeedbackSelectEnable")
            if (aigcImageFeedbackSelectEnable) {
                initPicSelection(view, screenWidth)
            }
        }
        // Fresh array, all false, so the button starts with no reason selected.
        selectedStatusList = BooleanArray(textList.size)
        textList.forEach {
            val shapeFrameLayout =
                mActivity!!.layoutInflater.inflate(
                    R.layout.biz_dialog_dialogue_feedback_item,
                    st,
                    false
                ) as ShapeFrameLayout
            st.addView(shapeFrameLayout)
            viewList.add(shapeFrameLayout)
            shapeFrameLayout.findViewById<TextView>(R.id.tv_dialogue_feedback_item).text = it
            // The chip itself is passed along so its position in viewList identifies the reason.
            shapeFrameLayout.setOnClickListener { ll -> onTextOptionClick(this, shapeFrameLayout, ll) }
        }
        initInput(view)
        tvSubmit = view.findViewById(R.id.tv_dialogue_feedback)

        val colorButtonImportant: Int = (ColorToken.COLOR_BUTTON_IMPORTANT.color)
        // 取 RGB，强制 alpha = 0x80（50%）
        val disabledColorWith50Alpha = (0x80 shl 24) or (colorButtonImportant and 0x00FFFFFF)
        tvSubmit.setDisableSolidColor(disabledColorWith50Alpha)

        // Debounced, so a double tap does not trigger badCaseFeedback twice within the debounce
        // window.
        setOnClickListenerWithDebounce(tvSubmit) { onSubmitClick(this, tvSubmit) }
        tvSubmit.setOnEnabledChangeListener { enabled -> updateSubmitTextColor(this, enabled) }
        setupInsetsAndKeyboard(view)
    }

    /**
     * Returns early if either view is missing; then contentRoot stays null and
     * applyContentTranslation does nothing.
     */
    fun setupInsetsAndKeyboard(root: View) {
        val contentRoot = root.findViewById<View>(R.id.fl_dialogue_feedback) ?: return
        val submit = root.findViewById<View>(R.id.tv_dialogue_feedback) ?: return

        this.contentRoot = contentRoot

        // 1) 记录导航栏高度 & 设置提交按钮默认底边距
        currentNavBarHeight = TransparentNaviBarHelper.getRealNavigationBarHeight(root.context)
        // Example: nav bar 126px plus 12dp at density 3 (36px) gives a 162px bottom margin.
        applySubmitBottomMargin(submit, currentNavBarHeight + defaultSubmitMargin)

        // 2) 注册键盘监听
        val listener = DialogueKeyboardListener(this)
        // The listener holds this dialog; onDestroyView unregisters it using keyboardListener.
        KeyboardWatcher.getInstance().register(listener)
        keyboardListener = listener
    }

    /**
     * Skips reassigning layoutParams when the margin is unchanged, which would otherwise request a
     * layout for nothing.
     */
    fun applySubmitBottomMargin(submit: View, bottomMarginPx: Int) {
        val lp = submit.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (lp.bottomMargin == bottomMarginPx) return
        lp.bottomMargin = bottomMarginPx
        submit.layoutParams = lp
    }

    /**
     * Uses bottom padding, not a view translation. Example: IME 900px with nav bar 126px gives
     * 774px of padding. IME 0 gives 0, which restores the layout.
     */
    fun applyContentTranslation(imeHeight: Int) {
        val contentRoot = contentRoot ?: return

        // 如果键盘高度比导航栏还高，则只顶到导航栏顶部
        val translation = (imeHeight - currentNavBarHeight).coerceAtLeast(0)
        contentRoot.setPadding(
            contentRoot.paddingLeft,
            contentRoot.paddingTop,
            contentRoot.paddingRight,
            translation
        )
    }

    /**
     * et and slInput are each assigned in only one branch, so only the one matching enableInput
     * may be touched later.
     */
    fun initInput(view: View) {
        if (enableInput) {
            val tvCount = view.findViewById<TextView>(R.id.tv_dialogue_feedback_count)
            et = view.findViewById<EditText>(R.id.et_dialogue_feedback)
            et.addTextChangedListener(InitInputWatcher(this, tvCount))
            if (!feedbackHint.isNullOrEmpty()) {
                et.hint = feedbackHint
            }
        } else {
            slInput = view.findViewById<ShapeLinearLayout>(R.id.sl_dialogue_input)
            slInput.gone()
        }
    }

    /**
     * Same chip layout and width rule as the reason chips, but filling picViewList with click
     * routing to onPicOptionClick.
     */
    fun initPicSelection(
        view: View,
        screenWidth: Int,
    ) {
        view.findViewById<View>(R.id.tv_dialogue_feedback_pic).visible()
        val st = view.findViewById<StreamLayout>(R.id.st_dialogue_feedback_pic)
        st.visible()
        st.layoutParams.width = screenWidth - dp2px(32)
        picUnsatisfactoryOptions.forEach {
            val shapeFrameLayout =
                mActivity!!.layoutInflater.inflate(
                    R.layout.biz_dialog_dialogue_feedback_item,
                    st,
                    false
                ) as ShapeFrameLayout
            st.addView(shapeFrameLayout)
            picViewList.add(shapeFrameLayout)
            shapeFrameLayout.findViewById<TextView>(R.id.tv_dialogue_feedback_item).text = it
            shapeFrameLayout.setOnClickListener { ll -> onPicOptionClick(this, shapeFrameLayout, ll) }
        }
    }

    /**
     * Single choice: with chip 0 selected, tapping chip 2 unstyles 0 and styles 2. Tapping the
     * selected chip again returns early, so it cannot be deselected.
     */
    private fun selectPicOption(
        dialog: DialogueFeedbackDialog,
        shapeFrameLayout: ShapeFrameLayout,
        ll: View,
    ) {
        val index = dialog.picViewList.indexOf(shapeFrameLayout)
        if (dialog.picSelectedIndex == index) {
            return
        }
        if (dialog.picSelectedIndex >= 0) {
            dialog.setStatusView(dialog.picSelectedIndex, false, dialog.picViewList)
        }
        dialog.picSelectedIndex = index
        dialog.setStatusView(index, true, dialog.picViewList)
        dialog.tvSubmit.isEnabled = dialog.checkSubmitEnable()
    }

    /**
     * Multi-select toggle: flips the flag at the chip's index, restyles it, then recomputes
     * whether submit is allowed.
     */
    private fun selectTextOption(
        dialog: DialogueFeedbackDialog,
        shapeFrameLayout: ShapeFrameLayout,
        ll: View,
    ) {
        val index = dialog.viewList.indexOf(shapeFrameLayout)
        dialog.selectedStatusList[index] = !dialog.selectedStatusList[index]
        dialog.setStatusView(index, dialog.selectedStatusList[index])
        dialog.tvSubmit.isEnabled = dialog.checkSubmitEnable()
    }

    /**
     * Bottom-anchored, full-width sheet with FLAG_FULLSCREEN cleared. SOFT_INPUT_ADJUST_NOTHING
     * keeps the window from resizing for the keyboard, which is handled by applyContentTranslation
     * instead.
     */
    override fun resetWindowAttribute(window: Window) {
        val attributes = window.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
            y = 0
            flags = flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
        }
        window.setWindowAnimations(R.style.BottomDialogAnimation)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // 设置系统导航栏透明
        window.navigationBarColor = Color.TRANSPARENT
        // 启用导航栏布局延伸（确保内容可绘制至边缘）
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE   // 保持稳定布局
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION) // 自适应导航栏
        // Reassigning the edited attributes object is what applies the width, gravity and flag
        // changes to the window.
        window.attributes = attributes
    }

    /**
     * Builds the request from chip labels and trimmed text, sends it, then uploads app logs once.
     */
    fun badCaseFeedback() {
        logger.info("badCaseFeedback")
        val feedbackContent = buildFeedbackContent()
        val etContent: String = if (enableInput) {
            et.text.toString().trim()
        } else {
            ""
        }
        logger.info("badCaseFeedback etContent:$etContent")
        // Set before sending, so onDismiss will not report again even if this request fails.
        requested = true
        val req =
            if (isLiveCallFeedback) {
                // Live-call feedback is "effective" for the like list and "ineffective" for the
                // dislike list, and uses tid.
                Rpc.submitFeedback().assembleReqLiveCall(
                    if (itemType == "liveCallLike") "effective" else "ineffective",
                    sessionId, tid,
                    feedbackContent, etContent
                )
            } else {
                // Here the typed text comes before the label list, the reverse of the live-call
                // argument order.
                Rpc.submitFeedback().assembleReq(
                    "ineffective", sessionId, queryId,
                    etContent, feedbackContent, lensParam
                )
            }
        // The response is handled by BadCaseFeedbackCallback, which receives this dialog.
        req.loading(context).request(BadCaseFeedbackCallback(this))
        if (uploadedLog) {
            return
        }
        val userId = AccountManagerService.getAlipayUserId()
        logger.info("badCaseFeedback success upload log")
        this.uploadedLog = true
        // Uploads under the feedback scene with a "_dlg" suffix; the callback only logs the
        // result.
        ServiceLoader.findGlobalService(AppLog::class).uploadApplogWithScene(
            userId, LogUtil.SCENE_UPLOAD_APPLOG_RAW, LogUtil.SCENE_UPLOAD_APPLOG_FEEDBACK + "_dlg"
        ) { invokeBadCaseUploadLog(this, it) }
    }

    /**
     * The picture label comes first, then selected reasons in list order. Example: picture index 1
     * plus flags [true,false,true,…] on the image list yields three labels.
     */
    fun buildFeedbackContent(): List<String> {
        val list = mutableListOf<String>()
        if (shouldShowPicSelection() && picSelectedIndex >= 0) {
            list.add(picUnsatisfactoryOptions[picSelectedIndex])
            logger.info("buildFeedbackContent pic:${picUnsatisfactoryOptions[picSelectedIndex]}")
        }
        selectedStatusList.forEachIndexed { index, b ->
            if (b) {
                list.add(textList[index])
                logger.info("buildFeedbackContent list:${textList[index]}")
            }
        }
        return list
    }

    /**
     * Rules: with picture selection shown, a picture choice is required. With input, any non-blank
     * text is enough; otherwise at least one reason is needed, and a lone "其他" is not. Without
     * input, any reason suffices.
     */
    fun checkSubmitEnable(): Boolean {
        if (shouldShowPicSelection() && picSelectedIndex < 0) {
            return false
        }
        if (enableInput) {
            val etContent = et.text.toString().trim().apply {
                logger.info("checkSubmitEnable etContent:$this")
            }
            if (etContent.isEmpty()) {
                logger.info("checkSubmitEnable selectedStatusList:${selectedStatusList.contentToString()}")
                val count = selectedStatusList.count { it }
                if (count == 0) {
                    return false
                }
                // 如果只有选中“其他”的话
                if (count == 1 && textList[selectedStatusList.indexOfFirst { it }] == "其他") {
                    return false
                }
            }
        } else {
            return selectedStatusList.any { it }
        }

        return true
    }

    /**
     * Defaults to viewList; picture chips pass picViewList. Selected chips get primary text, a 1dp
     * stroke and the check icon.
     */
    fun setStatusView(pos: Int, selected: Boolean, list: List<ShapeFrameLayout> = viewList) {
        val shapeFrameLayout = list[pos]
        val tvText = shapeFrameLayout.findViewById<TextView>(R.id.tv_dialogue_feedback_item)
        val ivIcon = shapeFrameLayout.findViewById<ImageView>(R.id.iv_dialogue_feedback_item_selected)
        if (selected) {
            tvText.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.color)
            shapeFrameLayout.setStrokeWidth(dp2px(1))
            shapeFrameLayout.setRoundCorner(dp2px(12), dp2px(12), dp2px(12), dp2px(1))
            ivIcon.visibility = View.VISIBLE
        } else {
            tvText.setTextColor(ColorToken.COLOR_TEXT_SECONDARY.color)
            shapeFrameLayout.setStrokeWidth(0)
            shapeFrameLayout.setRoundCorner(dp2px(12))
            ivIcon.visibility = View.GONE
        }
    }

    /**
     * Both conditions are needed: more than one image under "multiImage" and the switch read at
     * first use.
     */
    fun shouldShowPicSelection(): Boolean {
        return isMultiImageType && aigcImageFeedbackSelectEnable
    }

    /**
     * Unregisters before clearing the field, and drops contentRoot so no stale view gets padding.
     */
    override fun onDestroyView() {
        keyboardListener?.let {
            KeyboardWatcher.getInstance().unregister(it)
            logger.info("onDestroyView: unregister keyboard listener")
        }
        keyboardListener = null
        contentRoot = null
        super.onDestroyView()
    }

    /**
     * Skipped for lens, live-call, translate and imagination types and after a submit. Otherwise
     * sends "ineffective" with only the ids and lensParam, with no labels or text.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // 未主动提交时，按无效反馈上报一次
        if (itemType != "lens" && !isLiveCallFeedback && itemType != "translate" &&
            itemType != "imagination" && !requested
        ) {
            Rpc.submitFeedback().assembleReq("ineffective", sessionId, queryId, lensParam = lensParam)
                .request(OnDismissFeedbackCallback(this))
        }
    }
}
