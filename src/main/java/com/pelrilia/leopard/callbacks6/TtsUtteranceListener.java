/*
 * Utterance-completed listener that captures an LpTTS and a TextToSpeechListener. When an
 * utterance finishes, it forwards both with the utterance id to LpTTS.notifyTTSCompleted. It
 * differs from TtsUtteranceCompleteListener only in which LpTTS method it reaches. With the static
 * redirect set, both members are first offered to PatchProxy.
 */
package com.pelrilia.leopard.callbacks6;

import android.speech.tts.TextToSpeech;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.speech.LpTTS;

public final class TtsUtteranceListener implements TextToSpeech.OnUtteranceCompletedListener {
    public static ChangeQuickRedirect instantRunRedirect;
    public LpTTS tts;
    public LpTTS.TextToSpeechListener listener;

    public TtsUtteranceListener(LpTTS tts, LpTTS.TextToSpeechListener listener) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode runs afterSuper, and the tts and listener fields are left
            // unassigned here.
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
    public final void onUtteranceCompleted(String utteranceId) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null
                && PatchProxy.proxy(utteranceId, this, redirect, "1", String.class, void.class).isSupported) {
            return;
        }
        LpTTS.notifyTTSCompleted(this.tts, this.listener, utteranceId);
    }
}
