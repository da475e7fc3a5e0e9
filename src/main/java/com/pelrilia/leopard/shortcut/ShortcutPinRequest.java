/*
 * Asks the launcher to pin a shortcut by passing the manager, the shortcut and the callback
 * IntentSender to DexAOPEntry's requestPinShortcut proxy instead of calling the manager directly;
 * its boolean and any Throwable go straight back to the caller.
 */
package com.pelrilia.leopard.shortcut;

import android.content.IntentSender;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class ShortcutPinRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean requestPinShortcut(ShortcutManager shortcutManager, ShortcutInfo shortcutInfo, IntentSender intentSender) throws Throwable {
        return DexAOPEntry.android_content_pm_ShortcutManager_requestPinShortcut_proxy(shortcutManager, shortcutInfo, intentSender);
    }
}
