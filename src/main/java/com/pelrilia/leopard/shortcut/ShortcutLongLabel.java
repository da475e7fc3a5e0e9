/*
 * Sets the longer label, used where a launcher has room for it, on a ShortcutInfo.Builder and
 * returns that builder.
 */
package com.pelrilia.leopard.shortcut;

import android.content.pm.ShortcutInfo;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class ShortcutLongLabel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ShortcutInfo.Builder withLongLabel(ShortcutInfo.Builder builder, CharSequence charSequence) {
        return builder.setLongLabel(charSequence);
    }
}
