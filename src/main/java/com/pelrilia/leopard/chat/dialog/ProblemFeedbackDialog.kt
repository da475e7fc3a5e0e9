/*
 * Shows a bottom-anchored sheet where the user writes a problem report for one query, with the
 * account uid and the query, trace and session ids each shown and copyable, then submits the text
 * through the feedback RPC. initView wires the views and restores any earlier draft. Each text
 * change saves the trimmed text in the companion's textPool under queryId and posts a runnable
 * built with this dialog. Submitting goes through badCaseFeedback: on success the draft is
 * dropped, an app log upload starts when a user id exists, and the dialog closes. traceId,
 * sessionId and queryId must be set before initView runs, because it reads all three.
 */
package com.pelrilia.leopard.chat.dialog

import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import com.alipay.cognicore.biz.service.rpc.feedback.result.FeedbackSubmitResultPB
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.extension.setOnDoubleClick
import com.pelrilia.leopard.chat.dialog.listeners.ProblemFeedbackInitRunnable
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.chat.reference.BaseDialog
import com.pelrilia.leopard.infra.log.api.AppLog
import com.pelrilia.leopard.infra.log.api.LogUtil
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ClipboardUtils
import com.pelrilia.leopard.utils.JsonUtil

class ProblemFeedbackDialog : BaseDialog() {

    lateinit var traceId: String

    lateinit var sessionId: String

    /**
     * Read once, when the dialog instance is built, so a later account change is not seen by this
     * dialog.
     */
    private val uid = AccountManagerService.getAlipayUserId()

    lateinit var queryId: String

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ProblemFeedbackDialog")

