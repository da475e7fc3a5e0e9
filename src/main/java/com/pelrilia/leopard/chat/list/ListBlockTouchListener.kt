/*
 * Watches touches on the chat list only to close an open keyboard when a finger goes down on it.
 * It never intercepts, so the gesture still goes to the list and its items.
 */
package com.pelrilia.leopard.chat.list

import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.input.KeyboardWatcher

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Product = "默认业务", Level = "product")
class ListBlockTouchListener(private val listComponent: ListComponent) :
    RecyclerView.OnItemTouchListener {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // A touch on the list closes an open keyboard
        if (e.action == MotionEvent.ACTION_DOWN) {
            listComponent.logger
                .info("recyclerView?.addOnItemTouchListener ACTION_DOWN")
            // The panel is asked to switch the keyboard off only when the watcher reports it open
            // and a panel is attached.
            if (!KeyboardWatcher.instance.keyboardClosed) {
                val inputPanelControl = listComponent.inputPanelControl
                if (inputPanelControl != null) {
                    inputPanelControl.onSwitchKeyBoardState(false)
                }
            }
        }
        // Returning false leaves every event, including this DOWN, to the list's normal handling.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
