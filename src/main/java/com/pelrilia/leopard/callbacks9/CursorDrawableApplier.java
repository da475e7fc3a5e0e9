/*
 * Applies a cursor drawable resource to a CustomEditText through setTextCursorDrawable, which
 * Android provides from API level 29.
 */
package com.pelrilia.leopard.callbacks9;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.pelrilia.leopard.view.CustomEditText;

public abstract class CursorDrawableApplier {
    public static ChangeQuickRedirect patchRedirect;

    public static void applyCursorDrawable(CustomEditText text, int drawableRes) {
        text.setTextCursorDrawable(drawableRes);
    }
}
