/*
 * Opens a scheme URL through the framework SchemeService as a tool call and reports the outcome
 * through the tool callback. A missing schemeUrl, a missing service or a non-zero process code
 * each give an immediate failure reply, and a jump whose appId query parameter equals the current
 * app id gives an immediate success. Any other successful jump is held in the pending fields until
 * onEvent sees a qualifying page-appear event from EventManager. The tool registers itself with
 * EventManager on each accepted call and unregisters only in onEvent. Replies carry a message and,
 * when present, the entity's outputParams.
 */
package com.alipay.mobileaix.tool.impl;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.SchemeService;
import com.alipay.mobile.uep.event.UEPEvent;
import com.alipay.mobile.uep.event.UEPPageEvent;
import com.alipay.mobileaix.event.EventManager;
import com.alipay.mobileaix.provider.IDInfoProvider;
import com.alipay.mobileaix.tool.Tool;
import com.alipay.mobileaix.tool.ToolManager;

import java.util.Map;

@MpaasClassInfo(ExportJarName = "internalapi", Level = "container", BundleName = "android-phone-wallet-mobileaix", Product = "MaiDecision")
public class SchemeTool implements Tool, EventManager.EventListner{

    @Override
    public void call(ToolManager.ToolEntity toolEntity, ToolManager.ToolCallBack callBack) {
        Map<String, Object> inputParams = toolEntity.inputParams;


        // A null map or one lacking the schemeUrl key fails before the listener is registered, so
        // nothing is left pending.
        if (inputParams == null || !inputParams.containsKey("schemeUrl")) {
            ToolManager.Result result = new ToolManager.Result();
            result.status = false;
            JSONObject object = new JSONObject();
            object.put("message","invalid input param");
            Map outputParams = toolEntity.outputParams;
            if(outputParams!= null){
                object.put("output", outputParams);
            }
            result.result = object;
            LoggerFactory.getTraceLogger().info("SchemeTool", "oncallback:"+ JSON.toJSONString(result));
            callBack.callBack(result);
            return;
        }
        // Registered before the jump so the page-appear event it causes is not missed; it stays
        // registered even on the failure and same-app paths below.
        EventManager.getInstance().addListener(this);
        String schemeUrl = (String) inputParams.get("schemeUrl");
        // Trimming happens before both the appId lookup and the jump, so leading or trailing
        // spaces never reach Uri.parse.
        schemeUrl = schemeUrl.trim();

        String appId = null;
        if (inputParams.containsKey("appId")) {
            appId = (String) inputParams.get("appId");
        }
        // The service is looked up by interface name on each call; a null result skips the jump
        // and falls to the failure reply at the end.
        SchemeService schemeService = (SchemeService)AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(SchemeService.class.getName());
        if (schemeService != null) {
            Uri uri = Uri.parse(schemeUrl);
            String paramAppId = uri.getQueryParameter("appId");
            String presentAppId = IDInfoProvider.getInstance().getCurrentAppId();
            boolean isSameApp = false;
            // Only a non-empty appId query parameter counts, so a URL without one is never treated
            // as the same app, even when the current app id is also empty.
            if (!TextUtils.isEmpty(paramAppId) && paramAppId.equals(presentAppId)) {
                LoggerFactory.getTraceLogger().info("SchemeTool", "target appid is same");
                isSameApp = true;
            }
            // The URI is parsed again from the same trimmed string; a return of 0 means the jump
            // succeeded, and any other code, for example 3, is reported as "jump error:3".
            int code = schemeService.process(Uri.parse(schemeUrl));
            if (code != 0) {
                ToolManager.Result result = new ToolManager.Result();
                result.status = false;
                JSONObject object = new JSONObject();
                object.put("message","jump error:"+ code);
                Map outputParams = toolEntity.outputParams;
                if(outputParams!= null){
                    object.put("output", outputParams);
                }
                result.result = object;
                LoggerFactory.getTraceLogger().info("SchemeTool", "oncallback:"+ JSON.toJSONString(result));
                callBack.callBack(result);
            } else {

                // For a jump within the current app the reply is sent at once instead of waiting
                // for a page event.
                if (isSameApp) {
                    ToolManager.Result result = new ToolManager.Result();
                    result.status = true;
                    JSONObject object = new JSONObject();
                    object.put("message","success");
                    Map outputParams = toolEntity.outputParams;
                    if(outputParams!= null){
                        object.put("output", outputParams);
                    }
                    result.result = object;
                    LoggerFactory.getTraceLogger().info("SchemeTool", "same id oncallback:"+ JSON.toJSONString(result));
                    callBack.callBack(result);
                    return;
                }
                // Reply once the target page has appeared (see onEvent)
                if (pendingCallBack != null) {
                    // The earlier waiting caller is answered with failure so its callback is not
                    // silently dropped, and it keeps its own saved outputParams.
                    ToolManager.Result previous = new ToolManager.Result();
                    previous.status = false;
                    JSONObject previousObject = new JSONObject();
                    previousObject.put("message","replaced by a later call");
                    if(pendingOutputParams!= null){
                        previousObject.put("output", pendingOutputParams);
                    }
                    previous.result = previousObject;
                    LoggerFactory.getTraceLogger().info("SchemeTool", "oncallback:"+ JSON.toJSONString(previous));
                    pendingCallBack.callBack(previous);
                }
                // The newest caller and its output params become the single pending reply that
                // onEvent completes.
                pendingCallBack = callBack;
                pendingOutputParams = toolEntity.outputParams;
            }
        } else {
            ToolManager.Result result = new ToolManager.Result();
            result.status = false;
            JSONObject object = new JSONObject();
            object.put("message","SchemeService  is null");
            Map outputParams = toolEntity.outputParams;
            if(outputParams!= null){
                object.put("output", outputParams);
            }
            result.result = object;
            LoggerFactory.getTraceLogger().info("SchemeTool", "oncallback:"+ JSON.toJSONString(result));
            callBack.callBack(result);
        }
    }

