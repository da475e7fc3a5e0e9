/*
 * Gives the enclosing BaseTabPageView63 a CSBizPlayControl whose play-control config holds exactly
 * one play mode. The constructor and createPlayControlConfig both offer the call to a non-null
 * changeQuickRedirect first, and run their own code only when the proxy does not take it.
 */
package com.alipay.mobile.alipassapp;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antcardsdk.api.model.media.CSPlayControlConfig;
import com.alipay.mobile.antcardsdk.api.page.CSBizPlayControl;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;

@MpaasClassInfo(Product = "卡包", ExportJarName = "unknown", BundleName = "android-phone-wallet-alipassapp", Level = "product")
public class BaseTabPageView63$1 extends CSBizPlayControl {
    // Hot-patch hook; when set, an installed patch may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    final /* synthetic */ BaseTabPageView63 this$0;

    /**
     * When the proxy returns a ConstructorCode, the outer reference is read from its field 0 and
     * afterSuper runs. A null result falls through to the plain assignment below.
     */
    public BaseTabPageView63$1(BaseTabPageView63 baseTabPageView63) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{baseTabPageView63});
            if (code != null) {
                this.this$0 = (BaseTabPageView63) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = baseTabPageView63;
    }

    /**
     * A proxy result is used only when isSupported is set. Otherwise the config is built locally.
     */
    public CSPlayControlConfig createPlayControlConfig() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", CSPlayControlConfig.class);
            if (result.isSupported) {
                return (CSPlayControlConfig) result.result;
            }
        }
        // A fresh config and list are made on each unpatched call, so no two callers get the same
        // object. playModes ends up as a one-element list holding 5.
        CSPlayControlConfig cSPlayControlConfig = new CSPlayControlConfig();
        ArrayList arrayList = new ArrayList();
        arrayList.add(new Integer(5));
        cSPlayControlConfig.playModes = arrayList;
        return cSPlayControlConfig;
    }
}
