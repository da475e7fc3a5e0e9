/*
 * Wraps one chat session and routes work to it. The constructor fills in a missing session id and
 * scene code, then asks the service to create the session. Plain text queries and stop and status
 * calls go to that session. Text queries that carry an audio config, and every TTS, recording and
 * audio call, go to the client agent's audio chat component; these do nothing when the agent
 * reference yields null. Card events are submitted to the ordered executor under the key "XUI_"
 * plus the chat id, and onDestory tears everything down.
 */
package com.alipay.xui.runtime.component.chat;

import android.text.TextUtils;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.exthub.base.ExtHubContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xui.XUIService;
import com.alipay.xui.model.XUITextInfo;
import com.alipay.xui.monitor.track.api.XLog;
import com.alipay.xui.request.XUIAudioConfig;
import com.alipay.xui.request.XUICardInfo;
import com.alipay.xui.request.XUITextQueryCallback;
import com.alipay.xui.request.XUITextQueryInfo;
import com.alipay.xui.response.XUIResponseInfo;
import com.alipay.xui.runtime.XUIContext;
import com.alipay.xui.runtime.client.XUIClientAgent;
import com.alipay.xui.runtime.component.XUIBaseComponent;
import com.alipay.xui.runtime.component.audiochat.XUIAudioChatComponent;
import com.alipay.xui.runtime.component.audiochat.XUIAudioContext;
import com.alipay.xui.session.XUIDeprecatedSession;
import com.alipay.xui.session.XUISession;
import com.alipay.xui.session.XUISessionInfo;
import com.alipay.xui.utils.XUIUtils;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

@MpaasClassInfo(ExportJarName = "api", BundleName = "multiplatform-phone-product_xui", Level = "container", Product = "智能交互xUI")
public class XUIChatComponent extends XUIBaseComponent {

    private static final String TAG = "XUIChatComponent";

    /**
     * Set by the constructor and cleared by onDestory. Most methods copy it into a local before
     * the null check, so the check and the call use the same reference.
     */
    XUISession mSession;

    private String mOperationType;

    private XUISessionInfo mSessionInfo;

    /**
     * sessionInfo must be non-null, because it is dereferenced in the first log line. The object
     * is kept, not copied, so filling in its id or scene code also changes the caller's instance.
     */
    public XUIChatComponent(String operationType, XUISessionInfo sessionInfo) {
        super();
        XLog.i(TAG, "XUIChatComponent create operationType:" + operationType + " sessionId:" + sessionInfo.sessionId);
        mSessionInfo = sessionInfo;
        mOperationType = operationType;
        if (TextUtils.isEmpty(sessionInfo.sessionId)) {
            // An empty session id is replaced by a random UUID. getSessionId and
            // agent.removeChatComponent both rely on this value.
            mSessionInfo.sessionId = UUID.randomUUID().toString();
        }
        // The scene code is taken from the agent only when the caller left it empty and the base
        // class's agent reference yields an agent. Otherwise it stays empty.
        if (TextUtils.isEmpty(sessionInfo.sceneCode) && mClientAgentRef.get() != null) {
            sessionInfo.sceneCode = mClientAgentRef.get().getSceneCode();
        }
        // The session is created last, so the service receives the final session id and scene
        // code.
        mSession = XUIService.getInstance().createSession(mOperationType, mSessionInfo);
    }

    /**
     * The session is closed first and then set to null, so later calls from this component see no
     * session. The service entry for the agent's scene code is destroyed, and the component is
     * unregistered from the agent by session id.
     */
    @Override
    public void onDestory() {
        mSession.closeSession();
        mSession = null;
        if (mClientAgentRef.get() != null) {
            XUIClientAgent agent = mClientAgentRef.get();
            if (agent != null) {
                if (!TextUtils.isEmpty(agent.getSceneCode())) {
                    XUIService.getInstance().destroy(agent.getSceneCode());
                } else {
                    XLog.e(TAG, "onDestory sceneCode is null");
                }
                agent.removeChatComponent(mSessionInfo.sessionId);
            }
        } else {
            XLog.e(TAG, "onDestory clientAgent is null");
        }
    }

