/*
 * Converts a dp value to pixels: dpToPx multiplies it by the context's display density and rounds
 * to the nearest int. It uses a fixed factor when no context is given. A PatchProxy redirect may
 * supply the result instead.
 */
package io.noties.markwon.utils;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = "全局搜索", BundleName = "android-phone-wallet-markdown")
public class Utils {
    private static final String TAG = "Utils";
    public static ChangeQuickRedirect patchRedirect;

    public Utils() {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    public static int dpToPx(Context context, float f) {
        if (patchRedirect != null) {
            // Holds the float argument boxed, followed by the parameter classes and Integer.TYPE
            // for the int return.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, f, Context.class, Float.TYPE, Integer.TYPE}, null, patchRedirect, "1");
            // When a redirect supports the call, its result is unboxed from Integer and returned
            // without touching context.
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // without a context, assume a display density of 2
        return context != null ? Math.round(context.getResources().getDisplayMetrics().density * f) : Math.round(f * 2.0f);
    }
}
