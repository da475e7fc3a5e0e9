/*
 * Holds the normal account page state as two pairs of fields, account data and a loading flag.
 * Each pair is a mutable holder made by x.p6.q0.a plus a companion made from it by x.p6.h.b. It
 * also builds a NormalAccountViewModel handler from this object and the holder returned by
 * createHandler. The constructor can seed the account data from a JSON string in the incoming map.
 * onCreate registers the handler on the bridge and fades in, and onDispose unregisters it, so the
 * handler is attached only between those two calls. The static access methods hand the mutable
 * holders to outside code.
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.common.antuser.antuser_kmp.page.login.accountpage.accoount.NormalAccountViewBridge;
import com.alipay.common.antuser.antuser_kmp.page.login.verifypage.AccountData;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.Map;

/**
 * View model of the normal account page, driven by a {@link NormalAccountViewBridge}.
 */
public final class NormalAccountViewModel2 extends BaseViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Mutable holder for the page's account; accountData is derived from it, and
     * accessAccountDataState exposes this holder directly.
     */
    public x.p6.a0 accountDataState;
    public x.p6.o0 accountData;
    public x.p6.a0 loadingState;
    public x.p6.o0 loading;
    public NormalAccountViewBridge viewBridge;
    public NormalAccountViewModel handler;
    public long startTime;

    public NormalAccountViewModel2(NormalAccountViewBridge bridge, Map data, long startTime) {
        super(data, bridge);
        this.startTime = startTime;
        accountDataState = x.p6.q0.a(
                new AccountData(null, null, null, null, null, null, null, false, false, 0b111111111, null));
        accountData = x.p6.h.b(accountDataState);
        viewBridge = bridge;
        loadingState = x.p6.q0.a(false);
        loading = x.p6.h.b(loadingState);
        // The handler is built last because it receives this view model, and only after every
        // state field is set.
        BridgeHolder holder = createHandler();
        handler = new NormalAccountViewModel(this, holder);
        // Initial account data may be passed as a JSON string under "data"
        if (data != null && data.containsKey("data")) {
            try {
                Object obj = data.get("data");
                // Non-string values and empty strings are ignored, which leaves the default
                // AccountData in place.
                if (obj instanceof String && ((String) obj).length() > 0) {
                    String jsonStr = (String) obj;
                    x.c7.b_2.d.a();
                    SerializerSetup.prepare();
                    Object d = x.c7.b_2.d.f(AccountDataSerializer.INSTANCE, jsonStr);
                    AccountData parsed = (AccountData) d;
                    Object current;
                    // Re-reads the current value and retries until accountDataState.a accepts the
                    // change from that value to the parsed data, so the parsed object ends up in
                    // the holder whatever was there before.
                    do {
                        current = accountDataState.getValue();
                    } while (!accountDataState.a(current, parsed));
                }
            } catch (Throwable t) {
                // Any parse or cast failure is logged and swallowed, so construction still
                // succeeds with the default data.
                AppLogger.error("NormalAccountViewModel", t);
            }
        }
    }

    /** Accessor for the mutable account data state. */
    public static final x.p6.a0 accessAccountDataState(NormalAccountViewModel2 viewModel) {
        // When a redirect is installed and reports the call as supported, its result replaces the
        // field read.
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(viewModel, null, changeQuickRedirect, "3",
                    NormalAccountViewModel2.class, x.p6.a0.class);
            if (patchProxyResult.isSupported) {
                return (x.p6.a0) patchProxyResult.result;
            }
        }
        return viewModel.accountDataState;
    }

    /** Accessor for the mutable loading state. */
    public static final x.p6.a0 accessLoadingState(NormalAccountViewModel2 viewModel) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(viewModel, null, changeQuickRedirect, "4",
                    NormalAccountViewModel2.class, x.p6.a0.class);
            if (patchProxyResult.isSupported) {
                return (x.p6.a0) patchProxyResult.result;
            }
        }
        return viewModel.loadingState;
    }

    @Override
    public final void onCreate() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        super.onCreate();
        // With a null bridge the handler is never registered, and onDispose likewise skips
        // unregistering it.
        if (viewBridge != null) {
            viewBridge.registerHandler(handler);
        }
        fadeIn();
    }

    @Override
    public final void onDispose() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        super.onDispose();
        // Pairs with onCreate, so the bridge holds the handler only between create and dispose.
        if (viewBridge != null) {
            viewBridge.unregisterHandler(handler);
        }
    }

}
