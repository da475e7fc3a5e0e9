/*
 * Receives the reply to the stopWifi event that AlipayMOBankJsPlugin.backResultToCaller sends. Its
 * sendBack only logs a non-null reply under the plugin's tag and returns false. The reply
 * therefore never changes the risk result, which the plugin builds on its own right after sending
 * stopWifi.
 */
package com.alipay.walletmo.depositrisk;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.nebula.basebridge.H5BaseBridgeContext;
import com.alipay.mobile.nebula.util.H5Log;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipaymointercept", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-alipaymointercept")
public class AlipayMOBankJsPlugin$2 extends H5BaseBridgeContext {
    // Hot-patch hook; when set, a patch may take over a method call
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Owning plugin; only its TAG is read here.
     */
    final AlipayMOBankJsPlugin plugin;

    public AlipayMOBankJsPlugin$2(AlipayMOBankJsPlugin alipayMOBankJsPlugin) {
        super();
        // When a patch hook is present, the patch's constructor code may supply the plugin
        // reference in place of the argument. Without a hook, the argument is stored directly.
        ConstructorCode code = patchRedirect != null ? PatchProxy.proxy(patchRedirect, "0", new Object[]{alipayMOBankJsPlugin}) : null;
        if (code != null) {
            this.plugin = (AlipayMOBankJsPlugin) code.getFieldValue(0);
            code.afterSuper(this);
        } else {
            this.plugin = alipayMOBankJsPlugin;
        }
    }

    @Override
    public boolean sendBack(JSONObject jSONObject, boolean z) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject, z, JSONObject.class, Boolean.TYPE, Boolean.TYPE}, this, patchRedirect, "1");
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        if (jSONObject != null) {
            H5Log.d(this.plugin.TAG, "stopWifi " + jSONObject);
        }
        // Returns false whatever the reply, including a null one.
        return false;
    }
}
