/*
 * Utterance-completed listener that captures an LpTTS and a TextToSpeechListener. When an
 * utterance finishes, it passes both plus the utterance id to LpTTS.notifyTTSCompletedWithRate.
 * When the static redirect is set, both members first offer the call to PatchProxy.
 */
package com.pelrilia.leopard.callbacks6;

import android.speech.tts.TextToSpeech;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.speech.LpTTS;

public final class TtsUtteranceCompleteListener implements TextToSpeech.OnUtteranceCompletedListener {
    public static ChangeQuickRedirect instantRunRedirect;
    public LpTTS tts;
    public LpTTS.TextToSpeechListener listener;

    public TtsUtteranceCompleteListener(LpTTS tts, LpTTS.TextToSpeechListener listener) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // When constructor code is returned, afterSuper runs on this instance and neither
            // field is assigned below.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{tts, listener});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.tts = tts;
        this.listener = listener;
    }

    @Override
    public final void onUtteranceCompleted(String uid) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        // The utterance id is passed with String.class as its type. A supported result skips the
        // notification below.
        if (redirect != null && PatchProxy.proxy(uid, this, redirect, "1", String.class, void.class).isSupported) {
            return;
        }
        // The id is forwarded without a null check.
        LpTTS.notifyTTSCompletedWithRate(this.tts, this.listener, uid);
    }
}
