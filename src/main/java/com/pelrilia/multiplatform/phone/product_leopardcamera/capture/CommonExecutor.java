/*
 * Runs a Runnable on the framework's urgent thread pool, which it finds through the
 * TaskScheduleService registered in the micro-application context. When the context is null it
 * logs a warning and returns without running anything. When the lookup gives no
 * TaskScheduleService it returns silently and the runnable is not run either. The hand-over to the
 * executor sits between TaskControlManager start and end calls.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.pipeline.TaskControlManager;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

import java.util.concurrent.ThreadPoolExecutor;

@MpaasClassInfo(BundleName="com-pelrilia-multiplatform-phone-product_leopardcamera", ExportJarName="unknown", Level="product", Product="多模态摄像头")
public class CommonExecutor
{
  private static final String TAG = "CommonExecutor";
  public static ChangeQuickRedirect changeRedirect;

  public CommonExecutor()
  {
    ChangeQuickRedirect redirect = changeRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
  }

  /**
   * Declares Throwable, so callers must catch it or declare it themselves.
   */
  public static void execute(Runnable runnable)
    throws Throwable
  {
    ChangeQuickRedirect redirect = changeRedirect;
    if ((redirect != null) && (PatchProxy.proxy(runnable, null, redirect, "1", Runnable.class, void.class).isSupported))
      return;
    MicroApplicationContext microApplicationContext = AlipayApplication.getInstance().getMicroApplicationContext();
    if (microApplicationContext == null)
    {
      LogCatLog.w("CommonExecutor", "executeOnce, context is null");
      return;
    }
    // The instanceof check also rejects null, so a missing service skips execution instead of
    // throwing.
    Object service = microApplicationContext.findServiceByInterface(TaskScheduleService.class.getName());
    if ((service instanceof TaskScheduleService))
    {
      // The URGENT schedule type picks the executor, and a new one is acquired on each call rather
      // than cached.
      ThreadPoolExecutor executor = ((TaskScheduleService)service).acquireExecutor(TaskScheduleService.ScheduleType.URGENT);
      TaskControlManager.getInstance().start();
      DexAOPEntry.executorExecuteProxy(executor, runnable);
      TaskControlManager.getInstance().end();
    }
  }
}
