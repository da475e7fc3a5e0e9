/*
 * Builds and shows a configurable confirmation dialog with an optional title, body text, confirm
 * and cancel buttons, and an optional "don't remind again" checkbox whose choice is saved through
 * SpUtil. Callers set fields on one dialog instance through the nested Builder or the companion
 * shortcuts, and those fields are read only when initView runs. initView then binds the views,
 * applies the content and button settings, and attaches click handlers. Clicks go through the
 * companion's static handlers into the private click methods, which run the caller's callback and
 * then dismiss. Nothing here checks the saved flag before showing, so callers check
 * isReminderDisabled with the same key.
 */
package com.pelrilia.leopard.chat.dialog

import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.bizext.share.ext.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.reference.BaseDialog
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.SpUtil

/**
 * 应用侧自定义通用确认弹窗
 *
 * 支持的功能:
 * 1. 自定义内容
 * 2. 确认按钮文字和颜色自定义
 * 3. 取消按钮单独控制显示/隐藏，而且可以自定义颜色
 * 4. 是否再提醒复选框控制，且防重复弹窗逻辑
 * 5. 点击回调
 *
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class CommonConfirmDialog : BaseDialog() {

    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView
    private lateinit var tvConfirm: TextView
    private lateinit var tvCancel: TextView
    private lateinit var vDivider: View
    private lateinit var vButtonDivider: View
    private lateinit var llButtons: LinearLayout
    private lateinit var llReminder: LinearLayout
    private lateinit var ivReminder: ImageView
    private lateinit var tvReminderText: TextView

    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("CommonConfirmDialog")

    // Dialog配置属性
    private var content: String = ""
    private var confirmText: String = "确认"
    private var cancelText: String = "取消"
    private var showCancelButton: Boolean = true
    private var showReminderOption: Boolean = false
    private var reminderText: String = "下次不再提醒"
    /**
     * An empty key turns off saving even when the checkbox is shown and checked.
     */
    private var reminderKey: String = "" // 用于存储到缓存的key
    /**
     * This starts false for every new dialog, so the checkbox always opens unchecked, and only
     * reminderClicked changes it.
     */
    private var isReminderChecked: Boolean = false // 复选框当前状态
    /**
     * Zero means the layout's own color is kept, so a fully transparent color value of 0 cannot be
     * applied through this field or cancelTextColor.
     */
    private var confirmTextColor: Int = 0 // 默认颜色
    private var cancelTextColor: Int = 0 // 默认颜色

    private var title: String? = null

    /**
     * This runs after the content text is set, so it can restyle or replace what setupContent
     * wrote into tvContent.
     */
    private var contentViewListener: ((TextView) -> Unit)? = null

    // 点击回调
    private var onConfirmClickListener: (() -> Unit)? = null
    private var onCancelClickListener: (() -> Unit)? = null

    override fun getLayout(): Int {
        return R.layout.biz_dialog_common_confirm
    }

    /**
     * The binding in initViews must come first because the later steps use the lateinit views, and
     * all of them read the configuration fields, so every builder call has to happen before this
     * runs.
     */
    override fun initView(view: View) {
        initViews(view)
        setupContent()
        setupButtons()
        setupClickListeners()
    }

    /**
     * 初始化视图
     */
    private fun initViews(rootView: View) {
        tvTitle = rootView.findViewById(R.id.tv_dialog_title)
        tvContent = rootView.findViewById(R.id.tv_dialog_content)
        tvConfirm = rootView.findViewById(R.id.tv_dialog_confirm)
        tvCancel = rootView.findViewById(R.id.tv_dialog_cancel)
        vDivider = rootView.findViewById(R.id.v_dialog_divider)
        vButtonDivider = rootView.findViewById(R.id.v_button_divider)
        llButtons = rootView.findViewById(R.id.ll_dialog_buttons)
        llReminder = rootView.findViewById(R.id.ll_dialog_reminder)
        ivReminder = rootView.findViewById(R.id.iv_dialog_reminder)
        tvReminderText = rootView.findViewById(R.id.tv_dialog_reminder_text)
    }

    /**
     * 设置按钮显示和文字
     */
    fun setupButtons() {
        // With the cancel button shown, confirm and cancel share the button row, and the divider
        // between them is made visible.
        if (showCancelButton) {
            tvCancel.visibility = View.VISIBLE
            vButtonDivider.visibility = View.VISIBLE
            tvCancel.text = cancelText
            if (cancelTextColor != 0) {
                tvCancel.setTextColor(cancelTextColor)
            }
            // 设置确认按钮为权重1
            val confirmParams = tvConfirm.layoutParams as LinearLayout.LayoutParams
            confirmParams.weight = 1f
            tvConfirm.layoutParams = confirmParams
        } else {
            // 隐藏取消按钮，确认按钮100%对齐
            tvCancel.visibility = View.GONE
            vButtonDivider.visibility = View.GONE
            // Cancel and its divider are GONE here, so confirm, with weight 1, fills the whole
            // row.
            val confirmParams = tvConfirm.layoutParams as LinearLayout.LayoutParams
            confirmParams.weight = 1f
            tvConfirm.layoutParams = confirmParams
        }

        tvConfirm.text = confirmText
        // As with cancel, a color of 0 leaves the confirm text in its layout color.
        if (confirmTextColor != 0) {
            tvConfirm.setTextColor(confirmTextColor)
        }
    }

    /**
     * 设置点击监听
     */
    fun setupClickListeners() {
        // 确认按钮点击事件
        tvConfirm.setOnClickListenerWithDebounce { onConfirmClicked(this, it) }

        // 取消按钮点击事件
        tvCancel.setOnClickListenerWithDebounce { onCancelClicked(this, it) }

        // 是否再提醒复选框点击
        if (showReminderOption) {
            // A click handler is attached only when the option is shown, so a hidden row never
            // toggles isReminderChecked.
            llReminder.setOnClickListenerWithDebounce { onReminderClicked(this, it) }
        }
    }

    /**
     * The choice is saved before the callback runs, so the callback already sees the new value
     * through isReminderDisabled.
     */
    private fun confirmClicked() {
        logger.info("CommonConfirmDialog confirm clicked")
        // All three must hold before anything is saved: option shown, box checked, key non-empty.
        // For example, with the box checked but an empty key, nothing is saved and the dialog
        // shows again next time.
        if (showReminderOption && isReminderChecked && reminderKey.isNotEmpty()) {
            SpUtil.putBoolean(reminderKey, true)
            logger.info("CommonConfirmDialog reminder set to true for key: $reminderKey")
        }

        // 调用确认回调
        onConfirmClickListener?.invoke()

        // 关闭dialog
        dismiss()
    }

    /**
     * Cancel never saves the checkbox state, even when it is checked, so the reminder stays
     * active.
     */
    private fun cancelClicked() {
        logger.info("CommonConfirmDialog cancel clicked")
        onCancelClickListener?.invoke()
        dismiss()
    }

    /**
     * Each tap flips the state and redraws the icon: one tap gives true, a second tap gives false
     * again.
     */
    private fun reminderClicked() {
        isReminderChecked = !isReminderChecked
        updateReminderIcon()
        logger.info("CommonConfirmDialog reminder toggled: $isReminderChecked")
    }

    /**
     * 设置内容
     */
    fun setupContent() {
        // A null or empty title hides the title view instead of showing a blank line.
        if (title.isNullOrEmpty()) {
            tvTitle.visibility = View.GONE
        } else {
            tvTitle.text = title
            tvTitle.visibility = View.VISIBLE
        }
        tvContent.text = content

        // 设置再提醒选项
        if (showReminderOption) {
            llReminder.visibility = View.VISIBLE
            tvReminderText.text = reminderText
            updateReminderIcon()
        } else {
            llReminder.visibility = View.GONE
        }

        // Runs last so the listener's changes to tvContent are not overwritten.
        if (contentViewListener != null) {
            contentViewListener?.invoke(tvContent)
        }
    }

    /**
     * 更新复选框选中状态
     */
    fun updateReminderIcon() {
        // The icon is the only visual sign of isReminderChecked, so it must be called after every
        // change to that flag.
        if (isReminderChecked) {
            ivReminder.setImageResource(R.drawable.icon_circle_checkbox_select)
        } else {
            ivReminder.setImageResource(R.drawable.icon_circle_checkbox_unselect)
        }
    }


    /**
     * Builder模式构建器
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class Builder {
        /**
         * Every setter changes this single instance, so build returns the same object each time,
         * and a setter called after build still takes effect if initView has not run yet.
         */
        private var dialog: CommonConfirmDialog = CommonConfirmDialog()

        fun setTitle(title: String?): Builder {
            dialog.title = title
            return this
        }

        fun setContent(content: String): Builder {
            dialog.content = content
            return this
        }

        fun setContentViewListener(listener: (TextView) -> Unit): Builder {
            dialog.contentViewListener = listener
            return this
        }

        fun setConfirmText(text: String): Builder {
            dialog.confirmText = text
            return this
        }

        fun setCancelText(text: String): Builder {
            dialog.cancelText = text
            return this
        }

        fun setShowCancelButton(show: Boolean): Builder {
            dialog.showCancelButton = show
            return this
        }

        fun setShowReminderOption(show: Boolean): Builder {
            dialog.showReminderOption = show
            return this
        }

        fun setReminderText(text: String): Builder {
            dialog.reminderText = text
            return this
        }

        fun setReminderKey(key: String): Builder {
            dialog.reminderKey = key
            return this
        }

        fun setConfirmTextColor(color: Int): Builder {
            dialog.confirmTextColor = color
            return this
        }

        fun setCancelTextColor(color: Int): Builder {
            dialog.cancelTextColor = color
            return this
        }

        fun setOnConfirmClickListener(listener: (() -> Unit)?): Builder {
            dialog.onConfirmClickListener = listener
            return this
        }

        fun setOnCancelClickListener(listener: (() -> Unit)?): Builder {
            dialog.onCancelClickListener = listener
            return this
        }

        fun build(): CommonConfirmDialog {
            return dialog
        }

        /**
         * Shows the dialog directly without returning it, so a caller using this path keeps no
         * reference for dismissing it later.
         */
        fun show(activity: AppCompatActivity) {
            dialog.show(activity)
        }
    }

    companion object {
        /**
         * The view argument is unused, and each handler only forwards to the matching private
         * method of the given dialog.
         */
        @JvmStatic fun onConfirmClicked(dialog: CommonConfirmDialog, view: View?) = dialog.confirmClicked()
        @JvmStatic fun onCancelClicked(dialog: CommonConfirmDialog, view: View?) = dialog.cancelClicked()
        @JvmStatic fun onReminderClicked(dialog: CommonConfirmDialog, view: View?) = dialog.reminderClicked()

        /**
         * 创建Builder实例
         */
        fun builder(): Builder = Builder()

        /**
         * 清除再提醒设置（重置为显示状态）
         */
        fun clearReminderSetting(key: String) {
            // Writes false instead of removing the entry, so isReminderDisabled returns false
            // afterwards and the dialog shows again.
            SpUtil.putBoolean(key, false)
        }

        /**
         * 检查某个提醒是否已被禁用
         * @param key 提醒的唯一标识
         * @return true表示已禁用，false表示未禁用
         */
        fun isReminderDisabled(key: String): Boolean {
            // Returns the value that confirmClicked saved as true, and the reminder counts as
            // disabled while it is true.
            return SpUtil.getBoolean(key)
        }

        /**
         * 创建简单的确认弹窗
         * @param activity FragmentActivity上下文
         * @param content 弹窗内容
         * @param onConfirm 确认按钮点击回调
         * @return CommonConfirmDialog 弹窗实例
         */
        fun createSimple(
            activity: FragmentActivity,
            content: String,
            onConfirm: (() -> Unit)? = null
        ): CommonConfirmDialog {
            // Hides the cancel button, so confirm is the only way to close the dialog from its
            // buttons, and the dialog is shown before it is returned.
            return builder()
                .setContent(content)
                .setShowCancelButton(false)
                .setOnConfirmClickListener(onConfirm)
                .build()
                .also { it.show(activity) }
        }

        /**
         * 创建带取消按钮的确认弹窗
         * @param activity FragmentActivity上下文
         * @param content 弹窗内容
         * @param onConfirm 确认按钮点击回调
         * @param onCancel 取消按钮点击回调
         * @return CommonConfirmDialog 弹窗实例
         */
        fun createWithCancel(
            activity: FragmentActivity,
            content: String,
            onConfirm: (() -> Unit)? = null,
            onCancel: (() -> Unit)? = null
        ): CommonConfirmDialog {
            // Keeps the default of showing the cancel button, and either callback may be null, in
            // which case that button only dismisses the dialog.
            return builder()
                .setContent(content)
                .setOnConfirmClickListener(onConfirm)
                .setOnCancelClickListener(onCancel)
                .build()
                .also { it.show(activity) }
        }
    }
}
