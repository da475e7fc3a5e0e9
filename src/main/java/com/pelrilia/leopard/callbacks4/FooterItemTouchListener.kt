/*
 * Touch listener that forwards each touch, with its captured view, delegate, popup and dismissed
 * flag, to FooterItemViewDelegate.onPopupTouch.
 */
package com.pelrilia.leopard.callbacks4

import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import com.pelrilia.leopard.chat.conversation.ui.delegate.FooterItemViewDelegate
import kotlin.jvm.internal.Ref

class FooterItemTouchListener(
    private val view: View,
    private val delegate: FooterItemViewDelegate,
    private val popupWindow: PopupWindow,
    private val dismissed: Ref.BooleanRef
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The delegate's Boolean is returned as is, so it alone decides whether the touch is
        // consumed.
        return FooterItemViewDelegate.onPopupTouch(view, delegate, popupWindow, dismissed, v, event)
    }
}
