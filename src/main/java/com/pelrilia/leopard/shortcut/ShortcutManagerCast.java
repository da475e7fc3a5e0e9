/*
 * Casts an object to ShortcutManager; null passes through, and any other type raises
 * ClassCastException.
 */
package com.pelrilia.leopard.shortcut;

import android.content.pm.ShortcutManager;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class ShortcutManagerCast {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ShortcutManager asShortcutManager(Object obj) {
        return (ShortcutManager) obj;
    }
}
