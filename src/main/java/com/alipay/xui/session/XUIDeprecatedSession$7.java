/*
 * Stream callback for one text query. Each event first counts down the shared latch and then
 * records tracking data. Responses and errors go to the owning session as XUIDeprecatedSession$7$1
 * and XUIDeprecatedSession$7$2 tasks, submitted to the ordered executor under the key "XUI_" +
 * chatId. Those tasks read chatId, queryInfo, startQueryTime and callback back from this object.
 * The one-element grpcTime array and intervalList come from the caller and are updated here to
 * time the gaps between packets, so the caller shares them.
 */
package com.alipay.xui.session;

import com.alibaba.fastjson.JSON;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.OrderedExecutor;
import com.alipay.mobile.lui.api.LUIResponseInfo;
import com.alipay.mobile.lui.api.LUIStreamHubCallback;
import com.alipay.mobile.lui.util.LUIStreamError;
import com.alipay.xui.monitor.track.api.XLog;
import com.alipay.xui.monitor.track.api.constant.INVOKE_TYPE;
import com.alipay.xui.monitor.track.api.constant.MODULE_NAME;
import com.alipay.xui.request.XUITextQueryCallback;
import com.alipay.xui.request.XUITextQueryInfo;
import com.alipay.xui.utils.XUIUtils;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

