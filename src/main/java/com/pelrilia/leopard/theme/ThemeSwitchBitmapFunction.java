/*
 * Function1 that binds an activity and a target UiMode. When invoked with a bitmap, it passes all
 * three to ThemeSwitchHelper.switchWithScreenshot and returns its result. The static quickRedirect
 * hook can replace construction or the invoke result through PatchProxy.
 */
package com.pelrilia.leopard.theme;

import android.app.Activity;
import android.graphics.Bitmap;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.infra.compat.theme.UiMode;
import com.pelrilia.leopard.loading.ThemeSwitchHelper;

import kotlin.jvm.functions.Function1;

public final class ThemeSwitchBitmapFunction implements Function1 {
    public static ChangeQuickRedirect quickRedirect;
    public Activity activity;
    public UiMode uiMode;

    public ThemeSwitchBitmapFunction(Activity activity, UiMode uiMode) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{activity, uiMode});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.uiMode = uiMode;
    }

    @Override
    public final Object invoke(Object object) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(object, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The argument is cast to Bitmap, so a non-Bitmap value throws ClassCastException, while
        // null passes through to the helper.
        return ThemeSwitchHelper.switchWithScreenshot(this.activity, this.uiMode, (Bitmap)object);
    }
}
