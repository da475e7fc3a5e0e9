/*
 * Bridges a TitleBar to code that only knows TitleBar.ITitleBarConnector. The two boolean getters,
 * the view getter and the reset each delegate to a TitleBar.access$ method called with this$0.
 * Each entry point, the constructor included, checks changeQuickRedirect first. PatchProxy answers
 * the call whenever it reports the call as supported.
 */
package com.alipay.android.phone.home.titlebar;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleBar$10 implements TitleBar.ITitleBarConnector {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Target of every delegated call. It comes from the constructor argument, or from field value
     * 0 of the patch's ConstructorCode.
     */
    public final TitleBar this$0;

    public TitleBar$10(TitleBar titleBar) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{titleBar});
            // The early return after afterSuper keeps the constructor from assigning the final
            // this$0 a second time.
            if (code != null) {
                this$0 = (TitleBar) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this$0 = titleBar;
    }

    @Override
    public boolean getLargeLottieIsShowing() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The string passed to PatchProxy identifies the entry point: "0" is the constructor,
            // and "1" to "4" are the four methods in order.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return TitleBar.access$300(this$0);
    }

    @Override
    public boolean getLargeLottieStatus() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return TitleBar.access$100(this$0);
    }

    @Override
    public View getUEPBindView() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
        }
        // Returns null when access$000 yields null, so callers of getUEPBindView must handle a
        // missing view.
        if (TitleBar.access$000(this$0) != null) {
            return TitleBar.access$000(this$0).getView();
        }
        return null;
    }

    @Override
    public void resetLottieStatus() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            return;
        }
        TitleBar.access$200(this$0);
    }
}
