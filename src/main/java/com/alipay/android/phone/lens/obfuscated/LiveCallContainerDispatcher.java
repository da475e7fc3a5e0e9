/*
 * Adapts six static callbacks of LiveCallContainerComponent to one Kotlin Function1, so a single
 * class can be handed to any API that expects a one-argument function. The constructor fixes the
 * target component and a type code. invoke casts its argument to the type that code expects,
 * forwards the component and the argument to the matching static handler, and returns that
 * handler's result.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentCreator;
import com.pelrilia.leopard.livecall.audio.PreCallAudioData;
import com.pelrilia.leopard.livecall.container.LiveCallComponentState;
import com.pelrilia.leopard.livecall.container.LiveCallContainerComponent;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LiveCallContainerDispatcher implements Function1 {
    public static ChangeQuickRedirect redirect;
    /**
     * Selects the handler: 0 flag, 1 pre-call audio, 2 component state, 3 component list, 4
     * toggle. Every other value, including negatives, goes to the component-creator handler.
     */
    public final int type;
    public final LiveCallContainerComponent component;

    public LiveCallContainerDispatcher(LiveCallContainerComponent liveCallContainerComponent, int i) {
        // When a patch redirect is installed and returns a ConstructorCode, the field values come
        // from it instead of the arguments, and afterSuper runs on the new instance.
        if (redirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{liveCallContainerComponent, Integer.valueOf(i)});
            if (proxy != null) {
                this.type = ((Integer) proxy.getFieldValue(0)).intValue();
                this.component = (LiveCallContainerComponent) proxy.getFieldValue(1);
                proxy.afterSuper(this);
                return;
            }
        }
        this.type = i;
        this.component = liveCallContainerComponent;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A patch that reports isSupported supplies the result, and the dispatch below is skipped.
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        switch (this.type) {
            case 0:
                // A null argument throws NullPointerException on unboxing here and in case 4, and
                // an argument of the wrong type throws ClassCastException.
                return LiveCallContainerComponent.onFlagChanged(this.component, ((Boolean) obj).booleanValue());
            case 1:
                return LiveCallContainerComponent.onPreCallAudioData(this.component, (PreCallAudioData) obj);
            case 2:
                return LiveCallContainerComponent.onComponentState(this.component, (LiveCallComponentState) obj);
            case 3:
                return LiveCallContainerComponent.onComponentList(this.component, (List) obj);
            case 4:
                return LiveCallContainerComponent.onToggleChanged(this.component, ((Boolean) obj).booleanValue());
            default:
                return LiveCallContainerComponent.onComponentCreator(this.component, (ComponentCreator) obj);
        }
    }
}
