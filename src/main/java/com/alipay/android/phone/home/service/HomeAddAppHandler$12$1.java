/*
 * Acts as the ACSaveMineAppCallBack for saving the user's apps, holding the progress dialog and a
 * link to the enclosing HomeAddAppHandler$12. Neither callback touches the dialog or the result
 * itself. Each posts a runnable to HomeAddAppHandler.mHandler: HomeAddAppHandler$12$1$1 on
 * success, HomeAddAppHandler$12$1$2 on failure. That runnable later reads the dialog and the outer
 * captured values through this instance, dismisses the dialog and calls actionResult with the
 * matching code.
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

/**
 *
 * 保存我的应用的回调，结果切回主线程处理
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAddAppHandler$12$1 extends ACSaveMineAppCallBack {
    public static ChangeQuickRedirect instantRunRedirect;
    public final HomeAddAppHandler$12 this$0;
    /**
     * Dismissed by whichever posted runnable runs, so the success path and the failure path both
     * close it.
     */
    public final AUProgressDialog val$progressDialog;

    /**
     * super() runs before the redirect check; with ConstructorCode the outer instance comes from
     * slot 0 and the dialog from slot 1.
     */
    public HomeAddAppHandler$12$1(HomeAddAppHandler$12 homeAddAppHandler$12, AUProgressDialog progressDialog) {
        super();
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeAddAppHandler$12, progressDialog});
            if (code != null) {
                this.this$0 = (HomeAddAppHandler$12) code.getFieldValue(0);
                this.val$progressDialog = (AUProgressDialog) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = homeAddAppHandler$12;
        this.val$progressDialog = progressDialog;
    }

    @Override
    public void onFail(String info) {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(info, this, redirect, "1", String.class, void.class).isSupported) {
                return;
            }
            // The info string is only logged; the runnable posted below reports CODE_FAIL and
            // never sees it.
            HomeLoggerUtils.debug("HomeAddAppHandler", "showBottomAddToMarketDialog, onFail, info: " + info);
            Handler handler = HomeAddAppHandler.mHandler;
            HomeAddAppHandler$12$1$2 failRunnable = new HomeAddAppHandler$12$1$2(this);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(failRunnable);
            // The dialog dismissal and actionResult run later on mHandler's thread, not inside
            // onFail; this method returns as soon as the runnable is posted.
            DexAOPEntry.hanlerPostProxy(handler, failRunnable);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void onSuccess() {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            Handler handler = HomeAddAppHandler.mHandler;
            HomeAddAppHandler$12$1$1 successRunnable = new HomeAddAppHandler$12$1$1(this);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(successRunnable);
            // As with onFail, nothing is reported here directly; the posted runnable does the
            // dismissal and the CODE_REPLACE_SUCCESS report when mHandler runs it.
            DexAOPEntry.hanlerPostProxy(handler, successRunnable);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable pass through without wrapping or a throws clause,
     * so the callbacks can rethrow whatever the redirect or the posting raised.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
