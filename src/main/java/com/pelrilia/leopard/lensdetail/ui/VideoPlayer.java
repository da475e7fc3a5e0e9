/*
 * Plays one video id inside a container the caller supplies, using a Beehive player view that
 * starts muted and shows no controls. A caller creates the object, calls play to build the configs
 * and attach the player view, then toggles sound with setMute. isMute reports the mute state
 * recorded here. Apart from the player, mIsMute is the only state kept, and it is updated whether
 * or not a player exists yet. Every method first offers its call to the patch redirect and returns
 * early when the patch reports that it handled the call.
 */
package com.pelrilia.leopard.lensdetail.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.beehive.video.base.BeeVideoPlayerBuilder;
import com.alipay.mobile.beehive.video.base.UIConfig;
import com.alipay.mobile.beehive.video.base.VideoConfig;
import com.alipay.mobile.beehive.video.h5.BeeVideoPlayerViewWrapper;
import com.alipay.mobile.beehive.video.listeners.DefaultBeeVideoPlayerListener;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
public class VideoPlayer {
    // Hot-patch redirect; when set, calls may be handled by patched code instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until play runs; setMute checks for null so that it can be called earlier.
     */
    private BeeVideoPlayerViewWrapper mPlayer;
    /**
     * Cached mute state returned by isMute; it is never read back from the player, so it reflects
     * only calls made through this class.
     */
    private boolean mIsMute;

    public VideoPlayer() {
        // When a patch supplies constructor code, that code runs instead and the constructor
        // returns, skipping the default below, so mIsMute keeps the field default false unless
        // that code sets it.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Starts muted, matching the mute-on-start setting that play applies.
        mIsMute = true;
    }

    public boolean isMute() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return this.mIsMute;
    }

    /**
     * Builds UI and video configs from one builder, adds a new player view that fills viewGroup,
     * attaches listeners and then applies the configs.
     */
    public void play(Context context, ViewGroup viewGroup, String videoId, DefaultBeeVideoPlayerListener listener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{context, viewGroup, videoId, listener, Context.class, ViewGroup.class, String.class, DefaultBeeVideoPlayerListener.class, void.class}, this, redirect, "2").isSupported) {
            return;
        }
        BeeVideoPlayerBuilder beeVideoPlayerBuilder = new BeeVideoPlayerBuilder();
        beeVideoPlayerBuilder.setLoopCount(1);
        beeVideoPlayerBuilder.forceUseLocalStorage();
        // Reset because playback starts muted, which keeps isMute in step with the player.
        this.mIsMute = true;
        beeVideoPlayerBuilder.setMuteWhenStartPlaying(true);
        // These calls hide the bottom toolbar, the centre play button and the play/mute button,
        // and with setHandleTouchEvent(false) the player does not handle touches, so the clip
        // shows no controls.
        beeVideoPlayerBuilder.setNeedBottomToolBar(false, false);
        beeVideoPlayerBuilder.setNeedCenterPlayBtn(false, false);
        beeVideoPlayerBuilder.setNeedBottomToolBar(false, false);
        beeVideoPlayerBuilder.setNeedCenterPlayBtn(false, false);
        beeVideoPlayerBuilder.setNeedBottomToolBar(false, false);
        beeVideoPlayerBuilder.setNeedPlayBtnOrMuteBtn(false, false);
        beeVideoPlayerBuilder.setAlwaysShowBottomBar(true);
        beeVideoPlayerBuilder.setHandleTouchEvent(false);
        beeVideoPlayerBuilder.setMobileNetHintLevel(0);
        beeVideoPlayerBuilder.setNeedSliceProgressBar(false);
        beeVideoPlayerBuilder.setSeekbarForeColor("#FF0000");
        // The chained setters return the same builder, so both the UI config and the video config
        // are built after all the settings above.
        UIConfig uiConfig = beeVideoPlayerBuilder.setNeedCloseBtn(false, 0, true).setNeedBufferingView(true).setToolbarStyle(false, true, false).showFirstFrameAsPoster(false).buildUIConfig();
        VideoConfig videoConfig = beeVideoPlayerBuilder.setVideoId(videoId).setBusinessId("HomeFooter").setKeepScreenOn(false).setNeedContentSecurity(false).setLooping(true).forceUseLocalStorage().buildVideoConfig();
        this.mPlayer = new BeeVideoPlayerViewWrapper(context, videoId);
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT for both width and height, so the player fills
        // the container.
        viewGroup.addView(this.mPlayer, new ViewGroup.LayoutParams(-1, -1));
        // Each callback in r1 only checks the patch redirect and otherwise does nothing; the
        // caller's listener is registered after it.
        DefaultBeeVideoPlayerListener r1 = new DefaultBeeVideoPlayerListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onProgressUpdate(long currentPosInMs, long totalDurationInMs, long bufferingPosInMs) {
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (redirect != null && PatchProxy.proxy(new Object[]{currentPosInMs, totalDurationInMs, bufferingPosInMs, long.class, long.class, long.class, void.class}, this, redirect, "1").isSupported) {
                    return;
                }
            }

            @Override
            public void playerError(int errCode, String extra, Bundle extInfo) {
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (redirect != null && PatchProxy.proxy(new Object[]{errCode, extra, extInfo, int.class, String.class, Bundle.class, void.class}, this, redirect, "2").isSupported) {
                    return;
                }
            }

            @Override
            public void playerPlayCompletion() {
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                    return;
                }
            }

            @Override
            public void playerStopped() {
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
                    return;
                }
            }
        };
        this.mPlayer.setUserPlayerListener(r1);
        this.mPlayer.setUserPlayerListener(listener);
        // The configs are applied last, after the view is attached and both listeners are set.
        this.mPlayer.setPlayerConfig(videoConfig, uiConfig, true);
    }

    /**
     * Forwards to the player when one exists; before play the value is only stored, and play later
     * resets it to true. Example: setMute(false) followed by play leaves isMute() returning true.
     */
    public void setMute(boolean mIsMute2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Boolean.valueOf(mIsMute2), this, redirect, "3", boolean.class, void.class).isSupported) {
            return;
        }
        BeeVideoPlayerViewWrapper player = this.mPlayer;
        if (player != null) {
            player.setMute(mIsMute2);
        }
        this.mIsMute = mIsMute2;
    }
}
