/*
 * Runs the prompt editor panel for image-to-image and image-to-video creation. It binds the input
 * box, a dice button, a quality row and two submit buttons, and turns a submitted prompt into a
 * chat message for the main chat. For a single image, setPromptContent requests prompt
 * recommendations while the dice animates. The request then stops the dice and shows the first
 * local prompt as the hint, and each later dice roll moves to the next prompt and pairs it by
 * position with a server template id. The fields promptList, promptIndex, currentPrompt,
 * creativeOptionList and flowId tie recommendation, dice and submit together; on a video submit,
 * the input compared with currentPrompt decides which creative options go with the message. View
 * fields stay null until onViewCreated, and most UI changes are posted through UiHandler,
 * view.post or the main-thread handler rather than made in place.
 */
package com.pelrilia.leopard.creative.component

import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.alipay.cognicore.biz.service.rpc.creative.result.CreativePromptRecResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.message.Content
import com.pelrilia.leopard.chat.conversation.message.CreationType
import com.pelrilia.leopard.chat.conversation.message.ImageContent
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.message.TextContent
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.conversation.rpc.pb.base.model.AttachmentVOPB
import com.pelrilia.leopard.chat.conversation.ui.BaseChatItem
import com.pelrilia.leopard.chat.conversation.ui.ChatTextListItem
import com.pelrilia.leopard.chat.extension.getResourceString
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.input.ImageSource
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.KeyboardWatcher
import com.pelrilia.leopard.chat.input.MainChatEvent
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.list.conversationService
import com.pelrilia.leopard.chat.list.creativeManager
import com.pelrilia.leopard.chat.ui.PreviewMessenger
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.constant.SceneCode
import com.pelrilia.leopard.creative.config.CreativeConfigHelper
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.callbacks9.CursorDrawableApplier
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.view.CustomEditText
import java.util.ArrayList
import java.util.HashMap
import kotlin.random.Random
import kotlin.reflect.KClass
import kotlin.jvm.internal.Ref
import com.pelrilia.leopard.creative.ui.task.ComponentClickListener
import com.pelrilia.leopard.creative.ui.task.ComponentFocusChangeListener
import com.pelrilia.leopard.creative.ui.task.ComponentMessageRunnable
import com.pelrilia.leopard.creative.ui.task.ComponentPrimaryClickListener
import com.pelrilia.leopard.creative.ui.task.ComponentSecondClickListener
import com.pelrilia.leopard.creative.ui.task.ComponentViewRunnable
import com.pelrilia.leopard.creative.ui.task.ComponentViewTaskRunnable
import com.pelrilia.leopard.creative.ui.task.MessageRunnable2
import com.pelrilia.leopard.creative.ui.task.PromptEditorClickListener
import com.pelrilia.leopard.creative.ui.task.PromptEditorHideRunnable
import com.pelrilia.leopard.creative.ui.task.PromptEditorRunnable
import com.pelrilia.leopard.creative.ui.task.PromptEditorRunnable2
import com.pelrilia.leopard.creative.ui.task.PromptEditorTextRunnable
import com.pelrilia.leopard.creative.ui.task.PromptEditorUpdateTask
import com.pelrilia.leopard.creative.ui.task.ViewRunnable

