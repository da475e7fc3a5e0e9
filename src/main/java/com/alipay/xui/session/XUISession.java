/*
 * Abstract base for an xUI conversation session that turns text, audio and command input into
 * LUIRequestInfo messages for a stream client, and exposes hooks for cards, audio, MCP and user
 * messages. Every method first offers its call to the hotfix redirect through PatchProxy under its
 * own id string. Where the patch reports the call as supported, its result is returned; otherwise
 * the base body runs. Most base bodies are empty or return a fixed default, so the working paths
 * are the lazy CSService lookup and the two V2 senders. Those senders share chunkId as the turn
 * counter and client as the transport, and record in mClients which client served each chatId.
 */
package com.alipay.xui.session;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antcardsdk.api.CSProcessOption;
import com.alipay.mobile.antcardsdk.api.CSService;
import com.alipay.mobile.antcardsdk.api.model.card.CSCard;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.antcardsdk.api.model.card.CSTemplateInfo;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.lui.api.LUIRequestInfo;
import com.alipay.mobile.lui.api.LUIStreamHubClient;
import com.alipay.mobile.xui.XUIMultiModalActionCallback;
import com.alipay.mobile.xui.XUIMultiModalQueryInfo;
import com.alipay.mobile.xui.XUISessionInteface;
import com.alipay.xui.model.XUIAudioInfo;
import com.alipay.xui.model.XUITextInfo;
import com.alipay.xui.monitor.track.api.IXUIInnerTrack;
import com.alipay.xui.monitor.track.api.XLog;
import com.alipay.xui.monitor.track.api.XUITrackAbilityProvider;
import com.alipay.xui.monitor.track.api.constant.INVOKE_TYPE;
import com.alipay.xui.monitor.track.api.constant.MODULE_NAME;
import com.alipay.xui.realtime.XUIRealTimeContainer;
import com.alipay.xui.realtime.XUIRealTimeContainerCallback;
import com.alipay.xui.realtime.XUIRealTimeContainerConfig;
import com.alipay.xui.request.XUIAudioConfig;
import com.alipay.xui.request.XUIStatusChangeListener;
import com.alipay.xui.request.XUITextQueryCallback;
import com.alipay.xui.request.XUITextQueryInfo;
import com.alipay.xui.response.XUIMcpMessageCallback;
import com.alipay.xui.response.XUIUserMessageInfo;
import com.alipay.xui.runtime.XUIContext;
import com.alipay.xui.runtime.plugin.XUIAudioChatPlugin;
import com.alipay.xui.utils.XUIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Class metadata for mPaaS bundle packaging; the class is abstract because the nine-argument card
 * status callback has no body here.
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "multiplatform-phone-product_xui", Level = "container", Product = "智能交互xUI")
public abstract class XUISession implements XUISessionInteface {
    // Hotfix redirect; when set, calls are first offered to the installed patch
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used as the session key when tracing in sendRequestV2; getSessionId does not return it.
     */
    protected String mSessionId;
    protected String mAgentId;
    protected String mSceneCode;
    protected String mOptype;
    /**
     * Assigned through setAudioChatPlugin; nothing in this class reads it.
     */
    protected XUIAudioChatPlugin mAudioChatPlugin;

    /**
     * Trace sink taken from the runtime track provider in the constructor; sendRequestV2 reports
     * each send through it, so it must be non-null by then.
     */
    protected IXUIInnerTrack mTrack;

    /**
     * Cached card service, filled on the first call to getCsCardService.
     */
    private CSService mCSService;
    private static final String TAG = "XUISession";
    /**
     * Turn counter stamped onto outgoing requests; it starts at -1 so the first sendRequestV2
     * produces turn 0, and only that method advances it.
     */
    protected int chunkId;

    // 用于查询的transct client
    protected LUIStreamHubClient client;
    /**
     * Maps chatId to the client that carried the latest request or command for that chat; a later
     * send in the same chat overwrites the entry. As a ConcurrentHashMap it rejects null keys and
     * values.
     */
    protected Map<String, LUIStreamHubClient> mClients;


