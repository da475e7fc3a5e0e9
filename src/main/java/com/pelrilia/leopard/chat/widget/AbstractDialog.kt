/*
 * Base class for popup dialogs that share one window style. show checks that the activity is live,
 * builds a Dialog from layoutId, styles its window, lets the subclass bind views through initView,
 * records the instance in a list shared by all dialogs, then shows it. dismiss and dismissAll post
 * the real dismissal to the UI thread through ui, and the platform dismiss callback removes the
 * dialog from the list again.
 */
package com.pelrilia.leopard.chat.widget

import com.pelrilia.leopard.async.AbstractDialogDismissListener
import com.pelrilia.leopard.async.AbstractDialogRunnable
import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.ui
import com.pelrilia.leopard.infra.log.api.Logger

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
abstract class AbstractDialog {
    companion object {
        /**
         * Shared by every instance and holds the dialogs between show and dismissal; a dialog
         * shown twice is added twice, and each remove drops only one entry.
         */
        private val showingDialogs = mutableListOf<AbstractDialog>()

        /** The posted dismissal (AbstractDialogRunnable). */
        @JvmStatic
        fun runDismissInternal(dialog: AbstractDialog) {
            dialog.dismissNow()
        }

        /** The dialog's dismiss listener (AbstractDialogDismissListener). */
        @JvmStatic
        fun handleDismiss(dialog: AbstractDialog, di: android.content.DialogInterface?) {
            dialog.logger.info("onDismiss")
            // Does nothing if dismiss or dismissAll already removed this dialog.
            showingDialogs.remove(dialog)
        }

        fun dismissAll() {
            // Copies the list before clearing it, so the loop does not walk the list that is being
            // emptied.
            showingDialogs.toList().also { showingDialogs.clear() }.forEach { it.dismissInternal() }
        }

        fun isAnyShowing(): Boolean {
            return showingDialogs.isNotEmpty()
        }
    }

    var dialog: Dialog? = null
    lateinit var activity: Activity
    open val dialogThemeResId = 0
    var negativeListener: (() -> Unit)? = null
    var onDismissListener: (() -> Unit)? = null
    var positiveListener: (() -> Unit)? = null

    abstract val logger: Logger

    abstract val layoutId: Int

    fun dismiss() {
        logger.info("dismiss")
        // Removed at once, so isAnyShowing can turn false before the posted dismissal runs.
        showingDialogs.remove(this)
        dismissInternal()
    }

    private fun dismissInternal() {
        // The actual dismissal has to run on the UI thread
        ui(AbstractDialogRunnable(this))
    }

    private fun dismissNow() {
        try {
            // The listener runs before dialog.dismiss, even when no dialog was ever built; if it
            // throws, the dialog is not dismissed and the error is only logged.
            onDismissListener?.invoke()
            dialog?.dismiss()
        } catch (e2: Exception) {
            logger.error("dismiss error: ", e2)
        }
    }

    abstract fun initView(view: View)

    fun initWindow(dialog: Dialog) {
        logger.info("initWindow")
        dialog.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(0))
            window.setDimAmount(0.5f)
            val attributes = window.attributes
            // Android's WRAP_CONTENT in both directions, with 17 centering the window and y moving
            // it 200 pixels up.
            attributes.width = -2
            attributes.height = -2
            attributes.gravity = 17
            attributes.y = -200
            attributes.flags = attributes.flags or 1024
            resetWindowAttribute(window)
            window.attributes = attributes
        }
    }

    open fun resetDialog(dialog: Dialog) {
    }

    open fun resetWindowAttribute(window: Window) {
    }

    /**
     * The default is evaluated at each call, so it uses whatever activity is on top at that
     * moment.
     */
    fun show(activity: Activity? = LauncherApplicationAgent.getTopActivity()) {
        logger.info("show")
        val targetActivity = activity ?: run {
            logger.error("show: activity is null")
            return
        }
        if (targetActivity.isFinishing) {
            logger.error("show: activity is finishing")
            return
        }
        if (targetActivity.isDestroyed) {
            logger.error("show: activity is destroyed")
            return
        }
        this.activity = targetActivity
        val dialog = if (dialogThemeResId != 0) Dialog(targetActivity, dialogThemeResId) else Dialog(targetActivity)
        this.dialog = dialog
        // Requests the no-title feature, which Android needs before setContentView.
        dialog.requestWindowFeature(1)
        dialog.setContentView(layoutId)
        dialog.setOnDismissListener(AbstractDialogDismissListener(this))
        this.dialog?.let { dialog ->
            initWindow(dialog)
            // Falls back to the activity's decor view if the dialog has no window.
            val root = dialog.window?.decorView ?: targetActivity.window.decorView
            initView(root)
            resetDialog(dialog)
            showingDialogs.add(this)
            dialog.show()
        }
    }
}
