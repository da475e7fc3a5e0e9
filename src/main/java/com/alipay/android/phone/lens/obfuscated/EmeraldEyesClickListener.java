/*
 * Turns a tap on one of the video container's buttons into container state changes, UI updates and
 * event-bus posts, with the int mode fixed at construction picking which branch of onClick runs.
 * Mode 3 posts a save-image event, mode 5 flips the persisted transcript flag and updates the
 * transcript button, panels, tooltip and sidebar timer to match, mode 4 enters keyboard input
 * (through the imagination container when that mode is active), and any other mode pauses audio
 * recording and leads into onClickFeedback. Each branch reads and writes fields of the shared
 * EmeraldEyesVideoContainer4 directly and posts its events through the EmeraldBus singleton. A
 * non-null static patchRedirect lets PatchProxy take over construction or onClick before the
 * normal body runs.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;

import com.alipay.android.phone.lens.emerald.EmeraldEyesInputPanelContainer;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoContainer4;
import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.widgets.ShadowImageView;
import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationModeContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelViewV3;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLiveSidebarTooltip;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.VideoFrameSimulator;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.MiniCardView;
import com.alipay.android.phone.lens.emerald.zoom.ZoomView;
import com.alipay.android.phone.scancode.apibundle.event.BaseEvent;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;

import java.util.HashMap;

/**
 * Click handler for the video container's buttons; {@link #mode} selects which button it serves
 * (3: save translated image, 4: imagination keyboard, 5: transcript, others: keyboard).
 */
public final class EmeraldEyesClickListener implements VideoFrameSimulator.FrameSink, VideoFrameSimulator.ActivityProvider, VideoFrameSimulator.StateCallback, ShadowImageView.OnImageClickListener, MiniCardView.OnMiniCardDismissListener {
    /**
     * Shared by all instances; while null, the constructor and onClick always run their own
     * bodies.
     */
    public static ChangeQuickRedirect patchRedirect;
    public final int mode;
    public final EmeraldEyesVideoContainer4 container;

    /**
     * When the patch proxy returns constructor code, both final fields come from its field values
     * in order (mode at index 0, container at 1) and afterSuper runs instead of the plain
     * assignments.
     */
    public EmeraldEyesClickListener(EmeraldEyesVideoContainer4 container, int mode) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{container, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.container = (EmeraldEyesVideoContainer4) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.container = container;
    }

