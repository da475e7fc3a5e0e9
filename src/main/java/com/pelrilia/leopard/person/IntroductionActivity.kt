/*
 * Screen for editing the user's self-introduction (the profile signature), which is capped at 50
 * characters. onCreate loads the stored signature into the EditText. A watcher on that field keeps
 * a count label current, cuts overflow back to 50 characters, and uses the toastShow flag to limit
 * how often the warning appears. The back key and the back icon both go through canBack, which
 * compares the trimmed text with the stored signature and shows a save-or-discard dialog when they
 * differ. Every save path ends in editIntroduction, which sends the text over RPC and, on success,
 * updates the local profile and finishes.
 */
package com.pelrilia.leopard.person

import com.pelrilia.leopard.callbacks13.EditIntroductionRunnable
import com.pelrilia.leopard.callbacks13.IntroductionCreateRunnable

import android.graphics.Color
import android.os.Bundle
import android.support.annotation.ColorInt
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alipay.cognicore.biz.service.rpc.account.result.UserBaseInfoModifyResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.dialog.CommonDialog
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ThemeUtils
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.callbacks13.IntroductionBuilderSupplier
import com.pelrilia.leopard.callbacks13.IntroductionClickListener
import com.pelrilia.leopard.callbacks13.IntroductionCreatorSupplier
import com.pelrilia.leopard.callbacks13.IntroductionSecondClickListener

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class IntroductionActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate, and canBack and the companion handlers read it, so none of them may
     * run before onCreate.
     */
    private lateinit var editText: EditText

    /**
     * Looked up once per instance and tagged, so every log line of this screen carries the same
     * tag.
     */
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("IntroductionActivity")

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is set, which is why this comes
        // before super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_activity_introduction)
        setNavigationBarColor(ContextCompat.getColor(this, R.color.color_bg_primary))
        makeStatusBarTransparent()
        ThemeUtils.changeActivityStatusBarColor(window, application)
        // Turns off the enter animation; finish does the same for the exit animation.
        overridePendingTransition(0, 0)
        // The layout-fullscreen flags let content draw under the status bar only, so the root is
        // padded by its height; content already sits above the navigation bar.
        findViewById<RelativeLayout>(R.id.rl_introduction_root).setPadding(
            0,
            DisplayUtils.getStatusBarHeight(this),
            0,
            0
        )

        // The icon has no handling of its own, and as with the hardware back key, onBackClicked
        // finishes only when canBack allows it.
        findViewById<ImageView>(R.id.iv_introduction_back).setOnClickListenerWithDebounce(IntroductionClickListener(this))

        val tvSex = findViewById<TextView>(R.id.tv_introduction_save)
        val tvCount = findViewById<TextView>(R.id.tv_introduction_count)
        editText = findViewById(R.id.et_introduction)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                logger.info("afterTextChanged: $s")
                val editable = s.toString()
                val length = editable.length
                // Cut the text back to 50 characters and warn at most once every 3 seconds
                if (length > 50) {
                    tvCount.text = "50/50"
                    logger.info("字数已超上限 $length")
                    // setText runs this watcher again with exactly 50 characters, which takes the
                    // normal path below and writes "50/50" once more.
                    editText.setText(editable.substring(0, 50))
                    val endIndex = editText.text.length
                    // setText moves the cursor to the start, so it is put back at the end of the
                    // shortened text.
                    editText.setSelection(endIndex)
                    if (!toastShow) {
                        toastShow = true
                        toast("字数已超上限")
                        // toastShow stays true until runResetToastShow clears it, so further
                        // overflows before then are cut without a new toast.
                        UiHandler.postDelayed(IntroductionCreateRunnable(this@IntroductionActivity), 3000L)
                    }
                    return
                }
                // For example, 12 characters show "12/50".
                tvCount.text = s.length.toString() + "/50"
            }
        })

        // This is set after the watcher is attached so the counter starts from the stored text. A
        // stored signature longer than 50 characters would be cut and warned about here as well.
        editText.setText(AccountManagerService.getUserProfile().signature)

        tvSex.setOnClickListenerWithDebounce(IntroductionSecondClickListener(this))
        editText.requestFocus()
    }

    override fun finish() {
        super<AppCompatActivity>.finish()
        overridePendingTransition(0, 0)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Returning true consumes the key while the dialog is up, so the activity stays
                // open until the user picks an option.
                if (!canBack()) {
                    return true
                }
                super<AppCompatActivity>.onKeyDown(keyCode, event)
            }
            else -> super<AppCompatActivity>.onKeyDown(keyCode, event)
        }
    }

    private fun makeStatusBarTransparent() {
        window.run {
            // Clearing the translucent flag and allowing the window to draw bar backgrounds is
            // what lets the transparent statusBarColor take effect.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            decorView.systemUiVisibility =
                @Suppress("DEPRECATION")
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
    }

    private fun setNavigationBarColor(@ColorInt color: Int) {
        window.run {
            navigationBarColor = color
        }
    }

    /**
     * Guards the overflow toast; it is set in the watcher and cleared only by runResetToastShow.
     */
    private var toastShow = false

    /**
     * Returns true when there is nothing unsaved; otherwise asks whether to save the changes.
     */
    fun canBack(): Boolean {
        val innerSign: Boolean
        // Whitespace-only text counts as nothing to save, even when the stored signature is not
        // empty.
        if (editText.text.trim().isEmpty()) {
            innerSign = true
        } else {
            val curText = editText.text.trim().toString()
            val newText = AccountManagerService.getUserProfile().signature
            // Only the field text is trimmed. For example, stored "hi" and field " hi " compare
            // equal, so no dialog appears.
            innerSign = curText == newText
        }

        if (!innerSign) {
            val dialog = CommonDialog()
                .setAgree("保存")
                .setDisagree("放弃")
                .setContent("是否保存修改")
                .setAgreeListener(fn0(IntroductionBuilderSupplier(this)))
                .setDisagreeListener(fn0(IntroductionCreatorSupplier(this)))

            dialog.show(this)
        }

        // False whenever the dialog was just shown; the dialog's listeners then decide whether to
        // save or finish.
        return innerSign
    }

    fun editIntroduction(introduction : String) {

        logger.info("editIntroduction: $introduction")

        Rpc.modifyUserBaseInfo().assembleReqSignature(introduction).loading(this).request2(object : RpcCallback<UserBaseInfoModifyResultPB>() {
            override fun onSuccess(t: UserBaseInfoModifyResultPB) {
                // The local profile is updated only after the server accepts the change, so
                // canBack compares against the saved value.
                UserProfileHelper.setIntroduction(introduction)

                UiHandler.postDelayed(EditIntroductionRunnable(), 500L)

                // The delayed runnable is posted before finishing, so it runs after this screen
                // has started closing.
                finish()
            }

            override fun onFail(error: RpcError) {
                super.onFail(error)

                // The error payload may be absent; in that case the check below is skipped and the
                // generic failure toast is shown.
                val data = error.data as UserBaseInfoModifyResultPB?
                if (data?.resultCode != null) {
                    // Result code 20240 gets its own toast and returns, and every other failure
                    // falls through to the retry toast.
                    if (data.resultCode == 20240) {
                        toast("无法使用此内容", R.drawable.icon_red_fail)
                        return
                    }
                }

                toast("保存失败，请重试", R.drawable.icon_red_fail)
            }
        })
    }

    companion object {
        /**
         * The cast checks only that f is a no-argument function object; R is not checked, so a
         * supplier that is not a function fails here with ClassCastException.
         */
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R
        // ---- The posted steps the callbacks13 pieces run (Java) ----

        @JvmStatic
        fun runResetToastShow(activity: IntroductionActivity) {
            // Re-enables the overflow toast so the next cut past 50 characters warns again.
            activity.toastShow = false
        }

        @JvmStatic
        fun toastSaveSuccess() {
            toast("自我介绍修改成功")
        }

        @JvmStatic
        fun onBackClicked(activity: IntroductionActivity, view: View) {
            activity.logger.info("onClick back")
            if (activity.canBack()) {
                activity.finish()
            }
        }

        @JvmStatic
        fun onSaveClicked(activity: IntroductionActivity, view: View) {
            // The text is not compared with the stored signature here, so an unchanged or
            // whitespace-only introduction is still sent, the latter as an empty string.
            val introduction = activity.editText.text.toString().trim()
            activity.logger.info("onClick complete: $introduction")
            activity.editIntroduction(introduction)
        }

        /** "保存" of the discard dialog. */
        @JvmStatic
        fun onSaveConfirmed(activity: IntroductionActivity): Any {
            activity.editIntroduction(activity.editText.text.toString().trim())
            // Unit is returned as Any so this fits the value-returning signature.
            return Unit
        }

        /** "放弃" of the discard dialog. */
        @JvmStatic
        fun onDiscardConfirmed(activity: IntroductionActivity): Any {
            activity.finish()
            // Finishing here keeps the stored signature, so the unsaved edits are dropped.
            return Unit
        }
    }
}
