/*
 * Vibrates the device briefly, choosing the vibration call by API level and turning every failure
 * into a log entry. vibrateBriefly is vibrateForDuration with 32 milliseconds.
 */
package com.alipay.android.phone.lens.utils;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;

import com.alipay.android.phone.lens.obfuscated.WindowInsetsUtils;
import com.alipay.android.phone.lens.obfuscated.NotificationHelper;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="multiplatform-phone-product_lens", ExportJarName="unknown", Level="product", Product=":multiplatform-phone-product_lens")
public abstract class VibrateUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 短震动
     */
    public static void vibrateBriefly(final Context context) {
        if (changeQuickRedirect != null && PatchProxy.proxy(context, null, changeQuickRedirect, "0", Context.class, void.class).isSupported) {
            return;
        }
        
        VibrateUtils.vibrateForDuration(context, 32);
    }

    public static void vibrateForDuration(final Context context, final long milliseconds) {
        if (changeQuickRedirect != null) {
            Object[] args = new Object[] {context, milliseconds, Context.class, long.class, void.class};
            if (PatchProxy.proxy(args, null, changeQuickRedirect, "1").isSupported) {
                return;
            }
        }
        
        // A null context, or a missing vibrator service below, ends the call with only a warning.
        if (context == null) {
            LogCatLog.w("VibrateUtils", "hint, context is null");
            return;
        }
        
        try {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator == null) {
                LogCatLog.w("VibrateUtils", "hint, vibrator is null");
                return;
            }
            
            // From API Q on, the effect comes from WindowInsetsUtils.createClickVibration() and
            // milliseconds is ignored. From API O on, a one-shot effect of the given length is
            // used. Older releases pass the duration straight to the DexAOPEntry vibrate proxy.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                NotificationHelper.vibrate(vibrator, WindowInsetsUtils.createClickVibration());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationHelper.vibrate(vibrator, NotificationHelper.createOneShotEffect(milliseconds));
            } else {
                DexAOPEntry.android_os_Vibrator_vibrate_proxy(vibrator, milliseconds);
            }
        } catch (Throwable t) {
            // Catching Throwable keeps errors such as a SecurityException for a missing VIBRATE
            // permission from reaching the caller.
            LogCatLog.e("VibrateUtils", "hint", t);
        }
    }

}
