/*
 * Thin wrappers that toggle focus and cursor visibility on a nullable EditText, and pass keyboard
 * show and hide calls to the shared KeyboardWatcher instance or to the UI handler.
 */
package com.pelrilia.leopard.chat.input.utils

import com.pelrilia.leopard.inputevents.HideKeyboardTask
import android.app.Activity
import android.view.View
import android.widget.EditText

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.input.KeyboardWatcher
import com.pelrilia.leopard.utils.UiHandler

/**
 * <pre>
 * describe:输入条键盘相关方法简单封装
 * </pre>
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
 object InputPanelKeyboardUtils {

    /**
     * A null EditText makes this a no-op; besides dropping focus, it hides the cursor.
     */
    fun clearFocus(editText: EditText?) {
        editText?.clearFocus()
        editText?.isCursorVisible = false
    }

    fun hideKeyboard(activity: Activity, view: View) {
        KeyboardWatcher.instance.hideKeyboard(activity, view)
    }

    /**
     * Mirror of clearFocus: a null EditText does nothing; otherwise focus is requested and the
     * cursor shown.
     */
    fun requestFocus(editText: EditText?) {
        editText?.requestFocus()
        editText?.isCursorVisible = true
    }

    // Shows the keyboard from the UI thread
    fun showKeyboard(view: View) {
        // Returns at once; the HideKeyboardTask built with the view runs later through UiHandler,
        // whereas showKeyboardNow calls KeyboardWatcher synchronously.
        UiHandler.post(HideKeyboardTask(view))
    }

    /** The posted show of showKeyboard (HideKeyboardTask). */
    @JvmStatic
    fun showKeyboardNow(view: View) {
        KeyboardWatcher.instance.showKeyboard(view)
    }

}
