/*
 * Runs one AI-search card query through the XUI chat runtime for a search feed item and reports
 * each stage to an AISearchFullLink built around this object. query() binds the feed model and
 * request parameters, creates a fresh chat id, stamps both ids on the model and starts the
 * full-link session. It then calls xui20Query, which builds the text query from the model's ext
 * values and sends it through a chat component with a listener. The listener stores the final card
 * info, signals completion and keeps related-question card data as a JSON string. safeFallback and
 * userQuit both end in close(), which nulls the client agent that createXuiChatComponent needs, so
 * no query can run after close.
 */
package com.alipay.android.phone.businesscommon.globalsearch.biz;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.businesscommon.globalsearch.base.SearchFragment;
import com.alipay.android.phone.globalsearch.model.FeedModel;
import com.alipay.android.phone.globalsearch.util.LogUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xui.XUIService;
import com.alipay.xui.model.XUICardInfoModel;
import com.alipay.xui.model.XUICardTemplate;
import com.alipay.xui.model.XUIMessageContent;
import com.alipay.xui.model.XUITextInfo;
import com.alipay.xui.request.XUICardInfo;
import com.alipay.xui.request.XUITextQueryInfo;
import com.alipay.xui.response.XUIResponseInfo;
import com.alipay.xui.runtime.client.XUIClientAgent;
import com.alipay.xui.runtime.component.chat.XUIChatComponent;
import com.alipay.xui.runtime.component.chat.XUIChatListener;
import com.alipay.xui.session.XUISession;
import com.alipay.xui.session.XUISessionInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
public class SearchXUICardSession {

    private static final String TAG = "SearchXUICardSession";

    /**
     * xui session id
     */
    private String sessionId;

    /**
     * xui chat id
     */
    private String chatId;

    /**
     * xui session
     */
    private XUISession xuiSession;

    /**
     * xui query info
     */
    private XUITextQueryInfo queryInfo;

    /**
     * xui text info
     */
    private XUITextInfo queryTextInfo;

    XUICardInfo xuiCardInfo;

    private FeedModel bindFeedModel;

    private SearchReqParams bindReq;

    /**
     * Built with the same "GlobalSearch" name that buildXUISessionInfo uses as the scene code.
     */
    private XUIClientAgent clientAgent = new XUIClientAgent.Builder("GlobalSearch").build();
    public SearchFragment bindFragment;
    AISearchFullLink aiSearchFullLink;
    /**
     * Stays empty unless output() receives a card whose cardBiz is "related_question".
     */
    String relatedQuestionInfo = "";


    public SearchXUICardSession(String sessionId, SearchFragment bindFragment) {
        this.sessionId = sessionId;
        this.bindFragment = bindFragment;
        // The full link gets this instance, so it can read the ids, feed model and card info
        // through the getters below.
        aiSearchFullLink = new AISearchFullLink(this);
    }

