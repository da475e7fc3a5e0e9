/*
 * Click listener that forwards each click to ShortcutGuideDialog.openShortcutSettings with the
 * dialog, the activity, the clicked view and a click counter; the IntRef is held by reference, so
 * its count is shared with the listener's creator.
 */
package com.pelrilia.leopard.callbacks10

import android.app.Activity
import android.view.View
import com.alipay.mobile.antui.dialog.AUShortcutDialog
import com.pelrilia.leopard.utils.ShortcutGuideDialog
import kotlin.jvm.internal.Ref

class ShortcutDialogClickListener(@JvmField var dialog: AUShortcutDialog, @JvmField var clickCount: Ref.IntRef,
                                  @JvmField var activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        ShortcutGuideDialog.openShortcutSettings(dialog, clickCount, activity, v)
    }
}
