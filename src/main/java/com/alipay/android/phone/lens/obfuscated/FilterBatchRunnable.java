/*
 * Carries out one step in the life of a FilterBatch, on whatever thread runs it. The query step
 * builds a FilterQueryRequestPB from the batch's session token and request id, then hands a
 * BitmapPostRunnable for that request to the RPC executor of TaskScheduleService. The timeout step
 * moves a batch that is still loading into failure. The query and timeout steps act only while the
 * batch is loading and not released, so a finished or released batch is left alone. run goes
 * through DexAOPEntry when the 2 bit of DexAOPCenter.sFlag is set, and otherwise calls the same
 * private body that __run_stub reaches.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.widgets.filter2.FilterBatch;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.FilterQueryRequestPB;

/**
 * Runs one FilterBatch action: 0 sends the filter query, 1 checks for a timeout,
 * anything else notifies the batch callback.
 */
public final class FilterBatchRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

  public static ChangeQuickRedirect redirectTarget;
  public final int action;
  /**
   * The batch's state, released flag, callback and ids are read when the step runs, not at
   * construction, so the step sees the batch as it is at that moment.
   */
  public final FilterBatch batch;

  public FilterBatchRunnable(FilterBatch batch, int action) {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{batch, Integer.valueOf(action)});
      if (code != null) {
        this.action = (Integer) code.getFieldValue(0);
        this.batch = (FilterBatch) code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this.action = action;
    this.batch = batch;
  }

  /**
   * Both __run_stub and run end here; any Throwable is rethrown unchanged through rethrow$, so
   * checked exceptions pass up undeclared.
   */
  private final void __run_stub_private() {
    try {
      ChangeQuickRedirect redirect = redirectTarget;
      if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
        return;
      }
      int action = this.action;
      if (action != 0) {
        if (action != 1) {
          FilterBatch batch = this.batch;
          FilterBatch.Callback callback = batch.callback;
          // With no callback set, this step does nothing.
          if (callback != null) {
            callback.onFavoriteChanged(batch, batch.filterTraceId);
            return;
          }
        } else {
          FilterBatch batch = this.batch;
          // Both checks are needed: a batch that has already left loading, or was released, must
          // not be failed by a late timeout.
          if (TextUtils.equals(batch.state, "loading") && !batch.released.get()) {
            LogCatLog.w("FilterBatch", "timeout, uniqueId=" + batch.getUniqueId());
            // The error code is stored as the string "-4" before changeStateTo, so it is already
            // in place when the failure state is applied.
            batch.errorCode = String.valueOf(-4);
            batch.changeStateTo("failure", null);
            return;
          }
        }
      } else {
        FilterBatch batch = this.batch;
        // Skips the query if the batch left loading or was released before this step ran.
        if (TextUtils.equals(batch.state, "loading") && !batch.released.get()) {
          LogCatLog.d("FilterBatch", "query, uniqueId=" + batch.getUniqueId());
          FilterQueryRequestPB request = new FilterQueryRequestPB();
          // The session id is fetched by the batch's activity hash code.
          request.sessionId = AutoTrackerUtils.getOrRefreshToken(batch.activityHashCode, false);
          request.requestId = batch.getRequestId();
          LogCatLog.d("FilterBatch",
              "sendFilterQuery, uniqueId=" + batch.getUniqueId() + ", sessionId=" + request.sessionId + ", requestId="
              + request.requestId);
          // The request is sent by a BitmapPostRunnable built with action code 23, not on this
          // thread.
          BitmapPostRunnable task = new BitmapPostRunnable(batch, request, 23);
          DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
          try {
            Object service = AlipayApplication.getInstance().getMicroApplicationContext()
                .findServiceByInterface(TaskScheduleService.class.getName());
            // If the lookup yields no TaskScheduleService, the query is only logged; the batch
            // stays loading and no failure state is set here.
            if (service instanceof TaskScheduleService) {
              DexAOPEntry.executorExecuteProxy(((TaskScheduleService) service)
                  .acquireExecutor(TaskScheduleService.ScheduleType.RPC), task);
              return;
            }
            LogCatLog.w("FilterBatch", "sendFilterQuery, service not found");
            return;
          } catch (Exception e) {
            // Exceptions from the lookup or the executor are logged and swallowed, and again the
            // batch stays loading.
            LogCatLog.e("FilterBatch", "sendFilterQuery", e);
            return;
          }
        }
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  public final void __run_stub() {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
      return;
    }
    __run_stub_private();
  }

  @Override
  public final void run() {
    try {
      ChangeQuickRedirect redirect = redirectTarget;
      if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
        return;
      }
      // With the 2 bit of sFlag set, the body runs through DexAOPEntry's proxy instead of being
      // called directly.
      if ((DexAOPCenter.sFlag & 2) != 0) {
        DexAOPEntry.java_lang_Runnable_run_proxy(FilterBatchRunnable.class, this);
        return;
      }
      __run_stub_private();
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