    /**
     * Runtime context held for subclasses; not read in this class.
     */
    protected XUIContext mXUIContext;


    /**
     * When the patch supplies ConstructorCode, afterSuper runs and the constructor returns early,
     * leaving mTrack and mClients null and chunkId 0 instead of the defaults assigned below.
     */
    public XUISession() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.mTrack = XUITrackAbilityProvider.INSTANCE.getXuiRuntimeTrackAbility();
        this.chunkId = -1;
        this.mClients = new ConcurrentHashMap<String, LUIStreamHubClient>();
    }

    /**
     * Looks up CSService from the application's micro-app context once and caches it; if the
     * lookup yields null, the next call tries again.
     */
    public CSService getCsCardService() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", CSService.class);
            if (result.isSupported) {
                return (CSService) result.result;
            }
        }
        if (mCSService == null) {
            mCSService = (CSService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(CSService.class.getName());
        }
        return mCSService;
    }


    /**
     * Unless patched, returns the empty string; mSessionId is not consulted.
     */
    @Override
    public String getSessionId() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "6", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return "";
    }

    /**
     * This and the other void hooks pass their arguments plus parameter types to PatchProxy and
     * ignore its result, so without a patch they do nothing.
     */
    @Override
    public void queryMultiModalInner(String chatId, JSONObject params, XUIMultiModalQueryInfo queryInfo, XUIMultiModalActionCallback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{chatId, params, queryInfo, callback, String.class, JSONObject.class, XUIMultiModalQueryInfo.class, XUIMultiModalActionCallback.class, void.class}, this, redirect, "16");
        }
    }

    @Override
    public void onXUICardStatusChange(String sessionId, String chatId, String cardId, String templateId, String status, String message, JSONObject data, String extra) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{sessionId, chatId, cardId, templateId, status, message, data, extra, String.class, String.class, String.class, String.class, String.class, String.class, JSONObject.class, String.class, void.class}, this, redirect, "10");
        }
    }

    /**
     * Extended card status callback carrying extData; concrete sessions must supply it, while the
     * eight-argument form above only offers the call to the patch.
     */
    public abstract void onXUICardStatusChange(String sessionId, String chatId, String cardId, String templateId, String status, String message, JSONObject data, String extra, JSONObject extData);

    @Override
    public void onXUICardConnected(String sessionId, String cardId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{sessionId, cardId, String.class, String.class, void.class}, this, redirect, "9");
        }
    }


    public void playAudio(JSONObject audioData) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(audioData, this, redirect, "12", JSONObject.class, void.class);
        }
    }

    /**
     * Without a patch handling card processing, no instances are produced and the caller receives
     * null.
     */
    public List<CSCardInstance> process(List<CSCard> cards, List<CSTemplateInfo> templates, CSProcessOption option) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{cards, templates, option, List.class, List.class, CSProcessOption.class, List.class}, this, redirect, "14");
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        return null;
    }

    /**
     * Both queryAudio and the two-argument queryText hand back the empty string unless a patch
     * supplies a result.
     */
    public String queryAudio(XUIAudioConfig audioConfig, XUIStatusChangeListener listener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{audioConfig, listener, XUIAudioConfig.class, XUIStatusChangeListener.class, String.class}, this, redirect, "15");
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return "";
    }

    public String queryText(XUITextQueryInfo queryInfo, XUITextQueryCallback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{queryInfo, callback, XUITextQueryInfo.class, XUITextQueryCallback.class, String.class}, this, redirect, "17");
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return "";
    }

    public void queryText(String chatId, XUITextQueryInfo queryInfo, XUITextQueryCallback callback, Map<String, String> extParams) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{chatId, queryInfo, callback, extParams, String.class, XUITextQueryInfo.class, XUITextQueryCallback.class, Map.class, void.class}, this, redirect, "19");
        }
    }

    public void queryText(String chatId, XUITextInfo textInfo, XUIAudioConfig audioConfig, XUIStatusChangeListener listener, Map<String, String> extParams) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{chatId, textInfo, audioConfig, listener, extParams, String.class, XUITextInfo.class, XUIAudioConfig.class, XUIStatusChangeListener.class, Map.class, void.class}, this, redirect, "18");
        }
    }

    /**
     * Sends a command within the current turn: chunkId is read but not incremented. A command sent
     * before any sendRequestV2 carries turn -1, and one sent after the third request carries turn
     * 2.
     */
    public void sendCmdV2(String chatId, String cmd, String cmdValue, Map<String, String> extParams) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{chatId, cmd, cmdValue, extParams, String.class, String.class, String.class, Map.class, void.class}, this, redirect, "21").isSupported) {
            return;
        }
        // A null map is replaced by an empty one so the JSON serialisation yields {} and the
        // extParams.toString() in the log below does not throw.
        if (extParams == null) {
            extParams = new HashMap<>();
        }
        LUIRequestInfo requestInfo = new LUIRequestInfo();
        requestInfo.chatId = chatId;
        requestInfo.turn = this.chunkId;
        requestInfo.protocolVersion = "2.0";
        requestInfo.contents = new ArrayList();
        // The command content takes extParams as a JSON string; for example, a map holding k=v
        // becomes {"k":"v"}. sendRequestV2 instead attaches the map itself to
        // requestInfo.extParams.
        String extParamsJson = JSON.toJSONString(extParams);
        requestInfo.contents.add(XUIUtils.buildCmdMessageContentPB(cmd, cmdValue, extParamsJson));
        // Records the client before input so later lookups by chatId find it. client must already
        // be assigned, since ConcurrentHashMap.put throws on a null value.
        this.mClients.put(requestInfo.chatId, this.client);
        XLog.i(TAG, "query sendCmdV2 cmd:" + cmd + " extParams:" + extParams.toString() + " chatId:" + requestInfo.chatId);
        this.client.input(requestInfo);
    }

    /**
     * Sends one user turn. It advances chunkId first, so each call gets a fresh turn number
     * starting at 0. It then builds optional audio and required text content, hands the request to
     * client and traces the send.
     */
    public void sendRequestV2(String chatId, XUITextInfo textInfo, XUIAudioInfo audioInfo, Map<String, String> extParams) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{chatId, textInfo, audioInfo, extParams, String.class, XUITextInfo.class, XUIAudioInfo.class, Map.class, void.class}, this, redirect, "22").isSupported) {
            return;
        }
        // Incrementing before the request is built is what makes the first turn 0 rather than -1.
        this.chunkId++;
        if (extParams == null) {
            extParams = new HashMap<>();
        }
        LUIRequestInfo requestInfo = new LUIRequestInfo();
        requestInfo.chatId = chatId;
        requestInfo.turn = this.chunkId;
        requestInfo.protocolVersion = "2.0";
        requestInfo.contents = new ArrayList();
        // Audio content, when present, is added before the text content, so contents holds two
        // entries with audio and one without.
        if (audioInfo != null) {
            requestInfo.contents.add(XUIUtils.buildAudioMessageContentPB(audioInfo));
        }
        // textInfo.content is read in the log below, so textInfo must not be null.
        requestInfo.contents.add(XUIUtils.buildTextMessageContentPB(textInfo));
        requestInfo.extParams = extParams;
        // Same bookkeeping as in sendCmdV2: the current client becomes the one recorded for this
        // chatId.
        this.mClients.put(requestInfo.chatId, this.client);
        XLog.i(TAG, "query sendMesssage contents size:" + requestInfo.contents.size() + " query:" + textInfo.content + " extParams:" + extParams.toString() + " chatId:" + requestInfo.chatId);
        this.client.input(requestInfo);
        // Tracing runs after input and is keyed by mSessionId and chatId. It records the send
        // under requestXUIClientSendTime and a cost named requestXUIClientCost measured from
        // startQueryTime, with extParams as the extra message.
        this.mTrack.common(this.mSessionId, chatId).trace(MODULE_NAME.XUI_STREAM, "sendRequest", INVOKE_TYPE.INVOKE_OUT).perTime("requestXUIClientSendTime").perCost("startQueryTime", "requestXUIClientSendTime", "requestXUIClientCost").extMsg(extParams.toString()).send();
    }

    /**
     * Stores the plugin reference unless the patch reports the call handled.
     */
    public void setAudioChatPlugin(XUIAudioChatPlugin audioChatPlugin) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(audioChatPlugin, this, redirect, "23", XUIAudioChatPlugin.class, void.class).isSupported) {
            return;
        }
        this.mAudioChatPlugin = audioChatPlugin;
    }

    @Override
    public void setExtParams(String key, String value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{key, value, String.class, String.class, void.class}, this, redirect, "24");
        }
    }

    /**
     * Base body is empty, so without a patch no container is started and getRealTimeContainer
     * still returns null.
     */
    public void startRealTimeContainer(XUIRealTimeContainerConfig config, XUIRealTimeContainerCallback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{config, callback, XUIRealTimeContainerConfig.class, XUIRealTimeContainerCallback.class, void.class}, this, redirect, "25");
        }
    }

    public void startRecord(String chatId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(chatId, this, redirect, "26", String.class, void.class);
        }
    }

    public void stopQuery(String chatId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(chatId, this, redirect, "27", String.class, void.class);
        }
    }

    /**
     * Deprecated two-argument form; the three-argument overload below also takes the session id.
     */
    @Deprecated
    public void stopQuery(String chatId, String reason) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{chatId, reason, String.class, String.class, void.class}, this, redirect, "28");
        }
    }

    public void stopQuery(String sessionId, String chatId, String reason) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{sessionId, chatId, reason, String.class, String.class, String.class, void.class}, this, redirect, "29");
        }
    }

    public void playAudio(String chatId, JSONObject audioData) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{chatId, audioData, String.class, JSONObject.class, void.class}, this, redirect, "13");
        }
    }

    public void handleMcpMessage(LUIRequestInfo requestInfo, XUIMcpMessageCallback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{requestInfo, callback, LUIRequestInfo.class, XUIMcpMessageCallback.class, void.class}, this, redirect, "7");
        }
    }

    public void handleUserMessage(XUIUserMessageInfo messageInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(messageInfo, this, redirect, "8", XUIUserMessageInfo.class, void.class);
        }
    }

    /**
     * No card cache is kept in the base; the instance is only offered to the patch.
     */
    public void cacheCardInstance(String cardInstanceId, CSCardInstance cardInstance) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{cardInstanceId, cardInstance, String.class, CSCardInstance.class, void.class}, this, redirect, "1");
        }
    }

    /**
     * Beyond the patch hook, closeSession does nothing in the base; mClients and client are left
     * as they are.
     */
    @Override
    public void closeSession() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(this, redirect, "2", void.class);
        }
    }

    /**
     * Unless patched, reports success by returning true without touching the clients or any
     * session state.
     */
    public boolean exit(String sessionId, String chatId, String reason) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{sessionId, chatId, reason, String.class, String.class, String.class, boolean.class}, this, redirect, "3");
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        return true;
    }

    /**
     * Without a patch there is no real-time container and the result is null.
     */
    public XUIRealTimeContainer getRealTimeContainer() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", XUIRealTimeContainer.class);
            if (result.isSupported) {
                return (XUIRealTimeContainer) result.result;
            }
        }
        return null;
    }

    /**
     * XUIActionType is used without an import, so it resolves to a type in this same package.
     */
    public void registerXUIActionType(XUIActionType actionType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(actionType, this, redirect, "20", XUIActionType.class, void.class);
        }
    }
}
