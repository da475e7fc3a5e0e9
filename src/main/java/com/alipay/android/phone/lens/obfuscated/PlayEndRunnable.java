/*
 * Handles the end of audio playback for EmeraldEyesVideoViewModel unless the model is destroyed.
 * It forwards the stored flags to the model's callback, reports the PlayEnd state, and posts a
 * mode hint. It may then move the generate state out of thinking. run() goes through DexAOPEntry
 * when bit 2 of DexAOPCenter.sFlag is set, and otherwise runs the body directly. __run_stub runs
 * the same body after its own patch check.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.mmkit.multimodal.KeyChainLogUtils;

public final class PlayEndRunnable implements Runnable_run__stub, Runnable {
    public String sessionId;
    public boolean showPrompt;
    public static ChangeQuickRedirect quickRedirect;
    public EmeraldEyesVideoViewModel viewModel;
    public boolean fromUser;
    public String utterance;
    public boolean resumeRecording;

    /**
     * The fields are mutable, and all six come from the constructor.
     */
    public PlayEndRunnable(EmeraldEyesVideoViewModel viewModel, boolean fromUser, String utterance, String sessionId, boolean showPrompt, boolean resumeRecording) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{viewModel, Boolean.valueOf(fromUser), utterance, sessionId, Boolean.valueOf(showPrompt), Boolean.valueOf(resumeRecording)});
            // This patched path assigns none of the fields itself, so they stay null or false
            // unless afterSuper sets them.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.viewModel = viewModel;
        this.fromUser = fromUser;
        this.utterance = utterance;
        this.sessionId = sessionId;
        this.showPrompt = showPrompt;
        this.resumeRecording = resumeRecording;
    }

    @Override
    public final void run() {
        try {
            if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "3", void.class).isSupported) {
                // Bit 2 of the shared DexAOPCenter.sFlag decides whether the body is routed
                // through DexAOPEntry or run in place.
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(PlayEndRunnable.class, this);
                } else {
                    __run_stub_private();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void __run_stub() {
        if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    private void __run_stub_private() {
        if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "2", void.class).isSupported) {
            EmeraldEyesVideoViewModel viewModel = this.viewModel;
            // A destroyed view model gets none of the calls below.
            if (!viewModel.destroyed) {
                viewModel.callback.onAmaAudioPlayEnd(this.fromUser, this.utterance, this.sessionId, this.showPrompt, this.resumeRecording);
                viewModel.callback.onPlayStateChanged("PlayEnd");
                viewModel.postModeHint("tts播报结束");
                // The state only changes when this run's session is the current query, the
                // connection is connected, and generation is still thinking. When an older session
                // ends, the state is left alone.
                if (TextUtils.equals(viewModel.currentQueryId, this.sessionId) && TextUtils.equals(viewModel.connectionState, "connected") && TextUtils.equals(viewModel.amaGenerateState, "thinking")) {
                    String tmp = "normal";
                    KeyChainLogUtils.logInfo("播放结束，切换状态 mHasStartAudioRecordOnce=" + viewModel.hasStartAudioRecordOnce);
                    // For example, if audio recording has started at least once the new state is
                    // asking, and otherwise it is normal.
                    if (viewModel.hasStartAudioRecordOnce) {
                        tmp = "asking";
                    }
                    viewModel.changeAmaGenerateState(0, this.sessionId, tmp, null, this.fromUser, false);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
