/*
 * Runs a world-model session over a multimodal RTC transport. It holds connection flags and
 * identifiers, turns key presses into JSON control messages, and relays transport callbacks.
 * Public calls such as connect, disconnectInternal and setSoundMuted, and the callbacks that carry
 * data, wrap their work in task objects. postCommand queues those tasks on one HandlerThread, so
 * they run one at a time in the order they were posted. Connection-state changes are filtered in
 * changeConnectionState and then delivered on the main looper. Outgoing commands go through
 * sendCommandMessage, which gives each one an increasing sequence number and hands a record task
 * to a background executor.
 */
package com.alipay.android.phone.lens.emerald.worldmodel;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.android.phone.fusionrt.bean.CustomMessage;
import com.alipay.android.phone.fusionrt.bean.PreviewInfo;
import com.alipay.android.phone.fusionrt.interf.IFusionRTService;
import com.alipay.android.phone.lens.api.CommonUtils;
import com.alipay.android.phone.lens.obfuscated.CallbackRunnable;
import com.alipay.android.phone.lens.obfuscated.TransportCallback;
import com.alipay.android.phone.lens.obfuscated.DispatchRunnable2;
import com.alipay.android.phone.lens.obfuscated.WorldModelViewModelTask;
import com.alipay.android.phone.lens.obfuscated.RtcEventTask;
import com.alipay.android.phone.lens.obfuscated.WorldModelFirstFrameTask;
import com.alipay.android.phone.lens.obfuscated.MovieEffectTask;
import com.alipay.android.phone.lens.obfuscated.DeferredUiTask2;
import com.alipay.android.phone.lens.obfuscated.WorldModelConnectionRunnable;
import com.alipay.android.phone.lens.obfuscated.WorldModelRunnable;
import com.alipay.android.phone.lens.obfuscated.SubmitRunnable;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.pipeline.BizSpecificHandler;
import com.alipay.mobile.stream.api.AIStreamClient;
import com.alipay.mobile.stream.api.AIStreamInfo;
import com.pelrilia.leopard.mmkit.multimodal.FusionRtTransportManager;
import com.pelrilia.leopard.mmkit.multimodal.MultiModalTransportCallback;
import com.pelrilia.leopard.mmkit.multimodal.cmd.MultiModalOutputCMD;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 世界模型 ViewModel，管理连接状态并发送控制指令
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class WorldModelViewModel implements MultiModalTransportCallback{
    /**
     * When non-null, most methods first pass their arguments and signature classes to PatchProxy.
     * If the result reports isSupported, they return without running their own body.
     */
    public static ChangeQuickRedirect redirectTarget;
    public Context mContext;
    public AIStreamClient mStreamClient;
    public FusionRtTransportManager mTransportManager;
    public Callback mCallback;
    /**
     * Backed by a single HandlerThread looper, so every task given to postCommand runs serially,
     * in posting order, off the main thread.
     */
    public BizSpecificHandler mWorkHandler;
    /**
     * Main-looper handler; changeConnectionState posts its state notifications here so they reach
     * the caller on the UI thread.
     */
    public Handler mMainHandler;
    /** 播放超时时间（毫秒），基于配置数据动态设定 */
    public long mPlayTimeoutMs;

    // Connection State
    public String mConnectionState;
    public boolean mIsGrpcConnected;
    public boolean mIsConnecting;
    public boolean mIsDisconnecting;
    public boolean mUplinkLinkActive;
    public String mQueryId;
    public String mTid;
    /**
     * Next sequence number for sendCommandMessage. It starts at 0 and moves up by one per command
     * that reaches a non-null transport manager.
     */
    public long mSendSeq;
    public String mLiveId;
    public String mSessionId;
    public String mCoverImageUrl;
    public String mQuery;
    public long mPlayStartTimeMs;

    public HashSet<String> mPendingTimeoutEventIds;
    public HashSet<String> mScheduledTimeoutEventIds;
    /**
     * One instance is built in the constructor with tag 0. It is separate from the tag 1 and tag 3
     * instances that onConnectRtcSuccess and onLeaveRoom create on each call.
     */
    public WorldModelViewModelTask mWorldModelTask;
    /**
     * Created at the end of the constructor, after mPlayTimeoutMs has its final value.
     */
    public CountDownTickTask mCountDownTickTask;
    /** Set by the fragment when it tears the view model down. */
    public boolean destroyed;

    /**
     * Empty interface; the constructor stores the given instance as is in mCallback.
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface Callback {
    }

    /**
     * @param context   context参数，表示当前的上下文
     * @param callback  callback参数，用于接收事件回调
     */
    public WorldModelViewModel(Context context, Callback callback) {
        // If the proxy returns a ConstructorCode, it finishes construction through afterSuper and
        // returns early. In that case none of the fields below are set here, including the
        // handlers and the timeout.
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[]{context, callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        // Both sets are created first, so they are non-null on every normal construction path.
        this.mPendingTimeoutEventIds = new HashSet<>();
        this.mScheduledTimeoutEventIds = new HashSet<>();
        WorldModelViewModelTask worldModelTask = new WorldModelViewModelTask(this, 0);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(worldModelTask);
        this.mWorldModelTask = worldModelTask;
        this.mContext = context;
        this.mCallback = callback;
        // The initial state is "disconnected". Because of this, a first change to "failed" is
        // dropped by changeConnectionState's first rule.
        this.mConnectionState = "disconnected";
        // A dedicated looper thread named after the class; mWorkHandler below is bound to its
        // looper.
        HandlerThread workThread = new HandlerThread("WorldModelViewModel");
        DexAOPEntry.java_lang_Runnable_newInstance_Created(workThread);
        DexAOPEntry.threadStartProxy(workThread);
        // HandlerThread.getLooper waits until the started thread has prepared its looper, so the
        // handler is bound to a live looper.
        this.mWorkHandler = new BizSpecificHandler(workThread.getLooper());
        this.mMainHandler = new Handler(Looper.getMainLooper());
        // 默认 60 秒，配置中心有值时以配置为准
        double timeoutSec = 60.0;
        try {
            // An empty or missing config value keeps the 60-second default. Non-numeric text makes
            // parseDouble throw; the catch below logs it and also keeps 60.
            String configTimeout = AlipayUtils.getConfig2("config_emerald_lingbot_world_timeout");
            if (!TextUtils.isEmpty(configTimeout)) {
                timeoutSec = Double.parseDouble(configTimeout);
            }

            LogCatLog.d("AlipayUtils", "getLingbotWorldTimeout, timeout=" + timeoutSec);
        } catch (Throwable throwable) {
            LogCatLog.e("AlipayUtils", "getLingbotWorldTimeout", throwable);
        }

        // Seconds are converted to milliseconds and truncated by the long cast. For example, the
        // default 60.0 gives 60000, a config of "2.5" gives 2500, and "0.0004" gives 0.
        this.mPlayTimeoutMs = (long)(timeoutSec * 1000.0D);
        LogCatLog.d("WorldModelViewModel", "init, mPlayTimeoutMs=" + this.mPlayTimeoutMs);
        CountDownTickTask countDownTickTask = new CountDownTickTask(this);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(countDownTickTask);
        this.mCountDownTickTask = countDownTickTask;
    }

    /**
     * Returns a new list, never null. Empty or unparsable input gives an empty list, and an
     * exception partway through returns the events added before it.
     */
    public static ArrayList<WorldEvent> parseWorldEvents(WorldModelViewModel viewModel, String worldEventsJson) {
        if (redirectTarget != null) {
            Object[] args = {viewModel, worldEventsJson, WorldModelViewModel.class, String.class, ArrayList.class};
            PatchProxyResult result = PatchProxy.proxy(args, null, redirectTarget, "1");
            if (result.isSupported) {
                return (ArrayList)result.result;
            }
        }

        java.util.ArrayList<WorldEvent> eventList = new java.util.ArrayList<WorldEvent>();
        if (!TextUtils.isEmpty(worldEventsJson)) {
            try {
                JSONObject resultJson = new JSONObject(worldEventsJson);
                // optString returns an array value's text form, so "eventList" may hold either a
                // JSON array or a string containing one. A missing key gives an empty string and
                // no events.
                String eventListStr = resultJson.optString("eventList");
                if (!TextUtils.isEmpty(eventListStr)) {
                    JSONArray eventJsonArray = new JSONArray(eventListStr);

                    for (int e = 0; e < eventJsonArray.length(); ++e) {
                        JSONObject eventJo = eventJsonArray.optJSONObject(e);
                        // Entries that are not JSON objects are skipped. For example,
                        // [{..},{..},5] yields two events.
                        if (eventJo != null) {
                            // Missing fields become empty strings through optString, so a
                            // WorldEvent is built even when eventId, icon, prompt or toast is
                            // absent.
                            WorldEvent event = new WorldEvent(eventJo.optString("eventId"), eventJo.optString("icon"), eventJo.optString("prompt"), eventJo.optString("toast"));
                            eventList.add(event);
                        }
                    }
                }
            } catch (Throwable throwable) {
                LogCatLog.e("WorldModelViewModel", "parseWorldEvents", throwable);
            }
        }

        return eventList;
    }

    /**
     * Updates mConnectionState and notifies on the main looper, unless one of three rules drops
     * the change. flag forces a notification even when the state is unchanged. The two rules
     * between "disconnected" and "failed" apply even when flag is true.
     */
    public final void changeConnectionState(boolean flag, String tag, String data, String path) {
        try {
            if (redirectTarget != null) {
                Object[] args = {flag, tag, data, path, boolean.class, String.class, String.class, String.class, void.class};
                if (PatchProxy.proxy(args, this, redirectTarget, "2").isSupported) {
                    return;
                }
            }

            LogCatLog.d("WorldModelViewModel", "changeConnectionState, current=" + this.mConnectionState + ", state=" + tag + ", code=" + data + ", msg=" + path + ", force=" + flag);
            // Once "disconnected", a later "failed" is ignored. For example, the sequence
            // disconnected, failed keeps the state at disconnected and posts nothing.
            if (TextUtils.equals(this.mConnectionState, "disconnected") && TextUtils.equals(tag, "failed")) {
                LogCatLog.d("WorldModelViewModel", "changeConnectionState, skip FAILED because already DISCONNECTED");
            } else if (TextUtils.equals(this.mConnectionState, "failed") && TextUtils.equals(tag, "disconnected")) {
                LogCatLog.d("WorldModelViewModel", "changeConnectionState, skip DISCONNECTED because already FAILED");
            } else if (!flag && TextUtils.equals(this.mConnectionState, tag)) {
                // 状态未变化且非强制，不通知
            } else {
                // The field is updated on the calling thread before the runnable is posted, so a
                // change made right after this call is compared against the new tag.
                this.mConnectionState = tag;
                WorldModelConnectionRunnable task = new WorldModelConnectionRunnable(this, tag, data, path, 0);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                DexAOPEntry.hanlerPostProxy(this.mMainHandler, task);
            }
        } catch(Throwable throwable) {
            // Rethrows whatever was raised without wrapping it, checked exceptions included, even
            // though this method declares none.
            throw rethrow(throwable);
        }
    }

    /** The start container shows while a connection is being set up. */
    public final void setConnectingActive(boolean active) {
        this.mIsConnecting = active;
    }

    /**
     * Completes the stream client with status 200 and the given message, then clears the field so
     * a second call only logs a warning. A null message makes concat throw inside the try; the
     * exception is logged and the client is neither completed nor cleared.
     */
    public final void closeStreamClient(String message) {
        if (redirectTarget != null) {
            if (PatchProxy.proxy(message, this, redirectTarget, "3", String.class, void.class).isSupported) {
                return;
            }
        }

        try {
            if (this.mStreamClient != null) {
                LogCatLog.i("WorldModelViewModel", "closeStreamClient, msg=".concat(message));
                this.mStreamClient.complete(new AIStreamInfo(200, message));
                this.mStreamClient = null;
            } else {
                LogCatLog.w("WorldModelViewModel", "closeStreamClient, mStreamClient is null");
            }
        } catch (Throwable throwable) {
            LogCatLog.e("WorldModelViewModel", "closeStreamClient", throwable);
        }

    }

    /**
     * Only logs and queues: the actual connection work runs later on the work thread inside
     * WorldModelRunnable. Any exception from the proxy or the posting is rethrown unchanged.
     */
    public final void connect(String liveId, String worldId, String sessionId, String imageId, String name, String userId) {
        try {
            if (redirectTarget != null) {
                Object[] args = {liveId, worldId, sessionId, imageId, name, userId, String.class, String.class, String.class, String.class, String.class, String.class, void.class};
                if (PatchProxy.proxy(args, this, redirectTarget, "4").isSupported) {
                    return;
                }
            }

            String finalLiveId = liveId;
            // An empty or null liveId is replaced by the current epoch milliseconds as text. For
            // example, 1700000000000 becomes "1700000000000".
            if (TextUtils.isEmpty(liveId)) {
                finalLiveId = String.valueOf(System.currentTimeMillis());
            }

            LogCatLog.i("WorldModelViewModel", "connect, liveId=" + liveId + ", finalLiveId=" + finalLiveId + ", queryId=" + worldId + ", sessionId=" + sessionId + ", coverImageUrl=" + imageId + ", query=" + name + ", queryParams=" + userId);
            // The argument order differs from this method's parameters: liveId goes last, as
            // finalLiveId.
            Runnable connectTask = new WorldModelRunnable(this,worldId, sessionId, imageId, name, userId, finalLiveId);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(connectTask);
            this.postCommand(connectTask);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }

    }

    /**
     * Uses the same runnable class as changeConnectionState but with tag 1. This one runs on the
     * work thread through postCommand, not on the main looper.
     */
    public final void disconnectInternal(String code, String msg, String errorCode) {
        try {
            if (redirectTarget != null) {
                Object[] args = {code, msg, errorCode, String.class, String.class, String.class, void.class};
                if (PatchProxy.proxy(args, this, redirectTarget, "5").isSupported) {
                    return;
                }
            }
            LogCatLog.i("WorldModelViewModel", "disconnectInternal, state=" + code + ", code=" + msg + ", msg=" + errorCode);
            WorldModelConnectionRunnable task = new WorldModelConnectionRunnable(this, code, msg, errorCode, 1);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            this.postCommand(task);
        } catch(Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * 发送指令到底层
     *
     * @param code
     * @throws Throwable
     */
    public final void sendCommandMessage(String code) throws Throwable {
        // Sends the raw command text as bytes through the transport's fusion service, then logs
        // and queues a record task carrying the sequence number used.
        if (redirectTarget != null) {
            if (PatchProxy.proxy(code, this, redirectTarget, "6", String.class, void.class).isSupported) {
                return;
            }
        }

        FusionRtTransportManager transportManager = this.mTransportManager;
        // With no transport manager, the method returns before touching the sequence, so nothing
        // is numbered or recorded.
        if (transportManager == null) {
            LogCatLog.w("WorldModelViewModel", "sendCommandMessage, mTransportManager is null");
            return;
        }
        // Post-increment: the first command is sent with seq 0 and leaves mSendSeq at 1; the next
        // uses 1.
        long seq = this.mSendSeq;
        this.mSendSeq = 1L + seq;
        IFusionRTService fusionRTService = transportManager.fusionService;
        // If fusionService is null, the message is not sent, but the sequence number is still used
        // up and the record task below still runs.
        if (fusionRTService != null) {
            // String.getBytes uses the platform default charset, which on Android is UTF-8. A null
            // code throws a NullPointerException here, and that reaches the caller.
            fusionRTService.sendCustomMessage(CustomMessage.create(code.getBytes()), new TransportCallback(1, code));
        }
        String queryId = this.mQueryId;
        String tid = this.mTid;
        LogCatLog.d("BuryRecord_Lens", "recordLingWorldCommandSend, queryId=" + queryId + ", tid=" + tid + ", seq=" + seq + ", cmd=" + code);
        // The record task runs on the CommonUtils executor, not the work thread, so recording
        // never delays the next queued command.
        MovieEffectTask recordTask = new MovieEffectTask(seq, queryId, tid, code);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(recordTask);
        CommonUtils.executeNormal(recordTask);
    }

    /**
     * 发送按键控制指令，按下为 down，抬起为 up
     *
     * @param key
     * @param touching
     * @throws Throwable
     */
    public final void sendControlMessage(String key, boolean touching) throws Throwable {
        // Builds a JSON control message and sends it at once on the calling thread, without going
        // through postCommand. For example, key "left" with touching true gives
        // {"type":"CONTROL","key":"left","action":"down"}.
        if (redirectTarget != null) {
            Object[] args = {key, touching, String.class, boolean.class, void.class};
            if (PatchProxy.proxy(args, this, redirectTarget, "7").isSupported) {
                return;
            }
        }

        LogCatLog.d("WorldModelViewModel", "sendControlMessage, key=" + key + ", touching=" + touching);
        String message;
        try {
            JSONObject controlJson = new JSONObject();
            controlJson.put("type", "CONTROL");
            controlJson.put("key", key);
            controlJson.put("action", touching ? "down" : "up");
            message = controlJson.toString();
        } catch (Throwable throwable) {
            LogCatLog.e("WorldModelViewModel", "buildControlMessage", throwable);
            message = "";
        }
        // Any Throwable from sendCommandMessage propagates to the caller, as this method's throws
        // clause allows.
        this.sendCommandMessage(message);
    }

    /**
     * 设置是否静音
     *
     * @param muted
     */
    public final void setSoundMuted(boolean muted) {
        // Only queues a DeferredUiTask2 with the muted flag and tag 4; the mute itself happens
        // when the work thread runs it.
        try {
            if (redirectTarget != null) {
                if (PatchProxy.proxy(Boolean.valueOf(muted), this, redirectTarget, "8", boolean.class, void.class).isSupported) {
                    return;
                }
            }

            LogCatLog.i("WorldModelViewModel", "setSoundMuted, muted=" + muted);
            Runnable soundTask = new DeferredUiTask2(this, muted, 4);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(soundTask);
            this.postCommand(soundTask);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * 将任务投递到工作线程执行
     *
     * @param runnable
     * @throws Throwable
     */
    public final void postCommand(Runnable runnable) {
        // Funnels work from the public methods and transport callbacks onto the single work
        // thread, so tasks never run at the same time as each other.
        if (redirectTarget != null) {
            if (PatchProxy.proxy(runnable, this, redirectTarget, "9", Runnable.class, void.class).isSupported) {
                return;
            }
        }

        BizSpecificHandler workHandler = this.mWorkHandler;
        // Each runnable is wrapped in a SubmitRunnable with tag 7 before posting, rather than
        // being posted directly.
        SubmitRunnable wrappedTask = new SubmitRunnable(runnable, 7);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(wrappedTask);
        DexAOPEntry.hanlerPostProxy(workHandler, wrappedTask);
    }

    /**
     * Hands its arguments to PatchProxy only when redirectTarget is set, without checking the
     * result; otherwise the callback does nothing.
     */
    @Override
    public final void onAmaAudioPlayEnd(boolean isFusion, String eventQueryId, boolean success, boolean interrupted, boolean isLast, String role) {
        if (redirectTarget != null) {
            Object[] args = {isFusion, eventQueryId, success, interrupted, isLast, role, boolean.class, String.class, boolean.class, boolean.class, boolean.class, String.class, void.class};
            PatchProxy.proxy(args, this, redirectTarget, "10");
        }
    }

    /**
     * Same as onAmaAudioPlayEnd: it only goes to the proxy when redirectTarget is set and
     * otherwise does nothing.
     */
    @Override
    public final void onAmaAudioPlayProgress(boolean isFusion, String eventQueryId, int progress, int position, int duration, String text, String role) {
        if (redirectTarget != null) {
            Object[] args = {isFusion, eventQueryId, progress, position, duration, text, role, boolean.class, String.class, int.class, int.class, int.class, String.class, String.class, void.class};
            PatchProxy.proxy(args, this, redirectTarget, "11");
        }
    }

    /**
     * Does nothing beyond the optional proxy call.
     */
    @Override
    public final void onAmaAudioPlayStart(boolean isFusion, String eventQueryId, String role) {
        if (redirectTarget != null) {
            Object[] args = {isFusion, eventQueryId, role, boolean.class, String.class, String.class, void.class};
            PatchProxy.proxy(args, this, redirectTarget, "12");
        }
    }

    /**
     * Does nothing beyond the optional proxy call; a failed session open is not handled here.
     */
    @Override
    public final void onAmaOpenSession(boolean isFusion, boolean success, String code, String msg, String role) {
        if (redirectTarget != null) {
            Object[] args = {isFusion, success, code, msg, role, boolean.class, boolean.class, String.class, String.class, String.class, void.class};
            PatchProxy.proxy(args, this, redirectTarget, "13");
        }
    }

    /**
     * Does nothing beyond the optional proxy call; volume changes are ignored.
     */
    @Override
    public final void onAudioVolumeChanged(boolean isFusion, int volume) {
        if (redirectTarget != null) {
            Object[] args = {isFusion, volume, boolean.class, int.class, void.class};
            PatchProxy.proxy(args, this, redirectTarget, "14");
        }
    }
    /**
     * RTC 连接成功回调
     *
     * @param isFusion             是否为 Fusion 模式
     * @param connectRtcSuccessTimeMs 连接 RTC 成功时间戳（毫秒）
     * @param role                 用户角色
     */
    @Override
    public final void onConnectRtcSuccess(boolean isFusion, long connectRtcSuccessTimeMs, String role) {
        // Logs the event and then moves the follow-up work to the work thread as a
        // WorldModelViewModelTask with tag 1. The transport's callback thread therefore does no
        // state work here.
        try {
            if (WorldModelViewModel.redirectTarget != null) {
                Object[] args = new Object[]{
                        isFusion,
                        connectRtcSuccessTimeMs,
                        role,
                        boolean.class,
                        long.class,
                        String.class,
                        void.class
                };
                if (PatchProxy.proxy(args, this,
                        WorldModelViewModel.redirectTarget, "15").isSupported) {
                    return;
                }
            }

            LogCatLog.i("WorldModelViewModel",
                    "onConnectRtcSuccess, isFusion=true"
                            + ", connectRtcSuccessTimeMs=" + connectRtcSuccessTimeMs
                            + ", role=" + role
                            + ", mIsGrpcConnected=" + this.mIsGrpcConnected);

            Runnable task = new WorldModelViewModelTask(this, 1);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            this.postCommand(task);

        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }


    /**
     * Only logs the data channel's connection change; no state field is updated here.
     */
    @Override
    public final void onDataConnectionStateChanged(boolean isFusion, boolean connected, boolean uplink, String role) {
        if (redirectTarget != null) {
            Object[] args = {isFusion, connected, uplink, role, boolean.class, boolean.class, boolean.class, String.class, void.class};
            if (PatchProxy.proxy(args, this, redirectTarget, "16").isSupported) {
                return;
            }
        }

        LogCatLog.i("WorldModelViewModel", "onDataConnectionStateChanged, isFusion=" + isFusion + ", connected=" + connected + ", uplink=" + uplink + ", role=" + role);
    }
    /**
     * 下行预览信息回调
     *
     * @param previewInfo
     */

    @Override
    public final void onDownlinkPreviewInfo(PreviewInfo previewInfo) {
        // Forwards the preview info unchanged to a WorldModelFirstFrameTask with tag 0 on the work
        // thread.
        try {
            if (WorldModelViewModel.redirectTarget != null) {
                if (PatchProxy.proxy(previewInfo, this, WorldModelViewModel.redirectTarget, "17", PreviewInfo.class, void.class).isSupported) {
                    return;
                }
            }

            LogCatLog.i("WorldModelViewModel", "onDownlinkPreviewInfo, previewInfo=" + previewInfo);

            Runnable task = new WorldModelFirstFrameTask(this, previewInfo, 0);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            this.postCommand(task);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Only logs; the RTC end result is not acted on here.
     */
    @Override
    public final void onEndRtcCallback(boolean isFusion, boolean hotwordCode, String result, String content) {
        if (redirectTarget != null) {
            Object[] args = { isFusion, hotwordCode, result, content, boolean.class, boolean.class, String.class, String.class, void.class };
            if (PatchProxy.proxy(args, this, redirectTarget, "18").isSupported) {
                return;
            }
        }
        LogCatLog.i("WorldModelViewModel", "onEndRtcCallback, isFusion=" +
                String.valueOf(false) +
                ", success=" +
                hotwordCode +
                ", code=" +
                result +
                ", msg=" +
                content);
    }

    /**
     * 进入房间回调，仅打印日志
     * @param isFusion
     * @param roomId
     * @param rtoken
     * @param role
     * @param roleList
     */
    @Override
    public final void onEnterRoom(boolean isFusion, String roomId, String rtoken, String role, List roleList) {
        // A null roleList is logged as "null", and any other list is logged as comma-joined items
        // in brackets. For example, roles a and b log as "[a,b]".
        String roleListStr;
        if (redirectTarget != null) {
            Object[] args = { isFusion, roomId, rtoken, role, roleList, boolean.class, String.class, String.class, String.class, List.class, void.class };
            if (PatchProxy.proxy(args, this, redirectTarget, "19").isSupported) {
                return;
            }
        }
        if (roleList == null) {
            roleListStr = "null";
        } else {
            roleListStr = "[" + TextUtils.join(",", roleList) + "]";
        }
        LogCatLog.i("WorldModelViewModel", "onEnterRoom, isFusion=" +
                isFusion +
                ", roomId=" +
                roomId +
                ", rtoken=" +
                rtoken +
                ", role=" + role +
                ", roleList=" +
                roleListStr);
    }

    /**
     * 帧与主体匹配回调
     */
    @Override
    public final void onFrameMatchSubject(boolean isFusion, int flag1, int  flag, int flag2, int result, List extMsg, List kp, List userList, String taskId) {
        // Does nothing beyond the optional proxy call.
        if (redirectTarget != null) {
            Object[] args = { isFusion, flag1, flag, flag2, result, extMsg, kp, userList, taskId, boolean.class, int.class, int.class, int.class, int.class, List.class, List.class, List.class, String.class, void.class };
            PatchProxy.proxy(args, this, redirectTarget, "20");
        }
    }

    @Override
    public final void onInitRtcCallback(boolean isFusion, boolean success, String errorCode, String errorMsg, String taskId) {
        // Logs the result and passes taskId, isFusion, success, code and message to a
        // CallbackRunnable with tag 2 on the work thread. Both success and failure take this same
        // path.
        try {
            if (WorldModelViewModel.redirectTarget != null) {
                Object[] args = new Object[]{
                        isFusion,
                        success,
                        errorCode,
                        errorMsg,
                        taskId,
                        boolean.class,
                        boolean.class,
                        String.class,
                        String.class,
                        String.class,
                        void.class
                };

                if (PatchProxy.proxy(args, this,
                        WorldModelViewModel.redirectTarget, "21").isSupported) {
                    return;
                }
            }

            LogCatLog.i("WorldModelViewModel",
                    "onInitRtcCallback, isFusion=" + isFusion
                            + " success=" + success
                            + ", code=" + errorCode
                            + ", msg=" + errorMsg
                            + ", tid=" + taskId);

            Runnable task = new CallbackRunnable(this, taskId, isFusion, success, errorCode, errorMsg, 2);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            this.postCommand(task);

        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * 离开房间回调
     * @param isFusion
     */
    @Override
    public final void onLeaveRoom(boolean isFusion) {
        // Because of the && short-circuit, PatchProxy is only called when redirectTarget is set. A
        // supported result returns before the log line.
        try {
            if (WorldModelViewModel.redirectTarget != null && PatchProxy.proxy(
                    Boolean.valueOf(isFusion),
                    this,
                    WorldModelViewModel.redirectTarget,
                    "22",
                    boolean.class,
                    void.class).isSupported) {
                return;
            }

            LogCatLog.i("WorldModelViewModel", "onLeaveRoom, isFusion=" + isFusion);

            // A new WorldModelViewModelTask with tag 3 is queued on the work thread for each leave
            // event.
            Runnable task = new WorldModelViewModelTask(this, 3);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            this.postCommand(task);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * 多模态音视频连接状态回调
     * @param isFusion
     * @param hasAudio
     * @param hasVideo
     * @param connected
     * @param uplink
     * @param role
     */

    @Override
    public final void onMediaConnectionStateChanged(boolean isFusion, boolean hasAudio, boolean hasVideo, boolean connected, boolean uplink, String role) {
        // Only logs the audio and video connection change; nothing is queued.
        if (redirectTarget != null) {
            Object[] args = {isFusion, hasAudio, hasVideo, connected, uplink, role, boolean.class, boolean.class, boolean.class, boolean.class, boolean.class, String.class, void.class};
            if (PatchProxy.proxy(args, this, redirectTarget, "23").isSupported) {
                return;
            }
        }

        LogCatLog.i("WorldModelViewModel", "onMediaConnectionStateChanged, isFusion=" + isFusion + ", hasAudio=" + hasAudio + ", hasVideo=" + hasVideo + ", connected=" + connected + ", uplink=" + uplink + ", role=" + role);
    }

    /**
     * 收到事件通知，交给工作线程处理
     * @param eventJson
     */
    @Override
    public final void onNotifyEvent(String eventJson) {
        // The raw event JSON is not parsed here; it goes unchanged to an RtcEventTask with tag 0
        // on the work thread.
        Runnable task;
        try {
            if (redirectTarget != null) {
                if (PatchProxy.proxy(eventJson, this, redirectTarget, "24", String.class, void.class).isSupported) {
                    return;
                }
            }

            LogCatLog.d("WorldModelViewModel", "onNotifyEvent, eventJson=" + eventJson);
             task = new RtcEventTask(this, eventJson, 0);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            this.postCommand(task);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Only logs the data-channel command and its payload; the data is not handled further here.
     */
    @Override
    public final void onReceivedRTCDataChannel(boolean isFusion, MultiModalOutputCMD cmd, String  eventQueryId, String data, String role) {
        if (redirectTarget != null) {
            Object[] args = { isFusion, cmd, eventQueryId, data, role, boolean.class, MultiModalOutputCMD.class, String.class, String.class, String.class, void.class };
            if (PatchProxy.proxy(args, this, redirectTarget, "25").isSupported) {
                return;
            }
        }
        LogCatLog.i("WorldModelViewModel", "onReceivedRTCDataChannel, isFusion=" +
                isFusion +
                ", cmd=" +
                cmd +
                ", eventQueryId=" +
                eventQueryId +
                ", data=" +
                data +
                ", role=" +
                role);
    }
    @Override
    public final void onRtcError(boolean isFusion, String errorCode, String errorMsg, String role) {
        // Logs a warning and passes the error code and message to a DispatchRunnable2 with tag 21
        // on the work thread.
        try {
            if (WorldModelViewModel.redirectTarget != null) {
                Object[] args = new Object[]{
                        isFusion,
                        errorCode,
                        errorMsg,
                        role,
                        boolean.class,
                        String.class,
                        String.class,
                        String.class,
                        void.class
                };
                if (PatchProxy.proxy(args, this, WorldModelViewModel.redirectTarget, "26").isSupported) {
                    return;
                }
            }
            LogCatLog.w("WorldModelViewModel",
                    "onRtcError, isFusion=" + isFusion
                            + ", code=" + errorCode
                            + ", msg=" + errorMsg
                            + ", role=" + role);
            Runnable task = new DispatchRunnable2(this, errorCode, errorMsg, 21);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            this.postCommand(task);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    @Override
    public final void unSafeMsg(boolean isFusion, String code, String msg, String role) {
        // Does nothing beyond the optional proxy call.
        if (redirectTarget != null) {
            Object[] args = {isFusion, code, msg, role, boolean.class, String.class, String.class, String.class, void.class};
            PatchProxy.proxy(args, this, redirectTarget, "27");
        }
    }

    // 不经包装地抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site, so any Throwable is thrown as is
        // without a throws clause. The RuntimeException return type lets callers write "throw
        // rethrow(t)" so the compiler sees the path end; the method never actually returns.
        throw (T) thrown;
    }
}
