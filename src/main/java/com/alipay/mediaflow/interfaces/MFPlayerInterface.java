/*
 * An abstract class with no fields, so every behaviour comes from a subclass. A caller sets a URL
 * and an autoPlay flag with setParams, drives playback through the start, pause, resume, seek,
 * stop and release methods, and tunes it with loop, rate, volume and audio-track setters. Results
 * come back through four nested callback interfaces, each registered by its own setter.
 */
package com.alipay.mediaflow.interfaces;

/**
 * A media-flow player: URL, play/pause/seek, loop and rate, and the listeners the native player reports to.
 */
public abstract class MFPlayerInterface {
    public interface OnPreparedListener {
        /**
         * Reports the prepared media's width and height as ints.
         */
        void onPrepared(int width, int height);
    }

    public interface OnErrorListener {
        /**
         * what, arg1 and arg2 are plain ints from the implementation, and desc is a text
         * description of the error.
         */
        void onError(int what, int arg1, int arg2, String desc);
    }

    public interface OnEofListener {
        void onEofReached();
    }

    public interface OnInfoListener {
        void onInfo(int what, int arg1, int arg2, android.os.Bundle extra);
    }

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract int getPlayerState();

    public abstract boolean isRunning();

    public abstract void setParams(String url, boolean autoPlay);

    public abstract void startPlay();

    /**
     * The overload takes a loop count, the same value setLoopCount takes; what a given count means
     * is up to the subclass.
     */
    public abstract void startPlay(int loopCount);

    public abstract void pausePlay();

    public abstract void resumePlay();

    public abstract void stopPlay();

    public abstract void release();

    /**
     * The three ints after the position are unnamed here, so only the implementing class tells
     * what they mean.
     */
    public abstract void seekTo(long position, int arg1, int arg2, int arg3);

    public abstract void setPosWhileStart(long position);

    public abstract void setEnableAudioTrack(boolean enableAudioTrack);

    public abstract void setLoopCount(int loopCount);

    public abstract void setLooping(boolean isLoop);

    /**
     * The parameter is named percent, as in setVolume, and it is passed as an int.
     */
    public abstract void setPlayRate(int percent);

    public abstract void setVolume(int percent);

    public abstract void setOnPreparedListener(OnPreparedListener listener);

    public abstract void setErrorListener(OnErrorListener listener);

    public abstract void setEofListener(OnEofListener listener);

    public abstract void setInfoListener(OnInfoListener listener);
}
