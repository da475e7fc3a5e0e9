/*
 * Shows a bottom-anchored confirmation dialog with a cancel action plus delete, share and confirm
 * actions that appear only for the callbacks supplied. Callers set it up through Builder or the
 * companion show, which store the callbacks on a new instance before it is shown. initView reads
 * those callbacks to decide which views to reveal, then wires each text view to a debounced
 * listener. The companion handle functions set buttonClicked, invoke the matching callback and
 * dismiss, so onDismiss can tell an action from a plain close.
 */
package com.pelrilia.leopard.flashApp.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.support.v4.app.FragmentActivity
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.gone
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.extension.visible
import com.pelrilia.leopard.chat.reference.BaseDialog
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.dialog.callback.FeedbackConfirmAltClickListener
import com.pelrilia.leopard.dialog.callback.FeedbackConfirmCancelClickListener
import com.pelrilia.leopard.dialog.callback.FeedbackConfirmClickListener
import com.pelrilia.leopard.dialog.callback.FeedbackConfirmShareClickListener

/**
 * 反馈Dialog中，确认删除 / 确认反馈 对话框
 *
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class FeedbackConfirmDialog : BaseDialog() {
    /**
     * 删除回调
     */
    private var onDeleteCallback: (() -> Unit)? = null
    /**
     * 确认按钮回调
     *
     */
    private var onConfirmCallback: (() -> Unit)? = null


    /**
     * 分享回调
     *
     */
    private var onShareCallback: (() -> Unit)? = null
    /**
     * 对话框消失回调
     *
     */
    private var onDismissCallback: (() -> Unit)? = null

    /**
     * 自定义删除文案
     *
     */
    private var deleteText: String? = null

    /**
     * 是否按下按钮
     *
     */
    private var buttonClicked: Boolean = false

    /**
     * These are bound in initView from the layout, and touching them before that throws because
     * they are lateinit.
     */
    private lateinit var tvDelete: TextView
    private lateinit var tvShare: TextView
    private lateinit var tvConfirm: TextView
    private lateinit var tvCancel: TextView
    private lateinit var vDialogLine: View
    private lateinit var vDialogLine2: View
    private lateinit var vDialogDivider: View
    /**
     * This tagged logger is used here only to record the navigation bar height.
     */
    private val logger =
        ServiceLoader.findGlobalService(Logger::class).tag("FeedbackConfirmDialog")

    override fun getLayout(): Int {
        return R.layout.dialog_feedback_confirm
    }

    /**
     * Visibility is decided from the callbacks present when this runs, so callbacks stored later
     * do not change which views show.
     */
    override fun initView(view: View) {
        tvDelete = view.findViewById(R.id.tv_confirm_delete)
        tvConfirm = view.findViewById(R.id.tv_confirm_feedback)
        tvShare = view.findViewById(R.id.tv_confirm_share)
        tvCancel = view.findViewById(R.id.tv_cancel_feedback)
        vDialogLine = view.findViewById(R.id.v_dialog_line)
        vDialogLine2 = view.findViewById(R.id.v_dialog_line_share_feedback)
        vDialogDivider = view.findViewById(R.id.v_dialog_divider)

        // Each action row is revealed only when its callback is non-null, and this code never
        // hides them.
        if (onDeleteCallback != null) tvDelete.visible()
        if (onConfirmCallback != null) tvConfirm.visible()
        if (onShareCallback != null) tvShare.visible()
        // A separator appears only between two present neighbours. With delete and share set,
        // vDialogLine shows; with share and confirm set, vDialogLine2 shows; with only delete set,
        // neither does.
        if (onDeleteCallback != null && onShareCallback != null) {
            vDialogLine.visible()
        }
        if (onShareCallback != null && onConfirmCallback != null) {
            vDialogLine2.visible()
        }
        // The divider is hidden only when all three action callbacks are null, leaving just
        // cancel, and any one callback reveals it.
        if (onDeleteCallback == null && onShareCallback == null && onConfirmCallback == null) {
            vDialogDivider.gone()
        } else {
            vDialogDivider.visible()
        }

        // A null deleteText keeps whatever text the layout gives tvDelete.
        deleteText?.let { tvDelete.text = it }

        val navigationBarHeight = DisplayUtils.getNavigationBarHeight(mActivity)
        logger.info("DisplayUtils.getNavigationBarHeight: $navigationBarHeight")
        // The spacer's height is set to the navigation bar height so the buttons sit above the bar
        // that the window lays its content under (see resetWindowAttribute).
        val vDialogBottom = view.findViewById<View>(R.id.v_dialog_bottom)
        vDialogBottom.layoutParams.height = DisplayUtils.getNavigationBarHeight(mActivity)

        // Each button gets its own debounced listener holding this dialog, and delete, share,
        // confirm and cancel each use a separate listener class.
        tvDelete.setOnClickListenerWithDebounce(FeedbackConfirmClickListener(this))
        tvShare.setOnClickListenerWithDebounce(FeedbackConfirmShareClickListener(this))
        tvConfirm.setOnClickListenerWithDebounce(FeedbackConfirmAltClickListener(this))
        tvCancel.setOnClickListenerWithDebounce(FeedbackConfirmCancelClickListener(this))
    }

    /**
     * The window is anchored to the bottom at full width with the bottom animation style and draws
     * behind a transparent navigation bar. SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION lays content out
     * under the bar, which is why initView sizes the bottom spacer.
     */
    override fun resetWindowAttribute(window: Window) {
        window.apply {
            setWindowAnimations(R.style.BottomDialogAnimation)
            setGravity(Gravity.BOTTOM)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            navigationBarColor = Color.TRANSPARENT
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION

            // Assigning attributes back is what makes the window apply the changed width and
            // margin, because editing the returned object alone does not.
            attributes.also {
                it.width = WindowManager.LayoutParams.MATCH_PARENT
                it.horizontalMargin = 0f
                attributes = it
            }
        }
    }

    /**
     * Every close not started by delete, share or confirm leaves buttonClicked false, so the
     * dismiss callback runs for it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        // 未点击任何按钮而关闭时才触发消失回调
        if (!buttonClicked) {
            onDismissCallback?.invoke()
        }
        super.onDismiss(dialog)
    }


    /**
     * This fluent builder writes each setting straight onto one dialog instance created up front,
     * and build returns that same instance.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
    class Builder {
        private val dialog = FeedbackConfirmDialog()

        fun setOnDeleteCallback(onDeleteCallback: (() -> Unit)?): Builder {
            dialog.onDeleteCallback = onDeleteCallback
            return this
        }

        fun setOnConfirmCallback(onConfirmCallback: (() -> Unit)?): Builder {
            dialog.onConfirmCallback = onConfirmCallback
            return this
        }

        fun setOnShareCallback(onShareCallback: (() -> Unit)?): Builder {
            dialog.onShareCallback = onShareCallback
            return this
        }

        /**
         * Stores the dismiss callback, which onDismiss runs only when no action handler started
         * the close.
         */
        fun setOnDismissCallback(onConfirmCallback: (() -> Unit)?): Builder {
            dialog.onDismissCallback = onConfirmCallback
            return this
        }

        fun setDeleteText(textDelete: String?): Builder {
            dialog.deleteText = textDelete
            return this
        }

        fun build(): FeedbackConfirmDialog {
            return dialog
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
    companion object {
        /**
         * buttonClicked is set before dismiss so that the onDismiss it triggers skips the dismiss
         * callback, and the delete callback runs while the dialog is still open.
         */
        @JvmStatic
        fun handleDelete(dialog: FeedbackConfirmDialog, v: View) {
            dialog.buttonClicked = true
            dialog.onDeleteCallback?.invoke()
            dialog.dismiss()
        }

        @JvmStatic
        fun handleShare(dialog: FeedbackConfirmDialog, v: View) {
            dialog.buttonClicked = true
            dialog.onShareCallback?.invoke()
            dialog.dismiss()
        }

        @JvmStatic
        fun handleConfirm(dialog: FeedbackConfirmDialog, v: View) {
            dialog.buttonClicked = true
            dialog.onConfirmCallback?.invoke()
            dialog.dismiss()
        }

        /**
         * Unlike the other handlers, this leaves buttonClicked untouched, so the dismiss callback
         * still runs.
         */
        @JvmStatic
        fun handleCancel(dialog: FeedbackConfirmDialog, v: View) {
            dialog.dismiss()
        }

        /**
         * Every parameter defaults to null, so show(activity) alone gives a dialog with only
         * cancel and the divider hidden; it returns the shown instance.
         */
        fun show(
            activity: FragmentActivity,
            textDelete: String? = null,
            onDismissCallback: (() -> Unit)? = null,
            onConfirmCallback: (() -> Unit)? = null,
            onDeleteCallback: (() -> Unit)? = null,
            onShareCallback: (() -> Unit)? = null
        ): FeedbackConfirmDialog {
            // Setter order does not matter, since each one writes a separate field before show
            // leads to initView.
            return newBuilder()
                .setDeleteText(textDelete)
                .setOnDismissCallback(onDismissCallback)
                .setOnConfirmCallback(onConfirmCallback)
                .setOnDeleteCallback(onDeleteCallback)
                .setOnShareCallback(onShareCallback)
                .build()
                .apply { show(activity) }
        }

        fun newBuilder(): Builder {
            return Builder()
        }
    }
}
