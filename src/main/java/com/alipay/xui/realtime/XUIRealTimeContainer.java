/*
 * Wraps a multimodal real-time chat container obtained from the component service. It forwards the
 * container's text and lifecycle events to a caller callback and reports start, stop, restart,
 * pause and resume to the xUI runtime tracker. The constructor fixes the session id and creates
 * the underlying container. Start then draws a fresh chat id that later traces carry, and stop
 * closes that track. If the component or container cannot be obtained, realTimeContainer stays
 * null: each delegating method still traces but returns false or does nothing. A private JSON
 * object accumulates chat id, timestamps and restart and stop counts across calls.
 */
package com.alipay.xui.realtime;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.multimodal.container.MMRealTimeContainer;
import com.alipay.multimodal.container.MMRealTimeContainerCP;
import com.alipay.xui.monitor.track.api.IXUIInnerTrack;
import com.alipay.xui.monitor.track.api.TrackBuild;
import com.alipay.xui.monitor.track.api.XLog;
import com.alipay.xui.monitor.track.api.XUITrackAbilityProvider;
import com.alipay.xui.monitor.track.api.constant.INVOKE_TYPE;
import com.alipay.xui.monitor.track.api.constant.MODULE_NAME;
import com.alipay.xui.monitor.track.api.constant.QUERY_TYPE;
import com.alipay.xui.utils.XUIUtils;

import java.util.UUID;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "unknown",
        Level = "container", Product = "智能交互xUI")
public class XUIRealTimeContainer {

    private static final String TAG = "XUI.XUIRealTimeContainer";

    /**
     * Stays null when the component service or createInstance yields nothing, so every method
     * checks it before delegating.
     */
    private MMRealTimeContainer realTimeContainer;
    private String mSessionId;
    private String mSceneCode;
    /**
     * Null until start runs, so traces from pause, resume, restart or stop made before start carry
     * a null chat id; each start replaces it.
     */
    private String mChatId;
    private IXUIInnerTrack mTrack;
    /**
     * Lives as long as the instance, so counters keep growing across calls; for example, the third
     * restart records realTimeRestartNum as 3.
     */
    private JSONObject jsonObject = new JSONObject();

    /**
     * 实例化实时对话容器
     *
     * @param sessionId    会话id
     * @param sceneId      业务唯一id
     * @param config       实时容器config
     * @param containerCbk 实时回调container
     */
    public XUIRealTimeContainer(String sessionId, String sceneId,
            XUIRealTimeContainerConfig config,
            final XUIRealTimeContainerCallback containerCbk) {
        // Fetched first so the tracker is set even when the constructor returns early below.
        mTrack = XUITrackAbilityProvider.INSTANCE.getXuiRuntimeTrackAbility();

        if (!TextUtils.isEmpty(sessionId)) {
            mSessionId = sessionId;
        } else {
            // The login user id must be at least 15 characters long, or the substring below throws
            // StringIndexOutOfBoundsException before any container is created.
            String uid = XUIUtils.getLoginUserId();
            // Builds a 34-character id: the 32 hex digits of a random UUID with dashes removed,
            // followed by the user id characters at indices 13 and 14.
            String uuid = UUID.randomUUID().toString().replaceAll("-", "") + uid.substring(13,
                    15);
            mSessionId = uuid;
        }

        mSceneCode = sceneId;

        MMRealTimeContainerCP mmRealTimeContainerCP = ComponentService.get(
                MMRealTimeContainerCP.class);
        if (mmRealTimeContainerCP == null) {
            LoggerFactory.getTraceLogger().warn(TAG, "XUIRealTimeInstance " +
                    "mmRealTimeContainerCP is null");
            return;
        }

        // config must be non-null here; its type and context go straight to the factory.
        realTimeContainer = mmRealTimeContainerCP.createInstance(config.type, config.context);

        if (realTimeContainer == null) {
            LoggerFactory.getTraceLogger().warn(TAG, "XUIRealTimeInstance realTimeContainer is " +
                    "null");
            return;
        }
        // Each text event is passed to containerCbk unchanged, with the same arguments in the same
        // order.
        realTimeContainer.setChatTextListener(new MMRealTimeContainer.ChatTextListener() {
            @Override
            public void onStreamQueryText(String s, String s1, String s2, boolean b) {
                containerCbk.onStreamQueryText(s, s1, s2, b);
            }

            @Override
            public void onCompleteQueryText(String s, String s1, String s2) {
                containerCbk.onCompleteQueryText(s, s1, s2);
            }

            @Override
            public void onStreamRespText(String s, String s1, String s2, boolean b) {
                containerCbk.onStreamRespText(s, s1, s2, b);
            }

            @Override
            public void onCompleteRespText(String s, String s1, String s2) {
                containerCbk.onCompleteRespText(s, s1, s2);
            }
        });

        realTimeContainer.setContainerListener(new MMRealTimeContainer.ContainerListener() {
            @Override
            public void onExit() {
                // The container's exit event maps to the callback's onExt.
                containerCbk.onExt();
            }

            @Override
            public void onRestart() {
                containerCbk.onRestart();
            }
        });

    }

