/*
 * Passes service error reports, an integer code plus a message, to XUILensListener.onError after
 * logging them at info level. init registers one instance per service with setErrorListener, and
 * it holds the same component and listener pair as the other adapters.
 */
package com.alipay.xui.runtime.component.lens;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multimodal.sts.ErrorListener;
import com.alipay.xui.monitor.track.api.XLog;

@MpaasClassInfo(ExportJarName = "api", Level = "container", Product = "智能交互xUI", BundleName = "multiplatform-phone-product_xui")
public class XUILensComponent$4 implements ErrorListener {
    public static ChangeQuickRedirect patchRedirect;
    final XUILensListener listener;
    final XUILensComponent component;

    /**
     * With a patch-supplied ConstructorCode, both fields come from its values, and afterSuper runs
     * on the new object before returning.
     */
    public XUILensComponent$4(XUILensComponent component, XUILensListener listener) {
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

    @Override // com.alipay.multimodal.sts.ErrorListener
    public void onError(int code, String message) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // The int code is boxed into the argument array, followed by the parameter types and
            // the Void return type.
            if (PatchProxy.proxy(new Object[]{code, message, Integer.TYPE, String.class, Void.TYPE}, this, redirect, "1").isSupported) {
                return;
            }
        }
        XLog.i("XUILensComponent", "onError :" + code + " msg:" + message);
        // Without a listener the error is only logged.
        if (this.listener != null) {
            this.listener.onError(code, message);
        }
    }
}
