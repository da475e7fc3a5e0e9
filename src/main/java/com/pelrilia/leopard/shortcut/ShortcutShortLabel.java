/*
 * Sets the short label, the main visible shortcut title, on a ShortcutInfo.Builder and returns
 * that builder for chaining.
 */
package com.pelrilia.leopard.shortcut;

import android.content.pm.ShortcutInfo;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class ShortcutShortLabel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ShortcutInfo.Builder withShortLabel(ShortcutInfo.Builder builder, CharSequence charSequence) {
        return builder.setShortLabel(charSequence);
    }
}
