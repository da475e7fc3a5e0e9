/*
 * Implements TitleBar.ITitleBarConnector for one TitleBar by passing each query or reset to a
 * static TitleBar.access$ method along with the captured this$0. A caller can therefore read two
 * large Lottie flags, reset the Lottie state and get a view without touching TitleBar directly.
 * Every method first reads the static changeQuickRedirect. When it is set and PatchProxy reports
 * the call as supported, the patched result is returned and the forwarding call is skipped.
 */
package com.alipay.android.phone.home.titlebar;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleBar$1 implements TitleBar.ITitleBarConnector {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The owning TitleBar. It is final, so either constructor path assigns it exactly once, and
     * every forwarded call uses it.
     */
    public final TitleBar this$0;

    public TitleBar$1(TitleBar titleBar) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{titleBar});
            // A null ConstructorCode means no patch takes over, so the plain assignment at the end
            // runs.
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
        // access$000 is called twice. The null check makes the method return null instead of
        // calling getView on a missing object.
        if (TitleBar.access$000(this$0) != null) {
            return TitleBar.access$000(this$0).getView();
        }
        return null;
    }

    @Override
    public void resetLottieStatus() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A void method has no value to return, so a supported patch just ends the call before the
        // reset is forwarded.
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            return;
        }
        TitleBar.access$200(this$0);
    }
}
