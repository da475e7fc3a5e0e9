/*
 * JS plugin that runs a bar or QR code scan for an INVOKE call and blocks until the scan callback
 * has filled the result. execute maps the type argument to a ScanRequest type. It then starts
 * ScanService with an InvokeScanPlugin$1 callback that shares a JSONObject and a
 * ConditionVariable, waits on the variable, and returns the filled JSONObject itself rather than
 * its string form. Failures return Integer -1.
 */
package com.alipay.android.app.birdnest.util.jsplugin;

import android.os.ConditionVariable;
import android.text.TextUtils;

import com.alipay.android.app.template.JSPlugin;
import com.alipay.android.phone.scancode.export.ScanRequest;
import com.alipay.android.phone.scancode.export.ScanService;
import com.alipay.birdnest.util.FBLogger;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.json.JSONException;
import org.json.JSONObject;

@MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-birdnest")
public class InvokeScanPlugin extends JSPlugin {
    public static final String SCAN = "scan";
    /**
     * Log tag, also used by the callback class.
     */
    public static final String TAG = "H5ScanPlugin";
    public static ChangeQuickRedirect changeQuickRedirect;

    public InvokeScanPlugin() {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public Object execute(FromCall fromCall, String str, String str2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fromCall, str, str2, JSPlugin.FromCall.class,
                    String.class, String.class, Object.class}, this, redirect, "1");
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // Non-INVOKE calls get -1 rather than JSPlugin's default handling.
        if (fromCall != FromCall.INVOKE) {
            return Integer.valueOf(-1);
        }
        try {
            ScanRequest.ScanType scanType;
            // optString yields "" when type is missing, which is treated as qr below.
            String optString = new JSONObject(str2).optString("type");
            if ("bar".equals(optString)) {
                scanType = ScanRequest.ScanType.BARCODE;
            } else if ("qr".equals(optString) || TextUtils.isEmpty(optString)) {
                scanType = ScanRequest.ScanType.QRCODE;
            } else {
                return Integer.valueOf(-1);
            }
            // The service is looked up on every call, not cached.
            ScanService scanService = (ScanService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ScanService.class.getName());
            ScanRequest sourceId = new ScanRequest().setScanType(scanType).setSourceId("");
            ConditionVariable conditionVariable = new ConditionVariable();
            JSONObject jSONObject = new JSONObject();
            // The raw optString, not scanType, goes to the callback, so a missing type reaches it
            // as "" and produces an empty result object.
            scanService.scan(sourceId, new InvokeScanPlugin$1(this, jSONObject, conditionVariable, optString));
            // waits until the scan callback fills the result
            conditionVariable.block();
            return jSONObject;
        } catch (JSONException e) {
            // Only a malformed str2 reaches here.
            FBLogger.e(TAG, "catch exception ", e);
            return Integer.valueOf(-1);
        }
    }
}
