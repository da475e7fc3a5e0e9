/*
 * Turns a configured ShortcutInfo.Builder into its ShortcutInfo, the last step after the setter
 * helpers in this package.
 */
package com.pelrilia.leopard.shortcut;

import android.content.pm.ShortcutInfo;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class ShortcutBuild {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ShortcutInfo buildShortcut(ShortcutInfo.Builder builder) {
        return builder.build();
    }
}
