/*
 * Starts a shortcut by creating a ShortcutInfo.Builder for a context and a shortcut id, the step
 * before the setter helpers and buildShortcut.
 */
package com.pelrilia.leopard.shortcut;

import android.content.Context;
import android.content.pm.ShortcutInfo;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public abstract class ShortcutBuilderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ShortcutInfo.Builder createBuilder(Context context, String str) {
        ChangeQuickRedirect changeQuickRedirect = ShortcutBuilderFactory.changeQuickRedirect;
        // When the static redirect is set and its result is supported, that result is returned as
        // the builder and no new one is made here; otherwise a fresh builder is created below.
        if (changeQuickRedirect != null) {
            // Arguments first, then their types, then the return type.
            PatchProxyResult patchProxyResultProxy = PatchProxy.proxy(new Object[]{context, str, Context.class, String.class, ShortcutInfo.Builder.class}, null, changeQuickRedirect, "0");
            if (patchProxyResultProxy.isSupported) {
                return (ShortcutInfo.Builder) patchProxyResultProxy.result;
            }
        }
        return new ShortcutInfo.Builder(context, str);
    }
}
