// Stand-in for the speech recognition SDK (ISMIS, cloud ASR engine, not served): recognizes with the
// device's android.speech.SpeechRecognizer and reports through ISMISListener on the main thread.
// Error codes: 0 none; otherwise the SpeechRecognizer error code.
package com.alipay.multimedia.ismis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.LauncherApplicationAgent;

import java.util.ArrayList;
import java.util.UUID;

public class ISMISManager {
    public static class ISMISParams {
        public String bizName;
        public String subBiz;
        public String uid;
        public int bizType;
        public JSONObject options;
    }

    public interface ISMISListener {
        void onInitResult(int errorCode);

        void onStartResult(int errorCode, String speechId);

        void onRecordingStart();

        void onRecordingStop();

        void onIntensityOfSound(int db);

        void onSpectrumData(float[] data);

        void onASRResult(String speechId, String result, int errorCode, int isFinalResult);
    }

    private static final ISMISManager INSTANCE = new ISMISManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private SpeechRecognizer recognizer;

    public static ISMISManager getInstance() {
        return INSTANCE;
    }

    private static Context context() {
        return LauncherApplicationAgent.getInstance().getApplicationContext();
    }

    public void isAvailable(String bizName, String subBiz, String uid, final ISMISListener listener) {
        final boolean ok = context() != null && SpeechRecognizer.isRecognitionAvailable(context());
        main.post(() -> listener.onInitResult(ok ? 0 : SpeechRecognizer.ERROR_CLIENT));
    }

    public void start(final ISMISParams params, final ISMISListener listener) {
        main.post(() -> {
            release();
            final String speechId = UUID.randomUUID().toString();
            Context context = context();
            if (context == null || !SpeechRecognizer.isRecognitionAvailable(context)) {
                listener.onInitResult(SpeechRecognizer.ERROR_CLIENT);
                return;
            }
            listener.onInitResult(0);
            recognizer = SpeechRecognizer.createSpeechRecognizer(context);
            recognizer.setRecognitionListener(new RecognitionListener() {
                @Override public void onReadyForSpeech(Bundle b) { listener.onStartResult(0, speechId); listener.onRecordingStart(); }
                @Override public void onBeginningOfSpeech() { }
                @Override public void onRmsChanged(float rms) { listener.onIntensityOfSound((int) rms); }
                @Override public void onBufferReceived(byte[] buffer) { }
                @Override public void onEndOfSpeech() { listener.onRecordingStop(); }
                @Override public void onError(int error) { listener.onASRResult(speechId, null, error, 1); }
                @Override public void onResults(Bundle b) { listener.onASRResult(speechId, text(b), 0, 1); }
                @Override public void onPartialResults(Bundle b) { listener.onASRResult(speechId, text(b), 0, 0); }
                @Override public void onEvent(int type, Bundle b) { }
            });
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                    .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                    .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, params.options != null && params.options.getBooleanValue("enableIntermediateResult"));
            recognizer.startListening(intent);
        });
    }

    public void stop() {
        main.post(() -> { if (recognizer != null) recognizer.stopListening(); });
    }

    public void cancel(String speechId) {
        main.post(this::release);
    }

    private void release() {
        if (recognizer != null) {
            recognizer.cancel();
            recognizer.destroy();
            recognizer = null;
        }
    }

    private static String text(Bundle b) {
        ArrayList<String> list = b == null ? null : b.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        return list == null || list.isEmpty() ? "" : list.get(0);
    }
}
