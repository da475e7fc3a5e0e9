/*
 * Save callback tied to a HomeAddAppHandler$14 and a progress dialog. Each outcome hands its UI
 * work to a new runnable: HomeAddAppHandler$14$1$1 on success and HomeAddAppHandler$14$1$2 on
 * failure. Each runnable holds this instance, reaching val$progressDialog here and the outer toast
 * flag, context, callback, model and app list through this$0.
 */
package com.alipay.android.phone.home.service;

import android.os.Handler;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.dialog.AUProgressDialog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.modle.ACSaveMineAppCallBack;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAddAppHandler$14$1 extends ACSaveMineAppCallBack {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HomeAddAppHandler$14 this$0;
    public final AUProgressDialog val$progressDialog;

    /**
     * Stores the outer object and the progress dialog, or takes both from a patch's
     * ConstructorCode when PatchProxy returns one.
     */
    public HomeAddAppHandler$14$1(HomeAddAppHandler$14 outer, AUProgressDialog paramAUProgressDialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, paramAUProgressDialog});
            if (code != null) {
                this$0 = (HomeAddAppHandler$14) code.getFieldValue(0);
                val$progressDialog = (AUProgressDialog) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this$0 = outer;
        val$progressDialog = paramAUProgressDialog;
    }

    @Override
    public void onFail(String paramString) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(paramString, this, redirect, "1", String.class, void.class).isSupported) {
                return;
            }
            // The failure text is only logged; the failure runnable reports CODE_FAIL without it.
            HomeLoggerUtils.debug("HomeAddAppHandler", "showBottomAddToMarketDialog, onFail, info: " + paramString);
            Handler handler = HomeAddAppHandler.mHandler;
            // The new runnable is announced to DexAOPEntry.java_lang_Runnable_newInstance_Created,
            // then given with HomeAddAppHandler.mHandler to hanlerPostProxy, so the dismissing and
            // reporting happen in the runnable rather than inside this callback.
            HomeAddAppHandler$14$1$2 failTask = new HomeAddAppHandler$14$1$2(this);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(failTask);
            DexAOPEntry.hanlerPostProxy(handler, failTask);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void onSuccess() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            Handler handler = HomeAddAppHandler.mHandler;
            // Same handoff as onFail, carried out with the success runnable.
            HomeAddAppHandler$14$1$1 successTask = new HomeAddAppHandler$14$1$1(this);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(successTask);
            DexAOPEntry.hanlerPostProxy(handler, successTask);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws the Throwable unchanged through an unchecked cast and never returns; the return type
     * only serves throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
