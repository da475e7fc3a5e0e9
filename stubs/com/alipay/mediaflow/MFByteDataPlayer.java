// Stand-in for the MediaFlow SDK's byte-data player (native media engine, not served): pulls the
// data through IPlayerListener.onNeedData at the configured real-time rate, without sound output.
package com.alipay.mediaflow;

public class MFByteDataPlayer {
    public enum PlayerState {
        STATE_UNKNOWN, STATE_CREATED, STATE_PREPARING, STATE_PREPARED, STATE_RUNNING, STATE_PAUSED, STATE_STOPPED,
        STATE_DESTROYED, STATE_ERROR
    }

    public static class PlayerEvent {
        public int type;
        public int arg1;
        public int arg2;
        public String msg;

        @Override
        public String toString() {
            return "PlayerEvent{type=" + type + ", arg1=" + arg1 + ", arg2=" + arg2 + ", msg=" + msg + "}";
        }
    }

    public interface IPlayerListener {
        void onEvent(PlayerEvent event);

        int onNeedData(byte[] data, int needLen);
    }

    private volatile PlayerState state = PlayerState.STATE_CREATED;
    private IPlayerListener listener;
    private int bytesPer20ms = 320;
    private Thread pump;

    public void setPlayerListener(IPlayerListener listener) {
        this.listener = listener;
    }

    public void setConfig(MFByteDataPlayerConfig config) {
        int bytesPerSecond = config.type == 0
                ? Math.max(1, config.sampleRate) * Math.max(1, config.channels) * 2 : 16000;
        bytesPer20ms = Math.max(1, bytesPerSecond / 50);
        state = PlayerState.STATE_PREPARED;
    }

    public PlayerState getPlayerState() {
        return state;
    }

    public synchronized void start() {
        state = PlayerState.STATE_RUNNING;
        if (pump == null) {
            pump = new Thread(this::run, "MFByteDataPlayer");
            pump.start();
        }
    }

    public void pause() {
        if (state == PlayerState.STATE_RUNNING) state = PlayerState.STATE_PAUSED;
    }

    public void resume() {
        start();
    }

    public synchronized void stop() {
        state = PlayerState.STATE_STOPPED;
        pump = null;
    }

    public synchronized void release() {
        state = PlayerState.STATE_DESTROYED;
        pump = null;
    }

    private void run() {
        byte[] buffer = new byte[bytesPer20ms];
        while (pump == Thread.currentThread()) {
            IPlayerListener l = listener;
            if (state == PlayerState.STATE_RUNNING && l != null) {
                if (buffer.length != bytesPer20ms) buffer = new byte[bytesPer20ms];
                l.onNeedData(buffer, buffer.length);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
