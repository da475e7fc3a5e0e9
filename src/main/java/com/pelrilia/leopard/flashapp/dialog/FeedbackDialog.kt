/*
 * Shows a bottom-sheet dialog that collects feedback on one piece of content and submits it over
 * RPC. onCreate picks a list of reason labels by itemType, inflates one toggleable chip per label,
 * and optionally shows a free-text box; clicks reach the companion functions through listener
 * classes. Three structures share the same indices: textList, itemLayouts and selectedStatusList,
 * so index i names one label, its chip and its selected flag. The submit button's enabled state is
 * recomputed after every toggle or text edit. A keyboard listener registered in onCreate pads the
 * bottom container and is unregistered in dismiss.
 */
package com.pelrilia.leopard.flashApp.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.alipay.cognicore.biz.service.rpc.feedback.result.FeedbackSubmitResultPB
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.dialog.DialogueFeedbackDialog
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.gone
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.chat.input.KeyboardWatcher
import com.pelrilia.leopard.chat.widget.StreamLayout
import com.pelrilia.leopard.infra.log.api.AppLog
import com.pelrilia.leopard.infra.log.api.LogUtil
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.TransparentNaviBarHelper
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.view.ShapeFrameLayout
import com.pelrilia.leopard.view.ShapeLinearLayout
import com.pelrilia.leopard.view.ShapeTextView
import com.pelrilia.leopard.dialog.callback.FeedbackClickListener
import com.pelrilia.leopard.dialog.callback.FeedbackDialogClickListener
import com.pelrilia.leopard.dialog.callback.FeedbackDialogSupplier
import com.pelrilia.leopard.dialog.callback.FeedbackInitInputRunnable
import com.pelrilia.leopard.dialog.callback.FeedbackShapeClickListener
import com.pelrilia.leopard.dialog.callback.FeedbackTextTransformer

class FeedbackDialog(context: Context) : Dialog(context, R.style.dialog_style) {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("FeedbackDialog")
    private lateinit var inputEditText: EditText
    private lateinit var inputLayout: ShapeLinearLayout
    private val itemLayouts = ArrayList<ShapeFrameLayout>()
    /**
     * Sized to textList in onCreate; entry i is true when the chip itemLayouts[i] for textList[i]
     * is selected.
     */
    private lateinit var selectedStatusList: BooleanArray
    private lateinit var submitView: ShapeTextView
    private lateinit var textList: List<String>
    private var submitting = false
    private var limitToastShown = false
    /**
     * Keeps the app log upload to at most one per dialog instance, even across several submits.
     */
    private var logUploaded = false

    /**
     * Read only in onCreate, so it must be set before the first show(); any value not matched
     * there falls back to defaultItems.
     */
    var itemType: String = ""
    var feedbackTitle: String? = null
    var feedbackHint: String? = null
    var feedbackSceneCode: String? = null
    /**
     * Read only in submitBadCaseFeedback, so both must be assigned before the user can submit.
     */
    lateinit var queryId: String
    lateinit var sessionId: String
    /**
     * Decides in onCreate whether inputEditText is ever initialized; every later read of
     * inputEditText is guarded by this flag, so it must not change after onCreate.
     */
    var enableInput = true

    @Suppress("UNCHECKED_CAST")
    private val bottomSpaceLazy = lazy(FeedbackDialogSupplier() as () -> Int)
    private var bottomContainer: View? = null
    private var keyboardListener: KeyboardWatcher.KeyboardStateListener? = null
    /**
     * Already part of the submit button's bottom margin, so applyImeHeight subtracts it from the
     * keyboard height.
     */
    private var navBarHeight = 0

    companion object {
        /**
         * Only the most recently shown dialog; dismiss clears it only when it still points to that
         * same dialog, so closing an older dialog leaves a newer one registered.
         */
        private var currentInstance: FeedbackDialog? = null

        @JvmStatic
        fun getCornerRadius(): Any = 12.dp2px()

        @JvmStatic
        fun onCloseClicked(dialog: FeedbackDialog, v: View) {
            dialog.logger.info("click close")
            dialog.dismiss()
        }

        @JvmStatic
        fun onItemClick(dialog: FeedbackDialog, inflate: ShapeFrameLayout, v: View) {
            val index = dialog.itemLayouts.indexOf(inflate)
            dialog.selectedStatusList[index] = !dialog.selectedStatusList[index]
            dialog.updateItemStyle(index, dialog.selectedStatusList[index])
            dialog.submitView.isEnabled = dialog.checkSubmitEnabled()
        }

        @JvmStatic
        fun onSubmitClicked(dialog: FeedbackDialog, v: View) {
            dialog.logger.info("submit")
            dialog.submitBadCaseFeedback()
        }

        @JvmStatic
        fun onUploadResult(dialog: FeedbackDialog, result: String): Any {
            dialog.logger.info("upload for feedback :$result")
            return Unit
        }

        /** Lets the limit toast show again (posted 3 seconds after it shows). */
        @JvmStatic
        fun resetLimitFlag(dialog: FeedbackDialog) {
            dialog.limitToastShown = false
        }

        fun isDialogShowing(): Boolean = currentInstance?.isShowing == true

        /**
         * List order sets the chip indices, and the exact strings are what buildFeedbackContent
         * submits.
         */
        private val defaultItems = listOf("信息错误","内容过时", "内容没有帮助", "配图错误或不相关", "内容展示异常", "其他")
        private val flashAppItems = listOf("没有按照指令生成","功能异常", "显示异常", "界面简陋", "等待时间长", "其他")
        private val feedsItems = listOf("违法违规", "政治敏感", "色情低俗", "广告营销", "侵犯权益", "搬运抄袭", "其他")
        private val commentItems = listOf("违法违规", "政治敏感", "色情低俗", "人身攻击", "广告营销", "虚假不实")
    }

