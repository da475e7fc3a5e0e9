/*
 * Adapts two static handlers of LiveCallSessionStateMachine to a single Kotlin Function1. A type
 * fixed at construction picks the handler. invoke casts its argument to that handler's parameter
 * type and returns the handler's result, unless an installed patch redirect supplies a result
 * first.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.livecall.statemachine.LiveCallSessionStateMachine;
import com.ss.android.lark.mm.module.recordv2.core.StateMachine;

import kotlin.jvm.functions.Function1;

public final class LiveCallStateMachineDispatcher implements Function1 {
    public static ChangeQuickRedirect redirect;
    /**
     * 0 routes to buildGraph, and every other value routes to onTransition.
     */
    public final int type;
    public final LiveCallSessionStateMachine stateMachine;

    public LiveCallStateMachineDispatcher(LiveCallSessionStateMachine liveCallSessionStateMachine, int i) {
        if (redirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{liveCallSessionStateMachine, Integer.valueOf(i)});
            if (proxy != null) {
                this.type = ((Integer) proxy.getFieldValue(0)).intValue();
                this.stateMachine = (LiveCallSessionStateMachine) proxy.getFieldValue(1);
                proxy.afterSuper(this);
                return;
            }
        }
        this.type = i;
        this.stateMachine = liveCallSessionStateMachine;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        switch (this.type) {
            case 0:
                // The argument must be a StateMachine.GraphBuilder or this throws
                // ClassCastException; a non-Transition argument in the default branch throws the
                // same way.
                return LiveCallSessionStateMachine.buildGraph(this.stateMachine, (StateMachine.GraphBuilder) obj);
            default:
                return LiveCallSessionStateMachine.onTransition(this.stateMachine, (StateMachine.Transition) obj);
        }
    }
}
