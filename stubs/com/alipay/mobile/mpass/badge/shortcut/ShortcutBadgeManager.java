// Stand-in for the mPaaS launcher shortcut-badge SDK (outside code; the launcher badge is a device feature): the count is kept, no launcher shows it.
package com.alipay.mobile.mpass.badge.shortcut;

import android.content.Context;

public final class ShortcutBadgeManager {
    private static int count;

    private ShortcutBadgeManager() {
    }

    /** Adds to the app icon's badge count. */
    public static synchronized void addBadge(Context context, int add) {
        count = Math.max(0, count + add);
    }
}
