/*
 * Reports the start and end of an MCP tool run to a chat's status listener, with no item id, and
 * records tracking on one trackBuild. preCallTool sends two XUI_STREAM preCallTool traces, the
 * second of which stamps toolsExecuteStartTime, plus a Start status with the tool name and JSON
 * parameters. callBack sends an End status with the status flag and result, then a
 * handleToolSResult trace whose end reason follows the result. Each method counts down the
 * constructor's latch once; no per-chat pending latch is touched here.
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
public class XUISessionImpl$18
  implements ToolManager.ToolCallBack
{
  /**
   * Non-null only while a hot patch is installed; each method checks it first.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  final XUISessionImpl session;
  final String chatId;
  final CountDownLatch countDownLatch;
  final TrackBuild trackBuild;
  
  public XUISessionImpl$18(XUISessionImpl session, CountDownLatch countDownLatch, TrackBuild trackBuild, String chatId)
  {
    if (changeQuickRedirect != null)
    {
      // A hot patch may supply the field values instead
      ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[] { session, countDownLatch, trackBuild, chatId });
      if (constructorCode != null)
      {
        this.session = ((XUISessionImpl)constructorCode.getFieldValue(0));
        // Values come back in field declaration order (session, chatId, countDownLatch,
        // trackBuild), not in argument order.
        this.chatId = ((String)constructorCode.getFieldValue(1));
        this.countDownLatch = ((CountDownLatch)constructorCode.getFieldValue(2));
        this.trackBuild = ((TrackBuild)constructorCode.getFieldValue(3));
        constructorCode.afterSuper(this);
        return;
      }
    }
    this.session = session;
    this.countDownLatch = countDownLatch;
    this.trackBuild = trackBuild;
    this.chatId = chatId;
  }
  
  @Override
  public void callBack(ToolManager.Result result)
  {
    // A patch that reports handling the call replaces the whole body, latch countdown included.
    if ((changeQuickRedirect != null) && (PatchProxy.proxy(result, this, changeQuickRedirect, "1", ToolManager.Result.class, Void.TYPE).isSupported)) {
      return;
    }
    // One countdown per callback: a latch of count 2 reaches zero once both preCallTool and
    // callBack have run.
    countDownLatch.countDown();
    XLog.i("XUI.XUISession", "handleMcpMessage callMcpTool callback begin:" + result.toString());
    XUIStatusChangeListener listener = (XUIStatusChangeListener)XUISessionImpl.access$1000(session).get(chatId);
    if (listener != null)
    {
      XUIStatusInfo statusInfo = new XUIStatusInfo();
      statusInfo.actionType = "tools";
      statusInfo.subCode = XUIStatusInfoSubCode.XUIStatusInfoSubCodeEnd;
      statusInfo.result = new JSONObject();
      statusInfo.result.put("status", Boolean.valueOf(result.status));
      statusInfo.result.put("result", result.result);
      String str = String.valueOf(statusInfo);
      XUIStatus status = XUIStatus.XUIStatusTools;
      XLog.i("XUI.XUISession", "handleMcpMessage callMcpTool callback end statusInfo:" + str + ", XUIStatus:" + status);
      // No item id is stored here, so the listener receives an empty string in that slot.
      listener.onXUIStatusChange(XUISessionImpl.access$100(session), chatId, "", status, statusInfo);
    }
    // On failure the trace goes to both XUI_STREAM and XUI_MULTI_MODAL, records toolsFailed with
    // the result text, and returns before any costs are computed.
    if (!result.status)
    {
      trackBuild.trace(MODULE_NAME.XUI_STREAM, "handleToolSResult", INVOKE_TYPE.INVOKE_OUT).trace(MODULE_NAME.XUI_MULTI_MODAL, "handleToolSResult", INVOKE_TYPE.INVOKE_OUT).extMsg("result=" + result.status).addPerformanceKV("queryEndReason", "toolsFailed").addPerformanceKV("queryEndDetailReason", "toolsFail. content:" + result.result).send();
      return;
    }
    // On success only XUI_MULTI_MODAL is traced; the trace marks the query complete and records
    // two durations, the tools pair starting at the point preCallTool stamped on this same
    // trackBuild.
    trackBuild.trace(MODULE_NAME.XUI_MULTI_MODAL, "handleToolSResult", INVOKE_TYPE.INVOKE_OUT).extMsg("result=" + result.status).addPerformanceKV("queryEndReason", "complete").perCost("startQueryTime", "audioShortEndTime", "audioShortcutTotalCost").perCost("toolsExecuteStartTime", "toolsExecuteEndTime", "toolsExecuteCost").send();
  }
  
  @Override
  public void preCallTool(ToolManager.ToolContent content)
  {
    if ((changeQuickRedirect != null) && (PatchProxy.proxy(content, this, changeQuickRedirect, "2", ToolManager.ToolContent.class, Void.TYPE).isSupported)) {
      return;
    }
    countDownLatch.countDown();
    // This first trace only names the tool; the second one below also stamps the start time, so
    // each call sends two preCallTool traces.
    trackBuild.trace(MODULE_NAME.XUI_STREAM, "preCallTool", INVOKE_TYPE.INVOKE_OUT).extMsg("toolsName=" + content.getToolName()).send();
    XLog.i("XUI.XUISession", "handleMcpMessage callMcpTool preCallTool:" + content.toString());
    XUIStatusInfo statusInfo = new XUIStatusInfo();
    statusInfo.actionType = "tools";
    statusInfo.subCode = XUIStatusInfoSubCode.XUIStatusInfoSubCodeStart;
    statusInfo.result = new JSONObject();
    statusInfo.result.put("toolName", content.getToolName());
    statusInfo.result.put("getInputParams", JSON.toJSON(content.getInputParams()));
    statusInfo.result.put("getOutParams", JSON.toJSON(content.getOutParams()));
    // The listener is looked up when the method runs; if none is registered for chatId, the Start
    // status is dropped, though both traces still go out.
    XUIStatusChangeListener listener = (XUIStatusChangeListener)XUISessionImpl.access$1000(session).get(chatId);
    trackBuild.trace(MODULE_NAME.XUI_STREAM, "preCallTool", INVOKE_TYPE.INVOKE_OUT).perTime("toolsExecuteStartTime").extMsg("toolsName=" + content.getToolName()).send();
    if (listener != null)
    {
      String str = String.valueOf(statusInfo);
      XUIStatus status = XUIStatus.XUIStatusTools;
      XLog.i("XUI.XUISession", "XUIStatus Code onXUIStatusChange callTools preCallTool end statusInfo:" + str + ", XUIStatus:" + status);
      listener.onXUIStatusChange(XUISessionImpl.access$100(session), chatId, "", status, statusInfo);
    }
  }
}
