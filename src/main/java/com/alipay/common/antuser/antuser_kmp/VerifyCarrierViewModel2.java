/*
 * View model for the carrier verification page, built over a VerifyCarrierViewBridge and a
 * parameter map. Construction creates a loading state flow that starts at false, plus its
 * read-only view. It also builds a bridge handler from createHandler. onCreate registers that
 * handler with the bridge, and onDispose unregisters the same instance, so the two calls must be
 * paired. Getters and a static accessor let callers read the loading flow, write the mutable state
 * and read the timestamp.
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge;
import com.alipay.common.antuser.antuser_kmp.page.login.verifypage.carrier.VerifyCarrierViewBridge;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.Map;

import shaded.flow.FlowKt;
import shaded.flow.MutableStateFlow;
import shaded.flow.StateFlow;
import shaded.flow.StateFlowKt;

public final class VerifyCarrierViewModel2 extends AccountBaseViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor from its last argument; it is only returned by
     * getTimestampMillis.
     */
    public long timestampMillis;
    public VerifyCarrierViewBridge carrierBridge;
    /**
     * Writable loading state, reachable from other classes only through access$getLoadingState.
     */
    public MutableStateFlow<Boolean> loadingState;
    /**
     * Read-only view of loadingState, made with asStateFlow, so holders of it see updates but
     * cannot write.
     */
    public StateFlow<Boolean> loadingFlow;
    /**
     * The one handler instance both registered and unregistered, so it has to stay the same object
     * for the view model's lifetime.
     */
    public VerifyCarrierViewModel bridgeHandler;

    public VerifyCarrierViewModel2(final VerifyCarrierViewBridge carrierBridge, final Map<String, ? extends Object> map, final long timestampMillis) {
        // The long is boxed into the argument array, which PatchProxy receives next.
        this(carrierBridge, map, timestampMillis, new Object[] { carrierBridge, map, timestampMillis });
    }

    // The patch proxy has to run before the super constructor, so it is resolved in chained constructors.
    private VerifyCarrierViewModel2(final VerifyCarrierViewBridge carrierBridge, final Map map, final long timestampMillis, final Object[] os) {
        this(carrierBridge, map, timestampMillis, os, VerifyCarrierViewModel2.changeQuickRedirect != null ? PatchProxy.proxy(VerifyCarrierViewModel2.changeQuickRedirect, "0", os) : null);
    }

    private VerifyCarrierViewModel2(final VerifyCarrierViewBridge carrierBridge, final Map map, final long timestampMillis, final Object[] os, final ConstructorCode code) {
        // When patched, the super arguments come from the array: slot 1 is the map and slot 0 is
        // the bridge.
        super(code != null ? (Map)os[1] : map, code != null ? (BaseBridge)os[0] : carrierBridge);
        if (code != null) {
            code.afterSuper(this);
            // A patched instance skips all field setup below, so carrierBridge stays null unless
            // afterSuper sets it, and onCreate then registers nothing.
            return;
        }
        this.timestampMillis = timestampMillis;
        this.carrierBridge = carrierBridge;
        // Created before loadingFlow, which wraps it.
        this.loadingState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.loadingFlow = FlowKt.asStateFlow(this.loadingState);
        // createHandler is called only after loadingState and loadingFlow exist; its result and
        // this are passed to the bridge handler.
        final BridgeContext2 createHandler = this.createHandler();
        this.bridgeHandler = new VerifyCarrierViewModel(this, createHandler);
    }

    public static final MutableStateFlow<Boolean> access$getLoadingState(final VerifyCarrierViewModel2 verifyCarrierViewModel2) {
        final ChangeQuickRedirect redirect = VerifyCarrierViewModel2.changeQuickRedirect;
        if (redirect != null) {
            final PatchProxyResult result = PatchProxy.proxy(verifyCarrierViewModel2, null, redirect, "3", VerifyCarrierViewModel2.class, MutableStateFlow.class);
            if (result.isSupported) {
                return (MutableStateFlow<Boolean>)result.result;
            }
        }
        // Static accessor returning the mutable flow, so the caller can change the loading state.
        return verifyCarrierViewModel2.loadingState;
    }

    @Override
    public final void onCreate() {
        final ChangeQuickRedirect redirect = VerifyCarrierViewModel2.changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // The base onCreate runs before registration, then fadeIn. A null bridge only skips the
        // registration.
        super.onCreate();
        final BaseBridge carrierBridge = this.carrierBridge;
        if (carrierBridge != null) {
            carrierBridge.registerHandler(this.bridgeHandler);
        }
        this.fadeIn();
    }

    @Override
    public final void onDispose() {
        final ChangeQuickRedirect redirect = VerifyCarrierViewModel2.changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The base onDispose runs first, then the handler added in onCreate is removed; a null
        // bridge skips it.
        super.onDispose();
        final BaseBridge carrierBridge = this.carrierBridge;
        if (carrierBridge != null) {
            carrierBridge.unregisterHandler(this.bridgeHandler);
        }
    }

    public final StateFlow<Boolean> getLoadingFlow() {
        final ChangeQuickRedirect redirect = VerifyCarrierViewModel2.changeQuickRedirect;
        if (redirect != null) {
            final PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", StateFlow.class);
            if (result.isSupported) {
                return (StateFlow<Boolean>)result.result;
            }
        }
        return this.loadingFlow;
    }

    public final long getTimestampMillis() {
        final ChangeQuickRedirect redirect = VerifyCarrierViewModel2.changeQuickRedirect;
        if (redirect != null) {
            final PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", long.class);
            if (result.isSupported) {
                // The patched result is unboxed as a Long, so a null result would throw
                // NullPointerException.
                return (Long)result.result;
            }
        }
        return this.timestampMillis;
    }
}
