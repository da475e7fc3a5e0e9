/*
 * Runs one of thirteen deferred actions against an EmeraldEyesVideoContainer4, chosen by an
 * integer code fixed at construction, so the container can post, schedule or hand out a single
 * Runnable class instead of many anonymous ones. Both run() and __run_stub() end in the same
 * private switch, each first offering the call to a patch redirect that may take it over. Every
 * branch reads or mutates shared container state (view model, panels, dialogs, flags, pending
 * tasks) and runs on whatever thread executes the runnable. Some branches create and post further
 * instances of this class, chaining show to hide or dialog to disconnect.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.lens.LensRender;
import com.alipay.android.phone.lens.emerald.EmeraldEyesUiController;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoContainer;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoContainer4;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationModeContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelActionView3;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLiveAmaSilenceDialog;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.MiniCardView;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.R;
import com.alipay.mobile.beehive.utils.NetworkUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.scan.arplatform.config.PageListener;

import java.util.Collections;

/**
 * 容器持有的 Runnable，通过 action 区分行为。
 */
public final class ContainerActionRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    /**
     * Action codes 0 to 12 each have their own case in the switch; any other value falls to the
     * default branch, which resumes the audio player.
     */
    static final int ACTION_BRING_TO_FRONT = 0;
    static final int ACTION_DEBUG_PAUSE_CAMERA = 1;
    static final int ACTION_DEBUG_RESUME_CAMERA = 2;
    static final int ACTION_OPEN_AUDIO_PANEL = 3;
    static final int ACTION_OPEN_AUDIO_PANEL_FULL_DUPLEX = 4;
    static final int ACTION_SILENCE_DISCONNECT = 5;
    static final int ACTION_CAMERA_PERMISSION_DENIED = 6;
    static final int ACTION_CAMERA_PERMISSION_SETTINGS = 7;
    static final int ACTION_SHOW_SILENCE_DIALOG = 8;
    static final int ACTION_SILENCE_CONNECT = 9;
    static final int ACTION_SHOW_CARD_NETWORK_NOTICE = 10;
    static final int ACTION_MINI_CARD_DROP_END = 11;
    static final int ACTION_HIDE_CARD_NETWORK_NOTICE = 12;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Chosen once per instance; the switch dispatches on it every time run() fires, so a reposted
     * instance always repeats the same action.
     */
    public final int action;
    /**
     * Shared target of every action; branches dereference it without a null check, so it must be
     * non-null when run.
     */
    public final EmeraldEyesVideoContainer4 container;

    public ContainerActionRunnable(EmeraldEyesVideoContainer4 container, int action) {
        // When a redirect is installed and returns constructor code, both final fields are taken
        // from that code instead of the arguments and afterSuper finishes construction; otherwise
        // the arguments are stored directly.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{container, Integer.valueOf(action)});
            if (code != null) {
                this.action = (Integer) code.getFieldValue(0);
                this.container = (EmeraldEyesVideoContainer4) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.action = action;
        this.container = container;
    }

    /**
     * Real body behind both entry points, guarded by its own redirect key "2", distinct from "1"
     * for __run_stub and "3" for run.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        EmeraldEyesVideoContainer4 c = container;
        switch (action) {
            default:
                LogCatLog.d("EmeraldEyesVideoContainer4", "mDelayedResumeAfterInterruptRunnable, run");
                c.resumeAudioPlayer();
                return;

            case ACTION_OPEN_AUDIO_PANEL:
                LogCatLog.d("EmeraldEyesVideoContainer4", "mPendingOpenAudioPanelWhenConnected.run, 1");
                c.viewModel.startAudioPublish();
                return;

            case ACTION_OPEN_AUDIO_PANEL_FULL_DUPLEX:
                LogCatLog.d("EmeraldEyesVideoContainer4", "mPendingOpenAudioPanelWhenConnected.run, 2");
                EmeraldEyesVideoViewModel viewModel = c.viewModel;
                if (viewModel == null) {
                    return;
                }
                // Takes the full-duplex route only when the container is in full-duplex mode and
                // the transport manager exists and reports support; for example, fullDuplex false
                // falls back to startAudioPublish as in the half-duplex action.
                if (!c.fullDuplex || !(viewModel.transportManager != null && viewModel.transportManager.isSupported())) {
                    viewModel.startAudioPublish();
                } else {
                    viewModel.unMuteOrStopAudio();
                    c.hasStartAudioRecord = true;
                    c.updateInputPanelMicState();
                    // Leaves the action view alone while generation is "thinking", so the
                    // listening state does not overwrite it mid-answer.
                    if (c.audioPanelActionView != null && !TextUtils.equals(c.amaGenerateState, "thinking")) {
                        c.audioPanelActionView.setActionState("listening_speech");
                    }
                }
                return;

            case ACTION_BRING_TO_FRONT:
                LogCatLog.d("EmeraldEyesVideoContainer4", "bringToFront");
                EmeraldEyesVideoViewModel viewModel2 = c.viewModel;

                // Each bringToFront below lifts a view above its siblings, so the call order sets
                // the final stacking among views sharing a parent: later views end on top, with
                // debugPanel last.
                View translateOverlay = c.translateOverlay;
                if (translateOverlay != null) {
                    translateOverlay.bringToFront();
                    translateOverlay.setVisibility(viewModel2.isTranslateMode() ? View.VISIBLE : View.GONE);
                } else {
                    LogCatLog.w("EmeraldEyesVideoContainer4", "bringToFront, mLocalOcrDebugOverlayView is null");
                }
                View fadingShadow = c.fadingShadow;
                if (fadingShadow != null) {
                    fadingShadow.bringToFront();
                }

                // Stays true only if the audio panel, its action view and the imagination preset
                // switcher all exist; any missing one defers the pending work at the end of this
                // case.
                boolean switcherLoaded = true;
                View audioPanelView = c.audioPanelView;
                if (audioPanelView != null) {
                    audioPanelView.bringToFront();
                    // INVISIBLE rather than GONE keeps the panel's layout space; it shows only
                    // when the video view model is not ready, imagination mode is off and the
                    // live-transcript preference is set.
                    audioPanelView.setVisibility(
                            !c.isVideoViewModelReady() && !viewModel2.isImaginationMode() && SP.INSTANCE.isLiveShowTranscript()
                                    ? View.VISIBLE
                                    : View.INVISIBLE
                    );
                } else {
                    LogCatLog.w("EmeraldEyesVideoContainer4", "bringToFront, mAudioPanelView is null");
                    switcherLoaded = false;
                }

                View audioPanelActionView = c.audioPanelActionView;
                if (audioPanelActionView != null) {
                    audioPanelActionView.bringToFront();
                    audioPanelActionView.setVisibility(
                            !c.isVideoViewModelReady() && !viewModel2.isImaginationMode() ? View.VISIBLE : View.INVISIBLE
                    );
                } else {
                    LogCatLog.w("EmeraldEyesVideoContainer4", "bringToFront, mAudioPanelActionView is null");
                    switcherLoaded = false;
                }

                ImaginationModeContainer imaginationContainer = c.imaginationContainer;
                // Only affects switcherLoaded; the container itself is still brought to front
                // below if it exists.
                if (imaginationContainer == null || imaginationContainer.presetSwitcher == null) {
                    LogCatLog.w("EmeraldEyesVideoContainer4", "bringToFront, switcher not inflated yet");
                    switcherLoaded = false;
                }

                View imaginationView = c.imaginationContainer;
                if (imaginationView != null) {
                    imaginationView.bringToFront();
                }

                View sidebarContainer = c.sidebarContainer;
                if (sidebarContainer != null) {
                    sidebarContainer.bringToFront();
                }

                View inputPanelContainer = c.inputPanelContainer;
                if (inputPanelContainer != null) {
                    inputPanelContainer.bringToFront();
                }

                c.overlayContainer.bringToFront();

                View debugPanel = c.debugPanel;
                if (debugPanel != null) {
                    debugPanel.bringToFront();
                }

                // When views were missing, actionHandler is left untouched, so the stored action
                // survives for a later bringToFront that finds everything inflated.
                if (switcherLoaded) {
                    c.amaGenerateStateChanged = true;
                    if (c.isAmaMicStateAutoAmaNewEnabled()) {
                        c.runAutoAmaChainOnEnter("bringToFront");
                    } else if (c.actionHandler != null) {
                        c.actionHandler.run();
                        // Cleared after running so a repeated bringToFront does not run the same
                        // pending action twice.
                        c.actionHandler = null;
                    }
                }
                return;

            case ACTION_SHOW_SILENCE_DIALOG:
                LogCatLog.d("EmeraldEyesVideoContainer4", "mShowSilenceDialogRunnable.run, mIsResultPageAttached=" + c.resultPageAttached);
                // Shows nothing while the result page is attached.
                if (!c.resultPageAttached) {
                    // Disconnect action created up front and handed to the dialog's show listener
                    // below.
                    ContainerActionRunnable action = new ContainerActionRunnable(c, ACTION_SILENCE_DISCONNECT);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(action);
                    LogCatLog.d("EmeraldEyesVideoContainer4", "showSilenceDialog");
                    Dialog dialog = c.silenceDialog;
                    // Returns early so a second trigger never stacks another dialog over one
                    // already visible.
                    if (dialog != null && dialog.isShowing()) {
                        LogCatLog.w("EmeraldEyesVideoContainer4", "showSilenceDialog, dialog is showing");
                        return;
                    }
                    EmeraldEyesLiveAmaSilenceDialog silenceDialog = new EmeraldEyesLiveAmaSilenceDialog(c.getContext(), R.style.noTitleTransBgDialogStyle);
                    c.silenceDialog = silenceDialog;
                    silenceDialog.closeListener = new VideoContainerClickListener2(c, 2);
                    // Not cancelable, so the back key cannot dismiss it; closing goes through the
                    // close listener.
                    silenceDialog.setCancelable(false);
                    c.silenceDialog.setOnShowListener(new DialogOnShowDispatcher(2, action));
                    DexAOPEntry.android_app_Dialog_show_proxy(c.silenceDialog);
                    return;
                }
                return;

            case ACTION_SILENCE_DISCONNECT:
                // Disconnect reason is passed as the string form of -3.
                c.disconnect(String.valueOf(-3));
                return;

            case ACTION_SHOW_CARD_NETWORK_NOTICE:
                LogCatLog.d("EmeraldEyesVideoContainer4", "mShowCardNetworkNoticeRunnable.run");
                EmeraldEyesAudioPanelActionView3 actionView2 = c.audioPanelActionView;
                // Marks the action view disconnected only when the current network is none;
                // otherwise the notice timer is still restarted.
                if (actionView2 != null && c.currentNetwork == NetworkUtil.Network.NETWORK_NONE) {
                    actionView2.setActionState("disconnected");
                }
                // Removing the previous dismiss task before posting a new one restarts the timer
                // instead of stacking hides: two shows one second apart hide once,
                // cardNetworkNoticeDuration after the second.
                if (c.networkNoticeDismissTask != null) {
                    c.removeCallbacks(c.networkNoticeDismissTask);
                }
                ContainerActionRunnable hideTask = new ContainerActionRunnable(c, ACTION_HIDE_CARD_NETWORK_NOTICE);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(hideTask);
                // Stored on the container so the next show, or other code, can cancel this exact
                // instance.
                c.networkNoticeDismissTask = hideTask;
                c.postDelayed(c.networkNoticeDismissTask, c.cardNetworkNoticeDuration);
                return;

            case ACTION_HIDE_CARD_NETWORK_NOTICE:
                LogCatLog.d("EmeraldEyesVideoContainer4", "mHideCardNetworkNoticeRunnable.run");
                c.hideCardNetworkNoticeTips("mShowCardNetworkNoticeRunnable");
                return;

            case ACTION_MINI_CARD_DROP_END:
                LogCatLog.d("EmeraldEyesVideoContainer4", "playMiniCardDropAnimation, onAnimationEnd");
                MiniCardView ominiCardView = c.miniCard;
                if (ominiCardView != null) {
                    // 重新开始迷你卡片的自动消失计时
                    LogCatLog.i("MiniCardView", "startAutoDismissTimer");
                    // Remove then repost restarts the countdown, so the mini card auto-dismisses
                    // 15000 ms (15 seconds) after the drop animation ends, not after any earlier
                    // timer.
                    ominiCardView.removeCallbacks(ominiCardView.dismissRunnable);
                    ominiCardView.postDelayed(ominiCardView.dismissRunnable, 15000L);
                    // New exposure event tagged with the lens id replaces the container's previous
                    // one and starts counting now.
                    c.exposureEvent = AutoTrackerUtils.newExposureEvent(c.miniCard).spm("a5053.b128181.c473347.d705482").addParams("live_id", c.lensId);
                    c.exposureEvent.exposureStart();
                }
                return;

            case ACTION_DEBUG_PAUSE_CAMERA: {
                EmeraldEyesVideoContainer.Callback callback = c.containerCallback;
                if (callback != null) {
                    // Assumes the callback is an EmeraldEyesUiController; any other Callback
                    // implementation would throw ClassCastException here.
                    EmeraldEyesUiController controller = (EmeraldEyesUiController) callback;
                    LogCatLog.i("EmeraldEyesUiController", "onDebugPauseCameraForSimulation");
                    PageListener.PageCallback pageCallback = controller.pageCallback;
                    if (pageCallback != null) {
                        pageCallback.closeCamera(null);
                    }
                    LensRender lensRender = controller.lensRender;
                    if (lensRender != null) {
                        // Tells the renderer not to reopen the camera on resume, so the paused
                        // camera stays closed during simulation.
                        lensRender.setResumeOpenCamera(false);
                    }
                }
                return;
            }

            case ACTION_DEBUG_RESUME_CAMERA: {
                EmeraldEyesVideoContainer.Callback callback = c.containerCallback;
                if (callback != null) {
                    EmeraldEyesUiController controller = (EmeraldEyesUiController) callback;
                    LogCatLog.i("EmeraldEyesUiController", "onDebugResumeCameraAfterSimulation");
                    PageListener.PageCallback pageCallback = controller.pageCallback;
                    if (pageCallback != null) {
                        pageCallback.openCamera(null);
                    }
                    LensRender lensRender = controller.lensRender;
                    if (lensRender != null) {
                        lensRender.setResumeOpenCamera(true);
                        // Resumes camera reopening and resets frame-update state so rendering
                        // restarts from fresh frames.
                        lensRender.resetUpdateFrameState();
                    }
                }
                return;
            }

            case ACTION_CAMERA_PERMISSION_DENIED:
                LogCatLog.d("EmeraldEyesVideoContainer4", "requestCameraPermissionThenConnect, onDenied, mLensCallback=" + c.lensCallback);
                // Denial clears the permission flag, hides the detail panel and, if a lens
                // callback exists, reports a fixed event code with an empty parameter map.
                c.hasCameraPermission = false;
                c.detailPanelVisible = false;
                if (c.lensCallback != null) {
                    c.lensCallback.notifyLensEvent(1044754, Collections.emptyMap());
                }
                return;

            case ACTION_CAMERA_PERMISSION_SETTINGS:
                LogCatLog.d("EmeraldEyesVideoContainer4", "requestCameraPermissionThenConnect, onJumpToSettingPage");
                c.hasCameraPermission = false;
                // Going to the settings page also clears the permission flag but leaves the detail
                // panel visible, unlike the denial case.
                c.detailPanelVisible = true;
                return;

            case ACTION_SILENCE_CONNECT:
                // Connect reason "silence" pairs with the silence dialog flow above.
                c.connect("silence");
                return;
        }
    }

    @Override
    public final void __run_stub() {
        // Entry point required by the stub interface; after its own redirect check it runs the
        // same body as run().
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // When bit 2 of the global flag is set, execution is handed to the proxy with this class
        // and instance instead of calling the body directly.
        if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(ContainerActionRunnable.class, this);
            return;
        }
        __run_stub_private();
    }
}
