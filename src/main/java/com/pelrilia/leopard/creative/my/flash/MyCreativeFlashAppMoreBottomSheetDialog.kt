/*
 * Shows a full-width bottom sheet with cancel and delete buttons, built on AbstractDialog's hooks:
 * layoutId supplies the layout, initView wires the buttons through debounced click listeners,
 * resetDialog lets outside taps cancel it, and resetWindowAttribute pins the window to the bottom
 * edge. The caller passes the delete action in; handleDeleteClick runs it and then dismisses,
 * while handleCancelClick only dismisses.
 */
package com.pelrilia.leopard.creative.my.flash

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.creative.flash.callbacks.BottomSheetCancelClickListener
import com.pelrilia.leopard.creative.flash.callbacks.BottomSheetShareClickListener
import com.pelrilia.leopard.chat.widget.AbstractDialog
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken

/**
 * 闪应用更多底部弹窗
 * 包含取消和删除按钮
 */
@MpaasClassInfo(
     BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
     ExportJarName = "api",
     Level = "product",
     Product = "默认业务"
 )
/**
 * onDelete is held privately and is only called from handleDeleteClick in the companion.
 */
class MyCreativeFlashAppMoreBottomSheetDialog(private val onDelete: () -> Unit) : AbstractDialog() {
    // 初始化日志对象
    override val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("MyCreativeFlashAppMoreDialog")

    /**
     * 布局资源ID
     */
    override val layoutId: Int = R.layout.biz_dialog_my_creative_flash_app_more

    /**
     * 初始化视图
     */
    override fun initView(view: View) {
        // 设置取消按钮点击事件
        view.findViewById<View?>(R.id.btn_cancel)?.setOnClickListenerWithDebounce(BottomSheetCancelClickListener(this)::onClick)

        // 设置删除按钮点击事件
        view.findViewById<View?>(R.id.btn_delete)?.setOnClickListenerWithDebounce(BottomSheetShareClickListener(this)::onClick)
    }

    /**
     * 重置Dialog
     */
    override fun resetDialog(dialog: Dialog) {
        // 设置点击外部可以关闭
        dialog.setCanceledOnTouchOutside(true)
    }

    /**
     * 重置窗口属性
     * 设置弹窗出现在底部
     */
    override fun resetWindowAttribute(window: Window) {
        // The attributes object is edited in place and applies only once it is assigned back to
        // the window at the end.
        val params = window.attributes
        // 设置弹窗宽度为屏幕宽度
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        // 设置弹窗高度根据内容
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        // 设置弹窗位置在底部
        params.gravity = Gravity.BOTTOM
        // 设置弹窗位置偏移量
        params.y = 0
        // 设置弹窗背景遮罩透明度
        window.setDimAmount(0.6f)
        // 设置弹窗出现动画样式
        window.setWindowAnimations(R.style.BottomDialogAnimation)

        // 清除半透明导航栏标志，并允许绘制系统栏背景
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        // The navigation bar color set below only takes effect while this flag is on and the
        // translucent one is off.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // 设置底部导航栏颜色
        window.navigationBarColor = ColorToken.COLOR_RED1.color

        // 内容布局延伸到导航栏下方，并保持布局稳定
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION

        // Reassigning the attributes makes the window apply the size, gravity and offset changes
        // made above.
        window.attributes = params
    }

    companion object {
        /**
         * The dialog must be non-null; a null one throws here.
         */
        @JvmStatic fun handleCancelClick(dialog: MyCreativeFlashAppMoreBottomSheetDialog?, view: View?) = dialog!!.dismiss()

        @JvmStatic fun handleDeleteClick(dialog: MyCreativeFlashAppMoreBottomSheetDialog?, view: View?) {
            // The callback runs before dismissal, so if it throws, the dialog stays open.
            dialog!!.onDelete()
            dialog.dismiss()
        }
    }
}
