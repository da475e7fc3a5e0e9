/*
 * Reports the start and end of a local tool run for one chat item to that chat's status listener,
 * and records tracking for it. preCallTool runs first: it stamps toolsExecuteStartTime on
 * trackBuild and sends a Start status carrying the tool name and JSON forms of the input and
 * output parameters. callBack then sends an End status carrying the status flag and result, drains
 * the chat's pending latch, and sends a handleToolSResult trace whose end reason follows the
 * result. Both methods count down the constructor's latch and look up the listener by chatId when
 * they run, so if no listener is registered by then, no status is sent.
 */
package com.alipay.xui.session;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.tool.ToolManager;
import com.alipay.xui.monitor.track.api.TrackBuild;
import com.alipay.xui.monitor.track.api.XLog;
import com.alipay.xui.monitor.track.api.constant.INVOKE_TYPE;
import com.alipay.xui.monitor.track.api.constant.MODULE_NAME;
import com.alipay.xui.request.XUIStatus;
import com.alipay.xui.request.XUIStatusChangeListener;
import com.alipay.xui.request.XUIStatusInfo;
import com.alipay.xui.request.XUIStatusInfoSubCode;

import java.util.concurrent.CountDownLatch;

@MpaasClassInfo(BundleName="multiplatform-phone-product_xui", ExportJarName="api", Level="container", Product="智能交互xUI")
public class XUISessionImpl$17
  implements ToolManager.ToolCallBack
{
  /**
   * Non-null only while a hot patch is installed; when it is null, every method runs its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  final XUISessionImpl session;
  final String chatId;
  final CountDownLatch countDownLatch;
  final String itemId;
  final TrackBuild trackBuild;
  
  public XUISessionImpl$17(XUISessionImpl session, CountDownLatch countDownLatch, String chatId, TrackBuild trackBuild, String itemId)
  {
    if (changeQuickRedirect != null)
    {
      // A hot patch may supply the field values instead
      ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[] { session, countDownLatch, chatId, trackBuild, itemId });
      if (constructorCode != null)
      {
        // Patch-supplied values are read in field declaration order (session, chatId,
        // countDownLatch, itemId, trackBuild), which differs from the constructor's argument
        // order.
        this.session = ((XUISessionImpl)constructorCode.getFieldValue(0));
        this.chatId = ((String)constructorCode.getFieldValue(1));
        this.countDownLatch = ((CountDownLatch)constructorCode.getFieldValue(2));
        this.itemId = ((String)constructorCode.getFieldValue(3));
        this.trackBuild = ((TrackBuild)constructorCode.getFieldValue(4));
        constructorCode.afterSuper(this);
        return;
      }
    }
    this.session = session;
    this.countDownLatch = countDownLatch;
    this.chatId = chatId;
    this.trackBuild = trackBuild;
    this.itemId = itemId;
  }
  
  @Override
  public void callBack(ToolManager.Result result)
  {
    // If an installed patch reports that it handles this call, the whole body is skipped,
    // including the latch countdown.
    if ((changeQuickRedirect != null) && (PatchProxy.proxy(result, this, changeQuickRedirect, "1", ToolManager.Result.class, Void.TYPE).isSupported)) {
      return;
    }
    // Each callback counts this latch down once, so a latch created with count 2 reaches zero only
    // after both preCallTool and callBack have run.
    countDownLatch.countDown();
    // Release everything still waiting on this chat's latch
    CountDownLatch pendingLatch = (CountDownLatch)XUISessionImpl.access$1300(session).get(chatId);
    // The loop counts down to zero instead of once, so every thread waiting on that latch is freed
    // whatever count was left: a count of 3 takes three passes. If chatId has no entry, this step
    // is skipped.
    if (pendingLatch != null) {
      while (pendingLatch.getCount() > 0L) {
        pendingLatch.countDown();
      }
    }
    XLog.i("XUI.XUISession", "onXUIStatusChange callTools callback begin:" + result.toString());
    XUIStatusChangeListener listener = (XUIStatusChangeListener)XUISessionImpl.access$1000(session).get(chatId);
    XUIStatusInfo statusInfo;
    // With no registered listener the End status is skipped, but the tracking below still runs.
    if (listener != null)
    {
      statusInfo = new XUIStatusInfo();
      statusInfo.actionType = "tools";
      statusInfo.subCode = XUIStatusInfoSubCode.XUIStatusInfoSubCodeEnd;
      statusInfo.result = new JSONObject();
      statusInfo.result.put("status", Boolean.valueOf(result.status));
      statusInfo.result.put("result", result.result);
      String str = String.valueOf(statusInfo);
      XUIStatus status = XUIStatus.XUIStatusTools;
      XLog.i("XUI.XUISession", "XUIStatus Code onXUIStatusChange callTools callback end statusInfo:" + str + ", XUIStatus:" + status);
      listener.onXUIStatusChange(XUISessionImpl.access$100(session), chatId, itemId, status, statusInfo);
    }
    // The result trace is built fresh from the session's tracker for this chat, not from the
    // trackBuild field that preCallTool stamps.
    TrackBuild resultTrack = XUISessionImpl.access$300(session).common(XUISessionImpl.access$100(session), chatId).trace(MODULE_NAME.XUI_RUNTIME, "handleToolSResult", INVOKE_TYPE.INVOKE_OUT);
    // On failure the trace records toolsFailed with the result text as detail, and the method
    // returns before any cost is computed.
    if (!result.status)
    {
      resultTrack.addPerformanceKV("queryEndReason", "toolsFailed").addPerformanceKV("queryEndDetailReason", "toolsFail. content:" + result.result).send();
      return;
    }
    // On success two durations are recorded between named time points; the tools pair starts at
    // the name that preCallTool stamps.
    resultTrack.perCost("startQueryTime", "audioShortEndTime", "audioShortcutTotalCost").perCost("toolsExecuteStartTime", "toolsExecuteEndTime", "toolsExecuteCost").addPerformanceKV("queryEndReason", "complete").addPerformanceKV("queryEndReason", "complete").send();
  }
  
  @Override
  public void preCallTool(ToolManager.ToolContent content)
  {
    if ((changeQuickRedirect != null) && (PatchProxy.proxy(content, this, changeQuickRedirect, "2", ToolManager.ToolContent.class, Void.TYPE).isSupported)) {
      return;
    }
    countDownLatch.countDown();
    XUISessionImpl.access$300(session).common(XUISessionImpl.access$100(session), chatId).trace(MODULE_NAME.XUI_RUNTIME, "preCallTool", INVOKE_TYPE.INVOKE_OUT).extMsg("toolsName=" + content.getToolName()).send();
    XLog.i("XUI.XUISession", "onXUIStatusChange callTools preCallTool begin:" + content.toString());
    XUIStatusInfo statusInfo = new XUIStatusInfo();
    statusInfo.actionType = "tools";
    statusInfo.subCode = XUIStatusInfoSubCode.XUIStatusInfoSubCodeStart;
    statusInfo.result = new JSONObject();
    statusInfo.result.put("toolName", content.getToolName());
    // fastjson's JSON.toJSON converts the parameters, so the listener receives JSON structures
    // instead of the raw objects.
    statusInfo.result.put("getInputParams", JSON.toJSON(content.getInputParams()));
    statusInfo.result.put("getOutParams", JSON.toJSON(content.getOutParams()));
    XUIStatusChangeListener listener = (XUIStatusChangeListener)XUISessionImpl.access$1000(session).get(chatId);
    // The start time is stamped whether or not a listener exists.
    trackBuild.perTime("toolsExecuteStartTime").send();
    if (listener != null)
    {
      String str = String.valueOf(statusInfo);
      XUIStatus status = XUIStatus.XUIStatusTools;
      XLog.i("XUI.XUISession", "XUIStatus Code onXUIStatusChange callTools preCallTool end statusInfo:" + str + ", XUIStatus:" + status);
      listener.onXUIStatusChange(XUISessionImpl.access$100(session), chatId, itemId, status, statusInfo);
    }
  }
}
