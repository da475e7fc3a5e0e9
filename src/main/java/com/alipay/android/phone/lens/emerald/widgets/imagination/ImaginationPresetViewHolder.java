/*
 * Binds one preset item: a cover image, an arrow and a title, plus an optional looping-style muted
 * video shown beneath them. When `setArrowVisible(true)` is called, the holder creates a player
 * and its container only if the preset has a video id and no player exists yet, then starts
 * playback. Hiding the arrow stops playback and shows the thumbnail but keeps the player for
 * reuse. `releasePlayer`, and `release` through it, destroy the player and remove its container.
 * `playerWrapper` and `playerContainer` are set together in `createPlayer` and cleared together in
 * `releasePlayer`.
 */
package com.alipay.android.phone.lens.emerald.widgets.imagination;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.android.phone.lens.emerald.widgets.RoundCornerFrameLayout;
import com.alipay.android.phone.lens.obfuscated.ClickDispatcher;
import com.alipay.android.phone.lens.obfuscated.TouchInterceptFrameLayout;
import com.alipay.android.phone.lens.obfuscated.ImaginationPlayerListener;
import com.alipay.mobile.beehive.video.base.BeeVideoPlayerBuilder;
import com.alipay.mobile.beehive.video.base.UIConfig;
import com.alipay.mobile.beehive.video.base.VideoConfig;
import com.alipay.mobile.beehive.video.h5.BeeVideoPlayerViewWrapper;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.UUID;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class ImaginationPresetViewHolder extends RecyclerView.ViewHolder {
    // Class-init marker the obfuscated pieces read (value unused).
    public static final int DEFAULT_VALUE = 0;
    public static final int NONE = 0;
    // State the task pieces (obfuscated/*) and the containers read and write.
    public ImageView backgroundView;
    public View iconView;
    public boolean playing;
    public String session;
    public ImageView imageView;
    public ImageView arrowView;
    public TextView titleView;
    public ImaginationPreset preset;
    public OnClickListener onClickListener;

    // 视频播放相关
    public String sessionId = "EMERALD_IMAGINATION_PRESET_" + UUID.randomUUID();
    /**
     * This mirrors the last requested arrow state and makes `setArrowVisible` ignore repeats;
     * `release` resets it so a later show starts video again.
     */
    public boolean arrowVisible;
    /**
     * Both fields are null whenever no player exists.
     */
    public TouchInterceptFrameLayout playerContainer;
    public BeeVideoPlayerViewWrapper playerWrapper;

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface OnClickListener {
    }

    /**
     * The item view must be a ViewGroup, because `createPlayer` and `releasePlayer` cast it to add
     * and remove the player container.
     */
    public ImaginationPresetViewHolder(RoundCornerFrameLayout itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.emerald_imagination_preset_image);
        arrowView = itemView.findViewById(R.id.emerald_imagination_preset_arrow);
        titleView = itemView.findViewById(R.id.emerald_imagination_preset_title);
        itemView.setOnClickListener(new ClickDispatcher(12, this));
    }

    /**
     * 释放所有 View 资源（播放器等），必须在主线程调用！
     */
    public final void release() {
        LogCatLog.d("ImaginationPresetViewHolder", "release, title=" + (preset != null ? preset.title : "null"));
        // Clearing the flag before the player is destroyed lets the next `setArrowVisible(true)`
        // pass its guard and build a new player.
        arrowVisible = false;
        releasePlayer();
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * 为当前 preset 启动视频播放（必要时创建播放器），必须在主线程调用！
     */
    private void maybeStartVideo() {
        // Without a preset or a video id, nothing is created and the cover image stays as the only
        // content.
        if (preset == null || TextUtils.isEmpty(preset.videoAftsId)) {
            LogCatLog.d("ImaginationPresetViewHolder", "maybeStartVideo skipped, preset=" + preset
                    + ", videoAftsId=" + (preset != null ? preset.videoAftsId : "null"));
            return;
        }
        String videoAftsId = preset.videoAftsId;
        String sessionId = this.sessionId;
        boolean isNewPlayer = (playerWrapper == null);
        // An existing player is reused, so a holder creates at most one player between releases.
        if (playerWrapper == null) {
            // 如果还没有播放器，则创建 BeeVideoPlayerViewWrapper 和容器
            createPlayer(videoAftsId, sessionId);
        }

        LogCatLog.d("ImaginationPresetViewHolder", "maybeStartVideo, title=" + preset.title
                + ", videoAftsId=" + preset.videoAftsId
                + ", newPlayer=" + isNewPlayer);
        if (playerContainer != null) {
            // The container is left invisible when playback starts, including for a reused player;
            // this method never makes it visible.
            playerContainer.setVisibility(View.INVISIBLE);
        }
        playerWrapper.startPlay(0);
    }

    /**
     * 创建播放器（BeeVideoPlayerViewWrapper 和容器），必须在主线程调用！
     */
    private void createPlayer(String videoAftsId, String sessionId) {
        LogCatLog.d("ImaginationPresetViewHolder", "createPlayer, videoAftsId=" + videoAftsId
                + ", session=" + sessionId);

        // 创建播放器
        BeeVideoPlayerViewWrapper playerWrapper = new BeeVideoPlayerViewWrapper(itemView.getContext(), sessionId);

        // 创建播放器容器
        TouchInterceptFrameLayout playerContainer = new TouchInterceptFrameLayout(itemView.getContext());

        // 将播放器添加到容器中
        playerContainer.addView(playerWrapper, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // 将容器添加到 itemView 的最底层（index=0）
        ((ViewGroup) itemView).addView(playerContainer, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        this.playerContainer = playerContainer;

        // 配置播放器
        BeeVideoPlayerBuilder builder = new BeeVideoPlayerBuilder();
        // One builder produces both the UI config and the video config, so settings made on it
        // before either build call apply to both.
        builder.setLoopCount(0);
        builder.forceUseLocalStorage();
        // Playback starts muted.
        builder.setMuteWhenStartPlaying(true);
        builder.setNeedBottomToolBar(false, false);
        builder.setNeedCenterPlayBtn(false, false);
        builder.setAlwaysShowBottomBar(false);
        builder.setNeedSliceProgressBar(false);
        UIConfig uiConfig = builder
                .setNeedCloseBtn(false, 0, false)
                .setNeedBufferingView(false)
                .setToolbarStyle(false, false, false)
                .showFirstFrameAsPoster(true)
                .buildUIConfig();

        VideoConfig videoConfig = builder
                .setVideoId(videoAftsId)
                .setBusinessId("EMERALD_IMAGINATION_PRESET")
                .setKeepScreenOn(false)
                .setNeedContentSecurity(false)
                .forceUseLocalStorage()
                .buildVideoConfig();

        // 通过 Wrapper 的 setPlayerConfig 方法配置播放
        playerWrapper.setUserPlayerListener(new ImaginationPlayerListener(this));
        // The listener is registered before the config is applied.
        playerWrapper.setPlayerConfig(videoConfig, uiConfig, false);

        // The field is assigned last; `maybeStartVideo` reads it right after this call to start
        // playback.
        this.playerWrapper = playerWrapper;
    }

    /**
     * 释放当前的播放器，必须在主线程调用！
     */
    public final void releasePlayer() {
        // With no player this returns at once, so a repeated release does nothing.
        if (playerWrapper == null) {
            return;
        }
        LogCatLog.d("ImaginationPresetViewHolder", "releasePlayer, title=" + (preset != null ? preset.title : "null"));
        // The player is destroyed before its container is detached from the item view.
        playerWrapper.destroyPlay();
        if (playerContainer != null) {
            ((ViewGroup) itemView).removeView(playerContainer);
            playerContainer = null;
        }
        playerWrapper = null;
    }

    /**
     * 仅显示缩略图，隐藏播放器，必须在主线程调用！
     */
    public final void showThumbnail() {
        imageView.setVisibility(View.VISIBLE);
        if (playerContainer != null) {
            playerContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置箭头可见性，会触发视频的播放或停止，必须在主线程调用！
     */
    public final void setArrowVisible(boolean visible) {
        // Repeated calls with the same value do nothing, so video is not restarted or stopped
        // twice.
        if (arrowVisible == visible) {
            return;
        }
        LogCatLog.d("ImaginationPresetViewHolder", "setArrowVisible, visible=" + visible
                + ", title=" + (preset != null ? preset.title : "null"));
        arrowVisible = visible;
        if (visible) {
            // Any running fade is cancelled first, so its end value cannot overwrite the alpha set
            // here.
            arrowView.animate().cancel();
            arrowView.setAlpha(0f);
            arrowView.setVisibility(View.VISIBLE);
            // The arrow fades in over 200 ms before video start is attempted.
            arrowView.animate().alpha(1f).setDuration(200).start();
            maybeStartVideo();
            return;
        }
        // Hiding cancels a fade-in still in progress and restores full alpha on the now-invisible
        // arrow.
        arrowView.animate().cancel();
        arrowView.setAlpha(1f);
        arrowView.setVisibility(View.INVISIBLE);

        LogCatLog.d("ImaginationPresetViewHolder", "stopVideoAndShowImage, title=" + (preset != null ? preset.title : "null")
                + ", hasPlayer=" + (playerWrapper != null));
        showThumbnail();
        // Playback is only stopped here; the player stays in place for the next show until
        // `releasePlayer` destroys it.
        if (playerWrapper != null) {
            playerWrapper.stopPlay();
        }
    }
}