    public String getSessionId() {
        return mSessionInfo.sessionId;
    }

    public void queryText(String key, XUITextInfo inputStingBuilder,
                          XUIChatListener listener, Map<String, String> extInfos) {
        // A null audio config sends the query down the session path of the overload below, never
        // to the audio component.
        queryText(key,inputStingBuilder,null,listener,extInfos);
    }

    /**
     * inputStingBuilder and its subType must be non-null, because content is logged and getLabel
     * is called. A non-null config sends the whole query to the audio component with this
     * session's id. The method returns even when there is no agent, so in that case the query is
     * dropped.
     */
    public void queryText(String key, XUITextInfo inputStingBuilder, XUIAudioConfig config,
                          XUIChatListener listener, Map<String, String> extInfos) {
        XLog.i(TAG, "queryText chatId:" + key + " queryInfo:" + inputStingBuilder.content);
        if(config != null) {
            if (mClientAgentRef.get() != null) {
                mClientAgentRef.get().getOrCreateAudioChatComponent()
                        .queryText(mSessionInfo.sessionId, key, inputStingBuilder, config, listener, extInfos);
            }
            return;
        }
        XUITextQueryInfo info = new XUITextQueryInfo();
        info.query = inputStingBuilder.content;
        info.itemId = inputStingBuilder.itemId;
        info.queryType = inputStingBuilder.subType.getLabel();
        info.queryParams = inputStingBuilder.extParams;
        // The request is marked as version "2.0" before it is handed to the session.
        info.version = "2.0";

        // The anonymous callback forwards each of the three events unchanged to listener. With a
        // null listener, every event is ignored instead of throwing.
        queryText(key, info, new XUITextQueryCallback() {
            @Override
            public void onCardStatusChange(String s, String s1, String s2, int i, XUICardInfo xuiCardInfo) {
                if(listener != null) {
                    listener.onCardStatusChange(s,s1,s2,i,xuiCardInfo);
                }
            }

            @Override
            public void onQueryStatusChanged(String s, String s1, int i, com.alibaba.fastjson.JSONObject jsonObject) {
                if(listener != null){
                    listener.onQueryStatusChanged(s,s1,i,jsonObject);
                }
            }

            @Override
            public void output(XUIResponseInfo responseInfo) {
                if(listener != null){
                    listener.output(responseInfo);
                }
            }
        }, extInfos);
    }

    @Deprecated
    public void queryText(String key, XUITextQueryInfo audioQueryInfo,
                          XUITextQueryCallback callBack, Map<String, String> extInfos) {
        // When onDestory has already run, the query is silently ignored.
        if(mSession != null) {
            mSession.queryText(key, audioQueryInfo, callBack, extInfos);
        }
    }

    public void addXUIStreamListener(final String key, final String itemId, ApiContext context,
                                     final ExtHubContext extHubContext,
                                     final String bizType, Page page) {
        // The cast runs before the null check. A null field passes through, but a live session
        // that is not an XUIDeprecatedSession throws ClassCastException here.
        final XUIDeprecatedSession session = (XUIDeprecatedSession) mSession;
        if(session != null) {
            // Tasks are submitted under the key "XUI_" plus the chat key, the same key that
            // onXUICardStatusChange uses for the same chat id.
            XUIUtils.getOrderedExecutor().submit("XUI_" + key, new Runnable() {
                @Override
                public void run() {
                    session.onXUICardConnected(key, itemId, context, extHubContext, bizType, page);
                }
            });
        } else {
            XLog.e(TAG,"addXUIStreamListener session not fount sessionId:" + mSessionInfo.sessionId);
        }
    }

    public void stopQuery(String key, String sourceName, String itemId) {
        XUISession session = mSession;
        if(session != null) {
            // The three-argument form passes sourceName so the session can narrow the stop. The
            // overloads below pass fewer identifiers.
            session.stopQuery(key,sourceName, itemId);
        }else {
            XLog.e(TAG, "cancel session is null");
        }
    }

