/*
 * Builds a feedback page where the user types up to 300 characters, may attach pictures, and
 * submits both through a feedback RPC. A submit tap first checks the network and that no picture
 * is being added, then calls uploadPic. uploadPic uploads every picture not yet in picMap and
 * counts results in two shared Ref.IntRef counters. When every picture has succeeded,
 * feedbackReport sends the text and the stored upload results, and the RPC callback closes the
 * page. KeyBoardScrollHelper moves the submit button above the soft keyboard, and uploadedLog
 * starts one app-log upload per page instance.
 */
package com.pelrilia.leopard.feedback

import com.pelrilia.leopard.feedback.FeedbackKeyboardLayoutListener
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.ali.user.mobile.log.SmartAssistantUserLog
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageUploadRsp
import com.alipay.cognicore.biz.service.rpc.feedback.result.FeedbackSubmitResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.isNetworkAvailable
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.feedback.click.ComponentBuilderCallback
import com.pelrilia.leopard.feedback.click.FeedbackReportRunnable
import com.pelrilia.leopard.feedback.click.PicUploadFinishRunnable
import com.pelrilia.leopard.feedback.click.PicUploadRunnable
import kotlin.jvm.internal.Ref
import com.pelrilia.leopard.feedback.click.ComponentCreatorCallback
import com.pelrilia.leopard.feedback.click.ReportActivityActionListener
import com.pelrilia.leopard.feedback.click.ReportActivityClickListener
import com.pelrilia.leopard.feedback.click.ReportActivityStringCallback
import com.pelrilia.leopard.feedback.click.ReportActivitySupplier
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.AppLog
import com.pelrilia.leopard.infra.log.api.LogUtil
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.NavigationBarUtils
import com.pelrilia.leopard.utils.ThemeUtils
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.view.ShapeTextView
import com.evdetra.account.component.LoadingDialog
import com.evdetra.account.util.DisplayUtils
import com.evdetra.account.util.ViewUtil

