/*
 * Adapts one transition handler of a live-call session state machine to a two-argument function
 * taking a state and an event. The constructor fixes a state-definition builder and a kind. invoke
 * casts both arguments to the state and event types that kind expects and forwards them, builder
 * first, to the matching static method on LiveCallSessionStateMachine. The handler's result is
 * returned unchanged. One class thus serves sixteen handlers, told apart only by kind.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.livecall.session.LiveCallSessionState;
import com.pelrilia.leopard.livecall.statemachine.LiveCallSessionEvent;
import com.pelrilia.leopard.livecall.statemachine.LiveCallSessionStateMachine;
import com.ss.android.lark.mm.module.recordv2.core.StateMachine;

import kotlin.jvm.functions.Function2;

public final class StateMachineTransition implements Function2 {

    /**
     * When non-null, a supported PatchProxy result replaces both construction and invoke.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Selects the handler in invoke: 0 through 14 each name one case, and every other value,
     * negative ones included, falls to the default.
     */
    public final int kind;
    /**
     * Passed unchanged as the first argument of whichever handler kind selects.
     */
    public final StateMachine.GraphBuilder.StateDefinitionBuilder builder;

    public StateMachineTransition(StateMachine.GraphBuilder.StateDefinitionBuilder builder, int kind) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // An installed hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{builder, Integer.valueOf(kind)});
            if (code != null) {
                // kind is read from index 0 and builder from index 1, the reverse of the parameter
                // order.
                this.kind = (Integer) code.getFieldValue(0);
                this.builder = (StateMachine.GraphBuilder.StateDefinitionBuilder) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.builder = builder;
    }

    /**
     * Called with the current state and then the incoming event; swapping them fails every cast.
     */
    @Override
    public final Object invoke(Object rawState, Object rawEvent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{rawState, rawEvent, Object.class, Object.class, Object.class}, this, redirect, "1");
            if (result.isSupported) {
                // The patched result is returned as the transition's value, and no handler runs.
                return result.result;
            }
        }
        // Each kind binds one (state, event) pair to its transition in the state machine
        switch (this.kind) {
            // OnTheCall states are handled by 0 for finish, 7 for interrupt, 8 for terminate and 9
            // for disconnect.
            case 0: {
                // If the state or event is not of the type this kind expects, the cast throws
                // ClassCastException and no handler runs.
                LiveCallSessionState.OnTheCall call = (LiveCallSessionState.OnTheCall) rawState;
                LiveCallSessionEvent.OnFinishSessionEvent event = (LiveCallSessionEvent.OnFinishSessionEvent) rawEvent;
                // Whatever the handler returns is passed back to the caller as Object without
                // inspection.
                return LiveCallSessionStateMachine.onTheCallOnFinishSession(builder, call, event);
            }
            case 1: {
                LiveCallSessionState.Interrupted interrupted = (LiveCallSessionState.Interrupted) rawState;
                LiveCallSessionEvent.OnTerminateSessionEvent event = (LiveCallSessionEvent.OnTerminateSessionEvent) rawEvent;
                return LiveCallSessionStateMachine.interruptedOnTerminateSession(builder, interrupted, event);
            }
            // Init states have three handlers: 2 for connect, 3 for finish and 4 for terminate.
            case 2: {
                LiveCallSessionState.Init init = (LiveCallSessionState.Init) rawState;
                LiveCallSessionEvent.OnConnectSessionEvent event = (LiveCallSessionEvent.OnConnectSessionEvent) rawEvent;
                return LiveCallSessionStateMachine.initOnConnectSession(builder, init, event);
            }
            case 3: {
                LiveCallSessionState.Init init = (LiveCallSessionState.Init) rawState;
                LiveCallSessionEvent.OnFinishSessionEvent event = (LiveCallSessionEvent.OnFinishSessionEvent) rawEvent;
                return LiveCallSessionStateMachine.initOnFinishSession(builder, init, event);
            }
            case 4: {
                LiveCallSessionState.Init init = (LiveCallSessionState.Init) rawState;
                LiveCallSessionEvent.OnTerminateSessionEvent event = (LiveCallSessionEvent.OnTerminateSessionEvent) rawEvent;
                return LiveCallSessionStateMachine.initOnTerminateSession(builder, init, event);
            }
            // Disconnected states are handled by 5 for reconnect and 6 for terminate.
            case 5: {
                LiveCallSessionState.Disconnected disconnected = (LiveCallSessionState.Disconnected) rawState;
                LiveCallSessionEvent.OnReConnectSessionEvent event = (LiveCallSessionEvent.OnReConnectSessionEvent) rawEvent;
                return LiveCallSessionStateMachine.disconnectedOnReConnectSession(builder, disconnected, event);
            }
            case 6: {
                LiveCallSessionState.Disconnected disconnected = (LiveCallSessionState.Disconnected) rawState;
                LiveCallSessionEvent.OnTerminateSessionEvent event = (LiveCallSessionEvent.OnTerminateSessionEvent) rawEvent;
                return LiveCallSessionStateMachine.disconnectedOnTerminateSession(builder, disconnected, event);
            }
            case 7: {
                LiveCallSessionState.OnTheCall call = (LiveCallSessionState.OnTheCall) rawState;
                LiveCallSessionEvent.OnInterruptSessionEvent event = (LiveCallSessionEvent.OnInterruptSessionEvent) rawEvent;
                return LiveCallSessionStateMachine.onTheCallOnInterruptSession(builder, call, event);
            }
            // Every state here has a terminate handler: 1, 4, 6, 8 and 12.
            case 8: {
                LiveCallSessionState.OnTheCall call = (LiveCallSessionState.OnTheCall) rawState;
                LiveCallSessionEvent.OnTerminateSessionEvent event = (LiveCallSessionEvent.OnTerminateSessionEvent) rawEvent;
                return LiveCallSessionStateMachine.onTheCallOnTerminateSession(builder, call, event);
            }
            case 9: {
                LiveCallSessionState.OnTheCall call = (LiveCallSessionState.OnTheCall) rawState;
                LiveCallSessionEvent.OnDisconnectSessionEvent event = (LiveCallSessionEvent.OnDisconnectSessionEvent) rawEvent;
                return LiveCallSessionStateMachine.onTheCallOnDisconnectSession(builder, call, event);
            }
            // Connecting is the only state paired with OnConnectSuccess; kinds 11 to 13 cover
            // interrupt, terminate and disconnect.
            case 10: {
                LiveCallSessionState.Connecting connecting = (LiveCallSessionState.Connecting) rawState;
                LiveCallSessionEvent.OnConnectSuccess success = (LiveCallSessionEvent.OnConnectSuccess) rawEvent;
                return LiveCallSessionStateMachine.connectingOnConnectSuccess(builder, connecting, success);
            }
            case 11: {
                LiveCallSessionState.Connecting connecting = (LiveCallSessionState.Connecting) rawState;
                LiveCallSessionEvent.OnInterruptSessionEvent event = (LiveCallSessionEvent.OnInterruptSessionEvent) rawEvent;
                return LiveCallSessionStateMachine.connectingOnInterruptSession(builder, connecting, event);
            }
            case 12: {
                LiveCallSessionState.Connecting connecting = (LiveCallSessionState.Connecting) rawState;
                LiveCallSessionEvent.OnTerminateSessionEvent event = (LiveCallSessionEvent.OnTerminateSessionEvent) rawEvent;
                return LiveCallSessionStateMachine.connectingOnTerminateSession(builder, connecting, event);
            }
            case 13: {
                LiveCallSessionState.Connecting connecting = (LiveCallSessionState.Connecting) rawState;
                LiveCallSessionEvent.OnDisconnectSessionEvent event = (LiveCallSessionEvent.OnDisconnectSessionEvent) rawEvent;
                return LiveCallSessionStateMachine.connectingOnDisconnectSession(builder, connecting, event);
            }
            // Interrupted states are handled by 1 for terminate, 14 for resume and the default for
            // reconnect.
            case 14: {
                LiveCallSessionState.Interrupted interrupted = (LiveCallSessionState.Interrupted) rawState;
                LiveCallSessionEvent.OnResumeSessionEvent event = (LiveCallSessionEvent.OnResumeSessionEvent) rawEvent;
                return LiveCallSessionStateMachine.interruptedOnResumeSession(builder, interrupted, event);
            }
            // Example: kind 15 and kind -1 both land here. An Interrupted state with an
            // OnReConnectSessionEvent then goes to interruptedOnReConnectSession, and any other
            // pairing throws ClassCastException at the casts.
            default: {
                LiveCallSessionState.Interrupted interrupted = (LiveCallSessionState.Interrupted) rawState;
                LiveCallSessionEvent.OnReConnectSessionEvent event = (LiveCallSessionEvent.OnReConnectSessionEvent) rawEvent;
                return LiveCallSessionStateMachine.interruptedOnReConnectSession(builder, interrupted, event);
            }
        }
    }
}
