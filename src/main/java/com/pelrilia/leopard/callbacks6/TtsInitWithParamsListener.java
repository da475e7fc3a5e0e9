/*
 * TextToSpeech init listener that captures an LpTTS, a speech rate, a TextToSpeechListener, a
 * text, a stream number and an utterance id. When onInit fires, it forwards all six, plus the init
 * status as the last argument, to LpTTS.dispatchTTSInitResultWithRate. With the static redirect
 * set, both members first offer the call to PatchProxy.
 */
package com.pelrilia.leopard.callbacks6;

import android.speech.tts.TextToSpeech;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.speech.LpTTS;

public final class TtsInitWithParamsListener implements TextToSpeech.OnInitListener {
    public static ChangeQuickRedirect instantRunRedirect;
    public LpTTS tts;
    public float rate;
    public LpTTS.TextToSpeechListener listener;
    public String text;
    public int stream;
    public String utteranceId;

    public TtsInitWithParamsListener(LpTTS tts, float rate, LpTTS.TextToSpeechListener listener, String text,
            int stream, String utteranceId) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // The float rate and int stream are boxed for PatchProxy. If constructor code comes
            // back, afterSuper runs and none of the six fields are assigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{tts, Float.valueOf(rate), listener, text, Integer.valueOf(stream), utteranceId});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.tts = tts;
        this.rate = rate;
        this.listener = listener;
        this.text = text;
        this.stream = stream;
        this.utteranceId = utteranceId;
    }

    @Override
    public final void onInit(int status) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(status), this, redirect, "1", int.class, void.class).isSupported) {
            return;
        }
        // The captured values go in constructor order, so changing either signature requires
        // keeping this order aligned.
        LpTTS.dispatchTTSInitResultWithRate(this.tts, this.rate, this.listener, this.text, this.stream,
                this.utteranceId, status);
    }
}
