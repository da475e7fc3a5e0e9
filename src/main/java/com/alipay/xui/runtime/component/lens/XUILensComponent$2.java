/*
 * Forwards the multimodal service's event callbacks to XUILensListener. Each service EventOutput
 * is first translated into the listener's XUIEventOutput through
 * XUILensComponent.toXUIEventOutput. init registers one instance per service with
 * setEventListener, and the params JSON is passed on unchanged.
 */
package com.alipay.xui.runtime.component.lens;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multimodal.sts.EventListener;
import com.alipay.multimodal.sts.EventOutput;
import com.alipay.xui.monitor.track.api.XLog;

@MpaasClassInfo(ExportJarName = "api", Level = "container", Product = "智能交互xUI", BundleName = "multiplatform-phone-product_xui")
public class XUILensComponent$2 implements EventListener {
    public static ChangeQuickRedirect patchRedirect;
    final XUILensListener listener;
    final XUILensComponent component;

    /**
     * As in the data adapter, a patch-supplied ConstructorCode fills component and listener from
     * its field values, and the arguments are ignored.
     */
    public XUILensComponent$2(XUILensComponent component, XUILensListener listener) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, listener});
            if (code != null) {
                this.component = (XUILensComponent) code.getFieldValue(0);
                this.listener = (XUILensListener) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
        this.listener = listener;
    }

    @Override // com.alipay.multimodal.sts.EventListener
    public void onEvent(EventOutput eventOutput, JSONObject params) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(new Object[]{eventOutput, params, EventOutput.class, JSONObject.class, Void.TYPE}, this, redirect, "1").isSupported) {
                return;
            }
        }
        // params may be null; it is logged as the text null and passed to the listener as is.
        XLog.i("XUILensComponent", "onEvent:" + eventOutput.name() + " params:" + (params != null ? params.toJSONString() : "null"));
        if (this.listener != null) {
            // Events with no mapping reach the listener as a null XUIEventOutput, because
            // getXUIEventOutput returns null for them.
            XUILensListener.XUIEventOutput xuiEventOutput = XUILensComponent.toXUIEventOutput(this.component, eventOutput);
            this.listener.onEvent(xuiEventOutput, params);
        }
    }
}
