/*
 * Keeps one XUIContext per scene code in a concurrent map and hands out sessions that are also
 * registered with XUIStreamService. createSession reuses a live session by id or builds a new one.
 * process runs cards through the card SDK and caches each resulting instance on the session named
 * in its host info. copyItemContent recovers a card's markdown text. Building the singleton
 * registers the long-link user message callback and the MCP tool callback, so the first
 * getInstance call triggers both registrations.
 */
package com.alipay.xui;

import android.text.TextUtils;

import com.alipay.mobile.antcardsdk.api.CSProcessOption;
import com.alipay.mobile.antcardsdk.api.CSService;
import com.alipay.mobile.antcardsdk.api.model.card.CSCard;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.antcardsdk.api.model.card.CSTemplateInfo;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.mcp.AIMcpService;
import com.alipay.mobile.rome.longlinkservice.LongLinkSyncService;
import com.alipay.mobile.xui.XUIStreamService;
import com.alipay.xui.monitor.track.api.XLog;
import com.alipay.xui.runtime.XUIContext;
import com.alipay.xui.runtime.XUIMcpMessageImpl;
import com.alipay.xui.runtime.XUIUserMessageSyncImpl;
import com.alipay.xui.session.XUIDeprecatedSession;
import com.alipay.xui.session.XUISession;
import com.alipay.xui.session.XUISessionImpl;
import com.alipay.xui.session.XUISessionInfo;
import com.alipay.xui.utils.EventUtils;
import com.alipay.xui.utils.XUIUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * XUIService:
 * <p>
 * 按sceneCode管理XUIContext，创建session并处理卡片
 * </p>
 *
 **/
@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "unknown",  Level = "container", Product = "智能交互xUI")
public class XUIService{
    /**
     * Looked up lazily by getCsCardService and cached after the first non-null result.
     */
    private CSService mCSService;
    private Map<String, XUIContext> mContextMap;  //key是 sceneCode
    private final static String TAG = "XUIService";
    /**
     * Biz code under which the long-link user message callback is registered; it is also handed to
     * that callback.
     */
    private static final String SYNC_BIZ_CODE = "XUI-USER-MSG";
    /**
     * volatile so the double-checked locking in getInstance never publishes a partly built
     * instance to another thread.
     */
    private volatile static XUIService mInstance;
    /**
     * Op type that the MCP callback is bound to in registerMcp.
     */
    private static final String MCP_RRPC_OPTYPE = "com.alipay.lui.client.ai.tools";

    /**
     * Each construction calls both register methods again; getInstance builds at most one
     * instance.
     */
    public XUIService() {
        mContextMap = new ConcurrentHashMap<String, XUIContext>();
        regiserUserMessage();
        registerMcp();
    }

    public static XUIService getInstance() {
        // The first check avoids locking once the instance exists; the second, under the class
        // lock, stops two threads that both saw null from building two instances.
        if (mInstance == null) {
            synchronized (XUIService.class) {
                if (mInstance == null) {
                    mInstance = new XUIService();
                }
            }
        }
        return mInstance;
    }

    /*
     *  复制模板卡片内容
     *
     */
    public String copyItemContent(CSCardInstance cardInstance, String itemId) {
        // Text is searched in this order: luicontext.oriMd, the context's markdown buffer under
        // luicontext.itemId, the buffer under the itemId argument, then templateData.genText. The
        // first non-empty one wins, and an empty string is returned when templateData is null or
        // nothing matches. For example, with oriMd empty and "a" as luicontext.itemId present in
        // the buffers, the buffered text for "a" is returned.
        JSONObject templateData = cardInstance.getTemplateData();
        String oriMd = "";
        XLog.i(TAG, "copyItemContent start");
        if(templateData != null) {
            JSONObject uiMessage = templateData.optJSONObject("luicontext");
            // Found from the itemId argument, not from luicontext's itemId. It may be null, in
            // which case both buffer steps are skipped.
            XUIContext xuiContext = XUIUtils.findContextByItemId(itemId);
            if(uiMessage != null) {
                oriMd = uiMessage.optString("oriMd");
                if (TextUtils.isEmpty(oriMd)) {
                    String msgItemId = uiMessage.optString("itemId");
                    if (xuiContext != null && xuiContext.getMdBuffers().containsKey(msgItemId)) {
                        oriMd = xuiContext.getMdBuffers().get(msgItemId).toString();
                    }
                }
                XLog.i(TAG, "copyItemContent end oriMd:" + oriMd);
            }

            if(TextUtils.isEmpty(oriMd)) {
                if (xuiContext != null && xuiContext.getMdBuffers().containsKey(itemId)) {
                    oriMd = xuiContext.getMdBuffers().get(itemId).toString();
                }
            }

            if(TextUtils.isEmpty(oriMd)) {
                oriMd = templateData.optString("genText");
            }
        }

        return oriMd;
    }

