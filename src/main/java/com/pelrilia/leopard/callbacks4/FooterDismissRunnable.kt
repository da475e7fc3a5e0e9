/*
 * Runnable that passes its captured popup, anchor, dismissed flag and delegate unchanged to
 * FooterItemViewDelegate.dismissPopWindow each time it is run.
 */
package com.pelrilia.leopard.callbacks4

import android.widget.PopupWindow
import android.view.View
import com.pelrilia.leopard.chat.conversation.ui.delegate.FooterItemViewDelegate
import kotlin.jvm.internal.Ref

class FooterDismissRunnable(
    val popupWindow: PopupWindow,
    val anchorView: View?,
    val dismissed: Ref.BooleanRef,
    val delegate: FooterItemViewDelegate
) : Runnable {
    override fun run() {
        // anchorView may be null and is forwarded without a check.
        FooterItemViewDelegate.dismissPopWindow(popupWindow, anchorView, dismissed, delegate)
    }
}
