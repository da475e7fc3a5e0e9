/*
 * Carries out one step of a video container's microphone-permission flow, picking the branch from
 * an integer mode. One boolean is reused, and its meaning depends on that mode. The task reads and
 * writes the container's public fields directly (permission flags, mute and connection state, the
 * pending runnable) and calls its panel views and view model, so the container must be set up
 * before run. The granted and denied branches both call setHasTriedRequestAudioPermission, and
 * when the boolean is true they reset the audio panel to match the outcome. Mode 1 treats the
 * boolean as a mirror flag, while the default mode only logs it.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoContainer4;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelActionView3;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelViewV3;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.FrameAnimTextureView;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.mmkit.multimodal.IMultiModalTransportManager;

/**
 * Runnable used by {@link EmeraldEyesVideoContainer4}: mode 0 handles a granted RECORD_AUDIO permission,
 * mode 1 applies the mirror flag, mode 2 handles a denied permission and any other mode runs a pending unmute.
 */
public final class AudioPermissionTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Patch hook shared by all instances. When it is non-null, each entry point consults
     * PatchProxy and skips its own body if the patch reports the call as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public final int mode;
    public final EmeraldEyesVideoContainer4 container;
    /**
     * Meaning depends on mode. In modes 0 and 2 it decides whether the audio panel is reset, in
     * mode 1 it is logged as isMirror, and in any other mode it appears only in the log line.
     */
    public final boolean queryFinished;

    /**
     * When a patch supplies ConstructorCode, all three final fields come from its field values in
     * the order mode (0), container (1), queryFinished (2), and afterSuper runs before returning.
     */
    public AudioPermissionTask(EmeraldEyesVideoContainer4 container, boolean queryFinished, int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{container, Boolean.valueOf(queryFinished), Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.container = (EmeraldEyesVideoContainer4) code.getFieldValue(1);
                this.queryFinished = (Boolean) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.container = container;
        this.queryFinished = queryFinished;
    }

    private final void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            switch (mode) {
                case 0:
                    LogCatLog.i("EmeraldEyesVideoContainer4", "requestPermission, RECORD_AUDIO, granted, mConnectionState=" + container.connectionState + ", mAmaGenerateState=" + container.amaGenerateState);
                    // Granted path. The flag is set here and again in the denied branch, and both
                    // branches set audioPermissionRequested. Only hasAudioPermission differs
                    // between them.
                    SP.INSTANCE.setHasTriedRequestAudioPermission();
                    container.audioPermissionRequested = true;
                    container.hasAudioPermission = true;
                    // A muted container only reports its mute state. The audio effect plays only
                    // when the container is unmuted and animationResIds is not the very same array
                    // object as drawableIds; the comparison is by reference, not by content.
                    if (container.isMuted) {
                        container.onMuteStateChanged(true);
                    } else {
                        if (container.animationResIds != FrameAnimTextureView.drawableIds) {
                            container.playAmaAudioEffect(FrameAnimTextureView.sequenceIds);
                        }
                    }
                    // Inactive container. If connectionState is not exactly "connected", a mode-3
                    // ContainerActionRunnable is stored as the pending runnable and audio
                    // publishing waits. If it is "connected", publishing starts now.
                    if (!container.active) {
                        if (!TextUtils.equals(container.connectionState, "connected")) {
                            ContainerActionRunnable action = new ContainerActionRunnable(container, 3);
                            DexAOPEntry.java_lang_Runnable_newInstance_Created(action);
                            container.pendingRunnable = action;
                        } else {
                         container.viewModel.startAudioPublish();
                        }
                    } else {
                        EmeraldEyesVideoViewModel viewModel = container.viewModel;
                        if (viewModel != null) {
                            viewModel.updateMuteStatus(container.isMuted);
                        }

                        // Muted while active: the action view shows "muted" and the method
                        // returns. This return also skips the panel reset at the end of the
                        // branch, even when queryFinished is true.
                        if (container.isMuted) {
                            EmeraldEyesAudioPanelActionView3 panelView = container.audioPanelActionView;
                            if (panelView != null) {
                                panelView.setActionState("muted");
                            }
                            LogCatLog.d("EmeraldEyesVideoContainer4", "requestPermission return mIsMute=true");
                            return;
                        }

                        // Back camera: the work is deferred as a mode-4 ContainerActionRunnable.
                        // Front camera: if fullDuplex is set and the transport manager exists and
                        // reports support, local audio is unmuted and recording is marked started;
                        // otherwise startAudioPublish runs. With a null view model, the
                        // front-camera path does nothing.
                        if (!container.isFrontCamera) {
                            ContainerActionRunnable action = new ContainerActionRunnable(container, 4);
                            DexAOPEntry.java_lang_Runnable_newInstance_Created(action);
                            container.pendingRunnable = action;
                        } else {
                            if (viewModel != null) {
                                IMultiModalTransportManager transportManager = viewModel.transportManager;
                                if (container.fullDuplex && (transportManager != null && transportManager.isSupported())) {
                                    viewModel.unMuteOrStopAudio();
                                    container.hasStartAudioRecord = true;
                                    container.updateInputPanelMicState();

                                    // The "listening_speech" state is not shown while
                                    // amaGenerateState is "thinking".
                                    if (container.audioPanelActionView != null && !TextUtils.equals(container.amaGenerateState, "thinking")) {
                                        container.audioPanelActionView.setActionState("listening_speech");
                                    }
                                } else {
                                    viewModel.startAudioPublish();
                                }
                            }
                        }
                    }

                    // The granted path resets the panel with true and the denied path with false,
                    // each only when queryFinished is true. The muted early return above never
                    // reaches this point.
                    EmeraldEyesAudioPanelViewV3 grantedPanelView = container.audioPanelView;
                    if (grantedPanelView != null && queryFinished) {
                        grantedPanelView.reset(true);
                    }
                    break;
                case 2:
                    LogCatLog.w("EmeraldEyesVideoContainer4", "requestPermission, RECORD_AUDIO, denied");
                    SP.INSTANCE.setHasTriedRequestAudioPermission();
                    container.audioPermissionRequested = true;
                    // Denial clears hasStartAudioRecord and shouldResumeWhenUnmute, so a later run
                    // of the default mode will not resume the player. The silence-dialog runnable,
                    // action view and mic state are then refreshed with the reason "onDenied".
                    container.hasAudioPermission = false;
                    container.hasStartAudioRecord = false;
                    container.shouldResumeWhenUnmute = false;
                    container.resetShowSilenceDialogRunnable("onDenied");
                    container.updateAudioPanelActionViewState("onDenied");
                    container.updateInputPanelMicState();

                    EmeraldEyesAudioPanelViewV3 deniedPanelView = container.audioPanelView;
                    if (deniedPanelView != null && queryFinished) {
                        deniedPanelView.reset(false);
                    }
                    break;
                case 1:
                    // Mode 1 logs the boolean as the mirror flag (for example, true gives
                    // "isMirror=true") and then clears the entity container with the reason
                    // "flip".
                    container.appendDebugText("isMirror=" + queryFinished);
                    container.clearEntityContainer("flip", true);
                    break;
                default:
                    LogCatLog.d("EmeraldEyesVideoContainer4", "mPendingUnmuteWhenAsking.run, mIsFusion=" + container.isConnected +
                            ", mAmaGenerateState=" + container.amaGenerateState + ", isQueryFinished=" + queryFinished +
                            ", mShouldResumeWhenUnmute=" + container.shouldResumeWhenUnmute);
                    // Default mode runs a pending unmute. shouldResumeWhenUnmute is cleared before
                    // it is acted on, so a resume happens at most once per set. When not
                    // connected, the player resumes if flagged, the mic state updates, and local
                    // audio is unmuted. When connected, a flagged resume either resumes the player
                    // (half duplex) or unmutes local audio (full duplex); with no flag it only
                    // unmutes. The mic state updates last on this path.
                    EmeraldEyesVideoViewModel viewModel = container.viewModel;
                    if (!container.isConnected) {
                        if (container.shouldResumeWhenUnmute) {
                            container.shouldResumeWhenUnmute = false;
                            container.resumeAudioPlayer();
                        }
                        container.updateInputPanelMicState();
                        viewModel.muteLocalAudio(false);
                    } else {
                        if (container.shouldResumeWhenUnmute) {
                            container.shouldResumeWhenUnmute = false;
                            if (!container.fullDuplex) {
                                container.resumeAudioPlayer();
                            } else {
                                viewModel.muteLocalAudio(false);
                            }
                        } else {
                            viewModel.muteLocalAudio(false);
                        }
                        container.updateInputPanelMicState();
                    }
                    break;
            }
        } catch (Throwable undeclared$) {
            // Rethrows the original Throwable unchanged, so checked exceptions from the container
            // calls propagate out of run without being wrapped.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Patch-checked entry point that runs the body directly, with no sFlag check.
     */
    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // With bit value 2 of DexAOPCenter.sFlag set, run hands itself to the runnable proxy
            // and returns; otherwise the body runs here. For example, sFlag 6 (binary 110) takes
            // the proxy and sFlag 5 (binary 101) does not.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(AudioPermissionTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Generic sneaky throw. The cast to T is unchecked, so any Throwable escapes as itself, and
     * the RuntimeException return type exists only so callers can write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
