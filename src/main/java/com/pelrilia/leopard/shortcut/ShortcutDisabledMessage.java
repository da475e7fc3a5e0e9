/*
 * Sets the message shown when the shortcut is disabled on a ShortcutInfo.Builder and returns that
 * builder for chaining.
 */
package com.pelrilia.leopard.shortcut;

import android.content.pm.ShortcutInfo;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class ShortcutDisabledMessage {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ShortcutInfo.Builder withDisabledMessage(ShortcutInfo.Builder builder, CharSequence charSequence) {
        return builder.setDisabledMessage(charSequence);
    }
}
