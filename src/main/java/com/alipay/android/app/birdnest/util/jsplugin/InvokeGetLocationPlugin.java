/*
 * JS plugin that answers an INVOKE call with the device location as a JSON string, turning
 * BNLocation's callback API into a blocking call. execute parses the arguments and asks the
 * plugin's BNLocation for a location. The listener it passes fills an AtomicReference and opens a
 * ConditionVariable. execute blocks on that variable and then returns the stored object's text.
 */
package com.alipay.android.app.birdnest.util.jsplugin;

import android.os.ConditionVariable;

import com.alipay.android.app.birdnest.util.BNLocation;
import com.alipay.android.app.template.JSPlugin;
import com.alipay.birdnest.util.FBLogger;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

@MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-birdnest")
public class InvokeGetLocationPlugin extends JSPlugin {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One BNLocation per plugin instance, reused across calls.
     */
    private BNLocation location = new BNLocation();

    public InvokeGetLocationPlugin() {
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
        // Any call other than INVOKE yields null without touching the location service.
        if (fromCall != FromCall.INVOKE) {
            return null;
        }
        try {
            // str2 must be a JSON object string; malformed text throws JSONException and the call
            // ends in null. The str argument is not used.
            JSONObject jSONObject = new JSONObject(str2);
            ConditionVariable conditionVariable = new ConditionVariable();
            AtomicReference atomicReference = new AtomicReference();
            // The third argument, true, is passed to BNLocation unchanged; its meaning lies in
            // BNLocation.
            this.location.getLocation(jSONObject, new InvokeGetLocationPlugin$1(this, atomicReference, conditionVariable), true);
            // waits until the listener delivers the location
            conditionVariable.block();
            // Reached only after onLocationResult has run, so the reference holds whatever the
            // listener delivered.
            return ((JSONObject) atomicReference.get()).toString();
        } catch (JSONException e) {
            FBLogger.e("InvokeGetLocationPlugin", "catch exception ", e);
            return null;
        }
    }
}
