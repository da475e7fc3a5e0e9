/*
 * Keeps the state of the creation screen: context, a main-thread handler, the callback, the last
 * error message, the cursor string and the current item. It also offers a static helper that runs
 * work on the framework's ordered executor. The callback is held through a WeakReference, so this
 * object does not keep it alive.
 */
package com.alipay.android.phone.lens.emerald.creation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.android.phone.lens.obfuscated.SubmitRunnable;
import com.alipay.android.phone.lens.rpc.ServiceFactory;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.OrderedExecutor;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

import java.lang.ref.WeakReference;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class CreationViewModel {
    public Context context;
    public Handler mainHandler;
    public WeakReference callbackRef;
    /**
     * Both strings start empty rather than null.
     */
    public String errorMessage = "";
    public String lastCursor = "";
    public CreationItem currentItem;

    //把耗时任务扔到work thread
    public static void submitTask(Runnable runnable) {
        try {
            TaskScheduleService taskScheduleService = (TaskScheduleService) ServiceFactory.getService(TaskScheduleService.class);
            if (taskScheduleService != null) {
                OrderedExecutor acquireOrderedExecutor = taskScheduleService.acquireOrderedExecutor();
                if (acquireOrderedExecutor != null) {
                    acquireOrderedExecutor.submit("CreateViewModel", new SubmitRunnable(runnable, 0));
                    return;
                } else {
                    LogCatLog.w("CreateViewModel", "submit, executor is null");
                    return;
                }
            }
            LogCatLog.w("CreateViewModel", "submit, service is null");
        } catch (Throwable throwable) {
            LogCatLog.e("CreateViewModel", "submit", throwable);
        }
    }

    public CreationViewModel(Context context, Callback callback) {
        // The handler is bound to the main looper whatever thread builds this object, so runnables
        // posted to it run on the main thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.context = context;
        this.callbackRef = new WeakReference(callback);
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface Callback {
    }

}
