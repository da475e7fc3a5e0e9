/*
 * An application entry class that installs a CardDemoDelegate when it is built. It passes its
 * lifecycle callbacks straight to the superclass, and it copies the app id and launch parameters
 * into that delegate, turning the parameter Bundle into a map with Utils.transferBundleToMap.
 * Every override first asks the hot-patch redirect, using its own id from "1" to "7". If the
 * redirect reports isSupported, the override returns without touching the superclass or the
 * delegate.
 */
package com.alipay.multiplatform.common.antcardsdk_kmp_api;

import android.os.Bundle;

import androidx.annotation.Keep;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.kmp.adapter.KMPActivityApplication;
import com.alipay.multiplatform.kmp.framework.MicroApplicationDelegate;
import com.alipay.multiplatform.kmp.framework.utils.Utils;

@MpaasClassInfo(BundleName = "multiplatform-common-antcardsdk_kmp_api", ExportJarName = "unknown",
        Level = "container", Product = "\u5361\u7247\u5bb9\u5668API-KMP")
@Keep
public class CardDemo extends KMPActivityApplication {
    // Set by the hot-patch framework; when non-null, calls are routed through PatchProxy.
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Field initializers run after super() returns and before the rest of the constructor body, so
     * the delegate already exists when setApplicationDelegate is called below. Each instance gets
     * its own delegate.
     */
    private MicroApplicationDelegate mApplicationDelegate = new CardDemoDelegate();

    /**
     * On the patched path, afterSuper runs the replacement and returns early, so
     * setApplicationDelegate is not called from here.
     */
    public CardDemo() {
        super();
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        setApplicationDelegate(mApplicationDelegate);
    }

    /**
     * onCreate, onDestroy, onRestart, onStart and onStop share one shape: a supported redirect
     * (ids "1" to "5") replaces the call, and otherwise the superclass handles it unchanged.
     */
    @Override
    public void onCreate(Bundle bundle) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(bundle, this, redirect, "1", Bundle.class, void.class).isSupported) {
            return;
        }
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy(Bundle bundle) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(bundle, this, redirect, "2", Bundle.class, void.class).isSupported) {
            return;
        }
        super.onDestroy(bundle);
    }

    @Override
    public void onRestart(Bundle bundle) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(bundle, this, redirect, "3", Bundle.class, void.class).isSupported) {
            return;
        }
        super.onRestart(bundle);
    }

    @Override
    public void onStart() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            return;
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "5", void.class).isSupported) {
            return;
        }
        super.onStop();
    }

    /**
     * The superclass receives the id first and the delegate second, so both end up holding the
     * same value. A supported redirect skips both steps.
     */
    @Override
    public void setAppId(String appId) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(appId, this, redirect, "6", String.class, void.class).isSupported) {
            return;
        }
        super.setAppId(appId);
        mApplicationDelegate.setAppId(appId);
    }

    /**
     * The delegate takes a map rather than a Bundle, so the bundle is converted here after the
     * superclass has received the original.
     */
    @Override
    public void setParams(Bundle bundle) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(bundle, this, redirect, "7", Bundle.class, void.class).isSupported) {
            return;
        }
        super.setParams(bundle);
        mApplicationDelegate.setParams(Utils.transferBundleToMap(bundle));
    }
}
