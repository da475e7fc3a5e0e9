/*
 * TextToSpeech init listener that captures an LpTTS, a TextToSpeechListener and a text at
 * construction. When onInit fires, it passes all three plus the init status to
 * LpTTS.dispatchTTSInitResult. When the static redirect is set, both members first offer the call
 * to PatchProxy.
 */
package com.pelrilia.leopard.callbacks6;

import android.speech.tts.TextToSpeech;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.speech.LpTTS;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public static ChangeQuickRedirect instantRunRedirect;
    public LpTTS tts;
    public LpTTS.TextToSpeechListener listener;
    public String text;

    public TtsInitListener(LpTTS tts, LpTTS.TextToSpeechListener listener, String text) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // A returned ConstructorCode runs afterSuper, and none of the three fields are
            // assigned below.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{tts, listener, text});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.tts = tts;
        this.listener = listener;
        this.text = text;
    }

    @Override
    public final void onInit(int status) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(status), this, redirect, "1", int.class, void.class).isSupported) {
            return;
        }
        // The status is passed through unchanged, so LpTTS decides what success or failure means.
        LpTTS.dispatchTTSInitResult(this.tts, this.listener, this.text, status);
    }
}
