/*
 * Runs a background auth worker for the service: each onCreate logs and starts a new thread named
 * "aliauthservice" running a fresh AuthWorker. onDestroy does nothing unless a redirect is
 * installed. Every method first checks the static changeQuickRedirect hook.
 */
package com.alipay.common.aliauth.biz;

import aliauth_core.obf.service.AuthWorker;

import android.os.Bundle;

import com.alipay.common.aliauth.AliAuthService;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "common-aliauth-aliauth_core", ExportJarName = "unknown", Level = "product", Product = ":common-aliauth-aliauth_core")
public class AliAuthServiceImpl extends AliAuthService {
    /**
     * Static redirect hook. While it is null, each constructor and method runs its own body; when
     * set, the call is first offered to PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public AliAuthServiceImpl() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    @Override // com.alipay.common.aliauth.AliAuthService
    public final void onCreate(Bundle bundle) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The worker is started only when no redirect is set or PatchProxy reports the call as not
        // supported.
        if (redirect == null || !PatchProxy.proxy(bundle, this, redirect, "1", Bundle.class, Void.TYPE).isSupported) {
            LoggerFactory.getTraceLogger().info("AliAuthServiceImpl", "onCreate...");
            // Each onCreate call starts its own thread, and onDestroy holds no reference to it.
            new Thread(new AuthWorker(), "aliauthservice").start();
        }
    }

    @Override // com.alipay.common.aliauth.AliAuthService
    public final void onDestroy(Bundle bundle) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // With no redirect, onDestroy has no work. With one, the proxy result is ignored.
        if (redirect == null) {
            return;
        }
        PatchProxy.proxy(bundle, this, redirect, "2", Bundle.class, Void.TYPE);
    }
}
