/*
 * Hosts a microphone icon, an audio icon, a more icon and an EmeraldEyesAudioPanelActionView, and
 * keeps the audio icon's image in step with two flags: recording permission and mute.
 * onFinishInflate attaches click listeners to the icons and a listener to the action view, then
 * puts the action view into listening. setActionState forwards state strings to the action view,
 * and no_audio_permission also clears the permission flag. Becoming visible starts one exposure
 * event per icon; becoming hidden or detached ends them.
 */
package com.alipay.android.phone.lens.emerald.widgets.multimodel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.obfuscated.TypewriterCallbackAdapter;
import com.alipay.android.phone.lens.obfuscated.AudioActionClickListener2;
import com.alipay.android.phone.torchlog.event.TorchExposureEvent;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 语音问一问操作区控件。
 *
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesAudioActionLayout2 extends LinearLayout {
    // Class-init marker the obfuscated pieces read (value unused).
    public static final int FILTER_BAR_SHADOW_ALPHA = 0;
    private static final String TAG = "EmeraldEyesAudioActionLayout2";

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface OnClickAudioActionListener extends EmeraldEyesAudioPanelActionView.Listener {
    }

    /**
     * Starts true; within this class only the public setter changes it, which setActionState calls
     * with false for no_audio_permission.
     */
    public boolean hasAudioPermission = true;
    public boolean mute;

    public EmeraldEyesAudioPanelActionView actionView;
    public ImageView micIconView;
    public ImageView audioIconView;
    public ImageView moreIconView;

    /**
     * Each field is non-null while its exposure is open; setVisibility starts one only when the
     * field is null, and endExposures nulls them so the next VISIBLE starts new events.
     */
    public TorchExposureEvent micExposure;
    public TorchExposureEvent audioExposure;
    public TorchExposureEvent moreExposure;

    public EmeraldEyesAudioActionLayout2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    /**
     * 设置操作区状态，无录音权限时同步更新语音图标。
     *
     * @param state 动作状态
     */
    public void setActionState(String state) {
        LogCatLog.d(TAG, "setActionState, state=" + state);
        // The flag is updated before forwarding, so the audio icon changes even when actionView is
        // null.
        if (TextUtils.equals(state, "no_audio_permission")) {
            setHasAudioPermission(false);
        }
        if (actionView != null) {
            actionView.setActionState(state);
        } else {
            LogCatLog.w(TAG, "setActionState, mActionView is null");
        }
    }

    /**
     * 设置是否静音，并刷新语音图标。
     *
     * @param isMute 是否静音
     */
    public void setMute(boolean isMute) {
        LogCatLog.d(TAG, "setMute, isMute=" + isMute);
        mute = isMute;
        updateAudioIconView();
    }

    public void setHasAudioPermission(boolean hasAudioPermission) {
        LogCatLog.d(TAG, "setHasAudioPermission, has=" + hasAudioPermission);
        this.hasAudioPermission = hasAudioPermission;
        updateAudioIconView();
    }

    /**
     * 根据录音权限与{@link #mute}更新语音图标。
     */
    public final void updateAudioIconView() {
        LogCatLog.d(TAG, "updateAudioIconView, mHasAudioPermission=" + hasAudioPermission + ", mIsMute=" + mute);
        if (audioIconView != null) {
            // Without permission one fixed image is shown whatever mute is; with permission, mute
            // picks between the two other images.
            audioIconView.setImageResource(hasAudioPermission ? (mute ?
                    698679762 :
                    698679760) :
                    698679761);
        } else {
            LogCatLog.w(TAG, "updateAudioIconView, mAudioIconView is null");
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Repeated VISIBLE calls start no duplicate events, and any other value, INVISIBLE or
        // GONE, ends all open exposures.
        super.setVisibility(visibility);
        LogCatLog.d(TAG, "setVisibility, visibility=" + visibility);
        // 发送控件曝光
        if (visibility == VISIBLE) {
            if (micIconView != null && micExposure == null) {
                this.micExposure = AutoTrackerUtils.newExposureEvent(micIconView)
                        .spm("a5053.b128181.c423842.d636140")
                        .addParams("live_id", AutoTrackerUtils.retrieveLiveId())
                        .addParams("ama_version", "V1")
                        .exposeOnce(true);
                micExposure.exposureStart();
            }
            if (audioIconView != null && audioExposure == null) {
                this.audioExposure = AutoTrackerUtils.newExposureEvent(audioIconView)
                        .spm("a5053.b128181.c423842.d592014")
                        .addParams("live_id", AutoTrackerUtils.retrieveLiveId())
                        .addParams("ama_version", "V1")
                        .exposeOnce(true);
                audioExposure.exposureStart();
            }
            if (moreIconView != null && moreExposure == null) {
                this.moreExposure = AutoTrackerUtils.newExposureEvent(moreIconView)
                        .spm("a5053.b128181.c423842.d636141")
                        .addParams("live_id", AutoTrackerUtils.retrieveLiveId())
                        .addParams("ama_version", "V1")
                        .exposeOnce(true);
                moreExposure.exposureStart();
            }
        } else {
            endExposures();
        }
    }

    /**
     * 终止控件曝光
     */
    public final void endExposures() {
        // Each event is ended once and cleared, so repeated calls, as from setVisibility followed
        // by detach, do nothing further.
        if (micExposure != null) {
            micExposure.exposureEnd();
            this.micExposure = null;
        }
        if (audioExposure != null) {
            audioExposure.exposureEnd();
            this.audioExposure = null;
        }
        if (moreExposure != null) {
            moreExposure.exposureEnd();
            this.moreExposure = null;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        LogCatLog.d(TAG, "onDetachedFromWindow");
        // Ends exposures still open when the view leaves the window while still marked visible.
        endExposures();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        LogCatLog.d(TAG, "onFinishInflate");
        // The casts and unchecked setOnClickListener calls require the layout to contain these
        // ImageView ids; the action view lookup must come before setActionState, which forwards to
        // it.
        micIconView = (ImageView) findViewById(R.id.alipay_emerald_eyes_audio_action_layout_micro);
        micIconView.setOnClickListener(new AudioActionClickListener2(this, 0));
        audioIconView = (ImageView) findViewById(R.id.alipay_emerald_eyes_audio_icon_ly_icon);
        audioIconView.setOnClickListener(new AudioActionClickListener2(this, 1));

        moreIconView = (ImageView) findViewById(R.id.alipay_emerald_eyes_audio_action_layout_third);
        moreIconView.setOnClickListener(new AudioActionClickListener2(this, 2));

        actionView = (EmeraldEyesAudioPanelActionView) findViewById(R.id.alipay_emerald_eyes_audio_action_layout_help);
        actionView.setListener(new TypewriterCallbackAdapter(1, this));

        // 初始状态
        setActionState("listening");
    }

    public void setOnClickAudioActionListener(OnClickAudioActionListener listener) {
    }
}
