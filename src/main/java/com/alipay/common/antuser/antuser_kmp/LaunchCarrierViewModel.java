/*
 * Holds the state of the launch carrier page and links it to a bridge. The constructor seeds three
 * state flows (model, loading and submitting), builds a LaunchCarrierEventListener around itself
 * and the handler from createHandler, and then parses the incoming map into the model. onCreate
 * registers that listener with the bridge and starts observeState; onDispose unregisters the same
 * listener, so the two calls pair up. Writers change the *Flow fields by retrying until the flow
 * accepts the new value. The model, loading and submitting fields are derived from those flows
 * through x.p6.h.b.
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge;
import com.alipay.common.antuser.antuser_kmp.page.login.launchpage.carrier.LaunchCarrierDataModel;
import com.alipay.common.antuser.antuser_kmp.page.login.launchpage.carrier.LaunchCarrierViewBridge;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.Map;

import kotlin.text.StringsKt__StringsKt;

public final class LaunchCarrierViewModel extends BaseViewModel {
    public static ChangeQuickRedirect redirectTarget;
    public long startTime;
    public x.p6.a0 modelFlow;
    public x.p6.o0 model;
    public x.p6.a0 loadingFlow;
    public x.p6.o0 loading;
    public x.p6.a0 submittingFlow;
    public x.p6.o0 submitting;
    public LaunchCarrierViewBridge bridge;
    /**
     * Raw map passed in at construction. parseData reads only its "data" entry.
     */
    public Map data;
    public LaunchCarrierEventListener handler;

    public LaunchCarrierViewModel(LaunchCarrierViewBridge bridge, Map map, long startTime) {
        super(map, bridge);
        // Hot-patch hook: a patched constructor takes over when present.
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{bridge, map, startTime});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.startTime = startTime;
        // Starts from a model built with null arguments, so the model flow already holds a value
        // before any parsing succeeds.
        this.modelFlow = x.p6.q0.a(new LaunchCarrierDataModel(null, null, null, 7, null));
        this.model = x.p6.h.b(this.modelFlow);
        this.loadingFlow = x.p6.q0.a(Boolean.FALSE);
        this.loading = x.p6.h.b(this.loadingFlow);
        this.submittingFlow = x.p6.q0.a(Boolean.FALSE);
        this.submitting = x.p6.h.b(this.submittingFlow);
        this.bridge = bridge;
        this.data = map;
        // This single listener instance is what onCreate registers and onDispose unregisters.
        // Replacing the field between those calls would leave the first instance registered.
        this.handler = new LaunchCarrierEventListener(this, createHandler());
        AppLogger.debug("LaunchCarrierViewModel", "🚩init");
        // Must stay last: parseData reads this.data and updates this.modelFlow, and both are null
        // until the assignments above run.
        parseData();
    }

    /**
     * Static accessor that returns the submitting flow of the given instance under patch index
     * "3". The loading accessor below does the same with "4".
     */
    public static final x.p6.a0 access$getSubmittingFlow$p(LaunchCarrierViewModel launchCarrierViewModel) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(launchCarrierViewModel, null, redirect, "3",
                    LaunchCarrierViewModel.class, x.p6.a0.class);
            if (result.isSupported) {
                return (x.p6.a0) result.result;
            }
        }
        return launchCarrierViewModel.submittingFlow;
    }

    public static final x.p6.a0 access$getLoadingFlow$p(LaunchCarrierViewModel launchCarrierViewModel) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(launchCarrierViewModel, null, redirect, "4",
                    LaunchCarrierViewModel.class, x.p6.a0.class);
            if (result.isSupported) {
                return (x.p6.a0) result.result;
            }
        }
        return launchCarrierViewModel.loadingFlow;
    }

    @Override
    public final void onCreate() {
        ChangeQuickRedirect redirect = redirectTarget;
        // A supported patch result replaces the whole method, including the super call, handler
        // registration and observeState.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        super.onCreate();
        BaseBridge baseBridge = this.bridge;
        // The null check lets an instance without a bridge still reach observeState.
        if (baseBridge != null) {
            baseBridge.registerHandler(this.handler);
        }
        observeState();
    }

    @Override
    public final void onDispose() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        super.onDispose();
        BaseBridge baseBridge = this.bridge;
        if (baseBridge != null) {
            baseBridge.unregisterHandler(this.handler);
        }
    }

    public final long getStartTime() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", long.class);
            if (result.isSupported) {
                return (Long) result.result;
            }
        }
        return this.startTime;
    }

    public final void parseData() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "6", void.class).isSupported) {
            return;
        }
        // Parsing happens only for a non-null map whose "data" entry is a non-blank String. For
        // example, {"data": "  "} or {"data": 5} leaves the model at its initial value.
        Map map = this.data;
        if (map != null) {
            AppLogger.debug("LaunchCarrierViewModel", "🚩parseData: " + map);
            try {
                if (map.containsKey("data")) {
                    Object rawData = map.get("data");
                    if (rawData instanceof String && !StringsKt__StringsKt.isBlank((CharSequence) rawData)) {
                        x.c7.b_2 json = x.c7.b_2.d;
                        String text = (String) rawData;
                        // json.a() and LaunchCarrierSerializers.ensureInitialized() both run
                        // before json.f is given LaunchCarrierDataModelSerializer and the text.
                        // The result of json.f is cast to LaunchCarrierDataModel.
                        json.a();
                        LaunchCarrierSerializers.ensureInitialized();
                        LaunchCarrierDataModel launchCarrierDataModel =
                                (LaunchCarrierDataModel) json.f(LaunchCarrierDataModelSerializer.INSTANCE, text);
                        AppLogger.debug("LaunchCarrierViewModel", "🚩parseData2: " + launchCarrierDataModel);
                        x.p6.a0 mutableStateFlow = this.modelFlow;
                        Object current;
                        // Retry until the state flow accepts the parsed model.
                        do {
                            current = mutableStateFlow.getValue();
                        } while (!mutableStateFlow.a(current, launchCarrierDataModel));
                    }
                }
            } catch (Throwable e) {
                // Any Throwable from the lookup or decoding is logged and swallowed. The model
                // keeps its previous value and construction completes.
                AppLogger.error("LaunchCarrierViewModel", e);
            }
        }
    }

    public final void resetSubmitting() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "7", void.class).isSupported) {
            return;
        }
        // Same retry pattern as parseData: read the current value and call a(current, FALSE) until
        // it returns true.
        x.p6.a0 mutableStateFlow = this.submittingFlow;
        Object current;
        do {
            current = mutableStateFlow.getValue();
        } while (!mutableStateFlow.a(current, Boolean.FALSE));
    }
}
