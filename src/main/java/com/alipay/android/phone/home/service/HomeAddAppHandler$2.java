/*
 * Starts an add-to-home flow. It shows a progress dialog with an empty message on the given
 * activity, then submits a HomeAddAppHandler$2$1 task to TaskScheduleService's IO executor. That
 * task does the data work and passes the dialog on. The five constructor values are kept as final
 * fields so the nested task can read them through its this$0. run and __run_stub both lead to
 * __run_stub_private; run goes through DexAOPEntry's runnable proxy when bit 2 of
 * DexAOPCenter.sFlag is set for an exact instance.
 */
package com.alipay.android.phone.home.service;

import android.app.Activity;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.dialog.AUProgressDialog;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.openplatform.biz.HomeAddCallback;

import java.util.concurrent.ThreadPoolExecutor;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAddAppHandler$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect instantRunRedirect;
    public final Activity val$activity;
    public final AddAppModel.ADD_TYPE val$add_type;
    public final HomeAddCallback val$callback;
    public final String val$editSource;
    public final String val$targetAppId;

    public HomeAddAppHandler$2(Activity activity, String targetAppId, AddAppModel.ADD_TYPE add_type, HomeAddCallback homeAddCallback, String editSource) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // A hot patch may supply the field values instead.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, targetAppId, add_type, homeAddCallback, editSource});
            if (code != null) {
                val$activity = (Activity) code.getFieldValue(0);
                val$add_type = (AddAppModel.ADD_TYPE) code.getFieldValue(1);
                val$callback = (HomeAddCallback) code.getFieldValue(2);
                val$editSource = (String) code.getFieldValue(3);
                val$targetAppId = (String) code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        val$activity = activity;
        val$targetAppId = targetAppId;
        val$add_type = add_type;
        val$callback = homeAddCallback;
        val$editSource = editSource;
    }

    private final void __run_stub_private() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "2", void.class).isSupported) {
            return;
        }
        // The dialog is created and shown before the task is queued, so it is already visible when
        // the background work starts. This runnable therefore has to run on a thread that can show
        // dialogs.
        AUProgressDialog progressDialog = new AUProgressDialog(HomeAddAppHandler$2.this.val$activity);
        progressDialog.setMessage("");
        // The dialog is shown through the AOP proxy rather than by calling show directly.
        DexAOPEntry.android_app_Dialog_show_proxy(progressDialog);
        TaskScheduleService taskScheduleService = (TaskScheduleService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
        // Without TaskScheduleService, no background task is queued.
        if (taskScheduleService != null) {
            ThreadPoolExecutor executor = taskScheduleService.acquireExecutor(TaskScheduleService.ScheduleType.IO);
            // The task keeps a reference to this instance and to the dialog. It reads the target
            // id and the other values through this$0 and passes the dialog on to addToHomeInner.
            Runnable addAppTask = new HomeAddAppHandler$2$1(this, progressDialog);
            // The new runnable is registered with DexAOPEntry before execution is requested
            // through executorExecuteProxy.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(addAppTask);
            DexAOPEntry.executorExecuteProxy(executor, addAppTask);
        }
    }

    @Override
    public void __run_stub() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "3", void.class).isSupported) {
            return;
        }
        // The proxy is used only when bit 2 of DexAOPCenter.sFlag is set and the instance is
        // exactly this class; otherwise the body runs directly.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == HomeAddAppHandler$2.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(HomeAddAppHandler$2.class, this);
            return;
        }
        __run_stub_private();
    }
}
