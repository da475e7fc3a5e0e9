/*
 * A bottom-sheet dialog that asks the user to turn on push notifications for a scene. initView
 * shows the app icon and home texts and wires debounced listeners to the accept and close buttons.
 * Both buttons report to PushAuthGuideManager with the same extra params, then dismiss; accept
 * also starts the permission request or opens the notification settings for the scene. The
 * companion's static entry points build the same listener objects, so outside callers get
 * identical behaviour.
 */
package com.pelrilia.leopard.chat.push

import android.app.Dialog
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.bizext.share.ext.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.widget.AbstractDialog
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.UUID

/**
 * 推送授权引导弹窗（底部 BottomSheet）
 *
 * 展示引导内容，用户选择是否开启消息推送：
 * - 接受：埋点，请求通知权限或打开通知设置，并关闭弹窗
 * - 关闭按钮：埋点并关闭弹窗
 *
 * 埋点与权限引导流程由 [PushAuthGuideManager] 处理。
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
/**
 * pushAuthGuideId defaults to a new random UUID per instance, so every dialog carries its own
 * guide id in tracking; pushAuthType defaults to an empty string.
 */
class PushAuthFirstDialog(
    private val scene: String,
    private val pushAuthType: String = "",
    private val pushAuthGuideId: String = UUID.randomUUID().toString()
) : AbstractDialog() {

    override val logger: Logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("PushAuthFirstDialog")

    override val layoutId: Int = R.layout.biz_dialog_push_auth_bottomsheet

    /**
     * Built anew on each call; accept and reject both send exactly these two keys.
     */
    private fun getExtraParams(): Map<String, String> {
        return mapOf(
            "push_auth_type" to pushAuthType,
            "push_auth_guide_id" to pushAuthGuideId
        )
    }

    override fun initView(view: View) {
        val btnEnable = view.findViewById<View>(R.id.btn_push_auth_enable)
        val ivClose = view.findViewById<View>(R.id.iv_push_auth_close)

        // 设置应用图标
        try {
            // If the icon lookup throws, for example when the package name cannot be found, the
            // error is only logged and the dialog still shows without the icon; a missing
            // ImageView is skipped via the safe call.
            val appIcon = activity.packageManager.getApplicationIcon(activity.packageName)
            view.findViewById<ImageView>(R.id.iv_push_auth_app_icon)
                ?.setImageDrawable(appIcon)
        } catch (e: Exception) {
            logger.error("set app icon error", e)
        }

        // Each button gets its own listener instance that holds this dialog, the same classes the
        // companion entry points create.
        btnEnable.setOnClickListenerWithDebounce(FirstDialogClickListener(this)::onClick)
        ivClose.setOnClickListenerWithDebounce(FirstDialogSecondClickListener(this)::onClick)

        PushAuthGuideManager.applyHomeTexts(view)
    }

    override fun resetDialog(dialog: Dialog) {
        // An outside tap dismisses through the dismiss listener only, so unlike the close button
        // it sends no reject tracking.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setOnDismissListener(FirstDialogDismissListener(this))
    }

    override fun resetWindowAttribute(window: Window) {
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM  // Gravity.BOTTOM 底部显示
        params.y = 0

        // 取消全屏
        params.flags = params.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
        window.setDimAmount(0.6f)
        window.setWindowAnimations(R.style.BottomDialogAnimation)
        // The modified params are assigned back, since the window applies changes to its layout
        // params only on assignment.
        window.attributes = params
    }

    companion object {
        /**
         * Static wrappers that run the same logic as the wired listeners; each call creates a new
         * listener around the passed dialog.
         */
        @JvmStatic
        fun onAcceptClicked(dialog: PushAuthFirstDialog, view: View?) = FirstDialogClickListener(dialog).onClick(view)

        @JvmStatic
        fun onRejectClicked(dialog: PushAuthFirstDialog, view: View?) = FirstDialogSecondClickListener(dialog).onClick(view)

        @JvmStatic
        fun onDialogDismissed(dialog: PushAuthFirstDialog, dialogInterface: DialogInterface?) =
            FirstDialogDismissListener(dialog).onDismiss(dialogInterface)

        private class FirstDialogClickListener(
            private val dialog: PushAuthFirstDialog
        ) : View.OnClickListener {
            override fun onClick(view: View?) {
                dialog.logger.info("accept clicked")

                // 接受：埋点 + 请求通知权限或打开通知设置
                PushAuthGuideManager.trackFirstDialogAccept(dialog.getExtraParams())
                // The request starts before dismiss, while dialog.activity is still available for
                // it to use.
                PushAuthGuideManager.requestOrOpenNotificationPermission(dialog.activity, dialog.scene)
                dialog.dismiss()
            }
        }

        private class FirstDialogSecondClickListener(
            private val dialog: PushAuthFirstDialog
        ) : View.OnClickListener {
            override fun onClick(view: View?) {
                dialog.logger.info("reject clicked")

                // 拒绝：埋点 + 关闭弹窗
                PushAuthGuideManager.trackFirstDialogReject(dialog.getExtraParams())
                dialog.dismiss()
            }
        }

        private class FirstDialogDismissListener(
            private val dialog: PushAuthFirstDialog
        ) : DialogInterface.OnDismissListener {
            /**
             * Dismissal is only logged; any tracking happens in the button listeners before they
             * dismiss.
             */
            override fun onDismiss(dialogInterface: DialogInterface?) {
                dialog.logger.info("onDismiss")
                // 直接关闭弹窗无需额外操作
            }
        }
    }
}