    public XUISession createSession(String sceneCode, XUISessionInfo xuiSessionInfo) {
        // The context map is keyed by the info's sceneCode, while the sceneCode argument only goes
        // to the session constructor. The first call for a scene creates its context with this
        // session id.
        String sessionId = xuiSessionInfo.sessionId;
        XUIContext xuiContext = mContextMap.get(xuiSessionInfo.sceneCode);
        if(xuiContext == null) {
            xuiContext = new XUIContext(xuiSessionInfo.sceneCode, sessionId);
            mContextMap.put(xuiSessionInfo.sceneCode, xuiContext);
        }

        XUISession session; //返回的session对象
        //判断该session是否已经存在
        if (!TextUtils.isEmpty(sessionId)) {
            session = (XUISession) XUIStreamService.getInstance().getSession(sessionId);

            if (session != null) {
                XLog.i(TAG, "session has already is exist");
                // A reused session is still recorded in this scene's weak session map before it is
                // returned.
                xuiContext.getWeakSessionMap().put(sessionId, session);
                return session;
            }
        }

        // Only the VOICE-SHORTCUT scene gets XUISessionImpl; every other scene code, including
        // null, gets XUIDeprecatedSession.
        if(TextUtils.equals(xuiSessionInfo.sceneCode, "VOICE-SHORTCUT")) {
            session = new XUISessionImpl(sceneCode, xuiSessionInfo, xuiContext);
        } else {
            session = new XUIDeprecatedSession(sceneCode, xuiSessionInfo, xuiContext);
        }
        // The stream service keys the session by the id the session itself reports, while the weak
        // map below uses the id from the info.
        XUIStreamService.getInstance().addSession(session.getSessionId(), session);
        xuiContext.getWeakSessionMap().put(sessionId, session);
        return session;
    }

    public void destroy(String sceneCode) {
        XLog.i(TAG, "destroyWithCard sceneCode:" + sceneCode);
        // Unknown scene codes are ignored. Otherwise the context is torn down before its map entry
        // is removed, so a later createSession for the scene starts a fresh context.
        XUIContext xuiContext = mContextMap.get(sceneCode);
        if(xuiContext != null) {
            xuiContext.destroy(sceneCode);
            mContextMap.remove(sceneCode);
        }
    }

    /*
     * 释放该场景的资源
     */
    public void destroyWithCard(String sceneCode, String cardBizCode, String cardIdentifier) {
        XLog.i(TAG, "destroyWithCard sceneCode:" + sceneCode + " cardBizCode:" + cardBizCode + " cardIndentifier:" + cardIdentifier);
        XUIContext xuiContext = mContextMap.get(sceneCode);
        if(xuiContext != null) {
            // Same as destroy, except the context also receives the card biz code and identifier
            // for its teardown.
            xuiContext.destroyWithCard(sceneCode, cardBizCode, cardIdentifier);
            mContextMap.remove(sceneCode);
        }
    }

    public Map<String, XUIContext> getContextMap() {
        return mContextMap;
    }

    public final CSService getCsCardService() {
        // Not synchronized; if the lookup returns null it is simply tried again on the next call.
        if (mCSService == null) {
            mCSService = (CSService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(CSService.class.getName());
        }
        return mCSService;
    }

    public List<CSCardInstance> process(List<CSCard> cardList, List<CSTemplateInfo> templateInfo, CSProcessOption processOption) {
        List<CSCardInstance> ret = null;
        try {
            // Start and end times are stored as millisecond strings in the shared extEventMap. The
            // end time is written only when the SDK call returns normally.
            EventUtils.extEventMap.put("CubeProcessStartTime", "" + System.currentTimeMillis());
            ret = getCsCardService().process(cardList, templateInfo, processOption);
            EventUtils.extEventMap.put("CubeProcessEndTime", "" + System.currentTimeMillis());

            if (ret != null) {
                XLog.i(TAG, "process result size:" + ret.size());
                // An instance is cached only when it has a card, host info, a non-empty sessionId
                // that matches a live session, and a non-empty itemId. Others are skipped without
                // a log.
                for (CSCardInstance cardInstance : ret) {
                    CSCard csCard = cardInstance.getCSCard();
                    Map<String, Object> hostInfo;
                    if (csCard != null) {
                        hostInfo = csCard.getHostInfo();
                        if (hostInfo != null) {
                            // A sessionId or itemId value that is not a String throws
                            // ClassCastException here. The catch below logs it, which ends the
                            // loop early, and ret is still returned.
                            String sessionId = (String) hostInfo.get("sessionId");
                            if(!TextUtils.isEmpty(sessionId)) {
                                XLog.d(TAG, "process instanceMap sessionId:" + sessionId + " instance:" + cardInstance.getIdentifier());
                                XUISession xuiSession = (XUISession) XUIStreamService.getInstance().getSession(sessionId);
                                if (xuiSession != null) {
                                    String itemId = (String) hostInfo.get("itemId");
                                    if(!TextUtils.isEmpty(itemId)) {
                                        XLog.d(TAG, "process instanceMap itemId:" + itemId + " instance:" + cardInstance.getIdentifier());
                                        xuiSession.cacheCardInstance(itemId, cardInstance);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Failures are logged rather than thrown; the result is null if the SDK call itself
            // failed.
            XLog.e(TAG, e);
        }
        return ret;
    }

    public final void regiserUserMessage() {
        //注册用户消息的长链接同步回调
        LongLinkSyncService longLinkSyncService = (LongLinkSyncService) AlipayApplication.getInstance().getMicroApplicationContext().getExtServiceByInterface(LongLinkSyncService.class.getName());
        XLog.i(TAG, "======regiserUserMessage======");
        longLinkSyncService.registerBizCallback(SYNC_BIZ_CODE, new XUIUserMessageSyncImpl(longLinkSyncService, SYNC_BIZ_CODE));
    }

    public final void registerMcp() {
        //注册通用MCP消息回调
        XLog.i(TAG, "======registerMcpMessage=======");
        // Binds a new XUIMcpMessageImpl to the op type above through the static AIMcpService
        // registry.
        AIMcpService.registerOpCallback(MCP_RRPC_OPTYPE, new XUIMcpMessageImpl());
    }

}
