/*
 * Hands Runnables to the framework's TaskScheduleService through one shared instance. executeTask
 * uses the RPC executor acquired once in the constructor, while executeTaskUrgent looks the
 * service up on each call and submits with the URGENT type.
 */
package com.alipay.mobile.wallet.xiaomiservice.util;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

import java.util.concurrent.ThreadPoolExecutor;

@MpaasClassInfo(BundleName="android-phone-wallet-xiaomiservice", ExportJarName="unknown", Level="base-component", Product="厂商技术")
public class ExecutorUtils
{
  private volatile ThreadPoolExecutor threadPoolExecutor;

  private ExecutorUtils()
  {
    this.threadPoolExecutor = ((TaskScheduleService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName())).acquireExecutor(TaskScheduleService.ScheduleType.RPC);
  }

  public static ExecutorUtils getInstance()
  {
    return SingleHolder.mSingleHelper;
  }

  public void executeTask(Runnable runnable)
  {
    // If no executor was acquired, the runnable is dropped without running and without an error.
    if (this.threadPoolExecutor != null)
      this.threadPoolExecutor.execute(runnable);
  }

  public void executeTaskUrgent(Runnable runnable)
  {
    // This lookup does not depend on the field; when it returns null the task is not run.
    TaskScheduleService service = (TaskScheduleService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
    if (service != null)
      service.execute(TaskScheduleService.ScheduleType.URGENT, runnable);
  }

  // Holds the lazily created singleton instance.
  @MpaasClassInfo(BundleName="android-phone-wallet-xiaomiservice", ExportJarName="unknown", Level="base-component", Product="厂商技术")
  private static class SingleHolder
  {
    /**
     * Initializing this holder class runs the constructor once, on the first getInstance call, and
     * makes the instance visible to all threads without locking.
     */
    private static final ExecutorUtils mSingleHelper = new ExecutorUtils();
  }
}
