/*
 * Holds the biology verification page state as three pairs of fields: face loading, message and
 * text. Each pair is a mutable holder made with x.p6.q0.a plus a companion made from it with
 * x.p6.h.b. It also builds a VerifyBiologyViewModel handler from this object and the holder
 * returned by createHandler. onCreate runs the base setup, registers the handler on the bridge
 * when one exists, then calls fadeIn. onDispose runs the base teardown and unregisters the
 * handler. The static access methods give outside code the mutable holders, while onDataUpdated
 * only logs before passing the map to the base class.
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.common.antuser.antuser_kmp.page.login.verifypage.biology.VerifyBiologyViewBridge;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.Map;

/**
 * View model of the biology verification page, driven by a {@link VerifyBiologyViewBridge}.
 */
public final class VerifyBiologyViewModel2 extends AccountBaseViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts false, while messageState and textState start as empty strings, so each companion
     * field has a value from construction on.
     */
    public x.p6.a0 faceLoadingState;
    public x.p6.o0 faceLoading;
    public x.p6.a0 messageState;
    public x.p6.o0 message;
    public x.p6.a0 textState;
    public x.p6.o0 text;
    public VerifyBiologyViewBridge viewBridge;
    public VerifyBiologyViewModel handler;
    public long startTime;

    public VerifyBiologyViewModel2(VerifyBiologyViewBridge bridge, Map data, long startTime) {
        super(data, bridge);
        this.startTime = startTime;
        viewBridge = bridge;
        faceLoadingState = x.p6.q0.a(false);
        faceLoading = x.p6.h.b(faceLoadingState);
        messageState = x.p6.q0.a("");
        message = x.p6.h.b(messageState);
        textState = x.p6.q0.a("");
        text = x.p6.h.b(textState);
        BridgeHolder holder = createHandler();
        // Created only after every state field exists, since the handler receives this instance.
        handler = new VerifyBiologyViewModel(this, holder);
    }

    /** Accessor for the mutable text state. */
    public static final x.p6.a0 accessTextState(VerifyBiologyViewModel2 viewModel) {
        // When a redirect is installed and reports the call as supported, its result replaces the
        // field read.
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(viewModel, null, changeQuickRedirect, "4",
                    VerifyBiologyViewModel2.class, x.p6.a0.class);
            if (patchProxyResult.isSupported) {
                return (x.p6.a0) patchProxyResult.result;
            }
        }
        return viewModel.textState;
    }

    /** Accessor for the mutable face loading state. */
    public static final x.p6.a0 accessFaceLoadingState(VerifyBiologyViewModel2 viewModel) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(viewModel, null, changeQuickRedirect, "5",
                    VerifyBiologyViewModel2.class, x.p6.a0.class);
            if (patchProxyResult.isSupported) {
                return (x.p6.a0) patchProxyResult.result;
            }
        }
        return viewModel.faceLoadingState;
    }

    /** Accessor for the mutable message state. */
    public static final x.p6.a0 accessMessageState(VerifyBiologyViewModel2 viewModel) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(viewModel, null, changeQuickRedirect, "6",
                    VerifyBiologyViewModel2.class, x.p6.a0.class);
            if (patchProxyResult.isSupported) {
                return (x.p6.a0) patchProxyResult.result;
            }
        }
        return viewModel.messageState;
    }

    @Override
    public final void onDataUpdated(Map data) {
        if (changeQuickRedirect != null
                && PatchProxy.proxy(data, this, changeQuickRedirect, "1", Map.class, void.class).isSupported) {
            return;
        }
        // The whole map is written to the debug log before the base class processes it.
        AppLogger.debug("VerifyBiologyViewModel", "onDataUpdated: " + data);
        super.onDataUpdated(data);
    }

    @Override
    public final void onCreate() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        // Base creation runs before the handler is registered, and fadeIn comes last.
        super.onCreate();
        if (viewBridge != null) {
            viewBridge.registerHandler(handler);
        }
        fadeIn();
    }

    @Override
    public final void onDispose() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            return;
        }
        super.onDispose();
        // Skipped when no bridge was given, matching the check in onCreate.
        if (viewBridge != null) {
            viewBridge.unregisterHandler(handler);
        }
    }

}
