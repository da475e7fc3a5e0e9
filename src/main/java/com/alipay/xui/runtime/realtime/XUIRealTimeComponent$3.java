/*
 * Passes each event from the real-time component to the callback given at construction, adding the
 * owning component's session id. That id is read when the event arrives, not when the listener is
 * built.
 */
package com.alipay.xui.runtime.realtime;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multimodal.sts.EventListener;
import com.alipay.multimodal.sts.EventOutput;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUIRealTimeComponent$3 implements EventListener {
    public static ChangeQuickRedirect redirectTarget;
    final XUIRealTimeComponentCallback callback;
    final XUIRealTimeComponent outer;

    /**
     * Either PatchProxy supplies both field values through ConstructorCode, or the arguments are
     * stored as given. In the shown constructor, callback is the same object the outer component
     * keeps as mCallback.
     */
    public XUIRealTimeComponent$3(final XUIRealTimeComponent component, final XUIRealTimeComponentCallback callback) {
        if (redirectTarget != null) {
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
    public void onEvent(EventOutput eventOutput, JSONObject jsonObject) {
        if (redirectTarget == null || !PatchProxy.proxy(new Object[]{eventOutput, jsonObject, EventOutput.class, JSONObject.class, void.class}, this, redirectTarget, "1").isSupported) {
            // eventOutput and jsonObject are passed through untouched, with no filtering by event
            // type.
            this.callback.onRealTimeEvent(this.outer.mSessionId, eventOutput, jsonObject);
        }
    }
}
