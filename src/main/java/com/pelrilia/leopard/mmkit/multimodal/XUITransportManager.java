/*
 * Adapts the multimodal transport interface to an XUI lens component obtained from an
 * XUIClientAgent built for "EmeraldEyes". Text queries, microphone muting, TTS or NONE action
 * mode, interrupts and keyboard input events all go to that component, and camera frames are
 * tagged with SEI strings and rate-limited before queryVideo. The constructor reads the frame rate
 * and feature switches from ConfigService. Setters then change the tracking, track-info and
 * frame-state fields that sendVideoFrame reads on each frame. sendText builds a keyboard command
 * and routes it through sendBizCommandByDataChannel, which waits up to 2000 ms for the text query,
 * and release() frees the component and resets the frame timer and tid.
 */
package com.pelrilia.leopard.mmkit.multimodal;

import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.lens.obfuscated.TransportResultCallback;
import com.alipay.android.phone.lens.obfuscated.VideoQueryResultCallback;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.info.AppInfo;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallet.gaze.video.model.GazeVideoTrackInfo;
import com.alipay.xui.model.XUITextInfo;
import com.alipay.xui.model.XUIVideoInfo;
import com.alipay.xui.runtime.client.XUIClientAgent;
import com.alipay.xui.runtime.component.lens.XUILensComponent;
import com.alipay.xui.runtime.component.lens.XUILensConfig;
import com.pelrilia.leopard.mmkit.multimodal.cmd.MultiModalInputCMD;
import com.pelrilia.leopard.mmkit.multimodal.model.MultiModalDataChannelParams;
import com.alipay.android.phone.lens.multimodal.model.MultiModalVideoBizData;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class XUITransportManager implements IMultiModalTransportManager {
    /**
     * When non-null, every method and the constructor first hand their arguments to PatchProxy
     * with a string index; if the proxy reports the call as supported, its result is returned and
     * the body below is skipped.
     */
    public static ChangeQuickRedirect instantRunRedirect;
    /**
     * Frame-rate cap used by sendVideoFrame: 60 unless CONFIG_RTC_FRAME_FPS parses as an int. A
     * value of 0 or below makes the rate check there drop every frame, since the product can then
     * never reach 1000.
     */
    public int rtcFrameFps;
    /**
     * Wall-clock millis of the last frame handed to queryVideo; frames dropped by any check leave
     * it unchanged.
     */
    public long lastVideoFrameTime;
    public XUILensComponent lensComponent;
    public MultiModalTransportCallback callback;
    /**
     * Only the constructor assigns this, and isActive() reports it.
     */
    public boolean rtcConnectOptimized;
    /**
     * Set by setMute; when true in pure video mode, frames go through the tracked-SEI branch of
     * sendVideoFrame.
     */
    public boolean enableVideoSubjectTracking;
    /**
     * When true, pure-video frames without usable tracking data are dropped instead of being sent
     * without a fresh SEI.
     */
    public boolean fixGenVideoSeiIfNoTracking;
    /**
     * Set by setEchoCancel and passed as the first argument of generateSei.
     */
    public boolean videoTrackInfoEnabled;
    /**
     * Frame-state label embedded into each generated SEI; starts as "video" and is replaced by
     * setTid.
     */
    public String frameState;
    public String queryId;
    public String tid;

    public XUITransportManager(String bizType) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode replaces the whole body after the super call, so none of
            // the defaults below are set, and neither is lensComponent.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{bizType});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // These defaults hold when ConfigService is absent. rtcConnectOptimized then stays false,
        // while a present service with an empty key yields true.
        this.rtcFrameFps = 60;
        this.rtcConnectOptimized = false;
        this.videoTrackInfoEnabled = true;
        this.fixGenVideoSeiIfNoTracking = true;
        this.enableVideoSubjectTracking = true;
        this.lastVideoFrameTime = 0;
        this.frameState = "video";
        // ConfigService is looked up through the launcher's micro application context; when it is
        // absent, all config reads below are skipped.
        ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
        if (configService != null) {
            String configRTCFrameFPS = configService.getConfig("CONFIG_RTC_FRAME_FPS");
            if (!TextUtils.isEmpty(configRTCFrameFPS)) {
                try {
                    // A non-numeric value such as "abc" throws here and is only logged, leaving
                    // the 60 fps default.
                    this.rtcFrameFps = Integer.parseInt(configRTCFrameFPS);
                } catch (Exception e) {
                    LogCatLog.e("XUITransportManager", "initConfig, KEY_CONFIG_RTC_FRAME_FPS=" + configRTCFrameFPS, e);
                }
            }
            String optimizeEnable = configService.getConfig("lensrtc_connect_optimize");
            if (TextUtils.isEmpty(optimizeEnable)) {
                optimizeEnable = "true";
            }
            // equalsIgnoreCase means "TRUE" or "True" also enable it; any other non-empty value,
            // for example "1", disables it.
            boolean curFixGenVideoSEIEnable = "true".equalsIgnoreCase(optimizeEnable);
            this.rtcConnectOptimized = curFixGenVideoSEIEnable;
            String configFixEnableSEI = configService.getConfig("config_emerald_fix_gen_video_sei_if_no_tracking");
            if (TextUtils.isEmpty(configFixEnableSEI)) {
                this.fixGenVideoSeiIfNoTracking = true;
            } else {
                // Boolean.parseBoolean gives true only for "true" in any letter case, so "yes" or
                // "1" turn the fix off.
                this.fixGenVideoSeiIfNoTracking = Boolean.parseBoolean(configFixEnableSEI);
            }
            LogCatLog.d("XUITransportManager", "initConfig, rtcFrameFPS=" + this.rtcFrameFps + ", rtcConnectOptimized=" + curFixGenVideoSEIEnable + ", mFixGenVideoSeiIfNoTracking=" + this.fixGenVideoSeiIfNoTracking);
        }
        String productId = AppInfo.getInstance().getProductID();
        XUIClientAgent agent = new XUIClientAgent.Builder("EmeraldEyes").build();
        // Every later method that uses lensComponent checks it for null first, except release().
        this.lensComponent = agent.getOrCreateXUILensComponent();
        LogCatLog.d("XUITransportManager", "XUITransportManager new success, productId: " + productId);
    }

    @Override
    public final String getTransportType() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "10", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Returns the queryId field, the same value sendText puts into its data-channel params.
        return this.queryId;
    }

    @Override
    public final boolean isActive() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "23", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Reports only the config switch rtcConnectOptimized; nothing in this class changes it
        // after construction.
        return this.rtcConnectOptimized;
    }

    @Override
    public final boolean startRecording(boolean isMute) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(Boolean.valueOf(isMute), this, redirect, "12", boolean.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // isMute is only logged. The result is just whether a lens component exists, and nothing
        // is started here.
        boolean hasComponent;
        if (this.lensComponent != null) {
            hasComponent = true;
        } else {
            hasComponent = false;
        }
        LogCatLog.d("XUITransportManager", "muteLocalAudioData isMute: " + isMute + ",ret: " + hasComponent);
        return hasComponent;
    }

    @Override
    public final void setCallback(MultiModalTransportCallback multiModalTransportCallback) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(multiModalTransportCallback, this, redirect, "9", MultiModalTransportCallback.class, void.class).isSupported) {
            return;
        }
        this.callback = multiModalTransportCallback;
    }

    @Override
    public final boolean setPaused(boolean enabled) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(Boolean.valueOf(enabled), this, redirect, "19", boolean.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        LogCatLog.i("XUITransportManager", "setAudioPlayerEnabled, enabled=" + enabled);
        if (this.lensComponent != null) {
            XUILensConfig.UpdateConfig updateConfig = new XUILensConfig.UpdateConfig();
            // true puts the component in TTS action mode and false in NONE; with no component, no
            // update is made and false is returned.
            if (enabled) {
                updateConfig.actionType = XUILensConfig.ACTION_TYPE.TTS;
            } else {
                updateConfig.actionType = XUILensConfig.ACTION_TYPE.NONE;
            }
            this.lensComponent.updateConfig(updateConfig);
        } else {
            LogCatLog.w("XUITransportManager", "setAudioPlayerEnabled, xUILensComponent is null");
            return false;
        }
        return true;
    }

    @Override
    public final void setMute(boolean enable) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(Boolean.valueOf(enable), this, redirect, "5", boolean.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("XUITransportManager", "enableVideoSubjectTracing, enable=" + enable);
        // This flag decides whether pure-video frames in sendVideoFrame take the tracked-SEI
        // branch.
        this.enableVideoSubjectTracking = enable;
    }

    @Override
    public final void onKeyboardClicked() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "13", void.class).isSupported) {
            return;
        }
        LogCatLog.i("XUITransportManager", "keyboardClick");
        // This sends lens_inputStart and leaves the component alive. Only release() releases it.
        if (this.lensComponent != null) {
            this.lensComponent.sendEvent("lens_inputStart", new JSONObject());
        } else {
            LogCatLog.w("XUITransportManager", "keyboardClick, xUILensComponent is null");
        }
    }

    @Override
    public final void startSession() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "18", void.class).isSupported) {
            return;
        }
        // Sends lens_inputBegin. Together with lens_inputStart from onKeyboardClicked and
        // lens_inputEnd from sendText, these events mark the keyboard input phases on the
        // component.
        LogCatLog.i("XUITransportManager", "keyboardFirstInput");
        if (this.lensComponent != null) {
            this.lensComponent.sendEvent("lens_inputBegin", new JSONObject());
        } else {
            LogCatLog.w("XUITransportManager", "keyboardFirstInput, xUILensComponent is null");
        }
    }

    @Override
    public final void cancel() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "24", void.class).isSupported) {
            return;
        }
        LogCatLog.d("XUITransportManager", "startMediaPublish");
    }

    @Override
    public final boolean switchMicrophone(boolean enabled) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(Boolean.valueOf(enabled), this, redirect, "3", boolean.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        LogCatLog.i("XUITransportManager", "interruptAudioPlayer");
        // Interrupts the component's current output and reports true; the enabled flag is used
        // only in the PatchProxy arguments.
        if (this.lensComponent != null) {
            this.lensComponent.interrupt();
            return true;
        }
        LogCatLog.w("XUITransportManager", "interruptAudioPlayer, xUILensComponent is null");
        return false;
    }

    @Override
    public final void sendText(String queryContent) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(queryContent, this, redirect, "22", String.class, void.class).isSupported) {
            return;
        }
        // Builds a CMD_AMA_KEYBOARD_START command whose bizData is a JSON string with scene=audio,
        // chatCmd=keyboard_start, the given queryContent and an empty extInfo object.
        MultiModalDataChannelParams multiModalDataChannelParams = new MultiModalDataChannelParams();
        multiModalDataChannelParams.bizCommand = MultiModalInputCMD.CMD_AMA_KEYBOARD_START;
        multiModalDataChannelParams.queryId = this.queryId;
        try {
            org.json.JSONObject jSONObject = new org.json.JSONObject();
            jSONObject.put("scene", "audio");
            jSONObject.put("chatCmd", "keyboard_start");
            jSONObject.put("queryContent", queryContent);
            jSONObject.put("extInfo", new org.json.JSONObject());
            multiModalDataChannelParams.bizData = jSONObject.toString();
        } catch (JSONException e) {
            LogCatLog.e("XUITransportManager", "keyboardStart", e);
            // If building the JSON fails, neither lens_inputEnd nor the command is sent.
            return;
        }
        if (this.lensComponent != null) {
            this.lensComponent.sendEvent("lens_inputEnd", new JSONObject());
        } else {
            LogCatLog.w("XUITransportManager", "keyboardStart, xUILensComponent is null");
        }
        // Called even when lensComponent is null, in which case sendBizCommandByDataChannel does
        // nothing; otherwise this call can block the caller for up to 2000 ms.
        sendBizCommandByDataChannel(multiModalDataChannelParams);
    }

    @Override
    public final void setTid(String state) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(state, this, redirect, "11", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("XUITransportManager", "setFrameState, state=" + state);
        // frameState feeds every SEI that sendVideoFrame generates from the next frame on.
        this.frameState = state;
    }

    @Override
    public final void setEchoCancel(boolean enabled) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(Boolean.valueOf(enabled), this, redirect, "7", boolean.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("XUITransportManager", "setVideoTrackInfoEnabled, enabled=" + enabled);
        this.videoTrackInfoEnabled = enabled;
    }

    @Override
    public final void sendVideoFrame(MultiModalVideoBizData multiModalVideoBizData, Pair videoTrackPair, Pair extraTrackPair, boolean pureVideoMode, long timestamp, long trackTimestamp) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            Object[] args = new Object[13];
            args[0] = multiModalVideoBizData;
            args[6] = MultiModalVideoBizData.class;
            args[1] = videoTrackPair;
            args[7] = Pair.class;
            args[2] = extraTrackPair;
            args[8] = Pair.class;
            args[3] = pureVideoMode;
            args[9] = boolean.class;
            args[4] = timestamp;
            args[10] = long.class;
            args[5] = trackTimestamp;
            args[11] = long.class;
            args[12] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "21").isSupported) {
                return;
            }
        }
        // Starts as true, and each branch below can veto the frame by clearing it; SEI is written
        // into multiModalVideoBizData in place.
        boolean needSendVideoFrame = true;
        // Pure video with tracking on: videoTrackPair.first says whether a subject was tracked,
        // and second carries the GazeVideoTrackInfo.
        if (pureVideoMode && this.enableVideoSubjectTracking) {
            boolean tracked = (Boolean) videoTrackPair.first;
            GazeVideoTrackInfo trackInfo = (GazeVideoTrackInfo) videoTrackPair.second;
            if (tracked) {
                // A tracked frame is sent only if generateSei returns a non-empty SEI.
                String generateSEIWithGaze = FusionRTCreateEventUtils.generateSei(this.videoTrackInfoEnabled, multiModalVideoBizData, trackInfo, timestamp, trackTimestamp, this.frameState, null, null, false);
                if (!TextUtils.isEmpty(generateSEIWithGaze)) {
                    LogCatLog.d("XUITransportManager", "sendCustomVideoSourceData, pureVideoMode, generateSei, sei=" + generateSEIWithGaze);
                    multiModalVideoBizData.setSEI(generateSEIWithGaze);
                } else {
                    needSendVideoFrame = false;
                }
                // The callback hears about the match even when the SEI was empty and the frame is
                // dropped; the SEI string is passed along unchanged, with false as the first
                // argument.
                if (trackInfo != null && this.callback != null) {
                    this.callback.onFrameMatchSubject(false, trackInfo.frameId, multiModalVideoBizData.getWidth(), multiModalVideoBizData.getHeight(), multiModalVideoBizData.getRotateDegree(), trackInfo.subjectUpList, trackInfo.subjectMatchList, trackInfo.subjectFocusList, generateSEIWithGaze);
                }
            } else if (this.fixGenVideoSeiIfNoTracking) {
                needSendVideoFrame = false;
            }
        } else if (pureVideoMode && this.fixGenVideoSeiIfNoTracking) {
            GazeVideoTrackInfo trackInfo = (GazeVideoTrackInfo) videoTrackPair.second;
            if (trackInfo == null) {
                needSendVideoFrame = false;
            } else {
                String generateAudioSei = FusionRTCreateEventUtils.generateAudioSei(this.fixGenVideoSeiIfNoTracking, trackInfo.frameId, this.frameState);
                if (!TextUtils.isEmpty(generateAudioSei)) {
                    LogCatLog.d("XUITransportManager", "sendCustomVideoSourceData, pureVideoMode, generateAudioSEI, sei=" + generateAudioSei);
                    multiModalVideoBizData.setSEI(generateAudioSei);
                } else {
                    needSendVideoFrame = false;
                }
            }
        }
        // Non-pure mode never drops the frame here. An audio SEI using the biz data's own frameId
        // is added only when none is set, and an empty result leaves the SEI empty.
        if (!pureVideoMode && TextUtils.isEmpty(multiModalVideoBizData.getSei())) {
            String generateAudioSei2 = FusionRTCreateEventUtils.generateAudioSei(this.fixGenVideoSeiIfNoTracking, multiModalVideoBizData.getFrameId(), this.frameState);
            LogCatLog.d("XUITransportManager", "sendCustomVideoSourceData, !pureVideoMode, generateAudioSEI, sei=" + generateAudioSei2);
            if (!TextUtils.isEmpty(generateAudioSei2)) {
                multiModalVideoBizData.setSEI(generateAudioSei2);
            }
        }
        LogCatLog.i("XUITransportManager", "sendCustomVideoSourceData, enableVideoSubjectTracking=" + this.enableVideoSubjectTracking + ", needSendVideoFrame=" + needSendVideoFrame + ", pureVideoMode=" + pureVideoMode + ", mFrameState=" + this.frameState + ", mFixGenVideoSeiIfNoTracking=" + this.fixGenVideoSeiIfNoTracking + ", sei=" + multiModalVideoBizData.getSei());
        if (this.lensComponent != null && needSendVideoFrame) {
            // lastVideoFrameTime starts at 0 and release() sets it back to 0, so the first frame
            // afterwards always clears the rate check.
            long duration = System.currentTimeMillis() - this.lastVideoFrameTime;
            // Drop frames arriving faster than the configured frame rate allows.
            if (((long) this.rtcFrameFps) * duration < 1000) {
                // Example at 60 fps: a gap of 16 ms gives 960 and is dropped, while 17 ms gives
                // 1020 and passes.
                LogCatLog.w("XUITransportManager", "sendVideoFrameAndBizData duration is too short, Abandon it. duration: " + duration + ",rtcFrameFPS: " + this.rtcFrameFps);
                return;
            }
            XUIVideoInfo xUIVideoInfo = new XUIVideoInfo();
            xUIVideoInfo.data = multiModalVideoBizData.getYuvData();
            // width carries the row stride rather than the pixel width; when the two differ, the
            // difference is only logged below.
            xUIVideoInfo.width = multiModalVideoBizData.getStrides();
            xUIVideoInfo.height = multiModalVideoBizData.getHeight();
            xUIVideoInfo.rotate = multiModalVideoBizData.getRotateDegree();
            xUIVideoInfo.extParams = multiModalVideoBizData.getSei();
            if (multiModalVideoBizData.getStrides() != multiModalVideoBizData.getWidth()) {
                LogCatLog.d("XUITransportManager", "xui sendVideoFrameAndBizData width is not equal stride:" + multiModalVideoBizData.getStrides() + "," + multiModalVideoBizData.getWidth() + "," + multiModalVideoBizData.getHeight() + "," + (multiModalVideoBizData.getYuvData() != null ? multiModalVideoBizData.getYuvData().length : 0));
            }
            // The time is taken just before queryVideo, so only frames actually handed over
            // restart the rate window.
            this.lastVideoFrameTime = System.currentTimeMillis();
            this.lensComponent.queryVideo(xUIVideoInfo, new VideoQueryResultCallback());
        }
    }

    @Override
    public final String getTid() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "16", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Returns the tid field, which release() resets to an empty string.
        return this.tid;
    }

    @Override
    public final long getStartTimeMillis() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", long.class);
            if (result.isSupported) {
                return (Long) result.result;
            }
        }
        // Without a redirect, the start, end, duration and video timestamps are fixed at 0, and
        // the query and session ids are null.
        return 0;
    }

    @Override
    public final long getEndTimeMillis() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", long.class);
            if (result.isSupported) {
                return (Long) result.result;
            }
        }
        return 0;
    }

    @Override
    public final String getQueryId() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return null;
    }

    @Override
    public final String getSessionId() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "15", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return null;
    }

    @Override
    public final long getDurationMillis() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "14", long.class);
            if (result.isSupported) {
                return (Long) result.result;
            }
        }
        return 0;
    }

    @Override
    public final void startSoundRecordHalfDuplex() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "17", void.class).isSupported) {
            return;
        }
        LogCatLog.d("XUITransportManager", "startSoundRecordHalfDuplex");
        if (this.lensComponent != null) {
            JSONObject jSONObject = new JSONObject();
            // A fastjson JSONObject carrying auto_mic.bool=true is passed as extra parameters when
            // unmuting the microphone.
            jSONObject.put("auto_mic.bool", true);
            this.lensComponent.muteMic(false, jSONObject);
        }
    }

    @Override
    public final long getVideoTimestamp() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "20", long.class);
            if (result.isSupported) {
                return (Long) result.result;
            }
        }
        return 0;
    }

    public final void sendBizCommandByDataChannel(MultiModalDataChannelParams multiModalDataChannelParams) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(multiModalDataChannelParams, this, redirect, "8", MultiModalDataChannelParams.class, void.class).isSupported) {
            return;
        }
        if (this.lensComponent != null) {
            // bizCommand is dereferenced for logging, so params must carry a command. START_RECORD
            // unmutes, STOP_RECORD mutes, and any command other than these and the two text
            // commands is only logged.
            MultiModalInputCMD multiModalInputCMD = multiModalDataChannelParams.bizCommand;
            LogCatLog.d("XUITransportManager", "sendBizCommandByDataChannel inputCMD:" + multiModalInputCMD.name());
            if (multiModalInputCMD == MultiModalInputCMD.CMD_AMA_START_RECORD) {
                this.lensComponent.muteMic(false);
            } else if (multiModalInputCMD == MultiModalInputCMD.CMD_AMA_STOP_RECORD) {
                this.lensComponent.muteMic(true);
            } else if (multiModalInputCMD == MultiModalInputCMD.CMD_AMA_RETRY_QUESTION || multiModalInputCMD == MultiModalInputCMD.CMD_AMA_KEYBOARD_START) {
                XUITextInfo xUITextInfo = new XUITextInfo();
                xUITextInfo.content = multiModalDataChannelParams.bizData;
                xUITextInfo.itemId = multiModalDataChannelParams.queryId;
                // The calling thread waits, for at most 2000 ms, on a one-count latch that is
                // handed to TransportResultCallback along with this manager.
                CountDownLatch countDownLatch = new CountDownLatch(1);
                this.lensComponent.queryText(xUITextInfo, new TransportResultCallback(this, countDownLatch));
                try {
                    // A timeout or interrupt is only logged, so the method returns normally either
                    // way.
                    if (!countDownLatch.await(2000, TimeUnit.MILLISECONDS)) {
                        throw new TimeoutException("queryText timeout\uff01");
                    }
                } catch (InterruptedException | TimeoutException e) {
                    LogCatLog.e("XUITransportManager", e);
                }
            }
        }
    }

    @Override
    public final void release() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "6", void.class).isSupported) {
            return;
        }
        // lensComponent is dereferenced without a check here, so release() expects a component to
        // exist.
        this.lensComponent.release();
        // Clearing tid and the frame timer returns per-session state to its start values;
        // lensComponent keeps pointing at the released component.
        this.tid = "";
        this.lastVideoFrameTime = 0;
        LogCatLog.d("XUITransportManager", "releaseLensMultiModalChannel called, reason=null");
    }
}
