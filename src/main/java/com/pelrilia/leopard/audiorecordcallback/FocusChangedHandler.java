/*
 * Adapts the recorder's static onAudioFocusChanged to Kotlin's one-argument function type, so code
 * holding a Function1 can deliver an AudioFocusChangedType and get back whatever
 * onAudioFocusChanged returns. When changeQuickRedirect is set, both the constructor and invoke
 * consult PatchProxy first.
 */
package com.pelrilia.leopard.audiorecordcallback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.audio.AudioFocusChangedType;
import com.pelrilia.leopard.speech.recorder.LPAudioRecordRecorder;

import kotlin.jvm.functions.Function1;

/**
 * Forwards audio focus changes to the given recorder.
 */
public final class FocusChangedHandler implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null if the constructor returned early through a ConstructorCode.
     */
    public LPAudioRecordRecorder recorder;

    public FocusChangedHandler(LPAudioRecordRecorder recorder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{recorder});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.recorder = recorder;
    }

    @Override
    public final Object invoke(Object type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the proxy reports the call supported, its result replaces the recorder call
            // entirely.
            PatchProxyResult result = PatchProxy.proxy(type, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast is unchecked; any object other than an AudioFocusChangedType throws
        // ClassCastException here, while null passes the cast.
        return LPAudioRecordRecorder.onAudioFocusChanged(recorder, (AudioFocusChangedType) type);
    }
}
