/*
 * Relays the progress of one tool call for a chat to the session's status listener and to
 * tracking. preCallTool reports the start. It traces the tool name, stamps toolsExecuteStartTime
 * on the given trackBuild, and sends the listener a tools status with sub-code Start carrying the
 * tool name and its input and output parameters. callBack reports the end with sub-code End and
 * the tool's status and result, then traces the outcome. Both methods count down the shared latch
 * first and look up the listener in the access$1000 map by chatId, skipping the callback when none
 * is registered.
 */
package com.alipay.xui.session;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobileaix.tool.ToolManager;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xui.monitor.track.api.TrackBuild;
import com.alipay.xui.monitor.track.api.XLog;
import com.alipay.xui.monitor.track.api.constant.INVOKE_TYPE;
import com.alipay.xui.monitor.track.api.constant.MODULE_NAME;
import com.alipay.xui.request.XUIStatus;
import com.alipay.xui.request.XUIStatusChangeListener;
import com.alipay.xui.request.XUIStatusInfo;
import com.alipay.xui.request.XUIStatusInfoSubCode;

import java.util.concurrent.CountDownLatch;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUISessionImpl$16 implements ToolManager.ToolCallBack {
    public static ChangeQuickRedirect changeQuickRedirect;
    final String chatId;
    final CountDownLatch countDownLatch;
    final String itemId;
    final XUISessionImpl session;
    final TrackBuild trackBuild;

    public XUISessionImpl$16(XUISessionImpl session, CountDownLatch countDownLatch, String chatId, TrackBuild trackBuild, String itemId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When a redirect returns a ConstructorCode, all five fields come from its values 0 to
            // 4 and afterSuper is called instead of storing the arguments.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{session, countDownLatch, chatId, trackBuild, itemId});
            if (code != null) {
                this.session = (XUISessionImpl) code.getFieldValue(0);
                this.chatId = (String) code.getFieldValue(1);
                this.countDownLatch = (CountDownLatch) code.getFieldValue(2);
                this.itemId = (String) code.getFieldValue(3);
                this.trackBuild = (TrackBuild) code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this.session = session;
        this.countDownLatch = countDownLatch;
        this.chatId = chatId;
        this.trackBuild = trackBuild;
        this.itemId = itemId;
    }

    @Override // com.alipay.mobileaix.tool.ToolManager.ToolCallBack
    public void callBack(ToolManager.Result result) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(result, this, changeQuickRedirect, "1", ToolManager.Result.class, void.class).isSupported) {
            // Because the count-down comes before the listener and tracking calls, the waiter on
            // this latch is released even if one of those later throws.
            this.countDownLatch.countDown();
            XLog.i("XUI.XUISession", "onXUIStatusChange callTools callback begin:" + result.toString());
            XUIStatusChangeListener changeListener = (XUIStatusChangeListener) XUISessionImpl.access$1000(this.session).get(this.chatId);
            if (changeListener != null) {
                XUIStatusInfo statusInfo = new XUIStatusInfo();
                statusInfo.actionType = "tools";
                statusInfo.subCode = XUIStatusInfoSubCode.XUIStatusInfoSubCodeEnd;
                statusInfo.result = new JSONObject();
                // result.status is boxed as a Boolean and result.result is stored as is, so a
                // failed call reaches the listener as status false with the tool's own result
                // object.
                statusInfo.result.put("status", (Object) Boolean.valueOf(result.status));
                statusInfo.result.put("result", result.result);
                String statusInfoStr = String.valueOf(statusInfo);
                XUIStatus xUIStatusTools = XUIStatus.XUIStatusTools;
                XLog.i("XUI.XUISession", "XUIStatus Code onXUIStatusChange callTools callback end statusInfo:" + statusInfoStr + ", XUIStatus:" + xUIStatusTools);
                // itemId is passed through here and in preCallTool, while the chat-level updates
                // in the query-end task send an empty item id.
                changeListener.onXUIStatusChange(XUISessionImpl.access$100(this.session), this.chatId, this.itemId, xUIStatusTools, statusInfo);
            }
            TrackBuild trace = XUISessionImpl.access$300(this.session).common(XUISessionImpl.access$100(this.session), this.chatId).trace(MODULE_NAME.XUI_RUNTIME, "handleToolSResult", INVOKE_TYPE.INVOKE_OUT);
            // A failed call ends the trace with queryEndReason toolsFailed and the result text,
            // and returns before any cost is computed; only a successful call records the two
            // costs below.
            if (!result.status) {
                trace.addPerformanceKV("queryEndReason", "toolsFailed").addPerformanceKV("queryEndDetailReason", "toolsFail. content:" + result.result).send();
                return;
            }
            // The costs subtract marks named startQueryTime, audioShortEndTime,
            // toolsExecuteStartTime and toolsExecuteEndTime; of these, this class stamps only
            // toolsExecuteStartTime, through trackBuild in preCallTool.
            trace.perCost("startQueryTime", "audioShortEndTime", "audioShortcutTotalCost").perCost("toolsExecuteStartTime", "toolsExecuteEndTime", "toolsExecuteCost").addPerformanceKV("queryEndReason", "complete").addPerformanceKV("queryEndReason", "complete").send();
        }
    }

    @Override // com.alipay.mobileaix.tool.ToolManager.ToolCallBack
    public void preCallTool(ToolManager.ToolContent toolContent) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(toolContent, this, changeQuickRedirect, "2", ToolManager.ToolContent.class, void.class).isSupported) {
            this.countDownLatch.countDown();
            XUISessionImpl.access$300(this.session).common(XUISessionImpl.access$100(this.session), this.chatId).trace(MODULE_NAME.XUI_RUNTIME, "preCallTool", INVOKE_TYPE.INVOKE_OUT).extMsg("toolsName=" + toolContent.getToolName()).send();
            XLog.i("XUI.XUISession", "onXUIStatusChange callTools preCallTool begin:" + toolContent.toString());
            XUIStatusInfo statusInfo = new XUIStatusInfo();
            statusInfo.actionType = "tools";
            statusInfo.subCode = XUIStatusInfoSubCode.XUIStatusInfoSubCodeStart;
            statusInfo.result = new JSONObject();
            statusInfo.result.put("toolName", (Object) toolContent.getToolName());
            // The input and output parameters go through fastjson's JSON.toJSON, so they are
            // stored as JSON structures rather than as the objects themselves.
            statusInfo.result.put("getInputParams", JSON.toJSON(toolContent.getInputParams()));
            statusInfo.result.put("getOutParams", JSON.toJSON(toolContent.getOutParams()));
            XUIStatusChangeListener changeListener = (XUIStatusChangeListener) XUISessionImpl.access$1000(this.session).get(this.chatId);
            // The start time is stamped before the listener check, so it is recorded even when no
            // listener is registered for the chat.
            this.trackBuild.perTime("toolsExecuteStartTime").send();
            if (changeListener != null) {
                String statusInfoStr = String.valueOf(statusInfo);
                XUIStatus xUIStatusTools = XUIStatus.XUIStatusTools;
                XLog.i("XUI.XUISession", "XUIStatus Code onXUIStatusChange callTools preCallTool end statusInfo:" + statusInfoStr + ", XUIStatus:" + xUIStatusTools);
                changeListener.onXUIStatusChange(XUISessionImpl.access$100(this.session), this.chatId, this.itemId, xUIStatusTools, statusInfo);
            }
        }
    }
}
