package com.pelrilia.leopard.publish.listeners;

import android.widget.EditText;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class CursorDrawableHelper {
    // Set when a hot patch takes over methods of this class.
    public static ChangeQuickRedirect redirectTarget;

    public static void setCursorDrawable(EditText editText, int drawableRes) {
        // Needs API level 29 or later; a null editText throws NullPointerException.
        editText.setTextCursorDrawable(drawableRes);
    }
}
