/*
 * Adapts the LUISDKSession interface onto an XUISession that the constructor creates through
 * XUIService, and most interface methods forward straight to that session. The constructor fixes
 * the session id and copies the caller's scene code, agent id and ext params into an
 * XUISessionInfo, which later stamps template results. The query method converts the request into
 * an XUITextQueryInfo and wraps the caller's callback. That wrapper turns card updates into
 * LUISDKCardInfo and each output message into a LUISDKResponseInfo whose units come from
 * parseChatListXUI. That parser turns the message's chatList JSON into response units, classifies
 * each as text or template, and injects a luicontext block into template data.
 */
package com.alipay.mobileaix.luisdk;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.antcardsdk.api.CSProcessOption;
import com.alipay.mobile.antcardsdk.api.model.card.CSCard;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.antcardsdk.api.model.card.CSTemplateInfo;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xui.XUIService;
import com.alipay.xui.request.XUICardInfo;
import com.alipay.xui.request.XUITextQueryCallback;
import com.alipay.xui.request.XUITextQueryInfo;
import com.alipay.xui.response.XUIResponseInfo;
import com.alipay.xui.session.XUISession;
import com.alipay.xui.session.XUISessionInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "internalapi", Level = "container", Product = "MaiDecision")
public class LUISDKSessionNew implements LUISDKSession{
    /**
     * Either taken from the caller's session info or generated in the constructor, and also copied
     * into sessionInfo.sessionId.
     */
    public String sessionId;
    public XUISession xuiSession;

    /**
     * 内部session信息
     */
    public XUISessionInfo sessionInfo;


    /**
     * Null session info or an empty opType only logs and returns, which leaves sessionId,
     * sessionInfo and xuiSession null.
     */
    public LUISDKSessionNew(String opType, LUISDKSessionInfo sessionInfo){

        if( null == sessionInfo || TextUtils.isEmpty(opType)) {
            LoggerFactory.getTraceLogger().error("LUISDKSessionNew", "query session params error optype:"+opType);
            return ;
        }
        String userId = LUISDKUtils.getLoginUserId();
        if (!TextUtils.isEmpty(sessionInfo.sessionId)) {
            sessionId = sessionInfo.sessionId;
        } else {
            // A generated id is a dashless random UUID of 32 hex characters followed by the
            // characters at indexes 13 and 14 of the login user id, 34 characters in all.
            sessionId = UUID.randomUUID().toString().replaceAll("-","") + userId.substring(13,15);
        }

        this.sessionInfo = new XUISessionInfo();
        this.sessionInfo.sessionId = sessionId;
        this.sessionInfo.sceneCode = sessionInfo.sceneCode;
        this.sessionInfo.agentId = sessionInfo.agentId;
        this.sessionInfo.extParams = sessionInfo.extParams;
        // Created only after sessionInfo is fully filled, so the XUI session receives the final
        // id, scene code and agent id.
        this.xuiSession = XUIService.getInstance().createSession(opType, this.sessionInfo);
    }

    @Override
    public void closeSession() {

        xuiSession.closeSession();
    }

