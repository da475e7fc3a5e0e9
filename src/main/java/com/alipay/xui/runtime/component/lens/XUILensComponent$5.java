/*
 * Turns the service's result for a text query into a call on XUILensResultCallback with the result
 * code, message and query id. queryText creates a fresh instance for each call, so each result
 * reaches the callback that was given with that query.
 */
package com.alipay.xui.runtime.component.lens;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multimodal.sts.IMMResultCallback;
import com.alipay.xui.monitor.track.api.XLog;

@MpaasClassInfo(ExportJarName = "api", Level = "container", Product = "智能交互xUI", BundleName = "multiplatform-phone-product_xui")
public class XUILensComponent$5 implements IMMResultCallback {
    public static ChangeQuickRedirect patchRedirect;
    final XUILensResultCallback callback;
    final XUILensComponent component;

    /**
     * A patch-supplied ConstructorCode sets component and callback from its field values;
     * otherwise the arguments are kept.
     */
    public XUILensComponent$5(XUILensComponent component, XUILensResultCallback callback) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, callback});
            if (code != null) {
                this.component = (XUILensComponent) code.getFieldValue(0);
                this.callback = (XUILensResultCallback) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
        this.callback = callback;
    }

    @Override // com.alipay.multimodal.sts.IMMResultCallback
    public void onResult(IMMResultCallback.Result result) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(result, this, redirect, "1", IMMResultCallback.Result.class, Void.TYPE).isSupported) {
            return;
        }
        // Logging happens only when a callback exists, so a query sent with a null callback leaves
        // no result trace here.
        if (this.callback != null) {
            XLog.i("XUILensComponent", "queryText onResult: code:" + result.resultCode() + " msg:" + result.resultMsg());
            // All three values read from the result go to the callback unchanged.
            this.callback.onResult(result.resultCode(), result.resultMsg(), result.queryId());
        }
    }
}
