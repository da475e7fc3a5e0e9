/*
 * Runs the edit-nickname screen. onViewCreated wires the views, fills the field with the profile
 * nickname (or a masked mobile number) and opens the keyboard, and a TextWatcher keeps the field's
 * gravity, clear icon, complete button and 32-character limit in step with each edit. Submission
 * goes through submitNickname, which checks the text against a configured pattern before sending
 * the modify RPC. confirmDiscardChanges compares the trimmed text with the loaded nickname and
 * opens a save/discard dialog when they differ. Static companion methods take the component as a
 * parameter and reach its private state.
 */
package com.pelrilia.leopard.person.component

import com.pelrilia.leopard.person.bridge.EditNicknameRunnable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import com.alipay.cognicore.biz.service.rpc.account.result.UserBaseInfoModifyResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.dialog.CommonDialog
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.chat.input.KeyboardWatcher
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.constant.SwitchConfig
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.person.EditNicknameActivity
import com.pelrilia.leopard.person.UserProfileHelper
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.view.ShapeTextView
import com.evdetra.account.util.KeyBoardScrollHelper
import com.evdetra.account.util.ViewUtil
import com.pelrilia.leopard.person.bridge.EditNicknameClickListenerA
import com.pelrilia.leopard.person.bridge.EditNicknameClickListenerB
import com.pelrilia.leopard.person.bridge.EditNicknameClickListenerD
import com.pelrilia.leopard.person.bridge.EditNicknameClickListenerE
import com.pelrilia.leopard.person.bridge.EditNicknameSupplier
import com.pelrilia.leopard.person.bridge.EditNicknameValueSupplier
import com.pelrilia.leopard.person.bridge.ViewTextRunnable

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class EditNicknameComponent: UIComponent() {

    /**
     * Assigned in onViewCreated; confirmDiscardChanges and the companion handlers read it, so
     * calling them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var editText: EditText

    /**
     * The starting value shown in the field and the baseline confirmDiscardChanges compares
     * against; it is not updated after a successful submit.
     */
    private var nickname: String = ""
    /**
     * Stays true after the first over-limit toast until scheduleLimitReset clears it, so rapid
     * overflow shows only one toast.
     */
    private var limitReached = false

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("EditNicknameComponent")



    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        val ivClear = view.findViewById<ImageView>(R.id.iv_edit_nickname_clear)
        ivClear.visibility = View.GONE
        val tvComplete = view.findViewById<ShapeTextView>(R.id.tv_edit_nickname_complete)
        editText = view.findViewById(R.id.et_edit_nickname)
        // The click listeners receive this component so they can reach its private members through
        // the companion methods.
        view.findViewById<View>(R.id.fl_edit_nickname).setOnClickListenerWithDebounce(EditNicknameClickListenerA(this))
        ivClear.setOnClickListenerWithDebounce(EditNicknameClickListenerB(this))
        editText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                logger.info("afterTextChanged: $s")
                val str = s.toString()
                val length = str.length

                // The field is centered while it holds text and reverts to START alignment once
                // emptied, and gravity is only reassigned when it actually changes.
                if (length > 0 && editText.gravity != Gravity.CENTER) {
                    editText.gravity = Gravity.CENTER
                } else if (str.isEmpty() && editText.gravity == Gravity.CENTER) {
                    editText.gravity = Gravity.START
                }

                ivClear.visibility = if (str.isNotEmpty()) View.VISIBLE else View.GONE
                // Whitespace-only input such as "   " disables the complete button, matching the
                // trim applied before submitting.
                tvComplete.isEnabled = str.trim().isNotEmpty()
                if (length > 32) {
                    logger.info("字数已超上限 $length")
                    // For example, pasting 35 characters keeps the first 32. setText calls
                    // afterTextChanged again, but that pass has length 32, so the truncation does
                    // not repeat.
                    editText.setText(str.substring(0, 32))
                    // Without this, setText would leave the cursor at the start of the shortened
                    // text.
                    editText.setSelection(editText.text.length)
                    if (!limitReached) {
                        limitReached = true
                        toast("字数已超上限")
                        // allow the limit toast to show again after a delay
                        UiHandler.postDelayed(EditNicknameRunnable(this@EditNicknameComponent), 3000)
                    }
                }
            }

        })

        // fall back to the masked mobile number when no nickname is set
        val profileNickname = AccountManagerService.getUserProfile().nickname
        // A profile nickname of null or "" falls through to the mobile branch.
        nickname = if (!TextUtils.isEmpty(profileNickname)) {
            profileNickname!!
        } else {
            // A number of at least 11 characters keeps its first 3 and everything from index 7 on,
            // so "12345678901" becomes "123****8901". A shorter number is shown unchanged, and a
            // null mobile yields an empty field.
            AccountManagerService.getUserProfile().mobile?.let { mobile ->
                if (mobile.length >= 11) {
                    val prefix = mobile.substring(0, 3)
                    val suffix = mobile.substring(7)
                    "${prefix}****${suffix}"
                } else {
                    mobile
                }
            } ?: ""
        }

        // This triggers the TextWatcher, so the initial gravity, clear icon and button state
        // follow the loaded nickname.
        editText.setText(nickname)
        // Posted so that it runs after layout.
        tvComplete.post(ViewTextRunnable(view, tvComplete))

        tvComplete.setOnClickListenerWithDebounce(EditNicknameClickListenerD(this))
        val tvClose =  view.findViewById<View>(R.id.iv_edit_nickname_clear)
        tvClose.setOnClickListenerWithDebounce(EditNicknameClickListenerE(this))
        editText.requestFocus()
        KeyboardWatcher.instance.showKeyboard(editText)

    }

    /**
     * Returns true when leaving needs no prompt. Otherwise it shows the dialog and returns false.
     */
    internal fun confirmDiscardChanges(): Boolean{
        // Blank input counts as unchanged. Only trimmed text is compared, so " Leo " matches a
        // stored "Leo". An untouched masked mobile also matches, because nickname holds that
        // masked form.
        val sameName = if (editText.text.trim().isNotEmpty()){
            editText.text.trim().toString() == nickname
        }else{
            true
        }
        if (!sameName){
            CommonDialog()
                .setAgree("保存")
                .setDisagree("放弃")
                .setContent("是否保存修改")
                .setAgreeListener(fn0(EditNicknameSupplier(this)))
                .setDisagreeListener(fn0(EditNicknameValueSupplier(this))).show(componentContext.context as AppCompatActivity)
        }

        return sameName
    }

    override fun layoutResource() = R.layout.biz_block_edit_nickname

    private fun submitNickname(nickname: String) {
        // Regex.matches requires the whole nickname to match the pattern; a match blocks the
        // request with no RPC sent.
        if (SwitchConfig.homeRecNamePattern.toRegex().matches(nickname)){
            logger.warn("nickname matches pattern: $nickname")
            toast("无法使用这个昵称", R.drawable.icon_red_fail)
            return
        }
        // The request shows a loading indicator on the component's context. Both callbacks toast
        // the outcome.
        Rpc.modifyUserBaseInfo()
            .assembleReq(nickname, null)
            .loading(componentContext.context)
            .request2(object : RpcCallback<UserBaseInfoModifyResultPB>() {
                // Uses the parameter, not the field, to update the stored profile, then closes the
                // screen only when hosted by EditNicknameActivity.
                override fun onSuccess(t: UserBaseInfoModifyResultPB) {
                    toast("昵称修改成功")
                    UserProfileHelper.updateNickname(nickname)
                    (componentContext.context as? EditNicknameActivity)?.finish()
                }

                override fun onFail(error: RpcError) {
                    super.onFail(error)
                    // Result code 20240 gets the same message as the local pattern rejection; any
                    // other failure, or missing data, gets the generic failure toast.
                    val data = error.data as UserBaseInfoModifyResultPB?
                    if (data != null && data.resultCode == 20240){
                        toast("无法使用这个昵称", R.drawable.icon_red_fail)
                    }else{
                        toast("昵称修改失败", R.drawable.icon_red_fail)
                    }

                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R
        /** The delayed reset that lets the over-limit toast show again (person/bridge piece). */
        @JvmStatic
        fun scheduleLimitReset(component: EditNicknameComponent) {
            // Only clears the flag; the next over-limit edit will toast again.
            component.limitReached = false
        }

        @JvmStatic
        fun onEditFieldClick(component: EditNicknameComponent, view: View) {
            component.logger.info("onClick fl_edit_nickname")
            KeyboardWatcher.instance.showKeyboard(component.editText)
        }

        /** The clear icon (bound twice in onViewCreated, as ivClear and tvClose): empties the field. */
        @JvmStatic
        fun onClearClick(component: EditNicknameComponent, view: View) {
            component.logger.info("onClick clear")
            // Clearing fires afterTextChanged with empty text, which hides the clear icon,
            // restores START gravity and disables the complete button.
            component.editText.text.clear()
        }

        @JvmStatic
        fun onClearIconClick(component: EditNicknameComponent, view: View) = onClearClick(component, view)

        @JvmStatic
        fun onCompleteClick(component: EditNicknameComponent, view: View) {
            // Trimmed before submitting, so the pattern check and RPC never see leading or
            // trailing spaces.
            val text = component.editText.text.toString().trim()
            component.logger.info("onClick complete: $text")
            component.submitNickname(text)
        }

        /** Posted so the measured bottom of the complete button is used; the parent view must be a ScrollView. */
        @JvmStatic
        fun adjustScroll(view: View, tvComplete: ShapeTextView) {
            // The second argument is the button's visible bottom plus 20 dp converted to pixels.
            KeyBoardScrollHelper.assistActivity(
                view.parent as ScrollView,
                ViewUtil.getVisibleRect(tvComplete).bottom + ViewUtil.dp2px(20)
            )
        }

        /** "保存" of the discard dialog. */
        @JvmStatic
        fun onSaveClick(component: EditNicknameComponent): Any {
            // Takes the same path as the complete button, so the pattern check still applies and
            // the screen closes only on RPC success.
            component.submitNickname(component.editText.text.toString().trim())
            return Unit
        }

        /** "放弃" of the discard dialog. */
        @JvmStatic
        fun onCloseClick(component: EditNicknameComponent): Any {
            (component.componentContext.context as? EditNicknameActivity)?.finish()
            // Closes without submitting, which leaves the stored nickname as it was.
            return Unit
        }
    }
}
