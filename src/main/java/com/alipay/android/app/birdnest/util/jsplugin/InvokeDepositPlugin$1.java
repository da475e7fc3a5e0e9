/*
 * Callback handed to the phone cashier service by InvokeDepositPlugin.execute, which then waits on
 * the shared ConditionVariable. Each of the three outcomes (install failure, payment failure,
 * payment success) goes through finishWithResult. That method writes the outcome into the shared
 * JSONObject and then opens the variable, which releases the waiting thread to return the object
 * as a string.
 */
package com.alipay.android.app.birdnest.util.jsplugin;

import android.os.ConditionVariable;

import com.alipay.birdnest.util.FBLogger;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.phonecashier.PhoneCashierCallback;
import com.alipay.mobile.framework.service.ext.phonecashier.PhoneCashierPaymentResult;

import org.json.JSONException;
import org.json.JSONObject;

@MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-birdnest")
public class InvokeDepositPlugin$1 implements PhoneCashierCallback {
    public static ChangeQuickRedirect redirectTarget;
    final JSONObject val$resultObject;
    final ConditionVariable val$variable;
    final InvokeDepositPlugin this$0;

    public InvokeDepositPlugin$1(InvokeDepositPlugin this$0, JSONObject jSONObject, ConditionVariable conditionVariable) {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[]{this$0, jSONObject, conditionVariable});
            if (code != null) {
                this.val$resultObject = (JSONObject) code.getFieldValue(0);
                this.val$variable = (ConditionVariable) code.getFieldValue(1);
                this.this$0 = (InvokeDepositPlugin) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
        this.val$resultObject = jSONObject;
        this.val$variable = conditionVariable;
    }

    /**
     * Writes resultCode as a string. Under org.json, putting a null callbackUrl or errorMessage
     * removes that key, so only non-null values appear in the result.
     */
    private void finishWithResult(int resultCode, String callbackUrl, String errorMessage) {
        if (redirectTarget != null) {
            // arguments first, then their types, then the return type
            Object[] args = new Object[7];
            args[0] = resultCode;
            args[3] = int.class;
            args[1] = callbackUrl;
            args[4] = String.class;
            args[2] = errorMessage;
            args[5] = String.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, this, redirectTarget, "1").isSupported) {
                return;
            }
        }
        try {
            this.val$resultObject.put("resultCode", String.valueOf(resultCode));
            this.val$resultObject.put("callbackUrl", callbackUrl);
            this.val$resultObject.put("errorMessage", errorMessage);
        } catch (JSONException ex) {
            FBLogger.e(InvokeDepositPlugin.class.getName(), ex);
        } finally {
            // Opening the variable in finally releases the waiting execute call even when a put
            // throws, leaving it with whatever fields were written.
            this.val$variable.open();
        }
    }

    @Override
    public void onInstallFailed() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
            return;
        }
        // Example: an install failure produces {"resultCode":"1000"}, because both nulls drop
        // their keys.
        finishWithResult(1000, null, null);
    }

    @Override
    public void onPayFailed(PhoneCashierPaymentResult result) {
        if (redirectTarget != null && PatchProxy.proxy(result, this, redirectTarget, "3", PhoneCashierPaymentResult.class,
                void.class).isSupported) {
            return;
        }
        // Passes on the cashier's own result code, and its memo becomes errorMessage.
        finishWithResult(result.getResultCode(), null, result.getMemo());
    }

    @Override
    public void onPaySuccess(PhoneCashierPaymentResult result) {
        if (redirectTarget != null && PatchProxy.proxy(result, this, redirectTarget, "4", PhoneCashierPaymentResult.class,
                void.class).isSupported) {
            return;
        }
        // Success reports 9000, with the callback URL when a result object is given; a null result
        // yields just {"resultCode":"9000"}.
        finishWithResult(9000, result != null ? result.getCallBackUrl() : null, null);
    }
}
