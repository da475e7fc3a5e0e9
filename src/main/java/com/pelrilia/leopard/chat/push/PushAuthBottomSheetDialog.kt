/*
 * A bottom-sheet dialog that asks the user to turn on notifications, reports close and enable
 * choices to PushAuthGuideManager, and checks the permission again when the host activity comes
 * back. The companion's static dispatch functions take the dialog as an argument and handle close,
 * enable and dismiss. They share the wasInSettings flag with a lifecycle callback that initView
 * registers. An enable click sets the flag. The host's pause then dismisses the dialog, and the
 * next resume runs the permission check. The dismiss handler removes the callback only while the
 * flag is clear, so it survives the trip to settings.
 */
package com.pelrilia.leopard.chat.push

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.bizext.share.ext.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.widget.AbstractDialog
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.pushauth.BottomSheetClickListener
import com.pelrilia.leopard.pushauth.BottomSheetDismissListener
import com.pelrilia.leopard.pushauth.BottomSheetSecondClickListener
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.NavigationBarUtils
import java.util.UUID

/**
 * 通知权限引导底部弹窗
 *
 * 提供开启通知（申请权限或跳转系统设置）功能
 */
@MpaasClassInfo(BundleName="com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName="api", Level="product", Product="默认业务")
class PushAuthBottomSheetDialog(
    // 埋点使用的入口场景
    private val scene: String,
    // 透传给埋点的引导类型
    private val pushAuthType: String = "",
    private val pushAuthGuideId: String = UUID.randomUUID().toString(),
    private val onUserDismiss: (() -> Unit)? = null
) : AbstractDialog() {

    override val layoutId = R.layout.biz_dialog_push_auth_bottomsheet

    override val logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("PushAuthBottomSheetDialog")

    /**
     * The first child of android.R.id.content is preferred over the given view, falling back to it
     * when the dialog or child is missing.
     */
    override fun initView(view: View) {
        // 获取内容容器视图，用于底部导航栏内边距处理
        val contentView = dialog?.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) ?: view

        // This padding is needed because resetWindowAttribute draws the window under a transparent
        // navigation bar.
        applyNavigationBarBottomPaddingOnce(contentView)
        val closeButton = contentView.findViewById<ImageView>(R.id.iv_push_auth_close)
        val enableButton = contentView.findViewById<View>(R.id.btn_push_auth_enable)

        // 添加防重复触发，防止快速点击多次
        closeButton.setOnClickListenerWithDebounce(BottomSheetClickListener(this)::onClick)
        enableButton.setOnClickListenerWithDebounce(BottomSheetSecondClickListener(this)::onClick)

        // 应用首页统一文案
        PushAuthGuideManager.applyHomeTexts(contentView)

        // 注册 Activity 生命周期监听，监听从系统设置返回
        registerLifecycleCallback()
    }

    /**
     * This stays false when the reported height is zero, so a later call will try again.
     */
    private var appliedNavigationBarPadding = false
    private fun applyNavigationBarBottomPaddingOnce(contentView: View) {
        if (appliedNavigationBarPadding) {
            return
        }
        val navBarHeight = NavigationBarUtils.getNavigationBarHeight(activity)
        // For example, a bottom padding of 16 and a bar height of 48 gives 64. The flag stops a
        // repeat call from stacking this to 112.
        if (navBarHeight > 0) {
            appliedNavigationBarPadding = true
            contentView.setPadding(
                contentView.paddingLeft,
                contentView.paddingTop,
                contentView.paddingRight,
                contentView.paddingBottom + navBarHeight
            )
        }
    }

    // Activity 生命周期监听器
    private var lifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null
    private var wasInSettings = false

    /**
     * Outside taps do not close the sheet, so it closes only through the buttons, the pause path
     * or dismiss.
     */
    override fun resetDialog(dialog: Dialog) {
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnDismissListener(BottomSheetDismissListener(this))
    }

    /**
     * 配置 Dialog 窗口属性
     * 设置全屏宽度，底部对齐
     */
    override fun resetWindowAttribute(window: Window) {
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity= Gravity.BOTTOM
        // Only the FLAG_FULLSCREEN bit is cleared here; the other existing flags are kept.
        attributes.y = 0
        // 移除全屏标志
        attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()

        // 设置遮罩透明度
        window.setDimAmount(0.6f)
        // 设置动画（底部弹出）
        window.setWindowAnimations(R.style.BottomDialogAnimation)
        // On Android this flag is required for setNavigationBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setNavigationBarColor(Color.TRANSPARENT)
        // 内容布局延伸到导航栏下方
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        // Writing the attributes back applies the width, height, gravity, y and flag changes made
        // above.
        window.attributes = attributes
    }

    /**
     * 获取埋点额外参数
     */
    fun getExtraParams(): Map<String, String> {
        // Both values are fixed for this instance. Unless a guide id is passed in, each dialog
        // gets its own random UUID, which ties together all events from one showing.
        return mapOf(
            "push_auth_type" to pushAuthType,
            "push_auth_guide_id" to pushAuthGuideId
        )
    }

    /**
     * 注册 Activity 生命周期监听，监听从系统设置返回
     */
    private fun registerLifecycleCallback() {
        lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
            // This reacts only to the host activity and only after an enable click. Clearing the
            // flag first makes later resumes do nothing.
            override fun onActivityResumed(activity: Activity) {
                if (activity == this@PushAuthBottomSheetDialog.activity && wasInSettings) {
                    wasInSettings = false
                    onReturnFromSettings()
                }
            }

            // Leaving the host after an enable click closes the sheet. The callback stays
            // registered because dispatchDismiss skips unregistering while the flag is set.
            override fun onActivityPaused(activity: Activity) {
                if (activity == this@PushAuthBottomSheetDialog.activity && wasInSettings) {
                    this@PushAuthBottomSheetDialog.dismiss()
                }
            }
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            // This unregisters when the host is destroyed, which covers the case where the user
            // never comes back through onActivityResumed.
            override fun onActivityDestroyed(activity: Activity) {
                if (activity == this@PushAuthBottomSheetDialog.activity) {
                    unregisterLifecycleCallback()
                }
            }
        }

        // If registration fails, the error is only logged, and lifecycleCallbacks still holds the
        // object.
        try {
            activity.application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        } catch (e: Exception) {
            logger.error("registerLifecycleCallback error", e)
        }
    }

    /**
     * 取消注册 Activity 生命周期监听
     */
    private fun unregisterLifecycleCallback() {
        try {
            lifecycleCallbacks?.let {
                activity.application.unregisterActivityLifecycleCallbacks(it)
            }
            // Clearing the reference makes any repeat call a no-op.
            lifecycleCallbacks = null
        } catch (e: Exception) {
            logger.error("unregisterLifecycleCallback error", e)
        }
    }

    /**
     * 从系统设置返回后的处理
     */
    private fun onReturnFromSettings() {
        val isEnabled = PushAuthGuideManager.isNotificationEnabled(activity)
        // Only a result equal to true counts as enabled. Any other result is reported as a
        // rejection for this scene.
        if (isEnabled == true) {
            logger.info("notification enabled after settings")
        } else {
            logger.info("notification still disabled after settings")
            // 上报拒绝埋点
            PushAuthGuideManager.trackReject(scene)
        }
        // The flag is already false at this point. If dismiss also reaches dispatchDismiss, its
        // second unregister finds null and does nothing.
        unregisterLifecycleCallback()
        dismiss()
    }

    companion object {
        @JvmStatic
        fun dispatchCloseClick(dialog: PushAuthBottomSheetDialog, view: View?) {
            dialog.logger.info("close clicked")
            PushAuthGuideManager.trackDismiss(dialog.scene, dialog.getExtraParams())
            // onUserDismiss runs on both the close and the enable path, before the dialog leaves.
            dialog.onUserDismiss?.invoke()
            dialog.dismiss()
        }

        @JvmStatic
        fun dispatchEnableClick(dialog: PushAuthBottomSheetDialog, view: View?) {
            dialog.logger.info("enable clicked")
            PushAuthGuideManager.trackAgree(dialog.scene, dialog.getExtraParams())
            dialog.onUserDismiss?.invoke()
            // The flag is set before the request, so the pause it causes dismisses the sheet while
            // the callback stays in place to catch the return.
            dialog.wasInSettings = true
            PushAuthGuideManager.requestOrOpenNotificationPermission(dialog.activity, dialog.scene)
        }

        @JvmStatic
        fun dispatchDismiss(dialog: PushAuthBottomSheetDialog, dialogInterface: DialogInterface?) {
            dialog.logger.info("onDismiss")
            // The callback is kept while a settings round trip is pending. Otherwise it is removed
            // here.
            if (!dialog.wasInSettings) dialog.unregisterLifecycleCallback()
        }
    }
}
