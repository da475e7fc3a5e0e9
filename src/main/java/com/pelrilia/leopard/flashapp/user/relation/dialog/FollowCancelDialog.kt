/*
 * Shows a confirmation dialog before a follow is cancelled. show accepts only a FragmentActivity,
 * builds the dialog and installs an OnAgreeListener whose onAgree runs the caller's
 * confirmListener. initView attaches debounced click listeners, built with this dialog, to the two
 * buttons in the layout. Each dispatch method dismisses the dialog first and then calls the agree
 * or disagree callback.
 */
package com.pelrilia.leopard.flashApp.user.relation.dialog

import com.pelrilia.leopard.followdialog.FollowCancelDialogClickListenerC
import com.pelrilia.leopard.followdialog.FollowCancelDialogClickListenerD
import android.content.Context
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.reference.BaseDialog
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FollowCancelDialog : BaseDialog() {
    /**
     * show 方法
     */
    companion object {
        private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FollowCancelDialog")

        // ---- The two buttons, run by the followdialog pieces under their names ----

        @JvmStatic
        fun dispatchCancelClick(dialog: FollowCancelDialog, view: View) {
            logger.debug("tvCancel onClick")
            dialog.dismiss()
            dialog.onAgreeListener?.onDisAgree()
        }

        @JvmStatic
        fun dispatchConfirmClick(dialog: FollowCancelDialog, view: View) {
            logger.debug("tvConfirm onClick")
            dialog.dismiss()
            dialog.onAgreeListener?.onAgree()
        }

        /**
         * If the context is not a FragmentActivity, only an error is logged: no dialog appears and
         * confirmListener never runs.
         */
        fun show(context: Context, confirmListener: () -> Unit) {
            if (context !is FragmentActivity) {
                logger.error("show, context must be FragmentActivity")
                return
            }
            FollowCancelDialog().let {
                // The listener is set before the dialog is shown, so both buttons find it already
                // in place.
                it.onAgreeListener = object : BaseDialog.OnAgreeListener {
                    override fun onAgree() {
                        logger.debug("onAgree")
                        confirmListener.invoke()
                    }

                    override fun onDisAgree() {
                        logger.debug("onDisAgree")
                    }
                }
                it.show(context)
            }
        }
    }

    override fun initView(view: View) {
        logger.info("initView")

        // The dialog closes before the callback runs. Debounce keeps rapid taps from firing the
        // callback twice.
        // The dialog closes before the callback runs. Debounce keeps rapid taps from firing the
        // callback twice.
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListenerWithDebounce(FollowCancelDialogClickListenerD(this))
        view.findViewById<TextView>(R.id.tvConfirm).setOnClickListenerWithDebounce(FollowCancelDialogClickListenerC(this))
    }

    /**
     * This layout must contain the tvCancel and tvConfirm views that initView looks up.
     */
    override fun getLayout(): Int {
        return R.layout.biz_flash_app_dialog_follow_cancel
    }

}
