/*
 * Stand-in for the Mars animation engine's player view (the native engine is not available here).
 * It shows the builder's placeholder bitmap; play reports start and, unless looping, the end.
 */
package com.alipay.mobile.mars.player;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.mars.mod.MarsMod;

public class MarsNativePlayer extends FrameLayout {
    private final MarsNativeBuilder builder;
    private MarsMod marsMod;
    private boolean playing;

    public enum EventType {
        PLAY_START,
        PLAY_REPEAT,
        PLAY_END
    }

    public interface EventCallback {
        void onEvent(EventType eventType, JSONObject info);
    }

    public abstract static class PlayCallback {
        public void onPlayFinish() {
        }

        public void onRuntimeError(String errMsg) {
        }
    }

    public static class PlayOptions {
        int startFrame = -1;
        int endFrame = -1;
        int repeatCount;
        boolean stopPreviousPlayTask;
        EventCallback eventCallback;

        public PlayOptions setFrameRange(int startFrame, int endFrame) {
            this.startFrame = startFrame;
            this.endFrame = endFrame;
            return this;
        }

        public PlayOptions setRepeatCount(int repeatCount) {
            this.repeatCount = repeatCount;
            return this;
        }

        public PlayOptions setStopPreviousPlayTask(boolean stop) {
            this.stopPreviousPlayTask = stop;
            return this;
        }

        public PlayOptions setEventCallback(EventCallback eventCallback) {
            this.eventCallback = eventCallback;
            return this;
        }
    }

    MarsNativePlayer(Context context, MarsNativeBuilder builder) {
        super(context);
        this.builder = builder;
        if (builder.placeHolderBitmap != null) {
            ImageView placeholder = new ImageView(context);
            placeholder.setImageBitmap(builder.placeHolderBitmap);
            addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Width over height of the animation; the placeholder's, or 1. */
    public float getAspect() {
        if (builder.placeHolderBitmap != null && builder.placeHolderBitmap.getHeight() > 0) {
            return builder.placeHolderBitmap.getWidth() / (float) builder.placeHolderBitmap.getHeight();
        }
        return 1f;
    }

    public void setMarsMod(MarsMod marsMod) {
        this.marsMod = marsMod;
    }

    public void onFirstScreen(Runnable runnable) {
        post(runnable);
    }

    public void play() {
        play(builder.repeatCount, null, null);
    }

    public void play(PlayCallback callback) {
        play(builder.repeatCount, callback, null);
    }

    public void play(int startFrame, int endFrame, int repeatCount, PlayCallback callback) {
        play(repeatCount, callback, null);
    }

    public void play(PlayOptions options) {
        if (options == null) {
            play();
        } else {
            play(options.repeatCount, null, options.eventCallback);
        }
    }

    private void play(int repeatCount, PlayCallback callback, EventCallback events) {
        playing = true;
        if (marsMod != null) {
            marsMod.onCompositionStart(false);
        }
        if (events != null) {
            events.onEvent(EventType.PLAY_START, new JSONObject());
        }
        if (repeatCount >= 0) {
            playing = false;
            if (marsMod != null) {
                marsMod.onCompositionStop();
            }
            if (events != null) {
                events.onEvent(EventType.PLAY_END, new JSONObject());
            }
            if (callback != null) {
                callback.onPlayFinish();
            }
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void stop() {
        if (playing && marsMod != null) {
            marsMod.onCompositionStop();
        }
        playing = false;
    }

    public void destroy() {
        stop();
        removeAllViews();
    }
}
