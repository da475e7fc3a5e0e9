/*
 * Finishes the add-to-home check: it closes the progress dialog and chooses one outcome from the
 * check result and the AddAppModel. A false result reports CODE_REACH_UPPER_LIMIT. Otherwise, a
 * model carrying recommend or replace-recommend data opens the recommend dialog. Otherwise, a null
 * list or one with fewer than 68 apps is added directly, and any larger list opens a prompt whose
 * buttons HomeAddAppHandler$6$1 handles. That inner callback reads this object's activity,
 * callback, model and app list, so those fields are shared with it.
 */
package com.alipay.android.phone.home.service;

import android.app.Activity;

import com.alipay.android.phone.home.util.AddToHomePromptUtil;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.dialog.AUProgressDialog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.HomeAddCallback;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAddAppHandler$6 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public final Activity val$activity;
    public final AddAppModel val$addAppModel;
    public final HomeAddCallback val$callback;
    public final String val$editSource;
    /**
     * Raw list of the user's current apps. It may be null, and the size test treats null as room
     * to add.
     */
    public final List val$myApps;
    public final AUProgressDialog val$progressDialog;
    /**
     * Outcome of the add check; false ends the flow with the upper-limit code before any other
     * test.
     */
    public final boolean val$result;

    /**
     * The patch path reads fields by index in declaration order (activity, addAppModel, callback,
     * editSource, myApps, progressDialog, result), not in this parameter order.
     */
    public HomeAddAppHandler$6(AUProgressDialog progressDialog, boolean result, AddAppModel addAppModel, Activity activity, HomeAddCallback homeAddCallback, List list, String editSource) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{progressDialog, Boolean.valueOf(result), addAppModel, activity, homeAddCallback, list, editSource});
            if (code != null) {
                this.val$activity = (Activity) code.getFieldValue(0);
                this.val$addAppModel = (AddAppModel) code.getFieldValue(1);
                this.val$callback = (HomeAddCallback) code.getFieldValue(2);
                this.val$editSource = (String) code.getFieldValue(3);
                this.val$myApps = (List) code.getFieldValue(4);
                this.val$progressDialog = (AUProgressDialog) code.getFieldValue(5);
                // Index 6 is unboxed into a boolean, so the patch must supply a non-null Boolean
                // there.
                this.val$result = (Boolean) code.getFieldValue(6);
                code.afterSuper(this);
                return;
            }
        }
        this.val$progressDialog = progressDialog;
        this.val$result = result;
        this.val$addAppModel = addAppModel;
        this.val$activity = activity;
        this.val$callback = homeAddCallback;
        this.val$myApps = list;
        this.val$editSource = editSource;
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            // The dialog is dismissed before any branch, so every outcome in this body, including
            // opening another dialog, starts with it closed.
            this.val$progressDialog.dismiss();
            HomeLoggerUtils.debug("HomeAddAppHandler", "canAddToHomeCallBack, result: " + this.val$result);
            AddAppModel addAppModel = this.val$addAppModel;
            String targetAppId = addAppModel.targetAppId;
            // Branch order matters: a recommend model wins over the size test. Example with result
            // true and no recommend models: 67 apps adds directly, 68 apps opens the prompt, and a
            // null list adds directly.
            if (!this.val$result) {
                HomeAddAppHandler.actionResult(this.val$activity, this.val$callback, addAppModel, HomeAddAppHandler.CODE_REACH_UPPER_LIMIT.intValue(), this.val$myApps);
            } else if (addAppModel.recommendModel != null || addAppModel.replaceRecommend != null) {
                HomeAddAppHandler.showRecommendDialog(this.val$activity, this.val$callback, this.val$myApps, addAppModel, this.val$editSource);
            } else if (this.val$myApps == null || this.val$myApps.size() < 68) {
                HomeAddAppHandler.addHomeDirectly(this.val$activity, this.val$callback, this.val$myApps, this.val$addAppModel, this.val$editSource);
            } else {
                // Only targetAppId is copied into the prompt callback; it reads everything else
                // through this object.
                AddToHomePromptUtil.showPromptDialog(this.val$activity, new HomeAddAppHandler$6$1(this, targetAppId));
            }
        }
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect == null || !PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                // route through the AOP proxy when it is enabled for this exact class
                if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == HomeAddAppHandler$6.class) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(HomeAddAppHandler$6.class, this);
                    return;
                }
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
