/*
 * Forwards home config change events to HeadDataProcessor.onHomeConfigChanged, passing both
 * strings unchanged and in the same order. The two RPC status methods hold nothing but the patch
 * proxy hook, so when patchRedirect is null they have no effect. HomeRpcStatusListener handles the
 * RPC status calls instead.
 */
package com.alipay.android.phone.home.data;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.socialcardwidget.service.listener.HomeConfigAllChangeListener;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeConfigChangeListener implements HomeConfigAllChangeListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Processor that receives each config change.
     */
    public final HeadDataProcessor processor;

    public HomeConfigChangeListener(HeadDataProcessor headDataProcessor) {
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0", new Object[]{headDataProcessor});
            if (constructorCode != null) {
                this.processor = (HeadDataProcessor) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.processor = headDataProcessor;
    }

    @Override // com.alipay.mobile.socialcardwidget.service.listener.HomeConfigAllChangeListener
    public void onConfigChange(String str, String str2) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{str, str2, String.class, String.class, Void.TYPE}, this, patchRedirect, "1").isSupported) {
            // Runs on each change once the proxy declines the call.
            HeadDataProcessor.onHomeConfigChanged(this.processor, str, str2);
        }
    }

    /**
     * The proxy result is ignored, and with no redirect this method does nothing.
     */
    public void onHomeRpcFailed() {
        if (patchRedirect != null) {
            PatchProxy.proxy(this, patchRedirect, "2", Void.TYPE);
        }
    }

    /**
     * Both strings are handed only to the proxy; with no redirect the call has no effect.
     */
    public void onHomeRpcSucess(String str, String str2) {
        if (patchRedirect != null) {
            PatchProxy.proxy(new Object[]{str, str2, String.class, String.class, Void.TYPE}, this, patchRedirect, "3");
        }
    }
}
