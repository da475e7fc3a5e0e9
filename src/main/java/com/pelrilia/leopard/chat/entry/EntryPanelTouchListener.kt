/*
 * Sends every touch on the view to HomeCreateEntryPanelDialog.onDragTouch, together with shared
 * mutable refs for offset, start touch Y and drag flag, so drag state lasts across events.
 */
package com.pelrilia.leopard.chat.entry

import android.view.MotionEvent
import android.view.View
import com.pelrilia.leopard.chat.input.homecreate.HomeCreateEntryPanelDialog
import kotlin.jvm.internal.Ref

/**
 * Forwards touch events on the entry panel to the dialog's drag handling.
 */
class EntryPanelTouchListener(val dialog: HomeCreateEntryPanelDialog, val offsetY: Ref.FloatRef, val startTouchY: Ref.IntRef, val isDragging: Ref.BooleanRef, val mEntryNum: Int): View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {

        // The returned Boolean decides whether the event is consumed, and the refs' updates stay
        // visible to their creator.
        return HomeCreateEntryPanelDialog.onDragTouch(dialog, offsetY, startTouchY, isDragging, mEntryNum, view, event)
    }
}
