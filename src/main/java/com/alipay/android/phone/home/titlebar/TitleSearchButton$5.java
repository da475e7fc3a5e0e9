/*
 * Accessibility delegate for the search button that keeps the default node info and then replaces
 * the role description with a localized string. HomeLanguageUtils resolves that string using the
 * outer button's context, unless a patch handles the call.
 */
package com.alipay.android.phone.home.titlebar;

import android.view.View;

import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleSearchButton$5 extends AccessibilityDelegateCompat {
    public static ChangeQuickRedirect $redirectTarget;
    public final TitleSearchButton this$0;

    public TitleSearchButton$5(TitleSearchButton titleSearchButton) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // A hot patch may supply the field values instead.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{titleSearchButton});
            if (code != null) {
                this.this$0 = (TitleSearchButton) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = titleSearchButton;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // The slots are filled out of order but end up as: host, info, View.class,
            // AccessibilityNodeInfoCompat.class, void.class, which is the values followed by their
            // types and then the return type.
            Object[] args = new Object[5];
            args[0] = host;
            args[2] = View.class;
            args[1] = info;
            args[3] = AccessibilityNodeInfoCompat.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // super runs first so the default node fields are in place before the role description
        // overrides them.
        super.onInitializeAccessibilityNodeInfo(host, info);
        // The context comes from this$0, not from host, so the string resolves against the outer
        // button's context.
        info.setRoleDescription(HomeLanguageUtils.LanguageResolver.INSTANCE.getString(this.this$0.getContext(), 856162476));
    }
}
