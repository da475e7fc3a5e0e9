/*
 * Reports whether the default launcher accepts pin requests, worth checking before calling
 * ShortcutPinRequest.
 */
package com.pelrilia.leopard.shortcut;

import android.content.pm.ShortcutManager;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class ShortcutPinSupport {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isPinShortcutSupported(ShortcutManager shortcutManager) {
        return shortcutManager.isRequestPinShortcutSupported();
    }
}
