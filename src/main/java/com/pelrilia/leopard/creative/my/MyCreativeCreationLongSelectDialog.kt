/*
 * Shows a dialog from a fixed layout with cancel and delete buttons, stretched full width at the
 * bottom of the screen over a dimmed background and cancelled by a touch outside. The overrides
 * hand AbstractDialog its logger, layout and dialog and window setup; initView wires each button
 * with a listener built from this dialog. The companion's static handlers take the dialog
 * instance: one only dismisses, the other runs onDelete and then dismisses.
 */
package com.pelrilia.leopard.creative.my

import com.pelrilia.leopard.callbacks5.ButtonColors2
import com.pelrilia.leopard.callbacks5.LongSelectDialogClickListener
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import android.view.Window
import android.view.WindowManager.LayoutParams
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.widget.AbstractDialog
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken

/**
 * @desc 创作中心- 作品长按对话框
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
internal class MyCreativeCreationLongSelectDialog(private val onDelete: () -> Unit) : AbstractDialog() {
    override val logger: Logger = ServiceLoader.findGlobalService(Logger::class)
        .tag( "MyCreativeCreationMoreDialog")
    override val layoutId: Int = R.layout.biz_dialog_my_creative_creation_more

    /**
     * Safe calls mean a layout lacking either id leaves that button unwired instead of crashing.
     */
    override fun initView(view: View) {
        view.findViewById<View>(R.id.btn_cancel)?.setOnClickListenerWithDebounce(LongSelectDialogClickListener(this))
        view.findViewById<View>(R.id.btn_delete)?.setOnClickListenerWithDebounce(ButtonColors2(this))
    }

    override fun resetDialog(dialog: Dialog) {
        dialog.setCanceledOnTouchOutside(true)
    }

    override fun resetWindowAttribute(window: Window) {
        window.attributes.run {
            width = LayoutParams.MATCH_PARENT
            height = LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
            // Gravity BOTTOM with a y offset of 0 keeps the sheet flush to the bottom edge.
            y = 0
            window.setDimAmount(0.6f)
            window.setWindowAnimations(R.style.BottomDialogAnimation)//添加动画
            // Translucent navigation must be cleared and system-bar backgrounds drawn, or the
            // navigation bar color set below has no effect.
            window.clearFlags(LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            window.addFlags(LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(ColorToken.COLOR_RED1.color)
            window.decorView.systemUiVisibility = SYSTEM_UI_FLAG_LAYOUT_STABLE or SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            // attributes hands back the window's parameter object; assigning it back is what
            // applies the changed width, height, gravity and offset.
            window.attributes = this
        }
    }

    companion object {
        // ---- The cancel and delete clicks, run by the callbacks5 pieces ----

        @JvmStatic
        fun onOptionClick(dialog: MyCreativeCreationLongSelectDialog, view: View) {
            dialog.dismiss()
        }

        @JvmStatic
        fun onDeleteClick(dialog: MyCreativeCreationLongSelectDialog, view: View) {
            // onDelete runs before dismiss, so the callback fires while the dialog is still
            // showing.
            dialog.onDelete.invoke()
            dialog.dismiss()
        }
    }
}
