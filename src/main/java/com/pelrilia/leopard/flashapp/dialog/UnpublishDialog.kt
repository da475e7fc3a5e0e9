/*
 * Shows an unpublish confirmation dialog and reports the user's choice through the dialog's
 * onAgreeListener. The companion's show builds the dialog, sets a listener whose onAgree runs the
 * caller's callback and whose onDisAgree only logs, and then displays it on a FragmentActivity.
 * initView attaches debounced click listeners to the cancel and confirm views. The static click
 * handlers dismiss the dialog before they notify the listener.
 */
package com.pelrilia.leopard.flashApp.dialog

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
import com.pelrilia.leopard.dialog.callback.UnpublishDialogActionListener
import com.pelrilia.leopard.dialog.callback.UnpublishDialogClickListener

@MpaasClassInfo(ExportJarName = "api", Product = "\u9ed8\u8ba4\u4e1a\u52a1", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class UnpublishDialog : BaseDialog() {

    companion object {
        // 日志
        private val logger = ServiceLoader.findGlobalService(Logger::class).tag("UnpublishDialog")

        @JvmStatic
        fun onCancelClick(dialog: UnpublishDialog, view: View) {
            logger.debug("tvCancel onClick")
            dialog.dismiss()
            dialog.onAgreeListener?.onDisAgree()
        }

        @JvmStatic
        fun onConfirmClick(dialog: UnpublishDialog, view: View) {
            logger.debug("tvConfirm onClick")
            dialog.dismiss()
            dialog.onAgreeListener?.onAgree()
        }

        fun show(context: Context, confirmListener: () -> Unit) {
            // 只能在 FragmentActivity 中显示
            if (context !is FragmentActivity) {
                // Other contexts stop here, so no dialog appears and confirmListener is never
                // invoked.
                logger.error("show, context must be FragmentActivity")
                return
            }
            val dialog = UnpublishDialog()
            dialog.onAgreeListener = object : BaseDialog.OnAgreeListener {
                override fun onAgree() {
                    logger.debug("onAgree")
                    confirmListener.invoke()
                }

                override fun onDisAgree() {
                    logger.debug("onDisAgree")
                }
            }
            dialog.show(context)
        }
    }

    override fun getLayout(): Int {

        return R.layout.biz_flash_app_dialog_unpublish

    }

    override fun initView(view: View) {
        logger.info("initView")
        // Both ids must exist in the layout from getLayout; the !! below throws
        // NullPointerException if either is missing.
        val tvCancel = view.findViewById<TextView>(R.id.tvCancel)
        val tvConfirm = view.findViewById<TextView>(R.id.tvConfirm)

        // 设置点击事件监听器
        tvCancel!!.setOnClickListenerWithDebounce(UnpublishDialogClickListener(this))

        tvConfirm!!.setOnClickListenerWithDebounce(UnpublishDialogActionListener(this))
    }
}
