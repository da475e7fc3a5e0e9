/*
 * Runs one conversational session. It holds the session id, a stream session created only when
 * first needed, per-chat listeners, stream clients and timeout latches, and it turns server
 * messages into XUIStatusChangeListener callbacks. Queries enter through queryAudio (speech
 * capture through MultiModalService), queryText (which submits work to an ordered executor),
 * queryInner and queryMultiModalInner, and each stores its listener under a chatId that the
 * handlers later look up. Stream messages pass through handleMessageOutputV2 to the tools, biz and
 * audio-plugin handlers, and MCP tool requests arrive through handleMcpMessage. Tool calls and
 * first-token waits block the calling thread on CountDownLatch objects, and closeSession drains
 * every latch still in mQueryTimeOutTimer.
 */
package com.alipay.xui.session;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alipay.mobile.common.fgbg.ProcessFgBgWatcher;
import com.alipay.mobile.common.lbs.LBSCommonUtil;
import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.lbs.LBSLocationChangeListener;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.framework.service.common.OrderedExecutor;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.lui.api.LUIRequestInfo;
import com.alipay.mobile.lui.api.LUIResponseInfo;
import com.alipay.mobile.lui.api.LUISessionInfo;
import com.alipay.mobile.lui.api.LUIStreamHubClient;
import com.alipay.mobile.lui.api.LUIStreamHubClientAsyncListener;
import com.alipay.mobile.lui.api.LUIStreamHubSession;
import com.alipay.mobile.lui.api.LUIStreamHubSessionListener;
import com.alipay.mobile.lui.pb.XUIMcpToolsRequestInfoPB;
import com.alipay.mobile.lui.pb.XUIMessageContentPB;
import com.alipay.mobile.lui.util.LUIException;
import com.alipay.mobile.lui.util.LUIStreamError;
import com.alipay.mobile.openplatform.biz.city.HomeCityInfo;
import com.alipay.mobile.xui.XUIMultiModalActionCallback;
import com.alipay.mobile.xui.XUIMultiModalQueryInfo;
import com.alipay.mobile.xui.XUIMultiModalResponseInfo;
import com.alipay.mobile.xui.XUIStreamService;
import com.alipay.mobileaix.tool.ICallMCPToolResult;
import com.alipay.mobileaix.tool.ICallToolResult;
import com.alipay.mobileaix.tool.IToolsMagicPanel;
import com.alipay.mobileaix.tool.ToolManager;
import com.alipay.mobileaix.tool.VoiceMap;
import com.alipay.multimodal.common.Data;
import com.alipay.multimodal.common.ErrorInfo;
import com.alipay.multimodal.common.Event;
import com.alipay.multimodal.common.IDataListener;
import com.alipay.multimodal.common.IErrorListener;
import com.alipay.multimodal.common.IEventListener;
import com.alipay.multimodal.common.Result;
import com.alipay.multimodal.sts.MultiModalService;
import com.alipay.multimodal.sts.MultimodalCPService;
import com.alipay.multimodal.sts.SpeechConfig;
import com.alipay.xui.model.XUIAudioInfo;
import com.alipay.xui.model.XUIBaseInfo;
import com.alipay.xui.model.XUIBizInfo;
import com.alipay.xui.model.XUITextInfo;
import com.alipay.xui.model.XUIToolsInfo;
import com.alipay.xui.monitor.track.api.IXUIInnerTrack;
import com.alipay.xui.monitor.track.api.TrackBuild;
import com.alipay.xui.monitor.track.api.XLog;
import com.alipay.xui.monitor.track.api.XUITrackAbilityProvider;
import com.alipay.xui.monitor.track.api.constant.INVOKE_TYPE;
import com.alipay.xui.monitor.track.api.constant.MODULE_NAME;
import com.alipay.xui.monitor.track.api.constant.QUERY_TYPE;
import com.alipay.xui.request.XUIAudioConfig;
import com.alipay.xui.request.XUIMcpToolsRequestInfo;
import com.alipay.xui.request.XUIQueryType;
import com.alipay.xui.request.XUIStatus;
import com.alipay.xui.request.XUIStatusChangeListener;
import com.alipay.xui.request.XUIStatusInfo;
import com.alipay.xui.request.XUIStatusInfoSubCode;
import com.alipay.xui.response.XUIMcpMessageCallback;
import com.alipay.xui.response.XUIResponseInfo;
import com.alipay.xui.runtime.XUIContext;
import com.alipay.xui.runtime.XUIQueryTask;
import com.alipay.xui.runtime.event.XUIEvent;
import com.alipay.xui.runtime.event.XUIEventRole;
import com.alipay.xui.runtime.plugin.XUIContentPlugin;
import com.alipay.xui.runtime.plugin.XUISpeechConfig;
import com.alipay.xui.runtime.plugin.XUISpeechSubConfig;
import com.alipay.xui.utils.EventUtils;
import com.alipay.xui.utils.XUIPermissionChecker;
import com.alipay.xui.utils.XUIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

