/*
 * Forwards errors from the real-time component to the owning XUIRealTimeComponent's mCallback as a
 * status change, tagged with that component's current mSessionId.
 */
package com.alipay.xui.runtime.realtime;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multimodal.sts.ErrorListener;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUIRealTimeComponent$2 implements ErrorListener {
    public static ChangeQuickRedirect redirectTarget;
    final XUIRealTimeComponent outer;

    public XUIRealTimeComponent$2(final XUIRealTimeComponent component) {
        if (redirectTarget != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[]{component});
            if (constructorCode != null) {
                this.outer = (XUIRealTimeComponent) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.outer = component;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // Unless PatchProxy handles the call, the error becomes onRealTimeStatusChange(mSessionId,
        // 0, errorCode, errorMessage). mCallback is read from the outer component at call time
        // rather than captured, so it must be non-null by the time errors arrive.
        if (redirectTarget == null || !PatchProxy.proxy(new Object[]{errorCode, errorMessage, int.class, String.class, void.class}, this, redirectTarget, "1").isSupported) {
            this.outer.mCallback.onRealTimeStatusChange(this.outer.mSessionId, 0, errorCode, errorMessage);
        }
    }
}
