/*
 * Scan callback that turns the scanner's result into entries of a JSONObject shared with
 * InvokeScanPlugin.execute, then opens the caller's ConditionVariable. The scan type string
 * captured at construction chooses the key. For card it reads cardNumber from the intent extras;
 * for bar and qr it stores the intent's data URI as barCode or qrCode. Every branch, failures
 * included, ends by opening the variable, so the waiting caller is released once this method runs.
 */
package com.alipay.android.app.birdnest.util.jsplugin;

import android.content.Intent;
import android.net.Uri;
import android.os.ConditionVariable;

import com.alipay.android.phone.scancode.export.ScanCallback;
import com.alipay.birdnest.util.FBLogger;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.json.JSONException;
import org.json.JSONObject;

@MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-birdnest")
public class InvokeScanPlugin$1 implements ScanCallback {
    /**
     * Hot-patch hook; "0" is the constructor and "1" onScanResult.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final JSONObject val$object;
    final ConditionVariable val$variable;
    /**
     * Type string taken from the request arguments, possibly empty; it selects the key the result
     * is stored under.
     */
    final String val$type;
    final InvokeScanPlugin this$0;

    public InvokeScanPlugin$1(InvokeScanPlugin invokeScanPlugin, JSONObject jSONObject, ConditionVariable conditionVariable, String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0",
                    new Object[]{invokeScanPlugin, jSONObject, conditionVariable, str});
            if (constructorCode != null) {
                this.val$object = (JSONObject) constructorCode.getFieldValue(0);
                this.val$variable = (ConditionVariable) constructorCode.getFieldValue(1);
                this.val$type = (String) constructorCode.getFieldValue(2);
                this.this$0 = (InvokeScanPlugin) constructorCode.getFieldValue(3);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.this$0 = invokeScanPlugin;
        this.val$object = jSONObject;
        this.val$variable = conditionVariable;
        this.val$type = str;
    }

    public void onScanResult(boolean z, Intent intent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{Boolean.valueOf(z), intent, boolean.class, Intent.class,
                void.class}, this, redirect, "1").isSupported) {
            // false means the scan did not succeed; that case skips to the end and records success
            // false.
            if (z) {
                if (intent == null) {
                    try {
                        // A successful scan without an intent is reported as error "11", with no
                        // success key.
                        this.val$object.put("error", "11");
                    } catch (JSONException e) {
                        FBLogger.e(InvokeScanPlugin.class.getName(), e);
                    }
                    this.val$variable.open();
                    return;
                }
                Uri data = intent.getData();
                // A missing data URI yields success false, even for the card type, which otherwise
                // reads extras rather than the URI.
                if (data == null) {
                    try {
                        this.val$object.put("success", Boolean.valueOf(false));
                    } catch (JSONException e2) {
                        FBLogger.e(InvokeScanPlugin.TAG, e2);
                    }
                    this.val$variable.open();
                    return;
                }
                CharSequence characterSequence;
                String uri;
                // An empty type, which execute maps to a QR scan, matches none of the three
                // branches, so the object is left empty.
                if (this.val$type.equals("card")) {
                    characterSequence = "";
                    try {
                        // A missing extras bundle or a non-String value throws here and is logged,
                        // leaving cardNumber as the empty string.
                        characterSequence = (String) intent.getExtras().getCharSequence("cardNumber");
                    } catch (Exception e3) {
                        FBLogger.e(InvokeScanPlugin.TAG, "getExtras Exception", e3);
                    }
                    try {
                        this.val$object.put("cardNumber", characterSequence);
                    } catch (JSONException e4) {
                        FBLogger.e(InvokeScanPlugin.TAG, e4);
                    }
                } else if (this.val$type.equals("bar")) {
                    // The barcode text is the data URI's string form.
                    uri = data.toString();
                    try {
                        this.val$object.put("barCode", uri);
                    } catch (JSONException e5) {
                        FBLogger.e(InvokeScanPlugin.TAG, e5);
                    }
                } else if (this.val$type.equals("qr")) {
                    uri = data.toString();
                    try {
                        this.val$object.put("qrCode", uri);
                    } catch (JSONException e6) {
                        FBLogger.e(InvokeScanPlugin.TAG, e6);
                    }
                }
                // Opened after the branch-specific put, so the caller sees the stored code.
                this.val$variable.open();
                return;
            }
            try {
                this.val$object.put("success", Boolean.valueOf(false));
            } catch (JSONException e7) {
                FBLogger.e(InvokeScanPlugin.class.getName(), e7);
            }
            this.val$variable.open();
        }
    }
}
