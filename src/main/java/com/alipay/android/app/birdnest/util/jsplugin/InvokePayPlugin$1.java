/*
 * Cashier callback that writes the payment outcome into a JSONObject shared with
 * InvokePayPlugin.execute, then releases that method's ConditionVariable. Success and failure both
 * copy the result code, memo and original string under status, memo and result. An install failure
 * instead records a reason text and success false. Every path fills the object before open(), so
 * the woken caller returns a complete result.
 */
package com.alipay.android.app.birdnest.util.jsplugin;

import android.os.ConditionVariable;

import com.alipay.android.app.json.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.phonecashier.PhoneCashierCallback;
import com.alipay.mobile.framework.service.ext.phonecashier.PhoneCashierPaymentResult;

@MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-birdnest")
public class InvokePayPlugin$1 implements PhoneCashierCallback {
    /**
     * Hot-patch hook; codes are "0" constructor, "1" onInstallFailed, "2" onPayFailed and "3"
     * onPaySuccess.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Result object owned by the waiting caller, which serializes it after the variable opens.
     */
    final JSONObject val$object;
    final ConditionVariable val$variable;
    final InvokePayPlugin this$0;

    public InvokePayPlugin$1(InvokePayPlugin invokePayPlugin, JSONObject jSONObject, ConditionVariable conditionVariable) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0",
                    new Object[]{invokePayPlugin, jSONObject, conditionVariable});
            if (constructorCode != null) {
                this.val$object = (JSONObject) constructorCode.getFieldValue(0);
                this.val$variable = (ConditionVariable) constructorCode.getFieldValue(1);
                this.this$0 = (InvokePayPlugin) constructorCode.getFieldValue(2);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.this$0 = invokePayPlugin;
        this.val$object = jSONObject;
        this.val$variable = conditionVariable;
    }

    @Override
    public void onPayFailed(PhoneCashierPaymentResult phoneCashierPaymentResult) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(phoneCashierPaymentResult, this, redirect, "2",
                PhoneCashierPaymentResult.class, void.class).isSupported) {
            // Uses the same three keys as onPaySuccess, so the outcome shows only through the
            // values, chiefly status.
            this.val$object.put("status", phoneCashierPaymentResult.getResultCode());
            this.val$object.put("memo", phoneCashierPaymentResult.getMemo());
            this.val$object.put("result", phoneCashierPaymentResult.getOriginalString());
            this.val$variable.open();
        }
    }

    @Override
    public void onInstallFailed() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            // Uses the key "reaseon", not the "reason" key that execute's error path writes;
            // readers of the result must look up the key as spelled here.
            this.val$object.put("reaseon", "install failed");
            // No status, memo or result keys are set on this path.
            this.val$object.put("success", Boolean.valueOf(false));
            this.val$variable.open();
        }
    }

    @Override
    public void onPaySuccess(PhoneCashierPaymentResult phoneCashierPaymentResult) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(phoneCashierPaymentResult, this, redirect, "3",
                PhoneCashierPaymentResult.class, void.class).isSupported) {
            this.val$object.put("status", phoneCashierPaymentResult.getResultCode());
            this.val$object.put("memo", phoneCashierPaymentResult.getMemo());
            this.val$object.put("result", phoneCashierPaymentResult.getOriginalString());
            // Opens only after all three puts, so the caller never sees a half-filled success
            // result.
            this.val$variable.open();
        }
    }
}