    /**
     * These fields hold one pending reply. A second deferred call before a page appears replaces
     * the first callback, which then gets a failure reply.
     */
    public ToolManager.ToolCallBack pendingCallBack;
    public Map pendingOutputParams;

    @Override
    public void onEvent(UEPEvent uepEvent) {
        try {
            // Only an appear state counts; pages from the two listed app ids, native pages whose
            // name contains River and the one listed sub page URL are ignored, so they neither
            // unregister the listener nor complete the reply.
            if(uepEvent instanceof UEPPageEvent && !"20000001".equals(((UEPPageEvent) uepEvent).getAppId())  && !"10000111".equals(((UEPPageEvent) uepEvent).getAppId())&&
                    !(((UEPPageEvent) uepEvent).getPageType()== UEPPageEvent.PageType.PageTypeNative && ((UEPPageEvent) uepEvent).getPageName()!=null && ((UEPPageEvent) uepEvent).getPageName().contains("River")) &&
                    !"https://render.example/p/yuyan/180020010001217137/index.html?caprMode=sync".equals(((UEPPageEvent) uepEvent).getSubPageName()) &&
                    ((UEPPageEvent)uepEvent).getPageState().equals(UEPPageEvent.PageState.PageStateAppear)){
                // The listener is removed on the first qualifying page even when no reply is
                // pending.
                EventManager.getInstance().removeListener(this);
                if (pendingCallBack != null) {
                    ToolManager.Result result = new ToolManager.Result();
                    result.status = true;
                    JSONObject object = new JSONObject();
                    object.put("message","success");
                    Map outputParams = pendingOutputParams;
                    if(outputParams!= null){
                        object.put("output", outputParams);
                    }
                    result.result = object;
                    LoggerFactory.getTraceLogger().info("SchemeTool", "oncallback:"+ JSON.toJSONString(result));
                    // The fields are cleared before the callback runs, so if the callback starts a
                    // new deferred call its fresh pending state is not wiped afterwards.
                    ToolManager.ToolCallBack callBack = pendingCallBack;
                    pendingCallBack = null;
                    pendingOutputParams = null;
                    callBack.callBack(result);
                }
            }
        } catch (Throwable e) {
            // Any Throwable from reading the event or from the callback is logged as a warning and
            // not rethrown to EventManager.
            LoggerFactory.getTraceLogger().warn("SchemeTool", e.getMessage());
        }
    }
}
