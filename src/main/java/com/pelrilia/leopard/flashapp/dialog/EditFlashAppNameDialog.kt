/*
 * Shows a dialog for renaming a flash app, limits the input to 16 characters and sends the new
 * name through FlashAppModifyDataCenter. Callers set instanceId, oldAppName, the cover fields and
 * the callbacks before the view is built. initView fills the field with oldAppName and wires a
 * text watcher and debounced click listeners. onAgreeClick fires agreeCallback, starts the rename
 * request, sets agreed and dismisses the dialog. onDismiss fires disagreeCallback only when agreed
 * was not set, so any other way of closing counts as refusal.
 */
package com.pelrilia.leopard.flashApp.dialog

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppInfoModifyResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.chat.input.KeyboardWatcher
import com.pelrilia.leopard.chat.reference.BaseDialog
import com.pelrilia.leopard.flashApp.modify.FlashAppModifyDataCenter
import com.pelrilia.leopard.flashApp.modify.FlashAppModifyType
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.dialog.callback.EditFlashAppNameClickListener
import com.pelrilia.leopard.dialog.callback.EditFlashAppNameInitRunnable
import com.pelrilia.leopard.dialog.callback.EditFlashAppNameSaveClickListener

@MpaasClassInfo(
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
class EditFlashAppNameDialog : BaseDialog() {

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("EditNicknameDialog")

    /**
     * Invoked with the trimmed new name, only after the request succeeds.
     */
    var editCallback : ((String) -> Unit)? = null
    /**
     * Receives the clicked view before the rename request is sent.
     */
    var agreeCallback : ((View) -> Unit)? = null
    var disagreeCallback : (() -> Unit)? = null
    /**
     * While true, the over-limit toast is suppressed; resetToastShown clears it.
     */
    private var toastShown = false

    var instanceId = ""

    var oldAppName = ""

    /**
     * Set only in onAgreeClick and read in onDismiss to decide whether disagreeCallback fires.
     */
    private var agreed = false

    private val maxLength = 16

    /**
     * These are passed unchanged into the modify request alongside the new name.
     */
    var coverImageUrl: String = ""
    var width: Int = 0
    var height: Int = 0
    var remixStatus: Boolean = false

    override fun getLayout(): Int {
        return R.layout.biz_dialog_edit_flashapp_name
    }

    override fun initView(view: View) {
        logger.info("initView")

        val edtAppName = view.findViewById<EditText>(R.id.et_edit_appname_dialog_input)
        val tvCount = view.findViewById<TextView>(R.id.tv_edit_appname_dialog_count)
        val tvAgree = view.findViewById<TextView>(R.id.tv_edit_appname_dialog_agree)
        edtAppName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                logger.info("afterTextChanged: $s")
                val contents = s.toString()
                val length = contents.length
                // Save is usable only when the trimmed text is non-empty, so input such as "   "
                // disables it and dims it to half alpha.
                tvAgree.isEnabled = contents.trim().isNotEmpty()
                tvAgree.alpha = if (contents.trim().isNotEmpty()) 1.0f else 0.5f

                // Example: pasting 20 characters cuts the text to its first 16, shows 16/16 and
                // moves the caret to the end. The return skips the count line below, which would
                // otherwise show the stale length of 20.
                if (length > maxLength) {
                    tvCount.text = "$maxLength/$maxLength"
                    logger.info("字数已超上限, length=$length")
                    // setText runs this watcher again with 16 characters, which takes the normal
                    // path below.
                    edtAppName.setText(contents.substring(0, maxLength))
                    edtAppName.setSelection(edtAppName.text.length)
                    if (!toastShown) {
                        toastShown = true
                        toast("字数已超上限")
                        // allow the limit toast to show again after 3 seconds
                        UiHandler.postDelayed(EditFlashAppNameInitRunnable(this@EditFlashAppNameDialog), 3000L)
                    }
                    return
                }

                // The count uses the untrimmed length, so spaces count toward the limit.
                tvCount.text = "${s.length}/$maxLength"
            }
        })

        val keyboard = KeyboardWatcher.instance
        keyboard.showKeyboard(edtAppName)

        logger.info("oldAppName=$oldAppName")
        // The watcher is already registered, so this prefill updates the count and the save state
        // at once. An empty oldAppName leaves save disabled.
        edtAppName.setText(oldAppName)
        edtAppName.setSelection(edtAppName.text.length)
        val disagree = view.findViewById<View>(R.id.tv_edit_appname_dialog_disagree)
        disagree.setOnClickListenerWithDebounce(EditFlashAppNameClickListener(this))

        tvAgree.setOnClickListenerWithDebounce(EditFlashAppNameSaveClickListener(this, edtAppName))
    }

    companion object {
        /** Lets the limit toast show again (posted 3 seconds after it shows). */
        @JvmStatic
        fun resetToastShown(dialog: EditFlashAppNameDialog) {
            dialog.toastShown = false
        }

        @JvmStatic
        fun onDisagreeClick(dialog: EditFlashAppNameDialog, view: View) {
            dialog.logger.info("disagree")
            dialog.dismissAllowingStateLoss()
        }

        @JvmStatic
        fun onAgreeClick(dialog: EditFlashAppNameDialog, edtAppName: EditText, view: View) {
            dialog.logger.info("agree")
            dialog.agreeCallback?.invoke(view)
            dialog.editAppName(edtAppName.text.toString().trim())
            dialog.agreed = true
            dialog.dismissAllowingStateLoss()
        }
    }

    private fun editAppName(newAppName: String) {
        logger.debug(
            "editAppName," +
                    " instanceId=" + instanceId +
                    ", appName=" + newAppName +
                    ", coverImageUrl=" + coverImageUrl +
                    ", width=" + width +
                    ", height=" + height +
                    ", remixStatus=" + remixStatus
        )
        // The outcome is reported only through this callback, which shows a toast and, on success,
        // calls editCallback.
        FlashAppModifyDataCenter.requestModifyFlashApp(FlashAppModifyType.MODIFY_NAME, instanceId, newAppName, coverImageUrl, width, height, remixStatus, object : FlashAppModifyDataCenter.FlashAppModifyCallback {
            override fun onError(error: RpcError?) {
                logger.error("editAppName, onModifyRpcFailed, errorCode=${error?.errorCode}, errorMsg=${error?.errorMsg}")
                // A null error or null data gives result code -1, which falls to the generic
                // failure toast.
                val pb = error?.data as FlashAppInfoModifyResultPB?
                val resultCode = pb?.resultCode ?: run { -1 }
                when (resultCode) {
                    // Only result code 180004 gets its own message. Every other code shares the
                    // default one.
                    180004 -> toast("换个名称试试", R.drawable.icon_red_fail,)
                    else -> toast("修改失败，请重试", R.drawable.icon_red_fail,)
                }
            }

            override fun onSuccess(resultPB: FlashAppInfoModifyResultPB) {
                logger.info("editAppName, onModifyRpcSuccess, resultPB=$resultPB")
                toast("修改成功", R.drawable.icon_green_select,)
                editCallback?.invoke(newAppName)
            }
        })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // After a successful agree, agreed is true, so disagreeCallback never fires for that
        // dismissal.
        if (!agreed) {
            disagreeCallback?.invoke()
        }
    }
}
