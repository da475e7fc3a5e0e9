/*
 * Shows a nickname editor dialog that starts with a random nickname, limits input to 32 characters
 * and submits the trimmed text through an RPC. initView attaches a text watcher that keeps the
 * counter and the agree button in sync with the input, then routes debounced clicks through
 * listener objects to the companion's onDisagreeClick and onAgreeClick. onAgreeClick calls
 * editNickname, sets agreed and dismisses, and onDismiss then calls the cancel listener only when
 * agreed is still false. The limitExceeded flag is shared by the watcher and resetLimitFlag.
 */
package com.pelrilia.leopard.person

import com.pelrilia.leopard.callbacks13.EditNicknameDialogRunnable

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alipay.cognicore.biz.service.rpc.account.result.UserBaseInfoModifyResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.chat.input.KeyboardWatcher
import com.pelrilia.leopard.chat.reference.BaseDialog
import com.pelrilia.leopard.constant.SwitchConfig
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.RandomNicknameGenerator
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.callbacks13.EditNicknameDialogClickListener
import com.pelrilia.leopard.callbacks13.EditNicknameDialogTextClickListener

@MpaasClassInfo(
    ExportJarName = "api",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Level = "product",
    Product = "默认业务"
)
class EditNicknameDialog : BaseDialog() {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("EditNicknameDialog")

    /**
     * Set when the over-limit toast is shown, so further over-limit edits do not toast again; only
     * resetLimitFlag clears it.
     */
    private var limitExceeded: Boolean = false

    override fun getLayout(): Int = R.layout.biz_dialog_edit_nickname

    override fun initView(view: View) {
        logger.info("initView")
        val input = view.findViewById<EditText>(R.id.et_edit_nickname_dialog_input)
        val count = view.findViewById<TextView>(R.id.tv_edit_nickname_dialog_count)
        val agree = view.findViewById<TextView>(R.id.tv_edit_nickname_dialog_agree)
        input.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: android.text.Editable) {
                logger.info("afterTextChanged: $s")
                val text = s.toString()
                val length = text.length
                // Whitespace-only text disables agree, but the counter counts untrimmed
                // characters, so "   " shows 3/32 with agree dimmed to 0.5 alpha.
                val isEnabled = text.trim().isNotEmpty()
                agree.isEnabled = isEnabled
                agree.alpha = if (isEnabled) 1f else 0.5f
                // Example: pasting to a length of 40 gives 40 > 32, so the first 32 characters are
                // kept; that setText runs this watcher again with length 32, which takes the else
                // branch and shows "32/32".
                if (length > 32) {
                    count.text = "32/32"
                    logger.info("字数已超上限 $length")
                    input.setText(text.substring(0, 32))
                    // setText leaves the cursor at the start, so it is moved back to the end of
                    // the truncated text.
                    input.setSelection(input.text.length)
                    if (!limitExceeded) {
                        limitExceeded = true
                        toast("字数已超上限")
                        // Allow the over-limit toast to show again after a short delay
                        UiHandler.postDelayed(EditNicknameDialogRunnable(this@EditNicknameDialog), 3000L)
                    }
                } else {
                    count.text = "${s.length}/32"
                }
            }
        })
        // The random nickname is set after the watcher is attached, so the watcher sets the
        // initial counter and agree state.
        KeyboardWatcher.instance.showKeyboard(input)
        val randomNickname = RandomNicknameGenerator.generateRandomNickname()
        logger.info("randomNickname: $randomNickname")
        input.setText(randomNickname)
        input.setSelection(input.text.length)
        val disagree = view.findViewById<View>(R.id.tv_edit_nickname_dialog_disagree)
        disagree.setOnClickListenerWithDebounce(EditNicknameDialogClickListener(this))
        agree.setOnClickListenerWithDebounce(EditNicknameDialogTextClickListener(this, input))
    }

    private var successListener: (() -> Unit)? = null

    fun setSuccessListener(listener: () -> Unit) {
        successListener = listener
    }

    /**
     * Read by onDismiss: while it is false, every dismissal counts as a cancel.
     */
    private var agreed = false

    private var cancelListener: (() -> Unit)? = null

    fun setCancelListener(listener: () -> Unit) {
        cancelListener = listener
    }

    /**
     * A nickname that fully matches the configured pattern is rejected locally with a failure
     * toast and sends no request. Otherwise, modifyUserBaseInfo is sent with a loading state on
     * mActivity. On success, it updates the stored profile nickname and calls the success
     * listener.
     */
    fun editNickname(nickname: String) {
        if (Regex(SwitchConfig.homeRecNamePattern).matches(nickname)) {
            logger.warn("nickname matches pattern: $nickname")
            toast("无法使用这个昵称", R.drawable.icon_red_fail)
            return
        }
        Rpc.modifyUserBaseInfo().assembleReq(nickname, null).loading(mActivity).request2(object :
            RpcCallback<UserBaseInfoModifyResultPB>() {
            override fun onSuccess(success: UserBaseInfoModifyResultPB) {
                toast("昵称修改成功")
                UserProfileHelper.updateNickname(nickname)
                successListener?.invoke()
            }

            override fun onFail(rpcError: RpcError) {
                super.onFail(rpcError)
                // The error payload is cast to the result type. A resultCode of 20240 shows the
                // same "can't use" toast as the local pattern check, and any other failure or a
                // missing payload shows the generic failure toast.
                val data = rpcError.data as UserBaseInfoModifyResultPB?
                if (data != null && data.resultCode == 20240) {
                    toast("无法使用这个昵称", R.drawable.icon_red_fail)
                } else {
                    toast("昵称修改失败", R.drawable.icon_red_fail)
                }
            }
        })
    }

    /**
     * This runs for any dismissal, including the disagree button, so the cancel listener fires
     * unless onAgreeClick set agreed first.
     */
    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        if (!agreed) {
            cancelListener?.invoke()
        }
    }

    companion object {

        /** The over-limit toast may show again. */
        @JvmStatic
        fun resetLimitFlag(dialog: EditNicknameDialog) {
            dialog.limitExceeded = false
        }
        @JvmStatic
        fun onDisagreeClick(dialog: EditNicknameDialog, view: View) {
            dialog.logger.info("disagree")
            dialog.dismissAllowingStateLoss()
        }

        /** agreed must be set before dismissing, because onDismiss reads it to decide whether to call the cancel listener. */
        @JvmStatic
        fun onAgreeClick(dialog: EditNicknameDialog, input: EditText, view: View) {
            dialog.logger.info("agree")
            // agreed becomes true even when editNickname rejects the name locally, so that
            // dismissal calls neither the cancel listener nor the success listener.
            dialog.editNickname(input.text.toString().trim())
            dialog.agreed = true
            dialog.dismissAllowingStateLoss()
        }
    }
}
