/*
 * Holds render state for a background view: the constructor seeds renderState with a new
 * DeliverState(), keeps the x.p6.h.b wrapper of it as renderStateFlow, attaches a
 * BackgroundRenderBridge built from createHandler(), and then passes the initial map through
 * updateRenderData. Later calls to updateRenderData replace the state whenever the map carries a
 * "DeliverData" string, and they stamp updateTimestamp. Every method first checks the static
 * changeRedirect, and when a patch reports isSupported its result replaces the method body.
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge;
import com.alipay.common.antuser.antuser_kmp.provider.deliver.DeliverData;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.Map;

public final class BackgroundRenderViewModel extends BaseViewModel {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Bridge context given to the constructor and read by onCreate and onDispose; it may be null,
     * and both methods check for that.
     */
    public BridgeContext2 bridgeRef;
    /**
     * The x.p6.h.b wrapper over renderState; getRenderStateFlow hands this out, while
     * updateRenderData writes through renderState itself.
     */
    public x.p6.o0 renderStateFlow;
    public x.p6.a0 renderState;
    public long sessionId;
    /**
     * Stays null until updateRenderData first applies a DeliverData entry, and then holds the
     * ClassUtils.getCurrentTime() value from the latest such update.
     */
    public Long updateTimestamp;

    public BackgroundRenderViewModel(Map map, BridgeContext2 bridgeContext2, long j) {
        ChangeQuickRedirect redirect = changeRedirect;
        Object[] os = {map, bridgeContext2, j};
        // The arguments are packed into os before the patch check so that a patched constructor
        // can read them; with no redirect installed, code stays null and the normal path runs.
        ConstructorCode code = redirect != null ? PatchProxy.proxy(redirect, "0", os) : null;
        // The bridge key is registered only on the unpatched path, and only when a bridge context
        // was supplied.
        if (code == null && bridgeContext2 != null) {
            BridgeRegistry.register(bridgeContext2.getKey());
        }
        // A patched constructor takes its super arguments from os
        super(code != null ? (Map) os[0] : map, code != null ? (BaseBridge) os[1] : null);
        // When patched, afterSuper finishes construction and none of the assignments below run, so
        // sessionId, bridgeRef and both state fields keep their defaults unless the patch sets
        // them.
        if (code != null) {
            code.afterSuper(this);
            return;
        }
        this.sessionId = j;
        this.bridgeRef = bridgeContext2;
        x.p6.a0 stateFlow = x.p6.q0.a(new DeliverState());
        this.renderState = stateFlow;
        this.renderStateFlow = x.p6.h.b(stateFlow);
        // The bridge is created for its side effects, and this class keeps no reference to it.
        BridgeContext2 bridge = createHandler();
        new BackgroundRenderBridge(this, bridge);
        // Applies the constructor map as the first update, so a map with a DeliverData entry
        // replaces the freshly seeded state before the constructor returns.
        updateRenderData(map);
    }

    /**
     * Static accessor that takes the view model as an argument; patch index "3" can supply a
     * different value.
     */
    public static final x.p6.a0 getRenderState(BackgroundRenderViewModel viewModel) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(viewModel, null, redirect, "3", BackgroundRenderViewModel.class, x.p6.a0.class);
            if (result.isSupported) {
                return (x.p6.a0) result.result;
            }
        }
        return viewModel.renderState;
    }

    @Override
    public final void onCreate() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // The base onCreate runs before the bridge check and fadeIn, and a patch that reports
        // isSupported skips all of them.
        super.onCreate();
        BridgeContext2 bridgeContext2 = this.bridgeRef;
        if (bridgeContext2 != null && bridgeContext2.ref.get() != null) {
            throw new ClassCastException();
        }
        fadeIn();
    }

    @Override
    public final void onDispose() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        super.onDispose();
        BridgeContext2 bridgeContext2 = this.bridgeRef;
        if (bridgeContext2 != null && bridgeContext2.ref.get() != null) {
            throw new ClassCastException();
        }
    }

    public final void updateRenderData(Map map) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(map, this, redirect, "7", Map.class, void.class).isSupported) {
            return;
        }
        // A null map is ignored without logging, while an empty map is logged below but changes
        // nothing.
        if (map == null) {
            return;
        }
        AppLogger.d("BackgroundRenderViewModel", "updateRenderData: " + map);
        if (!map.isEmpty()) {
            // The value is cast to String, so a non-String entry under "DeliverData" throws
            // ClassCastException; a missing key leaves both the state and the timestamp untouched.
            String str = (String) map.get("DeliverData");
            if (str != null) {
                AppLogger.d("BackgroundRenderViewModel", "updateDeliverData: " + map);
                x.c7.b_2 json = x.c7.b_2.d;
                // json.a() runs before json.f, which receives the DeliverData serializer and the
                // raw string; its result is cast to DeliverData.
                json.a();
                DeliverData deliverData = (DeliverData) json.f(DeliverData.Companion.serializer(), str);
                x.p6.a0 mutableStateFlow = this.renderState;
                // The new DeliverState replaces the old one outright, and nothing from the
                // previous state is merged in.
                mutableStateFlow.setValue(DeliverState.of(deliverData));
                this.updateTimestamp = ClassUtils.getCurrentTime();
                AppLogger.d("BackgroundRenderViewModel", "afterupdateDeliverData: " + deliverData);
            }
        }
    }

    public final Long getUpdateTimestamp() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "6", Long.class);
            if (result.isSupported) {
                return (Long) result.result;
            }
        }
        return this.updateTimestamp;
    }

    public final x.p6.o0 getRenderStateFlow() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", x.p6.o0.class);
            if (result.isSupported) {
                return (x.p6.o0) result.result;
            }
        }
        return this.renderStateFlow;
    }

    public final long getSessionId() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", long.class);
            if (result.isSupported) {
                // The patch result is cast to Long and then unboxed to the primitive return type.
                return (Long) result.result;
            }
        }
        return this.sessionId;
    }
}
