/*
 * Ties a view bridge to a handler and one Boolean flag, and stores sessionId. The constructor
 * starts the flag at false, builds a paired value from it with x.p6.h.b, and creates the handler
 * last. onCreate registers that handler on the bridge and onDispose unregisters it. Each method
 * offers the call to redirectTarget first and returns early when the redirect reports it handled
 * it.
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge;
import com.alipay.common.antuser.antuser_kmp.page.login.verifypage.sms.VerifySmsSendViewBridge;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.Map;

public final class VerifySmsSendPresenter extends AccountBaseViewModel {
    public static ChangeQuickRedirect redirectTarget;
    public long sessionId;
    public VerifySmsSendViewBridge viewBridge;
    public x.p6.a0 sendingState;
    public x.p6.o0 sendingView;
    public VerifySmsSendViewModel handler;

    public VerifySmsSendPresenter(VerifySmsSendViewBridge viewBridge, Map map, long sessionId) {
        // The arguments, with sessionId boxed as a Long, go into one array so the redirect lookup
        // and, when it returns a ConstructorCode, the superclass constructor read from the same
        // array.
        this(new Object[]{viewBridge, map, sessionId}, viewBridge, map, sessionId);
    }

    private VerifySmsSendPresenter(Object[] os, VerifySmsSendViewBridge viewBridge, Map map, long sessionId) {
        // Java allows no statements before super(...), so the lookup runs as an argument of this
        // chained call and its result is known before super runs.
        this(os, proxyConstructor(os), viewBridge, map, sessionId);
    }

    private VerifySmsSendPresenter(Object[] os, ConstructorCode code, VerifySmsSendViewBridge viewBridge, Map map,
            long sessionId) {
        super(code != null ? (Map) os[1] : map, code != null ? (BaseBridge) os[0] : viewBridge);
        if (code != null) {
            code.afterSuper(this);
            return;
        }
        this.sessionId = sessionId;
        this.viewBridge = viewBridge;
        this.sendingState = x.p6.q0.a(Boolean.FALSE);
        this.sendingView = x.p6.h.b(this.sendingState);
        // Built after the bridge and flag are set; it receives this presenter and the result of
        // createHandler().
        this.handler = new VerifySmsSendViewModel(this, createHandler());
    }

    // Looks up a constructor patch before the superclass constructor runs
    private static ConstructorCode proxyConstructor(Object[] os) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            return PatchProxy.proxy(redirect, "0", os);
        }
        return null;
    }

    /**
     * Returns the raw flag holder rather than sendingView; the presenter must be non-null on the
     * default path, or the field read throws NullPointerException.
     */
    public static final x.p6.a0 getSendingState(VerifySmsSendPresenter presenter) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(presenter, null, redirect, "3", VerifySmsSendPresenter.class,
                    x.p6.a0.class);
            if (result.isSupported) {
                return (x.p6.a0) result.result;
            }
        }
        return presenter.sendingState;
    }

    @Override
    public final void onCreate() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // The superclass onCreate runs before registration and fadeIn after it; a null bridge
        // skips registration, but fadeIn still runs.
        super.onCreate();
        BaseBridge baseBridge = this.viewBridge;
        if (baseBridge != null) {
            baseBridge.registerHandler(this.handler);
        }
        fadeIn();
    }

    @Override
    public final void onDispose() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        super.onDispose();
        BaseBridge baseBridge = this.viewBridge;
        if (baseBridge != null) {
            baseBridge.unregisterHandler(this.handler);
        }
    }
}
