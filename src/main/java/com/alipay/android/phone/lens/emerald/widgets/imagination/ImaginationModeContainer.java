/*
 * Runs the imagination tab as a state machine over an int mode from 1 to 5. transitionTo and its
 * four aliases change the mode: each transition first removes what the old mode owned (speech
 * timers when leaving 2, the loading timeout when leaving 4), then sets up the new mode, then
 * applyState shows only that mode's views. Speech in mode 2 is timed by posted
 * ImaginationModeActionRunnable tasks that are told apart by an action number. Connection, effect
 * and video callbacks return the tab to mode 1 when generation fails or stops.
 */
package com.alipay.android.phone.lens.emerald.widgets.imagination;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alipay.android.phone.lens.emerald.EmeraldEyesInputPanelContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelActionView3;
import com.alipay.android.phone.lens.obfuscated.DialogTextWatcher;
import com.alipay.android.phone.lens.obfuscated.FadingEdgeTextView;
import com.alipay.android.phone.lens.obfuscated.ImaginationKeyboardListener;
import com.alipay.android.phone.lens.obfuscated.ImaginationModeActionRunnable;
import com.alipay.android.phone.lens.obfuscated.LensLabels;
import com.alipay.mobile.common.logging.LogCatLog;

/**
 * The imagination tab of the live lens page. Its mode is one of SWITCHER (1: pick a preset), CUSTOM (2: speak a
 * prompt), INPUT (3: type a prompt), LOADING (4: the effect is being generated) and PREVIEW (5: the generated video
 * plays). A prompt is sent through the listener; the host forwards the connection and effect results back.
 */
public class ImaginationModeContainer extends FrameLayout {
    private static final String TAG = "ImaginationModeContainer";
    public static final int INITIAL_MODE = 1;
    /** Read by the pieces only to load this class. */
    public static int zeroFlag;
    /**
     * Each delay goes with the action number of the task posted for it: silent timeout 0,
     * max-voice warning 4, max voice 3, auto stop 2 and loading timeout 5. The 50 s warning fires
     * 10 s before the 60 s limit.
     */
    static final long ASR_SILENT_TIMEOUT_MS = 8000L;
    static final long ASR_MAX_VOICE_MS = 60000L;
    static final long ASR_MAX_VOICE_WARN_MS = 50000L;
    static final long ASR_AUTO_STOP_MS = 1500L;
    static final long LOADING_TIMEOUT_MS = 30000L;

    /** Receives the prompts the user sends; the host starts the effect for them. */
    public interface Listener {
        /**
         * Receives the prompt text together with the current promptTmplId field, which is null
         * unless it has been set.
         */
        void onImaginationConnectRequest(String prompt, String promptTmplId);

        default void onRecordFailed() {
        }
    }

    /** Stops the custom-prompt recording of this container (its speech input). */
    public final class AudioRecorder {
        public void stop() {
            stopSpeech("recorder stop");
        }
    }

    /**
     * Holds the current mode from 1 to 5. Change it through transitionTo so that the old mode's
     * timers and speech are cleaned up and the views are refreshed.
     */
    public int state = INITIAL_MODE;
    public Listener listener;
    public String mConnectionState = "disconnected";
    public String disconnectReason;
    public String promptTmplId;
    public boolean recordAudioGranted;
    public boolean userMuted;
    /**
     * Set once updateInput puts text in the prompt. It stops showInputPlaceholder from wiping that
     * text, and entering mode 1 resets it.
     */
    public boolean resultReady;
    /**
     * True while listening; tryStartAsrForCustom sets it and stopSpeech clears it, so a second
     * start is ignored.
     */
    public boolean started;
    public boolean stopping;
    public boolean startClicked;
    public boolean previewRouted;
    public boolean captionEnabled = true;
    public ImaginationModeActionRunnable asrCancelTask;
    public Runnable silentTimeoutTask;
    public Runnable maxDurationTask;
    public Runnable maxDurationWarningTask;
    public Runnable loadingTimeoutTask;
    public final AudioRecorder audioRecorder = new AudioRecorder();
    public FadingEdgeTextView promptTextView;
    public TextView inputTarget;
    public EmeraldEyesInputPanelContainer inputPanel;
    public ImaginationPreviewContainer previewContainer;
    /**
     * Both title fields alias previewContainer; there is no separate title view.
     */
    public ImaginationPreviewContainer titleView;
    public ImaginationPreviewContainer resultTitleView;
    public ImaginationPresetSwitcher presetSwitcher;
    public View loadingView;
    public EmeraldEyesAudioPanelActionView3 actionView;
    public ImaginationPreset selectedPreset;

