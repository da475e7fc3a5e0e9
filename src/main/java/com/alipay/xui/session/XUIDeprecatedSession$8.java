/*
 * Runnable that waits for a query to end, with a timeout taken from
 * XUIUtils.getQueryEndTimeOutConfig for the session. If the latch reaches zero in time, nothing
 * more happens. On timeout or interruption, a query task already marked as ended only logs a
 * cancel. Otherwise the session gets error 60001, its client is closed, the chat is dropped from
 * mClients, an end error is traced, access$800 is called and the task is marked as timed out.
 * Whatever the wait's outcome, the chat id is then removed from the collection returned by
 * access$900.
 */
package com.alipay.xui.session;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xui.monitor.track.api.XLog;
import com.alipay.xui.monitor.track.api.constant.INVOKE_TYPE;
import com.alipay.xui.monitor.track.api.constant.MODULE_NAME;
import com.alipay.xui.runtime.XUIQueryTask;
import com.alipay.xui.utils.XUIUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@MpaasClassInfo(BundleName="multiplatform-phone-product_xui", ExportJarName="api", Level="container", Product="智能交互xUI")
public class XUIDeprecatedSession$8
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final XUIDeprecatedSession session;
  final String chatId;
  /**
   * Counted down elsewhere when the query ends; await returns false if the timeout passes first.
   */
  final CountDownLatch queryEndDownLatch;
  final XUIQueryTask queryTask;

  public XUIDeprecatedSession$8(XUIDeprecatedSession paramXUIDeprecatedSession, CountDownLatch paramCountDownLatch, XUIQueryTask paramXUIQueryTask, String paramString)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // A hot patch may supply the field values instead
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { paramXUIDeprecatedSession, paramCountDownLatch, paramXUIQueryTask, paramString });
      if (code != null)
      {
        this.session = (XUIDeprecatedSession) code.getFieldValue(0);
        this.chatId = (String) code.getFieldValue(1);
        this.queryEndDownLatch = (CountDownLatch) code.getFieldValue(2);
        this.queryTask = (XUIQueryTask) code.getFieldValue(3);
        code.afterSuper(this);
        return;
      }
    }
    this.session = paramXUIDeprecatedSession;
    this.queryEndDownLatch = paramCountDownLatch;
    this.queryTask = paramXUIQueryTask;
    this.chatId = paramString;
  }
  
  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "2", void.class).isSupported)) {
      return;
    }
    try
    {
      // The timeout is in milliseconds; a false result from await is turned into a
      // TimeoutException, so a timeout and an interruption share one handler.
      if (!this.queryEndDownLatch.await(XUIUtils.getQueryEndTimeOutConfig(XUIDeprecatedSession.access$000(this.session)), TimeUnit.MILLISECONDS)) {
        throw new TimeoutException("结束超时！");
      }
    }
    catch (InterruptedException|TimeoutException localInterruptedException)
    {
      // If the query task already reports its end, the failed wait is treated as a late cancel and
      // only logged, and the teardown below is skipped.
      if (this.queryTask.isEnd())
      {
        XLog.e("XUI.XUISessionD", "queryEnd timeout cancel!");
        return;
      }
      XLog.e("XUI.XUISessionD", "queryEnd timeout ：" + XUIUtils.getQueryEndTimeOutConfig(XUIDeprecatedSession.access$000(this.session)) + " ms");
      // Teardown order: report error 60001 to the session, close its client, drop the chat from
      // mClients, trace, call access$800, then mark the task as timed out.
      XUIDeprecatedSession.access$700(this.session, this.chatId, 60001, "结束超时");
      this.session.client.close();
      this.session.mClients.remove(this.chatId);
      long timeoutMs = XUIUtils.getQueryEndTimeOutConfig(XUIDeprecatedSession.access$000(this.session));
      // The end error is traced with code 7 and a message built from the timeout; a 5000 ms
      // config, for example, gives "end_out_time_5000".
      this.session.mTrack.common(this.session.mSessionId, this.chatId).trace(MODULE_NAME.XUI_MULTI_MODAL, "queryTxt_end_error", INVOKE_TYPE.INVOKE_OUT).error(7, "end_out_time_" + timeoutMs).send();
      XUIDeprecatedSession.access$800(this.session, "timeout", "query end timeout", this.chatId);
      this.queryTask.setTimeOut("timeout", "query end timeout");
      return;
    }
    finally
    {
      // Runs after success, timeout or interruption alike, so the chat id is removed from the
      // access$900 collection once the wait is over.
      XUIDeprecatedSession.access$900(this.session).remove(this.chatId);
    }
  }
  
  @Override
  public void __run_stub()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "1", void.class).isSupported)) {
      return;
    }
    __run_stub_private();
  }
  
  @Override
  public void run()
  {
    try
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if ((redirect != null) && (PatchProxy.proxy(this, redirect, "3", void.class).isSupported)) {
        return;
      }
      if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == XUIDeprecatedSession$8.class))
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(XUIDeprecatedSession$8.class, this);
        return;
      }
      __run_stub_private();
    }
    catch (Throwable undeclared$)
    {
      throw rethrow$(undeclared$);
    }
  }

  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
