package com.alipay.mobile.beehive.video.h5;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.alipay.mobile.beehive.video.base.UIConfig;
import com.alipay.mobile.beehive.video.base.VideoConfig;
import com.alipay.mobile.beehive.video.listeners.DefaultBeeVideoPlayerListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the beehive video player SDK (not served): a FrameLayout holding a TextureView that
 * shows an Android MediaPlayer playing VideoConfig.videoId (path or URL). Like the SDK's player it
 * prepares as soon as it is configured, also while not on screen (callers add the view when it
 * reports playerPrepared); it loops and mutes as configured, shows the UIConfig placeholder until
 * the first frame, and reports to the listeners.
 */
public class BeeVideoPlayerViewWrapper extends FrameLayout {
    /** State values passed to playerStateChanged / SimpleVideoPlayerListener.onPlayerStateChanged. */
    public static final int STATE_IDLE = 0, STATE_PLAYING = 1, STATE_COMPLETED = 2, STATE_PAUSED = 3, STATE_STOPPED = 4, STATE_ERROR = 5;

    /** Listener that only wants state changes. */
    public abstract static class SimpleVideoPlayerListener extends DefaultBeeVideoPlayerListener {
        public abstract void onPlayerStateChanged(int playerState);

        @Override
        public void playerStateChanged(int newState, int oldState) {
            onPlayerStateChanged(newState);
        }
    }

    private final String playerId;
    private final ImageView placeholder;
    private final List<DefaultBeeVideoPlayerListener> listeners = new ArrayList<>();
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private VideoConfig videoConfig;
    private boolean prepared;
    private boolean startWhenPrepared;
    private boolean mute;
    private int state = STATE_IDLE;
    private int playsLeft;
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_PLAYING) return;
            if (!prepared) {
                postDelayed(this, 500);
                return;
            }
            long pos = mediaPlayer.getCurrentPosition();
            long duration = mediaPlayer.getDuration();
            for (DefaultBeeVideoPlayerListener l : new ArrayList<>(listeners)) l.onProgressUpdate(pos, duration, duration);
            postDelayed(this, 500);
        }
    };

    public BeeVideoPlayerViewWrapper(Context context, String playerId) {
        super(context);
        this.playerId = playerId;
        TextureView textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        placeholder = new ImageView(context);
        placeholder.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                mediaPlayer.setSurface(new Surface(texture));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                mediaPlayer.setSurface(null);
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            applyMute();
            Bundle bundle = new Bundle();
            bundle.putInt("videoWidth", mp.getVideoWidth());
            bundle.putInt("videoHeight", mp.getVideoHeight());
            bundle.putLong("duration", mp.getDuration());
            for (DefaultBeeVideoPlayerListener l : new ArrayList<>(listeners)) l.playerPrepared(bundle);
            if (startWhenPrepared) mp.start();
        });
        mediaPlayer.setOnInfoListener((player, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) placeholder.setVisibility(GONE);
            return false;
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            boolean loop = videoConfig != null && (videoConfig.looping || videoConfig.loopCount < 0 || playsLeft-- > 0);
            if (loop) {
                mp.seekTo(0);
                mp.start();
                return;
            }
            setState(STATE_COMPLETED);
            for (DefaultBeeVideoPlayerListener l : new ArrayList<>(listeners)) l.playerPlayCompletion();
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setState(STATE_ERROR);
            for (DefaultBeeVideoPlayerListener l : new ArrayList<>(listeners)) l.playerError(what, String.valueOf(extra), null);
            return true;
        });
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setUserPlayerListener(DefaultBeeVideoPlayerListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void setPlayerConfig(VideoConfig videoConfig, UIConfig uiConfig, boolean autoStart) {
        this.videoConfig = videoConfig;
        mute = videoConfig.muteWhenStartPlaying;
        playsLeft = Math.max(videoConfig.loopCount, 0);
        setKeepScreenOn(videoConfig.keepScreenOn);
        placeholder.setImageDrawable(uiConfig != null ? uiConfig.placeHolderDrawable : null);
        placeholder.setVisibility(uiConfig != null && uiConfig.placeHolderDrawable != null ? VISIBLE : GONE);
        if (videoConfig.videoId != null) {
            try {
                mediaPlayer.setDataSource(getContext(), Uri.parse(videoConfig.videoId));
                mediaPlayer.prepareAsync();
            } catch (IOException | RuntimeException e) {
                android.util.Log.w("BeeVideoPlayer", "source not playable: " + videoConfig.videoId, e);
                // Like a real player, errors and the start are reported after the caller's setup, not inside this call.
                new Handler(Looper.getMainLooper()).post(() -> {
                    setState(STATE_ERROR);
                    for (DefaultBeeVideoPlayerListener l : new ArrayList<>(listeners)) l.playerError(0, String.valueOf(e), null);
                });
                return;
            }
        }
        if (autoStart) new Handler(Looper.getMainLooper()).post(() -> {
            if (state == STATE_IDLE) startPlay(0);
        });
    }

    public void startPlay(long positionMs) {
        if (positionMs > 0 && prepared) mediaPlayer.seekTo((int) positionMs);
        if (prepared) mediaPlayer.start();
        else startWhenPrepared = true;
        setState(STATE_PLAYING);
        for (DefaultBeeVideoPlayerListener l : new ArrayList<>(listeners)) l.playerPlaying();
        removeCallbacks(progressTask);
        post(progressTask);
    }

    public void pausePlay() {
        if (state != STATE_PLAYING) return;
        startWhenPrepared = false;
        if (prepared) mediaPlayer.pause();
        setState(STATE_PAUSED);
        for (DefaultBeeVideoPlayerListener l : new ArrayList<>(listeners)) l.playerPaused();
    }

    public void resumePlay() {
        if (state == STATE_PAUSED) startPlay(0);
    }

    public void stopPlay() {
        startWhenPrepared = false;
        if (prepared) mediaPlayer.stop();
        prepared = false;
        removeCallbacks(progressTask);
        setState(STATE_STOPPED);
        for (DefaultBeeVideoPlayerListener l : new ArrayList<>(listeners)) l.playerStopped();
    }

    public void destroyPlay() {
        stopPlay();
        listeners.clear();
        mediaPlayer.release();
    }

    public void seekTo(long positionMs) {
        if (prepared) mediaPlayer.seekTo((int) positionMs);
    }

    /** Streams of the prepared media as bits: 1 video, 2 audio (0 before prepare). */
    public int getStreamsInfo() {
        int info = 0;
        if (!prepared) return info;
        try {
            for (MediaPlayer.TrackInfo t : mediaPlayer.getTrackInfo()) {
                if (t.getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO) info |= 1;
                else if (t.getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) info |= 2;
            }
        } catch (IllegalStateException ignored) {
            // Released player: no streams.
        }
        return info;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        applyMute();
    }

    private void applyMute() {
        if (!prepared) return;
        float volume = mute ? 0f : 1f;
        try {
            mediaPlayer.setVolume(volume, volume);
        } catch (IllegalStateException ignored) {
            // The player was released; the next prepare applies the flag.
        }
    }

    private void setState(int newState) {
        int old = state;
        state = newState;
        if (old != newState) for (DefaultBeeVideoPlayerListener l : new ArrayList<>(listeners)) l.playerStateChanged(newState, old);
    }
}
