/*
 * Function0 that binds an activity and a target UiMode and, when invoked, returns the result of
 * ThemeSwitchHelper.switchWithoutScreenshot for them. It is the no-argument counterpart of
 * ThemeSwitchBitmapFunction, which passes a bitmap to switchWithScreenshot instead. The static
 * quickRedirect hook may replace construction or the invoke result through PatchProxy.
 */
package com.pelrilia.leopard.theme;

import android.app.Activity;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.infra.compat.theme.UiMode;
import com.pelrilia.leopard.loading.ThemeSwitchHelper;

import kotlin.jvm.functions.Function0;

public final class ThemeSwitchFunction implements Function0 {
    public static ChangeQuickRedirect quickRedirect;
    public Activity activity;
    public UiMode uiMode;

    public ThemeSwitchFunction(Activity activity, UiMode uiMode) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{activity, uiMode});
            if (code != null) {
                code.afterSuper(this);
                // Returning here leaves activity and uiMode null from this constructor, so a later
                // invoke would pass nulls to the helper.
                return;
            }
        }
        this.activity = activity;
        this.uiMode = uiMode;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        return ThemeSwitchHelper.switchWithoutScreenshot(this.activity, this.uiMode);
    }
}
