/*
 * TextToSpeech init listener that, once the engine reports its status, passes a Locale stored at
 * construction together with that status to TTSUtils.setLanguageAndSpeak. A set patch redirect may
 * handle either construction or the callback instead.
 */
package com.pelrilia.leopard.callbacks10;

import android.speech.tts.TextToSpeech;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.utils.TTSUtils;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    // Patch redirect; when set, a patch may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The Locale used for this init; a new listener is needed for each Locale.
     */
    public Locale locale;

    public TtsInitListener(Locale locale) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{locale});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.locale = locale;
    }

    @Override
    public final void onInit(int status) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(status), this, redirect, "1", int.class, void.class).isSupported) {
            return;
        }
        // The status is forwarded as is, whatever its value, and this class does not check for
        // success itself.
        TTSUtils.setLanguageAndSpeak(this.locale, status);
    }
}
