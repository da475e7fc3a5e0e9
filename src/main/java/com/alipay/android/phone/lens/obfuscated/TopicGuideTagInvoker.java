/*
 * Function1 adapter that forwards its argument, with the captured TopicGuideTagComponent, to one
 * of two static LiveCallContainerComponent methods and returns that method's result. In mode 0 the
 * argument is cast to ComponentBuilder and passed to assembleTopicGuideTag. Any other mode casts
 * it to ComponentRemover and calls loadTopicGuideTagComponent2.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.component.api.ComponentRemover;
import com.pelrilia.leopard.livecall.container.LiveCallContainerComponent;
import com.pelrilia.leopard.livecall.topic.TopicGuideTagComponent;

import kotlin.jvm.functions.Function1;

public final class TopicGuideTagInvoker implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 0: builds the component, otherwise removes it
    public final int mode;
    public final TopicGuideTagComponent component;

    public TopicGuideTagInvoker(TopicGuideTagComponent component, int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.component = (TopicGuideTagComponent) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.component = component;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported patch result is returned instead of either forwarding call.
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument's type must match the mode; for example, a ComponentBuilder passed with a
        // nonzero mode throws ClassCastException.
        if (mode != 0) {
            return LiveCallContainerComponent.loadTopicGuideTagComponent2(component, (ComponentRemover) obj);
        }
        return LiveCallContainerComponent.assembleTopicGuideTag(component, (ComponentBuilder) obj);
    }
}
