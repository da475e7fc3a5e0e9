/*
 * Turns a finished MCP tool run into one final tools response for the caller's message callback.
 * onFinish traces handleToolsFinish and calls a session helper with chatId and "end". It then
 * wraps the status and result text in a tools response info, serializes it with
 * XUIUtils.buildMCPResponse into an LUIResponseInfo, and passes that response to the callback.
 */
package com.alipay.xui.session;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.lui.api.LUIResponseInfo;
import com.alipay.mobile.lui.util.LUIException;
import com.alipay.mobileaix.tool.ToolManager;
import com.alipay.xui.monitor.track.api.TrackBuild;
import com.alipay.xui.monitor.track.api.XLog;
import com.alipay.xui.monitor.track.api.constant.INVOKE_TYPE;
import com.alipay.xui.monitor.track.api.constant.MODULE_NAME;
import com.alipay.xui.response.XUIMcpMessageCallback;
import com.alipay.xui.response.XUIMcpToolsResponseInfo;
import com.alipay.xui.utils.XUIUtils;

@MpaasClassInfo(BundleName="multiplatform-phone-product_xui", ExportJarName="api", Level="container", Product="智能交互xUI")
public class XUISessionImpl$19
  implements ToolManager.MCPCallBack
{
  /**
   * Non-null only while a hot patch is installed; onFinish checks it first.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  final XUIMcpMessageCallback callback;
  final String chatId;
  final XUISessionImpl session;
  final TrackBuild trackBuild;
  
  public XUISessionImpl$19(XUISessionImpl session, TrackBuild trackBuild, String chatId, XUIMcpMessageCallback callback)
  {
    if (changeQuickRedirect != null)
    {
      // A hot patch may supply the field values instead
      ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[] { session, trackBuild, chatId, callback });
      if (constructorCode != null)
      {
        // Field values come back with the session first, then the other fields in declared order
        // (callback, chatId, trackBuild), not in constructor argument order.
        this.session = ((XUISessionImpl)constructorCode.getFieldValue(0));
        this.callback = ((XUIMcpMessageCallback)constructorCode.getFieldValue(1));
        this.chatId = ((String)constructorCode.getFieldValue(2));
        this.trackBuild = ((TrackBuild)constructorCode.getFieldValue(3));
        constructorCode.afterSuper(this);
        return;
      }
    }
    this.session = session;
    this.trackBuild = trackBuild;
    this.chatId = chatId;
    this.callback = callback;
  }
  
  @Override
  public void onFinish(ToolManager.Result result)
  {
    // If an installed patch handles onFinish, no trace, helper call or response happens.
    if ((changeQuickRedirect != null) && (PatchProxy.proxy(result, this, changeQuickRedirect, "1", ToolManager.Result.class, Void.TYPE).isSupported)) {
      return;
    }
    trackBuild.trace(MODULE_NAME.XUI_STREAM, "handleToolsFinish", INVOKE_TYPE.INVOKE_OUT).send();
    XUISessionImpl.access$1800(session, chatId, "end");
    // result.result must be non-null, because toString is called on it here and again below.
    XLog.i("XUI.XUISession", "handleMcpMessage callMcpTool onFinish result status:" + result.status + " result:" + result.result.toString());
    XUIMcpToolsResponseInfo toolsResponseInfo = new XUIMcpToolsResponseInfo();
    toolsResponseInfo.status = result.status;
    toolsResponseInfo.message = result.result.toString();
    LUIResponseInfo responseInfo = new LUIResponseInfo();
    responseInfo.actionType = "tools";
    // hasNext false marks this as the only and last response for the message.
    responseInfo.hasNext = false;
    try
    {
      responseInfo.setContent(XUIUtils.buildMCPResponse(toolsResponseInfo));
    }
    catch (LUIException e)
    {
      // A serialization failure is only logged; the response is still delivered, just without its
      // content set.
      XLog.e("XUI.XUISession", e);
    }
    XUIMcpMessageCallback messageCallback = callback;
    // A null callback drops the built response, after the helper call and trace have already run.
    if (messageCallback != null) {
      messageCallback.onCallback(responseInfo);
    }
  }
}
