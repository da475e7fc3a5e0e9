/*
 * Collects view-building dependencies from OperationAppHolder when constructed: inflater,
 * main-thread handler, logger, application, dynamic-code service and app mode. The static
 * bindLongClickCopy needs no instance. It attaches the long-press copy listener to a TextView.
 */
package com.alipay.mobile.alipassapp.ui.operation;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.api.CreateDynamicCodeService;
import com.alipay.mobile.alipassapp.biz.common.BizServiceProvider;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ActivityApplication;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class OperationViewFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LayoutInflater layoutInflater;
    private Handler mainHandler;
    private AlipassLogger components;

    private Context context;

    private int appMode;
    private ActivityApplication activityApplication;
    private static CreateDynamicCodeService createCodeService;
    /**
     * Resolved once, when the class is loaded, and shared by every instance.
     */
    private static TaskScheduleService taskScheduleService = BizServiceProvider.getTaskScheduleService();

    /**
     * 构造方法
     * @param context
     */
    public OperationViewFactory(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{context});
            // On this path the constructor returns before any field below is set, so they keep
            // their defaults of null and 0.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        components = AlipassLogger.getLogger(OperationViewFactory.class);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        // Runnables posted to this handler run on the context's main (UI) thread.
        mainHandler = new Handler(context.getMainLooper());
        activityApplication = OperationAppHolder.getActivityApplication();
        // This field is static, so each new instance replaces the service that all instances see.
        createCodeService = OperationAppHolder.getCreateDynamicCodeService();
        appMode = OperationAppHolder.getAppMode();
    }

    /**
     * A null view is ignored. Otherwise any long-click listener already set on the view is
     * replaced.
     */
    public static void bindLongClickCopy(TextView view){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, null, redirect, "2", TextView.class, void.class).isSupported) {
            return;
        }
        if(view != null){
            // The dialog and the toast later use the view's own context, not one held by a factory
            // instance.
            Context context = view.getContext();
            view.setOnLongClickListener(new OperationViewFactory$1(context, view));
        }
    }
}
