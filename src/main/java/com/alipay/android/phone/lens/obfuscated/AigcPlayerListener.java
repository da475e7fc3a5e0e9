/*
 * Handles video player callbacks for an AIGC detail screen and reads and writes fields on the
 * `activity` it holds. An error is logged, and a record task carrying the constructor's video URL,
 * the code and the description is handed to CommonUtils.executeNormal. Each progress tick does
 * three things: it reveals the title and hides the hint, it copies duration and position into the
 * activity, and it fires one exposure event until the activity's hasFinished flag is set. The
 * stop, first-frame and completion callbacks only log. The constructor and every callback first
 * offer the call to the static changeRedirect through PatchProxy, and they skip their own body
 * when the proxy reports it handled.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.os.Bundle;
import android.view.View;

import com.alipay.android.phone.lens.api.CommonUtils;
import com.alipay.android.phone.lens.emerald.aigc.AIGCDetailActivity;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.torchlog.event.TorchExposureEvent;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.video.base.VideoConfig;
import com.alipay.mobile.beehive.video.listeners.DefaultBeeVideoPlayerListener;
import com.alipay.mobile.common.logging.LogCatLog;

public final class AigcPlayerListener extends DefaultBeeVideoPlayerListener {
    /**
     * Static hook shared by every instance; while it is null, each method runs its own body.
     */
    public static ChangeQuickRedirect changeRedirect;
    public final AIGCDetailActivity activity;
    public final String videoUrl;

    /**
     * If the redirect returns a ConstructorCode, both final fields are filled from its slots
     * instead of the arguments: slot 0 gives the URL and slot 1 gives the activity. afterSuper
     * then runs before returning. `config` is not stored on either path.
     */
    public AigcPlayerListener(AIGCDetailActivity activity, String videoUrl, VideoConfig config) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, videoUrl, config});
            if (code != null) {
                this.videoUrl = (String) code.getFieldValue(0);
                this.activity = (AIGCDetailActivity) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.videoUrl = videoUrl;
    }

    @Override
    public final void playerError(int code, String desc, Bundle extras) {
        try {
            ChangeQuickRedirect redirect = changeRedirect;
            if (redirect != null) {
                // Argument values sit in slots 0–2 and their classes in 3–5, with the void return
                // class in slot 6. The id "3" tells the redirect which method is being called.
                Object[] args = new Object[7];
                args[0] = code;
                args[3] = int.class;
                args[1] = desc;
                args[4] = String.class;
                args[2] = extras;
                args[5] = Bundle.class;
                args[6] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "3").isSupported) {
                    return;
                }
            }
            LogCatLog.d("AIGCDetailActivity_TAG", "playerError, code=" + code + ", desc=" + desc);
            // This is the URL passed to the constructor, not the activity's own videoUrl field
            // that the exposure event below reads.
            String videoUrl = this.videoUrl;
            LogCatLog.d("BuryRecord_Lens", "recordAIGCDetailPlayerError, videoUrl=" + videoUrl + ", code=" + code + ", desc=" + desc);
            UiActionRunnable recordTask = new UiActionRunnable(videoUrl, code, desc, 1);
            // DexAOPEntry is told about the new Runnable before it is queued.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(recordTask);
            CommonUtils.executeNormal(recordTask);
        } catch (Throwable throwable) {
            // rethrow lets any Throwable, checked or not, leave unchanged even though playerError
            // declares none.
            throw rethrow(throwable);
        }
    }

    @Override
    public final void playerStopped() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "5", void.class).isSupported) {
            return;
        }
        LogCatLog.d("AIGCDetailActivity_TAG", " playerStopped");
    }

    @Override
    public final void onProgressUpdate(long time, long playTime, long duration) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            Object[] args = new Object[7];
            args[0] = time;
            args[3] = long.class;
            args[1] = playTime;
            args[4] = long.class;
            args[2] = duration;
            args[5] = long.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // On any tick where the title is hidden, the hint is
        // hidden and the title is shown.
        if (this.activity.mTitleView != null && this.activity.mTitleView.getVisibility() == View.GONE) {
            if (this.activity.mHintTextView != null) {
                this.activity.mHintTextView.setVisibility(View.GONE);
            }
            this.activity.mTitleView.setVisibility(View.VISIBLE);
        }
        // These fields are overwritten on every tick, so they always hold the latest values.
        // playStartTime ends up as the wall-clock millis of the most recent tick.
        this.activity.videoLength = duration;
        this.activity.currentProgress = time;
        this.activity.playStartTime = System.currentTimeMillis();
        // A once-only guard: the first tick that finds hasFinished false sends the event and sets
        // it true, and later ticks skip this block. If the activity already set the flag, no event
        // fires here.
        if (!this.activity.hasFinished) {
            TorchExposureEvent exposureEvent = AutoTrackerUtils.newExposureEvent(this.activity.mVideoContainer)
                    .spm("a4435.b124708.c414574").addParams("video_url", this.activity.videoUrl)
                    .addParams("video_length", String.valueOf(this.activity.videoLength)).addParams("play_status", "Y")
                    .addParams(this.activity.getTraceParams());
            // Calling exposeOnce(true), then starting and immediately ending the exposure, reports
            // it as a single instant event.
            exposureEvent.exposeOnce(true);
            exposureEvent.exposureStart();
            exposureEvent.exposureEnd();
            this.activity.hasFinished = true;
        }
        LogCatLog.d("AIGCDetailActivity_TAG", " onProgressUpdate, time=" + time + ", duration=" + duration + ", playTime=" + playTime);
    }

    @Override
    public final void onStartRenderFrame() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        LogCatLog.e("AIGCDetailActivity_TAG", "--->是否有声音：true");
    }

    @Override
    public final void playerPlayCompletion() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            return;
        }
        LogCatLog.d("AIGCDetailActivity_TAG", "playerPlayCompletion");
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as is. The
        // RuntimeException return type lets callers write `throw rethrow(t)` so the compiler sees
        // the path end.
        throw (T) thrown;
    }
}