    @Deprecated
    public void stopQuery(String key,String itemId) {
        XUISession session = mSession;
        if(session != null) {
            session.stopQuery(key,itemId);
        }else {
            XLog.e(TAG, "cancel session is null");
        }
    }

    public void stopQuery(String key) {
        XUISession session = mSession;
        if(session != null) {
            session.stopQuery(key);
        }else {
            XLog.e(TAG, "cancel session is null");
        }
    }

    public void onXUICardStatusChange(final String chatId,
                                      final String itemId,
                                      final String status,
                                      final String subType,
                                      final String errorCode,
                                      final String genText,
                                      final String domInfo,
                                      final com.alibaba.fastjson.JSONObject expandInfo) {
        final XUISession session = mSession;
        if(session != null) {
            // The null check runs at submission only; the task uses the session read at that
            // time.
            XUIUtils.getOrderedExecutor().submit("XUI_" + chatId, new Runnable() {
                @Override
                public void run() {
                    // A null is passed in the argument slot between genText and domInfo. All other
                    // values are forwarded unchanged.
                    session.onXUICardStatusChange(chatId,itemId,status,subType,errorCode,genText,null,domInfo,expandInfo);
                }
            });
        }

    }

    public void setExtParams(String key, String value){
        // The call goes straight to the field without a local copy or a null check.
        mSession.setExtParams(key,value);
    }


    /**
     * Passes this session's id and scene code so the audio component can tie playback to this
     * chat. The first audio call creates the component through getOrCreateAudioChatComponent.
     */
    public void playTTSContent(String content, String sentenceId, String itemId, XUIAudioConfig audioConfig, XUIChatListener listener) {
        if (mClientAgentRef.get() != null) {
            XLog.i(TAG,"playTTSContent content:"+content+sentenceId + "itemId:" + itemId);
            XUIAudioChatComponent component = mClientAgentRef.get().getOrCreateAudioChatComponent();
            component.playTTSContent(mSessionInfo.sessionId, mSessionInfo.sceneCode, content, sentenceId, itemId, audioConfig, listener);
        }
    }

    public void pause() {
        if (mClientAgentRef.get() != null) {
            XLog.i(TAG,"playTTSContent content pause");
            // Pause, stop and resume pass no session id; they act on the agent's audio component
            // as a whole.
            mClientAgentRef.get().getOrCreateAudioChatComponent().pause();
        }
    }

    public void stopTTS() {
        if (mClientAgentRef.get() != null) {
            XLog.i(TAG,"resumeTTS content pause");
            mClientAgentRef.get().getOrCreateAudioChatComponent().stopTTS();
        }
    }

    public void resumeTTS() {
        if (mClientAgentRef.get() != null) {
            XLog.i(TAG,"resumeTTS content pause");
            mClientAgentRef.get().getOrCreateAudioChatComponent().resumeTTS();
        }
    }


    /**
     * Reports the audio component's status. When there is no agent, it builds a new info object
     * whose status is idle.
     */
    public XUITTSPlayStatusInfo getTTSPlayStatus() {
        if (mClientAgentRef.get() != null) {
            XLog.i(TAG,"getTTSPlayStatus content pause");
            return mClientAgentRef.get().getOrCreateAudioChatComponent().getTTSPlayStatus();
        }
        XUITTSPlayStatusInfo info = new XUITTSPlayStatusInfo();
        info.status = XUITTSPlayStatusInfo.XUITTSPlayStatus.XUITTSPlayStatusIdle;
        return info;
    }


    /**
     * context must be non-null, because its segmentId and sentenceId are logged before the call.
     */
    public void appenText(String content, XUIAudioContext context, boolean isFinished) {
        if (mClientAgentRef.get() != null) {
            XLog.i(TAG,"appenText content:"+content+"segmentId:" + context.segmentId + " sentenceId " + context.sentenceId);
            mClientAgentRef.get().getOrCreateAudioChatComponent().appenText(content, context,isFinished);
        }
    }

