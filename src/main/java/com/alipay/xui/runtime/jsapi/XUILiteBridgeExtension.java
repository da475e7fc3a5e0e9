/*
 * Exposes JS bridge actions that let a page start, cancel and tear down XUI chat queries and
 * report card stream and card status events. Each sceneCode maps to one XUIClientAgent in
 * mClientAgents: query creates the agent and a chat component keyed by session through
 * getOrCreateChatComponent, while cancel, addXUIStreamListener and XUICardStatusChange only look
 * components up through getChatComponent. Query results arrive later through an
 * XUITextQueryCallback and are forwarded to the page as events, over the ExtHub event context when
 * bizType is "cardsdk" and over apiContext otherwise. destroy drops one scene's agent, and
 * onFinalized destroys agents whose scene allows auto-destroy and then empties the map.
 */
package com.alipay.xui.runtime.jsapi;

import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindExtHubContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.NativeActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.exthub.base.ExtHubContext;
import com.alibaba.exthub.base.ExtHubEventContext;
import com.alibaba.exthub.event.ExtHubEventUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.OrderedExecutor;
import com.alipay.mobile.lui.pb.XUIMessageContentPB;
import com.alipay.mobile.xui.XUIStreamService;
import com.alipay.xui.model.XUICardInfoModel;
import com.alipay.xui.monitor.track.api.XLog;
import com.alipay.xui.request.XUICardInfo;
import com.alipay.xui.request.XUITextQueryCallback;
import com.alipay.xui.request.XUITextQueryInfo;
import com.alipay.xui.response.XUIResponseInfo;
import com.alipay.xui.runtime.client.XUIClientAgent;
import com.alipay.xui.runtime.component.chat.XUIChatComponent;
import com.alipay.xui.session.XUIDeprecatedSession;
import com.alipay.xui.session.XUISessionInfo;
import com.alipay.xui.utils.XUIUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * XUI Lite bridge扩展
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUILiteBridgeExtension implements BridgeExtension {

    private static final String TAG = "XUILiteJSAPI";
    /**
     * onXUIQueryOutput 事件
     */
    private static final String EVENT_QUERY_OUTPUT = "onXUIQueryOutput";

    /**
     * Event fired for each query status change, sent over the same two channels as
     * EVENT_QUERY_OUTPUT.
     */
    private static final String EVENT_QUERY_STATUS_CHANGED = "onQueryStatusChanged";

    /**
     * Static, so agent lookup, creation and destruction are serialized across every instance of
     * this extension, even though each instance has its own agent map.
     */
    private static final Object mLOCK = new Object();

    //sceneCode 对应的 ClientAgent
    private Map<String,  XUIClientAgent> mClientAgents;

    public XUILiteBridgeExtension() {
        // A concurrent map, because destroy reads it outside mLOCK while other calls may be
        // changing it under the lock.
        mClientAgents = new ConcurrentHashMap<>();
    }

    /**
     * 发送文本查询请求
     */
    @ActionFilter(value = {"xuiChatComponent.query"})
    @NativeActionFilter(value = {"xuiChatComponent.query"})
    public void query(
        @BindingParam("sceneCode") String sceneCode,
        @BindingParam("operationType") String operationType,
        @BindingParam("sessionId") String sessionId,
        @BindingParam("chatId") String chatId, @BindingParam("textInfo") JSONObject textInfo,
        @BindingParam("audioConfig") JSONObject audioConfigObject,
        @BindingParam("extParams") String extParams,
        @BindingNode(App.class) App app,
        @BindingNode(Page.class) Page page,
        @BindingApiContext ApiContext apiContext,
        @BindExtHubContext(required = false) ExtHubContext extHubContext,
        @BindingCallback BridgeCallback callback) {
        // Kept final so the anonymous query callback can later use it to pick the event channel.
        final String bizType = apiContext.getBizType();

        XLog.i(TAG, "xuiChatComponent.query bizType:" + bizType + " hashCode:" + hashCode() + " sceneCode:"+sceneCode + " operationType:"+operationType +
            " sessionId:"+sessionId + " chatId:"+chatId + " textInfo:"+(textInfo == null ? "null" : textInfo.toString()));
        // All four values are required; a null or empty one fails with 6001 before any agent or
        // component is created.
        if (TextUtils.isEmpty(sceneCode) ||
            TextUtils.isEmpty(operationType)||
            TextUtils.isEmpty(sessionId)||
            TextUtils.isEmpty(chatId)) {
            if (null != callback) {
                BridgeResponse.Error error = BridgeResponse.newError(6001, "参数错误");
                callback.sendBridgeResponse(error);
            }
            return;
        }
        // The component is made for operationType and kept under sessionId, where cancel and the
        // listener methods later look it up with getChatComponent(sceneCode, sessionId).
        XUIChatComponent chatComponent = getOrCreateChatComponent(sceneCode, sessionId, operationType);
        // Sent once at the end; SUCCESS only means the query was handed to the component, and the
        // real results reach the page later as events.
        final BridgeResponse response;
        if (chatComponent != null) {
            if (textInfo != null) {
                // These come from textInfo, and its own extParams becomes queryParams, separate
                // from the top-level extParams that fills dataMap.
                String itemId = textInfo.getString("itemId");
                String content = textInfo.getString("content");
                String enParams = textInfo.getString("extParams");
                XUITextQueryInfo textQueryInfo = new XUITextQueryInfo();
                // The output callback below forwards only responses whose protocolVersion is
                // "2.0".
                textQueryInfo.version = "2.0";
                textQueryInfo.query = content;
                textQueryInfo.queryType = "text_input";
                textQueryInfo.queryParams = enParams;
                textQueryInfo.itemId = itemId;
                // Starts as an empty map so queryText gets a map even when extParams is absent; a
                // present value must be a JSON object, and malformed JSON makes fastjson throw out
                // of query before any bridge response is sent.
                Map<String, String> dataMap = new HashMap<>();
                if (!TextUtils.isEmpty(extParams)) {
                    dataMap = XUIUtils.jsonToMap(JSON.parseObject(extParams));
                }
                // The callback methods run after query has returned, using the captured page,
                // apiContext, extHubContext and bizType.
                chatComponent.queryText(chatId, textQueryInfo, new XUITextQueryCallback() {
                    @Override
                    public void onQueryStatusChanged(String sessionId, String chatId, int status, JSONObject extInfo) {
                        // Event payload shape is {data: {sessionId, chatId, status, params}},
                        // where params is the callback's extInfo as given.
                        JSONObject result = new JSONObject();
                        result.put("sessionId", sessionId);
                        result.put("chatId",  chatId);
                        result.put("status",  status);
                        result.put("params", extInfo);

                        JSONObject param = new JSONObject();

                        param.put("data", result);

                        XLog.i(TAG, "onXUIQueryOutput result:"+result.toJSONString());
                        // The "cardsdk" business sends through the ExtHub event context of the
                        // bound page; every other bizType sends through the api context of this
                        // call.
                        if (TextUtils.equals(bizType, "cardsdk")) {
                            ExtHubEventContext eventContext = extHubContext.getEventContext().get();
                            ExtHubEventUtil.sendEvent(page, eventContext, EVENT_QUERY_STATUS_CHANGED, param, null);
                        } else {
                            apiContext.sendEvent(EVENT_QUERY_STATUS_CHANGED, param, null);
                        }
                    }

                    // Card status changes reported through this query callback produce no event
                    // here.
                    @Override
                    public void onCardStatusChange(String sessionId, String chatId, String type, int status,
                        XUICardInfo cardInfo) {

                    }

                    @Override
                    public void output(XUIResponseInfo xuiResponseInfo) {
                        // Responses with any other protocolVersion are dropped without an event or
                        // a log line.
                        if (TextUtils.equals(xuiResponseInfo.protocolVersion, "2.0")) {
                            JSONObject result = new JSONObject();
                            result.put("chatId", xuiResponseInfo.chatId);
                            result.put("sessionId", xuiResponseInfo.sessionId);
                            result.put("turn", xuiResponseInfo.turn);
                            result.put("protocolVersion", xuiResponseInfo.protocolVersion);
                            result.put("hasNext", xuiResponseInfo.hasNext);
                            JSONArray contentArray = new JSONArray();
                            // With no contents, the event still carries an empty "contents" array.
                            if (xuiResponseInfo.contents != null) {
                                for (XUIMessageContentPB contentPB : xuiResponseInfo.contents) {
                                    // Only card contents are forwarded; for contents of a text
                                    // item followed by an XUICardInfo item, the array ends up with
                                    // one element.
                                    if (TextUtils.equals(contentPB.contentType, "XUICardInfo")) {
                                        JSONObject contentJson = new JSONObject();
                                        contentJson.put("contentType", contentPB.contentType);
                                        // The card model is rebuilt from the raw content, and its
                                        // own hasNext is copied per item next to the
                                        // response-level hasNext.
                                        XUICardInfoModel xuiCardInfo =
                                            XUIUtils.buildXUICardInfo(contentPB.content);
                                        contentJson.put("content", JSON.toJSON(xuiCardInfo));
                                        contentJson.put("packNo", contentPB.packNo);
                                        contentJson.put("hasNext", xuiCardInfo.hasNext);
                                        contentArray.add(contentJson);
                                    }
                                }
                            }
                            result.put("contents", contentArray);
                            JSONObject param = new JSONObject();

                            param.put("data", result);

                            XLog.i(TAG, "onXUIQueryOutput result:"+result.toJSONString() + xuiResponseInfo.protocolVersion + " size:"
                                + (xuiResponseInfo.contents == null ? 0 : xuiResponseInfo.contents.size()));
                            if (TextUtils.equals(bizType, "cardsdk")) {
                                ExtHubEventContext eventContext = extHubContext.getEventContext().get();
                                ExtHubEventUtil.sendEvent(page, eventContext, EVENT_QUERY_OUTPUT, param, null);
                            } else {
                                apiContext.sendEvent(EVENT_QUERY_OUTPUT, param, null);
                            }
                        }
                    }
                }, dataMap);
                response = BridgeResponse.SUCCESS;
            } else {
                XLog.e(TAG, "textInfo is null");
                // The agent and component were already created above, so they stay registered even
                // though this call fails.
                response = BridgeResponse.newError(6001, "textInfo is null");
            }
        } else {
            XLog.e(TAG, "xuiChatComponent.query get chatComponent fail");
            response = BridgeResponse.newError(6001, "xuiChatComponent.query get chatComponent fail");
        }

        if (null != callback) {
            callback.sendBridgeResponse(response);
        }
    }

    /**
     * 取消请求
     *
     * @param sceneCode
     * @param apiContext
     * @param callback
     */
    @ActionFilter(value = {"xuiChatComponent.cancel"})
    @NativeActionFilter(value = {"xuiChatComponent.cancel"})
    public void cancel(@BindingParam("sceneCode") String sceneCode,
        @BindingParam("sessionId") String sessionId,
        @BindingParam("chatId") String chatId,
        @BindingNode(App.class) App app,
        @BindingNode(Page.class) Page page,
        @BindingApiContext ApiContext apiContext, @BindingCallback BridgeCallback callback) {

        // Used only for logging in this action.
        final String bizType = apiContext.getBizType();

        XLog.i(TAG,
            "xuiChatComponent.cancel bizType:" + bizType + " sceneCode:" + sceneCode +
                " chatId:" + chatId + " hashCode:" + hashCode());

        // sessionId and chatId are both required because stopQuery needs them to pick the running
        // query.
        if (TextUtils.isEmpty(sceneCode) || TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(chatId)) {
            if (null != callback) {
                BridgeResponse.Error error = BridgeResponse.newError(6001, "参数错误");
                callback.sendBridgeResponse(error);
            }
            return;
        }

        // Lookup only: cancel never creates a component, so cancelling under a sceneCode and
        // sessionId that no query has used fails with 6001.
        final XUIChatComponent chatComponent = getChatComponent(sceneCode, sessionId);

        final BridgeResponse response;
        if (chatComponent != null) {
            chatComponent.stopQuery(sessionId, chatId);
            response = BridgeResponse.SUCCESS;
        } else {
            XLog.e(TAG, "xuiChatComponent.cancel get chatComponent fail");
            response = BridgeResponse.newError(6001, "xuiChatComponent.cancel get chatComponent fail");
        }

        if (null != callback) {
            callback.sendBridgeResponse(response);
        }
    }

    /**
     * Tears down the whole agent for a sceneCode, which covers every session component that agent
     * holds.
     */
    @ActionFilter(value = {"xuiChatComponent.destroy"})
    @NativeActionFilter(value = {"xuiChatComponent.destroy"})
    public void destroy(@BindingParam("sceneCode") String sceneCode, @BindingNode(App.class) App app,
        @BindingNode(Page.class) Page page,
        @BindingApiContext ApiContext apiContext, @BindingCallback BridgeCallback callback) {

        final String bizType = apiContext.getBizType();

        XLog.i(TAG,
            "xuiChatComponent.destory bizType:" + bizType + " sceneCode:" + sceneCode + " hashCode:" + hashCode());

        if (TextUtils.isEmpty(sceneCode)) {
            if (null != callback) {
                BridgeResponse.Error error = BridgeResponse.newError(6001, "参数错误");
                callback.sendBridgeResponse(error);
            }
            return;
        }
        // Read outside the lock; an unknown sceneCode fails with 6001.
        XUIClientAgent clientAgent = mClientAgents.get(sceneCode);

        final BridgeResponse response;
        if (clientAgent != null) {
            // Holding mLOCK while destroying and removing means getOrCreateChatComponent either
            // gets the agent before destruction starts or finds no entry and builds a new agent.
            synchronized (mLOCK) {
                response = BridgeResponse.SUCCESS;
                clientAgent.onDestory();
                XLog.i(TAG, "xuiChatComponent.destroy sucess sceneCode:" + sceneCode );
                mClientAgents.remove(sceneCode);
            }
        } else {
            XLog.e(TAG, "xuiChatComponent.destroy get chatComponent fail");
            response = BridgeResponse.newError(6001, "xuiChatComponent.destroy get chatComponent fail");
        }
        if (null != callback) {
            callback.sendBridgeResponse(response);
        }
    }

    /**
     * 添加流监听
     * @param sceneCode
     * @param sessionId
     * @param chatId
     * @param itemId
     * @param app
     * @param page
     * @param apiContext
     * @param extHubContext
     * @param callback
     */
    @ActionFilter
    @NativeActionFilter
    public void addXUIStreamListener(
        @BindingParam("sceneCode") String sceneCode,
        @BindingParam("sessionId") String sessionId,
        @BindingParam("chatId") String chatId,
        @BindingParam("itemId") String itemId,
        @BindingNode(App.class) App app,
        @BindingNode(Page.class) Page page,
        @BindingApiContext ApiContext apiContext,
        @BindExtHubContext(required = false) ExtHubContext extHubContext,
        @BindingCallback BridgeCallback callback) {
        // Passed on to the component or session so it can pick the event channel the same way
        // query does.
        final String bizType = apiContext.getBizType();

        XLog.i(TAG, "addXUIStreamListener bizType:" + bizType + " sceneCode:"+sceneCode + " sessionId:"+sessionId + " chatId:"+chatId + " itemId:"+itemId +
            " hashCode:" + hashCode());
        // chatId is not checked here, so a null or empty value still goes into the executor key
        // below as "XUI_null" or "XUI_".
        if (TextUtils.isEmpty(sceneCode) || TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(itemId)) {
            if (null != callback) {
                BridgeResponse.Error error = BridgeResponse.newError(6001, "参数错误");
                callback.sendBridgeResponse(error);
            }
            return;
        }
        // A component made by query for this sceneCode and sessionId is preferred over the
        // stream-service session.
        XUIChatComponent chatComponent = getChatComponent(sceneCode, sessionId);
        final BridgeResponse response;
        if (chatComponent != null) {
            chatComponent.addXUIStreamListener(chatId, itemId, apiContext, extHubContext, bizType, page);
            response = BridgeResponse.SUCCESS;
        } else {
            // Fallback for sessions that XUIStreamService tracks by sessionId rather than through
            // this extension's agents.
            XUIDeprecatedSession xuiSession =
                (XUIDeprecatedSession) XUIStreamService.getInstance().getSession(sessionId);
            if (xuiSession != null) {
                OrderedExecutor orderedExecutor = XUIUtils.getOrderedExecutor();
                //以chatId作为有序执行的key
                String executorKey = "XUI_" + chatId;
                // XUICardStatusChange builds its key the same way, so both actions' fallback work
                // for one chat is submitted under one key.
                orderedExecutor.submit(executorKey, new Runnable() {
                    @Override
                    public void run() {
                        xuiSession.onXUICardConnected(chatId, itemId, apiContext, extHubContext, bizType, page);
                    }
                });
                // Reported as success once submitted, before the session has handled the
                // connection.
                response = BridgeResponse.SUCCESS;
            } else {
                XLog.e(TAG, "addXUIStreamListener get chatComponent fail");
                // This action alone uses 6000 when neither a component nor a session is found.
                response = BridgeResponse.newError(6000, "addXUIStreamListener get chatComponent fail");
            }
        }

        if (null != callback) {
            callback.sendBridgeResponse(response);
        }
    }

    /**
     * 卡片状态变更
     * @param sceneCode
     * @param sessionId
     * @param chatId
     * @param itemId
     * @param status
     * @param errorCode
     * @param subType
     * @param genText
     * @param templateData
     * @param extInfo
     * @param app
     * @param page
     * @param apiContext
     * @param callback
     */
    @ActionFilter
    @NativeActionFilter
    public void XUICardStatusChange(
        @BindingParam("sceneCode") String sceneCode,
        @BindingParam("sessionId") String sessionId,
        @BindingParam("chatId") String chatId,
        @BindingParam("itemId") String itemId,
        @BindingParam("status") int status,
        @BindingParam("errorCode") String errorCode,
        @BindingParam("subType") String subType,
        @BindingParam("genText") String genText,
        @BindingParam("templateData") String templateData,
        @BindingParam(value = "extInfo", required = false) JSONObject extInfo,
        @BindingNode(App.class) App app,
        @BindingNode(Page.class) Page page,
        @BindingApiContext ApiContext apiContext,
        @BindingCallback BridgeCallback callback) {
        final String bizType = apiContext.getBizType();

        XLog.i(TAG,
            "XUICardStatusChange bizType:" + bizType + " status:" + status +  " sceneCode:"+sceneCode + " sessionId:"+sessionId + " chatId:"+chatId + " itemId:"+itemId + " errorCode:"+errorCode + " subType:"+subType
                + " templateData:"+templateData);
        // All four identifiers are required, unlike addXUIStreamListener, which skips chatId.
        if (TextUtils.isEmpty(sceneCode) || TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(chatId) || TextUtils.isEmpty(itemId)) {
            if (null != callback) {
                BridgeResponse.Error error = BridgeResponse.newError(6001, "参数错误");
                callback.sendBridgeResponse(error);
            }
            return;
        }
        XUIChatComponent chatComponent = getChatComponent(sceneCode, sessionId);
        final BridgeResponse response;
        if (chatComponent != null) {
            // The int status is passed as text, so status 2 arrives as "2".
            chatComponent.onXUICardStatusChange(chatId, itemId, String.valueOf(status),
                    errorCode, subType, genText, templateData, extInfo);
            response = BridgeResponse.SUCCESS;
        } else {
            XUIDeprecatedSession xuiSession =
                    (XUIDeprecatedSession) XUIStreamService.getInstance().getSession(sessionId);
            if (xuiSession != null) {
                OrderedExecutor orderedExecutor = XUIUtils.getOrderedExecutor();
                // 以chatId作为有序执行的key
                String executorKey = "XUI_" + chatId;
                orderedExecutor.submit(executorKey, new Runnable() {
                    @Override
                    public void run() {
                        // The session method takes subType before errorCode and has an extra
                        // argument, given null, in the seventh place.
                        xuiSession.onXUICardStatusChange(chatId, itemId, String.valueOf(status),
                                subType, errorCode, genText,
                                null, templateData, extInfo);
                    }
                });
                response = BridgeResponse.SUCCESS;
            } else {
                XLog.e(TAG, "XUICardStatusChange get chatComponent fail");
                response = BridgeResponse.newError(6001, "addXUIStreamListener get chatComponent fail");
            }
        }
        if (null != callback) {
            callback.sendBridgeResponse(response);
        }
    }

    /**
     * Callers pass the sceneCode as the first argument; it is the key into mClientAgents. Returns
     * null for an empty key, an unknown scene, or when the agent has no component for sessionId,
     * and never creates anything.
     */
    public final XUIChatComponent getChatComponent(String operateType, String sessionId) {
        if (!TextUtils.isEmpty(operateType)) {
            XUIClientAgent clientAgent = null;
            XUIChatComponent chatComponent;
            synchronized (mLOCK) {
                // containsKey and get run under the same lock that guards removal in destroy and
                // onFinalized.
                if (mClientAgents.containsKey(operateType))
                    clientAgent = mClientAgents.get(operateType);
                if (clientAgent == null)
                    return null;
                // Done inside the lock so the agent cannot be destroyed by destroy or onFinalized
                // while the component is looked up.
                chatComponent = clientAgent.getXUIChatComponent(sessionId);
            }
            return chatComponent;
        }
        return null;
    }

    /**
     * Returns null only when sceneCode or componentId is empty, or when the agent itself returns
     * none; sessionId is not checked here because query already requires it.
     */
    public final XUIChatComponent getOrCreateChatComponent(String sceneCode, String sessionId, String componentId) {
        if (!TextUtils.isEmpty(sceneCode) && !TextUtils.isEmpty(componentId)) {
            XUIChatComponent chatComponent = null;
            XUIClientAgent clientAgent = null;
            synchronized (mLOCK) {
                if (mClientAgents.containsKey(sceneCode))
                    clientAgent = mClientAgents.get(sceneCode);
                else {
                    // The first call for a scene builds and registers its agent, which then serves
                    // every later lookup for that scene until destroy or onFinalized removes it.
                    clientAgent = new XUIClientAgent.Builder(sceneCode).build();
                    mClientAgents.put(sceneCode, clientAgent);
                }
                // A fresh session info is built on each call; whether an existing component is
                // reused for componentId is decided by the agent.
                XUISessionInfo xuiSessionInfo = new XUISessionInfo();
                xuiSessionInfo.sessionId = sessionId;
                xuiSessionInfo.sceneCode = sceneCode;
                chatComponent = clientAgent.getOrCreateChatComponent(componentId, xuiSessionInfo);
            }
            return chatComponent;
        }
        return null;
    }

    @Override
    public void onInitialized() {
        //nothing
    }

    /**
     * Only agents whose scene passes enableXUILiteAutoDestory get onDestory, yet the map is
     * cleared for all, so the other agents are dropped without being destroyed, and every later
     * lookup on this instance returns null until a query builds a new agent.
     */
    @Override
    public void onFinalized() {
        XLog.i(TAG, "onFinalized hashCode:" + hashCode());
        synchronized (mLOCK) {
            for (XUIClientAgent clientAgent : mClientAgents.values()) {
                if (XUIUtils.enableXUILiteAutoDestory(clientAgent.getSceneCode())) {
                    XLog.i(TAG, "onFinalized sceneCode:" + clientAgent.getSceneCode());
                    clientAgent.onDestory();
                }
            }
            mClientAgents.clear();;
        }
    }

    @Override
    public Permission permit() {
        // No Permission object is supplied for these actions.
        return null;
    }
}
