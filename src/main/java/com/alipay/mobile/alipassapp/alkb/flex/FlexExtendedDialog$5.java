/*
 * Runnable that replaces one card's template data by calling modifyTemplateData on val$card with
 * the org.json JSONObject val$data. An Exception from that call goes to LogUtils.logCardException
 * with the access$500 tag instead of propagating. Redirect checks and the DexAOPCenter flag decide
 * whether run executes the body itself or hands it to DexAOPEntry.
 */
package com.alipay.mobile.alipassapp.alkb.flex;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.alkb.flex.utils.LogUtils;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.json.JSONObject;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "\u5361\u5305")
public class FlexExtendedDialog$5 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CSCardInstance val$card;
    /**
     * This is org.json.JSONObject, not the fastjson JSONObject that FlexExtendedDialog$1 holds.
     */
    final JSONObject val$data;
    final FlexExtendedDialog this$0;

    public FlexExtendedDialog$5(FlexExtendedDialog this$0, CSCardInstance cSCardInstance, JSONObject jSONObject) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Patched construction reads card, data and then the outer dialog from the
            // ConstructorCode, in that index order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$0, cSCardInstance, jSONObject});
            if (code != null) {
                this.val$card = (CSCardInstance) code.getFieldValue(0);
                this.val$data = (JSONObject) code.getFieldValue(1);
                this.this$0 = (FlexExtendedDialog) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
        this.val$card = cSCardInstance;
        this.val$data = jSONObject;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        try {
            // A null val$card throws here and is caught like any other failure, so no Exception
            // reaches the caller of run.
            this.val$card.modifyTemplateData(this.val$data);
        } catch (Exception e) {
            LogUtils.logCardException(FlexExtendedDialog.access$500(), e);
        }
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
            // With bit 2 of DexAOPCenter.sFlag set and this exact class, run delegates to
            // DexAOPEntry.java_lang_Runnable_run_proxy instead of the body.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == FlexExtendedDialog$5.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FlexExtendedDialog$5.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Only Throwables that are not Exceptions can get past the body's catch. They leave
            // here unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * Throws the given Throwable as it is, through an unchecked cast. It never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