    private fun getBottomSpace(): Int = bottomSpaceLazy.value

    /**
     * From Android Q, Window.setDimAmount is used directly; older versions add FLAG_DIM_BEHIND and
     * reassign attributes so the new dimAmount is applied.
     */
    private fun setDimAmount(amount: Float) {
        logger.info("setDimAmount")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window?.setDimAmount(amount)
        } else {
            window?.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                attributes = attributes.apply { dimAmount = amount }
            }
        }
    }

    /**
     * A selected chip gets primary text, a 1dp stroke, corners of 12, 12, 12 and 1 dp and the
     * check icon. An unselected chip gets secondary text, no stroke and a uniform 12dp radius.
     */
    fun updateItemStyle(index: Int, isSelected: Boolean) {
        val item = itemLayouts[index]
        val tvItem = item.findViewById<TextView>(R.id.tv_dialogue_feedback_item)
        val ivSelected = item.findViewById<ImageView>(R.id.iv_dialogue_feedback_item_selected)
        if (isSelected) {
            tvItem.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.color)
            item.setStrokeWidth(1.dp2px())
            item.setRoundCorner(12.dp2px(), 12.dp2px(), 12.dp2px(), 1.dp2px())
            ivSelected.visibility = View.VISIBLE
        } else {
            tvItem.setTextColor(ColorToken.COLOR_TEXT_SECONDARY.color)
            item.setStrokeWidth(0)
            item.setRoundCorner(12.dp2px())
            ivSelected.visibility = View.GONE
        }
    }

    private fun setupInsetsAndKeyboard() {
        // If either view is missing the method returns before registering a keyboard listener, so
        // the layout never moves with the keyboard.
        val container = findViewById<View>(R.id.fl_dialogue_feedback) ?: return
        val submit = findViewById<View>(R.id.tv_dialogue_feedback) ?: return

        bottomContainer = container
        navBarHeight = TransparentNaviBarHelper.getRealNavigationBarHeight(context)
        // For example, a 48px navigation bar plus a bottom space of 20 gives a 68px margin under
        // the submit button.
        val initialBottom = navBarHeight + getBottomSpace()
        applyBottomMargin(submit, initialBottom)

        val listener = object : KeyboardWatcher.KeyboardStateListener {
            override fun onKeyboardClosed(top: Int, bottom: Int, extra: HashMap<String, Any>?) {
                applyImeHeight(0)
            }

            override fun onKeyboardOpened(top: Int, bottom: Int, extra: HashMap<String, Any>?) {
                // Clamped so that inverted top and bottom values can't produce a negative padding.
                val imeHeight = (bottom - top).coerceAtLeast(0)
                applyImeHeight(imeHeight)
            }

            override fun onKeyboardProgress(flag: Boolean, imeHeight: Int, progress: Float, is2Flag: Boolean) {
                // Progress updates are applied only when flag is true; otherwise the padding keeps
                // its last value.
                if (flag) {
                    applyImeHeight(imeHeight)
                }
            }

            override fun onKeyboardWindowInsetsState(flag: Boolean, imeHeight: Int, extra: HashMap<String, Any>?) {
                val height = if (flag) imeHeight else 0
                applyImeHeight(height)
            }

            override fun onKeyboardStateChanged(flag: Boolean) {
                // no-op
            }
        }
        // The watcher is a singleton, so the listener is kept in keyboardListener for dismiss to
        // unregister.
        KeyboardWatcher.getInstance().register(listener)
        keyboardListener = listener
    }

    private fun applyImeHeight(imeHeight: Int) {
        val container = bottomContainer ?: return
        // For example, a 900px keyboard with a 120px navigation bar gives 780px of padding; a
        // closed keyboard gives 0 instead of -120.
        val padding = (imeHeight - navBarHeight).coerceAtLeast(0)
        container.setPadding(container.paddingLeft, container.paddingTop, container.paddingRight, padding)
    }

    private fun applyBottomMargin(submit: View, bottom: Int) {
        // Does nothing for non-margin params, and sets layoutParams only when the value changes,
        // which avoids an extra layout request.
        val params = submit.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (params.bottomMargin != bottom) {
            params.bottomMargin = bottom
            submit.layoutParams = params
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window attributes are set before setContentView; the dialog fills the width and sits at
        // the bottom with no vertical offset.
        window?.apply {
            val params = attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            params.y = 0
            // Clears only the FLAG_FULLSCREEN bit and keeps the other flags.
            params.flags = params.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            setWindowAnimations(R.style.BottomDialogAnimation)
            // The keyboard offset is applied manually in setupInsetsAndKeyboard
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            navigationBarColor = Color.TRANSPARENT
            // These flags let the content draw behind the transparent navigation bar, which is why
            // the bar height is added to the submit margin by hand.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            attributes = params
        }
        setContentView(R.layout.biz_dialog_dialogue_feedback)

        if (!feedbackTitle.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_dialogue_feedback_title).text = feedbackTitle
        }
        setDimAmount(0.18f)
        findViewById<ImageView>(R.id.iv_dialogue_feedback_close).setOnClickListener(FeedbackClickListener(this))
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val streamLayout = findViewById<StreamLayout>(R.id.st_dialogue_feedback)
        val layoutParams = streamLayout.layoutParams
        // The chip area is the full screen width less 32dp, so the chips wrap against that width.
        layoutParams.width = screenWidth - 32.dp2px()
        textList = when(itemType) {
            "image", "multiImage" -> DialogueFeedbackDialog.imageList
            "video" -> DialogueFeedbackDialog.videoList
            "music", "streamMusic" -> DialogueFeedbackDialog.musicList
            "comments" -> commentItems
            "feeds" -> feedsItems
            "digitalWorld" -> DialogueFeedbackDialog.worldList
            "flashApp" -> flashAppItems
            else -> defaultItems
        }
        logger.info("initView itemType:$itemType")
        // Sized before the loop so that each inflated chip's index lines up with its flag.
        selectedStatusList = BooleanArray(textList.size)
        for (text in textList) {
            // Inflated with attachToRoot false and then added, so itemLayouts keeps the chip root
            // that onItemClick looks up.
            val inflate = LayoutInflater.from(context).inflate(R.layout.biz_dialog_dialogue_feedback_item, streamLayout, false) as ShapeFrameLayout
            streamLayout.addView(inflate)
            itemLayouts.add(inflate)
            val textView = inflate.findViewById<TextView>(R.id.tv_dialogue_feedback_item)
            textView.text = text
            inflate.setOnClickListenerWithDebounce(FeedbackShapeClickListener(this, inflate))
        }
        // The text watcher uses submitView only on later edits, after onCreate has assigned it
        // below.
        initInput()
        submitView = findViewById(R.id.tv_dialogue_feedback)
        // Disabled state uses the important-button color at half opacity
        submitView.setDisableSolidColor((ColorToken.COLOR_BUTTON_IMPORTANT.color and 0xFFFFFF) or 0x80000000.toInt())
        submitView.setOnClickListenerWithDebounce(FeedbackDialogClickListener(this))
        // Runs last because it looks up the container and submit views from the content that is
        // already set.
        setupInsetsAndKeyboard()
    }

    /**
     * Sends the selected labels and the trimmed text (empty when input is disabled) through the
     * RPC with a loading indicator. On success it shows a toast and dismisses; on failure it shows
     * a toast and the dialog stays open for another try.
     */
    internal fun submitBadCaseFeedback() {
       logger.info("badCaseFeedback")
        val list = buildFeedbackContent()
        var etContent = ""
        if (enableInput) {
            etContent = inputEditText.text.toString().trim()
        }
        logger.info("badCaseFeedback etContent:$etContent")
        submitting = true
        Rpc.submitFeedback()
            .assembleReq3("ineffective", sessionId, queryId, etContent, list, feedbackSceneCode)
            .loading(context)
            .request(object : RpcCallback<FeedbackSubmitResultPB>() {
                override fun onSuccess(content: FeedbackSubmitResultPB) {
                    logger.info("badCaseFeedback success feedbackId:${content.feedbackId}")
                    toast("提交成功，感谢您的反馈", R.drawable.icon_green_select)
                    dismiss()
                }
                override fun onFail(error: RpcError) {
                    super.onFail(error)
                    // Error code 6 gets its own message without an icon; every other error shows
                    // the failure icon.
                    if (error.errorCode == 6) {
                        toast("无网络连接，请重试")
                    } else {
                        toast("提交失败，请重试", R.drawable.icon_red_fail)
                    }
                }
            })
        // Runs right after the request is issued, without waiting for its result. When there is no
        // user id the flag stays false, so the next submit tries again.
        if (!logUploaded) {
            val userId = AccountManagerService.getAlipayUserId()
            if (userId != null) {
                logger.info("badCaseFeedback success upload log")
                logUploaded = true
                ServiceLoader.findGlobalService(AppLog::class).uploadApplogWithScene(
                    userId,
                    LogUtil.SCENE_UPLOAD_APPLOG_RAW,
                    LogUtil.SCENE_UPLOAD_APPLOG_FEEDBACK + "_dlg",
                    @Suppress("UNCHECKED_CAST") (FeedbackTextTransformer(this) as (String) -> Unit)
                )
            }
        }
    }

    /**
     * Labels follow list order, not click order. For example, with defaultItems and flags at
     * indices 1 and 5 the result is ["内容过时", "其他"].
     */
    private fun buildFeedbackContent(): List<String> {
        val selectedList: ArrayList<String> = arrayListOf()
        for (i in selectedStatusList.indices) {
            if (selectedStatusList[i]) {
                val item = textList[i]
                selectedList.add(item)
                logger.info("buildFeedbackContent list:$item")
            }
        }
        return selectedList
    }

    /**
     * With input enabled, non-empty trimmed text always enables submit; otherwise at least one
     * chip is needed, and 其他 selected alone is not enough. With input disabled, any single
     * selection, including 其他, enables it.
     */
    private fun checkSubmitEnabled(): Boolean {
        val etContent: String
        var selectedCount = 0
        if (enableInput) {
            etContent = inputEditText.text.toString().trim()
            logger.info("checkSubmitEnable etContent:${etContent}")
            if (etContent.isNotEmpty())  return true
            logger.info("checkSubmitEnable selectedStatusList:${selectedStatusList.contentToString()}")
            for (selected in selectedStatusList) {
                if (selected) {
                    selectedCount++
                }
            }
            if (selectedCount == 0) return false
            // selectedCount is exactly 1 here, so indexOf(true) returns that single chip.
            if (selectedCount <= 1 && textList[selectedStatusList.indexOf(true)] == "其他") return false
        } else {
            for (selected in selectedStatusList) {
                if (selected) {
                    selectedCount++
                }
            }
            if (selectedCount == 0) return false
        }
       return true
    }

    override fun show() {
        // Recorded before super.show() so isDialogShowing reflects this dialog as soon as it
        // becomes visible.
        currentInstance = this
        super.show()
    }

    override fun dismiss() {
        if (currentInstance == this) {
            currentInstance = null
        }
        // Unregistered before super.dismiss so the singleton watcher no longer calls into a closed
        // dialog.
        keyboardListener?.let {
            KeyboardWatcher.getInstance().unregister(it)
            logger.info("dismiss: unregister keyboard listener")
        }
        keyboardListener = null
        super.dismiss()
    }

    private fun initInput() {
        if (enableInput) {
            val tvCount = findViewById<TextView>(R.id.tv_dialogue_feedback_count)
            inputEditText = findViewById(R.id.et_dialogue_feedback)
            inputEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                    logger.info("afterTextChanged s:$s")

                    val currentLength = s.length
                    // For example, pasting 305 characters trims the text and keeps the first 300.
                    // setText then fires this watcher again with at most 300 characters, and that
                    // call takes the else branch, which updates the counter and the submit state.
                    // The outer call then returns.
                    if (currentLength > 300) {
                        tvCount.text = "300/300"
                        logger.info("字数已超上限 $currentLength")

                        // 超出部分处理（截取前300字符）
                        inputEditText.setText(s.trim().take(300).toString())
                        // 重置光标位置
                        inputEditText.setSelection(inputEditText.text.length)
                        // At most one limit toast is shown until resetLimitFlag runs.
                        if (!limitToastShown) {
                            limitToastShown = true
                            toast("字数已超上限")
                            UiHandler.postDelayed(FeedbackInitInputRunnable(this@FeedbackDialog), 3000L)
                        }
                        return
                    } else {
                        tvCount.text = "${s.length}/300"
                    }
                    submitView.isEnabled = checkSubmitEnabled()
                }
            })

            if (!feedbackHint.isNullOrEmpty()) {
                inputEditText.hint = feedbackHint
            }
        } else {
            // With input disabled, the input area is hidden and inputEditText stays uninitialized.
            inputLayout = findViewById(R.id.sl_dialogue_input)
            inputLayout.gone()
        }
    }
}
