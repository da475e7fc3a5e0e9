/*
 * Handles the result of FusionRT initialisation for one FusionRtTransportManager. On success it
 * records the tid on the manager and starts RTC setup in one of two ways: it posts a
 * DispatchRunnable2 to the manager's handler, or in lingWorldMode it notifies the manager's
 * callback directly. It then builds a CallConfig with custom video, microphone audio, downlink
 * subscriptions and an optional dump directory, registers the manager's message handler and calls
 * fusionService.call. The callback reads and writes many manager fields (tid, callId,
 * fusionRtMsgHandler, frameStartTime), so the manager must already hold its service, ids and
 * flags. A failed or null result is only logged.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.android.phone.fusionrt.bean.CallConfig;
import com.alipay.android.phone.fusionrt.bean.ChannelType;
import com.alipay.android.phone.fusionrt.bean.DownlinkOptions;
import com.alipay.android.phone.fusionrt.bean.FusionRTDumpConfig;
import com.alipay.android.phone.fusionrt.bean.InitResult;
import com.alipay.android.phone.fusionrt.bean.UplinkAudioOptions;
import com.alipay.android.phone.fusionrt.bean.UplinkOptions;
import com.alipay.android.phone.fusionrt.bean.UplinkVideoOptions;
import com.alipay.android.phone.fusionrt.bean.VideoProfileType;
import com.alipay.android.phone.fusionrt.interf.IFusionRTService;
import com.alipay.android.phone.fusionrt.interf.IInitCallback;
import com.alipay.android.phone.multimedia.rtcapi.interf.bean.PermissionItem;
import com.alipay.android.phone.multimedia.rtcapi.interf.bean.RtcDynamicBundleCheckConfig;
import com.alipay.android.phone.multimedia.rtcapi.interf.bean.RtcEnvCheckOptions;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.pipeline.BizSpecificHandler;
import com.pelrilia.leopard.mmkit.multimodal.FusionRtTransportManager;
import com.pelrilia.leopard.mmkit.multimodal.KeyChainLogUtils;

import java.io.File;

public final class FusionRtInitCallback implements IInitCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used both to pick the dump cache directory and as a guard: when it is null the call is never
     * placed, even though the tid was already stored.
     */
    public Context context;
    /**
     * Passed to the posted init runnable and into CallConfig. The value "lingguang_imagination"
     * also turns on video subscription and enables the role-based tid index.
     */
    public String flowSchemeId;
    public String defaultConnectRole;
    public FusionRtTransportManager transportManager;

    /**
     * When a patch redirect returns ConstructorCode, this constructor returns after afterSuper
     * without assigning the four fields, so they stay null unless the patch fills them.
     */
    public FusionRtInitCallback(FusionRtTransportManager transportManager, Context context, String flowSchemeId, String defaultConnectRole) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{transportManager, context, flowSchemeId, defaultConnectRole});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.transportManager = transportManager;
        this.context = context;
        this.flowSchemeId = flowSchemeId;
        this.defaultConnectRole = defaultConnectRole;
    }

    @Override
    public final void onFinished(boolean isSuccess, InitResult result) {
        // Every throwable is rethrown unchanged through sneakyThrow, so failures in the service or
        // file calls propagate to whoever invokes the callback.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] args = new Object[5];
                args[0] = isSuccess;
                args[1] = result;
                args[2] = boolean.class;
                args[3] = InitResult.class;
                args[4] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                    return;
                }
            }
            FusionRtTransportManager transportManager = this.transportManager;
            // Success needs both a true flag and a non-null result. For example, isSuccess true
            // with result null falls through to the "code = fatal" log and nothing else happens.
            if (isSuccess && result != null) {
                KeyChainLogUtils.logInfo("LiveCallFusionRT initFusionRtRtc: init Success, sessionId=" + transportManager.sessionId + ", tid=" + result.tid + ", isLiveCall=" + transportManager.liveCall);
                final String tid = result.tid;
                // The tid is stored before the destroyed check, so a destroyed manager still ends
                // up holding the latest tid.
                transportManager.tid = tid;
                KeyChainLogUtils.logInfo("rtc真正初始化开始 tid=" + tid + ", mIsDestroyed=" + transportManager.destroyed);
                if (transportManager.destroyed) {
                    return;
                }
                // Only one of the two start paths runs. Outside lingWorldMode the work goes to the
                // handler thread with flowSchemeId and the selector 9. In lingWorldMode the
                // callback is told directly with success flags, empty strings and the tid, and
                // nothing happens if the callback is null.
                if (!transportManager.lingWorldMode) {
                    BizSpecificHandler bizSpecificHandler = transportManager.handler;
                    DispatchRunnable2 initRunnable = new DispatchRunnable2(transportManager, tid, this.flowSchemeId, 9);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(initRunnable);
                    DexAOPEntry.hanlerPostProxy(bizSpecificHandler, initRunnable);
                } else if (transportManager.callback != null) {
                    transportManager.callback.onInitRtcCallback(true, true, "", "", tid);
                }
                String userId = transportManager.userId;
                // For example, tid "t1", bizId "b" and userId "u" give callId
                // "android_tid:t1_b_u". A null part becomes the text "null".
                transportManager.callId = "android_tid:" + tid + "_" + transportManager.bizId + "_" + userId;
                // The destroyed flag is checked a second time because the handler post or the
                // callback above may have run in between. If the manager was torn down, no call is
                // placed.
                if (transportManager.destroyed) {
                    KeyChainLogUtils.logInfo("rtcCall error, 实例已经被销毁");
                    return;
                }
                IFusionRTService fusionRTService = transportManager.fusionService;
                if (fusionRTService == null) {
                    KeyChainLogUtils.logInfo("rtcCall error, fusionRTService is null");
                    return;
                }
                if (this.context == null) {
                    KeyChainLogUtils.logInfo("rtcCall error, activityContext is null");
                    return;
                }
                KeyChainLogUtils.logInfo("rtc呼叫开始");
                RtcEnvCheckOptions rtcEnvCheckOptions = new RtcEnvCheckOptions();
                PermissionItem permissionItem = new PermissionItem();
                rtcEnvCheckOptions.checkPermissionItems = permissionItem;
                permissionItem.camera = false;
                permissionItem.microphone = false;
                RtcDynamicBundleCheckConfig bundleCheckConfig = new RtcDynamicBundleCheckConfig();
                rtcEnvCheckOptions.dynamicBundleCheckConfig = bundleCheckConfig;
                bundleCheckConfig.syncDownload = true;
                bundleCheckConfig.syncDownloadTimeoutSecond = 5;

                CallConfig callConfig = new CallConfig();
                callConfig.tid = tid;
                callConfig.turnOffScreenOnProximity = false;
                callConfig.needStatsInfo = transportManager.enableOnInit;

                // Dump output goes to external cache and falls back to internal cache when the
                // external directory is null. The "fusionrt_dump" subdirectory is created on first
                // use and reused afterwards.
                if (transportManager.dumpEnabled) {
                    FusionRTDumpConfig dumpConfig = new FusionRTDumpConfig();
                    dumpConfig.cacheDumpAudioCount = 2;
                    dumpConfig.dumpType = 2;
                    File cacheDir = DexAOPEntry.android_content_Context_getExternalCacheDir_proxy(context);
                    if (cacheDir == null) {
                        cacheDir = DexAOPEntry.android_content_Context_getCacheDir_proxy(context);
                    }
                    File dumpRootDir = new File(cacheDir, "fusionrt_dump");
                    if (!dumpRootDir.exists()) {
                        dumpRootDir.mkdirs();
                    }
                    dumpConfig.dumpFilePath = dumpRootDir.getAbsolutePath();
                    callConfig.dumpConfig = dumpConfig;
                    KeyChainLogUtils.logInfo("FusionRT dump enabled, dumpConfig=" + dumpConfig);
                }

                UplinkOptions uplinkOptions = new UplinkOptions();
                UplinkVideoOptions videoOptions = new UplinkVideoOptions();
                uplinkOptions.videoOptions = videoOptions;
                videoOptions.videoSource = ChannelType.Video.Custom;
                videoOptions.videoProfileType = VideoProfileType.PROFILE_720_1280P_15;

                UplinkAudioOptions audioOptions = new UplinkAudioOptions();
                uplinkOptions.audioOptions = audioOptions;
                audioOptions.audioSource = ChannelType.Audio.RTC_MIC;
                audioOptions.needAudioCaptureCallback = false;
                audioOptions.needAudioVolumeCallback = true;
                // Recording stays enabled at start only when both liveCall and micphoneOnOpt are
                // true. For example, liveCall true with micphoneOnOpt false gives
                // disableRecordingOnStart = true.
                if (transportManager.liveCall && transportManager.micphoneOnOpt) {
                    audioOptions.disableRecordingOnStart = false;
                } else {
                    audioOptions.disableRecordingOnStart = true;
                }
                audioOptions.disableRecordingOnMute = true;
                // Outside liveCall, enableFeedback is left at the UplinkAudioOptions default
                // rather than copied from the manager.
                if (transportManager.liveCall) {
                    audioOptions.enableFeedback = transportManager.audioFeedbackEnabled;
                }
                callConfig.uplinkOptions = uplinkOptions;

                DownlinkOptions downlinkOptions = new DownlinkOptions();
                // With lingWorldMode false and scheme "lingguang_imagination", video is subscribed
                // and audio is not. With lingWorldMode true, both are subscribed whatever the
                // scheme.
                downlinkOptions.subscribeVideo = transportManager.lingWorldMode || TextUtils.equals(flowSchemeId, "lingguang_imagination");
                downlinkOptions.subscribeAudio = transportManager.lingWorldMode;
                callConfig.downlinkOptions = downlinkOptions;

                // The handler is created once and kept on the manager. Later successful inits
                // re-register the same instance with the service instead of building a new one.
                if (transportManager.fusionRtMsgHandler == null) {
                    KeyChainLogUtils.logInfo("注册FusionRTCallback回调");
                    transportManager.fusionRtMsgHandler = new FusionRtCallbackHandler(transportManager);
                }
                fusionRTService.registerCallback(transportManager.fusionRtMsgHandler);

                // call调用
                transportManager.frameStartTime = System.currentTimeMillis();
                // frameStartTime is taken immediately before the scheme and role are filled in and
                // call is made, so it measures from this moment.
                callConfig.flowSchemeId = flowSchemeId;
                callConfig.defaultConnectRole = defaultConnectRole;
                // The index is taken from transportManager.getErrorCode only when the scheme is
                // "lingguang_imagination" and the role is non-empty. Any other combination sends
                // 0.
                int defaultConnectRoleTidIndex = TextUtils.equals(flowSchemeId, "lingguang_imagination") && !TextUtils.isEmpty(defaultConnectRole) ? transportManager.getErrorCode(flowSchemeId, defaultConnectRole) : 0;
                callConfig.defaultConnectRoleTidIndex = defaultConnectRoleTidIndex;
                LogCatLog.d("FusionRtTransportManager", "rtcCall, flowSchemeId=" + flowSchemeId + ", defaultConnectRole=" + defaultConnectRole + ", defaultConnectRoleTidIndex=" + defaultConnectRoleTidIndex);
                fusionRTService.call(callConfig);
                KeyChainLogUtils.logInfo("rtc呼叫结束");
                return;
            }
            KeyChainLogUtils.logInfo(result != null ? "initFusionRtRtc: code=" + result.code + ", msg=" + result.msg : "initFusionRtRtc: code = fatal");
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception leave a method that does not declare it. The
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
        // sees the branch end.
        throw (T) thrown;
    }
}
