/*
 * Bottom sheet with a cancel action and a confirm action, laid out across the full screen width at
 * the bottom. Its layout extends under a transparent navigation bar, and a bottom spacer sized to
 * that bar keeps its content clear of it. Confirm runs the `positiveListener` the opener set and
 * then closes the sheet, while cancel only closes it.
 */
package com.pelrilia.leopard.message

import android.content.res.Resources
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.widget.AbstractDialog
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.listener.ReadBottomSheetConfirmListener
import com.pelrilia.leopard.listener.ReadBottomSheetDismissListener

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class MessageReadBottomSheetDialog : AbstractDialog() {

    override val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("MessageCenterMoreDialog")
    override val layoutId: Int = R.layout.biz_dialog_message_center_more

    override fun initView(view: View) {
        val bottomView: View = view.findViewById(R.id.v_read_bottom)

        // Sized to the navigation bar height because the window draws under that bar, as set in
        // `resetWindowAttribute`.
        bottomView.layoutParams.height = DisplayUtils.getNavigationBarHeight(activity)

        // A layout without this view simply gets no cancel handler.
        view.findViewById<View>(R.id.tv_read_cancel)?.run {
            setOnClickListenerWithDebounce(ReadBottomSheetDismissListener(this@MessageReadBottomSheetDialog))
        }
        view.findViewById<View>(R.id.tv_tag_red)?.run {
            setOnClickListenerWithDebounce(ReadBottomSheetConfirmListener(this@MessageReadBottomSheetDialog))
        }
    }

    override fun resetWindowAttribute(window: Window) {
        window.setWindowAnimations(R.style.BottomDialogAnimation)
        // The width comes from the system display metrics, so the sheet spans the full screen
        // width.
        val width = Resources.getSystem().displayMetrics.widthPixels
        window.attributes.width = width
        window.setGravity(Gravity.BOTTOM)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = Color.TRANSPARENT
        // 布局延伸到导航栏下方
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    }

    companion object {
    /**
     * If no `positiveListener` is set, confirm just dismisses; when one is set, it runs while the
     * dialog is still showing.
     */
    @JvmStatic
    fun onConfirmClick(dialog: MessageReadBottomSheetDialog, v: View) {
        dialog.positiveListener?.invoke()
        dialog.dismiss()
    }

    @JvmStatic
    fun onCancelClick(dialog: MessageReadBottomSheetDialog, v: View) {
        dialog.dismiss()
    }
    }
}
