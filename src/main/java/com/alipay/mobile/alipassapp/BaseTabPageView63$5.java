/*
 * Wraps one deferred call that applies a JSONObject to a card instance's template data, capturing
 * the instance and data when it is built. run first offers the call to the proxy. When bit 2 of
 * DexAOPCenter.sFlag is set and the object is exactly this class, it hands off to DexAOPEntry.
 * Otherwise it runs the body directly.
 */
package com.alipay.mobile.alipassapp;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.json.JSONObject;

@MpaasClassInfo(Product = "卡包", ExportJarName = "unknown", BundleName = "android-phone-wallet-alipassapp", Level = "product")
public class BaseTabPageView63$5 implements Runnable_run__stub, Runnable {
    // Hot-patch hook; when set, an installed patch may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    final /* synthetic */ BaseTabPageView63 this$0;
    final /* synthetic */ JSONObject val$data;
    final /* synthetic */ CSCardInstance val$instance;

    /**
     * On the patched path, the fields come from the ConstructorCode in the order instance, data,
     * outer view. This differs from the parameter order.
     */
    public BaseTabPageView63$5(BaseTabPageView63 baseTabPageView63, CSCardInstance cSCardInstance, JSONObject jSONObject) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{baseTabPageView63, cSCardInstance, jSONObject});
            if (code != null) {
                this.val$instance = (CSCardInstance) code.getFieldValue(0);
                this.val$data = (JSONObject) code.getFieldValue(1);
                this.this$0 = (BaseTabPageView63) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = baseTabPageView63;
        this.val$instance = cSCardInstance;
        this.val$data = jSONObject;
    }

    /**
     * The body calls modifyTemplateData on the captured instance with the captured data. The outer
     * reference is never read here.
     */
    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        this.val$instance.modifyTemplateData(this.val$data);
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Both conditions must hold. With the flag bit clear, or for a subclass, the body runs
            // directly without DexAOPEntry.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == BaseTabPageView63$5.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(BaseTabPageView63$5.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Throwables pass through rethrow$ unwrapped. A failure inside modifyTemplateData
            // therefore reaches the caller of run unchanged.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