    @Override
    public boolean exit(String direction, String reason, String sessionId) {
        return xuiSession.exit(direction, reason, sessionId);
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public void onXUICardConnected(String itemUnitId, String actionType) {
        xuiSession.onXUICardConnected(itemUnitId, actionType);
    }

    @Override
    public void onXUICardStatusChange(String itemUnitId, String cardStatus, String content, String relation, String connectId, String description, JSONObject attachParams, String errorCode) {
        // XUISession takes a fastjson object, so the org.json attachParams is serialised and
        // reparsed into one; a null input becomes an empty object rather than null.
        com.alibaba.fastjson.JSONObject attachParams_fast = new com.alibaba.fastjson.JSONObject();
        if (attachParams != null) {
            attachParams_fast = JSON.parseObject(attachParams.toString());
        }
        xuiSession.onXUICardStatusChange(itemUnitId, cardStatus, content, relation, connectId, description, attachParams_fast, errorCode);
    }

    @Override
    public List<CSCardInstance> process(List<CSCard> cards, List<CSTemplateInfo> templates, CSProcessOption options) {
        return xuiSession.process(cards, templates, options);
    }

    @Override
    public void query(final LUISDKQueryInfo queryInfo, final LUISDKServiceCallback callback) {
        // Captured before the request is sent and reused for every output, so each template's
        // startQueryTime records when this query started, not when the message arrived.
        final long currentTimeMillis = System.currentTimeMillis();
        XUITextQueryInfo queryInfo_new = new XUITextQueryInfo();
        queryInfo_new.query = queryInfo.query;
        queryInfo_new.queryType = queryInfo.queryType;
        // Only query and queryType go into the XUI request object; chatId and extParams are passed
        // as separate arguments.
        xuiSession.queryText(queryInfo.chatId, queryInfo_new, new XUITextQueryCallback() {
            @Override
            public void onCardStatusChange(String sessionId, String chatId, String itemUnitId, int endReason, XUICardInfo cardInfo) {
                // A null callback is accepted, and every event is then dropped.
                if (callback != null) {
                    // Only these five fields of XUICardInfo are copied into the SDK's own card
                    // type before forwarding.
                    LUISDKCardInfo cardInfo_AABC = new LUISDKCardInfo();
                    cardInfo_AABC.errorCode = cardInfo.errorCode;
                    cardInfo_AABC.errorMsg = cardInfo.errorMsg;
                    cardInfo_AABC.templateData = cardInfo.templateData;
                    cardInfo_AABC.actionType = cardInfo.actionType;
                    cardInfo_AABC.genText = cardInfo.genText;
                    LoggerFactory.getTraceLogger().info("LUISDKSessionNew", "onCardStatusChange sessionId:"+sessionId+" chatId:"+chatId+" itemId:"+itemUnitId+" status:"+ LUISDKUtils.getEndReasonStr(endReason)+" templatedata:"+cardInfo_AABC.templateData);
                    callback.onCardStatusChange(sessionId, chatId, itemUnitId, endReason, cardInfo_AABC);
                }
            }

            @Override
            public void onQueryStatusChanged(String sessionId, String chatId, int status, com.alibaba.fastjson.JSONObject extraInfo) {
                if (callback != null) {
                    // Forwarded unchanged, including the fastjson extraInfo.
                    callback.onQueryStatusChanged(sessionId, chatId, status, extraInfo);
                }
            }
            @Override
            public void output(XUIResponseInfo messageInfo) {
                if (callback != null) {
                    // The raw XUI message is kept alongside the parsed units, so callers can still
                    // read fields that are not mapped here.
                    LUISDKResponseInfo result = new LUISDKResponseInfo();
                    result.messageInfo = messageInfo;
                    result.actionType = messageInfo.actionType;
                    result.units = parseChatListXUI(messageInfo, currentTimeMillis);
                    callback.output(result);
                }
            }
        }, queryInfo.extParams);
    }

    /**
     * 将返回内容中的chatList解析为响应单元列表
     */
    private List<LUISDKResponseUnit> parseChatListXUI(XUIResponseInfo messageInfo, long queryStartTime){
        // On a missing chatList this list comes back empty, and after an exception it holds the
        // units parsed so far.
        ArrayList<LUISDKResponseUnit> responseUnitList = new ArrayList<>();
        try {
            // The content is read as a string and parsed as a JSON object; any parse error jumps
            // to the catch block.
            String jsonContent = (String) messageInfo.getContent(String.class);
            JSONObject obj = new JSONObject(jsonContent);
            JSONArray chatList = obj.optJSONArray("chatList");
            if (null == chatList) {
                return responseUnitList;
            }

            for (int i = 0; i < chatList.length(); i++) {
                JSONObject chatObj = chatList.getJSONObject(i);
                if (chatObj == null) {
                    continue;
                }
                LUISDKResponseUnit luisdkResponseUnit = new LUISDKResponseUnit();
                // Added before it is filled in, so if a later step throws, this partly filled unit
                // is still returned.
                responseUnitList.add(luisdkResponseUnit);
                luisdkResponseUnit.orginContent = chatObj.toString();
                luisdkResponseUnit.sessionId = xuiSession.getSessionId();
                luisdkResponseUnit.chatId = messageInfo.chatId;
                luisdkResponseUnit.itemId = chatObj.optString("itemId");
                // itemId为空时再使用unitId，最后使用默认itemId兜底
                luisdkResponseUnit.index = String.valueOf(i);
                if (TextUtils.isEmpty(luisdkResponseUnit.itemId)) {
                    luisdkResponseUnit.itemId = chatObj.optString("unitId");
                    if (TextUtils.isEmpty(luisdkResponseUnit.itemId)) {
                        luisdkResponseUnit.itemId = luisdkResponseUnit.sessionId + luisdkResponseUnit.chatId + luisdkResponseUnit.index;
                    }
                }
                luisdkResponseUnit.contentType = chatObj.optString("contentType");
                // Six content types count as text: text, stream, thinking, thought, Interrupt and
                // Terminate, compared case-sensitively. Every other value, including an empty or
                // missing contentType, becomes a template.
                if (TextUtils.equals(luisdkResponseUnit.contentType, "text")
                        || TextUtils.equals(luisdkResponseUnit.contentType,"stream")
                        || TextUtils.equals(luisdkResponseUnit.contentType,"thinking")
                        || TextUtils.equals(luisdkResponseUnit.contentType, "thought")
                        || TextUtils.equals(luisdkResponseUnit.contentType, "Interrupt")
                        || TextUtils.equals(luisdkResponseUnit.contentType, "Terminate")) {
                    luisdkResponseUnit.resultType = "text";
                } else {
                    luisdkResponseUnit.resultType = "template";
                }
                // A non-empty content must be a JSON object serialised as a string; anything else
                // throws and ends parsing.
                String contentObj = chatObj.optString("content");
                // hasNext defaults to false and becomes true only when the content's replyCmd is
                // exactly "Continue".
                luisdkResponseUnit.hasNext = false;
                if (!TextUtils.isEmpty(contentObj)) {
                    JSONObject jsonObject1 = new JSONObject(contentObj);
                    luisdkResponseUnit.content = jsonObject1;
                    String replyCmd = jsonObject1.optString("replyCmd");
                    if (TextUtils.equals(replyCmd, "Continue")) {
                        luisdkResponseUnit.hasNext = true;
                    }

                    if (TextUtils.equals(luisdkResponseUnit.contentType, "stream")){
                        // orginText is set only for stream units, while textLength below is
                        // computed for every unit with content and is 0 when text is absent.
                        luisdkResponseUnit.orginText = jsonObject1.optString("text");
                    }
                    String textOutput = jsonObject1.optString("text");
                    luisdkResponseUnit.textLength = textOutput.length();
                    if (TextUtils.equals(luisdkResponseUnit.resultType, "template")) {
                        // A missing templateData is replaced with an empty object so that
                        // luicontext can always be attached.
                        JSONObject templateData = jsonObject1.optJSONObject("templateData");
                        if (templateData == null) {
                            templateData = new JSONObject();
                        }
                        JSONObject luicontext = new JSONObject();
                        luicontext.put("itemId", luisdkResponseUnit.itemId);
                        luicontext.put("sessionId", luisdkResponseUnit.sessionId);
                        luicontext.put("chatId", luisdkResponseUnit.chatId);
                        luicontext.put("sceneCode", sessionInfo.sceneCode);
                        luicontext.put("agentId", sessionInfo.agentId);
                        // Reflects whether the whole message has more to come, not this unit's own
                        // hasNext.
                        luicontext.put("isStream", messageInfo.hasNext);
                        luicontext.put("startQueryTime", String.valueOf(queryStartTime));
                        templateData.put("luicontext", luicontext);
                        // Replaces templateData in the unit's content, so the injected luicontext
                        // travels with the unit.
                        luisdkResponseUnit.content.put("templateData", templateData);
                    }

                } else {
                    // A unit without content gets an empty object, so content is never null on
                    // units that finished parsing.
                    luisdkResponseUnit.content = new JSONObject();
                }
                LoggerFactory.getTraceLogger().info("LUISDKSessionNew", "responseUnit:"+luisdkResponseUnit.toString());
            }
        } catch (Exception e) {
            // The exception is logged and swallowed, and the caller receives whatever units were
            // built before it.
            LoggerFactory.getTraceLogger().error("LUISDKSessionNew", e);
        }

        return responseUnitList;
    }

    @Override
    public void setExtParams(String key, String param) {
        this.xuiSession.setExtParams(key, param);
    }

    @Override
    public void stopQuery(String sessionId) {
        this.xuiSession.stopQuery(sessionId);
    }

    @Override
    public void stopQuery(String sessionId, String chatId) {
        this.xuiSession.stopQuery(sessionId, chatId);
    }
}