/**
 * Screen behind the feedback form; the nested and top-level callback classes reach its private
 * steps through the companion's access$ functions.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FeedbackReportActivity : AppCompatActivity() {

    /**
     * Shared with the callback classes below, so it is internal rather than private.
     */
    internal val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("FeedbackReportActivity")

    /**
     * Assigned only in createPicListComponent; the back and submit handlers read it, so it must be
     * set before either can run.
     */
    internal lateinit var picListComponent: FeedbackReportPicListComponent
    private lateinit var editText: EditText

    /**
     * Upload results keyed by local picture path; entries stay for the life of the page, so a
     * second submit skips pictures that already uploaded.
     */
    internal val picMap = mutableMapOf<String, APImageUploadRsp>()
    /**
     * Becomes true once uploadedLog has started an app-log upload, and is never reset.
     */
    private var uploadedLog = false


    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before super.onCreate and setContentView add content.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_activity_feedback_report)
        findViewById<View>(R.id.rl_feedback_report_root).apply {
            // The status bar is made transparent and the layout draws under it, so the root is
            // padded down by the bar's height.
            setPadding(0, DisplayUtils.getStatusBarHeight(this@FeedbackReportActivity), 0, 0)
        }
        makeStatusBarTransparent()
        ThemeUtils.changeActivityStatusBarColor(window, application)
        initView()
    }

    private fun initView() {
        // 添加组件
        ComponentContainer(ComponentScene.SCENE_FEEDBACK_REPORT.scene, findViewById(R.id.rl_feedback_report_root), this)
            .assemble(fnRecv(ComponentCreatorCallback(this)))

        findViewById<View>(R.id.iv_feedback_report_back).setOnClickListener(ReportActivityClickListener(this))
        val problemView = findViewById<View>(R.id.tv_feedback_problem) as TextView

        editText = findViewById<View>(R.id.et_feedback_report) as EditText

        val tvSubmit = findViewById<View>(R.id.tv_feedback_report_submit) as ShapeTextView
        // 按钮主色叠加 50% 透明度
        tvSubmit.setDisableSolidColor((ColorToken.COLOR_BUTTON_IMPORTANT.getColor() and 0xffffff) or 0x80000000.toInt())

        val lp = tvSubmit.layoutParams as ViewGroup.MarginLayoutParams
        val keepBottomHeight = ViewUtil.dp2px(93)
        // Example: real height 2400, status bar 80, 93dp at density 3 = 279, navigation bar 120
        // gives 2400 - 80 - 279 - 120 = 1921.
        val targetBottomMargin = DisplayUtils.getRealScreenHeight(this) - DisplayUtils.getStatusBarHeight(this) - keepBottomHeight - NavigationBarUtils.getNavigationBarHeight(this)
        // The value is used as the top margin, which places the button 93dp above the navigation
        // bar; KeyBoardScrollHelper reads this margin as its resting position.
        lp.topMargin = targetBottomMargin

        // The helper registers its own layout listener in init, so constructing it is the only
        // call needed.
        KeyBoardScrollHelper(findViewById<View>(R.id.rl_feedback_report_root), tvSubmit, ViewUtil.dp2px(12),
            NavigationBarUtils.getNavigationBarHeight(this))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                logger.info("afterTextChanged: ${s.length}")
                // Typing the 301st character trims the text to 300; setText calls afterTextChanged
                // again with length 300, and that call takes the else branch.
                if (s.length > 300) {
                    problemView.text = "300/300"
                    editText.setText(s.subSequence(0, 300).toString())
                    // setText moves the cursor, so it is put back at the end of the trimmed text.
                    editText.setSelection(editText.text.length)
                    toast("字数已超上限")
                } else {
                    problemView.text = "${s.length}/300"
                }
                // Enables submit for any non-empty text, including whitespace only, even though
                // feedbackReport sends the trimmed text.
                tvSubmit.isEnabled = s.isNotEmpty()
                tvSubmit.setTextColor(if (s.isNotEmpty()) ColorToken.COLOR_TEXT_DEEP.getColor() else ColorToken.COLOR_BUTTON_SWITCH.getColor())
            }
        })
        tvSubmit.setOnClickListener(ReportActivityActionListener(this))
    }

    private fun assembleComponents(creator: ComponentCreator) = with(creator) {
        addComponent(fnRecv(ComponentBuilderCallback(this@FeedbackReportActivity)))
    }

    private fun configurePicList(builder: ComponentBuilder) = with(builder) {
        setInstance(fnComp(ReportActivitySupplier(this@FeedbackReportActivity)))
        setParentId(R.id.fl_feedback_report_list_container)
    }

    /**
     * The component constructor also fills picListComponent as a side effect, so later handlers
     * can use it.
     */
    private fun createPicListComponent(): FeedbackReportPicListComponent =
        FeedbackReportPicListComponent(activityApplication).also { picListComponent = it }

    private fun handleBackClick(v: View) {
        // While a picture is being added, and after a successful submit sets isAdding, back taps
        // are ignored.
        if (picListComponent.isAdding) {
            return
        }
        SmartAssistantUserLog.i("QuinoxFragmentActivity", "back clicked")
        finish()
    }

    private fun handleSubmitClick(v: View) {
        SmartAssistantUserLog.i("QuinoxFragmentActivity", "submit clicked")
        if (picListComponent.isAdding) {
            return
        }
        // Checked before the loading dialog opens, so an offline tap only shows a toast.
        if (!isNetworkAvailable()) {
            toast("网络异常", R.drawable.icon_red_fail)
            return
        }
        uploadPic()
    }

    private fun logUploadedFeedback(result: String?) {
        logger.info("upload for feedback :$result")
    }

    private fun makeStatusBarTransparent() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    fun feedbackReport(loadingDialog: LoadingDialog) {
        logger.info("feedbackReport")
        val imageUrlList = mutableListOf<APImageUploadRsp>()
        // Only paths with a stored upload result are sent; they are sent in picture-list order,
        // and empty paths are dropped.
        picListComponent.getImageList().filter { it.isNotEmpty() }.forEach { pic ->
            picMap[pic]?.let {
                imageUrlList.add(it)
            }
        }
        val rpc = Rpc.submitFeedback()
        // The text is trimmed before sending; the callback receives the dialog so it can dismiss
        // it on success or failure.
        rpc.assembleReq2("other", "APP_COMPLAINT", null, editText.text.toString().trim(), imageUrlList)
            .request(`FeedbackReportActivity$feedbackReport$2`(this, loadingDialog))
    }

    fun uploadPic() {
        logger.info("feedbackReport")
        val loadingDialog = LoadingDialog()
        loadingDialog.setStyle(R.style.dialog_style)
        // The dialog stays open until feedbackReport's callback or a failure count dismisses it.
        loadingDialog.show(this@FeedbackReportActivity)

        val imageUrlList = mutableListOf<String>()
        picListComponent.getImageList().filter { it.isNotEmpty() }.forEach { pic ->
            imageUrlList.add(pic)
        }
        logger.info("uploadPic imageList: ${imageUrlList.size}")
        // Without pictures the RPC is sent at once; no upload counters are needed.
        if (imageUrlList.isEmpty()) {
            feedbackReport(loadingDialog)
            uploadedLog()
            return
        } else {
            val successCount = Ref.IntRef()
            val failCount = Ref.IntRef()
            imageUrlList.forEach {
                // Pictures already in picMap count as successes without a new upload. Example:
                // three pictures, one stored, gives successCount 1 and starts two uploads.
                if (picMap[it] != null) {
                    successCount.element++
                    if (successCount.element == imageUrlList.size) {
                        feedbackReport(loadingDialog)
                        // This return exits uploadPic itself, not only the lambda, so the code
                        // after the loop does not run on this path.
                        return
                    }
                } else {
                    // Each upload callback shares the same counters and list, so the last result
                    // to arrive decides whether to submit or report failure.
                    ImageUtils.uploadOriginImage(this, it, `FeedbackReportActivity$uploadPic$1`(this, it, successCount, failCount, imageUrlList, loadingDialog))
                }
            }
        }
        uploadedLog()
    }

    fun uploadedLog() {
        // Runs at most once per page, and only when an account user id is available.
        if (!uploadedLog) {
            AccountManagerService.getAlipayUserId()?.let {
                logger.info("badCaseFeedback success upload log")
                // The flag is set before the call, so a thrown error does not lead to a second
                // attempt.
                uploadedLog = true
                try {
                    ServiceLoader.findGlobalService(AppLog::class).uploadApplogWithScene(it, LogUtil.SCENE_UPLOAD_APPLOG_RAW,
                        LogUtil.SCENE_UPLOAD_APPLOG_FEEDBACK, fnStr(ReportActivityStringCallback(this)))
                } catch (e: Throwable) {
                    logger.info("upload log for feedback error:${e.message}")
                }

            }
        }
    }

    /**
     * Moves targetView's top margin so it stays above the soft keyboard. showHeight is the gap
     * kept above the keyboard, and navigationBar is added back into the margin calculation.
     */
    class KeyBoardScrollHelper(private val view: View, private val targetView: View, private val showHeight: Int, private val navigationBar: Int) {
        private var rootHeight = 0
        private var lastVisibleBottom = 0
        private val targetLayoutParams = targetView.layoutParams as ViewGroup.MarginLayoutParams
        private val originalTopMargin = targetLayoutParams.topMargin
        /**
         * Lowest margin allowed while the keyboard is open. Example at density 3 with width 1080:
         * 600 + (1080 - 174) / 4 = 600 + 226 = 826.
         */
        private val minTopMargin = 200.dp2px() + ((DisplayUtils.getScreenWidth(view.context) - 58.dp2px()) / 4f).toInt()
        init {
            view.viewTreeObserver.addOnGlobalLayoutListener(FeedbackKeyboardLayoutListener(this))
        }

        companion object {
            /** Each layout pass (the feedback piece's listener): the root height once, then the margin. */
            @JvmStatic
            fun handleGlobalLayout(helper: KeyBoardScrollHelper) {
                // Records the root height only on the first layout pass.
                if (helper.rootHeight == 0) {
                    helper.rootHeight = helper.view.height
                }
                helper.adjustTopMargin()
            }
        }


        private fun getVisibleBottom(): Int {
            val r = Rect()
            view.getWindowVisibleDisplayFrame(r)
            return r.bottom
        }

        fun adjustTopMargin() {
            val newBottom = getVisibleBottom()
            // Layout passes that leave the visible bottom unchanged do nothing, which avoids
            // calling requestLayout on every pass.
            if (newBottom != lastVisibleBottom) {
                val screenHeight = view.rootView.height
                // visibleRatio holds the pixels between the visible frame's bottom and the root
                // view height; more than a quarter of that height counts as keyboard shown.
                val visibleRatio = screenHeight - newBottom
                if (visibleRatio > screenHeight / 4) { // 键盘弹出
                    // Example: root height 2400 and visible bottom 1400 give 1000; with margin
                    // 1921, navigation bar 120 and showHeight 36, the margin becomes 1921 - 1000 +
                    // 120 - 36 = 1005, which is above 826.
                    targetLayoutParams.topMargin = originalTopMargin - visibleRatio + navigationBar - showHeight
                    if (targetLayoutParams.topMargin < minTopMargin) {
                        targetLayoutParams.topMargin = minTopMargin
                    }
                } else { // 键盘收起
                    // Small gaps, such as the navigation bar alone, restore the resting margin.
                    targetLayoutParams.topMargin = originalTopMargin
                }
                targetView.requestLayout()
                lastVisibleBottom = newBottom
            }
        }
    }

    companion object {
        /**
         * Unchecked casts from callback objects to function types; an object of another type fails
         * when it is cast or first invoked.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
        @Suppress("UNCHECKED_CAST") private fun fnComp(f: Any) = f as () -> com.pelrilia.leopard.component.framwork.Component<*>
        @Suppress("UNCHECKED_CAST") private fun fnStr(f: Any) = f as (String) -> Unit

        // The feedback/click pieces reach the page's steps through these.
        @JvmStatic fun `access$assembleComponents`(activity: FeedbackReportActivity, creator: ComponentCreator): Any {
            // Returns Unit typed as Any so callers receive an object.
            activity.assembleComponents(creator); return Unit
        }
        @JvmStatic fun `access$configurePicList`(activity: FeedbackReportActivity, builder: ComponentBuilder): Any {
            activity.configurePicList(builder); return Unit
        }
        @JvmStatic fun `access$createPicListComponent`(activity: FeedbackReportActivity): Any = activity.createPicListComponent()
        @JvmStatic fun `access$onBackClicked`(activity: FeedbackReportActivity, v: View) = activity.handleBackClick(v)
        @JvmStatic fun `access$onSubmitClicked`(activity: FeedbackReportActivity, v: View) = activity.handleSubmitClick(v)
        @JvmStatic fun `access$logUploadedFeedback`(activity: FeedbackReportActivity, result: String?): Any {
            activity.logUploadedFeedback(result); return Unit
        }
    }
}

/** The feedback RPC's answer; the success toast shows from FeedbackReportRunnable after the page closes. */
class `FeedbackReportActivity$feedbackReport$2`(
    private val activity: FeedbackReportActivity,
    private val loadingDialog: LoadingDialog
) : RpcCallback<FeedbackSubmitResultPB>() {
    override fun onSuccess(response: FeedbackSubmitResultPB) {
        activity.logger.info("badCaseFeedback success feedbackId:" + response.feedbackId)
        loadingDialog.dismiss()
        // Setting isAdding blocks the back and submit handlers while the page closes.
        activity.picListComponent.isAdding = true
        activity.finish()

        UiHandler.postDelayed(FeedbackReportRunnable(), 300)
    }

    override fun onFail(error: RpcError) {
        super.onFail(error)
        loadingDialog.dismiss()
        // Error code 6 selects the no-connection message; every other code shows the generic retry
        // message.
        if (error.errorCode == 6) {
            toast("无网络连接，请重试", R.drawable.icon_red_fail)
        } else {
            toast("提交失败，请重试", R.drawable.icon_red_fail)
        }
    }

    companion object {
        @JvmStatic
        fun showSuccessToast() {
            toast("提交成功，感谢您的反馈", R.drawable.icon_green_select)
        }
    }
}

/** One image's upload answer in uploadPic; the counting runs on the UI handler through PicUploadRunnable / PicUploadFinishRunnable. */
class `FeedbackReportActivity$uploadPic$1`(
    private val activity: FeedbackReportActivity,
    private val picPath: String,
    private val successCount: Ref.IntRef,
    private val failCount: Ref.IntRef,
    private val imageUrlList: MutableList<String>,
    private val loadingDialog: LoadingDialog
) : ImageUtils.ImageUploadCallback {
    override fun onUploadSuccess(response: APImageUploadRsp) {
        activity.logger.info(
            "uploadImage onUploadSuccess :${response.taskStatus.cloudId} \n${
                response.taskStatus.sourcePath
            } \n${response.publicUrl} ")
        // The success path also carries failCount, because a later success can be the last result
        // after an earlier failure.
        UiHandler.post(PicUploadRunnable(successCount, activity, picPath, response, imageUrlList, loadingDialog, failCount))
    }

    override fun onUploadFailure(error: Exception?) {
        activity.logger.error("uploadImage onUploadFailure: $error")
        UiHandler.post(PicUploadFinishRunnable(successCount, failCount, imageUrlList, loadingDialog))
    }

    companion object {
        @JvmStatic
        fun recordUploadResult(successCount: Ref.IntRef, activity: FeedbackReportActivity, picPath: String, response: APImageUploadRsp,
                               imageUrlList: MutableList<String>, loadingDialog: LoadingDialog?, failCount: Ref.IntRef) {
            // Storing the response lets a retry count this picture as already uploaded.
            successCount.element++
            activity.picMap[picPath] = response
            if (successCount.element == imageUrlList.size) {
                // The dialog is required here; a null dialog throws on this path.
                activity.feedbackReport(loadingDialog!!)
            } else if ((failCount.element + successCount.element) == imageUrlList.size) {
                loadingDialog?.dismiss()
                toast("图片上传失败，请重试", R.drawable.icon_red_fail)
            }
        }

        @JvmStatic
        fun handleUploadFailureCount(successCount: Ref.IntRef, failCount: Ref.IntRef, imageUrlList: MutableList<String>, loadingDialog: LoadingDialog?) {
            failCount.element++
            if ((failCount.element + successCount.element) == imageUrlList.size) {
                loadingDialog?.dismiss()
                toast("图片上传失败，请重试", R.drawable.icon_red_fail)
            }
        }
    }
}
