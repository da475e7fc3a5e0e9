/*
 * Callback for a carrier data prefetch. It records in a trace how long the carrier call took and
 * its result code, then logs every returned entry. It then posts a SmartAssistantUserManager$27$1
 * task to the UI thread, so the result is handled there. The start time captured at construction
 * travels through that task to the result handler, and the trace is committed at most once per
 * onResult call.
 */
package com.evdetra.account.manager;

import android.os.Bundle;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiapp.mobile.android.carrierlogin.CarrierLoginCallBack;
import com.pelrilia.antuserx.util.ThreadUtils;
import com.evdetra.account.util.trace.model.TimeConsumingTrace;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class SmartAssistantUserManager$27 implements CarrierLoginCallBack {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Start time of the request; the posted task reads it later, this class does not.
     */
    final long val$startTime;
    /**
     * Trace owned by this callback; it is filled and committed only here.
     */
    final TimeConsumingTrace val$trace;

    public SmartAssistantUserManager$27(TimeConsumingTrace timeConsumingTrace, long j) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{timeConsumingTrace, Long.valueOf(j)});
            if (code != null) {
                this.val$startTime = (Long) code.getFieldValue(0);
                this.val$trace = (TimeConsumingTrace) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.val$trace = timeConsumingTrace;
        this.val$startTime = j;
    }

    @Override // com.alipay.multiapp.mobile.android.carrierlogin.CarrierLoginCallBack
    public void onResult(Bundle bundle) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(bundle, this, redirect, "1", Bundle.class, void.class).isSupported) {
                return;
            }
            if (bundle != null) {
                // A missing result code becomes the empty string, so param3 below is never "null".
                String string = bundle.getString("resultCode", "");
                TimeConsumingTrace timeConsumingTrace = this.val$trace;
                // param2 takes the elapsed time the trace itself reports; for example 850 is
                // stored as "850".
                timeConsumingTrace.setParam2(String.valueOf(timeConsumingTrace.getTimeConsuming()));
                this.val$trace.setParam3(String.valueOf(string));
                this.val$trace.commit();
                // Values are read with getString, so entries that are not strings are logged as
                // null.
                for (String str : bundle.keySet()) {
                    SmartAssistantUserLog.i("SmartAssistantUser", "preFetchCarrierData: " + str + "=" + bundle.getString(str));
                }
            }
            // Built even when bundle is null, so the handler is notified every time and must cope
            // with a null bundle; no trace is committed in that case.
            SmartAssistantUserManager$27$1 runnable = new SmartAssistantUserManager$27$1(this, bundle);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            ThreadUtils.runUIThread(runnable);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // rethrows the throwable as it is, without wrapping checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
