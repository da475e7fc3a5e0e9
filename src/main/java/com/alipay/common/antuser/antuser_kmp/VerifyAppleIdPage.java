/*
 * Page model that keeps a bridge, a timeout and a handler for its bridge context. The constructor
 * builds isVerifying from x.p6.q0.a(Boolean.FALSE) and isVerifyingFlow from it, then creates a
 * VerifyAppleIdHandler bound to this page. onCreate registers that handler on the bridge after the
 * base setup, then calls afterCreate. onDispose unregisters the same handler after the base
 * teardown, so it is registered only between those two calls.
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge;
import com.alipay.common.antuser.antuser_kmp.page.login.verifypage.faceid.VerifyAppleIdViewBridge;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.Map;

public final class VerifyAppleIdPage extends AccountBaseViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public VerifyAppleIdViewBridge bridge3;
    public x.p6.a0 isVerifying;
    public x.p6.o0 isVerifyingFlow;
    public VerifyAppleIdHandler handler;
    public long timeout;

    /**
     * super receives the same bridge before any field here is set, so base constructor code runs
     * before bridge3, timeout and handler exist.
     */
    public VerifyAppleIdPage(VerifyAppleIdViewBridge verifyAppleIdViewBridge, Map map, long j) {
        super(map, verifyAppleIdViewBridge);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{verifyAppleIdViewBridge, map, j});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.timeout = j;
        this.bridge3 = verifyAppleIdViewBridge;
        this.isVerifying = x.p6.q0.a(Boolean.FALSE);
        this.isVerifyingFlow = x.p6.h.b(this.isVerifying);
        BridgeContext2 bridgeContext = getBridgeContext();
        // One handler per page is made here, and both registerHandler and unregisterHandler
        // receive this same instance.
        this.handler = new VerifyAppleIdHandler(this, bridgeContext);
    }

    /**
     * Static accessor that lets code outside the page read isVerifying. When a redirect supports
     * the call, the proxy's result is returned instead.
     */
    public static final x.p6.a0 getVerifyingState(VerifyAppleIdPage page) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(page, null, redirect, "3", VerifyAppleIdPage.class, x.p6.a0.class);
            if (proxy.isSupported) {
                return (x.p6.a0) proxy.result;
            }
        }
        return page.isVerifying;
    }

    @Override // com.alipay.common.antuser.antuser_kmp.AccountBaseViewModel
    public final void onCreate() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            super.onCreate();
            BaseBridge baseBridge = this.bridge3;
            // bridge3 may be null; then no handler is registered, but afterCreate still runs.
            if (baseBridge != null) {
                baseBridge.registerHandler(this.handler);
            }
            afterCreate();
        }
    }

    @Override // com.alipay.common.antuser.antuser_kmp.AccountBaseViewModel
    public final void onDispose() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            super.onDispose();
            BaseBridge baseBridge = this.bridge3;
            if (baseBridge != null) {
                // Unregistering uses the instance registered in onCreate, so the bridge can match
                // it.
                baseBridge.unregisterHandler(this.handler);
            }
        }
    }
}
