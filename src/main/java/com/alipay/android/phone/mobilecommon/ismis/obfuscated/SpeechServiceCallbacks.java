/*
 * Gathers four listener roles for one SpeechServiceImpl: supplying player data, delivering
 * recorder data, reporting S2S errors and handling state-machine transitions. Each method forwards
 * to a static handler on SpeechServiceImpl, passing the captured service as the first argument, so
 * one instance serves all four interfaces. Patch proxies use ids 1 to 4 in method order, and the
 * constructor uses id 0.
 */
package com.alipay.android.phone.mobilecommon.ismis.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.speechservice.SpeechServiceImpl;
import com.alipay.speechservice.State;
import com.alipay.speechservice.player.PlayAudioData;
import com.alipay.speechservice.player.PlayAudioDataListener;
import com.alipay.speechservice.recorder.RecordAudioData;
import com.alipay.speechservice.recorder.RecordAudioDataListener;
import com.alipay.speechservice.s2s.S2SErrorListener;
import com.alipay.speechservice.utils.state.StateMachine;

public final class SpeechServiceCallbacks implements StateMachine.StateChangedCallback, RecordAudioDataListener, PlayAudioDataListener, S2SErrorListener {
    // Hot-patch redirect; when set, an installed patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This field is final, so the patched constructor path reads it back from slot 0 of the
     * ConstructorCode.
     */
    public final SpeechServiceImpl service;

    public SpeechServiceCallbacks(SpeechServiceImpl service) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{service});
            if (code != null) {
                this.service = (SpeechServiceImpl) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.service = service;
    }

    @Override // com.alipay.speechservice.player.PlayAudioDataListener
    public final PlayAudioData getData(int size) throws InterruptedException {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(size), this, redirect, "1", int.class,
                    PlayAudioData.class);
            if (result.isSupported) {
                return (PlayAudioData) result.result;
            }
        }
        // Returns whatever fetchPlayData yields for the requested size; an InterruptedException
        // from it propagates to the caller of getData, and onData below behaves the same way.
        return SpeechServiceImpl.fetchPlayData(this.service, size);
    }

    @Override // com.alipay.speechservice.recorder.RecordAudioDataListener
    public final void onData(RecordAudioData data) throws InterruptedException {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(data, this, redirect, "2", RecordAudioData.class, void.class).isSupported) {
            return;
        }
        SpeechServiceImpl.handleRecordData(this.service, data);
    }

    @Override // com.alipay.speechservice.s2s.S2SErrorListener
    public final void onError(int code, String message) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // For two-argument methods, the proxy takes a single array holding the arguments
            // followed by the parameter classes and the return type, instead of the separate
            // parameters used by the one-argument overloads.
            Object[] args = {Integer.valueOf(code), message, int.class, String.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "3").isSupported) {
                return;
            }
        }
        SpeechServiceImpl.handleS2SError(this.service, code, message);
    }

    @Override // com.alipay.speechservice.utils.state.StateMachine.StateChangedCallback
    public final void onStateChanged(Object oldState, Object newState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = {oldState, newState, Object.class, Object.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "4").isSupported) {
                return;
            }
        }
        // The state machine passes plain Objects, which are cast to State here, so this callback
        // works only with a machine whose states are State values.
        SpeechServiceImpl.handleStateChanged(this.service, (State) oldState, (State) newState);
    }
}
