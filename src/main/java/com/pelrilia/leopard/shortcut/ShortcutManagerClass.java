/*
 * Returns the ShortcutManager class object, the kind of token that Context.getSystemService(Class)
 * accepts.
 */
package com.pelrilia.leopard.shortcut;

import android.content.pm.ShortcutManager;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class ShortcutManagerClass {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Class shortcutManagerClass() {
        return ShortcutManager.class;
    }
}
