/*
 * Packs many small one-argument functions into one Function1 class, choosing the body by the
 * selector fixed at construction. Each invoke casts its argument to the type the chosen target
 * expects and returns that target's result. The targets are a log line for a string,
 * LiveCallComponentState transforms from the container component and view model, a value read from
 * a PowerSample, state setup on a state machine graph builder, or a query id text. A supported
 * redirect in PatchProxy returns its own result before the switch is reached.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.livecall.container.LiveCallComponentState;
import com.pelrilia.leopard.livecall.container.LiveCallContainerComponent;
import com.pelrilia.leopard.livecall.container.LiveCallViewModel;
import com.pelrilia.leopard.livecall.model.SuggestedQueryItem;
import com.pelrilia.leopard.livecall.statemachine.LiveCallSessionStateMachine;
import com.pelrilia.leopard.livecall.topic.TopicGuideTagComponent;
import com.pelrilia.leopard.livecall.utils.LiveCallPowerSampler;
import com.pelrilia.leopard.livecall.utils.PowerSample;
import com.ss.android.lark.mm.module.recordv2.core.StateMachine;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LiveCallDispatcher implements Function1 {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Fixed for the life of the object; values 0 to 17 have their own case and every other value,
     * negatives included, takes the default branch.
     */
    public final int selector;

    public LiveCallDispatcher(int selector) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{Integer.valueOf(selector)});
            if (code != null) {
                // On the redirect path the selector comes from the ConstructorCode's first stored
                // field rather than from the argument.
                this.selector = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.selector = selector;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The selector picks which lambda body this shared function object runs
        switch (this.selector) {
            case 0:
                {
                    // Logs the string under the FusionRtTransportManager tag; if logging throws,
                    // the failure message is logged instead and the function still returns Unit.
                    String str = (String) obj;
                    try {
                        LogCatLog.e("FusionRtTransportManager",
                                "uploadFusionRTLogFile SCENE_UPLOAD_APPLOG_RAW msg :" + str);
                    } catch (Throwable th) {
                        LogCatLog.e("FusionRtTransportManager", "uploadFusionRTLogFile log it error:" + th.getMessage());
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                // Cases 1 to 3 and 11 to 17 cast the argument to LiveCallComponentState and return
                // the matching static transform's value, so a wrong argument type fails with
                // ClassCastException.
                return LiveCallContainerComponent.enterVideoChromeState((LiveCallComponentState) obj);
            case 2:
                return LiveCallContainerComponent.onVideoFloatingPreviewClick2((LiveCallComponentState) obj);
            case 3:
                return LiveCallContainerComponent.restartSessionState((LiveCallComponentState) obj);
            case 4:
                // Returns the value LiveCallPowerSampler extracts from the given PowerSample.
                return LiveCallPowerSampler.extractBatteryCurrentUa((PowerSample) obj);
            case 5:
                // Cases 5 to 10 each configure one state of the session state machine on the given
                // state definition builder and return its result.
                return LiveCallSessionStateMachine.configureInitState((StateMachine.GraphBuilder.StateDefinitionBuilder) obj);
            case 6:
                return LiveCallSessionStateMachine.configureConnectingState((StateMachine.GraphBuilder.StateDefinitionBuilder) obj);
            case 7:
                return LiveCallSessionStateMachine.configureOnTheCallState((StateMachine.GraphBuilder.StateDefinitionBuilder) obj);
            case 8:
                return LiveCallSessionStateMachine.configureDisconnectedState((StateMachine.GraphBuilder.StateDefinitionBuilder) obj);
            case 9:
                return LiveCallSessionStateMachine.configureInterruptedState((StateMachine.GraphBuilder.StateDefinitionBuilder) obj);
            case 10:
                return LiveCallSessionStateMachine.configureIdleState((StateMachine.GraphBuilder.StateDefinitionBuilder) obj);
            case 11:
                return LiveCallViewModel.clearNoMicPermission((LiveCallComponentState) obj);
            case 12:
                return LiveCallViewModel.showPermissionTipsState((LiveCallComponentState) obj);
            case 13:
                return LiveCallViewModel.clearTipsFlags((LiveCallComponentState) obj);
            case 14:
                return LiveCallViewModel.endReadyTipsState((LiveCallComponentState) obj);
            case 15:
                return LiveCallViewModel.setBadNetworkTips((LiveCallComponentState) obj);
            case 16:
                return LiveCallViewModel.clearBadNetworkTips((LiveCallComponentState) obj);
            case 17:
                return LiveCallViewModel.enableNoMicPermission((LiveCallComponentState) obj);
            default:
                // Reached for any selector outside 0 to 17, for example 18 or -1, so the argument
                // must then be a SuggestedQueryItem.
                return TopicGuideTagComponent.getQueryIdText((SuggestedQueryItem) obj);
        }
    }
}
