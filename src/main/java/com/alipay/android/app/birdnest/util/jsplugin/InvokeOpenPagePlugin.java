/*
 * Handles an INVOKE call from a template script by opening a new page. The JSON argument is copied
 * into a Bundle, a target activity is chosen from its url or tplId key, and the Bundle travels on
 * the Intent as extras. Other kinds of call go to the base JSPlugin. When replacePage is true, a
 * FinishPageRunnable closes the current activity after the new page is started. The activity given
 * to the constructor is both the context that starts the page and the one that may be finished,
 * and that runnable shares it.
 */
package com.alipay.android.app.birdnest.util.jsplugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.app.birdnest.ui.BNAppContainerActivity;
import com.alipay.android.app.template.JSPlugin;
import com.alipay.birdnest.util.FBLogger;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.Serializable;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-birdnest")
public class InvokeOpenPagePlugin extends JSPlugin {
    public static boolean PACKAGE_DEBUG = false;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This is the page that starts the new one, and FinishPageRunnable reads it too. If it is
     * null, execute returns -1.
     */
    Activity activity;

    public InvokeOpenPagePlugin(Activity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        setContext(activity);
        this.activity = activity;
    }

    @Override // com.alipay.android.app.template.JSPlugin
    public Object execute(JSPlugin.FromCall fromCall, String name, String args) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{fromCall, name, args,
                    JSPlugin.FromCall.class, String.class, String.class, Object.class}, this, redirect, "2");
            if (result.isSupported) {
                return result.result;
            }
        }
        if (fromCall != JSPlugin.FromCall.INVOKE) {
            return super.execute(fromCall, name, args);
        }
        JSONObject jSONObject = JSON.parseObject(args);
        if (jSONObject == null || this.activity == null) {
            return -1;
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : jSONObject.entrySet()) {
            Object value = entry.getValue();
            if (value != null) {
                // The order of these checks matters. String is tested before Serializable, so
                // string values such as url go in with putString and can be read back with
                // getString. Null values are skipped, and a value matching none of the types is
                // logged by key and dropped.
                if (value instanceof Integer) {
                    bundle.putInt(entry.getKey(), ((Integer) value).intValue());
                } else if (value instanceof Long) {
                    bundle.putLong(entry.getKey(), ((Long) value).longValue());
                } else if (value instanceof Float) {
                    bundle.putFloat(entry.getKey(), ((Float) value).floatValue());
                } else if (value instanceof Double) {
                    bundle.putDouble(entry.getKey(), ((Double) value).doubleValue());
                } else if (value instanceof Boolean) {
                    bundle.putBoolean(entry.getKey(), ((Boolean) value).booleanValue());
                } else if (value instanceof Character) {
                    bundle.putChar(entry.getKey(), ((Character) value).charValue());
                } else if (value instanceof Byte) {
                    bundle.putByte(entry.getKey(), ((Byte) value).byteValue());
                } else if (value instanceof String) {
                    bundle.putString(entry.getKey(), (String) value);
                } else if (value instanceof Parcelable) {
                    bundle.putParcelable(entry.getKey(), (Parcelable) value);
                } else if (value instanceof Serializable) {
                    bundle.putSerializable(entry.getKey(), (Serializable) value);
                } else {
                    FBLogger.d(getClass().getName(), "ignore k-v > k=".concat(String.valueOf(entry.getKey())));
                }
            }
        }
        Intent intent = new Intent();
        // url wins over tplId when both are present. A url opens a page only when the current
        // activity is a BNAppContainerActivity; otherwise no component is set and -1 is returned.
        if (bundle.containsKey("url")) {
            if (this.activity instanceof BNAppContainerActivity) {
                // When the current page's launch params exist they are edited in place, so the url
                // stored there is replaced by the new one.
                Bundle bundle2 = ((BNAppContainerActivity) this.activity).mLaunchParams;
                if (bundle2 == null) {
                    bundle2 = new Bundle();
                }
                bundle2.remove("url");
                String string = bundle.getString("url");
                // The url is prefixed with onlineHost after dropping one leading slash. For
                // example, with onlineHost "H/", both "/p.html" and "p.html" become "H/p.html".
                bundle2.putString("url", string.startsWith("/") ? bundle2.getString("onlineHost") + string.substring(1, string.length()) : bundle2.getString("onlineHost") + string);
                // The title bar color of the current page is not handed on to the new one.
                boolean containsKey = bundle2.containsKey("titlebar_bg_color");
                String string2 = containsKey ? bundle2.getString("titlebar_bg_color") : null;
                bundle2.remove("titlebar_bg_color");
                // Every launch param, including the joined url, is copied over the script's keys,
                // so a script value under the same key is overwritten.
                bundle.putAll(bundle2);
                if (containsKey && string2 != null) {
                    // The color is put back only into the current page's params, after the copy
                    // into the new page's bundle has been made.
                    bundle2.putString("titlebar_bg_color", string2);
                }
                intent.setClassName(AlipayApplication.getInstance().getPackageName(), BNAppContainerActivity.class.getName());
            }
        } else if (bundle.containsKey("tplId")) {
            intent.setClassName(AlipayApplication.getInstance().getPackageName(), "com.alipay.android.app.birdnest.ui.BNTplActivity");
        }
        // A missing component means neither branch picked a target.
        if (intent.getComponent() == null) {
            return -1;
        }
        intent.putExtras(bundle);
        if (PACKAGE_DEBUG) {
            // The static PACKAGE_DEBUG flag adds a debug extra to every page opened while it is
            // set.
            intent.putExtra("debug", true);
        }
        DexAOPEntry.android_content_Context_startActivity_proxy(this.activity, intent);
        // On the url route, replacePage can come from the merged launch params as well as from the
        // script. The finish is posted to the UI thread only after startActivity has been issued.
        if (bundle.getBoolean("replacePage", false)) {
            FinishPageRunnable runnable = new FinishPageRunnable(this);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            this.activity.runOnUiThread(runnable);
        }
        return "1";
    }
}