/**
 * isQualityEnable only toggles the quality row's visibility. An imageContentList with more than
 * one entry switches the panel to multi-image mode: the dice is hidden, no recommendation is
 * requested, and the preview selection picks the image that is sent.
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product")
class PromptEditorComponent(
    private val isQualityEnable: Boolean,
    private val imageContentList: ArrayList<ImageContent>,
) : UIComponent(), GeneratePromptService {

    /**
     * Screen Y of the not-submit button taken as a baseline; the keyboard handlers subtract the
     * button's later Y from it. For example, a baseline of 1800 and a later Y of 1100 give a
     * keyboard height of 700.
     */
    private var keyboardInitialHeight = 0
    private var rootView: View? = null
    private var diceImage: ImageView? = null
    private var inputEditText: CustomEditText? = null
    private var submitButton: Button? = null
    private var notSubmitButton: Button? = null
    private var qualityTextView: TextView? = null

    /**
     * Index into promptList of the prompt last chosen. changePromptText advances it modulo the
     * list size, and the recommendation callbacks reset it to 0.
     */
    private var promptIndex = 0
    /**
     * Local prompts the dice cycles through. requestPromptRecommend sets it from imagePrompts or
     * videoPrompts, and setPromptList can replace it.
     */
    private var promptList: List<String>? = null
    /**
     * Template ids from the server, one per recommended prompt. A non-empty list lets a video
     * submit send the template id of the chosen prompt.
     */
    private var creativeOptionList: List<String>? = null
    private var gradientBar: View? = null
    var adjustHeight = 0
    /**
     * Options for a video submit whose text still equals the dice prompt: template id and flowId
     * from changePromptText, with quality added when the message is built.
     */
    private var creativeOption: JSONObject? = null
    /**
     * Options for a video submit whose text was edited: flowId only, with quality added when the
     * message is built.
     */
    private var creativeOptionOnly: JSONObject? = null

    /**
     * Set to true the first time the input gains focus; this class never resets it.
     */
    private var inputFocused = false

    /**
     * Text of the prompt the dice last chose. A video submit compares the trimmed input with it.
     */
    private var currentPrompt = ""
    /**
     * How long a dice click lets the animation run before diceRunnable fires.
     */
    private val refreshDelayMillis = 1000L

    val logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("PromptEditorComponent")
    /**
     * Main-thread handler that posts the outgoing message 50 ms after a submit.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Read from start params in initInputPanelView. An exact "video" selects the image-to-video
     * submit branch and the video hint after recommendation.
     */
    private var creativeMode = ""
    private var queryId = ""
    private var traceId = ""
    /**
     * Taken from the recommendation response's extInfo; empty until that request succeeds.
     */
    private var flowId = ""

    /**
     * Request value mapped from the chosen quality label by updateQualityItem. It stays empty
     * until a label is picked, and while empty the image branch attaches no options.
     */
    private var quality = ""

    /**
     * Fixed local prompt sets. After recommendation, whether it succeeds or fails, the first entry
     * of the list that matches creativeMode becomes the hint.
     */
    private val videoPrompts = listOf("让图片动一下", "让图片内容运动起来", "变换图片背景色")
    private val imagePrompts = listOf("变成文艺复兴风格", "变成印象派莫奈风格", "变成蒙德里安风格")

    /**
     * Entry of imageContentList used by a multi-image submit. Only in-range positions are stored,
     * so it stays a valid index while the list is unchanged.
     */
    private var selectedImageIndex = 0
    /**
     * True only when the start param needAppendImage has the exact value "needAppendImage"; it
     * adds image contents to the sent message.
     */
    private var hasNeedAppendImage = false

    // 骰子动画到时后停止动画
    private val diceRunnable: Runnable = PromptEditorRunnable(this)

    /**
     * A null or empty list leaves everything unchanged. Otherwise the index wraps: with three
     * prompts and promptIndex 2, the next index is (2 + 1) % 3 = 0 and the first prompt becomes
     * current.
     */
    private fun changePromptText() {
        logger.info("changePromptText")
        val promptList = promptList
        if (promptList.isNullOrEmpty()) {
            return
        }
        promptIndex = (promptIndex + 1) % promptList.size
        currentPrompt = promptList[promptIndex]
        // The input box change is posted to UiHandler, while currentPrompt above is already
        // updated.
        UiHandler.post(PromptEditorHideRunnable(this))
        creativeOptionList?.let {
            if (it.isNotEmpty()) {
                creativeOption = JSONObject().apply {
                    // The two lists are matched by position. A position past the end of
                    // creativeOptionList gives an empty template id. An empty list
                    // leaves the previous creativeOption untouched.
                    put("promptTmplId", it.getOrNull(promptIndex) ?: "")
                    put("flowId", flowId)
                }
                // Rebuilt together with creativeOption so that both option sets carry the same
                // flowId.
                creativeOptionOnly = JSONObject().apply {
                    put("flowId", flowId)
                }
            }
        }
    }

    /**
     * Has no effect until onViewCreated has found the bar.
     */
    fun setGradientBarVisibility(visibility: Int) {
        gradientBar?.visibility = visibility
    }

    /**
     * ready true starts the dice frames; false stops them and rolls a new face. Multi-image mode
     * returns early, and the work itself is posted to UiHandler.
     */
    fun startFrameAnimation(ready: Boolean) {
        logger.info("startFrameAigcDice, imageContentList.size=" + imageContentList.size)
        // 多图输入时不展示骰子动画
        if (imageContentList.size > 1) {
            return
        }
        UiHandler.post(PromptEditorUpdateTask(ready, this))
    }

    /**
     * With ready true, it reloads the animated dice drawable and starts it. With ready false, it
     * acts only while the animation runs: it stops it, shows a random finished face and moves to
     * the next prompt. A second stop call therefore changes nothing.
     */
    private fun updateFrameAnimation(ready: Boolean) {

        if (ready) {
            diceImage?.setImageResource(R.drawable.frame_aigc_dice)
        }

        // After a stop the image holds a finished face, which is not an AnimationDrawable. The
        // cast then gives null and the branch below is skipped.
        val frameAnimation = diceImage?.drawable as? AnimationDrawable
        // 检查对象是否为 AnimationDrawable
        if (frameAnimation != null) {
            if (ready) {
                logger.info(" frameAnimation.start()")
                frameAnimation.start()
            } else {
                if (frameAnimation.isRunning) {
                    frameAnimation.stop()
                    logger.info(" frameAnimation.stop()")
                    diceImage?.setImageResource(randomDiceResource())
                    changePromptText()
                }
            }
        }
    }

    fun randomDiceResource(): Int {
        val resources = listOf(
            R.drawable.lens_dice_finish_1,
            R.drawable.lens_dice_finish_2,
            R.drawable.lens_dice_finish_3,
            R.drawable.lens_dice_finish_4,
            R.drawable.lens_dice_finish_5,
            R.drawable.lens_dice_finish_6
        )
        // nextInt(0, 6) returns 0 to 5, exactly the indices of the six faces.
        val randomIndex = Random.nextInt(0, 6)
        logger.info("randomIndex $randomIndex ${resources[randomIndex]}")
        return resources[randomIndex]
    }

    /**
     * onSubmitClick treats a trimmed result of length 0 as nothing to send, so input of only
     * spaces is not submitted.
     */
    fun getInputText(): String {
        logger.info("getInputText = ${inputEditText?.text.toString().trim()}")
        return inputEditText?.text.toString().trim()
    }

    //获取文输入框长度
    private fun getInputTextLength(): Int {
        logger.info("getInputTextLength- ${inputEditText?.text?.length}")
        // Untrimmed length, used to put the caret at the end of the text. The !! means it must not
        // run before the input box is bound.
        return inputEditText?.text!!.length
    }

    /**
     * Bottom edge of the input box in screen coordinates, its top Y plus its height: for example
     * 900 + 120 = 1020. onInputClick passes it to BottomOptionService.
     */
    override fun getEditLocationOnScreenBottom(): Int {
        val location = IntArray(2)
        inputEditText!!.getLocationOnScreen(location)
        return location[1] + inputEditText!!.height
    }

    /**
     * Top Y of a view in screen coordinates. The keyboard height code uses it for both the
     * baseline and the later position.
     */
    fun getViewScreenY(view: View): Int {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location[1]
    }

    /**
     * Empty text is ignored and keeps the previous quality. creativeMode is read again from start
     * params: the video value uses the video mapping, and any other value, including a missing
     * one, uses the image mapping.
     */
    override fun updateQualityItem(text: String) {
        if (TextUtils.isEmpty(text)) {
            logger.info("updateQualityItem text is empty")
            return
        }

        // 根据creativeMode获取质量参数
        val creativeMode = componentContext.startParams.getString("creativeMode")
        quality = if (creativeMode != MultiModalType.VIDEO.value) {
            CreativeConfigHelper.getImageQuality(text)
        } else {
            CreativeConfigHelper.getVideoQuality(text)
        }

        logger.info("updateQualityItem quality = $quality, text = $text")

        // 更新UI显示
        qualityTextView?.text = text
    }

    /**
     * Does nothing before the input box is bound; otherwise the hint change is posted to
     * UiHandler.
     */
    fun setHintText(hint: String) {
        logger.info("setHint $hint")
        if (inputEditText == null) {
            return
        }
        UiHandler.post(PromptEditorTextRunnable(this, hint))
    }

    /**
     * Does nothing before onViewCreated sets rootView. The work is deferred with view.post, so it
     * runs after the current layout pass.
     */
    override fun onKeyBoardShow() {
        logger.info("onKeyBoardShow")
        val view = rootView
        if (view != null) {
            view.post(ComponentViewRunnable(this, view))
        }
    }

    /**
     * Positions outside 0 until the list size, such as -1 or the size itself, are ignored and the
     * previous selection is kept.
     */
    override fun onMultiImagePreviewSelected(selectedPosition: Int) {
        logger.debug("onMultiImagePreviewSelected, selectedPosition=$selectedPosition, imageContentList=$imageContentList")
        if (selectedPosition in 0..<imageContentList.size) {
            selectedImageIndex = selectedPosition
        }
    }

    /**
     * Binds the panel, then schedules two measurements: one posted after the first layout and one
     * 600 ms later. The delayed task gets its own IntRef holder, which shadows the public
     * adjustHeight field.
     */
    override fun onViewCreated(view: View) {
        logger.info("onViewCreated")
        rootView = view
        // 提示词相关组件初始化
        initInputPanelView(view)

        val adjustHeight = Ref.IntRef()
        // 记录提交按钮的初始位置
        view.post(ComponentViewTaskRunnable(this, view))
        // 延迟计算键盘高度
        view.postDelayed(PromptEditorRunnable2(adjustHeight, this, view), 600)
    }

    override fun layoutResource(): Int {
        return R.layout.biz_layout_input_panel_aigc
    }

    /**
     * Lists GeneratePromptService as the service this component exposes.
     */
    override fun defineServices(): Array<KClass<*>> {
        return arrayOf(
            GeneratePromptService::class
        )
    }

    /**
     * Cancels a pending diceRunnable so that an earlier click cannot end a new roll early. It runs
     * before each new roll and after recommendation ends.
     */
    fun removeFrameAnimationRunnable() {
        logger.info("removeUiHandler")
        UiHandler.remove(diceRunnable)
    }

    /**
     * Reads the ids and mode from start params and binds the views. The !! reads mean creativeMode
     * and needAppendImage must be present. The dice and its exposure report are shown only for a
     * single image; multi-image mode hides the dice and shows a fixed hint for the mode.
     */
    private fun initInputPanelView(view: View) {
        queryId = componentContext.startParams.getString("queryId") ?: ""
        traceId = componentContext.startParams.getString("traceId") ?: ""
        creativeMode = componentContext.startParams.getString("creativeMode")!!

        //质量参数
        val ivQuality = view.findViewById<View>(R.id.ll_quality)
        logger.info("isQualityEnable $isQualityEnable")
        ivQuality.visibility = if (isQualityEnable) View.VISIBLE else View.GONE

        inputEditText = view.findViewById(R.id.et_input_aigc_bar)
        qualityTextView = view.findViewById(R.id.tv_aigc_dice_quality)
        showKeyboardDelayed(inputEditText!!)
        diceImage = view.findViewById(R.id.iv_aigc_dice)
        //多图输入
        if (imageContentList.size > 1) {
            diceImage?.visibility = View.GONE
            if (TextUtils.equals(creativeMode, "video")) {
                setHintText(getResourceString(R.string.input_aigc_multi_hint_video))
            } else {
                setHintText(getResourceString(R.string.input_aigc_multi_hint_image))
            }
        } else {
            diceImage?.visibility = View.VISIBLE
            logDiceExpose()
        }

        gradientBar = view.findViewById(R.id.et_aigc_gradient_bar)
        // In multi-image mode this call returns early, so no dice animation is queued.
        startFrameAnimation(true)

        //设置监听事件
        diceImage?.setOnClickListenerWithDebounce(ComponentClickListener(this))

        inputEditText?.setHighlightColor(ColorToken.COLOR_TEXT_BRAND.getColor())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            inputEditText?.let { CursorDrawableApplier.applyCursorDrawable(it, R.drawable.custom_cursor) }
        }
        // Caps the input at the configured limit, which is 5000 characters when no config value is
        // set.
        inputEditText?.filters = arrayOf(InputFilter.LengthFilter(getInputTextLimit()))

        inputEditText?.setOnClickListenerWithDebounce(ComponentSecondClickListener(this))
        inputEditText?.setOnFocusChangeListener(ComponentFocusChangeListener(this))
        inputEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Passes true when the trimmed text is empty, which shows the inactive button.
                // Typing only spaces therefore keeps submit hidden.
                setSubmitButtonEnable(s.toString().trim().isEmpty())
            }
        })

        // Anything other than the exact string, case included, leaves image appending off.
        hasNeedAppendImage = TextUtils.equals(
            componentContext.startParams.getString("needAppendImage")!!,
            "needAppendImage"
        )
        // 绑定提交按钮和质量选项的点击事件
        submitButton = view.findViewById(R.id.input_aigc_submit)
        exposeSubmitButton()
        notSubmitButton = view.findViewById(R.id.input_aigc_not_submit)
        val llQuality = view.findViewById<View>(R.id.ll_quality)
        llQuality.setOnClickListenerWithDebounce(ComponentPrimaryClickListener(this))
        submitButton?.setOnClickListenerWithDebounce(PromptEditorClickListener(this))
    }

    // 请求推荐提示词
    fun requestPromptRecommend(
        type: String,
        fileId: String,
        fileUrl: String,
        thumbImageUrl: String,
        creativeMode: String
    ) {
        logger.info("-----promptRecommend $creativeMode")
        when (creativeMode) {
            "IMAGE_TO_IMAGE" -> {
                promptList = imagePrompts
            }

            "IMAGE_TO_VIDEO" -> {
                promptList = videoPrompts
            }
        }
        Rpc.promptRecommend()
            .assembleReq(
                "IMAGE", listOf(fileId), listOf(fileUrl), listOf(thumbImageUrl), creativeMode, 10
            )
            .request(object : RpcCallback<CreativePromptRecResultPB>() {
                override fun onSuccess(t: CreativePromptRecResultPB) {
                    logger.info("request prompt success " + t.promptList?.size)
                    // The server's template ids are what changePromptText pairs with the local
                    // prompts by position.
                    creativeOptionList = t.promptList?.map { it.templateId }
                    // A missing extInfo or a missing flowId key gives an empty flowId.
                    setFlowId(mapStringStringToMap(t.extInfo)["flowId"] ?: "")
                    logger.info("get prompt params success")
                    //加载动画结束
                    startFrameAnimation(false)
                    removeFrameAnimationRunnable()
                    //展示第一个提示词
                    if (getCreativeMode() == "video") {
                        setHintText(videoPrompts[0])
                        promptIndex = 0
                    } else {
                        setHintText(imagePrompts[0])
                        promptIndex = 0
                    }
                }

                override fun onFail(error: RpcError) {
                    super.onFail(error)
                    logger.error("request prompt fail " + error.errorCode + " | " + error.errorMsg)
                    //加载动画结束
                    startFrameAnimation(false)
                    removeFrameAnimationRunnable()
                    //展示第一个提示词
                    if (getCreativeMode() == "video") {
                        // On failure promptList is chosen from creativeMode, so the dice has
                        // prompts to cycle even when the mode name matched neither case above.
                        promptList = videoPrompts
                        setHintText(videoPrompts[0])
                        promptIndex = 0
                    } else {
                        promptList = imagePrompts
                        setHintText(imagePrompts[0])
                        promptIndex = 0
                    }
                }
            })
    }

    /**
     * Requires the input box to be bound.
     */
    override fun showKeyboard() {
        KeyboardWatcher.getInstance().showKeyboard(inputEditText!!)
    }

    // 切换提交按钮与未提交按钮的可见性
    fun setSubmitButtonEnable(enabled: Boolean) {
        logger.info("setSubmitButtonEnable $enabled")
        // true shows the not-submit button and hides submit. INVISIBLE keeps both in the layout,
        // so swapping them does not move other views.
        submitButton?.visibility = if (enabled) View.INVISIBLE else View.VISIBLE
        notSubmitButton?.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
    }

    //键盘点射机制-先显示View，再显示键盘。
    private fun showKeyboardDelayed(view: View?) {
        if (view == null) {
            logger.info("showKeyboard view is null")
            return
        }
        view.postDelayed(ViewRunnable(view), 300)
    }

    /**
     * The dice exposure and the dice click use one tracking id. Each reports queryId and, as
     * serverTraceId, traceId.
     */
    private fun logDiceExpose() {
        val params = HashMap<String, String>()
        params["queryId"] = queryId
        params["serverTraceId"] = traceId
        LPSpmUtil.expose("a5053.b136850.c444835.d641973", params)
    }

    private fun logDiceClick() {
        val params = HashMap<String, String>()
        params["queryId"] = queryId
        params["serverTraceId"] = traceId
        LPSpmUtil.click("a5053.b136850.c444835.d641973", params)
    }

    //提交按钮点击埋点
    private fun logSubmitClick() {
        val params = HashMap<String, String>()
        params["queryId"] = queryId
        params["serverTraceId"] = traceId
        LPSpmUtil.click("a5053.b136850.c444836.d644213", params)
    }

    /**
     * Reports the submit button as shown, using the same id as its click report.
     */
    private fun exposeSubmitButton() {
        val params = HashMap<String, String>()
        params["queryId"] = queryId
        params["serverTraceId"] = traceId
        LPSpmUtil.expose("a5053.b136850.c444836.d644213", params)
    }

    /**
     * Read once, when the length filter is installed. Config changes after that do not affect the
     * open panel.
     */
    fun getInputTextLimit(): Int {
        val configInt =
            ServiceLoader.findGlobalService(ConfigService::class).getConfigInt(
                ConfigConst.LP_INPUT_PANEL_TEXT_LIMIT_LENGTH, 5000
            )
        logger.info("init config getAsrListenerMarkConfig: $configInt")
        return configInt
    }

    /**
     * Logs the message's grpcParams, then sends it through the main-chat Messenger. Nothing is
     * sent if that service is not found.
     */
    private fun logAndSendMessage(message: Message) {
        logger.info("message.grpcParams: ${message.grpcParams}")
        ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)
            ?.sendMessage(message)
    }

    private fun sendMessageToMainChat(message: Message) {
        ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)
            ?.sendMessage(message)
    }

    /**
     * The cursor is shown only while the input has focus. Setting the selection to its own start
     * collapses any highlighted range to a caret.
     */
    private fun onInputFocusChange(hasFocus: Boolean) {
        if (hasFocus) {
            inputFocused = true
            logger.info("点击输入框")
            logger.info("hasFocus preSendMessage")
        }
        inputEditText?.isCursorVisible = hasFocus
        logger.info("hasFocus $hasFocus")
        inputEditText?.let {
            it.setSelection(it.selectionStart)
        }
    }

    /**
     * Does nothing if the component context has no BottomOptionService.
     */
    private fun onQualityClick() {
        logger.info("click llQuality")
        val service = componentContext.findService(BottomOptionService::class)
        service?.hitBottomOption()
    }

    /**
     * Builds and sends the creation message, then closes this screen. Empty input only resets the
     * buttons, and an empty image URL closes the screen without sending. Video mode builds an
     * image-to-video message with creative options; any other mode builds an image-change message
     * with only quality. Both branches attach images to the quote, may append image contents,
     * replace the last chat message's contents with the input images and send after 50 ms.
     */
    private fun onSubmitClick() {
        logger.info("点击发送")

        //埋点
        logSubmitClick()
        val inputText = getInputText()
        when (inputText.length) {
            0 -> {
                setSubmitButtonEnable(true)
                return
            }

            else -> {
            }
        }

        // With several images the selected entry is used; for example, selectedImageIndex 1 of
        // three picks the second image. With one image or none, the start params supply the
        // values.
        val imgUrl = when (imageContentList.size > 1) {
            true -> imageContentList[selectedImageIndex].imagePublicUrl
            else -> componentContext.startParams.getString("imgUrl") ?: ""
        }

        val imgPath = when (imageContentList.size > 1) {
            true -> imageContentList[selectedImageIndex].imageSourcePath
            else -> componentContext.startParams.getString("imgPath") ?: ""
        }

        val cloudId = when (imageContentList.size > 1) {
            true -> imageContentList[selectedImageIndex].imageCloudId
            else -> componentContext.startParams.getString("cloudId") ?: ""
        }

        logger.debug("submit, onclick, imgUrl=$imgUrl, imgPath=$imgPath, cloudId=$cloudId, imageSelectedPosition=$selectedImageIndex")

        // A missing URL ends the screen and nothing is sent.
        if (imgUrl.isEmpty()) {
            // error
            val act = componentContext.lifecycleOwner as? Activity
            act?.finish()
            logger.error("img url is empty")
            return
        }

        // 关闭图片预览
        try {
            ServiceLoader.findService(
                PreviewMessenger::class,
                ComponentScene.SCENE_IMAGE_PREVIEW.scene
            )
                ?.finishImmediately()
        } catch (e: Exception) {
            logger.error("doFinish error $e")
        }

        // These locals shadow the fields. Missing ids fall back to "0" here, while
        // initInputPanelView falls back to empty.
        val queryId: String = componentContext.startParams.getString("queryId") ?: "0"
        val sessionId: String = componentContext.startParams.getString("sessionId") ?: "0"
        val sceneCode: String = componentContext.startParams.getString("sceneCode") ?: SceneCode.LEOPARD.value
        // Case-sensitive match on "video".
        if (creativeMode.equals("video", false)) {
            logger.info("hasFocus 图生视频")
            val baseChatItem: BaseChatItem = ChatTextListItem().apply {
                this.queryId = queryId
                this.sessionId = sessionId
            }
            val creativeManager =
                ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)?.creativeManager
            val quote = Content.Quote().apply {
                this.queryId = queryId
                this.sessionId = sessionId
                this.creationType = CreationType.TYPE_ACTIVE_IMAGE
                this.source = "query"
            }
            // If the main chat has no creative manager, this branch builds no message and nothing
            // is sent, yet the screen still closes below.
            creativeManager?.also {
                val message = creativeManager.createMessage(
                    baseChatItem,
                    CreationType.TYPE_ACTIVE_IMAGE,
                    "query",
                    sceneCode
                )
                message.contents.add(TextContent().apply {
                    this.text = inputText
                    this.creationType = CreationType.TYPE_ACTIVE_IMAGE
                    this.quote = quote
                    this.from = "mainChat"
                })

                logger.info("currentPrompt $currentPrompt getInputText() $inputText")
                //如果选中下拉列表项 且没有修改输入框的值，则下发创意参数（队列id，模版id）
                if (creativeOptionList.isNullOrEmpty().not() &&
                    TextUtils.equals(currentPrompt, inputText)
                ) {
                    logger.info("appendCreativeOption")
                    // For example, if the user keeps the dice's second prompt unchanged, the
                    // options carry that prompt's template id, the flowId and the quality.
                    message.grpcParams = buildCreativeOptionsMap()
                } else {
                    //没有选中下拉列表 直接发送文案 下发flowId
                    logger.info(" appendCreativeOption user change")
                    message.grpcParams = buildCreativeOptionsOnlyMap()
                }

                // Each quoted text content gets the attachment list. With thumbnails enabled,
                // image appending on and several images, every image is attached; otherwise only
                // the chosen one is. Three images thus give three attachments or one.
                message.contents.forEach {
                    if (it is TextContent && it.quote != null) {
                        val quote = it.quote
                        if (quote != null) {
                            val vopAttachments = arrayListOf<AttachmentVOPB>()
                            if (ConfigHelper.isInputImageThumbEnabled() && hasNeedAppendImage && imageContentList.size > 1) {
                                imageContentList.forEach { content ->
                                    vopAttachments.add(
                                        AttachmentVOPB().apply {
                                            fileId = content.imageCloudId
                                            fileUrl = content.imagePublicUrl
                                            type = "image"
                                            action = CreationType.TYPE_ACTIVE_IMAGE.type
                                        }
                                    )
                                }
                            } else {
                                vopAttachments.add(
                                    AttachmentVOPB().apply {
                                        fileId = cloudId
                                        fileUrl = imgUrl
                                        type = "image"
                                        action = CreationType.TYPE_ACTIVE_IMAGE.type
                                    }
                                )
                            }

                            quote.attachmentList = vopAttachments
                        }
                    }
                }

                // Image contents go after the text and reuse the quote built above. remakeQueryId
                // is called only when images were appended.
                if (hasNeedAppendImage) {
                    if (ConfigHelper.isInputImageThumbEnabled() && imageContentList.size > 1) {
                        imageContentList.forEach {
                            message.contents.add(
                                ImageContent().apply {
                                    this.creationType = CreationType.TYPE_ACTIVE_IMAGE
                                    this.quote = quote
                                    imageCloudId = it.imageCloudId
                                    imagePublicUrl = it.imagePublicUrl
                                }
                            )
                        }
                    } else {
                        message.contents.add(
                            ImageContent().apply {
                                this.creationType = CreationType.TYPE_ACTIVE_IMAGE
                                this.quote = quote
                                this.imageCloudId = cloudId
                                this.imagePublicUrl = imgUrl
                            }
                        )
                    }
                    message.remakeQueryId()
                }

                val conversationService =
                    ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)
                        ?.conversationService
                val lastMessage = conversationService?.lastMessage()
                // When this screen has images, the main chat's last message has its contents
                // replaced by them in list order.
                if (lastMessage != null) {
                    if (imageContentList.isNotEmpty()) {
                        lastMessage.contents.clear()
                        imageContentList.forEach {
                            lastMessage.contents.add(it)
                        }
                    }
                }
                // Tags the performance monitor params with the input type and with this branch's
                // query source.
                val map = PerfMonitorParamsHelper.getInstance().getUtMonitorParams()
                map["inputType"] = "sysRecommend"
                val utMonitorParams = PerfMonitorParamsHelper.getInstance().getUtMonitorParams()
                utMonitorParams["querySource"] = "ImageMove"
                ImageSource.putToMessage(message, imageContentList.map { it.imageSource })
                // The send runs 50 ms later on the main thread, after the screen has already been
                // told to finish below.
                handler.postDelayed(ComponentMessageRunnable(this, message), 50)
            }

        } else {
            val baseChatItem: BaseChatItem = ChatTextListItem().apply {
                this.queryId = queryId
                this.sessionId = sessionId
            }
            val creativeManager =
                ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)?.creativeManager
            // Unlike the video branch, this branch requires the creative manager; a missing one
            // fails the !! check.
            val message = creativeManager!!.createMessage(
                baseChatItem,
                CreationType.TYPE_CHANGE_IMAGE,
                "query",
                sceneCode
            )
            val quote = Content.Quote().apply {
                this.queryId = queryId
                this.sessionId = sessionId
                this.creationType = CreationType.TYPE_CHANGE_IMAGE
                this.source = "query"
            }

            message.contents.add(
                TextContent().apply {
                    this.text = inputText
                    this.creationType = CreationType.TYPE_CHANGE_IMAGE
                    this.quote = quote
                    this.from = "mainChat"
                }
            )
            //追加质量参数
            if (TextUtils.isEmpty(quality)) {
                logger.error("quality is empty")
            } else {
                logger.info("image appendQuality")
                message.grpcParams = buildQualityOptionsMap()
            }

            message.contents.forEach {
                if (it is TextContent && it.quote != null) {
                    val quote = it.quote
                    if (quote != null) {
                        val vopAttachments = arrayListOf<AttachmentVOPB>()
                        if (ConfigHelper.isInputImageThumbEnabled() && hasNeedAppendImage && imageContentList.size > 1) {
                            imageContentList.forEach { content ->
                                vopAttachments.add(
                                    AttachmentVOPB().apply {
                                        fileId = content.imageCloudId
                                        fileUrl = content.imagePublicUrl
                                        type = "image"
                                        action = CreationType.TYPE_CHANGE_IMAGE.type
                                    }
                                )
                            }
                        } else {
                            vopAttachments.add(
                                AttachmentVOPB().apply {
                                    fileId = cloudId
                                    fileUrl = imgUrl
                                    type = "image"
                                    action = CreationType.TYPE_CHANGE_IMAGE.type

                                }
                            )
                        }

                        quote.attachmentList = vopAttachments
                    }
                }
            }

            if (hasNeedAppendImage) {
                if (ConfigHelper.isInputImageThumbEnabled() && imageContentList.size > 1) {
                    imageContentList.forEach {
                        message.contents.add(
                            ImageContent().apply {
                                this.creationType = CreationType.TYPE_CHANGE_IMAGE
                                this.quote = quote
                                imageCloudId = it.imageCloudId
                                imagePublicUrl = it.imagePublicUrl
                            }
                        )
                    }
                } else {
                    message.contents.add(
                        ImageContent().apply {
                            this.creationType = CreationType.TYPE_CHANGE_IMAGE
                            this.quote = quote
                            this.imageCloudId = cloudId
                            this.imagePublicUrl = imgUrl
                        }
                    )
                }
                message.remakeQueryId()
            }

            val conversationService =
                ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)?.conversationService
            val lastMessage = conversationService?.lastMessage()
            if (lastMessage != null) {
                if (imageContentList.isNotEmpty()) {
                    lastMessage.contents.clear()
                    imageContentList.forEach {
                        lastMessage.contents.add(it)
                    }
                }
            }
            val map = PerfMonitorParamsHelper.getInstance().getUtMonitorParams()
            map["inputType"] = "sysRecommend"
            val utMonitorParams = PerfMonitorParamsHelper.getInstance().getUtMonitorParams()
            utMonitorParams["querySource"] = "ImageChange"
            ImageSource.putToMessage(message, imageContentList.map { it.imageSource })
            handler.postDelayed(MessageRunnable2(message), 50)
        }
        // Runs after either branch: the screen closes and the main chat is told that the user sent
        // a message.
        val act = componentContext.lifecycleOwner as? Activity
        act?.finish()
        val inputPanelControl =
            ServiceLoader.findService(InputPanelControl::class, ComponentScene.SCENE_MAIN_CHAT.scene)
        inputPanelControl?.onSwitchInputState(MainChatEvent.UserSendMessage)
        // With thumbnails enabled, the main chat's upload panel is also cleared and its background
        // animation stopped.
        if (ConfigHelper.isInputImageThumbEnabled()) {
            inputPanelControl?.clearUploadPanel()
            ServiceLoader.findService(ChatBackgroundControl::class, ComponentScene.SCENE_MAIN_CHAT.scene)
                ?.stopAnimation()
        }
    }

    /**
     * On a tap, reports the input box's bottom edge to BottomOptionService. The input box must be
     * bound, because getEditLocationOnScreenBottom uses !!.
     */
    private fun onInputClick() {
        val service =
            componentContext.findService(BottomOptionService::class)
        service?.touchEditTextDown(getEditLocationOnScreenBottom())
    }

    /**
     * Puts quality into the stored creativeOption, so it stays on that object, and returns it as a
     * JSON string under creativeOptions. Without a dice choice, a new empty object yields only the
     * quality, for example {"quality":"q"}.
     */
    private fun buildCreativeOptionsMap(): HashMap<String, String> {
        run {
            val creativeOptionsParams = HashMap<String, String>()
            logger.info("appendCreativeOption $creativeOption, quality= $quality")
            if (creativeOption == null) {
                logger.info("appendCreativeOption creativeOption is null, create new")
                creativeOption = JSONObject()
            }
            creativeOption?.put("quality", quality)
            creativeOption?.let { creativeOptionsParams["creativeOptions"] = it.toJSONString() }
            return creativeOptionsParams
        }
    }

    /**
     * Same pattern for creativeOptionOnly, so an edited video prompt sends flowId and quality but
     * no template id.
     */
    private fun buildCreativeOptionsOnlyMap(): HashMap<String, String> {
        run {
            val creativeOptionsParams = HashMap<String, String>()
            logger.info("appendCreativeOption $creativeOptionOnly, quality= $quality")
            if (creativeOptionOnly == null) {
                logger.info("appendCreativeOption creativeOptionOnlyFlowId is null, create new")
                creativeOptionOnly = JSONObject()
            }
            creativeOptionOnly?.put("quality", quality)
            creativeOptionOnly?.let {
                creativeOptionsParams["creativeOptions"] = it.toJSONString()
            }
            return creativeOptionsParams
        }
    }

    /**
     * Builds a fresh object on each call, so only quality is sent, with no template id or flowId.
     */
    private fun buildQualityOptionsMap(): HashMap<String, String> {
        val creativeOptionsParams = HashMap<String, String>()
        val obj = JSONObject()
        obj.put("quality", quality)
        creativeOptionsParams["creativeOptions"] = obj.toJSONString()
        return creativeOptionsParams
    }

    // 将 MapStringString 转为普通 Map
    fun mapStringStringToMap(mapStringString: MapStringString?): Map<String, String> {
        val map = HashMap<String, String>()
        if (mapStringString?.entries != null) {
            for (entry in mapStringString.entries) {
                map[entry.key] = entry.value
            }
        }
        return map
    }

    /**
     * Does not reset promptIndex; the next dice roll wraps it by the new list size.
     */
    fun setPromptList(promptList: List<String>?) {
        this.promptList = promptList
    }

    fun setCreativeOptionList(creativeOptionList: List<String>?) {
        this.creativeOptionList = creativeOptionList
    }

    fun setFlowId(flowId: String) {
        this.flowId = flowId
    }

    fun getCreativeMode(): String {
        return creativeMode
    }


    fun getInputEditText(): CustomEditText? {
        return inputEditText
    }

    fun getDiceImage(): ImageView? {
        return diceImage
    }

    /**
     * Restarts a roll: a pending stop is cancelled, the animation starts, and diceRunnable is
     * queued refreshDelayMillis later. Quick repeated clicks therefore keep only the last
     * scheduled stop.
     */
    private fun onDiceClick() {
        logger.info("点击骰子")
        removeFrameAnimationRunnable()
        startFrameAnimation(true)
        // 点击后延迟停止动画并更换提示词
        UiHandler.postDelayed(diceRunnable, refreshDelayMillis)
        logDiceClick()
    }

    fun getImageContentList(): ArrayList<ImageContent> = imageContentList

    /**
     * Multi-image mode only shows the fixed hint for the mode and requests nothing. A single image
     * shows a loading hint and requests recommendations as image-to-video when the mode is video,
     * otherwise as image-to-image. originType is only logged.
     */
    override fun setPromptContent(
        fileId: String,
        url: String,
        originType: MultiModalType,
        creativeMode: MultiModalType
    ) {
        logger.info(
            "setPromptContent fileId = $fileId, url = $url, originType = $originType, creativeMode = ${creativeMode.value}, imageContentList.size=${imageContentList.size}"
        )
        if (imageContentList.size > 1) {
            if (TextUtils.equals(creativeMode.value, "video")) {
                setHintText(getResourceString(R.string.input_aigc_multi_hint_video))
                return
            }
            setHintText(getResourceString(R.string.input_aigc_multi_hint_image))
            return
        }
        setHintText(getResourceString(R.string.input_aigc_hint_loading))
        if (TextUtils.equals(creativeMode.value, "video")) {
            requestPromptRecommend("IMAGE", fileId, url, "", "IMAGE_TO_VIDEO")
            return
        }
        requestPromptRecommend("IMAGE", fileId, url, "", "IMAGE_TO_IMAGE")
    }

    override fun generatePrompt() {
    }

    /**
     * Static entry points. Each takes the component as an argument and reaches its private members
     * and views.
     */
    companion object {
        // 骰子动画到时后停止动画
        @JvmStatic
        fun stopFrameAnimationProxy(component: PromptEditorComponent) {
            component.startFrameAnimation(false)
        }

        // currentPrompt is assigned synchronously, so a submit compares against it even before
        // this posted setText has run.
        @JvmStatic
        fun restoreInputState(component: PromptEditorComponent) {
            component.inputEditText?.setText(component.currentPrompt)
            // Puts the caret at the end of the text just set.
            component.inputEditText?.setSelection(component.getInputTextLength())
        }

        @JvmStatic
        fun updateFrameAnimation(ready: Boolean, component: PromptEditorComponent) {
            component.updateFrameAnimation(ready)
        }

        @JvmStatic
        fun setInputHint(component: PromptEditorComponent, hint: String) {
            component.inputEditText?.hint = hint
        }

        /**
         * Keyboard height is the baseline Y of the not-submit button minus its current Y, for
         * example 2000 - 1300 = 700. While keyboardInitialHeight is still 0 the result is
         * negative.
         */
        @JvmStatic
        fun handleKeyboardShow(component: PromptEditorComponent, view: View) {
            val usViewSubmit = view.findViewById<View>(R.id.input_aigc_not_submit)
            val adjustHeight = component.getViewScreenY(usViewSubmit)
            val keyBoardHeight = component.keyboardInitialHeight - adjustHeight
            component.logger.info("onKeyBoardShow init index adjustHeight= $adjustHeight, keyBoardHeight= $keyBoardHeight")
            val service = component.componentContext.findService(BottomOptionService::class)
            if (service != null) {
                service.updateKeyboardHeightV2(keyBoardHeight)
            }
        }

        /**
         * Records the baseline Y that the keyboard height code subtracts from, so it must run
         * before those measurements.
         */
        @JvmStatic
        fun initKeyboardHeight(component: PromptEditorComponent, view: View) {
            component.keyboardInitialHeight = component.getViewScreenY(view.findViewById(R.id.input_aigc_not_submit))
            component.logger.info("init index initHeight= ${component.keyboardInitialHeight}")
        }

        /**
         * Does the same measurement as handleKeyboardShow but keeps the measured Y in the holder.
         * If any argument is null it returns without measuring.
         */
        @JvmStatic
        fun ifNonNull(adjustHeight: Ref.IntRef?, component: PromptEditorComponent?, view: View?) {
            if (adjustHeight == null || component == null || view == null) return
            adjustHeight.element = component.getViewScreenY(view.findViewById(R.id.input_aigc_not_submit))
            val keyBoardHeight = component.keyboardInitialHeight - adjustHeight.element
            component.logger.info("init index adjustHeight= ${adjustHeight.element}, keyBoardHeight= $keyBoardHeight")
            //更新键盘高度
            val service = component.componentContext.findService(BottomOptionService::class)
            if (service != null) {
                service.updateKeyboardHeightV2(keyBoardHeight)
            }
        }

        /**
         * The view argument of these click proxies is not used.
         */
        @JvmStatic
        fun onDiceClickProxy(component: PromptEditorComponent, view: View) {
            component.onDiceClick()
        }

        @JvmStatic
        fun onEditTextTouchProxy(component: PromptEditorComponent, view: View) {
            component.onInputClick()
        }

        @JvmStatic
        fun onInputFocusChangeProxy(component: PromptEditorComponent, view: View, hasFocus: Boolean) {
            component.onInputFocusChange(hasFocus)
        }

        @JvmStatic
        fun onQualityClickProxy(component: PromptEditorComponent, view: View) {
            component.onQualityClick()
        }

        @JvmStatic
        fun onSubmitClickProxy(component: PromptEditorComponent, view: View) {
            component.onSubmitClick()
        }

        @JvmStatic
        fun showKeyboardView(view: View) {
            KeyboardWatcher.getInstance().showKeyboard(view, 0)
        }

        @JvmStatic
        fun logAndSendMessageProxy(component: PromptEditorComponent, message: Message) {
            component.logAndSendMessage(message)
        }

        /**
         * Sends directly through the main-chat Messenger, without logging grpcParams; nothing
         * happens if that service is missing.
         */
        @JvmStatic
        fun processMessage(message: Message) {
            ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)
                ?.sendMessage(message)
        }
    }
}
