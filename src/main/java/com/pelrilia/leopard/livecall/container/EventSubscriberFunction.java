/*
 * Selects one of seven state transforms by the kind given at construction and applies it to a
 * LiveCallComponentState together with the stored payload. Kinds 0 to 5 treat the payload as a
 * LiveCallVMEvent and call the matching LiveCallViewModelSubscriber method. Every other kind
 * treats it as a LiveCallSessionEntity and calls SubscribeEntity11.setBadState. The static
 * quickRedirect hook can replace both construction and invoke.
 */
package com.pelrilia.leopard.livecall.container;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.livecall.session.LiveCallSessionEntity;

import kotlin.jvm.functions.Function1;

/**
 * Applies an event or session entity payload to the component state.
 */
public final class EventSubscriberFunction implements Function1 {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Any int is accepted; values outside 0 to 5 fall to the default branch.
     */
    public final int kind;
    public final Object payload;

    public EventSubscriberFunction(int kind, Object payload) {
        super();
        ChangeQuickRedirect redirect = EventSubscriberFunction.quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(kind), payload});
            if (code != null) {
                // The final fields must be assigned on this path too, so they are read from the
                // hook's field values at indexes 0 and 1 instead of from the arguments.
                this.kind = ((Integer)code.getFieldValue(0)).intValue();
                this.payload = code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }

        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object state) {
        ChangeQuickRedirect quickRedirect = EventSubscriberFunction.quickRedirect;
        if (quickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(state, this, quickRedirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }

        switch(this.kind) {
            case 0: {
                return LiveCallViewModelSubscriber.applyUserQuery(((LiveCallVMEvent)this.payload), ((LiveCallComponentState)state));
            }
            case 1: {
                return LiveCallViewModelSubscriber.applySubtitleLoading(((LiveCallVMEvent)this.payload), ((LiveCallComponentState)state));
            }
            case 2: {
                return LiveCallViewModelSubscriber.applyLoadMoreStatus(((LiveCallVMEvent)this.payload), ((LiveCallComponentState)state));
            }
            case 3: {
                return LiveCallViewModelSubscriber.applyRoleChangeResult(((LiveCallVMEvent)this.payload), ((LiveCallComponentState)state));
            }
            case 4: {
                return LiveCallViewModelSubscriber.applyAiAnswer(((LiveCallVMEvent)this.payload), ((LiveCallComponentState)state));
            }
            case 5: {
                return LiveCallViewModelSubscriber.applySecurityInfo(((LiveCallVMEvent)this.payload), ((LiveCallComponentState)state));
            }
            // Reached for kind 6, 42 or -1 alike. The payload cast then throws ClassCastException
            // unless the creator passed a LiveCallSessionEntity.
            default: {
                return SubscribeEntity11.setBadState(((LiveCallSessionEntity)this.payload), ((LiveCallComponentState)state));
            }
        }
    }
}