    /**
     * context must be non-null when an agent exists, because its ids are logged. The session id
     * and scene code are passed in the same way as in playTTSContent.
     */
    public void startTextSequencePlay(XUIAudioContext context, XUIAudioConfig audioConfig, XUIChatListener listener) {
        if (mClientAgentRef.get() != null) {
            XLog.i(TAG,"startTextSequencePlay:" + mSessionInfo.sessionId +
                    ",scenecode " + mSessionInfo.sceneCode + ",segmentId"+context.segmentId + ",sentenceId:" + context.sentenceId);
            XUIAudioChatComponent component = mClientAgentRef.get().getOrCreateAudioChatComponent();
            component.startTextSequencePlay(mSessionInfo.sessionId, mSessionInfo.sceneCode, context, audioConfig,listener);
        }

    }

    /**
     * Recording is tied to this session's id and the given segment. Nothing happens when there is
     * no agent.
     */
    public void startRecord(String segmentId) {
        if (mClientAgentRef.get() != null) {
            mClientAgentRef.get().getOrCreateAudioChatComponent().startRecord(mSessionInfo.sessionId,segmentId);
        }

    }


    public void playAudio(String segmentId, com.alibaba.fastjson.JSONObject extInfos) {
        if(mClientAgentRef.get() != null){
            mClientAgentRef.get().getOrCreateAudioChatComponent().playAudio(mSessionInfo.sessionId,segmentId,extInfos);
        }
    }

    /**
     * config must be non-null when an agent exists, because toString is called on it for the log.
     * When there is no agent, only an error is logged.
     */
    public void queryAudio(String segment,XUIAudioConfig config, XUIChatListener listener, Map<String,String> extInfos) {
        if(mClientAgentRef.get() != null) {
            XLog.i(TAG,"queryAudio sessionId:" + mSessionInfo.sessionId +
                    " chatId:" + segment + " audioConfig:"+config.toString());
            mClientAgentRef.get().getOrCreateAudioChatComponent().queryAudio(mSessionInfo.sessionId,segment,config,listener,extInfos);
        }else{
            XLog.e(TAG,"queryAudio sessionId:" + mSessionInfo.sessionId +
                    " chatId:" + segment);
        }
    }

    public void queryText(String segment,List<XUITextInfo> contentList, XUIAudioConfig config, XUIChatListener listener, Map<String,String> extInfos) {
        // Querying a list of texts is not handled by this component.
    }


    /**
     * Returns the copy text from the first non-empty source in this order: the "oriMd" field of
     * "luicontext"; the markdown buffer keyed by the luicontext's "itemId"; the buffer keyed by
     * sourceId; then "genText". A null expandInfo returns the empty string.
     */
    public String copyItemContent(JSONObject expandInfo, String sourceId) {
        XLog.i(TAG,"copyItemContent start");
        String ret = "";
        if(expandInfo != null) {
            JSONObject luiContext = expandInfo.optJSONObject("luicontext");
            // The context is looked up by sourceId even when "luicontext" is absent, because the
            // sourceId buffer fallback below still needs it.
            XUIContext xuiContext = XUIUtils.findContextByItemId(sourceId);
            if(luiContext != null) {
                ret = luiContext.optString("oriMd");
                if(TextUtils.isEmpty(ret)) {
                    // For example, luicontext {"itemId":"a"} with no "oriMd" gives an empty ret.
                    // Buffers without "a" but with sourceId then fall through to the sourceId
                    // buffer.
                    String itemSourceId = luiContext.optString("itemId");
                    if(xuiContext != null && xuiContext.getMdBuffers().containsKey(itemSourceId)) {
                        ret = xuiContext.getMdBuffers().get(itemSourceId).toString();
                    }
                }
                XLog.i(TAG,"copyItemContent end oriMd:" + ret);
            }
            if(TextUtils.isEmpty(ret) && xuiContext != null && xuiContext.getMdBuffers().containsKey(sourceId)) {
                ret = xuiContext.getMdBuffers().get(sourceId).toString();
            }
            if(TextUtils.isEmpty(ret)) {
                // optString yields an empty string when "genText" is missing, so the result is
                // never null.
                ret = expandInfo.optString("genText");
            }
        }
        return ret;
    }
}
