/*
 * Records one web error tracking event when run, built from the six values given to the
 * constructor. __run_stub_private puts sceneTraceId, entityId, resultCode, msg and imageUrl into a
 * map and stores null or empty values as empty strings. It adds the token converted by
 * AutoTrackerUtils.getToken and records the map under "Emerald_Web" and "Error" through the scan
 * API service. run and __run_stub both reach that body, and run goes through the DexAOP proxy when
 * bit value 2 of its flag is set.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.wallet.scan.apibundle.IScanApiService;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.component.ComponentService;

import java.util.HashMap;

public final class WebErrorReporter implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * When set, the constructor and run methods first offer their call to PatchProxy and skip
     * their body when it takes the call.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The fields are public and not final, so they can change between construction and run; the
     * event reads them only when run executes.
     */
    public String entityId;
    public String imageUrl;
    public String msg;
    public String resultCode;
    public String sceneTraceId;
    /**
     * Stored as a raw int and turned into text by AutoTrackerUtils.getToken only at report time.
     */
    public int token;

    public WebErrorReporter(final int token, final String sceneTraceId, final String entityId, final String resultCode, final String msg, final String imageUrl) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(token), sceneTraceId, entityId, resultCode, msg, imageUrl});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.sceneTraceId = sceneTraceId;
        this.entityId = entityId;
        this.resultCode = resultCode;
        this.msg = msg;
        this.imageUrl = imageUrl;
        this.token = token;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        String s = this.sceneTraceId;
        String s2;
        // TextUtils.isEmpty covers both null and an empty string, so the map never holds null for
        // these five keys.
        if (TextUtils.isEmpty((CharSequence)s)) {
            s2 = "";
        }
        else {
            s2 = s;
        }
        hashMap.put("sceneTraceId", s2);
        String s3 = this.entityId;
        String s4;
        if (TextUtils.isEmpty((CharSequence)s3)) {
            s4 = "";
        }
        else {
            s4 = s3;
        }
        hashMap.put("entityId", s4);
        String s5 = this.resultCode;
        String s6;
        if (TextUtils.isEmpty((CharSequence)s5)) {
            s6 = "";
        }
        else {
            s6 = s5;
        }
        hashMap.put("resultCode", s6);
        String s7 = this.msg;
        String s8;
        if (TextUtils.isEmpty((CharSequence)s7)) {
            s8 = "";
        }
        else {
            s8 = s7;
        }
        hashMap.put("msg", s8);
        String s9 = this.imageUrl;
        String s10;
        if (TextUtils.isEmpty((CharSequence)s9)) {
            s10 = "";
        }
        else {
            s10 = s9;
        }
        hashMap.put("imageUrl", s10);
        hashMap.put("token", AutoTrackerUtils.getToken(this.token));
        // If the service lookup returns null, the event is lost and only an error is logged.
        final IScanApiService scanApiService = ComponentService.get(IScanApiService.class);
        if (scanApiService != null) {
            scanApiService.recordBuryPoint("Emerald_Web", "Error", "", "", "", hashMap);
            return;
        }
        LogCatLog.e("BuryRecord_Lens", "recordWebView failed");
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    /**
     * Dispatches as UiActionRunnable.run does: patch check, then the DexAOP proxy when sFlag has
     * bit value 2, otherwise the body directly; any Throwable is rethrown unwrapped.
     */
    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(WebErrorReporter.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * An unchecked cast to T lets any Throwable pass through run unchanged, although run declares
     * no throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
