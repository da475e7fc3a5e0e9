/*
 * Holds three boolean flags that start false, each kept as a state object with a separate x.p6.h.b
 * wrapper. Construction packs the arguments into an array so the patch hook runs before the super
 * call, and then builds a CertNoHandler from createHandler(). onCreate registers that handler on
 * the CertNoViewBridge and onDispose unregisters it, so the two calls work as a pair. The first
 * and second flags have only static getters here, while the third can also be changed through
 * setThirdFlag.
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge;
import com.alipay.common.antuser.antuser_kmp.page.login.inputpage.certno.CertNoViewBridge;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.Map;

public final class CertNoViewModel extends BaseViewModel {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * May be null, in which case onCreate and onDispose skip registering and unregistering.
     */
    public CertNoViewBridge certNoBridge;
    public x.p6.o0 firstFlagFlow;
    public x.p6.a0 firstFlag;
    /**
     * Created only on the unpatched constructor path. The same instance is registered in onCreate
     * and unregistered in onDispose, so replacing it between those calls would leave the first
     * instance registered.
     */
    public CertNoHandler handler;
    public x.p6.o0 secondFlagFlow;
    public x.p6.a0 secondFlag;
    public x.p6.o0 thirdFlagFlow;
    public x.p6.a0 thirdFlag;
    public long sessionId;

    /**
     * Chains through an Object[] so that proxyConstructor can run inside the this(...) call,
     * before super; j is boxed into a Long at os[2].
     */
    public CertNoViewModel(CertNoViewBridge certNoViewBridge, Map map, long j) {
        this(new Object[]{certNoViewBridge, map, j});
    }

    private CertNoViewModel(Object[] os) {
        this(os, proxyConstructor(os));
    }

    private static ConstructorCode proxyConstructor(Object[] os) {
        ChangeQuickRedirect redirect = changeRedirect;
        return redirect != null ? PatchProxy.proxy(redirect, "0", os) : null;
    }

    private CertNoViewModel(Object[] os, ConstructorCode code) {
        // A patched constructor takes its super arguments from os
        super((Map) os[1], (BaseBridge) os[0]);
        if (code != null) {
            code.afterSuper(this);
            return;
        }
        // Fields are read back from the array positions set by the public constructor: os[0] holds
        // the bridge, os[1] the map and os[2] the session id.
        CertNoViewBridge certNoViewBridge = (CertNoViewBridge) os[0];
        long j = (Long) os[2];
        this.sessionId = j;
        this.certNoBridge = certNoViewBridge;
        // All three flags start from the same Boolean.FALSE value, and x.p6.h.b wraps each state
        // separately.
        Boolean initial = Boolean.FALSE;
        this.firstFlag = x.p6.q0.a(initial);
        this.firstFlagFlow = x.p6.h.b(this.firstFlag);
        this.secondFlag = x.p6.q0.a(initial);
        this.secondFlagFlow = x.p6.h.b(this.secondFlag);
        this.thirdFlag = x.p6.q0.a(initial);
        this.thirdFlagFlow = x.p6.h.b(this.thirdFlag);
        BridgeContext2 bridge = createHandler();
        this.handler = new CertNoHandler(this, bridge);
    }

    /**
     * The static accessors take the instance as an argument and use patch indexes "3", "4" and "5"
     * for the second, third and first flag.
     */
    public static final x.p6.a0 getSecondFlag(CertNoViewModel viewModel) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(viewModel, null, redirect, "3", CertNoViewModel.class, x.p6.a0.class);
            if (result.isSupported) {
                return (x.p6.a0) result.result;
            }
        }
        return viewModel.secondFlag;
    }

    public static final x.p6.a0 getThirdFlag(CertNoViewModel viewModel) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(viewModel, null, redirect, "4", CertNoViewModel.class, x.p6.a0.class);
            if (result.isSupported) {
                return (x.p6.a0) result.result;
            }
        }
        return viewModel.thirdFlag;
    }

    public static final x.p6.a0 getFirstFlag(CertNoViewModel viewModel) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(viewModel, null, redirect, "5", CertNoViewModel.class, x.p6.a0.class);
            if (result.isSupported) {
                return (x.p6.a0) result.result;
            }
        }
        return viewModel.firstFlag;
    }

    @Override
    public final void onCreate() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        super.onCreate();
        CertNoViewBridge certNoViewBridge = this.certNoBridge;
        if (certNoViewBridge != null) {
            // Registration happens after super.onCreate() and before fadeIn().
            certNoViewBridge.registerHandler(this.handler);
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
        CertNoViewBridge certNoViewBridge = this.certNoBridge;
        if (certNoViewBridge != null) {
            // Unregisters the same handler instance that onCreate registered.
            certNoViewBridge.unregisterHandler(this.handler);
        }
    }

    public final void setThirdFlag(boolean z) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(z), this, redirect, "6", boolean.class, void.class).isSupported) {
            return;
        }
        x.p6.a0 mutableStateFlow = this.thirdFlag;
        Object value;
        // Retry until the compare-and-set succeeds
        do {
            // For example, with a current value of false and z true, a(false, true) succeeds and
            // the loop ends; if another writer changed the value between getValue and a, the loop
            // reads the value again.
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.a(value, z));
    }
}
