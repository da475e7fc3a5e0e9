/*
 * Restores video and audio state on an EmeraldEyesVideoContainer4 when its feedback component is
 * dismissed. onDismiss clears feedbackShowing and recomputes whether video tracing should run. It
 * then resumes the audio player and, after that, marks audio recording as paused.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoContainer4;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.api.callback.FeedbackDismissCallback;

/**
 * 当反馈组件关闭时调用
 */
public final class VideoFeedbackDismissCallback implements FeedbackDismissCallback {
    public static ChangeQuickRedirect redirectTarget;
    public EmeraldEyesVideoContainer4 container; // 持有外部类的引用

    public VideoFeedbackDismissCallback(EmeraldEyesVideoContainer4 container) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{container});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.container = container;
    }

    @Override
    public final void onDismiss() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        EmeraldEyesVideoContainer4 container = this.container;
        container.feedbackShowing = false;
        EmeraldEyesVideoViewModel viewModel = container.viewModel;
        String frameState = viewModel.frameState;
        // connected is true only when connectionState equals "connected" exactly; TextUtils.equals
        // returns false for a null state.
        boolean connected = TextUtils.equals(container.connectionState, "connected");
        LogCatLog.i("EmeraldEyesVideoContainer4",
                "onClickFeedback, frameState=" + frameState + ", isConnected=" + connected +
                        ", mIsVideoTrackingEnabled=" + container.isVideoTrackingEnabled);
        // Tracing is enabled only when the connection is up and isVideoTrackingEnabled is set. For
        // example, connected with tracking off passes false. The current frameState is passed
        // along unchanged.
        viewModel.setVideoTracingEnabled(frameState, connected && container.isVideoTrackingEnabled);
        // "onClickFeedback" is passed as a reason label. audioRecordPaused is set to true only
        // after the player has resumed.
        container.resumeAudioPlayerAndTryUnmute("onClickFeedback");
        container.audioRecordPaused = true;
    }
}