    override fun initView(view: View) {
        // Width in pixels from system resources; for example, if 125.dp2px() gives 375 on a
        // 1080-pixel-wide screen, the uid and query id text is capped at 705 pixels.
        val screenWidth = (Resources.getSystem().displayMetrics.widthPixels)
        val tvUid = view.findViewById<TextView>(R.id.tv_problem_feedback_uid)
        val tvQueryId = view.findViewById<TextView>(R.id.tv_problem_feedback_queryid)
        val tvTraceId = view.findViewById<TextView>(R.id.tv_problem_feedback_trace_id)
        val tvSessionId = view.findViewById<TextView>(R.id.tv_problem_feedback_session_id)
        tvUid.maxWidth = screenWidth - 125.dp2px()
        tvUid.text = uid
        tvQueryId.maxWidth = tvUid.maxWidth
        tvQueryId.text = queryId
        tvTraceId.text = traceId
        tvSessionId.text = sessionId

        // Each copy handler gets the dialog root view, whose context copyId uses; the clicked view
        // passed as the last argument is ignored.
        view.findViewById<View>(R.id.iv_problem_feedback_uid_copy).setOnClickListenerWithDebounce { onUidCopyClicked(view, this, it) }

        view.findViewById<View>(R.id.iv_problem_feedback_queryid_copy).setOnClickListenerWithDebounce { onQueryIdCopyClicked(view, this, it) }

        view.findViewById<View>(R.id.iv_problem_feedback_session_id_copy).setOnClickListenerWithDebounce { onSessionIdCopyClicked(view, this, it) }

        view.findViewById<View>(R.id.iv_problem_feedback_trace_id_copy).setOnClickListenerWithDebounce { onTraceIdCopyClicked(view, this, it) }

        // A double click on the title copies a JSON object holding all four ids.
        view.findViewById<View>(R.id.tv_problem_feedback_title).setOnDoubleClick { onTitleClicked(this, view, it) }

        // Assigned only here, so updatePadding and badCaseFeedback must not run before initView.
        etProblemFeedback = view.findViewById(R.id.et_problem_feedback)
        etProblemFeedback.setBackgroundResource(R.drawable.bg_shape_232326_16s)
        val tvProblemFeedback = view.findViewById<TextView>(R.id.tv_problem_feedback)
        // The submit button is set to the screen width less 24dp, and the input box is later given
        // the same width.
        tvProblemFeedback.layoutParams.width = screenWidth - 24.dp2px()
        etProblemFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // The button is enabled only when the text has non-whitespace content, so a report
                // made only of spaces cannot be sent.
                if (s.toString().trim().isNotEmpty()) {
                    tvProblemFeedback.isEnabled = true
                } else {
                    tvProblemFeedback.isEnabled = false
                }

                //按 queryId 保存输入内容，重新打开弹窗时恢复
                textPool[queryId] = s.toString().trim()
                // The runnable runs later on the UI thread instead of inside this callback.
                etProblemFeedback.post(ProblemFeedbackInitRunnable(this@ProblemFeedbackDialog))
            }
        })

        tvProblemFeedback.setOnClickListenerWithDebounce { onSubmitClicked(this, it) }

        etProblemFeedback.layoutParams.width = tvProblemFeedback.layoutParams.width

        view.findViewById<View>(R.id.iv_problem_feedback_close).setOnClickListenerWithDebounce { onCloseClicked(this, it) }

        //恢复该 queryId 之前未提交的输入内容
        val pendingContent = textPool.get(queryId)?.takeIf { it.isNotEmpty() }
        // setText fires afterTextChanged, which stores the same draft again and enables the
        // button; setSelection puts the cursor after the restored text.
        if (pendingContent != null) {
            etProblemFeedback.setText(pendingContent)
            etProblemFeedback.setSelection(pendingContent.length)
        }
    }

    private fun badCaseFeedback() {
        logger.info("badCaseFeedback")
        // Sends type "other" with the session and query ids and the untrimmed text, even though
        // the saved draft is trimmed.
        Rpc.submitFeedback().assembleReq(
            "other",
            sessionId,
            queryId,
            etProblemFeedback.text.toString()
        ).loading(context)
            .request(object : RpcCallback<FeedbackSubmitResultPB>() {
                override fun onSuccess(t: FeedbackSubmitResultPB) {
                    logger.info("badCaseFeedback success feedbackId:${t.feedbackId}")
                    toast("反馈成功", R.drawable.icon_green_select)
                    // The draft is removed only on success, so after a failed submit it is still
                    // there when the dialog is opened again for the same queryId.
                    textPool.remove(queryId)
                    // The log upload starts only when a user id is non-null; its result is only
                    // logged, through logUploadFeedback.
                    AccountManagerService.getAlipayUserId()?.apply {
                        logger.info("badCaseFeedback success upload log")
                        ServiceLoader.findGlobalService(AppLog::class).uploadApplogWithScene(
                            this,
                            LogUtil.SCENE_UPLOAD_APPLOG_RAW,
                            LogUtil.SCENE_UPLOAD_APPLOG_FEEDBACK + "_bc"
                        ) { logUploadFeedback(this@ProblemFeedbackDialog, it) }
                    }
                    // Closes without waiting for the log upload to finish.
                    dismiss()
                }

                override fun onFail(error: RpcError) {
                    super.onFail(error)
                    // Error code 6 gets the no-network message and every other code gets the
                    // generic failure message; either way the dialog stays open so the user can
                    // retry.
                    if (error.errorCode == 6) {
                        toast("无网络连接，请重试")
                    } else {
                        toast("反馈失败，请重试")
                    }
                }
            })
    }


    override fun resetWindowAttribute(window: Window) {
        window.setWindowAnimations(R.style.BottomDialogAnimation)
        window.setGravity(Gravity.BOTTOM)
    }

    override fun getLayout(): Int {
        return R.layout.biz_dialog_problem_feedback
    }

    companion object {
        /**
         * Lives in the companion, so drafts outlive each dialog and are shared by every instance
         * in the process; an entry leaves only when its query's feedback is submitted
         * successfully.
         */
        private val textPool: MutableMap<String, String> = linkedMapOf()

        private fun copyId(view: View, value: String) {
            ClipboardUtils.copyToClipboard(view.context, value)
            toast(R.string.chat_item_footer_copy, R.drawable.icon_green_select)
        }

        @JvmStatic fun onUidCopyClicked(view: View, dialog: ProblemFeedbackDialog, v: View?) = copyId(view, dialog.uid)
        @JvmStatic fun onQueryIdCopyClicked(view: View, dialog: ProblemFeedbackDialog, v: View?) = copyId(view, dialog.queryId)
        @JvmStatic fun onSessionIdCopyClicked(view: View, dialog: ProblemFeedbackDialog, v: View?) = copyId(view, dialog.sessionId)
        @JvmStatic fun onTraceIdCopyClicked(view: View, dialog: ProblemFeedbackDialog, v: View?) = copyId(view, dialog.traceId)

        /**
         * Builds a map of the four ids, logs its JSON form and copies that JSON to the clipboard.
         */
        @JvmStatic fun onTitleClicked(dialog: ProblemFeedbackDialog, view: View, v: View?): Any {
            val debugInfo = mapOf(
                "uid" to dialog.uid,
                "queryId" to dialog.queryId,
                "traceId" to dialog.traceId,
                "sessionId" to dialog.sessionId
            )
            val debugInfoJson = JsonUtil.toJson(debugInfo)
            dialog.logger.info("click title: $debugInfoJson")
            ClipboardUtils.copyToClipboard(view.context, debugInfoJson)
            toast(R.string.chat_item_footer_copy, R.drawable.icon_green_select)
            return Unit
        }

        @JvmStatic fun onSubmitClicked(dialog: ProblemFeedbackDialog, view: View?) = dialog.badCaseFeedback()

        @JvmStatic fun onCloseClicked(dialog: ProblemFeedbackDialog, view: View?) {
            dialog.logger.info("click close")
            dialog.dismiss()
        }

        /** More than 4 lines shrink the top padding; padding is compared first so an unchanged value doesn't trigger another setPadding. */
        @JvmStatic fun updatePadding(dialog: ProblemFeedbackDialog) {
            val normalPadding = 14.dp2px()
            val compactTopPadding = 3.dp2px()
            dialog.etProblemFeedback.run {
                // For example, at 5 lines the top padding becomes 3dp with 14dp on the other
                // sides; back at 4 lines or fewer, every side returns to 14dp.
                if (lineCount > 4) {
                    if (paddingTop != compactTopPadding) {
                        setPadding(normalPadding, compactTopPadding, normalPadding, normalPadding)
                    }
                } else {
                    if (paddingTop != normalPadding) {
                        setPadding(normalPadding, normalPadding, normalPadding, normalPadding)
                    }
                }
            }
        }

        /**
         * The result may be null; it is only written to the log.
         */
        @JvmStatic fun logUploadFeedback(dialog: ProblemFeedbackDialog, result: String?): Any = dialog.logger.info("upload for feedback :$result")
    }

    /**
     * Declared after the companion but assigned in initView, before any handler can use it.
     */
    private lateinit var etProblemFeedback: EditText
}
