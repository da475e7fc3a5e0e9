/*
 * Holds the state of a trust-device account page: an AccountData value and a verifying flag, each
 * with a companion field made by x.p6.h.b. The constructor can seed the account from a JSON string
 * stored under "data" in the map. If that string is missing, empty, not a String, or fails to
 * decode, the default AccountData stays in place. onCreate registers a
 * TrustDeviceAccountBridgeHandler on the bridge and onDispose removes it. Each method other than
 * the constructor first offers the call to PatchProxy when instantRunRedirect is set.
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge;
import com.alipay.common.antuser.antuser_kmp.page.login.accountpage.trustdevice.TrustDeviceAccountViewBridge;
import com.alipay.common.antuser.antuser_kmp.page.login.verifypage.AccountData;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.Map;

public final class TrustDeviceAccountViewModel extends BaseViewModel {
    public static ChangeQuickRedirect instantRunRedirect;
    public TrustDeviceAccountViewBridge bridge;
    public x.p6.o0 account;
    public x.p6.a0 accountState;
    public TrustDeviceAccountBridgeHandler bridgeHandler;
    public long sessionId;
    public x.p6.o0 verifying;
    public x.p6.a0 verifyingState;

    public TrustDeviceAccountViewModel(TrustDeviceAccountViewBridge trustDeviceAccountViewBridge, Map map, long sessionId) {
        super(map, trustDeviceAccountViewBridge);
        this.sessionId = sessionId;
        // The account starts as an AccountData built from its default arguments and is replaced
        // only if decoding below succeeds.
        this.accountState = x.p6.q0.a(new AccountData(null, null, null, null, null, null, null, false, false, 511, null));
        this.account = x.p6.h.b(this.accountState);
        this.bridge = trustDeviceAccountViewBridge;
        this.verifyingState = x.p6.q0.a(Boolean.FALSE);
        this.verifying = x.p6.h.b(this.verifyingState);
        // The handler is created before the map is parsed, so it is handed this view model while
        // the account still holds the default value.
        this.bridgeHandler = new TrustDeviceAccountBridgeHandler(this, createHandler());
        // The initial account data may arrive as a JSON string under "data".
        if (map != null && map.containsKey("data")) {
            try {
                Object obj = map.get("data");
                if (obj instanceof String) {
                    CharSequence charSequence = (CharSequence) obj;
                    // An empty string is skipped as well. For example, "data" mapped to "" leaves
                    // the default AccountData in place.
                    if (charSequence.length() > 0) {
                        x.c7.b_2 json = x.c7.b_2.d;
                        String str = (String) obj;
                        json.a();
                        // The serializer setup runs before json.f decodes str with
                        // AccountDataSerializer.INSTANCE.
                        AccountDataSerializerSetup.ensureReady();
                        AccountData accountData = (AccountData) json.f(AccountDataSerializer.INSTANCE, str);
                        Object value;
                        // The decoded value is written with the same read-then-a(value, new) retry
                        // loop used elsewhere, repeating until a returns true.
                        do {
                            value = this.accountState.getValue();
                        } while (!this.accountState.a(value, accountData));
                    }
                }
            } catch (Throwable e) {
                // Any Throwable from the cast or decoding is logged and swallowed, so construction
                // still completes with the default account.
                Kitty.error("TrustDeviceAccountViewModel", e);
            }
        }
    }

    // Static accessors to the mutable state flows.
    public static final x.p6.a0 accessVerifyingState(TrustDeviceAccountViewModel viewModel) {
        // Returns verifyingState unless PatchProxy handles id "3".
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(viewModel, null, redirect, "3", TrustDeviceAccountViewModel.class, x.p6.a0.class);
            if (result.isSupported) {
                return (x.p6.a0) result.result;
            }
        }
        return viewModel.verifyingState;
    }

    /**
     * Returns accountState unless PatchProxy handles id "4".
     */
    public static final x.p6.a0 accessAccountState(TrustDeviceAccountViewModel viewModel) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(viewModel, null, redirect, "4", TrustDeviceAccountViewModel.class, x.p6.a0.class);
            if (result.isSupported) {
                return (x.p6.a0) result.result;
            }
        }
        return viewModel.accountState;
    }

    @Override // com.alipay.common.antuser.antuser_kmp.BaseViewModel
    public final void onCreate() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // The superclass runs first, then the handler is registered if a bridge exists, then
        // fadeIn runs.
        super.onCreate();
        BaseBridge baseBridge = this.bridge;
        if (baseBridge != null) {
            baseBridge.registerHandler(this.bridgeHandler);
        }
        fadeIn();
    }

    @Override // com.alipay.common.antuser.antuser_kmp.BaseViewModel
    public final void onDispose() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Unregisters the handler added in onCreate, after the superclass has disposed.
        super.onDispose();
        BaseBridge baseBridge = this.bridge;
        if (baseBridge != null) {
            baseBridge.unregisterHandler(this.bridgeHandler);
        }
    }
}