/**
 * xUI会话实现类
 */

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUISessionImpl extends XUISession {

  private final static String TAG                            = "XUI.XUISession";

  /**
   * The tool handlers below write ACTION_TYPE_TOOLS into XUIStatusInfo.actionType on both success
   * and failure paths.
   */
  private final static String ACTION_TYPE_TERMINATE          = "terminate";
  private final static String ACTION_TYPE_MULTIMODEL         = "multimodal";
  private final static String ACTION_TYPE_TEMPLATE           = "template";
  private final static String ACTION_TYPE_DISPLAY            = "display";
  private final static String ACTION_TYPE_INTERRUPT          = "interrupt";
  private final static String ACTION_TYPE_TOOLS              = "tools";

  /**
   * Set only by registerXUIActionType, which ignores null, so it stays null until a type is
   * registered.
   */
  XUIActionType               mActionType;
  /**
   * Stream session. createSessionIfNecessary or queryInner create it on demand and closeSession
   * sets it back to null. Callers that need it either create it first or check for null.
   */
  LUIStreamHubSession         mSession;
  /**
   * Built once in the constructor with a non-null extParams map; both session-creation paths hand
   * this same object to LUIStreamHubSession.createSession.
   */
  private LUISessionInfo      mLUISessionInfo;
  /**
   * Fixed for the life of the object: taken from the caller or generated in the constructor, then
   * used as the key for tracking, speech config and stream requests.
   */
  String                      mSessionId;
  /**
   * Chat id of the latest queryAudio call. closeSession, startRecord, playAudio and some error
   * tracking tag their events with it rather than with the chat they act on.
   */
  String                      mCurrentChatId;
  /**
   * Stream clients stored by queryMultiModalInner under its clientId. handleMessageOutputV2 and
   * the first-token timeout remove and close entries by chatId, and closeSession closes all of
   * them.
   */
  Map<String, LUIStreamHubClient>    mClients                = new ConcurrentHashMap<>();
  /**
   * Listener per chatId, filled by queryAudio and queryInner and read by every message, tool and
   * timeout handler; a handler that finds no entry skips the callback.
   */
  Map<String, XUIStatusChangeListener> mListeners            = new ConcurrentHashMap<>();
  private XUIQueryType        queryType                      = XUIQueryType.XUIQueryTypeAudio;
  /**
   * One latch per chatId that a background task waits on for the overall query timeout. Biz and
   * tools messages, and closeSession, drain it to zero so the wait ends early.
   */
  Map<String, CountDownLatch> mQueryTimeOutTimer             = new ConcurrentHashMap<>();

  XUISessionInfo              mXUISessionInfo;
  /**
   * Registered at most once, by whichever of queryAudio or queryInner runs first, and unregistered
   * in closeSession so a later query registers a fresh one.
   */
  private ProcessFgBgWatcher.FgBgCallback  mFgBgCallback;

  /**
   * Created on the first queryAudio and released in closeSession. startRecord, playAudio and the
   * fallback in stopQuery do nothing with it while it is null.
   */
  private MultiModalService                mMultiModalService;
  private XUIPermissionChecker             mPermissionChecker;
  /**
   * Built in the constructor before mPermissionChecker, because the checker takes it as its
   * callback.
   */
  private XUIPermissionChecker.OnPermissionCheckListener mPermissionListener;
  /**
   * Written by each queryAudio from the synchronous permission check; false until the first audio
   * query.
   */
  boolean                     hasAudioPermission             = false;
  /**
   * Shared by every multimodal request of the session and pre-incremented before use, so the first
   * request gets chunk 0, the next 1, and so on.
   */
  int                         chunkId                        = -1;
  /**
   * Index used in MCP timing keys. queryAudio resets it to null, and each handleMcpMessage call
   * moves it to 0 on first use and then up by one.
   */
  private Integer             mcpIndex;

  /**
   * Tracker fetched once per session object; every trace and performance value in this class goes
   * through it.
   */
  IXUIInnerTrack              mTrack                         = XUITrackAbilityProvider.INSTANCE
      .getXuiRuntimeTrackAbility();

  /**
   * Order matters here: the LUI session info must exist before createSessionIfNecessary and
   * requestLocationAsync, which read it, and the permission listener must exist before the checker
   * that receives it.
   */
  public XUISessionImpl(String optype, XUISessionInfo sessionInfo, XUIContext xuiContext) {
    mXUIContext = xuiContext;
    mXUISessionInfo = sessionInfo;

    String userId = XUIUtils.getLoginUserId();
    // A caller-supplied id is kept as is. Otherwise the id is a UUID with its four dashes removed
    // (32 hex characters) plus the user id characters at indexes 13 and 14, giving 34 characters;
    // that substring needs a user id of at least 15 characters.
    if (TextUtils.isEmpty(sessionInfo.sessionId)) {
      mSessionId = UUID.randomUUID().toString().replaceAll("-", "") + userId.substring(13, 15);
    } else {
      mSessionId = sessionInfo.sessionId;
    }

    LUISessionInfo luiSessionInfo = new LUISessionInfo();
    luiSessionInfo.userId = userId;
    luiSessionInfo.sessionId = mSessionId;
    luiSessionInfo.agentId = sessionInfo.agentId;
    luiSessionInfo.sceneCode = sessionInfo.sceneCode;
    luiSessionInfo.extParams = sessionInfo.extParams;
    // Guarantees a non-null map, since requestLocationAsync calls toString on it while logging.
    if (luiSessionInfo.extParams == null) {
      luiSessionInfo.extParams = new HashMap<>();
    }

    mLUISessionInfo = luiSessionInfo;
    // Passing null skips the create-time performance tracking, which only runs for a non-empty
    // chatId.
    createSessionIfNecessary(null);

    // Only asks for a location update when permission is already granted; the listener it
    // registers ignores every update.
    requestLocationAsync();
    mPermissionListener = new XUISessionImpl$1(this);
    mSceneCode = mLUISessionInfo.sceneCode;
    mOptype = optype;
    // The checker is bound to whichever activity is on top at construction time, not at query
    // time.
    mPermissionChecker = new XUIPermissionChecker(XUIUtils.getTopActivity(), mPermissionListener);
  }

  /**
   * Reads the search_enabled field from the JSON string stored under agentExtParam in the session
   * ext params. A missing map, a missing or empty entry, bad JSON or an empty field all give
   * "default". For example, {"search_enabled":"on"} gives "on" and {} gives "default". The result
   * is only sent as a tracking value.
   */
  private String getSearchEnabled(){
    String searchEnabled = "";
    if (mLUISessionInfo != null){
      Map<String, String> extParams = mLUISessionInfo.extParams;
      if (extParams != null && !extParams.isEmpty()) {
        String agentExtParam = mLUISessionInfo.extParams.get("agentExtParam");
        if (!TextUtils.isEmpty(agentExtParam)) {
          try {
            JSONObject extParamJson = new JSONObject(agentExtParam);
            searchEnabled = extParamJson.optString("search_enabled");
          } catch (Throwable e) {
            XLog.e(TAG, e);
          }
        }
      }
    }

    if (TextUtils.isEmpty(searchEnabled)){
      searchEnabled = "default";
    }
    return searchEnabled;
  }
  /**
   * Same lookup as getSearchEnabled but for the thinking_enabled field, again falling back to
   * "default" when nothing usable is found.
   */
  private String getThinkingEnabled(){
    String thinkingEnabled = "";
    if (mLUISessionInfo != null){
      Map<String, String> extParams = mLUISessionInfo.extParams;
      if (extParams != null && !extParams.isEmpty()) {
        String agentExtParam = mLUISessionInfo.extParams.get("agentExtParam");
        if (!TextUtils.isEmpty(agentExtParam)) {
          try {
            JSONObject extParamJson = new JSONObject(agentExtParam);
            thinkingEnabled = extParamJson.optString("thinking_enabled");
          } catch (Throwable e) {
            XLog.e(TAG, e);
          }
        }
      }
    }

    if (TextUtils.isEmpty(thinkingEnabled)){
      thinkingEnabled = "default";
    }
    return thinkingEnabled;
  }

  /**
   * Reports a query that ended abnormally. It attaches the shared Cube start and end times when
   * EventUtils.extEventMap holds them, records the code and message as both query and card end
   * reasons, sends the record, then closes the chat's runtime track with "closeChat".
   */
  final void trackExceptionReport(String code, String errMsg, String chatId) {
    TrackBuild track = mTrack.common(mSessionId,chatId);
    // Each Cube time is added only when present, so a query that never reached that stage leaves
    // the key out instead of sending an empty value.
    String cubeProcessStartTime = EventUtils.extEventMap.get("CubeProcessStartTime");
    if (!TextUtils.isEmpty(cubeProcessStartTime)) {
      track.addPerformanceKV("CubeProcessStartTime",cubeProcessStartTime);
    }
    String cubeProcessEndTime = EventUtils.extEventMap.get("CubeProcessEndTime");
    if (!TextUtils.isEmpty(cubeProcessEndTime)) {
      track.addPerformanceKV("CubeProcessEndTime",cubeProcessEndTime);
    }
    track.perTime("queryEndTime")
        .addPerformanceKV("queryEndReason", code)
        .addPerformanceKV("queryEndDetailReason", errMsg)
        .addPerformanceKV("cardEndReason", code)
        .addPerformanceKV("cardEndDetailReason", errMsg)
        .send();
    mTrack.endTrack(MODULE_NAME.XUI_RUNTIME,mSessionId,chatId,"closeChat");
  }

    /**
     * Builds a JSON snapshot of the last known location plus the user's chosen home city and
     * pushes it into the session ext params as "lbsInfo". A missing location leaves only the
     * home-city fields, and errors while filling either part are logged without stopping the push.
     */
    private void updateLbsInfo() {
        LBSLocation lbsLocation = XUIUtils.getLastKnownLocation(5);
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        if (lbsLocation != null) {
            try {
                jsonObject.put("latitude", lbsLocation.getLatitude());
                jsonObject.put("longitude", lbsLocation.getLongitude());
                // Null location fields become empty strings, so every key is present whenever a
                // location was found.
                jsonObject.put("country", lbsLocation.getCountry() != null ? lbsLocation.getCountry() : "");
                jsonObject.put("province", lbsLocation.getProvince() != null ? lbsLocation.getProvince() : "");
                jsonObject.put("cityCode", lbsLocation.getCityAdcode() != null ? lbsLocation.getCityAdcode() : "");
                jsonObject.put("city", lbsLocation.getCity() != null ? lbsLocation.getCity() : "");
                jsonObject.put("districtCode", lbsLocation.getDistrictAdcode() != null ? lbsLocation.getDistrictAdcode() : "");
                jsonObject.put("district", lbsLocation.getDistrict() != null ? lbsLocation.getDistrict() : "");
            } catch (Exception e) {
                XLog.e(TAG, e);
            }
        } else {
            XLog.e(TAG, "lbs getLastKnownLocation is null");
        }
        // chosenCityCode and chosenCity are always written, as empty strings when no home city is
        // known, unless reading the home city throws.
        try {
            HomeCityInfo homeCityInfo = XUIUtils.getHomeCityInfo();
            if (homeCityInfo != null) {
                jsonObject.put("chosenCityCode", homeCityInfo.code);
                jsonObject.put("chosenCity", homeCityInfo.name);
            } else {
                jsonObject.put("chosenCityCode", "");
                jsonObject.put("chosenCity", "");
            }
        } catch (Exception exception) {
            XLog.e(TAG, exception);
        }
        // setExtParams drops the value while mSession is null, so both query paths call this only
        // after the session exists.
        setExtParams("lbsInfo", jsonObject.toString());
        XLog.i(TAG, "updateLbsInfo :" + mSessionId +" lbs:" + jsonObject.toString());
    }

  @Override
  public void closeSession() {
    XLog.i(TAG, "closeSession sessionId: " + mSessionId);
    // The closeSession tracking is only sent when a stream session existed, so a second call does
    // not report again.
    if (mSession != null) {
      mSession.closeSession();
      mSession = null;
      mTrack.common(mSessionId,mCurrentChatId)
            .addPerformanceKV("queryEndReason","closeSession")
            .addPerformanceKV("queryEndDetailReason","closeSession")
            .send();
      mTrack.endTrack(MODULE_NAME.XUI_RUNTIME,mSessionId,mCurrentChatId, "closeSession");
    }

    if (mMultiModalService != null) {
      mMultiModalService.release();
      mMultiModalService = null;
    }

    if (mFgBgCallback != null) {
      ProcessFgBgWatcher.getInstance().unregisterCallback(mFgBgCallback);
      mFgBgCallback = null;
    }
    // Removes this session from the global stream service by id before local state is cleared.
    XUIStreamService.getInstance().removeSession(mSessionId);
    mListeners.clear();
    for (LUIStreamHubClient client : mClients.values()) {
      client.close();
    }
    mClients.clear();

    // Draining each latch lets any timeout task still waiting on it return at once; both timeout
    // tasks treat a released latch as a normal end and report nothing.
    for (CountDownLatch timer : mQueryTimeOutTimer.values()) {
      if (timer != null) {
        while (timer.getCount() > 0) {
          timer.countDown();
        }
      }
    }
    mQueryTimeOutTimer.clear();
  }

  /**
   * Creates the stream session only when none exists, so repeated calls are cheap. Creation time
   * is tracked only when a chatId is given. A LUIException is logged and tracked as
   * sessionCreateFailed, and mSession stays null.
   */
  public final void createSessionIfNecessary(String chatId) {
    try {
      if (mSession == null) {
        if (!TextUtils.isEmpty(chatId)) {
          mTrack.common(mSessionId,chatId).perTime("GRPCSessionCreateStartTime").send();
        }
        mSession = LUIStreamHubSession.createSession(mLUISessionInfo, new LUIStreamHubSessionListener() {
          @Override
          public void onSessionCreate(String sessionId) {
            XLog.i(TAG, "onSessionCreate sessionId: " + sessionId);
          }
        });
        if (!TextUtils.isEmpty(chatId)) {
          mTrack.common(mSessionId,chatId).perTime("GRPCSessionCreateEndTime").send();
        }
      } else {
        XLog.d(TAG, "session has created sessionId:" + mSessionId);
      }
    } catch (LUIException e) {
      XLog.e(TAG, e);
      mTrack.common(mSessionId,mCurrentChatId)
            .trace(MODULE_NAME.XUI_RUNTIME, "createSessionIfNecessary", INVOKE_TYPE.INVOKE_OUT)
            .addPerformanceKV("queryEndReason","sessionCreateFailed")
            .addPerformanceKV("queryEndDetailReason","session Failed, error:" + e.getMsg())
            .error(-1,"create session fail")
            .send();
    }
  }

  @Override
  public String getSessionId() {
    return mSessionId;
  }

  /**
   * Handles a raw biz payload for a chat. It first releases that chat's query timeout, then
   * decodes the UTF-8 bytes as JSON and forwards them to the chat listener as XUIStatusBiz. Any
   * decode or listener exception is logged and swallowed.
   */
  public final void handleBizMessageOutput(String chatId, String biz,
      byte[] result) {
    // A biz message counts as the query's end, so the overall timer is drained even when no
    // listener is registered.
    CountDownLatch timer = mQueryTimeOutTimer.get(chatId);
    if (timer != null) {
      while (timer.getCount() > 0) {
        timer.countDown();
      }
    }
    XUIStatusChangeListener client = mListeners.get(chatId);
    if (client != null) {
      try {
        String resultStr = new String(result, "UTF-8");
        com.alibaba.fastjson.JSONObject resultJson = JSON.parseObject(resultStr);

        XUIStatusInfo statusInfo = new XUIStatusInfo();
        statusInfo.result = resultJson;
        XUIStatus status = XUIStatus.XUIStatusBiz;
        client.onXUIStatusChange(mSessionId, chatId,"", status,statusInfo);
        XLog.i(TAG, "XUIStatus  onXUIStatusChange biz:" +biz+  " result:" +resultStr + ", XUIStatus:" + status);
        // 检查errorCode
        com.alibaba.fastjson.JSONObject errorObj = parseBizNoJson(resultJson);
        // parseBizNoJson never returns null. The errorCode key is present whenever a content
        // object was found, even if its values are null; BizNoService is tracked only when
        // errorCode has a value.
        if (errorObj != null && !TextUtils.isEmpty(errorObj.getString("errorCode"))) {
          XLog.i(TAG, "bizNoObj:" + JSON.toJSONString(errorObj));
          mTrack.common(mSessionId,mCurrentChatId).addPerformanceKV("queryEndReason","BizNoService")
                .addPerformanceKV("queryEndDetailReason",JSON.toJSONString(errorObj))
                .send();
        }
      } catch (Exception e) {
        XLog.e(TAG, e);
      }
    }
  }

    /**
     * Same flow as handleBizMessageOutput, but for a decoded XUIBizInfo: it is converted to a JSON
     * object and sent with subCode XUIStatusInfoSubCodeErrorUnKnown on every call, not only on
     * errors.
     */
    public final void handleBizMessageOutputV2(String chatId, XUIBizInfo bizInfo) {
        CountDownLatch timer = mQueryTimeOutTimer.get(chatId);
        if (timer != null) {
            while (timer.getCount() > 0) {
                timer.countDown();
            }
        }
        XUIStatusChangeListener client = mListeners.get(chatId);
        if (client != null) {
            try {
              // The cast assumes JSON.toJSON yields a JSON object for this bean; a
              // ClassCastException falls into the catch below and no status is sent.
              com.alibaba.fastjson.JSONObject resultJson = (com.alibaba.fastjson.JSONObject) JSON.toJSON(bizInfo);
                XUIStatusInfo statusInfo = new XUIStatusInfo();
                statusInfo.subCode = XUIStatusInfoSubCode.XUIStatusInfoSubCodeErrorUnKnown;
                statusInfo.result = resultJson;
                XUIStatus status = XUIStatus.XUIStatusBiz;
                client.onXUIStatusChange(mSessionId, chatId,"", status,statusInfo);
                XLog.i(TAG, "XUIStatus  onXUIStatusChange  result:" + resultJson + ", XUIStatus:" + status);
                // 检查errorCode
                com.alibaba.fastjson.JSONObject errorObj = parseBizNoJson(resultJson);
                if (errorObj != null && !TextUtils.isEmpty(errorObj.getString("errorCode"))) {
                    XLog.i(TAG, "bizNoObj:" + JSON.toJSONString(errorObj));
                    mTrack.common(mSessionId,mCurrentChatId).addPerformanceKV("queryEndReason","BizNoService")
                            .addPerformanceKV("queryEndDetailReason",JSON.toJSONString(errorObj))
                            .send();
                }
            } catch (Exception exception) {
                XLog.e(TAG, exception);
            }
        }
    }

  @Override
  public void handleMcpMessage(LUIRequestInfo requestInfo, XUIMcpMessageCallback callback) {
    try {
      TrackBuild track = mTrack.common(mSessionId,requestInfo.chatId);
      track.trace(MODULE_NAME.XUI_STREAM, "handleMcpMessage", INVOKE_TYPE.INVOKE_OUT)
            .send();
      Object mcpObj = requestInfo.getContent(XUIMcpToolsRequestInfoPB.class);
      // A request whose content is not the MCP protobuf type is logged and dropped without telling
      // the listener.
      if (!(mcpObj instanceof XUIMcpToolsRequestInfoPB)) {
        XLog.e(TAG, "handleMcpMessage pb type error");
        return;
      }
      // The built request goes under "data" and the chat and session ids under "sdkParams" in the
      // JSON handed to ToolManager.
      XUIMcpToolsRequestInfo request = XUIUtils.buildMCPRequest((XUIMcpToolsRequestInfoPB) mcpObj);
      com.alibaba.fastjson.JSONObject tools = new com.alibaba.fastjson.JSONObject();
      tools.put("data",request);
      String chatId = requestInfo.chatId;
      XLog.i(TAG, "handleMcpMessage callMcpTool start:" + request.tool + " chatId:" + chatId + " sessionId:" + mSessionId);
      // Every release drains this to zero, so the first release ends the wait whatever the start
      // count of 2. showToolsMagicPanel and an empty onResult also drain it.
      CountDownLatch timer = new CountDownLatch(2);
      // First MCP call after queryAudio uses index 0, later ones 1, 2 and so on; the index labels
      // the timing keys written by setMcpTime.
      if (mcpIndex == null) {
        mcpIndex = 0;
      } else {
        mcpIndex ++;
      }

      track.perTime("DTDReceiveToolsTime")
              .perCost("DTDTTSpeechEndTime","DTDReceiveToolsTime", "DTDReceiveToolsCost")
              .addPerformanceKV("toolsContent",tools.toString())
              .send();
      // Writes the key "mcp_start_<index>", so the first call of a query records mcp_start_0 and,
      // in onResult, mcp_end_0.
      setMcpTime(chatId, "start");
      Map<String, String> sdkParams = new HashMap<>();
      sdkParams.put("chatId", requestInfo.chatId);
      sdkParams.put("sessionId", mSessionId);
      tools.put("sdkParams", sdkParams);
      ToolManager.callMCPTool(tools, new ICallMCPToolResult() {
        @Override public void onResult(String s, VoiceMap voiceMap) {
          // End time is recorded before the empty-result check, so every tool answer has an end
          // mark even when no status is sent.
          setMcpTime(chatId, "end");
          XLog.i(TAG, "handleMcpMessage callMcpTool result:" + s);
          // An empty result drains the timer and returns without notifying any listener.
          if (TextUtils.isEmpty(s)) {
            while (timer.getCount() > 0) {
              timer.countDown();
            }
            return;
          }
          // A missing listener still lets the result be parsed and the trace be sent; only the
          // callback is skipped.
          XUIStatusChangeListener listener = mListeners.get(chatId);
          XUIStatusInfo statusInfo = new XUIStatusInfo();
          statusInfo.actionType = ACTION_TYPE_TOOLS;
          try {
            statusInfo.result = JSON.parseObject(s);
            statusInfo.subCode = XUIStatusInfoSubCode.XUIStatusInfoSubCodeSuccess;
            if (listener != null) {
              XLog.i(TAG, "handleMcpMessage XUIStatus onXUIStatusChange statusInfo:" + statusInfo);
              listener.onXUIStatusChange(mSessionId, chatId, "", XUIStatus.XUIStatusToolsInfo,
                  statusInfo);
            }
            track.trace(MODULE_NAME.XUI_STREAM, "handleMcpMessage_callBack", INVOKE_TYPE.INVOKE_OUT)
                    .send();
          } catch (Throwable e) {
            statusInfo.result = new com.alibaba.fastjson.JSONObject();
            statusInfo.result.put("status", false);
            statusInfo.subCode = XUIStatusInfoSubCode.XUIStatusInfoSubCodeErrorToolsFailed;
            XLog.e(TAG, "handleMcpMessage json Exception" + e.getMessage());
            track.trace(MODULE_NAME.XUI_STREAM, "handleMcpMessageCallBack", INVOKE_TYPE.INVOKE_OUT)
                    .error(statusInfo.subCode.ordinal(),e.getMessage())
                    .addPerformanceKV("queryEndReason", "toolsFailed")
                    .addPerformanceKV("queryEndDetailReason", e.getMessage())
                    .send();
            if (listener != null) {
              listener.onXUIStatusChange(mSessionId, chatId, "", XUIStatus.XUIStatusError, statusInfo);
            }
          }
          // Draining after the listener call means handleMcpMessage returns only after the
          // listener has seen the outcome, or after the timeout if it never arrives.
          while (timer.getCount() > 0) {
            timer.countDown();
          }
        }
      }, new IToolsMagicPanel() {
        // A shown panel counts as a failed tool call. The latch is released first, then, only when
        // a listener exists, the MCP callback gets onFailed(null) and the listener gets
        // XUIStatusError with an empty result.
        @Override public void showToolsMagicPanel(long longValue, String itemId,
            com.alibaba.fastjson.JSONObject object) {
          while (timer.getCount() > 0) {
            timer.countDown();
          }

          XUIStatusChangeListener listener = mListeners.get(chatId);
          if (listener != null) {
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            XUIStatusInfo statusInfo = new XUIStatusInfo();
            statusInfo.actionType = ACTION_TYPE_TOOLS;
            statusInfo.subCode = XUIStatusInfoSubCode.XUIStatusInfoSubCodeErrorToolsFailed;
            statusInfo.result = jsonObject;
            callback.onFailed(null);
            String resultStr = statusInfo.result.toString();
            String statusStr = String.valueOf(statusInfo);
            XUIStatus status = XUIStatus.XUIStatusError;
            XLog.i(TAG, "handleMcpMessage XUIStatus onXUIStatusChange callTools callback :" + resultStr
                + ", statusInfo:" + statusStr+ ", XUIStatus:" + status);
            listener.onXUIStatusChange(mSessionId, chatId, "", status,statusInfo);
            track.trace(MODULE_NAME.XUI_STREAM, "handleMcpMessageCallBack", INVOKE_TYPE.INVOKE_OUT)
                    .error(statusInfo.subCode.ordinal(),"error_showToolsMagicPanel")
                    .addPerformanceKV("queryEndReason", "toolsFailed")
                    .addPerformanceKV("queryEndDetailReason", "tools error_showToolsMagicPanel")
                    .send();
          }
        }

        // Dismissing the panel needs no handling here.
        @Override public void dissMissToolsMagicPanel(long l, String s) {
        }
      });
      try {
        // The wait uses the MCP tool timeout. A false return is turned into a TimeoutException so
        // that both timeout and interruption share the error path below.
        if (!timer.await(XUIUtils.getMCPToolsTimeOutConfig(), TimeUnit.MILLISECONDS)) {
          mTrack.common(mSessionId,chatId).addPerformanceKV("queryEndReason", "toolsFailed")
                  .addPerformanceKV("queryEndDetailReason", "tools timeout").send();
          throw new TimeoutException("调用mcp tools超时！");
        }
      } catch (InterruptedException | TimeoutException e) {
        XLog.e(TAG, "callMcpTool timeout ：" + XUIUtils.getQueryToolsTimeOutConfig() + " ms");
        XUIStatusChangeListener listener = mListeners.get(chatId);
        if (listener != null) {
          XUIStatusInfo statusInfo = new XUIStatusInfo();
          statusInfo.actionType = ACTION_TYPE_TOOLS;
          statusInfo.subCode = XUIStatusInfoSubCode.XUIStatusInfoSubCodeErrorToolsFailed;
          statusInfo.result = new com.alibaba.fastjson.JSONObject();
          statusInfo.result.put("status", false);

          mTrack.common(mSessionId,chatId)
                  .trace(MODULE_NAME.XUI_MULTI_MODAL, "handleMCPToolSMsgCallBack", INVOKE_TYPE.INVOKE_OUT)
                  .error(statusInfo.subCode.ordinal(), "tools timeout")
                  .addPerformanceKV("queryEndReason", "toolsFailed")
                  .send();

          String resultStr = statusInfo.result.toString();
          String statusStr = String.valueOf(statusInfo);
          XUIStatus status = XUIStatus.XUIStatusError;
          XLog.i(TAG, "callMcpTool XUIStatus onXUIStatusChange callTools callback :" + resultStr
                  + ", statusInfo:" + statusStr + ", XUIStatus:" + status);

          listener.onXUIStatusChange(mSessionId, chatId, "", status,statusInfo);
        }
      }
    } catch (Exception e) {
      XLog.e(TAG, e);
    }
  }

  /**
   * Reports a stream error for a chat: the error code and message are tracked as a clientError
   * end, and the listener, if present, gets XUIStatusError with subCode ErrorGRPCNet and the
   * message "client error".
   */
  public final void handleMessageError(String chatId, LUIStreamError error) {
    XLog.e(TAG, "queryMultiModalInner onError sessionId: " + mSessionId);
    mTrack.common(mSessionId,chatId).trace(MODULE_NAME.XUI_STREAM, "queryMultiModalInner_stream_out_error", INVOKE_TYPE.INVOKE_OUT)
          .addPerformanceKV("queryEndReason", "clientError")
          .addPerformanceKV("queryEndDetailReason", "code:" + error.getCode() + ", message:" + error.getMsg())
          .error(error.getCode(), error.getMsg())
          .send();
    XUIStatusChangeListener listener = mListeners.get(chatId);
    if (listener != null) {
      XUIStatusInfo statusInfo = new XUIStatusInfo();
      statusInfo.subCode = XUIStatusInfoSubCode.XUIStatusInfoSubCodeErrorGRPCNet;
      statusInfo.message = "client error";
      XUIStatus status = XUIStatus.XUIStatusError;
      listener.onXUIStatusChange(mSessionId, chatId, "", status,statusInfo);
      XLog.i(TAG, "XUIStatus client error statusInfo:" + statusInfo+ ", XUIStatus:" + status);
    }
  }

  /**
   * Sorts the contents of one stream response by content type. Tools and biz contents are handled
   * at once, in the order they arrive, while audio and speech text contents are collected and
   * passed to the audio chat plugin in one batch. The last response (hasNext false) closes and
   * removes the chat's client. queryInfo, startTime and listener are not read here.
   */
  public final void handleMessageOutputV2(String chatId, LUIResponseInfo response,
      XUITextInfo queryInfo, long startTime, XUIStatusChangeListener listener) {
    if (response.contents != null) {
      List<XUIBaseInfo> list = new ArrayList<>();
      for (XUIMessageContentPB contentPB : response.contents) {
        if (TextUtils.equals(contentPB.contentType, "XUIAudioInfo")) {
          XUIAudioInfo info = XUIUtils.buildAudioInfo(contentPB.content);
          list.add(info);
        } else if (TextUtils.equals(contentPB.contentType, "XUIToolsInfo")) {
          XUIToolsInfo info = XUIUtils.buildToolsInfo(contentPB.content);
          handleToolSMessageOutputV2(chatId, info);
        } else if (TextUtils.equals(contentPB.contentType, "XUIBizInfo")) {
          XUIBizInfo info = XUIUtils.buildBizInfo(contentPB.content);
          handleBizMessageOutputV2(chatId, info);
        } else if (TextUtils.equals(contentPB.contentType, "XUITextInfo")) {
          XUITextInfo info = XUIUtils.buildTextInfo(contentPB.content);
          // Only ASR and TTS text reaches the plugin; other text subtypes are dropped.
          if (info.subType == XUITextInfo.SubType.SUBTYPE_AUDIO_ASR || info.subType == XUITextInfo.SubType.SUBTYPE_AUDIO_TTS) {
            list.add(info);
          }
        }
      }
      // The batch is skipped when no plugin is attached or nothing was collected.
      if (mAudioChatPlugin != null && !list.isEmpty()) {
        mAudioChatPlugin.onProcessTaskMessage(chatId, list);
      }
    }

    // The client is closed only on the final response, so a stream that ends with an error keeps
    // its entry until closeSession.
    if (!response.hasNext) {
      XLog.i(TAG, "queryMultiModalInner finish:   hasNext =" + response.hasNext);
      LUIStreamHubClient chatClient = mClients.remove(chatId);
      if (chatClient != null) {
        chatClient.close();
      }
    }
  }

  /**
   * Passes the multimodal payload of a response straight to the caller's callback, casting the
   * content to XUIMultiModalResponseInfo; a null callback drops it.
   */
  public final void handleMulitModelMessageOutput(String chatId, XUIResponseInfo response,
      XUIMultiModalQueryInfo requestInfo, XUIMultiModalActionCallback callback) {
    if (callback != null) {
      callback
          .output((XUIMultiModalResponseInfo) response.getContent(XUIResponseInfo.MULTIMODEL_MESSAGE_CONTENT_CLASS));
    }
  }

  /**
   * Runs each tool listed under "tools" in a raw JSON payload, one after another. Each call blocks
   * for up to the tools timeout, so several tools that all time out hold the caller for that many
   * timeout periods. Results reach the chat listener with the tool's itemId. Null payloads,
   * undecodable JSON and entries without a content object are skipped.
   */
  public final void handleToolSMessageOutput(String chatId, byte[] result,
      XUIMultiModalQueryInfo requestInfo, XUIMultiModalActionCallback callback) {
    if (result != null) {
      try {
        // Receiving tools counts as a reply, so the chat's overall query timer is drained before
        // any tool runs.
        CountDownLatch timer = mQueryTimeOutTimer.get(chatId);
        if (timer != null) {
          while (timer.getCount() > 0) {
            timer.countDown();
          }
        }
        TrackBuild track = mTrack.common(mSessionId,chatId);
        // Records the arrival time and derives two costs, from the end of speech recognition and
        // from the end of speech, to this moment.
        track.perTime("DTDReceiveToolsTime")
                .perCost("DTDASREndTime","DTDReceiveToolsTime","waitReceiveToolsCost")
                .perCost("DTDTTSpeechEndTime","DTDReceiveToolsTime","DTDReceiveToolsCost")
                .send();
        String resultStr = new String(result, "UTF-8");
        com.alibaba.fastjson.JSONObject resultJson = JSON.parseObject(resultStr);
        if (resultJson == null) {
          XLog.e(TAG,"handleToolSMessageOutput result is null");
          return;
        }
        // Each entry is an object with an "itemId" and a "content" object; the content is what
        // ToolManager runs.
        JSONArray chatJsonList = resultJson.getJSONArray("tools");
        if (chatJsonList != null) {
          for (int i = 0; i < chatJsonList.size(); i++) {
            com.alibaba.fastjson.JSONObject json = chatJsonList.getJSONObject(i);
            if (json == null) {
              continue;
            }

            com.alibaba.fastjson.JSONObject content = json.getJSONObject("content");
            String itemId = json.getString("itemId");
            if (content == null) {
              continue;
            }
            // A fresh latch per tool; either callback drains it fully, so the starting count of 2
            // does not require two signals.
            CountDownLatch latch = new CountDownLatch(2);
            track.addPerformanceKV("toolsContent",content.toString());
            Map<String, String> sdkParams = new HashMap<>();
            sdkParams.put("chatId", chatId);
            sdkParams.put("sessionId", mSessionId);
            // sdkParams are added to the content object itself, so the tool receives chatId and
            // sessionId inside its input.
            content.put("sdkParams", sdkParams);
            // A successful answer reaches the listener as XUIStatusToolsInfo; an unparseable
            // answer becomes XUIStatusError with {"status":false}. In both cases the latch is
            // drained afterwards.
            ToolManager.callTool(content, new ICallToolResult() {
              @Override public void onReceivedjsmsg(String s, VoiceMap voiceMap) {
                XUIStatusChangeListener listener = mListeners.get(chatId);
                XUIStatusInfo statusInfo = new XUIStatusInfo();
                statusInfo.actionType = ACTION_TYPE_TOOLS;
                try {
                  statusInfo.result = JSON.parseObject(s);
                  statusInfo.subCode = XUIStatusInfoSubCode.XUIStatusInfoSubCodeSuccess;
                  XUIStatus status = XUIStatus.XUIStatusToolsInfo;
                  if (listener != null) {
                    listener.onXUIStatusChange(mSessionId, chatId, itemId, status,
                        statusInfo);
                  }
                  track.trace(MODULE_NAME.XUI_MULTI_MODAL, "handleToolSMsgCallBack", INVOKE_TYPE.INVOKE_IN)
                          .send();
                  XLog.i(TAG,
                      "XUIStatus onXUIStatusChange" + " result:" + statusInfo.result + ", XUIStatus:"
                          + status);
                } catch (Throwable e) {
                  XLog.e(TAG,"callTool result Exception");
                  statusInfo.subCode = XUIStatusInfoSubCode.XUIStatusInfoSubCodeErrorToolsFailed;
                  statusInfo.result = new com.alibaba.fastjson.JSONObject();
                  statusInfo.result.put("status", false);
                  if (listener != null) {
                    String resultStr = statusInfo.result.toString();
                    String statusStr = String.valueOf(statusInfo);
                    XUIStatus status = XUIStatus.XUIStatusError;
                    XLog.i(TAG, "XUIStatus onXUIStatusChange callTools callback :" + resultStr
                            + ", statusInfo:" + statusStr+ ", XUIStatus:" + status);

                    listener.onXUIStatusChange(mSessionId, chatId, itemId, status,statusInfo);
                  }
                }
                while (latch.getCount() > 0) {
                  latch.countDown();
                }
              }

              // A magic panel counts as a tool failure, and the panel object is returned under
              // "object". The latch is drained only when a listener exists, so with no listener
              // the loop waits until the timeout.
              @Override public void onReceivedMagicPanel(long l, String s,
                  com.alibaba.fastjson.JSONObject object) {
                XUIStatusChangeListener listener = mListeners.get(chatId);
                if (listener != null) {
                  while (latch.getCount() > 0) {
                    latch.countDown();
                  }
                  com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                  XUIStatusInfo statusInfo = new XUIStatusInfo();
                  statusInfo.actionType = ACTION_TYPE_TOOLS;
                  statusInfo.subCode = XUIStatusInfoSubCode.XUIStatusInfoSubCodeErrorToolsFailed;
                  statusInfo.result = jsonObject;
                  statusInfo.result.put("status", false);
                  statusInfo.result.put("object",object);
                  String resultStr = statusInfo.result.toString();
                  String statusStr = String.valueOf(statusInfo);
                  XUIStatus status = XUIStatus.XUIStatusError;
                  XLog.i(TAG, "XUIStatus onXUIStatusChange callTools callback :" + resultStr
                          + ", statusInfo:" + statusStr+ ", XUIStatus:" + status);

                  listener.onXUIStatusChange(mSessionId, chatId, itemId, status,statusInfo);
                }
              }
            });
            // A false await becomes a TimeoutException so that timeout and interruption share the
            // error path, which reports XUIStatusError for this itemId and then moves on to the
            // next tool.
            try {
              if (!latch.await(XUIUtils.getQueryToolsTimeOutConfig(), TimeUnit.MILLISECONDS)) {
                track.addPerformanceKV("queryEndReason", "toolsFailed")
                    .addPerformanceKV("queryEndDetailReason", "tools timeout").send();
                throw new TimeoutException("调用tools超时！");
              }
            } catch (InterruptedException | TimeoutException e) {
              XLog.e(TAG, "tools timeout ：" + XUIUtils.getQueryToolsTimeOutConfig() + " ms");
              XUIStatusChangeListener listener = mListeners.get(chatId);
              if (listener != null) {
                XUIStatusInfo statusInfo = new XUIStatusInfo();
                statusInfo.actionType = ACTION_TYPE_TOOLS;
                statusInfo.subCode = XUIStatusInfoSubCode.XUIStatusInfoSubCodeErrorToolsFailed;
                statusInfo.result = new com.alibaba.fastjson.JSONObject();
                statusInfo.result.put("status", false);
                String timeoutResultStr = statusInfo.result.toString();
                String statusStr = String.valueOf(statusInfo);
                XUIStatus status = XUIStatus.XUIStatusError;
                XLog.i(TAG, "XUIStatus onXUIStatusChange callTools callback :" + timeoutResultStr
                        + ", statusInfo:" + statusStr + ", XUIStatus:" + status);

                listener.onXUIStatusChange(mSessionId, chatId, itemId, status,statusInfo);
                mTrack.common(mSessionId,chatId)
                        .trace(MODULE_NAME.XUI_MULTI_MODAL, "handleToolSMsgCallBack", INVOKE_TYPE.INVOKE_OUT)
                        .error(statusInfo.subCode.ordinal(), "tools timeout")
                        .addPerformanceKV("queryEndReason", "toolsFailed")
                        .send();
              }
            }
          }
        }
      } catch (Exception e) {
        XLog.e(TAG, e);
      }
    }
  }

  /**
   * Runs a single decoded tool from a stream response and blocks up to the tools timeout, with the
   * same success, panel and timeout reporting as handleToolSMessageOutput. Unlike that method it
   * does not drain the chat's overall query timer.
   */
  public final void handleToolSMessageOutputV2(String chatId,XUIToolsInfo toolsInfo){
    if (toolsInfo != null) {
      try {
        TrackBuild track = mTrack.common(mSessionId,chatId);
        track.perTime("DTDReceiveToolsTime")
                .perCost("DTDASREndTime","DTDReceiveToolsTime","waitReceiveToolsCost")
                .perCost("DTDTTSpeechEndTime","DTDReceiveToolsTime","DTDReceiveToolsCost")
                .send();
        // Without a content block nothing runs, but the arrival timing above has already been
        // sent.
        if (toolsInfo.content != null){
          CountDownLatch latch = new CountDownLatch(2);
          // Rebuilds the tool input as a JSON object with input, output, tool, extParams and
          // sdkParams keys.
          com.alibaba.fastjson.JSONObject content = new com.alibaba.fastjson.JSONObject();
          content.put("input",JSON.toJSON(toolsInfo.content.inputInfo));
          content.put("output",JSON.toJSON(toolsInfo.content.outputInfo));
          content.put("tool",toolsInfo.content.tool);
          content.put("extParams",toolsInfo.content.extParams);
          Map<String, String> sdkParams = new HashMap<>();
          sdkParams.put("chatId", chatId);
          sdkParams.put("sessionId", mSessionId);
          content.put("sdkParams", sdkParams);
          String itemId = toolsInfo.itemId;
          track.addPerformanceKV("toolsContent",content.toString());
          // The result callback drains the latch after notifying the listener, whether the answer
          // parsed or not.
          ToolManager.callTool(content, new ICallToolResult() {
            @Override public void onReceivedjsmsg(String s, VoiceMap voiceMap) {
              XUIStatusChangeListener listener = mListeners.get(chatId);
              XUIStatusInfo statusInfo = new XUIStatusInfo();
              statusInfo.actionType = ACTION_TYPE_TOOLS;
              try {
                statusInfo.result = JSON.parseObject(s);
                statusInfo.subCode = XUIStatusInfoSubCode.XUIStatusInfoSubCodeSuccess;
                XUIStatus status = XUIStatus.XUIStatusToolsInfo;
                if (listener != null) {
                  listener.onXUIStatusChange(mSessionId, chatId, itemId, status,
                          statusInfo);
                }
                track.trace(MODULE_NAME.XUI_MULTI_MODAL, "handleToolSMsgCallBack", INVOKE_TYPE.INVOKE_IN)
                        .send();
                XLog.i(TAG, "XUIStatus onXUIStatusChange" + " result:" + statusInfo.result + ", XUIStatus:"
                                + status);
              }catch (Throwable e){
                statusInfo.subCode = XUIStatusInfoSubCode.XUIStatusInfoSubCodeErrorToolsFailed;
                statusInfo.result = new com.alibaba.fastjson.JSONObject();
                statusInfo.result.put("status", false);
                if (listener != null) {
                  String resultStr = statusInfo.result.toString();
                  String statusStr = String.valueOf(statusInfo);
                  XUIStatus status = XUIStatus.XUIStatusError;
                  XLog.i(TAG, "XUIStatus onXUIStatusChange callTools callback :" + resultStr
                          + ", statusInfo:" + statusStr + ", XUIStatus:" + status);
                  listener.onXUIStatusChange(mSessionId, chatId, itemId, status,statusInfo);
                }
              }
              while (latch.getCount() > 0) {
                latch.countDown();
              }
            }
            @Override
            public void onReceivedMagicPanel(long l, String s,
                                             com.alibaba.fastjson.JSONObject object) {
              // As in handleToolSMessageOutput, the latch is drained only when a listener exists;
              // otherwise the wait runs to the timeout.
              XUIStatusChangeListener listener = mListeners.get(chatId);
              if (listener != null) {
                while (latch.getCount() > 0) {
                  latch.countDown();
                }
                com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                XUIStatusInfo statusInfo = new XUIStatusInfo();
                statusInfo.actionType = ACTION_TYPE_TOOLS;
                statusInfo.subCode = XUIStatusInfoSubCode.XUIStatusInfoSubCodeErrorToolsFailed;
                statusInfo.result = jsonObject;
                statusInfo.result.put("status", false);
                statusInfo.result.put("object",object);
                String resultStr = statusInfo.result.toString();
                String statusStr = String.valueOf(statusInfo);
                XUIStatus status = XUIStatus.XUIStatusError;
                XLog.i(TAG, "XUIStatus onXUIStatusChange callTools callback :" + resultStr
                        + ", statusInfo:" + statusStr+ ", XUIStatus:" + status);
                listener.onXUIStatusChange(mSessionId, chatId, itemId, status,statusInfo);
              }
            }
          });
          try {
            // On timeout or interruption the listener gets XUIStatusError with {"status":false}
            // for this itemId, and a toolsFailed trace is sent.
            if (!latch.await(XUIUtils.getQueryToolsTimeOutConfig(), TimeUnit.MILLISECONDS)) {
              track.addPerformanceKV("queryEndReason", "toolsFailed")
                      .addPerformanceKV("queryEndDetailReason", "tools timeout").send();
              throw new TimeoutException("调用tools超时！");
            }
          } catch (InterruptedException | TimeoutException e) {
            XLog.e(TAG, "tools timeout ：" + XUIUtils.getQueryToolsTimeOutConfig() + " ms");
            XUIStatusChangeListener listener = mListeners.get(chatId);
            if (listener != null) {
              XUIStatusInfo statusInfo = new XUIStatusInfo();
              statusInfo.actionType = ACTION_TYPE_TOOLS;
              statusInfo.subCode = XUIStatusInfoSubCode.XUIStatusInfoSubCodeErrorToolsFailed;
              statusInfo.result = new com.alibaba.fastjson.JSONObject();
              statusInfo.result.put("status", false);
              String resultStr = statusInfo.result.toString();
              String statusStr = String.valueOf(statusInfo);
              XUIStatus status = XUIStatus.XUIStatusError;
              XLog.i(TAG, "XUIStatus onXUIStatusChange callTools callback :" + resultStr
                      + ", statusInfo:" + statusStr+ ", XUIStatus:" + status);
              listener.onXUIStatusChange(mSessionId, chatId, itemId, status,statusInfo);
              mTrack.common(mSessionId,chatId)
                      .trace(MODULE_NAME.XUI_MULTI_MODAL, "handleToolSMsgCallBack", INVOKE_TYPE.INVOKE_OUT)
                      .error(statusInfo.subCode.ordinal(), "tools timeout")
                      .addPerformanceKV("queryEndReason", "toolsFailed")
                      .send();
            }
          }
        }
      }catch (Exception exception){
        XLog.e(TAG, exception);
      }
    }
  }


  /**
   * Pulls errorCode and errorMsg out of a biz result. A top-level "content" object is checked
   * first; otherwise the content of the first "chatList" entry is used. A null input or a missing
   * source gives an empty object. Example:
   * {"chatList":[{"content":{"errorCode":"E1","errorMsg":"m"}}]} gives
   * {"errorCode":"E1","errorMsg":"m"}.
   */
  public final com.alibaba.fastjson.JSONObject parseBizNoJson(com.alibaba.fastjson.JSONObject resultJson) {
    com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
    if (resultJson != null) {
      // Once the key "content" is present, chatList is not consulted, even when content holds
      // null.
      if (resultJson.containsKey("content")) {
        com.alibaba.fastjson.JSONObject content = resultJson.getJSONObject("content");
        if (content != null) {
          String errorCode = content.getString("errorCode");
          String errorMsg = content.getString("errorMsg");
          json.put("errorCode", errorCode);
          json.put("errorMsg", errorMsg);
        }
      } else {
        JSONArray chaList = resultJson.getJSONArray("chatList");
        if (chaList != null && !chaList.isEmpty()) {
          com.alibaba.fastjson.JSONObject chatJson = chaList.getJSONObject(0);
          if (chatJson != null) {
            com.alibaba.fastjson.JSONObject contentJson = chatJson.getJSONObject("content");
            if (contentJson != null) {
              String errorCode = contentJson.getString("errorCode");
              String errorMsg = contentJson.getString("errorMsg");
              json.put("errorCode", errorCode);
              json.put("errorMsg", errorMsg);
            }
          }
        }
      }
    }
    return json;
  }

    /**
     * Plays audio through the speech service with the given parameters, using an empty object for
     * null. A failure is only tracked and is not reported to any listener. It does nothing before
     * the first queryAudio has created the service.
     */
    @Override
    public void playAudio(com.alibaba.fastjson.JSONObject params) {
        if (params == null) {
            params = new com.alibaba.fastjson.JSONObject();
        }
        if (mMultiModalService != null) {
            mTrack.common(mSessionId, mCurrentChatId)
                    .trace(MODULE_NAME.XUI_MULTI_MODAL, "startPlayAudio", INVOKE_TYPE.INVOKE_IN)
                    .send();
            Result result = mMultiModalService.playAudio(params);

            if (!result.isSuccess()) {
                mTrack.common(mSessionId, mCurrentChatId)
                        .trace(MODULE_NAME.XUI_MULTI_MODAL, "callPlayAudioError", INVOKE_TYPE.INVOKE_OUT)
                        .error(XUIStatusInfoSubCode.XUIStatusInfoSubCodeErrorAudioFailed.ordinal(), "")
                        .send();

            }
        }
    }

  /**
   * Starts a voice query and returns its new chatId at once, even on failure, because failures are
   * reported through the listener. Microphone permission is checked first. Then the session,
   * location, speech service and foreground watcher are prepared, the listener is stored, and the
   * speech service is configured with data, error and event listeners. When autoRecord is set,
   * recording starts and a background task enforces the query timeout.
   */
  @Override
  public String queryAudio(XUIAudioConfig audioConfig, XUIStatusChangeListener listener) {
    // The chatId is a dash-free UUID: 32 hexadecimal characters.
    String chatId = UUID.randomUUID().toString().replaceAll("-", "");
    mCurrentChatId = chatId;
    // Clearing the MCP index makes the first tool call of this query use index 0 again.
    mcpIndex = null;
    mTrack.startTrack(mSessionId,chatId, QUERY_TYPE.QUERY_AUDIO,mXUISessionInfo.sceneCode);
    TrackBuild track = mTrack.common(mSessionId,chatId);
    XLog.i(TAG, "queryAudio chatID:" + chatId);
    this.queryType = XUIQueryType.XUIQueryTypeAudio;

    track.trace(MODULE_NAME.XUI_MULTI_MODAL,"startQueryAudio", INVOKE_TYPE.INVOKE_IN)
            .perTime("startQueryTime")
            .addPerformanceKV("lbsAuthorizationStatus",LBSCommonUtil.hasLocationPermission()?"AUTH":"NO_AUTH")
            .addPerformanceKV("thinkingEnabled", getThinkingEnabled())
            .addPerformanceKV("searchEnabled", getSearchEnabled())
            .addPerformanceKV("appActiveState","default")
            .addPerformanceKV("queryType","audioShortCup")
            .addPerformanceKV("agentId",mXUISessionInfo.agentId)
            .addPerformanceKV("sessionId",mSessionId)
            .addPerformanceKV("sceneCode",mXUISessionInfo.sceneCode)
            .send();

    // Checks the record-audio permission synchronously without prompting; the result is also kept
    // in hasAudioPermission.
    hasAudioPermission = mPermissionChecker.checkAndRequestPermissionSync("android.permission.RECORD_AUDIO",false);
    if (!hasAudioPermission) {
      XUIStatusInfo statusInfo = new XUIStatusInfo();
      statusInfo.subCode = XUIStatusInfoSubCode.XUIStatusInfoSubCodeErrorAudioNotAuthorized;
      XUIStatus status = XUIStatus.XUIStatusError;
      listener.onXUIStatusChange(mSessionId, chatId,"", status,statusInfo);
      XLog.i(TAG, "XUIStatus queryAudio error not has permission statusInfo:" + statusInfo + ", XUIStatus:" + status);
      track.trace(MODULE_NAME.XUI_RUNTIME, "requestAudioPermission", INVOKE_TYPE.INVOKE_OUT)
              .error(status.getValue(), "麦克风权限受限")
              .addPerformanceKV("queryEndReason","notAuthorized")
              .addPerformanceKV("queryEndDetailReason","麦克风权限受限")
              .report();
      // The listener has already been told about the error; this call then prompts for the
      // permission again. The listener is never stored in mListeners, so startRecord later finds
      // nothing for this chatId.
      mPermissionChecker.checkAndRequestPermission("android.permission.RECORD_AUDIO", false);
      return chatId;
    }

    // The listener gets XUIStatusInit with null info before the session or speech service exists.
    XUIStatus status = XUIStatus.XUIStatusInit;
    XLog.i(TAG, "XUIStatus queryAudio init XUIStatus:" + status);
    listener.onXUIStatusChange(mSessionId, chatId,"", status,null);
    // 创建session
    XLog.i(TAG, "queryAudio hasAudioPermissions :" + hasAudioPermission);
    // The session must exist before updateLbsInfo, because setExtParams drops values while
    // mSession is null.
    createSessionIfNecessary(chatId);

    long lbsStart = System.currentTimeMillis();
    updateLbsInfo();
    track.addPerformanceKV("lbsCost",System.currentTimeMillis() - lbsStart);

    // The speech service is created once per session and reused by later audio queries until
    // closeSession releases it.
    if (mMultiModalService == null) {
      mMultiModalService = ComponentService
          .get(MultimodalCPService.class).create(MultiModalService.Type.SPEECH);
    }

    // The watcher's callbacks capture this query's TrackBuild, so later queries reuse a watcher
    // that reports under the first chat's track.
    if (mFgBgCallback == null ) {
      mFgBgCallback = new ProcessFgBgWatcher.FgBgCallback() {
        @Override
        public void onMoveToForeground(String processName) {
          track.trace(MODULE_NAME.XUI_RUNTIME,"applicationForeground", INVOKE_TYPE.INVOKE_IN)
                .addPerformanceKV("appActiveState","active")
                .send();
        }

        @Override
        public void onMoveToBackground(String processName) {
          track.trace(MODULE_NAME.XUI_RUNTIME,"applicationBackground", INVOKE_TYPE.INVOKE_IN)
                .addPerformanceKV("appActiveState","inActive")
                .send();
        }
      };
      ProcessFgBgWatcher.getInstance().registerCallback(mFgBgCallback);
    }

    // Stored before recording starts, so data, tool and timeout handlers and startRecord can find
    // it.
    mListeners.put(chatId, listener);

    SpeechConfig speechConfig = new SpeechConfig();
    speechConfig.setBiz(audioConfig.bizCode);
    speechConfig.setSubBiz(audioConfig.bizCode);
    // SubBiz is the subBizCode when given and otherwise falls back to bizCode.
    if (!TextUtils.isEmpty(audioConfig.subBizCode)) {
      speechConfig.setSubBiz(audioConfig.subBizCode);
    }else {
      speechConfig.setSubBiz(audioConfig.bizCode);
    }

    speechConfig.setSpeechMode(SpeechConfig.SpeechMode.SINGLE_TURN);
    speechConfig.setChannelType(SpeechConfig.ChannelType.XUI);
    speechConfig.setAutoTTS(audioConfig.autoTTs);
    speechConfig.setMute(audioConfig.mute);
    speechConfig.setSessionId(mSessionId);

    try{
      com.alibaba.fastjson.JSONObject ext = new com.alibaba.fastjson.JSONObject();
      com.alibaba.fastjson.JSONObject extAudioParams = new com.alibaba.fastjson.JSONObject();
      extAudioParams.put("enableVoiceDetection",true);
      extAudioParams.put("enableIntermediateResult",true);
      // noSpeechCycleTime is passed as a Long, together with voice detection and intermediate
      // results turned on.
      extAudioParams.put("noSpeechTimeout",Long.valueOf(audioConfig.noSpeechCycleTime));
      com.alibaba.fastjson.JSONObject extParams = new com.alibaba.fastjson.JSONObject();
      // The chat and session ids go to the speech service under the xUI params key, so its output
      // can be tied back to this chat.
      extParams.put("sessionId",mSessionId);
      extParams.put("chatId",chatId);
      extParams.put("clientId","1");
      ext.put(SpeechConfig.Companion.getEXT_KEY_AUDIO_PARAMS(),extAudioParams);
      ext.put(SpeechConfig.Companion.getEXT_KEY_XUI_PARAMS(),extParams);
      speechConfig.setExt(ext);
      track.perTime("DTDMMConfigStartTime").send();
      Result configResult = mMultiModalService.setConfig(speechConfig);
      // The config cost is tracked only when setConfig succeeds; a failure is not reported and the
      // flow continues.
      if (configResult.isSuccess()) {
        track.perCost("DTDMMConfigStartTime","DTDMMConfigEndTime","DTDMMConfigCost").send();
      }
      // Each data packet carries UTF-8 JSON bytes that are forwarded as XUIStatusBiz. Packets with
      // null data are ignored, and parse failures are logged.
      mMultiModalService.setDataListener(new IDataListener() {
        @Override public void onReceivedData(Data data) {
          if (data != null && data.getOriginData() != null) {
            try {
              String resultStr = new String((byte[]) data.getOriginData(), "UTF-8");
              XUIStatusInfo statusInfo = new XUIStatusInfo();
              statusInfo.result = JSON.parseObject(resultStr);
              listener.onXUIStatusChange(mSessionId, chatId, "", XUIStatus.XUIStatusBiz, statusInfo);
              track.trace(MODULE_NAME.XUI_MULTI_MODAL,"receivedData", INVOKE_TYPE.INVOKE_IN)
                      .send();
            } catch (Exception e) {
              XLog.e(TAG, e);
            }
          }
        }
      });

      // Every speech service error reaches the listener as XUIStatusError with subCode
      // ErrorAudioFailed and the service's message, and is tracked as multiModalFailed.
      mMultiModalService.setErrorListener(new IErrorListener() {
        @Override public void onError(ErrorInfo errorInfo) {

          XLog.i(TAG, "queryAudio onError errorInfo:" +  errorInfo.getErrorMsg() + " errorCode:" + errorInfo.getErrorCode());

          XUIStatusInfo statusInfo = new XUIStatusInfo();
          statusInfo.subCode = XUIStatusInfoSubCode.XUIStatusInfoSubCodeErrorAudioFailed;
          statusInfo.message = errorInfo.getErrorMsg();
          XUIStatus status = XUIStatus.XUIStatusError;
          listener.onXUIStatusChange(mSessionId, chatId,"", status, statusInfo);
          XLog.i(TAG, "XUIStatus queryAudio error statusInfo:" + statusInfo + ", XUIStatus:" + status);

          track.trace(MODULE_NAME.XUI_MULTI_MODAL,"errorlistener", INVOKE_TYPE.INVOKE_OUT)
                  .error(statusInfo.subCode.ordinal(),statusInfo.message)
                  .addPerformanceKV("queryEndReason", "multiModalFailed")
                  .addPerformanceKV("queryEndDetailReason",  errorInfo.getErrorMsg())
                  .send();
        }
      });

      // One-element arrays act as mutable counters that the anonymous listener can update.
      final int[] chunkCount = {0};
      final long[] startTime = {System.currentTimeMillis()};
      mMultiModalService.setEventListener(new IEventListener() {
        // Records the gap since the previous event under mmEvent_<n>. For events 100 ms and 250 ms
        // after setup, mmEvent_0 is 100 and mmEvent_1 is 150.
        @Override public void onEvent(Event event) {
          if (event == null) {
            return;
          }
          XLog.i(TAG, "queryAudio onEvent event:" + event.getEventData());
          // 记录相邻两次事件的间隔
          track.addPerformanceKV("mmEvent_" + chunkCount[0],System.currentTimeMillis() - startTime[0])
                  .send();
          startTime[0] = System.currentTimeMillis();
          chunkCount[0] ++;
        }
      });

      if (audioConfig.autoRecord){
        track.trace(MODULE_NAME.XUI_MULTI_MODAL,"autoRecordStart", INVOKE_TYPE.INVOKE_OUT). perTime("DTDMMStartStartTime").send();
        // On failure the listener gets XUIStatusError carrying the throwable text, and no timeout
        // task is armed.
        Result startResult = mMultiModalService.start(new com.alibaba.fastjson.JSONObject());
        if (!startResult.isSuccess()) {
          XLog.i(TAG, "queryAudio sucess:" + startResult.isSuccess() + " errorMsg:" + startResult.getThrowable().toString());
          XUIStatusInfo statusInfo = new XUIStatusInfo();
          statusInfo.subCode = XUIStatusInfoSubCode.XUIStatusInfoSubCodeErrorAudioFailed;
          statusInfo.message = startResult.getThrowable().toString();
          XUIStatus failStatus = XUIStatus.XUIStatusError;
          listener.onXUIStatusChange(mSessionId, chatId,"", failStatus, statusInfo);
          XLog.i(TAG, "XUIStatus queryAudio fail statusInfo:" + statusInfo + ", XUIStatus:" + failStatus);

          track.trace(MODULE_NAME.XUI_MULTI_MODAL,"mMultiModalService.start fail",INVOKE_TYPE.INVOKE_OUT)
                  .error(statusInfo.subCode.ordinal(),"config调用时机过早")
                  .addPerformanceKV("queryEndReason","multiModalFailed")
                  .addPerformanceKV("queryEndDetailReason","config调用时机过早")
                  .send();
        } else {
          track.perTime("DTDMMStartEndTime")
                  .perCost("DTDMMStartStartTime","DTDMMStartEndTime","DTDMMStartCost")
                  .send();
          // 创建超时任务
          final CountDownLatch timer = new CountDownLatch(1);
          // Stored per chat so biz or tools messages and closeSession can drain it and end the
          // wait early.
          mQueryTimeOutTimer.put(chatId, timer);

          // Runs on a background task. A released latch ends it quietly. On timeout or
          // interruption it removes the latch and sends XUIStatusError with subCode ErrorTimeout
          // and the message "audio_query_out".
          Runnable timeOutRunnable = new Runnable() {
            @Override
            public void run() {
              try {
                if (!timer.await(XUIUtils.getQueryTimeOutConfig(), TimeUnit.MILLISECONDS)) {
                  throw new TimeoutException("音频回复超时！");
                }
              } catch (InterruptedException | TimeoutException e) {
                mQueryTimeOutTimer.remove(chatId);
                XUIStatusChangeListener timeoutListener = mListeners.get(chatId);
                XUIStatus timeoutStatus = XUIStatus.XUIStatusError;
                if (timeoutListener != null) {
                  XUIStatusInfo statusInfo = new XUIStatusInfo();
                  statusInfo.subCode = XUIStatusInfoSubCode.XUIStatusInfoSubCodeErrorTimeout;
                  statusInfo.result = new com.alibaba.fastjson.JSONObject();
                  statusInfo.message = "audio_query_out";
                  timeoutListener.onXUIStatusChange(mSessionId,chatId,"", timeoutStatus,
                      statusInfo);
                }
                XLog.i(TAG, "audio queryInner timer out XUIStatus:" + timeoutStatus  );
              }
            }
          };
          XUIUtils.execute(timeOutRunnable, TaskScheduleService.ScheduleType.NORMAL);
        }
      } else {
        // Without autoRecord, recording starts later through startRecord with this chatId.
        XLog.i(TAG, "queryAudio autoRecord:" + audioConfig.autoRecord);
      }
    }catch (Exception e) {
      // Any setup exception is tracked with its cause and logged; the listener gets no error for
      // it.
      Throwable throwable = e;
      track.trace(MODULE_NAME.XUI_MULTI_MODAL,"mMultiModalService.queryAudio error",INVOKE_TYPE.INVOKE_OUT)
              .error(-1,String.valueOf(throwable.getCause()))
              .send();
      XLog.e(TAG, e);
    }
    // Sent on every path after setup, including failures caught above, recording the time from the
    // start of the query to this point.
    track.perTime("requestXUIClientSendTime")
            .perCost("startQueryTime",
                    "requestXUIClientSendTime",
                    "requestXUIClientCost")
            .send();
    return chatId;
  }

  /**
   * Sends a text query over a stream RPC and blocks the calling thread until the first message or
   * error arrives, up to the first-token timeout. The listener is stored in both the context and
   * mListeners, and a query task is registered under chatId. An attached audio chat plugin may
   * supply initial audio that travels with the request. After the first token, a background task
   * enforces the overall query timeout.
   */
  public final void queryInner(String chatId, XUITextInfo queryInfo, XUIAudioConfig audioConfig,
      XUIStatusChangeListener listener, Map<String, String> params) {
    try {
      XLog.i(TAG, "query start:" + mSessionId + " chatId:" + chatId);
      long startTime = System.currentTimeMillis();

      mXUIContext.getQueryListener().put(chatId, listener);
      // 创建任务队列
      XUIQueryTask queryTask = new XUIQueryTask(mXUIContext, mSessionId, chatId, startTime, listener, "2.0");

      // The listener gets XUIStatusInit with subCode Start before any network work begins.
      XUIStatusInfo statusInfo = new XUIStatusInfo();
      statusInfo.subCode = XUIStatusInfoSubCode.XUIStatusInfoSubCodeStart;
      listener.onXUIStatusChange(mSessionId, chatId, "", XUIStatus.XUIStatusInit, statusInfo);
      // The query task is stored in the context under chatId before any response can arrive.
      mXUIContext.getQueryTaskMap().put(chatId, queryTask);

      mListeners.put(chatId, listener);

      byte[] audioData = null;
      // Only with an audio chat plugin is a speech config built; otherwise audioConfig is never
      // read and audioData stays null.
      if (mAudioChatPlugin != null) {
        com.alibaba.fastjson.JSONObject taskParams = new com.alibaba.fastjson.JSONObject();
        XUISpeechConfig xuiSpeechConfig = new XUISpeechConfig();
        xuiSpeechConfig.biz = audioConfig.bizCode;
        if (!TextUtils.isEmpty(audioConfig.subBizCode)) {
          xuiSpeechConfig.subBiz = audioConfig.subBizCode;
        }else {
          xuiSpeechConfig.subBiz = audioConfig.bizCode;
        }

        xuiSpeechConfig.uid = XUIUtils.getLoginUserId();
        xuiSpeechConfig.speechMODE = XUISpeechConfig.SpeechMODE.SINGLE_TURN;
        xuiSpeechConfig.channelType = XUISpeechConfig.ChannelType.CALLBACK;
        xuiSpeechConfig.autoTTs = audioConfig.autoTTs;
        xuiSpeechConfig.mute = audioConfig.mute;
        xuiSpeechConfig.sessionId = mSessionId;

        // Audio input is turned off for this speech config.
        xuiSpeechConfig.enableAudioInput = false;
        XUISpeechSubConfig audioParams = new XUISpeechSubConfig();
        audioParams.voiceCode = audioConfig.voiceCode;
        audioParams.style = audioConfig.style;
        audioParams.speakId = audioConfig.speakId;
        audioParams.outSamplerate = audioConfig.outSamplerate;
        audioParams.languageId = audioConfig.languageId;
        audioParams.speed = audioConfig.speed;
        audioParams.enableBackgroundPlay = audioConfig.enableBackgroundPlay;
        audioParams.isExclusive = audioConfig.isExclusive;
        audioParams.format = audioConfig.format;
        audioParams.tone = audioConfig.tone;
        audioParams.options = audioConfig.options;
        audioParams.requestAudioFocus = audioConfig.requestAudioFocus;
        xuiSpeechConfig.audioParams = audioParams;

        try {
          com.alibaba.fastjson.JSONObject ext = new com.alibaba.fastjson.JSONObject();
          com.alibaba.fastjson.JSONObject extAudioParams = new com.alibaba.fastjson.JSONObject();
          extAudioParams.put("enableVoiceDetection",true);
          extAudioParams.put("enableIntermediateResult",true);
          extAudioParams.put("noSpeechTimeout",Long.valueOf(audioConfig.noSpeechCycleTime));
          com.alibaba.fastjson.JSONObject extParams = new com.alibaba.fastjson.JSONObject();
          extParams.put("sessionId",mSessionId);
          extParams.put("chatId",chatId);
          extParams.put("clientId","1");
          ext.put(SpeechConfig.Companion.getEXT_KEY_AUDIO_PARAMS(),extAudioParams);
          ext.put(SpeechConfig.Companion.getEXT_KEY_XUI_PARAMS(),extParams);
          xuiSpeechConfig.ext = ext;
        }catch (Exception e){
          XLog.e(TAG, e);
        }

        taskParams.put("SpeechConfig", xuiSpeechConfig);
        // Whatever bytes the plugin returns become the request's initial audio; null means a
        // text-only request.
        audioData = mAudioChatPlugin
            .onTaskStart(mSessionId, chatId, taskParams, new XUIContentPlugin.OnCallback() {
              @Override public void onContentCallback(XUIResponseInfo info) {
                XLog.i(TAG, "onContentCallback chatId:" + chatId);
              }
            });
      }
      // 发起请求
      XUIAudioInfo xuiAudioInfo = new XUIAudioInfo();
      // With audio present, the chunk is sent with hasNext true and a random itemId; otherwise an
      // empty XUIAudioInfo is sent.
      if (audioData != null) {
        xuiAudioInfo.data = audioData;
        xuiAudioInfo.hasNext = true;
        xuiAudioInfo.itemId = "" + UUID.randomUUID();
      }

      long registerTime = System.currentTimeMillis();
      // Receiving is registered with the context before the stream is opened, and the time it
      // takes is logged.
      mXUIContext.registerReceive();
      XLog.i(TAG, "query registerReceiveCost:" + (System.currentTimeMillis() - registerTime));


      mTrack.common(mSessionId,chatId)
            .trace(MODULE_NAME.XUI_RUNTIME,"startQueryInner", INVOKE_TYPE.INVOKE_OUT)
            .perTime("startQueryTime")
            .addPerformanceKV("thinkingEnabled", getThinkingEnabled())
            .addPerformanceKV("searchEnabled", getSearchEnabled())
            .addPerformanceKV("appActiveState","default")
            .addPerformanceKV("query",queryInfo.content)
            .addPerformanceKV("queryType",queryInfo.subType.getLabel())
            .addPerformanceKV("sessionId",mSessionId)
            .addPerformanceKV("sceneCode",mSceneCode)
            .addPerformanceKV("chatId",chatId)
            .addPerformanceKV("lbsAuthorizationStatus",LBSCommonUtil.hasLocationPermission()?"AUTH":"NO_AUTH")
            .send();

      // Same one-time watcher as in queryAudio; its tracking is tied to this query's chatId.
      if (mFgBgCallback == null) {
        mFgBgCallback = new ProcessFgBgWatcher.FgBgCallback() {
          @Override
          public void onMoveToForeground(String processName) {
            mTrack.common(mSessionId,chatId)
                  .trace(MODULE_NAME.XUI_RUNTIME,"applicationForeground", INVOKE_TYPE.INVOKE_IN)
                  .addPerformanceKV("appActiveState","active")
                  .send();
          }

          @Override
          public void onMoveToBackground(String processName) {
            mTrack.common(mSessionId,chatId)
                  .trace(MODULE_NAME.XUI_RUNTIME,"applicationBackground", INVOKE_TYPE.INVOKE_IN)
                  .addPerformanceKV("appActiveState","inActive")
                  .send();
          }
        };
        ProcessFgBgWatcher.getInstance().registerCallback(mFgBgCallback);
      }
      TrackBuild track = mTrack.common(mSessionId,chatId);
      // 兼容底层还未创建session
      if (mSession == null) {
        // Fallback for when no session exists yet. Unlike createSessionIfNecessary, a LUIException
        // here ends the whole method through the outer catch.
        track.perTime("GRPCSessionCreateStartTime");
        // 创建session
        mSession = LUIStreamHubSession.createSession(mLUISessionInfo, new LUIStreamHubSessionListener() {
          @Override
          public void onSessionCreate(String sessionId) {
            XLog.i(TAG, "onSessionCreate sessionId: " + sessionId);
          }
        });
        track.perTime("GRPCSessionCreateEndTime");
      }


      // Released by the first onMessage or onError, which ends the wait below.
      final CountDownLatch firstTokenTimer = new CountDownLatch(1);

      final List<String> speechList = new ArrayList<String>();
      final long[] hasNextTime = {0};
      track.perTime("GRPCClientCreateStartTime");

      // Assigns the client field rather than a local, so the first-token timeout path can close
      // it.
      client = mSession.createStreamRPC(mOptype,
          new LUIStreamHubClientAsyncListener() {
            @Override
            public void onMessage(LUIResponseInfo response) {
              XLog.i(TAG, "queryInner onMessage:" + "response.hasNext=" + response.hasNext);
              try {
                // Only the first callback records firstTokenCost; later messages see a count of
                // zero.
                if (firstTokenTimer.getCount() > 0) {
                  firstTokenTimer.countDown();
                  long firstTokenCost = System.currentTimeMillis() - startTime;
                  XLog.i(TAG, "first token cost: " + chatId + " cost:" + firstTokenCost);
                  mTrack.common(mSessionId,chatId).trace(MODULE_NAME.XUI_MULTI_MODAL,"receivedSSERespond", INVOKE_TYPE.INVOKE_IN)
                        .addPerformanceKV("firstTokenCost", firstTokenCost)
                        .send();
                }
                // All content dispatch, including blocking tool calls, runs on the stream callback
                // thread.
                handleMessageOutputV2(chatId, response, queryInfo, startTime, listener);
                // hasNextTime keeps the time of the latest message that had more to follow, so the
                // final message can log the gap since it.
                if (response.hasNext) {
                  hasNextTime[0] = System.currentTimeMillis();
                } else if (hasNextTime[0] != 0) {
                  XLog.i(TAG, "queryInner last hasNext cost:" + (System.currentTimeMillis() - hasNextTime[0]));
                }
              } catch (Exception e) {
                XLog.e(TAG, e);
                // A handling exception is reported to the listener as XUIStatusError carrying the
                // exception message.
                XUIStatusInfo errorStatusInfo = new XUIStatusInfo();
                errorStatusInfo.message = e.getMessage();
                listener.onXUIStatusChange(mSessionId, chatId, "", XUIStatus.XUIStatusError,
                        errorStatusInfo);
              }
            }

            @Override
            public void onError(LUIStreamError error) {
              // An error also releases the first-token wait, so the caller returns at once while
              // handleMessageError reports the error.
              if (firstTokenTimer.getCount() > 0) {
                firstTokenTimer.countDown();
              }
              handleMessageError(chatId, error);
            }
          });
      track.perTime("GRPCClientCreateEndTime");
      // 更新地理位置信息
      long updateLBSStarTime = System.currentTimeMillis();
      // The location is refreshed right before sending, and after session creation, so the lbsInfo
      // ext param reaches the session.
      updateLbsInfo();
      long lbsCost = System.currentTimeMillis() - updateLBSStarTime;
      track.addPerformanceKV("lbsCost",lbsCost);
      track.perTime("GRPCSendRequestStartTime");
      // Sends the request over the stream.
      sendRequestV2(chatId, queryInfo, xuiAudioInfo, params);
      track.perTime("GRPCSendRequestEndTime")
              .send();
      // This thread blocks until the first message or error arrives, up to the scene's first-token
      // timeout. On timeout the client is closed, the error is reported and the method returns
      // without arming the overall timer below.
      try {
        if (!firstTokenTimer.await(XUIUtils.getQueryFirstTokenTimeOutConfig(mSceneCode), TimeUnit.MILLISECONDS)) {
          throw new TimeoutException("首token超时！");
        }
      } catch (InterruptedException | TimeoutException e) {
        XLog.e(TAG, "firstToken timeout ：" + XUIUtils.getQueryFirstTokenTimeOutConfig(mSceneCode) + " ms");

        // The stream is closed and any client entry for this chatId is dropped before the listener
        // hears about the timeout.
        client.close();
        mClients.remove(chatId);
        mTrack.common(mSessionId,chatId).trace(MODULE_NAME.XUI_MULTI_MODAL, "time_out", INVOKE_TYPE.INVOKE_OUT).error(7, "first_token_out").send();
        XUIStatusChangeListener listener1 = mListeners.get(chatId);
        if (listener1 != null) {
          XUIStatusInfo timeoutStatusInfo = new XUIStatusInfo();
          timeoutStatusInfo.subCode = XUIStatusInfoSubCode.XUIStatusInfoSubCodeErrorTimeout;
          timeoutStatusInfo.message = "first_token_out";
          timeoutStatusInfo.result = new com.alibaba.fastjson.JSONObject();

          String resultStr = timeoutStatusInfo.result.toString();
          String statusStr = String.valueOf(timeoutStatusInfo);
          XUIStatus status = XUIStatus.XUIStatusError;
          XLog.i(TAG, "XUIStatus onXUIStatusChange callTools callback :" + resultStr
                  + ", statusInfo:" + statusStr + ", XUIStatus:" + status);

          listener1.onXUIStatusChange(mSessionId, chatId, "", status,timeoutStatusInfo);
          mTrack.common(mSessionId,chatId).trace(MODULE_NAME.XUI_MULTI_MODAL,"time_out",INVOKE_TYPE.INVOKE_OUT)
                  .error(XUIStatusInfoSubCode.XUIStatusInfoSubCodeErrorTimeout.ordinal(),"first_token_out")
                  .addPerformanceKV("queryEndReason", "timeout")
                  .send();
        }
        trackExceptionReport("timeout", "firstToken timeout", chatId);
        // Passes the timeout reasons to queryTask.setTimeOut.
        queryTask.setTimeOut("timeout", "firstToken timeout");
        return;
      }

      // Arriving here with no session ends the query without arming the overall timer.
      if (mSession == null) {
        XLog.i(TAG, "mSession is empty");
        return;
      }
      // 创建超时任务
      final CountDownLatch timer = new CountDownLatch(2);
      // Registered under chatId so biz or tools messages and closeSession can drain it, and handed
      // to the query task as its end latch.
      mQueryTimeOutTimer.put(chatId, timer);
      queryTask.setQueryEndDownLatch(timer);

      Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
          try {
            // A released latch returns true and nothing more happens. A timeout passes the reasons
            // to the query task and sends an exception report.
            if (!timer.await(XUIUtils.getQueryTimeOutConfig(), TimeUnit.MILLISECONDS)) {
              queryTask.setTimeOut("timeout", "first_token_time_out");
              trackExceptionReport("timeout", "queryInner query timeout", chatId);
            }
          } catch (InterruptedException e) {
            // Only an interrupted wait removes the latch here; a timed-out latch stays in the map
            // until closeSession.
            mQueryTimeOutTimer.remove(chatId);
            XLog.i(TAG, "queryInner timer interrupted chatId:" + chatId);
          }
        }
      };
      XUIUtils.execute(timeOutRunnable, TaskScheduleService.ScheduleType.NORMAL);
    } catch (LUIException e) {
      XLog.e(TAG, e);
    }
  }

  /**
   * Sends one multimodal chunk over a stream client chosen by params' clientId. An existing client
   * is reused; otherwise one is created and stored under that id. Responses of the multimodal type
   * are passed to the callback, and stream errors go through handleMessageError. Null params
   * return at once, and an empty clientId only ensures the session exists.
   */
  @Override
  public void queryMultiModalInner(String messageType,
      com.alibaba.fastjson.JSONObject params,
      XUIMultiModalQueryInfo queryInfo, XUIMultiModalActionCallback callback) {
    if (params == null) {
      XLog.i(TAG, "queryMultiModalInner context is null");
      return;
    }
    // chatId and clientId both come from params; the session is created before clientId is
    // checked.
    String chatId = params.getString("chatId");
    String clientId = params.getString("clientId");
    createSessionIfNecessary(chatId);
    if (!TextUtils.isEmpty(clientId)) {
      LUIStreamHubClient client = mClients.get(clientId);
      TrackBuild track = mTrack.common(mSessionId,chatId);
      // Released by the first message or error, but nothing in this method waits on it.
      final CountDownLatch timer = new CountDownLatch(1);

      if (client == null) {
        try {
          XLog.i(TAG, "queryMultiModalInner new client");
          final List<String> speechList = new ArrayList<String>();
          final long[] hasNextTime = {0};
          track.perTime("GRPCClientCreateStartTime");
          client = mSession.createStreamRPC(messageType,
              new LUIStreamHubClientAsyncListener() {
                @Override
                public void onMessage(LUIResponseInfo response) {

                  XLog.i(TAG, "queryInner onMessage:" + " response.hasnext:" + response.hasNext);
                  if (timer.getCount() > 0) {
                    timer.countDown();
                  }
                  try {
                    // Each matching content entry passes the whole response, wrapped, to the
                    // callback, so a response with two multimodal entries is delivered twice.
                    for (XUIMessageContentPB contentPB : response.contents) {
                      XLog.d(TAG, "queryInner client onMessage contentPB:" + contentPB.toString());
                      if (TextUtils.equals(contentPB.contentType, XUIResponseInfo.MESSAGE_TYPE_MULTI_MODAL)) {
                        handleMulitModelMessageOutput(chatId,
                            new XUIResponseInfo(response), queryInfo, callback);
                      }  else {
                        XLog.i(TAG, "queryInner client onMessage other contentType " + contentPB.contentType);
                      }
                    }
                    if (response.hasNext) {
                      hasNextTime[0] = System.currentTimeMillis();
                    } else {
                      XLog.i(TAG, "queryMultiModalInner finish:" + " hasNext =" + response.hasNext);
                      if (hasNextTime[0] != 0) {
                        XLog.i(TAG, "queryMultiModalInner last hasNext cost:" + (System.currentTimeMillis() - hasNextTime[0]));
                      }
                    }
                  } catch (Exception e) {
                    XLog.e(TAG, "queryMultiModalInner onError:" + e.toString());
                  }
                }

                @Override
                public void onError(LUIStreamError error) {
                  if (timer.getCount() > 0) {
                    timer.countDown();
                  }
                  handleMessageError(chatId, error);
                }
              });
          track.perTime("GRPCClientCreateEndTime");
          // Stored only after successful creation; a failure leaves client null and the request
          // below is not sent.
          mClients.put(clientId, client);
        }catch (Exception e) {
          mTrack.common(mSessionId,chatId)
                .trace(MODULE_NAME.XUI_STREAM,"queryMultiModalInner_global_error", INVOKE_TYPE.INVOKE_OUT)
                .error(-1,e.getMessage())
                .send();
          XLog.e(TAG, e);

        }
      }

      track.perTime("GRPCSendRequestStartTime");
      // 发起请求
      LUIRequestInfo requestInfo = new LUIRequestInfo();
      // Session-wide counter, so chunks from all clients share one sequence.
      int currentChunkId = ++chunkId;
      requestInfo.actionType = "multiModal";
      requestInfo.chatId = chatId;
      requestInfo.contentType = "multiModal-xui";
      requestInfo.contentEncoding = "pb";
      requestInfo.chunkId = currentChunkId;
      // A failure to build the protobuf is logged, and the request is still sent without content.
      try {
        requestInfo.setContent(XUIUtils.buildRequestPB(queryInfo));
      } catch (LUIException e) {
        XLog.e(TAG, e);
      }
      requestInfo.extParams = new HashMap<>();
      XLog.i(TAG, "queryMultiModalInner sendMesssage query clientId:" + clientId + " chatId:" + requestInfo.chatId);
      if (client != null) {
        client.input(requestInfo);
      }
      track.perTime("GRPCSendRequestEndTime").send();
    }
  }

  /**
   * Starts a text query. It uses the caller's chatId or a fresh dash-free UUID, opens the chat's
   * track, and submits the work to the ordered executor so this method returns without blocking.
   */
  @Override
  public void queryText(String chatId, XUITextInfo queryInfo, XUIAudioConfig audioConfig,
      XUIStatusChangeListener listener, Map<String, String> params) {
    String requestChatId;
    if (!TextUtils.isEmpty(chatId)) {
      requestChatId = chatId;
    } else {
      requestChatId = UUID.randomUUID().toString().replaceAll("-", "");
    }
    // The track is opened under requestChatId, which is never empty.
    mTrack.startTrack(mSessionId, requestChatId, QUERY_TYPE.QUERY_TEXT, mSceneCode);

    XLog.i(TAG, "query start:" + mSessionId + " chatId:" + chatId + " query:" + queryInfo.content);
    OrderedExecutor orderedExecutor = XUIUtils.getOrderedExecutor();
    // The executor key is built from the caller's chatId, while the submitted task receives
    // requestChatId.
    orderedExecutor.submit("XUI_" + chatId,
        new XUISessionImpl$10(this, requestChatId, queryInfo, audioConfig, listener, params));
  }

  @Override
  public void registerXUIActionType(XUIActionType actionType) {
    if (actionType != null) {
      XLog.i(TAG,"registerXUIActionType :" + actionType.getActionType().toString());
      mActionType = actionType;
    }
  }

  /**
   * With location permission, asks for a location update whose callbacks do nothing; either way it
   * logs the session's ext params and permission state.
   */
  public final void requestLocationAsync() {
    boolean hasLocationPermission = LBSCommonUtil.hasLocationPermission();
    if (hasLocationPermission) {
      XUIUtils.requestLocation(new LBSLocationChangeListener() {
        @Override public void onLocationChanged(LBSLocation location) {

        }

        @Override public void onServiceStopped() {

        }
      });
    }
    XLog.i(TAG,"createSession sessionId:" + mSessionId + " extParams:" + mLUISessionInfo.extParams.toString()+ " LBS hasPermission:" + hasLocationPermission);
  }

  /**
   * Ignored while no session exists or when the key is empty. Each call replaces
   * mXUISessionInfo.extParams with a new map holding only this key, and passes that map to the
   * stream session.
   */
  @Override
  public void setExtParams(String key, String value) {
    if (mSession != null && !TextUtils.isEmpty(key)) {
      HashMap<String, String> extParams = new HashMap<>();
      extParams.put(key,value);
      mXUISessionInfo.extParams = extParams;
      mSession.setExtParamsInSessionInfo(extParams);
    }
  }

  /**
   * Stamps the current time under "mcp_<key>_<mcpIndex>", for example mcp_start_0; with no index
   * yet it produces mcp_start_null.
   */
  public final void setMcpTime(String chatId, String key) {
    mTrack.common(mSessionId,chatId)
            .addPerformanceKV("mcp_" + key+ "_" + mcpIndex, System.currentTimeMillis())
            .send();
  }

  /**
   * Starts recording for a chat prepared by queryAudio without autoRecord. It needs both the
   * speech service and a stored listener for chatId, otherwise it does nothing; a start failure
   * reaches the listener as XUIStatusError.
   */
  @Override
  public void startRecord(String chatId) {
    XLog.i(TAG, "startRecord chatId:" + chatId);
    mTrack.common(mSessionId,mCurrentChatId)
            .trace(MODULE_NAME.XUI_MULTI_MODAL,"startRecord",INVOKE_TYPE.INVOKE_IN)
            .send();
    XUIStatusChangeListener listener = mListeners.get(chatId);
    if (mMultiModalService != null && listener != null) {
      Result result = mMultiModalService.start(new com.alibaba.fastjson.JSONObject());
      if (!result.isSuccess()) {
        XLog.i(TAG, "queryAudio startRecord error:" + result.isSuccess() + " errorMsg:" + result.getThrowable().toString());
        XUIStatusInfo statusInfo = new XUIStatusInfo();
        statusInfo.subCode = XUIStatusInfoSubCode.XUIStatusInfoSubCodeErrorAudioFailed;
        statusInfo.message = result.getThrowable().toString();
        XUIStatus status = XUIStatus.XUIStatusError;
        listener.onXUIStatusChange(mSessionId, chatId, "",status, statusInfo);
        XLog.i(TAG, "XUIStatus queryAudio startRecord error statusInfo:" + statusInfo + ", XUIStatus:" + status);
        mTrack.common(mSessionId,chatId)
                .trace(MODULE_NAME.XUI_MULTI_MODAL,"callStartRecordError",INVOKE_TYPE.INVOKE_OUT)
                .error(statusInfo.subCode.ordinal(),statusInfo.message)
                .send();
      }
    }

  }

  /**
   * Delegates to the three-argument form with no reason and no params.
   */
  @Override
  public void stopQuery(String chatId) {
    stopQuery(chatId,null,null);
  }

  /**
   * Acts only when an audio chat plugin is attached: it sends a stop event and cancels the plugin
   * task. The reason is not used, and without a plugin nothing happens.
   */
  @Override
  public void stopQuery(String chatId, String reason) {
    if (mAudioChatPlugin != null) {
      XUIEvent xuiEvent = new XUIEvent();
      xuiEvent.role = XUIEventRole.User;
      xuiEvent.eventType = "XUIEvent_Audio_Chat";
      xuiEvent.eventName = "audioChat_stopQuery";
      xuiEvent.params = new com.alibaba.fastjson.JSONObject();
      mAudioChatPlugin.onProcessTaskEvent(chatId, xuiEvent);
      mAudioChatPlugin.onTaskCancel(mSessionId,chatId);
    }
  }

  /**
   * With a plugin attached, it stops through the plugin as in the two-argument form. Otherwise it
   * stops the speech service if one exists and sends a "cancel" command for the chat.
   */
  @Override
  public void stopQuery(String chatId, String reason,String params){
    XLog.i(TAG, "stopQuery chatId:" + chatId);
    if (mAudioChatPlugin != null) {
      XUIEvent xuiEvent = new XUIEvent();
      xuiEvent.role = XUIEventRole.User;
      xuiEvent.eventType = "XUIEvent_Audio_Chat";
      xuiEvent.eventName = "audioChat_stopQuery";
      xuiEvent.params = new com.alibaba.fastjson.JSONObject();
      mAudioChatPlugin.onProcessTaskEvent(chatId, xuiEvent);
      mAudioChatPlugin.onTaskCancel(mSessionId,chatId);
    } else {
      if (mMultiModalService != null) {
        mMultiModalService.stop();
      }
      // A non-empty params string is parsed as JSON and turned into a map; an empty one sends
      // null.
      sendCmdV2(chatId, "cancel", reason,
          !TextUtils.isEmpty(params) ? XUIUtils.jsonToMap(JSON.parseObject(params)) : null);
    }

  }

    /**
     * Plays audio for a chat, using an empty object for null params. With an audio chat plugin the
     * params go to it as an audioChat_playAudio event; otherwise it falls back to the speech
     * service exactly as the one-argument playAudio does.
     */
    @Override
    public void playAudio(String chatId, com.alibaba.fastjson.JSONObject params) {
        if (params == null) {
            params = new com.alibaba.fastjson.JSONObject();
        }
        if (mAudioChatPlugin != null) {
            XUIEvent xuiEvent = new XUIEvent();
            xuiEvent.role = XUIEventRole.User;
            xuiEvent.eventType = "XUIEvent_Audio_Chat";
            xuiEvent.eventName = "audioChat_playAudio";
            xuiEvent.params = params;
            mAudioChatPlugin.onProcessTaskEvent(chatId, xuiEvent);
        } else {
            if (mMultiModalService != null) {
                mTrack.common(mSessionId, mCurrentChatId)
                        .trace(MODULE_NAME.XUI_MULTI_MODAL, "startPlayAudio", INVOKE_TYPE.INVOKE_IN)
                        .send();
                Result result = mMultiModalService.playAudio(params);

                if (!result.isSuccess()) {
                    mTrack.common(mSessionId, mCurrentChatId)
                            .trace(MODULE_NAME.XUI_MULTI_MODAL, "callPlayAudioError", INVOKE_TYPE.INVOKE_OUT)
                            .error(XUIStatusInfoSubCode.XUIStatusInfoSubCodeErrorAudioFailed.ordinal(), "")
                            .send();

                }
            }
        }
    }

  /**
   * Always returns false and ignores its arguments.
   */
  @Override
  public boolean exit(String s, String s1, String s2) {
    return false;
  }

  /**
   * Card connection events are accepted and ignored.
   */
  @Override public void onXUICardConnected(String s, String s1) {
  }

  /**
   * Card status changes are accepted and ignored.
   */
  @Override
  public void onXUICardStatusChange(String cardId,String chatId,String cardType,String status,String event,String extEvent, com.alibaba.fastjson.JSONObject result,String requestId,com.alibaba.fastjson.JSONObject cardInfo) {
  }
}
