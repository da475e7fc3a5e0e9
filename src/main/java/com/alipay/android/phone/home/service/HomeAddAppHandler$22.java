/*
 * Receives the result of saving the user's app list and hands each outcome to
 * HomeAddAppHandler.mHandler as a new task built around this instance. onSuccess posts a
 * HomeAddAppHandler$22$1, and onFail logs the failure text and then posts a
 * HomeAddAppHandler$22$2. The six final fields keep the constructor arguments so that the posted
 * tasks, which get this object, can reach them after the callback has returned. Neither callback
 * does any other work on the calling thread.
 */
package com.alipay.android.phone.home.service;

import android.app.Activity;
import android.os.Handler;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.dialog.AUProgressDialog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.modle.ACSaveMineAppCallBack;
import com.alipay.mobile.openplatform.biz.HomeAddCallback;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAddAppHandler$22 extends ACSaveMineAppCallBack {
    /**
     * Not assigned in this class. When non-null, the constructor and each callback first offer the
     * call to PatchProxy, and a supported result replaces the normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity val$activity;
    public final AddAppModel val$addAppModel;
    public final HomeAddCallback val$callback;
    public final List val$myApps;
    public final AUProgressDialog val$progressDialog;
    public final boolean val$showToast;

    public HomeAddAppHandler$22(AUProgressDialog progressDialog, boolean showToast, Activity activity, HomeAddCallback callback, AddAppModel addAppModel, List myApps) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // a hot patch may supply the field values
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{progressDialog, Boolean.valueOf(showToast), activity, callback, addAppModel, myApps});
            if (code != null) {
                this.val$activity = (Activity) code.getFieldValue(0);
                this.val$addAppModel = (AddAppModel) code.getFieldValue(1);
                this.val$callback = (HomeAddCallback) code.getFieldValue(2);
                this.val$myApps = (List) code.getFieldValue(3);
                this.val$progressDialog = (AUProgressDialog) code.getFieldValue(4);
                this.val$showToast = (Boolean) code.getFieldValue(5);
                code.afterSuper(this);
                return;
            }
        }
        // Normal path: every argument is stored exactly as given, with no null checks.
        this.val$progressDialog = progressDialog;
        this.val$showToast = showToast;
        this.val$activity = activity;
        this.val$callback = callback;
        this.val$addAppModel = addAppModel;
        this.val$myApps = myApps;
    }

    @Override // com.alipay.mobile.framework.service.ext.openplatform.modle.ACSaveMineAppCallBack
    public void onSuccess() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            Handler handler = HomeAddAppHandler.mHandler;
            HomeAddAppHandler$22$1 successTask = new HomeAddAppHandler$22$1(this);
            // The new task is reported to DexAOPEntry before it is posted, so the creation notice
            // always comes before the post.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(successTask);
            DexAOPEntry.hanlerPostProxy(handler, successTask);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override // com.alipay.mobile.framework.service.ext.openplatform.modle.ACSaveMineAppCallBack
    public void onFail(String info) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(info, this, redirect, "1", String.class, void.class).isSupported) {
                return;
            }
            // The info string goes only to the debug log. The posted task is built from this
            // instance alone and does not receive it.
            HomeLoggerUtils.debug("HomeAddAppHandler", "addAppWhenNotFull, onFail, info: " + info);
            Handler handler = HomeAddAppHandler.mHandler;
            HomeAddAppHandler$22$2 failTask = new HomeAddAppHandler$22$2(this);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(failTask);
            DexAOPEntry.hanlerPostProxy(handler, failTask);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws the given Throwable unchanged. The cast to T is erased, so checked exceptions caught
     * by the callbacks leave without being wrapped. The RuntimeException return type only lets
     * callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
