/*
 * Runs one of nine actions on an ImaginationModeContainer when the Runnable fires, chosen by the
 * action code from the constructor. The actions cover container task expiries for voice input, the
 * record-audio permission grant, the voice button's mute toggle, and scrolling the prompt text to
 * its end. The task-driven cases null the container field holding their task and log the state
 * label. All of them except action 2 then act only when state has one given value. Action 6 can
 * create a second instance with action 7, and run wraps the body with the usual
 * changeQuickRedirect checks and the DexAOPCenter.sFlag bit-2 handoff.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.content.Context;
import android.text.Layout;

import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationModeContainer;
import com.alipay.android.phone.lens.utils.PermissionUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.chat.stream.StreamOutputTextView;
import com.pelrilia.leopard.utils.ToastUtils;

public final class ImaginationModeActionRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Codes: 0 silent timeout, 1 and 7 record-audio grant with different reason strings, 2 auto
     * stop, 3 maximum voice duration, 4 its warning, 5 loading timeout, 6 voice button click; any
     * other value scrolls the prompt.
     */
    public final int action;
    public final ImaginationModeContainer container;

    public ImaginationModeActionRunnable(ImaginationModeContainer container, int action) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{container, Integer.valueOf(action)});
            if (constructorCode != null) {
                // A patched constructor supplies the fields by index, 0 for action and 1 for
                // container.
                this.action = (Integer) constructorCode.getFieldValue(0);
                this.container = (ImaginationModeContainer) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.action = action;
        this.container = container;
    }

    private final void __run_stub_private() {
        // The body has its own catch, so failures from the container calls leave through
        // rethrowUnchecked without wrapping.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            final ImaginationModeContainer container = this.container;
            switch (action) {
                case 0: {
                    LogCatLog.d("ImaginationModeContainer", "asrSilentTimeout fired, state=".concat(LensLabels.modeLabel(container.state)));
                    // Cleared whether or not the state check below passes, so the container no
                    // longer holds a task that has already run.
                    container.silentTimeoutTask = null;
                    // Only state 2 falls back to state 1; in any other state this timeout just
                    // clears its handle.
                    if (container.state == 2) {
                        container.transitionTo(1);
                    }
                    return;
                }
                case 1: {
                    container.onRecordAudioGranted("requestEnterCustom");
                    return;
                }
                case 2: {
                    LogCatLog.d("ImaginationModeContainer", "asrAutoStop fired, state=".concat(LensLabels.modeLabel(container.state)));
                    container.asrCancelTask = null;
                    // Submission is tried in every state, unlike actions 0, 3 and 4.
                    container.trySubmitInput();
                    return;
                }
                case 3: {
                    LogCatLog.d("ImaginationModeContainer", "asrMaxVoiceDuration fired, state=".concat(LensLabels.modeLabel(container.state)));
                    container.maxDurationTask = null;
                    // The && short-circuits, so trySubmitInput runs only in state 2; the cancel
                    // and the record_reach_limit mark follow only when that submit returns false.
                    if (container.state == 2 && !container.trySubmitInput()) {
                        container.cancelAsrForCustom("max voice duration reached");
                        container.setAudioActionState("record_reach_limit");
                    }
                    return;
                }
                case 4: {
                    LogCatLog.d("ImaginationModeContainer", "asrMaxVoiceDuration warn fired, state=".concat(LensLabels.modeLabel(container.state)));
                    container.maxDurationWarningTask = null;
                    // Only marks the limit; unlike action 3, it neither submits nor cancels.
                    if (container.state == 2) {
                        container.setAudioActionState("record_reach_limit");
                    }
                    return;
                }
                case 5: {
                    LogCatLog.d("ImaginationModeContainer", "scheduleLoadingTimeout, fired, state=".concat(LensLabels.modeLabel(container.state)));
                    container.loadingTimeoutTask = null;
                    // Example: if state has moved from 4 to any other value before this fires, no
                    // toast is shown and no transition happens.
                    if (container.state != 4) {
                        return;
                    }
                    String toastMessage = container.getResources().getString(R.string.lens_network_not_available);
                    ToastUtils.INSTANCE.showCustomToast(container.getContext(), toastMessage, 0, 0);
                    // The reason is set before transitionTo(1), so it is already in place during
                    // that transition.
                    container.disconnectReason = "loadingTimeout";
                    container.transitionTo(1);
                    return;
                }
                case 6: {
                    LogCatLog.d("ImaginationModeContainer", "onVoiceButtonClicked, hasAudioPermission=" + container.recordAudioGranted + ", asrMuted=" + container.userMuted);
                    // Without permission, the tap only requests RECORD_AUDIO, passing this class
                    // with action 7 and a LocationAndBuryRunnable with code 8 as the two
                    // runnables; mute is not toggled on this tap.
                    if (!container.recordAudioGranted) {
                        Context context = container.getContext();
                        ImaginationModeActionRunnable grantedTask = new ImaginationModeActionRunnable(container, 7);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(grantedTask);
                        LocationAndBuryRunnable fallbackTask = new LocationAndBuryRunnable(8);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(fallbackTask);
                        PermissionUtils.requestPermission(
                                context,
                                "android.permission.RECORD_AUDIO",
                                true,
                                grantedTask,
                                fallbackTask
                        );
                        return;
                    }
                    // The flag is flipped before the container calls that follow, so any of them
                    // that read userMuted see the new value.
                    if (!container.userMuted) {
                        container.userMuted = true;
                        container.cancelAsrForCustom("user muted");
                        StreamOutputTextView tv = container.promptTextView;
                        // Muting also clears the streamed prompt text and its fade mask and marks
                        // the result as not ready.
                        tv.resetData();
                        tv.hideFadeMask();
                        container.resultReady = false;
                        container.updateAudioBlockedHint();
                    } else {
                        container.userMuted = false;
                        container.showInputPlaceholder();
                        container.updateAudioActionStatus();
                        // Unmuting shows the placeholder and status first, then tries to restart
                        // speech input for the custom mode.
                        container.tryStartAsrForCustom();
                    }
                    return;
                }
                case 7: {
                    container.onRecordAudioGranted("onVoiceButtonClicked");
                    return;
                }
                default:
                    // Scroll the prompt text to its bottom
                    FadingEdgeTextView tv = container.promptTextView;
                    Layout layout = tv.getLayout();
                    // TextView.getLayout returns null before the view has been laid out, and the
                    // scroll is skipped then.
                    if (layout == null) return;
                    int availableHeight = tv.getHeight() - tv.getPaddingTop() - tv.getPaddingBottom();
                    // Example: layout height 500 and view height 320 with 10 padding top and
                    // bottom give 300 available and a scroll of 200; with layout height 250 the
                    // difference is -50, which max clamps to 0.
                    int maxScrollY = Math.max(layout.getHeight() - availableHeight, 0);
                    tv.scrollTo(0, maxScrollY);
                    return;
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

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
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ImaginationModeActionRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
