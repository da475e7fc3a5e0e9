/*
 * Adapter that supplies AUSearchView with a tip view fixed at construction. getTipView returns
 * that view unless a patch supplies another result. The text color, hint color and size setters
 * leave the view unchanged, so AUSearchView styling calls do not restyle it.
 */
package com.alipay.android.phone.home.titlebar;

import android.content.res.ColorStateList;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.basic.AUSearchView;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleSearchButton$6 implements AUSearchView.SearchTipViewInterface {
    public static ChangeQuickRedirect $redirectTarget;
    public final TitleSearchButton this$0;
    /**
     * Set once in the constructor and never reassigned, so getTipView always returns the same
     * view, including null if null was passed in.
     */
    public final View val$tipView;

    public TitleSearchButton$6(TitleSearchButton titleSearchButton, View view) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // A hot patch may supply the field values instead.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{titleSearchButton, view});
            if (code != null) {
                // Patch-supplied values are read by index in constructor-argument order: 0 for the
                // outer button, 1 for the tip view.
                this.this$0 = (TitleSearchButton) code.getFieldValue(0);
                this.val$tipView = (View) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = titleSearchButton;
        this.val$tipView = view;
    }

    @Override
    public View getTipView() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // When the patch reports isSupported, its result is cast to View and returned in place
            // of val$tipView.
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", View.class);
            if (proxy.isSupported) {
                return (View) proxy.result;
            }
        }
        return this.val$tipView;
    }

    // The styling setters do nothing beyond the patch hook.
    @Override
    public void setTextColor(ColorStateList tv) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // The proxy result is ignored, so whether or not a patch handles it, this method
            // returns nothing and changes no state here.
            PatchProxy.proxy(tv, this, redirect, "3", ColorStateList.class, void.class);
        }
    }

    @Override
    public void setHintTextColor(ColorStateList tv) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            PatchProxy.proxy(tv, this, redirect, "2", ColorStateList.class, void.class);
        }
    }

    @Override
    public void setTextSize(int tv) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // The int is boxed because the proxy takes Object arguments; int.class tells it the
            // declared parameter type was primitive.
            PatchProxy.proxy(Integer.valueOf(tv), this, redirect, "4", int.class, void.class);
        }
    }
}
