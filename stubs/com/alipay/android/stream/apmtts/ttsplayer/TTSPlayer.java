// Stand-in for the streaming TTS SDK's player (android-stream-apmtts, not served): speaks the queued
// text of a segment, sentence by sentence, with the device's TextToSpeech; events go to the listener
// on the main thread.
package com.alipay.android.stream.apmtts.ttsplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.alipay.android.stream.apmtts.utils.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class TTSPlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, List<String[]>> segments = new HashMap<>();
    private final Set<String> ended = new HashSet<>();
    private TextToSpeech tts;
    private boolean ready;
    private TTSPlayerListener listener;
    private String playing;
    private int index;
    private boolean speaking;
    private long startTime;
    private StateEnum state = StateEnum.IDLE;
    private TTSPlayerListener.StateChangeReason reason = TTSPlayerListener.StateChangeReason.DEFAULT;

    public void init(Context context, final Callback<Void> callback) {
        tts = new TextToSpeech(context.getApplicationContext(), status -> main.post(() -> {
            if (status == TextToSpeech.SUCCESS) {
                tts.setLanguage(Locale.CHINA);
                tts.setOnUtteranceProgressListener(new Progress());
                callback.onSuccess(null);
                synchronized (TTSPlayer.this) {
                    ready = true;
                    if (state == StateEnum.PLAYING && !speaking) speakNext();
                }
            } else {
                tts = null;
                callback.onFail(status, "TextToSpeech init failed");
            }
        }));
    }

    public void setPlayerListener(TTSPlayerListener listener) {
        this.listener = listener;
    }

    /** "yue" speaks Cantonese, "cmn" or null Mandarin, anything else is taken as a language tag. */
    public synchronized void setLanguage(String lang) {
        if (tts != null) {
            tts.setLanguage(Locale.forLanguageTag("yue".equals(lang) ? "zh-HK" : lang == null || "cmn".equals(lang) ? "zh-CN" : lang));
        }
    }

    public synchronized void addText(String segmentId, String sentenceId, String text, boolean isEnd) {
        List<String[]> list = segments.get(segmentId);
        if (list == null) {
            segments.put(segmentId, list = new ArrayList<>());
        }
        list.add(new String[]{sentenceId, text});
        if (isEnd) {
            ended.add(segmentId);
        }
        if (segmentId.equals(playing) && state == StateEnum.PLAYING && !speaking) {
            speakNext();
        }
    }

    public synchronized void play(String segmentId) {
        if (tts != null) {
            tts.stop();
        }
        playing = segmentId;
        index = 0;
        speaking = false;
        startTime = SystemClock.elapsedRealtime();
        setState(StateEnum.PLAYING, TTSPlayerListener.StateChangeReason.CALL_PLAY);
        speakNext();
    }

    public synchronized void pause() {
        if (state != StateEnum.PLAYING) {
            return;
        }
        if (speaking && index > 0) {
            index--;
        }
        speaking = false;
        if (tts != null) {
            tts.stop();
        }
        setState(StateEnum.PAUSED, TTSPlayerListener.StateChangeReason.CALL_PAUSE);
    }

    public synchronized void resume() {
        if (state == StateEnum.PAUSED) {
            setState(StateEnum.PLAYING, TTSPlayerListener.StateChangeReason.CALL_RESUME);
            speakNext();
        }
    }

    public synchronized void stop() {
        if (tts != null) {
            tts.stop();
        }
        speaking = false;
        if (playing != null) {
            segments.remove(playing);
            ended.remove(playing);
        }
        if (state != StateEnum.IDLE) {
            setState(StateEnum.IDLE, TTSPlayerListener.StateChangeReason.CALL_STOP);
        }
        playing = null;
    }

    public synchronized void release() {
        stop();
        segments.clear();
        if (tts != null) {
            tts.shutdown();
            tts = null;
            ready = false;
        }
    }

    public synchronized StateEnum getState() {
        return state;
    }

    public synchronized TTSPlayerListener.StateChangeReason getStateChangeReason() {
        return reason;
    }

    private void speakNext() {
        List<String[]> list = segments.get(playing);
        if (tts != null && !ready) {
            return;
        } else if (tts == null) {
            final TTSPlayerListener l = listener;
            main.post(() -> { if (l != null) l.onError(-1, "TTSPlayer not initialized"); });
            setState(StateEnum.IDLE, TTSPlayerListener.StateChangeReason.ERROR);
        } else if (list != null && index < list.size()) {
            String[] sentence = list.get(index++);
            speaking = true;
            tts.speak(sentence[1], TextToSpeech.QUEUE_FLUSH, null, playing + "\n" + index);
        } else if (ended.contains(playing)) {
            segments.remove(playing);
            ended.remove(playing);
            final long duration = SystemClock.elapsedRealtime() - startTime;
            final TTSPlayerListener l = listener;
            main.post(() -> { if (l != null) l.onProcess(duration); });
            setState(StateEnum.IDLE, TTSPlayerListener.StateChangeReason.PLAY_COMPLETE);
        }
    }

    private void setState(StateEnum newState, TTSPlayerListener.StateChangeReason newReason) {
        state = newState;
        reason = newReason;
        final String segmentId = playing;
        final TTSPlayerListener l = listener;
        main.post(() -> { if (l != null) l.onStateChanged(newState, segmentId, newReason); });
    }

    private class Progress extends UtteranceProgressListener {
        @Override
        public void onStart(String utteranceId) {
            String[] sentence = find(utteranceId);
            final TTSPlayerListener l = listener;
            if (sentence != null && l != null) {
                final String segmentId = utteranceId.substring(0, utteranceId.lastIndexOf('\n'));
                main.post(() -> l.onSentenceStart(segmentId, sentence[0]));
            }
        }

        @Override
        public void onDone(String utteranceId) {
            synchronized (TTSPlayer.this) {
                if (utteranceId.equals(playing + "\n" + index) && state == StateEnum.PLAYING) {
                    speaking = false;
                    speakNext();
                }
            }
        }

        @Override
        public void onError(String utteranceId) {
            final TTSPlayerListener l = listener;
            main.post(() -> { if (l != null) l.onError(-1, "TextToSpeech error " + utteranceId); });
            synchronized (TTSPlayer.this) {
                if (utteranceId.equals(playing + "\n" + index)) {
                    speaking = false;
                    setState(StateEnum.IDLE, TTSPlayerListener.StateChangeReason.ERROR);
                }
            }
        }

        private String[] find(String utteranceId) {
            synchronized (TTSPlayer.this) {
                List<String[]> list = segments.get(playing);
                int i = list == null || !utteranceId.equals(playing + "\n" + index) ? -1 : index - 1;
                return i < 0 ? null : list.get(i);
            }
        }
    }
}