    @Override
    public void onClick() {
        ChangeQuickRedirect redirect = patchRedirect;
        // A supported proxy result means a patch has handled the click, so none of the branches
        // below run.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        if (this.mode == 3) {
            LogCatLog.d("EmeraldEyesVideoContainer4", "onClickTranslateSaveImage");
            // The event carries the container's context and the container itself, so whoever
            // handles EVENT_SAVE_TRANSLATE_IMAGE works on this container.
            EmeraldBus.instance.post("onClickTranslateSaveImage", "EVENT_SAVE_TRANSLATE_IMAGE", new BaseEvent(this.container.getContext(), this.container));
            return;
        }
        int mode = this.mode;
        // Modes 4 and 5 are handled further down; every other mode falls into this block.
        if (mode != 4) {
            if (mode != 5) {
                // The pause flag is set before any early return, so it stays set even when
                // feedback is already showing.
                this.container.audioRecordPaused = true;
                // The keyboard is hidden only when the container reports it showing and an input
                // panel exists; the panel is then made INVISIBLE, which keeps its layout space.
                if (this.container.keyboardShowing) {
                    EmeraldEyesInputPanelContainer emeraldEyesInputPanelContainer = this.container.inputPanelContainer;
                    if (emeraldEyesInputPanelContainer != null) {
                        emeraldEyesInputPanelContainer.hideKeyboard();
                        this.container.inputPanelContainer.setVisibility(View.INVISIBLE);
                    }
                }
                EmeraldBus.instance.post("sidebarClick", "EVENT_SIDEBAR_CLICK", new BaseEvent(this.container.getContext(), this.container));
                LogCatLog.d("EmeraldEyesVideoContainer4", "onClickKeyboard, mIsFeedbackShowing=" + this.container.feedbackShowing);
                // With feedback already showing the click stops here, after the bus post and the
                // pause, and onClickFeedback is not called again.
                if (this.container.feedbackShowing) return;
                if (this.container.viewModel.isKnowledgeMode()) {
                    // In knowledge mode with the disabled state set the click only toggles the
                    // sidebar; every other case unfolds the top toolbar, collapses the sidebar and
                    // hides the input panel unless the frame is locked.
                    if (this.container.isDisabledState) {
                        this.container.toggleSidebarVisibility();
                    } else {
                        this.container.unfoldToolBarTop();
                        this.container.collapseSidebar();
                        if (!this.container.isFrameLocked) {
                            this.container.setInputPanelVisible(false);
                        }
                    }
                } else {
                    this.container.unfoldToolBarTop();
                    this.container.collapseSidebar();
                    if (!this.container.isFrameLocked) {
                        this.container.setInputPanelVisible(false);
                    }
                }
                this.container.onClickFeedback();
                return;
            }
            EmeraldBus bus = EmeraldBus.instance;
            bus.post("sidebarClick", "EVENT_SIDEBAR_CLICK", new BaseEvent(this.container.getContext(), this.container));
            SP sp = SP.INSTANCE;
            // The persisted flag is read once: wasShowing drives the UI branch below and show is
            // the value stored when nothing forces it off. Example: flag false, so show is true
            // and the turn-on branch runs.
            boolean wasShowing = sp.isLiveShowTranscript();
            boolean show = !wasShowing;
            // Turning the transcript on while tooltips are suppressed is recorded on the
            // container; the confirming tooltip below is skipped in that same case.
            if (!wasShowing && this.container.tooltipsSuppressed) {
                this.container.transcriptEnabledWhileSuppressed = true;
            }
            LogCatLog.d("EmeraldEyesVideoContainer4", "onClickTranscript, isLiveShowTranscript=" + show);
            // A forced-off state overrides the toggle. It stores false and skips every button and
            // panel update below, but the metric after this block still follows wasShowing.
            boolean forceOff = this.container.shouldForceTranscriptOff();
            int gap = EmeraldEyesVideoContainer4.SMALL_GAP_PX;
            if (forceOff) {
                sp.setLiveShowTranscript(false);
                this.container.turnOffTranscript();
            } else {
                sp.setLiveShowTranscript(show);
                LogCatLog.d("EmeraldEyesVideoContainer4", "onTranscriptShowChanged show=" + show);
                ZoomView zoomView = this.container.zoomView;
                // The transcript was hidden, so this branch shows it: on-state button image, a
                // 2000 ms tooltip, the audio panel and the zoom view's panel.
                if (!wasShowing) {
                    ShadowImageView transcriptButton = this.container.bottomLeftShadow;
                    if (transcriptButton != null) {
                        transcriptButton.setImageResource(698679872);
                        EmeraldEyesLiveSidebarTooltip tooltip = this.container.beautyTooltip;
                        if (tooltip != null && !this.container.tooltipsSuppressed) {
                            tooltip.show(698876032, 2000L, gap);
                        }
                    }
                    View audioPanelView = this.container.audioPanelView;
                    if (audioPanelView != null) {
                        audioPanelView.setVisibility(View.VISIBLE);
                    }
                    if (zoomView != null) {
                        zoomView.setPanelVisible(true);
                    }
                    // The fading shadow and the EVENT_ON_TRANSCRIPT_ON post both need an audio
                    // panel that already has sessions; without sessions the panel is shown but no
                    // event is sent.
                    if (this.container.fadingShadow != null) {
                        EmeraldEyesAudioPanelViewV3 audioPanel = this.container.audioPanelView;
                        if (audioPanel != null && audioPanel.hasSessions()) {
                            this.container.fadingShadow.show();
                            bus.post("onTranscriptShowChanged", "EVENT_ON_TRANSCRIPT_ON", new BaseEvent(this.container.getContext(), this.container));
                        }
                    }
                } else {
                    ShadowImageView transcriptButton = this.container.bottomLeftShadow;
                    if (transcriptButton != null) {
                        transcriptButton.setImageResource(698679871);
                        EmeraldEyesLiveSidebarTooltip tooltip = this.container.beautyTooltip;
                        if (tooltip != null && !this.container.tooltipsSuppressed) {
                            tooltip.show(698876031, 2000L, gap);
                        }
                    }
                    View audioPanelView = this.container.audioPanelView;
                    if (audioPanelView != null) {
                        audioPanelView.setVisibility(View.INVISIBLE);
                    }
                    if (zoomView != null) {
                        zoomView.setPanelVisible(false);
                    }
                    // Turning off hides the fading shadow with GONE while the audio panel is only
                    // made INVISIBLE, and EVENT_ON_TRANSCRIPT_OFF is posted only when the audio
                    // panel has sessions.
                    View fadingShadowView = this.container.fadingShadow;
                    if (fadingShadowView != null) {
                        LogCatLog.d("FadingShadowView", "hide");
                        fadingShadowView.setVisibility(View.GONE);
                    }
                    EmeraldEyesAudioPanelViewV3 audioPanel = this.container.audioPanelView;
                    if (audioPanel != null && audioPanel.hasSessions()) {
                        bus.post("onTranscriptShowChanged", "EVENT_ON_TRANSCRIPT_OFF", new BaseEvent(this.container.getContext(), this.container));
                    }
                }
            }
            // When the transcript was forced off, this tooltip shows the off text unless tooltips
            // are suppressed. Normal toggles show their tooltip in the branches above.
            EmeraldEyesLiveSidebarTooltip beautyTooltip = this.container.beautyTooltip;
            if (beautyTooltip != null && forceOff && !this.container.tooltipsSuppressed) {
                beautyTooltip.show(698876031, 2000L, gap);
            }
            // Schedule the sidebar to collapse shortly after the 2s tooltip
            if (this.container.viewModel.isKnowledgeMode() && this.container.isDisabledState) {
                // Removing the pending runnable before posting it again means repeated taps
                // restart the 2050 ms countdown instead of queuing several collapses.
                this.container.removeCallbacks(this.container.collapseKnowledgeSidebarRunnable);
                this.container.postDelayed(this.container.collapseKnowledgeSidebarRunnable, 2050L);
            } else if (!this.container.isFrameLocked) {
                this.container.removeCallbacks(this.container.collapseSidebarRunnable);
                this.container.postDelayed(this.container.collapseSidebarRunnable, 2050L);
            }
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("buttonType", "cc");
            hashMap.put("value", wasShowing ? "0" : "1");
            // One count per tap: a tap that finds the transcript hidden (wasShowing false) reports
            // value "1", one that finds it showing reports "0".
            PerfMonitorManager.commonCount("4076", 1, hashMap);
            return;
        }
        // Mode 4: in imagination mode the click is tracked and routed to the imagination
        // container; otherwise the container's own keyboard handler runs.
        if (this.container.viewModel.isImaginationMode()) {
            AutoTrackerUtils.newClickEvent(this.container, ActivityUtils.getActivityHashCode(this.container.getContext())).spm("a5053.b128181.c423842.d636140").addParams("live_id", AutoTrackerUtils.retrieveLiveId()).addParams("subtab", "imagination").click();
            ImaginationModeContainer imaginationModeContainer = this.container.imaginationContainer;
            if (imaginationModeContainer != null) {
                // Keyboard input is entered only from a custom-flow state; when a result is ready
                // its prompt text is first copied into the input panel, then the container moves
                // to state 3.
                if (ImaginationModeContainer.isCustomFlowState(imaginationModeContainer.state)) {
                    if (imaginationModeContainer.resultReady) {
                        CharSequence charSequence = imaginationModeContainer.promptTextView.getText();
                        imaginationModeContainer.inputPanel.setInputText(charSequence.toString());
                    }
                    imaginationModeContainer.transitionTo(3);
                    return;
                }
                // Any other state is left unchanged and only logged with its label; a null
                // imagination container means only the tracking event is sent.
                LogCatLog.w("ImaginationModeContainer", "enterKeyboardInput, ignored, state=".concat(LensLabels.modeLabel(imaginationModeContainer.state)));
            }
            return;
        }
        this.container.onKeyboardClicked();
    }
}
