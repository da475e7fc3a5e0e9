/*
 * Closes a popup with an animation through FooterViewHelper. The direction flag is read from a
 * shared BooleanRef when the runnable runs, not when it is built, so it sees the latest value. Any
 * exception, including the one thrown for a null popupView, is logged through the delegate's
 * logger instead of propagating.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import android.view.View
import android.widget.PopupWindow

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.ui.helper.FooterViewHelper

import kotlin.jvm.internal.Ref

/**
 * 带动画关闭弹窗，失败时记录日志。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class PopupDismissRunnable(private val popupWindow: PopupWindow, private val popupView: View?, private val isUp: Ref.BooleanRef, private val delegate: FooterItemViewDelegate) : Runnable {

    override fun run() {
        try {
            FooterViewHelper.dismissPopWindowWithAnimation(popupWindow, popupView!!, isUp.element)
        } catch (e: Exception) {
            delegate.logger.error("popupWindow dismiss error", e)
        }
    }
}
