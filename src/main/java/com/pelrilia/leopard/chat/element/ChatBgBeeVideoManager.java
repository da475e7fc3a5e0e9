/*
 * Plays a bundled background video across a caller-supplied container, picking a light or night
 * clip from the current UI mode. init stores the activity, container and callback, then builds the
 * player. The clip is first copied from app assets into a cache directory so the player can be
 * given its absolute path. adjust sizes the player, and any leading placeholder image, to cover
 * the screen at a fixed 750:1624 aspect. On a player error the clip is re-copied and the player
 * rebuilt, at most twice; prepared and stopped events go to the callback.
 */
package com.pelrilia.leopard.chat.element;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.beehive.video.base.BeeVideoPlayerBuilder;
import com.alipay.mobile.beehive.video.base.UIConfig;
import com.alipay.mobile.beehive.video.base.VideoConfig;
import com.alipay.mobile.beehive.video.h5.BeeVideoPlayerViewWrapper;
import com.alipay.mobile.beehive.video.listeners.DefaultBeeVideoPlayerListener;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.creative.ui.process.ConfigHelper;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate;
import com.pelrilia.leopard.infra.compat.theme.UiMode;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;
import com.pelrilia.leopard.utils.LoggerUtils;
import com.pelrilia.leopard.utils.UiHandler;
import com.evdetra.account.util.DisplayUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class ChatBgBeeVideoManager implements IChatBgVideoManager {


    /**
     * Set by init and read by adjust and initVideoPlayer for screen size, drawables and assets, so
     * every other method needs init to have run first.
     */
    private Activity context;

    /**
     * Stays null until initVideoPlayer obtains a video file, and is replaced on each error-driven
     * rebuild.
     */
    private BeeVideoPlayerViewWrapper mPlayer;
    /**
     * Counts errors over this object's whole life and is never reset, so a third error gets no
     * rebuild even if plays in between succeeded.
     */
    private int playerErrorCount;

    private FrameLayout mFlVideoContainer;

    private static final String TAG = "LP_ChatBgBeeVideoManager";

    private ChatBgVideoCallback chatBgVideoCallback;

    /**
     * Keeps the 750:1624 ratio and lets one dimension overflow the screen. Example: a 1080x2400
     * screen has ratio 0.45, below 0.4618, so height is 2400 and width is (int)(2400*0.4618)=1108,
     * centred horizontally. A 1080x1920 screen (0.5625) takes the else branch: width 1080 and
     * height (int)(1080*2.1653)=2338, overflowing downward because only horizontal gravity is set.
     */
    public final FrameLayout.LayoutParams adjust() {
        LogCatLog.i(TAG, "adjust");
        int screenHeight = DisplayUtils.getRealScreenHeight(context);
        int screenWidth = DisplayUtils.getRealScreenWidth(context);
        float videoRatio = (float) 750 / 1624;
        float screenRatio = (float) screenWidth / screenHeight;

        // 缩放宽度和高度，保持宽高比不变
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
        if (videoRatio > screenRatio) {
            layoutParams.width = (int) (screenHeight * videoRatio);
            layoutParams.height = screenHeight;
        } else {
            layoutParams.width = screenWidth;
            layoutParams.height = (int) (screenWidth * ((float) 1624 / 750));
        }
        // 水平居中
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        LogCatLog.i(TAG, "adjust mPlayer height: " + layoutParams.height + ", width: " + layoutParams.width);
        // Only a player already attached to a container gets the new params here; otherwise the
        // caller applies the returned params itself.
        if (mPlayer != null && mPlayer.getParent() != null) {
            mPlayer.setLayoutParams(layoutParams);

            LogCatLog.i(TAG, "adjust mPlayer setLayoutParams");
            // getHeight and getWidth reflect the new params only after the next layout pass, so
            // the measured size is logged from a posted runnable.
            mPlayer.post(new Runnable() {
                @Override
                public void run() {
                    LogCatLog.i(TAG, "mPlayer height: " + mPlayer.getHeight() + ", width: " + mPlayer.getWidth() + ", screenHeight: "
                            + DisplayUtils.getRealScreenHeight(context) + ", screenWidth: " + DisplayUtils.getRealScreenWidth(context));
                }
            });
        }

        // 占位图与播放器使用相同尺寸
        if (mFlVideoContainer != null && mFlVideoContainer.getChildAt(0) instanceof ImageView) {
            ImageView placeHolder = (ImageView) mFlVideoContainer.getChildAt(0);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) placeHolder.getLayoutParams();
            params.width = layoutParams.width;
            params.height = layoutParams.height;
            placeHolder.setLayoutParams(layoutParams);
        }

        return layoutParams;
    }

    @Override
    public void adjustVideoSize() {
        // Applies the size now and again one second later on the UI handler. mPlayer is
        // dereferenced without a check, so this needs a successful init.
        mPlayer.setLayoutParams(adjust());
        UiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPlayer.setLayoutParams(adjust());
            }
        }, 1000);
    }

    /**
     * Copies the clip once and reuses it while a non-empty cached copy exists. Returns null if the
     * cache directory can't be created or the copy throws.
     */
    public final File getVideoFileFromAssets(Context context) {
        File cacheDir = context.getCacheDir();
        File videoCacheDir = new File(cacheDir, "video_cache");
        if (!videoCacheDir.exists()) {
            if (!videoCacheDir.mkdirs()) {
                LoggerUtils.d(TAG, "Error creating video cache directory");
                return null;
            }
        }

        // LIGHT selects the light clip and any other mode the night clip. The name serves as both
        // asset path and cache filename, so each theme keeps its own cached copy.
        String videoName = AppCompatDelegate.INSTANCE.getUiMode() == UiMode.LIGHT ? "bg_video_light_26042001.mp4" : "bg_video_night_1023_01.mp4";
        File videoFile = new File(videoCacheDir, videoName);

        // A zero-length file counts as missing, so an empty leftover is copied again.
        if (!videoFile.exists() || videoFile.length() <= 0) {
            try (InputStream is = context.getAssets().open(videoName);
                 FileOutputStream fos = new FileOutputStream(videoFile)) {
                byte[] buffer = new byte[1024];
                int length;
                // Copies in 1024-byte chunks; read returns -1 at end of stream, which ends the
                // loop.
                while ((length = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, length);
                }
            } catch (IOException e) {
                LoggerUtils.d(TAG, "Error copying video file");
                // Deleting the partial output keeps the next call from treating it as a valid
                // cached copy.
                videoFile.delete();
                return null;
            }
            LoggerUtils.d(TAG, "Video file copied successfully");
        } else {
            LoggerUtils.d(TAG, "Video file already exists videoName=" + videoName);
        }
        return videoFile;
    }

    @Override
    public void init(Activity context, FrameLayout flVideoContainer, ChatBgVideoCallback chatBgVideoCallback) {
        // The fields must be set before initVideoPlayer, which reads context and, on retry,
        // mFlVideoContainer.
        this.context = context;
        this.mFlVideoContainer = flVideoContainer;
        this.chatBgVideoCallback = chatBgVideoCallback;
        initVideoPlayer(flVideoContainer);
    }

    /**
     * Builds the UI and video configs, obtains the clip file, then creates the player and inserts
     * it at index 0, beneath the container's other children. If no file is available it reports
     * the failure and returns, leaving mPlayer unchanged (null on the first call).
     */
    public final void initVideoPlayer(final FrameLayout flVideoContainer) {
        BeeVideoPlayerBuilder builder = new BeeVideoPlayerBuilder();
        builder.setLooping(false);
        builder.forceUseLocalStorage();
        builder.setMuteWhenStartPlaying(true);
        //设置是否需要底部工具栏
        builder.setNeedBottomToolBar(false, false);
        //设置是否需要中央播放按钮
        builder.setNeedCenterPlayBtn(false, false);
        //设置是否需要底部工具栏
        builder.setNeedBottomToolBar(false, false);
        //设置是否需要中央播放按钮
        builder.setNeedCenterPlayBtn(false, false);
        //设置是否需要底部工具栏
        builder.setNeedBottomToolBar(false, false);
        //设置是否需要播放或静音按钮
        builder.setNeedPlayBtnOrMuteBtn(false, false);
        builder.setPlaceHolderDrawable("", context.getDrawable(R.drawable.home_video_first_frame_01));

        builder.setAlwaysShowBottomBar(true);
        builder.setHandleTouchEvent(false);
        builder.setKeepScreenOn(false);
        builder.setMobileNetHintLevel(0);
        builder.setNeedSliceProgressBar(false);
        // The same builder instance is reused below to build the video config.
        UIConfig uiConfig = builder
                .setNeedCloseBtn(false, 0, false) // Disable close button
                .setNeedBufferingView(false)      // Disable buffering view
                .setKeepScreenOn(false)           // Disable keep screen on
                .setPlaceHolderDrawable("", context.getDrawable(R.drawable.home_video_first_frame_01))
                .setToolbarStyle(false, false, false) // Ensure no toolbars
                .showFirstFrameAsPoster(false)    // Disable showing first frame as poster
                .buildUIConfig();

        // Times the asset copy, which runs on the calling thread.
        long start = System.currentTimeMillis();
        File videoFile = getVideoFileFromAssets(context);
        LogCatLog.i(TAG, "copy or read video file cost: " + (System.currentTimeMillis() - start));

        if (videoFile == null) {
            LogCatLog.w(TAG, "get video file from assets failed");
            // Reported under the same monitor code the player-error listener uses, with -14
            // marking this asset-copy failure.
            PerfMonitorManager.commonFailed("4027", -14, "get video file from assets failed", null);
            return;
        }


        JSONObject ext = new JSONObject();
        // ext stays empty unless the config asks for the keep-screen-on flag to be disabled.
        if (ConfigHelper.INSTANCE.isDisableKeepScreenOn()) {
            ext.put("disabledKeepScreenOn", true);
        }

        VideoConfig videoConfig = builder.setVideoId(videoFile.getAbsolutePath())
                .setBusinessId("leopard")
                .setKeepScreenOn(false)
                .setNeedContentSecurity(false)
                .setPlaceHolderDrawable("", context.getDrawable(R.drawable.home_video_first_frame_01))
                .setLooping(false)
                .setExtraInfo(ext)
                .forceUseLocalStorage()
                .buildVideoConfig();
        videoConfig.isBackgroundTransparent = true;

        // Computed before the new player exists. On a first call mPlayer is null, and on a retry
        // the old player has already been removed, so adjust only returns params here.
        FrameLayout.LayoutParams layoutParams = adjust();
        mPlayer = new BeeVideoPlayerViewWrapper(context, videoFile.getAbsolutePath());
        mPlayer.setKeepScreenOn(false);
        mPlayer.setBackground(context.getDrawable(R.drawable.home_video_first_frame_01));
        mPlayer.setUserPlayerListener(new DefaultBeeVideoPlayerListener() {
            @Override
            public void playerPlayCompletion() {
                LogCatLog.i(TAG, "playerPlayCompletion");
            }

            @Override
            public void playerError(int errorCode, String errorDesc, Bundle extras) {
                LogCatLog.e(TAG, "playerError, code=" + errorCode + ", desc=" + errorDesc);
                PerfMonitorManager.commonFailed("4027", errorCode, errorDesc, null);
                // The field is shared by every listener instance, so the count carries across
                // rebuilt players.
                playerErrorCount++;

                // 最多重试两次：重新拷贝视频文件并重建播放器
                if (playerErrorCount < 3) {
                    LogCatLog.e(TAG, "playerError and player retry");
                    // The return value is ignored. initVideoPlayer then picks up the rewritten
                    // file through its exists-and-non-empty check, or copies again if this copy
                    // failed and deleted it.
                    recreateVideoFileFromAssets(context);
                    // Removes every child of the container, including a placeholder image, before
                    // the rebuilt player is added at index 0.
                    flVideoContainer.removeAllViews();
                    initVideoPlayer(mFlVideoContainer);

                    startVideo();
                }
            }

            @Override
            public void playerPrepared(Bundle bundle) {
                LogCatLog.i(TAG, "playerPrepared");
                // Needs a non-null callback from init.
                chatBgVideoCallback.onPrepared();
            }

            @Override
            public void playerStopped() {
                LogCatLog.i(TAG, "playerStopped");
                chatBgVideoCallback.onCompletion();
            }

        });
        mPlayer.setPlayerConfig(videoConfig, uiConfig, false);
        flVideoContainer.addView(mPlayer, 0, layoutParams);
    }

    /**
     * Unlike getVideoFileFromAssets, this always overwrites the cached copy. It uses the same
     * theme-based name and the same null-on-failure rules.
     */
    public final File recreateVideoFileFromAssets(Context context) {
        File cacheDir = context.getCacheDir();
        File videoCacheDir = new File(cacheDir, "video_cache");
        if (!videoCacheDir.exists()) {
            if (!videoCacheDir.mkdirs()) {
                LoggerUtils.d(TAG, "recreateVideoFileFromAssets Error creating video cache directory");
                return null;
            }
        }

        String videoName = AppCompatDelegate.INSTANCE.getUiMode() == UiMode.LIGHT ? "bg_video_light_26042001.mp4" : "bg_video_night_1023_01.mp4";
        LoggerUtils.d(TAG, "recreateVideoFileFromAssets videoName=" + videoName);
        File videoFile = new File(videoCacheDir, videoName);
        try (InputStream is = context.getAssets().open(videoName);
             FileOutputStream fos = new FileOutputStream(videoFile)) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) > 0) {
                fos.write(buffer, 0, length);
            }
        } catch (IOException e) {
            LoggerUtils.d(TAG, "recreateVideoFileFromAssets Error copying video file");
            videoFile.delete();
            return null;
        }
        LoggerUtils.d(TAG, "recreateVideoFileFromAssets Video file copied successfully");
        return videoFile;
    }

    @Override
    public void startVideo() {
        // Does nothing when no player was ever created, for example after the asset copy failed.
        if (mPlayer != null) {
            LoggerUtils.d(TAG, "startVideo");
            mPlayer.startPlay(0);
        }
    }

    @Override
    public void stopVideo() {
        // Guarded the same way as startVideo, so it is harmless before a player exists.
        if (mPlayer != null) {
            LoggerUtils.d(TAG, "stopVideo");
            mPlayer.stopPlay();
        }
    }
}
