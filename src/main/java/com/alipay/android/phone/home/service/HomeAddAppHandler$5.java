/*
 * Starts an add-to-home flow for one app. When run, it shows a progress dialog over the captured
 * activity, then submits HomeAddAppHandler$5$1 to the IO executor from TaskScheduleService so the
 * lookups happen off the calling thread. That task reads the activity, target id, add type and
 * callback stored here through its reference to this object, so they must stay valid until the
 * background work finishes. The dialog is not closed in this class; it travels with the task.
 * Because run shows a dialog, it must be called on a thread that can show UI.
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
public class HomeAddAppHandler$5 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public final Activity val$activity;
    public final HomeAddCallback val$callback;
    public final AddAppModel.ADD_TYPE val$add_type;
    public final String val$targetAppId;

    /**
     * Parameters arrive as activity, targetAppId, addType, callback, but the patch path reads
     * fields by index in the order activity, add_type, callback, targetAppId. Keep the two orders
     * apart when changing either one.
     */
    public HomeAddAppHandler$5(Activity activity, String targetAppId, AddAppModel.ADD_TYPE addType, HomeAddCallback homeAddCallback) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, targetAppId, addType, homeAddCallback});
            if (code != null) {
                this.val$activity = (Activity) code.getFieldValue(0);
                this.val$add_type = (AddAppModel.ADD_TYPE) code.getFieldValue(1);
                this.val$callback = (HomeAddCallback) code.getFieldValue(2);
                this.val$targetAppId = (String) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.val$activity = activity;
        this.val$targetAppId = targetAppId;
        this.val$add_type = addType;
        this.val$callback = homeAddCallback;
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        // Only the patch check guards this entry; the DexAOPCenter flag is checked in run.
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    private void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                AUProgressDialog progressDialog = new AUProgressDialog(this.val$activity);
                // The dialog carries an empty message, so only the progress indicator is shown.
                progressDialog.setMessage("");
                // The dialog is shown before the task is queued, so it is already visible when the
                // worker thread starts.
                DexAOPEntry.android_app_Dialog_show_proxy(progressDialog);
                TaskScheduleService taskScheduleService = (TaskScheduleService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
                // If no TaskScheduleService is found, the dialog stays shown and no task is
                // queued.
                if (taskScheduleService != null) {
                    ThreadPoolExecutor executor = taskScheduleService.acquireExecutor(TaskScheduleService.ScheduleType.IO);
                    // The task gets this object and the dialog; it reads the remaining values
                    // through its this$0 field.
                    HomeAddAppHandler$5$1 task = new HomeAddAppHandler$5$1(this, progressDialog);
                    // Each new task in these files is handed to
                    // java_lang_Runnable_newInstance_Created before it is submitted or posted.
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                    DexAOPEntry.executorExecuteProxy(executor, task);
                }
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the original throwable leaves unwrapped, checked or not.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect == null || !PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                // route through the AOP proxy when it is enabled for this exact class
                if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == HomeAddAppHandler$5.class) {
                    // The proxy receives the class and this instance, and run returns right after,
                    // so the body is not run a second time here.
                    DexAOPEntry.java_lang_Runnable_run_proxy(HomeAddAppHandler$5.class, this);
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