@MpaasClassInfo(BundleName="multiplatform-phone-product_xui", ExportJarName="api", Level="container", Product="智能交互xUI")
public class XUIDeprecatedSession$7
  implements LUIStreamHubCallback
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final XUIDeprecatedSession session;
  final XUITextQueryCallback callback;
  final String chatId;
  /**
   * Counted down once on every output, error and completion event; the caller chooses the initial
   * count.
   */
  final CountDownLatch countDownLatch;
  /**
   * Single slot holding the time of the last counted packet in milliseconds; zero or less means no
   * packet has been counted yet.
   */
  final long[] grpcTime;
  /**
   * Raw list that collects each gap between counted packets as a decimal string; fastjson
   * serialises it into the finish trace.
   */
  final List intervalList;
  final XUITextQueryInfo queryInfo;
  final long startQueryTime;

  public XUIDeprecatedSession$7(XUIDeprecatedSession paramXUIDeprecatedSession, CountDownLatch paramCountDownLatch, String paramString, long[] paramArrayOfLong, List paramList, XUITextQueryInfo paramXUITextQueryInfo, long paramLong, XUITextQueryCallback paramXUITextQueryCallback)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // A hot patch may supply the field values instead
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { paramXUIDeprecatedSession, paramCountDownLatch, paramString, paramArrayOfLong, paramList, paramXUITextQueryInfo, Long.valueOf(paramLong), paramXUITextQueryCallback });
      if (code != null)
      {
        this.session = (XUIDeprecatedSession) code.getFieldValue(0);
        this.callback = (XUITextQueryCallback) code.getFieldValue(1);
        this.chatId = (String) code.getFieldValue(2);
        this.countDownLatch = (CountDownLatch) code.getFieldValue(3);
        this.grpcTime = (long[]) code.getFieldValue(4);
        this.intervalList = (List) code.getFieldValue(5);
        this.queryInfo = (XUITextQueryInfo) code.getFieldValue(6);
        this.startQueryTime = (Long) code.getFieldValue(7);
        code.afterSuper(this);
        return;
      }
    }
    this.session = paramXUIDeprecatedSession;
    this.countDownLatch = paramCountDownLatch;
    this.chatId = paramString;
    this.grpcTime = paramArrayOfLong;
    this.intervalList = paramList;
    this.queryInfo = paramXUITextQueryInfo;
    this.startQueryTime = paramLong;
    this.callback = paramXUITextQueryCallback;
  }
  
  @Override
  public void onComplete()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "1", void.class).isSupported)) {
      return;
    }
    this.countDownLatch.countDown();
    this.session.mTrack.common(this.session.mSessionId, this.chatId).trace(MODULE_NAME.XUI_STREAM, "queryTxt_stream_complete", INVOKE_TYPE.INVOKE_OUT).send();
    XLog.i("XUI.XUISessionD", "query onComplete sessionId: " + this.session.mSessionId);
  }
  
  @Override
  public void onError(LUIStreamError paramLUIStreamError)
  {
    try
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if ((redirect != null) && (PatchProxy.proxy(paramLUIStreamError, this, redirect, "2", LUIStreamError.class, void.class).isSupported)) {
        return;
      }
      // The latch is counted down even on error, so anything waiting on it is released whatever
      // the outcome.
      this.countDownLatch.countDown();
      OrderedExecutor orderedExecutor = XUIUtils.getOrderedExecutor();
      String taskKey = "XUI_" + this.chatId;
      XUIDeprecatedSession$7$2 errorTask = new XUIDeprecatedSession$7$2(this, paramLUIStreamError);
      DexAOPEntry.java_lang_Runnable_newInstance_Created(errorTask);
      orderedExecutor.submit(taskKey, errorTask);
      JSONObject localJSONObject = new JSONObject();
      if (paramLUIStreamError != null) {
        try
        {
          localJSONObject.put("errorCode", String.valueOf(paramLUIStreamError.getCode()));
          localJSONObject.put("msg", paramLUIStreamError.getMsg());
        }
        catch (Exception localException)
        {
          // A failure while filling the JSON object is only logged, so the trace below still runs.
          XLog.e("XUI.XUISessionD", localException);
        }
      }
      // A null error still produces a queryTxt_stream_error trace, only without the detail reason
      // and the error code and message.
      if (paramLUIStreamError != null) {
        this.session.mTrack.common(this.session.mSessionId, this.chatId).trace(MODULE_NAME.XUI_STREAM, "queryTxt_stream_error", INVOKE_TYPE.INVOKE_OUT).perTime("queryEndTime").addPerformanceKV("cardEndReason", "clientError").addPerformanceKV("cardEndDetailReason", "errorCode:" + paramLUIStreamError.getCode() + ", errorMsg:" + paramLUIStreamError.getMsg()).error(paramLUIStreamError.getCode(), paramLUIStreamError.getMsg()).send();
      } else {
        this.session.mTrack.common(this.session.mSessionId, this.chatId).trace(MODULE_NAME.XUI_STREAM, "queryTxt_stream_error", INVOKE_TYPE.INVOKE_OUT).perTime("queryEndTime").addPerformanceKV("cardEndReason", "clientError").send();
      }
    }
    catch (Throwable undeclared$)
    {
      throw rethrow$(undeclared$);
    }
  }
  
  @Override
  public void output(LUIResponseInfo paramLUIResponseInfo)
  {
    try
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if ((redirect != null) && (PatchProxy.proxy(paramLUIResponseInfo, this, redirect, "3", LUIResponseInfo.class, void.class).isSupported)) {
        return;
      }
      this.countDownLatch.countDown();
      // Gap timing runs only while mClients still holds this chat id and the packet's actionType
      // is not "template", compared ignoring case. Other packets are still checked for the end of
      // the stream and still delivered.
      if ((this.session.mClients.containsKey(this.chatId)) && (!"template".equalsIgnoreCase(paramLUIResponseInfo.actionType)))
      {
        long currentTime = System.currentTimeMillis();
        long lastTime = this.grpcTime[0];
        // The first counted packet stores its time and sends the stream_start trace. For a later
        // packet, a last time of 1000 ms and a current time of 1250 ms give an interval of 250,
        // which is appended as "250". The stored time becomes 1250, and mtBizBuilder90004 receives
        // the query text with 250.
        if (lastTime <= 0L)
        {
          this.grpcTime[0] = currentTime;
          this.session.mTrack.common(this.session.mSessionId, this.chatId).trace(MODULE_NAME.XUI_STREAM, "queryTxt_stream_start", INVOKE_TYPE.INVOKE_OUT).send();
        }
        else
        {
          long interval = currentTime - lastTime;
          this.intervalList.add("" + interval);
          this.grpcTime[0] = currentTime;
          this.session.mtBizBuilder90004(this.chatId, this.queryInfo.query, interval);
        }
      }
      // A packet with hasNext false ends the stream: the finish trace records the total cost from
      // startQueryTime and the list of gaps gathered so far.
      if (!paramLUIResponseInfo.hasNext) {
        this.session.mTrack.common(this.session.mSessionId, this.chatId).trace(MODULE_NAME.XUI_STREAM, "queryTxt_stream_finish", INVOKE_TYPE.INVOKE_OUT).perTime("totalQueryDatasEndTime").perCost("startQueryTime", "totalQueryDatasEndTime", "totalQueryDatasEndCost").addPerformanceKV("grpcIntervalListStr", JSON.toJSONString(this.intervalList)).send();
      }
      // Every packet, counted or not, reaches the session through a response task submitted under
      // "XUI_" + chatId.
      OrderedExecutor orderedExecutor = XUIUtils.getOrderedExecutor();
      String taskKey = "XUI_" + this.chatId;
      XUIDeprecatedSession$7$1 responseTask = new XUIDeprecatedSession$7$1(this, paramLUIResponseInfo);
      DexAOPEntry.java_lang_Runnable_newInstance_Created(responseTask);
      orderedExecutor.submit(taskKey, responseTask);
    }
    catch (Throwable undeclared$)
    {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Throws the Throwable unchanged, checked or not, so onError and output can pass failures on
   * without wrapping them.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
