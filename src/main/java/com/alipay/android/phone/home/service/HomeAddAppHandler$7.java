/*
 * Receives the outcome of saving the user's app list and turns it into work on
 * HomeAddAppHandler.mHandler. onSuccess posts HomeAddAppHandler$7$1 and onFail posts
 * HomeAddAppHandler$7$2, so the dialog dismissal and the result broadcast run on that handler's
 * thread rather than on the thread that called back. Both tasks read the activity, callback,
 * model, app list and dialog through their reference to this object, so these fields are shared
 * with them until they run.
 */
package com.alipay.android.phone.home.service;

import android.app.Activity;
import android.os.Handler;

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
public class HomeAddAppHandler$7 extends ACSaveMineAppCallBack {
    public static ChangeQuickRedirect patchRedirect;
    public final Activity val$activity;
    public final AddAppModel val$addAppModel;
    public final HomeAddCallback val$callback;
    public final List val$myApps;
    /**
     * Dismissed only by the posted tasks, never in this class.
     */
    public final AUProgressDialog val$progressDialog;

    /**
     * The parameter order differs from the index order the patch path reads: activity,
     * addAppModel, callback, myApps, progressDialog.
     */
    public HomeAddAppHandler$7(Activity activity, HomeAddCallback homeAddCallback, AddAppModel addAppModel, List list, AUProgressDialog progressDialog) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{activity, homeAddCallback, addAppModel, list, progressDialog});
            if (code != null) {
                this.val$activity = (Activity) code.getFieldValue(0);
                this.val$addAppModel = (AddAppModel) code.getFieldValue(1);
                this.val$callback = (HomeAddCallback) code.getFieldValue(2);
                this.val$myApps = (List) code.getFieldValue(3);
                this.val$progressDialog = (AUProgressDialog) code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this.val$activity = activity;
        this.val$callback = homeAddCallback;
        this.val$addAppModel = addAppModel;
        this.val$myApps = list;
        this.val$progressDialog = progressDialog;
    }

    @Override
    public void onFail(String message) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect == null || !PatchProxy.proxy(message, this, redirect, "1", String.class, void.class).isSupported) {
                // The static handler is read at each call, so whatever HomeAddAppHandler.mHandler
                // holds at that moment receives the task.
                Handler handler = HomeAddAppHandler.mHandler;
                HomeAddAppHandler$7$2 task = new HomeAddAppHandler$7$2(this);
                // The task is passed to java_lang_Runnable_newInstance_Created before posting, the
                // same order used in HomeAddAppHandler$5.
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                DexAOPEntry.hanlerPostProxy(handler, task);
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns; failures while creating or posting the task leave onFail
            // unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onSuccess() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                // Same handler path as onFail; only the posted task differs.
                Handler handler = HomeAddAppHandler.mHandler;
                HomeAddAppHandler$7$1 task = new HomeAddAppHandler$7$1(this);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                DexAOPEntry.hanlerPostProxy(handler, task);
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns; failures while creating or posting the task leave
            // onSuccess unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
