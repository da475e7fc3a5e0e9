/*
 * Shows a centered alert with an icon, a text and an optional button, by wrapping an Android
 * AlertDialog that is built anew on every show. The content view is inflated once and reused by
 * each dialog. The setters only store values, and showInternal reads them when it builds the
 * dialog, so they must be called before show. Cancel, dismiss and the timed runnable all end in
 * dismissPrivate, which stops the pending timer and drops the inner dialog. The show and dismiss
 * listeners receive this wrapper, not the inner dialog.
 */
package com.pelrilia.leopard.livecall.subtitle

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.android.content.DialogInterface_cancel_stub
import com.alipay.dexaop.stub.android.content.DialogInterface_dismiss_stub
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.common.logging.LogCatLog
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.R
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "multiplatform-phone-product_lens",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-product_lens"
)
class LiveCallSubtitleAlertDialog(private val mContext: Context) :
    DialogInterface, DialogInterface_cancel_stub, DialogInterface_dismiss_stub {

    companion object {
        private const val TAG = "EmeraldEyesAlertDialog"

        // The timed dismiss and the inner dialog's show/dismiss listeners (lens pieces call them).
        @JvmStatic fun runPostedAlertTask(dialog: LiveCallSubtitleAlertDialog) = dialog.dismiss()
        /**
         * Hands the wrapper, not the inner DialogInterface, to the stored show listener, and does
         * nothing if no listener is set.
         */
        @JvmStatic fun onDialogShow(dialog: LiveCallSubtitleAlertDialog, di: DialogInterface?) {
            dialog.mOnShowListener?.onShow(dialog)
        }
        @JvmStatic fun onDialogDismissed(dialog: LiveCallSubtitleAlertDialog, di: DialogInterface?) {
            dialog.mOnDismissListener?.onDismiss(dialog)
        }
    }

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("LiveCall_EmeraldEyesAlertDialog")

    private val mHandler: Handler
    private val mDismissRunnable: Runnable
    private val mContentView: View
    private val mIconView: ImageView
    private val mTextView: TextView
    private val mDividerView: View
    private val mButtonView: TextView

    private var mCancelable: Boolean = false
    private var mTouchOutside: Boolean = false
    private var mDuration: Long = 0L

    private var mOnDismissListener: DialogInterface.OnDismissListener? = null
    private var mOnShowListener: DialogInterface.OnShowListener? = null
    private var mDialog: AlertDialog? = null

    init {
        // The handler is on the main looper, so the timed dismiss runs on the UI thread whatever
        // thread called show.
        mHandler = Handler(Looper.getMainLooper())
        val dismissRunnable = Runnable { dismiss() }
        DexAOPEntry.java_lang_Runnable_newInstance_Created(dismissRunnable)
        mDismissRunnable = dismissRunnable
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.livecall_alert_dialog, null, false)
        mIconView = mContentView.findViewById(R.id.icon)
        mTextView = mContentView.findViewById(R.id.text)
        mDividerView = mContentView.findViewById(R.id.divider)
        mButtonView = mContentView.findViewById(R.id.button)

        mIconView.bringToFront()
        // Adds extra spacing so that each text line takes the dp_23 pixel height. For example, if
        // dp_23 is 69 px and the font's line height is 50 px, 19 px is added per line.
        mTextView.setLineSpacing(
                (mContext.getResources().getDimensionPixelSize(com.pelrilia.leopard.biz.R.dimen.dp_23) - mTextView.getPaint().getFontMetricsInt(null)).toFloat(),
                1.0f
        )
    }

    // cancel() and dismiss() are routed through DexAOP, which calls back into the stubs below
    override fun cancel() {
        DexAOPEntry.android_content_DialogInterface_cancel_proxy(LiveCallSubtitleAlertDialog::class.java, this)
    }

    override fun dismiss() {
        DexAOPEntry.android_content_DialogInterface_dismiss_proxy(LiveCallSubtitleAlertDialog::class.java, this)
    }

    override fun `__cancel_stub`() {
        cancelPrivate()
    }

    /**
     * Cancel has no listener of its own. It only logs and then takes the same dismiss path.
     */
    private fun cancelPrivate() {
        LogCatLog.i(TAG, "cancel")
        dismiss()
    }

    override fun `__dismiss_stub`() {
        dismissPrivate()
    }

    private fun dismissPrivate() {
        LogCatLog.i(TAG, "dismiss")
        // Removes any pending timed dismiss so that it cannot fire later against a dialog shown
        // afterwards.
        DexAOPEntry.hanlerRemoveCallbacksProxy(mHandler, mDismissRunnable)
        try {
            val dialog = mDialog
            if (dialog != null) {
                dialog.dismiss()
                // Clearing the reference makes isShowing false and makes the next show build a new
                // dialog. Dismissing twice does nothing the second time.
                mDialog = null
            }
        } catch (t: Throwable) {
            LogCatLog.e(TAG, "dismiss", t)
        }
    }

    fun setIcon(resId: Int) {
        mIconView.setImageResource(resId)
    }

    fun setIcon(drawable: Drawable?) {
        mIconView.setImageDrawable(drawable)
    }

    fun setText(resId: Int) {
        mTextView.setText(resId)
    }

    fun setText(sequence: CharSequence?) {
        mTextView.setText(sequence)
    }

    fun getText(): String? {
        val charSequence = mTextView.getText()
        // Returns null both for no text and for an empty text, never an empty string.
        return if (!TextUtils.isEmpty(charSequence)) charSequence.toString() else null
    }

    fun isShowing(): Boolean {
        // This is false before the first show and after dismiss, because mDialog is null then.
        return mDialog?.isShowing() == true
    }

    fun setButton(text: String?, onClickListener: View.OnClickListener?) {
        mButtonView.setText(text)
        mButtonView.setOnClickListener(onClickListener)
        val paddingBottomRes: Int
        val visibility: Int
        // The button and its divider are shown only when both the text and the listener are
        // present. Otherwise they are GONE, and the text gets the smaller dp_23 bottom padding
        // instead of dp_24.
        if (TextUtils.isEmpty(text) || onClickListener == null) {
            paddingBottomRes = com.pelrilia.leopard.biz.R.dimen.dp_23
            visibility = View.GONE
        } else {
            paddingBottomRes = com.pelrilia.leopard.biz.R.dimen.dp_24
            visibility = View.VISIBLE
        }
        mDividerView.visibility = visibility
        mButtonView.visibility = visibility
        mTextView.setPadding(mTextView.getPaddingLeft(), mTextView.getPaddingTop(), mTextView.getPaddingRight(), mTextView.getResources().getDimensionPixelSize(paddingBottomRes))
    }

    fun setCancelable(cancelable: Boolean) {
        mCancelable = cancelable
    }

    fun setDuration(duration: Long) {
        mDuration = duration
    }

    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        mOnDismissListener = onDismissListener;
    }

    fun setOnShowListener(onShowListener: DialogInterface.OnShowListener?) {
        mOnShowListener = onShowListener
    }

    fun setTouchOutside(touchOutside: Boolean) {
        mTouchOutside = touchOutside
    }

    /**
     * Any failure while showing is logged and swallowed, so callers get no error. The dialog may
     * simply not appear.
     */
    fun show() {
        try {
            showInternal()
        } catch (t: Throwable) {
            LogCatLog.e(TAG, "show", t)
        }
    }

    @Throws(Throwable::class)
    fun showInternal() {
        LogCatLog.i(TAG, "showInternal, mCancelable=" +  mCancelable + ", mTouchOutside=" + mTouchOutside + ", mDuration=" + mDuration)
        // This guard keeps a second show from stacking another dialog and replacing mDialog while
        // the first one is visible.
        if (isShowing()) {
            LogCatLog.w(TAG, "show, but already showing")
            return
        }

        (mContentView.parent as? ViewGroup)?.removeView(mContentView)
        // mCancelable is read here, so changing it after show has no effect until the next show.
        mDialog = AlertDialog.Builder(mContext, R.style.LiveCallAlertDialog)
            .setView(mContentView)
            .setCancelable(mCancelable)
            .create()

        mDialog?.getWindow()?.run {
            // 背景设置透明
            setBackgroundDrawable(null)

            setGravity(Gravity.CENTER)

            // 点击Dialog之外的部分，也允许触摸
            if (mTouchOutside) {
                LogCatLog.d(TAG, "show, setFlags FLAG_NOT_TOUCH_MODAL")
                setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                )
            }
        }

        mDialog?.setOnShowListener(object : DialogInterface.OnShowListener {
            override fun onShow(dialog: DialogInterface?) {
                if (mOnShowListener != null) {
                    mOnShowListener!!.onShow(this@LiveCallSubtitleAlertDialog)
                }
            }
        })
        // This fires for every way the inner dialog closes, including back-press cancel when
        // cancelable, so the caller's listener sees a single dismiss event.
        mDialog?.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                if (mOnDismissListener != null) {
                    mOnDismissListener!!.onDismiss(this@LiveCallSubtitleAlertDialog)
                }
            }
        })
        mDialog?.let { DexAOPEntry.android_app_Dialog_show_proxy(it) }
        // The old timer is cleared before any new one is posted, so there is only one pending
        // dismiss at a time. A duration of zero or below means no automatic dismiss. For example,
        // 3000 dismisses the dialog 3 seconds after show.
        DexAOPEntry.hanlerRemoveCallbacksProxy(mHandler, mDismissRunnable)
        if (mDuration > 0) {
            DexAOPEntry.hanlerPostDelayedProxy(mHandler, mDismissRunnable, mDuration)
        }
    }

}
