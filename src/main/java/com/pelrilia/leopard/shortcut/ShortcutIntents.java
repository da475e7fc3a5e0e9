/*
 * Sets the array of intents a shortcut launches on a ShortcutInfo.Builder and returns that
 * builder; the last intent is the one the user lands on.
 */
package com.pelrilia.leopard.shortcut;

import android.content.Intent;
import android.content.pm.ShortcutInfo;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class ShortcutIntents {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ShortcutInfo.Builder withIntents(ShortcutInfo.Builder builder, Intent[] intentArr) {
        return builder.setIntents(intentArr);
    }
}
