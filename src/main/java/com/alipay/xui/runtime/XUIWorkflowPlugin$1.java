/*
 * Wraps the caller's text-query callback so the workflow plugin sees certain card status changes
 * before the caller does. Each of the three events is logged and forwarded to the wrapped
 * callback. Card status changes with status 0, 4, 5, 6 or 7 are first reported to the outer
 * plugin's onFinish. If the wrapped callback is null, every event is ignored, including the
 * onFinish call. The outer plugin creates this wrapper and registers it in its context under the
 * chat id.
 */
package com.alipay.xui.runtime;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xui.monitor.track.api.XLog;
import com.alipay.xui.request.XUICardInfo;
import com.alipay.xui.request.XUITextQueryCallback;
import com.alipay.xui.response.XUIResponseInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUIWorkflowPlugin$1 implements XUITextQueryCallback {
    /**
     * When a patch redirect returns constructor code, the three fields come from that code's
     * values in the order plugin, callback, chatId.
     */
    public XUIWorkflowPlugin$1(XUIWorkflowPlugin plugin, XUITextQueryCallback callback,
                               String chatId) {

        if (instantRunRedirect != null) {
            ConstructorCode ctor = PatchProxy.proxy(instantRunRedirect, "0", new Object[]{plugin, callback, chatId});
            if (ctor != null) {

                this.outerPlugin = (XUIWorkflowPlugin) ctor.getFieldValue(0);
                this.callback = (XUITextQueryCallback) ctor.getFieldValue(1);
                this.chatId = (String) ctor.getFieldValue(2);
                ctor.afterSuper(this);
                return;
            }
        }
        this.outerPlugin = plugin;
        this.callback = callback;
        this.chatId = chatId;
    }

    public static ChangeQuickRedirect instantRunRedirect;
    /**
     * chatId is captured at construction and used only in output's log line. The other methods use
     * the chatId passed to them.
     */
    final String chatId;
    final XUITextQueryCallback callback;
    final XUIWorkflowPlugin outerPlugin;


    @Override
    public void onCardStatusChange(String sessionId, String chatId, String itemId, int status, XUICardInfo cardInfo) {

        if (instantRunRedirect != null
                && PatchProxy.proxy(new Object[]{sessionId, chatId, itemId, status, cardInfo, String.class, String.class,
                String.class, int.class, XUICardInfo.class, void.class}, this, instantRunRedirect, "1").isSupported) {
            return;
        }
        // A null wrapped callback suppresses the event entirely, so onFinish is not called either.
        if (this.callback != null) {
            XLog.i("XUIWorkflow", "workflow hookcallback onCardStatusChange chatId:" + chatId + " sessionId:" + sessionId + " itemId:" + itemId + " status:" + status);
            // For example, status 4 calls onFinish with the event's chatId and itemId and then
            // forwards, while status 1 or 2 is only forwarded. Because onFinish runs first, any
            // workflow status callback fires before the caller's.
            if ((status == 4) || (status == 5) || (status == 6) || (status == 0) || (status == 7)) {
                this.outerPlugin.onFinish(chatId, itemId, status);
            }
            this.callback.onCardStatusChange(sessionId, chatId, itemId, status, cardInfo);
        }
    }

    @Override
    public void onQueryStatusChanged(String sessionId, String chatId, int status, JSONObject data) {

        if (instantRunRedirect != null
                && PatchProxy.proxy(new Object[]{sessionId, chatId, status, data, String.class, String.class, int.class,
                JSONObject.class, void.class}, this, instantRunRedirect, "2").isSupported) {
            return;
        }
        if (this.callback != null) {
            XLog.i("XUIWorkflow", "workflow hookcallback onQueryStatusChanged chatId:" + chatId + " sessionId:" + sessionId + " chatId:" + chatId + " status:" + status);
            this.callback.onQueryStatusChanged(sessionId, chatId, status, data);
        }
    }

    @Override
    public void output(XUIResponseInfo responseInfo) {

        if (instantRunRedirect != null
                && PatchProxy.proxy(responseInfo, this, instantRunRedirect, "3", XUIResponseInfo.class, void.class).isSupported) {
            return;
        }
        if (this.callback != null) {
            // responseInfo is dereferenced for this log line, so a null response throws here
            // before anything is forwarded.
            XLog.i("XUIWorkflow", "workflow hookcallback output message:" + responseInfo.actionType + " chatId:" + this.chatId);
            this.callback.output(responseInfo);
        }
    }

}
