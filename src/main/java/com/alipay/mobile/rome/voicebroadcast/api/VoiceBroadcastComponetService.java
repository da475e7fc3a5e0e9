/*
 * Declares the component that callers use for voice notices: per-notice checks and actions that
 * take a VoiceNoticeInfo, name-keyed calls that pass Bundles, process start hooks and state
 * getters. The @Impl annotation names the same class for both its real and its no-op
 * implementation.
 */
package com.alipay.mobile.rome.voicebroadcast.api;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alipay.mobile.framework.component.Component;
import com.alipay.mobile.framework.component.Impl;
import com.alipay.mobile.rome.voicebroadcast.model.VoiceNoticeInfo;

/**
 * Voice broadcast of push notices (plays a notice's sound, reports the push process's state). The broadcast bundle
 * is not part of this build, so the component resolves to its no-op implementation.
 */
@Impl(value = "com.alipay.mobile.rome.voicebroadcast.api.VoiceBroadcastComponetServiceNoOp",
        valueNoOp = "com.alipay.mobile.rome.voicebroadcast.api.VoiceBroadcastComponetServiceNoOp")
public interface VoiceBroadcastComponetService extends Component {
    Bundle dynamicBundlesCall(@NonNull String name, @Nullable Bundle bundle);

    /**
     * Boxed Long returns, here and in the two time getters below, can be null, so unboxing them
     * without a check can throw.
     */
    Long getProcessStartTime();

    Long getPushStartEndTime();

    String getStartUpReason();

    Bundle getStatus();

    Long getTimeDiff();

    boolean hasSetup();

    Bundle ipcCall(@NonNull String name, @Nullable Bundle bundle);

    boolean isDelayed(VoiceNoticeInfo voiceNoticeInfo);

    boolean isEnhancedModeEnabled();

    boolean isNougatFgSrvEnabled();

    boolean needSilentNotification(VoiceNoticeInfo voiceNoticeInfo);

    void onNonPushProcStartNoThrow(Context context);

    void onPushCoreQueryOrSet(Integer queryArg, Integer setArg);

    void onPushProcStartNoThrow(Context context);

    boolean playSoundIfPossible(VoiceNoticeInfo voiceNoticeInfo);

    void preload(VoiceNoticeInfo voiceNoticeInfo);

    boolean shouldShowNotification(VoiceNoticeInfo voiceNoticeInfo);

    void solveWithStatusCode(Bundle bundle);

    boolean validForPlaySound(VoiceNoticeInfo voiceNoticeInfo);

}