    public ImaginationModeContainer(Context context) {
        super(context);
        // A failure to build the prompt view is only logged, and each later use checks
        // promptTextView for null.
        try {
            promptTextView = new FadingEdgeTextView(context);
        } catch (Throwable e) {
            LogCatLog.e(TAG, "init, promptTextView", e);
        }
        if (promptTextView != null) {
            promptTextView.addTextChangedListener(new DialogTextWatcher(this, 2));
            addView(promptTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // Null as well if the prompt view failed to build.
        inputTarget = promptTextView;
        inputPanel = new EmeraldEyesInputPanelContainer(context);
        inputPanel.setKeyboardListener(new ImaginationKeyboardListener(this));
        addView(inputPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        previewContainer = new ImaginationPreviewContainer(context);
        previewContainer.setListener(new ModeContainerListener(this));
        titleView = resultTitleView = previewContainer;
        addView(previewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Mode 1 shows only the preset switcher, which is still null here, so all the children
        // added so far start hidden.
        applyState();
    }

    public static boolean isListening(int state) {
        return state == 2;
    }

    /**
     * CUSTOM (2) is the only listening mode; INPUT (3) also counts as part of the custom flow.
     */
    public static boolean isCustomFlowState(int state) {
        return state == 2 || state == 3;
    }

    /**
     * Each attach helper adds a view made elsewhere and reapplies the mode so the view shows or
     * hides at once. The casts in the other two helpers throw ClassCastException for a view of
     * another type.
     */
    public static void attachLoadingView(ImaginationModeContainer container, View view) {
        container.loadingView = view;
        container.addView(view);
        container.applyState();
    }

    public static void attachAudioActionView(ImaginationModeContainer container, View view) {
        container.actionView = (EmeraldEyesAudioPanelActionView3) view;
        container.addView(view);
        container.applyState();
    }

    public static void attachSwitcher(ImaginationModeContainer container, View view) {
        container.presetSwitcher = (ImaginationPresetSwitcher) view;
        container.addView(view);
        container.applyState();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setImaginationIdProvider(ImaginationPreviewContainer.ImaginationIdProvider provider) {
        previewContainer.setImaginationIdProvider(provider);
    }

    /** Moves to another mode: leaves the timers and speech of the old one and shows the views of the new one. */
    public final void transitionTo(int newState) {
        LogCatLog.d(TAG, "transitionTo, " + LensLabels.modeLabel(state) + " -> " + LensLabels.modeLabel(newState));
        int old = state;
        state = newState;
        // Leaving CUSTOM cancels all speech timers and stops recognition; staying in 2 keeps them.
        if (old == 2 && newState != 2) {
            cancelAsrForCustom("leave custom");
        }
        // Leaving LOADING removes its timeout, so the timeout cannot fire in a later mode.
        if (old == 4 && loadingTimeoutTask != null) {
            removeCallbacks(loadingTimeoutTask);
            loadingTimeoutTask = null;
        }
        // Going back to mode 1 resets the result and preview flags and clears the prompt, so the
        // next prompt starts empty.
        if (newState == 1) {
            resultReady = false;
            previewRouted = false;
            if (promptTextView != null) {
                promptTextView.setText("");
            }
        } else if (newState == 2) {
            // tryStartAsrForCustom may still do nothing without microphone permission or while
            // muted; onRecordAudioGranted retries it later.
            showInputPlaceholder();
            tryStartAsrForCustom();
        } else if (newState == 4) {
            // Runs action 5 after 30 s unless the tab leaves LOADING first.
            loadingTimeoutTask = new ImaginationModeActionRunnable(this, 5);
            postDelayed(loadingTimeoutTask, LOADING_TIMEOUT_MS);
        }
        applyState();
    }

    /**
     * Same as transitionTo, as are changeState, updateState and switchMode.
     */
    public final void setState(int newState) {
        transitionTo(newState);
    }

    public final void changeState(int newState) {
        transitionTo(newState);
    }

    public final void updateState(int newState) {
        transitionTo(newState);
    }

    public final void switchMode(int newState) {
        transitionTo(newState);
    }

    /**
     * Each view shows in exactly one mode, except that actionView shows along with the prompt text
     * in mode 2. Null views are skipped, so the attach calls can come in any order.
     */
    private void applyState() {
        show(presetSwitcher, state == 1);
        show(promptTextView, state == 2);
        show(inputPanel, state == 3);
        show(loadingView, state == 4);
        show(previewContainer, state == 5);
        show(actionView, state == 2);
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * A preset goes straight to LOADING; the listener is not called here.
     */
    public final void updateSelectedPreset(ImaginationPreset preset) {
        selectedPreset = preset;
        startClicked = true;
        transitionTo(4);
    }

    public final void updateInput(TextView target, String text) {
        if (target != null) {
            target.setText(text);
        }
        // Only emptiness is checked, so a prompt of spaces still counts as ready.
        resultReady = !TextUtils.isEmpty(text);
    }

    /** Sends the prompt typed or spoken so far; false when there is none. */
    public final boolean trySubmitInput() {
        // Reads the prompt view, not inputTarget. A missing or empty prompt returns false before
        // any send or mode change; without a listener the tab still moves to mode 4.
        CharSequence text = promptTextView == null ? null : promptTextView.getText();
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        if (listener != null) {
            listener.onImaginationConnectRequest(text.toString(), promptTmplId);
        }
        startClicked = true;
        transitionTo(4);
        return true;
    }

    public final void onRecordAudioGranted(String from) {
        LogCatLog.d(TAG, "onRecordAudioGranted, from=" + from);
        recordAudioGranted = true;
        // May start listening at once if the tab is already in mode 2.
        updateAudioActionStatus();
        tryStartAsrForCustom();
    }

    /** Starts listening for a spoken prompt when in CUSTOM mode with the microphone allowed and not muted. */
    public final void tryStartAsrForCustom() {
        // The started check stops a second set of timers from being posted.
        if (state != 2 || !recordAudioGranted || userMuted || started) {
            return;
        }
        started = true;
        stopping = false;
        // schedule removes any earlier task of the same kind before posting, so a restart never
        // leaves two timers of one kind pending.
        silentTimeoutTask = schedule(silentTimeoutTask, 0, ASR_SILENT_TIMEOUT_MS);
        maxDurationWarningTask = schedule(maxDurationWarningTask, 4, ASR_MAX_VOICE_WARN_MS);
        maxDurationTask = schedule(maxDurationTask, 3, ASR_MAX_VOICE_MS);
        updateAudioActionStatus();
    }

    private Runnable schedule(Runnable old, int action, long delay) {
        if (old != null) {
            removeCallbacks(old);
        }
        Runnable task = new ImaginationModeActionRunnable(this, action);
        postDelayed(task, delay);
        return task;
    }

    /** A recognition result arrived: the silence timer gives way to the auto-submit timer. */
    public final void prepareForResult() {
        // Drops the silence timer and replaces any pending auto stop with a fresh 1.5 s one, so
        // each new result pushes the stop back; the 50 s and 60 s limits keep running.
        if (silentTimeoutTask != null) {
            removeCallbacks(silentTimeoutTask);
            silentTimeoutTask = null;
        }
        if (asrCancelTask != null) {
            removeCallbacks(asrCancelTask);
        }
        asrCancelTask = new ImaginationModeActionRunnable(this, 2);
        postDelayed(asrCancelTask, ASR_AUTO_STOP_MS);
    }

    public final void cancelAsrForCustom(String reason) {
        LogCatLog.d(TAG, "cancelAsrForCustom, reason=" + reason);
        for (Runnable task : new Runnable[]{asrCancelTask, silentTimeoutTask, maxDurationTask, maxDurationWarningTask}) {
            if (task != null) {
                removeCallbacks(task);
            }
        }
        // Fields are nulled once their tasks are removed. Then speech stops, which does nothing if
        // it never started.
        asrCancelTask = null;
        silentTimeoutTask = maxDurationTask = maxDurationWarningTask = null;
        stopSpeech(reason);
    }

    public final void stopSpeech(String reason) {
        LogCatLog.d(TAG, "stopSpeech, reason=" + reason + ", started=" + started);
        if (!started) {
            return;
        }
        stopping = true;
        started = false;
        stopping = false;
        showVoiceEffect(false);
    }

    public final void showVoiceEffect(boolean show) {
        if (actionView != null) {
            actionView.setActionState(show ? "listening_speech" : "nothing");
        }
    }

    public final void setAudioActionState(String actionState) {
        if (actionView != null) {
            actionView.setActionState(actionState);
        }
    }

    public final void updateActionState(String actionState) {
        setAudioActionState(actionState);
    }

    public final void updateAudioActionStatus() {
        // A missing permission or mute shows the microphone error even while listening; otherwise
        // started picks listening or idle.
        setAudioActionState(!recordAudioGranted || userMuted ? "microphone_error" : started ? "listening_speech" : "nothing");
    }

    public final void updateAudioBlockedHint() {
        updateAudioActionStatus();
    }

    public final void showInputPlaceholder() {
        // Keeps a prompt already marked ready by updateInput.
        if (promptTextView != null && !resultReady) {
            promptTextView.setText("");
        }
    }

    public final void onConnectionStateChanged(boolean connected, String connectionState, String code, String msg) {
        LogCatLog.d(TAG, "onConnectionStateChanged, connected=" + connected + ", state=" + connectionState + ", code=" + code + ", msg=" + msg);
        mConnectionState = connectionState;
        // Only failed or disconnected counts; other states are just stored in mConnectionState.
        // Modes 1 to 3 are left alone, so only LOADING or PREVIEW falls back to mode 1.
        if (!connected && (TextUtils.equals(connectionState, "failed") || TextUtils.equals(connectionState, "disconnected"))) {
            disconnectReason = connectionState;
            if (state == 4 || state == 5) {
                transitionTo(INITIAL_MODE);
            }
        }
    }

    public final void forwardConnectionState(boolean connected, String connectionState, String code, String msg) {
        onConnectionStateChanged(connected, connectionState, code, msg);
    }

    public final void cancelGeneration(String reason) {
        LogCatLog.d(TAG, "cancelGeneration, reason=" + reason);
        disconnectReason = reason;
        // Outside LOADING only the reason is recorded.
        if (state == 4) {
            transitionTo(INITIAL_MODE);
        }
    }

    public final void handleGenerateFailed() {
        if (previewContainer != null) {
            // Clears the preview so mode 1 does not keep the failed result. Unlike
            // onVideoEffectStopped, this returns to mode 1 from any mode.
            previewContainer.clearPreview();
        }
        transitionTo(INITIAL_MODE);
    }

    public final void onEffectFailed(int code) {
        LogCatLog.w(TAG, "onEffectFailed, code=" + code);
        handleGenerateFailed();
    }

    public final void onEffectLimited() {
        LogCatLog.w(TAG, "onEffectLimited");
        handleGenerateFailed();
    }

    public final void onVideoEffectStopped() {
        if (state == 4 || state == 5) {
            transitionTo(INITIAL_MODE);
        }
    }

    public final void retryPreview(int from) {
        LogCatLog.d(TAG, "retryPreview, from=" + from);
        // A typed or spoken prompt comes first, and trySubmitInput moves to LOADING by itself.
        // Only if there is none is the selected preset's prompt sent again; without a preset or a
        // listener, nothing changes.
        if (!trySubmitInput() && selectedPreset != null && listener != null) {
            listener.onImaginationConnectRequest(selectedPreset.prompt, promptTmplId);
            transitionTo(4);
        }
    }
}