    /**
     * 暂停
     */
    public void onPause() {
        // The trace is sent even when no container exists.
        mTrack.common(mSessionId, mChatId).trace(
                MODULE_NAME.XUI_RUNTIME, "realTimeOnPause", INVOKE_TYPE.INVOKE_IN).send();
        if (realTimeContainer != null) {
            realTimeContainer.onPause();
        }
    }

    /**
     * 恢复
     */
    public void onResume() {
        mTrack.common(mSessionId, mChatId).trace(
                MODULE_NAME.XUI_RUNTIME, "realTimeOnResume", INVOKE_TYPE.INVOKE_IN).send();
        if (realTimeContainer != null) {
            realTimeContainer.onResume();
        }
    }

    /**
     * restart
     */
    public boolean restart(JSONObject xuiCallContext) {
        // Stays false if the container is missing or anything below throws.
        boolean b = false;
        try {
            TrackBuild trackBuild =
                    mTrack.common(mSessionId, mChatId).trace(
                            MODULE_NAME.XUI_RUNTIME, "realTimeRestart", INVOKE_TYPE.INVOKE_IN);
            trackBuild.perTimeOverride("realTimeRestartStartTime");
            jsonObject.put("realTimeRestartStartTime", "" + System.currentTimeMillis());

            // getInteger gives null on the first restart, so the count starts at 1 and then rises
            // by one per call.
            Integer realTimeRestartNum = jsonObject.getInteger("realTimeRestartNum");
            if (null == realTimeRestartNum) {
                realTimeRestartNum = 1;
            } else {
                realTimeRestartNum += 1;
            }
            jsonObject.put("realTimeRestartNum", realTimeRestartNum);

            trackBuild.addPerOverrideKV("realTimeRestartNum", realTimeRestartNum);

            if (realTimeContainer != null) {
                b = realTimeContainer.restart(xuiCallContext);
            }

            jsonObject.put("realTimeRestartEndTime", "" + System.currentTimeMillis());
            trackBuild.perTimeOverride("realTimeRestartEndTime");

            // Inside the try, so an exception from the container restart skips sending this trace
            // and is only logged.
            trackBuild.send();
        } catch (Throwable e) {
            XLog.e(TAG, e);
        }
        return b;
    }

    /**
     * Delegates directly and returns false when no container was created.
     */
    public boolean setAgentInfo(Context context, ViewGroup viewGroup, String str, JSONObject jSONObject) {
        if (realTimeContainer != null) {
            return realTimeContainer.setAgentInfo(context, viewGroup, str, jSONObject);
        } else {
            return false;
        }
    }

    /**
     * 启动container
     */
    public boolean start() {
        boolean b = false;
        // Each start opens a new chat; this id is what later traces and the endTrack call in stop
        // use.
        mChatId = UUID.randomUUID().toString().replaceAll("-", "");
        jsonObject.put("chatId", mChatId);
        jsonObject.put("realTimeStartStartTime", "" + System.currentTimeMillis());
        // Opens the real-time track for this session and chat before the start trace is built.
        mTrack.startTrack(mSessionId, mChatId, QUERY_TYPE.QUERY_REAL_TIME, mSceneCode);
        TrackBuild trackBuild =
                mTrack.common(mSessionId, mChatId).trace(
                        MODULE_NAME.XUI_RUNTIME, "realTimeStart", INVOKE_TYPE.INVOKE_IN);
        trackBuild.perTime("realTimeStartStartTime").addPerformanceKV("chatId",
                mChatId);
        // Unlike stop and restart, start has no try block, so exceptions from tracking or the
        // container reach the caller.
        if (realTimeContainer != null) {
            b = realTimeContainer.start();
        }
        jsonObject.put("realTimeStartEndTime", "" + System.currentTimeMillis());
        trackBuild.perTime("realTimeStartEndTime").send();
        return b;
    }

    /**
     * stop container
     */
    public boolean stop() {
        boolean b = false;

        try {
            TrackBuild trackBuild =
                    mTrack.common(mSessionId, mChatId).trace(
                            MODULE_NAME.XUI_RUNTIME, "realTimeStop", INVOKE_TYPE.INVOKE_IN);
            trackBuild.perTime("realTimeStopStartTime");
            jsonObject.put("realTimeStopStartTime", "" + System.currentTimeMillis());

            // Counted the same way as restarts: null on the first stop gives 1.
            Integer realTimeStopNum = jsonObject.getInteger("realTimeStopNum");
            if (null == realTimeStopNum) {
                realTimeStopNum = 1;
            } else {
                realTimeStopNum += 1;
            }
            jsonObject.put("realTimeStopNum", realTimeStopNum);

            trackBuild.addPerOverrideKV("realTimeStopNum", realTimeStopNum);

            if (realTimeContainer != null) {
                b = realTimeContainer.stop();
            }

            jsonObject.put("realTimeStopEndTime", "" + System.currentTimeMillis());
            trackBuild.perTime("realTimeStopEndTime").send();

            // Runs only after the stop trace is sent; an exception earlier in the block skips it.
            mTrack.endTrack(MODULE_NAME.XUI_RUNTIME, mSessionId, mChatId, "realTimeStop");

        } catch (Throwable e) {
            XLog.e(TAG, e);
        }

        return b;
    }
}
