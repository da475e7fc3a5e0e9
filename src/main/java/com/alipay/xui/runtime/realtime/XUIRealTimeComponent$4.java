/*
 * Relays the four chat-text notifications of the real-time component to the matching callback
 * methods: complete and streaming text, each for both query and response. Unlike the error and
 * event listeners, it forwards the sessionId that comes with each notification rather than the
 * outer component's mSessionId. It adds nothing of its own.
 */
package com.alipay.xui.runtime.realtime;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multimodal.component.MMRealTimeComponent;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUIRealTimeComponent$4 implements MMRealTimeComponent.ChatTextListener {
    public static ChangeQuickRedirect redirectTarget;
    final XUIRealTimeComponentCallback callback;
    final XUIRealTimeComponent outer;

    public XUIRealTimeComponent$4(final XUIRealTimeComponent component, final XUIRealTimeComponentCallback callback) {
        if (redirectTarget != null) {
            // A ConstructorCode from PatchProxy replaces the plain assignments with its values 0
            // and 1.
            ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[]{component, callback});
            if (constructorCode != null) {
                this.outer = (XUIRealTimeComponent) constructorCode.getFieldValue(0);
                this.callback = (XUIRealTimeComponentCallback) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.outer = component;
        this.callback = callback;
    }

    @Override
    public void onCompleteQueryText(String sessionId, String sceneCode, String text) {
        // Each override first offers its arguments to PatchProxy under its own key, "1" through
        // "4", with the parameter types and the void return type appended to the argument array.
        // Only an unhandled call is forwarded.
        if (redirectTarget == null || !PatchProxy.proxy(new Object[]{sessionId, sceneCode, text, String.class, String.class, String.class, void.class}, this, redirectTarget, "1").isSupported) {
            this.callback.onCompleteQueryText(sessionId, sceneCode, text);
        }
    }

    @Override
    public void onCompleteRespText(String sessionId, String sceneCode, String text) {
        if (redirectTarget == null || !PatchProxy.proxy(new Object[]{sessionId, sceneCode, text, String.class, String.class, String.class, void.class}, this, redirectTarget, "2").isSupported) {
            this.callback.onCompleteRespText(sessionId, sceneCode, text);
        }
    }

    @Override
    public void onStreamQueryText(String sessionId, String sceneCode, String text, boolean isFinal) {
        // isFinal is boxed with Boolean.valueOf because the PatchProxy argument array holds
        // objects, while boolean.class still records its declared primitive type.
        if (redirectTarget == null || !PatchProxy.proxy(new Object[]{sessionId, sceneCode, text, Boolean.valueOf(isFinal), String.class, String.class, String.class, boolean.class, void.class}, this, redirectTarget, "3").isSupported) {
            this.callback.onStreamQueryText(sessionId, sceneCode, text, isFinal);
        }
    }

    @Override
    public void onStreamRespText(String sessionId, String sceneCode, String text, boolean isFinal) {
        if (redirectTarget == null || !PatchProxy.proxy(new Object[]{sessionId, sceneCode, text, Boolean.valueOf(isFinal), String.class, String.class, String.class, boolean.class, void.class}, this, redirectTarget, "4").isSupported) {
            // Streaming chunks pass through with their isFinal flag unchanged; nothing here
            // collects partial text into a full reply.
            this.callback.onStreamRespText(sessionId, sceneCode, text, isFinal);
        }
    }
}
