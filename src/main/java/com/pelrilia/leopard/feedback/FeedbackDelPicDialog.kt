/*
 * Shows a bottom-anchored dialog with a confirm-delete button and a cancel button, using the
 * feedback delete-picture layout. initView sizes the delete button to the screen width and adds a
 * bottom spacer. It attaches debounced listeners from feedback.click, which reach this class's
 * private handlers through the companion functions. Confirming notifies onAgreeListener and then
 * dismisses, while cancelling only dismisses. resetWindowAttribute lets the window draw behind a
 * transparent navigation bar, which is why the spacer is needed.
 */
package com.pelrilia.leopard.feedback

import android.content.res.Resources
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.reference.BaseDialog
import com.pelrilia.leopard.feedback.click.DelPicDialogCancelListener
import com.pelrilia.leopard.feedback.click.DelPicDialogOkListener
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Product = "默认业务",
    ExportJarName = "api",
    Level = "product",
)
class FeedbackDelPicDialog: BaseDialog() {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FeedbackDelPicDialog")

    /**
     * Gives BaseDialog the layout resource to inflate for this dialog.
     */
    override fun getLayout() = R.layout.biz_dialog_feedback_del_pic

    /**
     * 界面初始化
     */
    override fun initView(view: View) {
        logger.info("initView")
        // Reads the width from the system-wide display metrics, not from this dialog's window.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        // The spacer height is the navigation bar height plus 20 dp, so the buttons stay above the
        // bar drawn over the content. For example, a 126 px bar with 20.dp2px() giving 60 produces
        // a 186 px spacer.
        view.findViewById<View>(R.id.v_feedback_bottom).layoutParams.height =
            DisplayUtils.getNavigationBarHeight(mActivity) + 20.dp2px()
        view.findViewById<TextView>(R.id.tv_feedback_delete).apply{
            this.layoutParams.width = screenWidth
            // 确认删除
            this.setOnClickListenerWithDebounce(DelPicDialogOkListener(this@FeedbackDelPicDialog))
        }

        // 取消删除
        view.findViewById<View>(R.id.tv_feedback_cancel)
            .setOnClickListenerWithDebounce(DelPicDialogCancelListener(this))
    }

    /**
     * Calls onAgreeListener only when one is set, and does so before dismiss so the listener runs
     * while the dialog is still showing.
     */
    private fun handleDeleteClick(v: View) {
        logger.info("logout")
        onAgreeListener?.onAgree()
        dismiss()
    }

    /**
     * Closes without notifying any listener.
     */
    private fun handleCancelClick(v: View) {
        logger.info("cancel")
        dismiss()
    }

    override fun resetWindowAttribute(window: Window) {
        with(window) {
            setWindowAnimations(R.style.BottomDialogAnimation)
            setGravity(Gravity.BOTTOM)
            // This flag is required for the navigationBarColor assignment below to take effect.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            navigationBarColor = Color.TRANSPARENT
            // Lays content out behind the navigation bar, so the spacer height set in initView
            // keeps the buttons clear of it.
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        }
    }

    companion object {
        // The click pieces of feedback/click reach the handlers through these.
        @JvmStatic fun `access$onDeleteClick`(dialog: FeedbackDelPicDialog, v: View) = dialog.handleDeleteClick(v)
        @JvmStatic fun `access$onCancelClick`(dialog: FeedbackDelPicDialog, v: View) = dialog.handleCancelClick(v)
    }
}
