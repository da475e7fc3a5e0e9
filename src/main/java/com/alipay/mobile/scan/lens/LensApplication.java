/*
 * Micro-application wrapper whose job is to open LensActivity each time it starts or restarts.
 * onCreate and onRestart keep the latest bundle in inArgs, and onStart and onRestart pass it to
 * dispatch, which builds an Intent for LensActivity and launches it through the micro-application
 * context. Every method first consults the shared static changeQuickRedirect and returns early
 * when PatchProxy reports the call as supported.
 */
package com.alipay.mobile.scan.lens;

import android.content.Intent;
import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ActivityApplication;

@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
public class LensApplication extends ActivityApplication {

    private static final String TAG = "ScanApplication";
    // Hot-patch redirect, set by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Latest bundle from onCreate or onRestart; onStart reads it.
     */
    private Bundle inArgs;

    public LensApplication() {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    @Override
    public String getEntryClassName() {
        // With no redirect, or a redirect that does not support this call, no entry class name is
        // given and null is returned.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(bundle, this, redirect, "3", Bundle.class, void.class).isSupported) {
            return;
        }
        this.inArgs = bundle;
    }

    @Override
    public void onStart() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "6", void.class).isSupported) {
            return;
        }
        dispatch(this.inArgs);
    }

    @Override
    public void onStop() {
        // onStop and onDestroy only give the redirect a chance to run; its result is not used and
        // nothing else happens.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(this, redirect, "7", void.class);
        }
    }

    @Override
    public void onRestart(Bundle bundle) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(bundle, this, redirect, "5", Bundle.class, void.class).isSupported) {
            return;
        }
        this.inArgs = bundle;
        dispatch(this.inArgs);
    }

    @Override
    public void onDestroy(Bundle bundle) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(bundle, this, redirect, "4", Bundle.class, void.class);
        }
    }


    private void dispatch(Bundle action) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(action, this, redirect, "1", Bundle.class, void.class).isSupported) {
            return;
        }
        // Every onStart and onRestart launches LensActivity again, with this application passed to
        // startActivity as the launching app.
        Intent intent = new Intent(getMicroApplicationContext().getApplicationContext().getBaseContext(), LensActivity.class);
        getMicroApplicationContext().startActivity(this,intent);
    }
}
