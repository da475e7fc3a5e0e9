/*
 * View model built on BaseViewModel that links a LaunchWatchViewBridge to a LaunchWatchViewModel
 * handler and keeps two Boolean state holders, loading and submit, each with a companion flow
 * object. The constructors first ask the changeQuickRedirect hook, then either hand control to its
 * ConstructorCode or create the states, both starting at FALSE, and the handler. onCreate
 * registers the handler on the bridge and calls fadeIn, and onDispose unregisters it, so the two
 * must run as a pair for the same bridge. The static access methods let other code read the bridge
 * and the two state objects.
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge;
import com.alipay.common.antuser.antuser_kmp.page.login.launchpage.watch.LaunchWatchViewBridge;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.Map;

/** @noinspection all*/
public final class ComposeItemH extends BaseViewModel
{
    public static ChangeQuickRedirect changeQuickRedirect;
    public long sessionTimeout;
    public LaunchWatchViewBridge watchBridge;
    public x.p6.a0 loadingState;
    public x.p6.o0 loadingFlow;
    public x.p6.a0 submitState;
    public x.p6.o0 submitFlow;
    public LaunchWatchViewModel handler;

    public ComposeItemH(final LaunchWatchViewBridge watchBridgeRef, final Map map, final long sessionTimeout) {
        // Packs the arguments once, so the same array goes to the hook and, if the hook takes
        // over, supplies the superclass arguments.
        this(new Object[]{watchBridgeRef, map, sessionTimeout}, watchBridgeRef, map, sessionTimeout);
    }

    private ComposeItemH(final Object[] args, final LaunchWatchViewBridge watchBridgeRef, final Map map, final long sessionTimeout) {
        this(proxyConstructor(args), args, watchBridgeRef, map, sessionTimeout);
    }

    // The patch hook has to be asked before the superclass constructor runs, hence the delegating constructors.
    private ComposeItemH(final ConstructorCode code, final Object[] args, final LaunchWatchViewBridge watchBridgeRef, final Map map, final long sessionTimeout) {
        // On the hook path, the map and bridge handed to BaseViewModel come from args[1] and
        // args[0] instead of the parameters.
        super(code != null ? (Map) args[1] : map, code != null ? (BaseBridge) args[0] : watchBridgeRef);
        if (code != null) {
            code.afterSuper(this);
            return;
        }
        // The hook path returned above, so everything from here on runs only when no
        // ConstructorCode was given.
        this.sessionTimeout = sessionTimeout;
        this.watchBridge = watchBridgeRef;

        // Both states start at Boolean.FALSE, and each flow field is built from the state created
        // on the line just before it.
        this.loadingState = x.p6.q0.a(Boolean.FALSE);
        this.loadingFlow = x.p6.h.b(this.loadingState);
        this.submitState = x.p6.q0.a(Boolean.FALSE);
        this.submitFlow = x.p6.h.b(this.submitState);

        // Created last, after the state fields exist, and given this object together with the
        // result of createHandler().
        this.handler = new LaunchWatchViewModel(this, this.createHandler());
    }

    /**
     * Returns null when no hook is installed, which sends the constructor down the normal field
     * setup.
     */
    private static ConstructorCode proxyConstructor(final Object[] args) {
        final ChangeQuickRedirect redirect = ComposeItemH.changeQuickRedirect;
        return redirect != null ? PatchProxy.proxy(redirect, "0", args) : null;
    }

    /**
     * Static accessors: each returns the field directly unless the hook claims the call, in which
     * case the hook's result is cast and returned.
     */
    public static final LaunchWatchViewBridge accessWatchBridge(final ComposeItemH item) {
        final PatchProxyResult proxy;
        if (ComposeItemH.changeQuickRedirect == null || !(proxy = PatchProxy.proxy(item, null, ComposeItemH.changeQuickRedirect, "3", ComposeItemH.class, LaunchWatchViewBridge.class)).isSupported) {
            return item.watchBridge;
        }
        return (LaunchWatchViewBridge) proxy.result;
    }

    public static final x.p6.a0 accessSubmitState(final ComposeItemH item) {
        final PatchProxyResult proxy;
        if (ComposeItemH.changeQuickRedirect == null || !(proxy = PatchProxy.proxy(item, null, ComposeItemH.changeQuickRedirect, "4", ComposeItemH.class, x.p6.a0.class)).isSupported) {
            return item.submitState;
        }
        return (x.p6.a0) proxy.result;
    }

    public static final x.p6.a0 accessLoadingState(final ComposeItemH item) {
        final PatchProxyResult proxy;
        if (ComposeItemH.changeQuickRedirect == null || !(proxy = PatchProxy.proxy(item, null, ComposeItemH.changeQuickRedirect, "5", ComposeItemH.class, x.p6.a0.class)).isSupported) {
            return item.loadingState;
        }
        return (x.p6.a0) proxy.result;
    }

    @Override
        public final void onCreate()
    {
        if (ComposeItemH.changeQuickRedirect == null || !(PatchProxy.proxy(this, ComposeItemH.changeQuickRedirect, "1", void.class)).isSupported) {
            super.onCreate();
            LaunchWatchViewBridge watchBridge;
            // The bridge may be null. Then no handler is registered, but fadeIn still runs.
            if ((watchBridge = this.watchBridge) != null) {
                watchBridge.registerHandler(this.handler);
            }
            this.fadeIn();
        }
    }

    @Override
        public final void onDispose()
    {
        if (ComposeItemH.changeQuickRedirect == null || !(PatchProxy.proxy(this, ComposeItemH.changeQuickRedirect, "2", void.class)).isSupported) {
            // super.onDispose runs before the handler is removed from the bridge. With a null
            // bridge, nothing is unregistered.
            super.onDispose();
            LaunchWatchViewBridge watchBridge;
            if ((watchBridge = this.watchBridge) != null) {
                watchBridge.unregisterHandler(this.handler);

            }
        }
    }

    /**
     * Repeats a read of submitState and the call a(value, Boolean.FALSE) until that call returns
     * true. The loop does not end while it keeps returning false.
     */
    public final void resetSubmitState() {
        if (ComposeItemH.changeQuickRedirect == null || !(PatchProxy.proxy(this, ComposeItemH.changeQuickRedirect, "6", void.class)).isSupported) {
            final x.p6.a0 submitState = this.submitState;
            Object value;
            do
            {
                value = submitState.getValue();
            } while (!submitState.a(value, Boolean.FALSE));
        }
    }
}