    /**
     * Copies each top-level entry of the model's "xuiExtParams" JSON into a string map, so
     * {"a":1,"b":{"c":2}} gives a to "1" and b to the nested object's JSON text. A parse error, or
     * a null entry value whose toString throws, is logged and the session is still built with
     * whatever entries were copied before the failure.
     */
    public final XUISessionInfo buildXUISessionInfo(FeedModel feedModel, String sessionId) {
        Map<String, String> exts = new HashMap<>();

        try {
            Object params = feedModel.getExt("xuiExtParams");
            if (params != null) {
                JSONObject jsonObject = JSON.parseObject(params.toString());
                for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
                    exts.put(entry.getKey(), entry.getValue().toString());
                }
            }
        } catch (Exception e1) {
            LogUtils.e("SearchXUICardSession", e1.toString());
        }
        XUISessionInfo sessionInfo = new XUISessionInfo();
        sessionInfo.sessionId = sessionId;
        // String.valueOf turns a missing agent id into the text "null" instead of throwing.
        sessionInfo.agentId = String.valueOf(feedModel.getExt("xuiAgentId"));
        sessionInfo.sceneCode = "GlobalSearch";
        sessionInfo.extParams = exts;
        return sessionInfo;
    }

    public void close() {
        if (xuiSession != null) {
            LogUtils.d(TAG, "closeSession-sessionId:" + xuiSession.getSessionId());
            xuiSession.closeSession();
            // Nulling both fields after their shutdown calls makes a repeated close() a no-op.
            xuiSession = null;
        }
        if (clientAgent != null) {
            clientAgent.onDestory();
            clientAgent = null;
        }
    }

    /**
     * Gets or creates the component keyed by "xuiOperationType", which must be present because
     * toString on a missing value throws. The same ext params already in the session info are then
     * also set on the component itself, with the same parse and error handling.
     */
    public final XUIChatComponent createXuiChatComponent(FeedModel feedModel, String sessionId) {
        XUISessionInfo sessionInfo = buildXUISessionInfo(feedModel, sessionId);
        LogUtils.d(TAG, "createSession--" + xuiSessionInfoToString(sessionInfo));
        XUIChatComponent component = clientAgent.getOrCreateChatComponent(feedModel.getExt("xuiOperationType").toString(), sessionInfo);

        try {
            Object params = feedModel.getExt("xuiExtParams");
            if (params != null) {
                JSONObject jsonObject = JSON.parseObject(params.toString());
                for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
                    component.setExtParams(entry.getKey(), entry.getValue().toString());
                }
            }
        } catch (Exception e1) {
            LogUtils.e("SearchXUICardSession", e1.toString());
        }

        return component;
    }

    public final XUISession createXuiSession(FeedModel feedModel, String sessionId) {
        XUISessionInfo sessionInfo = buildXUISessionInfo(feedModel, sessionId);
        LogUtils.d(TAG, "createSession--" + xuiSessionInfoToString(sessionInfo));
        // Goes through the global XUIService instead of clientAgent, and the returned session is
        // not kept in xuiSession here.
        return XUIService.getInstance().createSession(feedModel.getExt("xuiOperationType").toString(), sessionInfo);

    }

    /**
     * Needs query() to have set bindFeedModel first. A missing or non-String value yields "" after
     * logging an error.
     */
    public String getAiSearchBizMemoInfo() {
        Object aiSearchBizMemo = bindFeedModel.getExt("aiSearchBizMemo");
        if (!(aiSearchBizMemo instanceof String)) {
            LogUtils.e(TAG, "getAiSearchBizMemoInfo==null");
            return "";
        }
        return aiSearchBizMemo.toString();
    }

    public String getAiSearchTemplateInfo() {
        Object aiTemplateInfo = bindFeedModel.getExt("aiSearchTemplateInfo");
        if (!(aiTemplateInfo instanceof String)) {
            LogUtils.e(TAG, "getAiSearchTemplateInfo==null");
            return "";
        }
        return aiTemplateInfo.toString();
    }

    public String getChatId() {
        return chatId;
    }

    /**
     * The item id is generated in xui20Query, so this returns "" before any query has been sent.
     */
    public String getItemId() {
        return queryTextInfo != null ? queryTextInfo.itemId : "";
    }

    public String getQueryText() {
        return queryTextInfo != null ? queryTextInfo.content : "";
    }

    public String getRelatedQuestionInfo() {
        return relatedQuestionInfo;
    }

    public SearchReqParams getReqArgs() {
        return bindReq;
    }

    public String getSessionId() {
        return sessionId;
    }

    public XUICardInfo getXUICardInfo() {
        return xuiCardInfo;
    }

    public FeedModel getXUIfeedModel() {
        return bindFeedModel;
    }


    public void jump() {
        aiSearchFullLink.jumpAISearch();
    }

    /**
     * Each call replaces the bound model and parameters and draws a new chat id, while sessionId
     * stays the one given to the constructor.
     */
    public void query(FeedModel model, SearchReqParams params) {
        this.bindFeedModel = model;
        this.bindReq = params;
        chatId = UUID.randomUUID().toString();

        // The ids are written to the model before createSession, so the model already carries both
        // when the full-link session starts.
        model.setExt("native_xuiSessionid", sessionId);
        model.setExt("native_xuiChatid", chatId);
        aiSearchFullLink.createSession();
        xui20Query(model);
    }

    public void safeFallback(String rpcTraceId, String retCode) {
        // The fallback is reported with the return code before close() tears down the session and
        // the agent.
        aiSearchFullLink.safeFallbackAsync(retCode);
        close();
    }

    @Override
    public String toString() {
        return "sessionId:" + sessionId + "-chatId:" + chatId + "-query:" + (queryInfo != null ? queryInfo.query : "");
    }

    /**
     * Reports the quit before close(), while the session state is still in place.
     */
    public void userQuit() {
        aiSearchFullLink.userQuit();
        close();
    }

    /**
     * Requires the model exts "query" and "xuiUnitId", because toString on a missing one throws
     * before anything is sent. The item id is made locally, so getItemId() matches the item sent
     * in this query.
     */
    public final void xui20Query(FeedModel model) {
        //自己生成一个itemid,然后把itemid设置进去
        queryTextInfo = new XUITextInfo();
        queryTextInfo.content = model.getExt("query").toString();
        queryTextInfo.itemId = UUID.randomUUID().toString();
        queryTextInfo.subType = XUITextInfo.SubType.SUBTYPE_INPUT_TEXT;

        JSONObject extParamJson = new JSONObject();
        extParamJson.put("querySource", "AISearchCard");
        // responseItemId ties this query to the feed unit that shows the answer.
        extParamJson.put("responseItemId", model.getExt("xuiUnitId").toString());
        queryTextInfo.extParams = extParamJson.toJSONString();
        XUIChatComponent xuiChatComponent = createXuiChatComponent(model, sessionId);

        // The full link is told the query has started before queryText is issued, so this mark
        // comes before any listener callback.
        aiSearchFullLink.startQuery();

        xuiChatComponent.queryText(chatId, queryTextInfo, new XUIChatListener() {
            @Override
            public void onCardStatusChange(String sessionId, String chatId, String itemId, int status, XUICardInfo cardInfo) {
                LogUtils.d(TAG, "xuiChatComponent.queryText-onCardStatusChange-sessionId:" + sessionId + "-chatId:" + chatId + "-itemId:" + itemId + "-status:" + status);
                LogUtils.d(TAG, "xuiChatComponent.queryText-onCardStatusChange-cardInfo:" + JSON.toJSONString(cardInfo));

                // only the final card states complete the full link
                if (status != 0
                        && status != 4
                        && status != 6
                        && status != 7) {
                    return;
                }

                // The card is stored before complete() runs, so getXUICardInfo() already returns
                // it during completion. A null cardInfo in a final state would throw on extInfo.
                xuiCardInfo = cardInfo;
                aiSearchFullLink.complete(status, cardInfo.extInfo);
            }

            @Override
            public void onQueryStatusChanged(String sessionId, String chatId, int queryId, JSONObject resultObj) {
                LogUtils.d(TAG, "xuiChatComponent.queryText-onQueryStatusChanged-sessionId:" + sessionId + "-chatId:" + chatId + "-status:" + queryId);
            }

            @Override
            public void output(XUIResponseInfo result) {
                try {
                    LogUtils.d(TAG, "xuiSession.queryText-output");
                    if (result != null) {
                        LogUtils.i(TAG, "xuiSession.queryText-output sessionId = " + result.sessionId + ", chatId = " + result.chatId);
                        List<XUIMessageContent> contents = result.getContents();

                        if (contents == null || contents.isEmpty()) {
                            LogUtils.e(TAG, "contents == null");
                            return;
                        }
                        // Only the first message content is inspected, and only when it holds an
                        // XUICardInfoModel.
                        XUIMessageContent messageContent = contents.get(0);
                        if (messageContent == null || !(messageContent.content instanceof XUICardInfoModel)) {
                            LogUtils.e(TAG, "contents.get(0) == null");
                            return;
                        }
                        LogUtils.d(TAG, "xuiSession.queryText-output content type = " + messageContent.contentType
                                + ", content = " + JSON.toJSONString(messageContent.content)
                                + ", extParams = " + JSON.toJSONString(messageContent.extParams)
                                + ", packNo = " + messageContent.packNo);
                        XUICardInfoModel cardInfoModel = (XUICardInfoModel) messageContent.content;
                        if (cardInfoModel.bizInfo == null) {
                            LogUtils.e(TAG, "cardInfoModel.bizInfo == null");
                            return;
                        }
                        // The card kind comes from the "cardBiz" key of bizInfo. Any value other
                        // than "related_question" is ignored.
                        String bizType = cardInfoModel.bizInfo.get("cardBiz");
                        if (TextUtils.equals(bizType, "related_question")) {
                            //related_question
                            JSONObject relateQuestion = new JSONObject();
                            relateQuestion.put("cardBiz", bizType);
                            relateQuestion.put("itemId", cardInfoModel.itemId);
                            relateQuestion.put("templateData", cardInfoModel.content.templateData);
                            relateQuestion.put("templateId", cardInfoModel.content.templateId);

                            JSONObject templateJson = new JSONObject();
                            templateJson.put("templateId", cardInfoModel.content.templateId);
                            XUICardTemplate templateInfo = cardInfoModel.content.templateInfo;
                            // Without templateInfo, the template JSON holds only templateId.
                            if (templateInfo != null) {
                                templateJson.put("fileId", templateInfo.fileId);
                                templateJson.put("md5", cardInfoModel.content.templateInfo.md5);
                                templateJson.put("version", cardInfoModel.content.templateInfo.version);
                                templateJson.put("ext", cardInfoModel.content.templateInfo.ext);
                            }

                            // The template object is nested as a JSON string, not as an object, so
                            // readers of relatedQuestionInfo must parse that field a second time.
                            relateQuestion.put("templateInfo", templateJson.toJSONString());
                            // Each related-question card overwrites the previous value, so the
                            // last one received wins.
                            relatedQuestionInfo = relateQuestion.toJSONString();
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the output is logged and swallowed, leaving
                    // relatedQuestionInfo as it was.
                    LogUtils.e(TAG, "output exception" + e.toString());
                }
            }
        }, null);
    }

    /**
     * Relies on extParams being non-null, which buildXUISessionInfo always ensures by setting a
     * new map.
     */
    public final String xuiSessionInfoToString(XUISessionInfo sessionInfo) {
        return "xuiSessionInfoToString-sessionId:" + sessionInfo.sessionId + "-agentId" + sessionInfo.agentId + "-extParams:" + sessionInfo.extParams.toString();
    }


}
