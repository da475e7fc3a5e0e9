/*
 * Installs a launcher shortcut and reports whether that is possible, choosing the mechanism by API
 * level. From API 26 it goes through the ShortcutManager system service; below that it broadcasts
 * the INSTALL_SHORTCUT intent. On the pre-26 path installShortcut first calls
 * hasInstallShortcutPermission, which in turn uses checkPermission. Each public method first
 * offers the call to the hot-patch redirect and returns the patch's result when it is supported.
 */
package com.pelrilia.leopard.appwall.util.compat;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.shortcut.ShortcutManagerCast;
import com.pelrilia.leopard.shortcut.ShortcutManagerClass;
import com.pelrilia.leopard.shortcut.ShortcutPinRequest;
import com.pelrilia.leopard.shortcut.ShortcutPinSupport;

import java.util.List;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class ShortcutManagerCompat {
    // Hot-patch redirect hook.
    public static ChangeQuickRedirect quickRedirect;
    
    public static int checkPermission(Context context, String permission) {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            if (redirect != null) {
                Object[] args = new Object[5];
                args[0] = context;
                args[2] = Context.class;
                args[1] = permission;
                args[3] = String.class;
                args[4] = int.class;
                // The patch arguments follow the same layout as elsewhere: two values, then two
                // types, then int.class as the return type. A supported result is unboxed to int.
                PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "0");
                if (result.isSupported) {
                    return (Integer) result.result;
                }
            }
            // A null permission is rejected before it reaches the framework check, and the
            // exception leaves through the catch and rethrow unchanged.
            if (permission == null) {
                throw new IllegalArgumentException("permission is null");
            }
            // Asks about this process's own pid and uid, going through the AOP proxy for
            // Context.checkPermission instead of calling it directly.
            return DexAOPEntry.android_content_Context_checkPermission_proxy(context, permission, Process.myPid(), Process.myUid());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    
    public static boolean hasInstallShortcutPermission(Context context) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(context, null, redirect, "1", Context.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        //Shortcut feature is available on Android O+.
        if (Build.VERSION.SDK_INT >= 26) {
            // On API 26 and up the answer is whether the ShortcutManager supports pinning, and the
            // launcher permission is not consulted.
            return ShortcutPinSupport.isPinShortcutSupported(ShortcutManagerCast.asShortcutManager(context.getSystemService(ShortcutManagerClass.shortcutManagerClass())));
        } else {
            if (checkPermission(context, "com.android.launcher.permission.INSTALL_SHORTCUT") == PackageManager.PERMISSION_GRANTED) {
                // With the permission held, at least one receiver of the install action must
                // accept the broadcast, which means it requires no permission or exactly this one.
                // An empty list, or receivers that all demand a different permission, gives false.
                List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(new Intent("com.android.launcher.action.INSTALL_SHORTCUT"), 0);
                for (ResolveInfo resolveInfo : receivers) {
                    String permission = resolveInfo.activityInfo.permission;
                    if (TextUtils.isEmpty(permission) || "com.android.launcher.permission.INSTALL_SHORTCUT".equals(permission)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
    
    
    public static boolean installShortcut(Context context, ShortcutInfoCompat info, IntentSender sender) {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            if (redirect != null) {
                Object[] args = new Object[7];
                args[0] = context;
                args[3] = Context.class;
                args[1] = info;
                args[4] = ShortcutInfoCompat.class;
                args[2] = sender;
                args[5] = IntentSender.class;
                args[6] = boolean.class;
                PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "2");
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            //Shortcut can be pinned on Android O+.
            if (Build.VERSION.SDK_INT >= 26) {
                // Returns whatever requestPinShortcut returns, and the sender, which may be null,
                // is passed through unchanged.
                return ShortcutPinRequest.requestPinShortcut(ShortcutManagerCast.asShortcutManager(context.getSystemService(ShortcutManagerClass.shortcutManagerClass())), info.toShortcutInfo(), sender);
            } else {
                if (!hasInstallShortcutPermission(context)) {
                    // No permission
                    return false;
                }
                // addToShortcutIntent fills the install intent from info, and its return value is
                // the intent that gets sent.
                Intent intent = info.addToShortcutIntent(new Intent("com.android.launcher.action.INSTALL_SHORTCUT"));
                if (sender == null) {
                    DexAOPEntry.android_content_Context_sendBroadcast_proxy(context, intent);
                } else {
                    // With a sender, an ordered broadcast lets ShortcutManagerCompat$1 run as the
                    // final result receiver after all other receivers, and then it fires the
                    // sender. The null scheduler runs it on the context's main thread, and initial
                    // code -1 is passed with no data or extras.
                    context.sendOrderedBroadcast(intent, null, new ShortcutManagerCompat$1(sender), null, -1, null, null);
                }
                // true only means the broadcast was sent, not that a launcher created the
                // shortcut.
                return true;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
