/*
 * JS plugin named "share", bound to an Activity. On an INVOKE call it parses the argument string
 * with fastjson and posts an InvokeSharePlugin$1 task built from it to that Activity's UI thread.
 * execute returns at once with an empty JSON object string and does not wait for the task, unlike
 * the blocking pay, scan and location plugins.
 */
package com.alipay.android.app.birdnest.util.jsplugin;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.app.template.JSPlugin;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-birdnest")
public class InvokeSharePlugin extends JSPlugin {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity from the constructor, used as the UI-thread target; INVOKE needs it non-null.
     */
    Activity activity;

    @Override
    public String pluginName() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "2", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return "share";
    }

    public InvokeSharePlugin(Activity activity) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        // The same Activity is also registered with JSPlugin as the plugin's context.
        setContext(activity);
    }

    @Override
    public Object execute(FromCall fromCall, String str, String str2) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fromCall, str, str2, JSPlugin.FromCall.class,
                        String.class, String.class, Object.class}, this, redirect, "1");
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
            }
            if (fromCall != FromCall.INVOKE) {
                return super.execute(fromCall, str, str2);
            }
            // The parsed object goes to the task unchanged; malformed JSON throws and is rethrown
            // by the catch below.
            JSONObject parseObject = JSON.parseObject(str2);
            com.alipay.android.app.json.JSONObject jSONObject = new com.alipay.android.app.json.JSONObject();
            Activity currentActivity = this.activity;
            InvokeSharePlugin$1 shareTask = new InvokeSharePlugin$1(this, parseObject);
            // Reports the new Runnable to the AOP layer before it is posted.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(shareTask);
            // runOnUiThread runs the task at once when already on the UI thread and queues it
            // otherwise; either way the return below does not depend on it.
            currentActivity.runOnUiThread(shareTask);
            // The object is never filled, so callers get an empty JSON object and the share
            // outcome is not reported through this return.
            return jSONObject.toJSONString();
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Rethrows the caught Throwable as is, checked or not, through an unchecked generic cast.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
