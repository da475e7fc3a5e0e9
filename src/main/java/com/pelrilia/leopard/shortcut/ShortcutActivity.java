/*
 * Sets the activity a shortcut is tied to on a ShortcutInfo.Builder and returns that same builder
 * so further setters can chain.
 */
package com.pelrilia.leopard.shortcut;

import android.content.ComponentName;
import android.content.pm.ShortcutInfo;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class ShortcutActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ShortcutInfo.Builder withActivity(ShortcutInfo.Builder builder, ComponentName componentName) {
        return builder.setActivity(componentName);
    }
}
