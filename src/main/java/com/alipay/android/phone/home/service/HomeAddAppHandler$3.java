/*
 * Shows a progress dialog on the given activity, then moves the add-to-home work for a suggested
 * app onto an IO thread. run() checks the patch hook and the DexAOP flag and then reaches
 * __run_stub_private. That method creates and shows the dialog, looks up TaskScheduleService,
 * takes its IO executor and queues a HomeAddAppHandler$3$1 holding this object and the dialog. The
 * inner task reads the six final fields through this$0 after this run has returned.
 */
package com.alipay.android.phone.home.service;

import android.app.Activity;

import com.alipay.android.phone.home.data.model.HRecommendAppV2Info;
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
public class HomeAddAppHandler$3 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity val$activity;
    public final HomeAddCallback val$callback;
    public final String val$eventId;
    public final boolean val$isShowToast;
    public final HRecommendAppV2Info val$mSugInfo;
    public final String val$targetAppId;

    /**
     * The patch branch reads field values in alphabetical field order, which differs from the
     * parameter order of the normal branch. Index 3 is unboxed into the boolean.
     */
    public HomeAddAppHandler$3(Activity activity, String targetAppId, HRecommendAppV2Info sugInfo, boolean isShowToast, HomeAddCallback callback, String eventId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, targetAppId, sugInfo, Boolean.valueOf(isShowToast), callback, eventId});
            if (code != null) {
                this.val$activity = (Activity) code.getFieldValue(0);
                this.val$callback = (HomeAddCallback) code.getFieldValue(1);
                this.val$eventId = (String) code.getFieldValue(2);
                this.val$isShowToast = (Boolean) code.getFieldValue(3);
                this.val$mSugInfo = (HRecommendAppV2Info) code.getFieldValue(4);
                this.val$targetAppId = (String) code.getFieldValue(5);
                code.afterSuper(this);
                return;
            }
        }
        this.val$activity = activity;
        this.val$targetAppId = targetAppId;
        this.val$mSugInfo = sugInfo;
        this.val$isShowToast = isShowToast;
        this.val$callback = callback;
        this.val$eventId = eventId;
    }

    private void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            // The dialog is built and shown before the executor is looked up, so it appears even
            // when no task gets queued.
            AUProgressDialog progressDialog = new AUProgressDialog(this.val$activity);
            progressDialog.setMessage("");
            DexAOPEntry.android_app_Dialog_show_proxy(progressDialog);
            // When the lookup returns null, nothing is queued and this method ends with the dialog
            // still showing.
            TaskScheduleService taskScheduleService = (TaskScheduleService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
            if (taskScheduleService != null) {
                // IO schedule type: the inner task does a service lookup and reads app lists on a
                // pool thread instead of the thread that showed the dialog.
                ThreadPoolExecutor executor = taskScheduleService.acquireExecutor(TaskScheduleService.ScheduleType.IO);
                HomeAddAppHandler$3$1 task = new HomeAddAppHandler$3$1(this, progressDialog);
                // Creation is reported to DexAOPEntry before the task is handed to the executor
                // proxy.
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                // The task gets the dialog and passes it on to HomeAddAppHandler.addToHomeForAppSug.
                DexAOPEntry.executorExecuteProxy(executor, task);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Bit 2 of DexAOPCenter.sFlag routes the call through DexAOPEntry's run proxy for this
            // exact class only. Otherwise, or for a subclass, the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == HomeAddAppHandler$3.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(HomeAddAppHandler$3.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows any Throwable as is. Because the cast to T is erased, checked exceptions pass
     * through run() unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
