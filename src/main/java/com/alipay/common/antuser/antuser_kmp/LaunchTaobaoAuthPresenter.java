/*
 * Ties a view bridge to a handler and two Boolean flags, each flag paired with a value built from
 * it by x.p6.h.b. Construction starts both flags at false and builds the handler. onCreate
 * registers that handler on the bridge and onDispose unregisters the same instance. Static getters
 * expose the bridge and the raw flag holders, and clearLoading resets the loading flag. Each
 * method first offers the call to redirectTarget and returns early when the redirect reports it
 * handled it.
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge;
import com.alipay.common.antuser.antuser_kmp.page.login.launchpage.taobaoauth.LaunchTaobaoViewBridge;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.Map;

public final class LaunchTaobaoAuthPresenter extends BaseViewModel {
    public static ChangeQuickRedirect redirectTarget;
    public long sessionId;
    public LaunchTaobaoViewBridge viewBridge;
    public x.p6.a0 sessionState;
    public x.p6.o0 sessionView;
    public x.p6.a0 loadingState;
    public x.p6.o0 loadingView;
    public LaunchTaobaoViewModel handler;

    public LaunchTaobaoAuthPresenter(LaunchTaobaoViewBridge viewBridge, Map map, long sessionId) {
        // The arguments are boxed into one array so the same array can go to the redirect lookup
        // and, when that lookup returns a ConstructorCode, supply the superclass constructor's
        // arguments.
        this(new Object[]{viewBridge, map, sessionId}, viewBridge, map, sessionId);
    }

    private LaunchTaobaoAuthPresenter(Object[] os, LaunchTaobaoViewBridge viewBridge, Map map, long sessionId) {
        // Java allows no statements before super(...), so the redirect lookup runs as an argument
        // of this chained constructor call and its result is ready when the next constructor calls
        // super.
        this(os, proxyConstructor(os), viewBridge, map, sessionId);
    }

    private LaunchTaobaoAuthPresenter(Object[] os, ConstructorCode code, LaunchTaobaoViewBridge viewBridge, Map map,
            long sessionId) {
        // When a ConstructorCode exists, the superclass receives the map and bridge from the
        // array, afterSuper runs, and none of this class's own fields are assigned here.
        super(code != null ? (Map) os[1] : map, code != null ? (BaseBridge) os[0] : viewBridge);
        if (code != null) {
            code.afterSuper(this);
            return;
        }
        this.sessionId = sessionId;
        this.viewBridge = viewBridge;
        Boolean initial = Boolean.FALSE;
        this.sessionState = x.p6.q0.a(initial);
        this.sessionView = x.p6.h.b(this.sessionState);
        this.loadingState = x.p6.q0.a(initial);
        this.loadingView = x.p6.h.b(this.loadingState);
        // The handler is created last, after the bridge and both flags are set, and receives this
        // presenter together with the result of createHandler().
        this.handler = new LaunchTaobaoViewModel(this, createHandler());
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
     * Returns the bridge field, which may be null; the presenter argument must be non-null on the
     * default path, or the field read throws NullPointerException.
     */
    public static final LaunchTaobaoViewBridge getViewBridge(LaunchTaobaoAuthPresenter presenter) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(presenter, null, redirect, "3", LaunchTaobaoAuthPresenter.class,
                    LaunchTaobaoViewBridge.class);
            if (result.isSupported) {
                return (LaunchTaobaoViewBridge) result.result;
            }
        }
        return presenter.viewBridge;
    }

    public static final x.p6.a0 getLoadingState(LaunchTaobaoAuthPresenter presenter) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(presenter, null, redirect, "4", LaunchTaobaoAuthPresenter.class,
                    x.p6.a0.class);
            if (result.isSupported) {
                return (x.p6.a0) result.result;
            }
        }
        return presenter.loadingState;
    }

    public static final x.p6.a0 getSessionState(LaunchTaobaoAuthPresenter presenter) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(presenter, null, redirect, "5", LaunchTaobaoAuthPresenter.class,
                    x.p6.a0.class);
            if (result.isSupported) {
                return (x.p6.a0) result.result;
            }
        }
        return presenter.sessionState;
    }

    @Override
    public final void onCreate() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // The superclass onCreate runs before the handler is registered, and fadeIn runs after it;
        // a null bridge skips registration, but fadeIn still runs.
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
        // Unregistering uses the handler field set in the constructor, the same object that
        // onCreate registered.
        super.onDispose();
        BaseBridge baseBridge = this.viewBridge;
        if (baseBridge != null) {
            baseBridge.unregisterHandler(this.handler);
        }
    }

    // Sets the loading flag back to false
    public final void clearLoading() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "6", void.class).isSupported) {
            return;
        }
        x.p6.a0 mutableStateFlow = this.loadingState;
        // Rereads the current value and calls a with that value and Boolean.FALSE, repeating until
        // a returns true; the loop has no other exit.
        while (true) {
            Object value = mutableStateFlow.getValue();
            ((Boolean) value).booleanValue();
            if (mutableStateFlow.a(value, Boolean.FALSE)) {
                return;
            }
        }
    }
}
