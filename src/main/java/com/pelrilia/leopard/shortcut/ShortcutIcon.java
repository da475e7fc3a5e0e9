/*
 * Sets the shortcut's Icon on a ShortcutInfo.Builder and returns the same builder so further
 * setters can chain.
 */
package com.pelrilia.leopard.shortcut;

import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class ShortcutIcon {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ShortcutInfo.Builder withIcon(ShortcutInfo.Builder builder, Icon icon) {
        return builder.setIcon(icon);
    }
}
