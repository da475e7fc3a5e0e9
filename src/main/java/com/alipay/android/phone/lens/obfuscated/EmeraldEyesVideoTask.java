/*
 * Runnable that delivers one result of a video-effect or video-record command to the view model's
 * callback, with the action code fixed at construction picking which callback method receives the
 * stored payload and the view model's session id. Action 4 is the failure path for starting a
 * video effect: it resends the start request once while the connection is still connecting, or
 * gives up by posting a new task with action 5 through runOnMainHandler, which lands in the
 * default case and reports the payload as a start-video-effect result. The retry counter, room and
 * user ids, connection state and destroyed flag it consults all live on the shared view model. run
 * passes through the patch proxy and the DexAOP switch before the private body.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

import org.json.JSONObject;

public final class EmeraldEyesVideoTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    public static ChangeQuickRedirect patchRedirect;
    public final int action;
    public final EmeraldEyesVideoViewModel viewModel;
    public final JSONObject payload;


    /**
     * When the patch proxy returns constructor code, the three final fields come from its values
     * in order (action 0, viewModel 1, payload 2) and afterSuper replaces the plain assignments.
     */
    public EmeraldEyesVideoTask(final EmeraldEyesVideoViewModel viewModel, final JSONObject payload,
                                final int action) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewModel, payload, Integer.valueOf(action)});
            if (code != null) {
                this.action = (Integer) code.getFieldValue(0);
                this.viewModel = (EmeraldEyesVideoViewModel) code.getFieldValue(1);
                this.payload = (JSONObject) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.action = action;
        this.viewModel = viewModel;
        this.payload = payload;
    }

    /**
     * Each path ends after at most one callback, resend or post; any Throwable, checked or not, is
     * rethrown unchanged through sneakyThrow.
     */
    private final void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            // Actions 0 to 3 each map to one callback method; any other code except 4, including
            // 5, falls to the default start-video-effect result.
            switch (action) {
                case 0:
                    viewModel.callback.onStartVideoEffectResult(viewModel.sessionId, payload);
                    return;
                case 1:
                    viewModel.callback.onStopVideoEffectResult(viewModel.sessionId, payload);
                    return;
                case 2:
                    viewModel.callback.onStartVideoRecordResult(viewModel.sessionId, payload);
                    return;
                case 3:
                    viewModel.callback.onStopVideoRecordResult(viewModel.sessionId, payload);
                    return;
                case 4: {
                    // Start-video-effect failed with 203: retry once while still connecting, else report failure
                    int maxRetry = 1;
                    // With maxRetry 1 only one resend happens: a first failure with retryCount 0
                    // passes (0 < 1) and bumps it to 1, a second fails the check (1 < 1 is false)
                    // and gives up. An empty room or user id, or any state but "connecting", also
                    // gives up at once.
                    if (viewModel.retryCount < maxRetry && !TextUtils.isEmpty(viewModel.roomId) && !TextUtils.isEmpty(viewModel.userId) && TextUtils.equals(viewModel.thetaConnectionState, "connecting")) {
                        viewModel.retryCount++;
                        LogCatLog.w("EmeraldEyesVideoViewModel", "CMD_START_VIDEO_EFFECT_RESULT 203, retry #" + viewModel.retryCount);
                        // The ids are copied after the counter is bumped but before the abort
                        // checks, so an attempt aborted below still uses up the single retry.
                        final String fRoomId = viewModel.roomId;
                        final String fUserId = viewModel.userId;
                        final String fPromptTmplId = viewModel.promptTmplId;
                        if (viewModel.destroyed) {
                            LogCatLog.w("EmeraldEyesVideoViewModel", "retryStartVideoEffectIfStillConnecting, abort, already destroyed");
                            return;
                        }
                        if (!TextUtils.equals(viewModel.thetaConnectionState, "connecting")) {
                            LogCatLog.w("EmeraldEyesVideoViewModel", "retryStartVideoEffectIfStillConnecting, abort, mThetaConnectionState=" + viewModel.thetaConnectionState);
                            return;
                        }
                        // Without a transport manager the retry stops here with only a log line
                        // and no failure report.
                        if (viewModel.transportManager == null) {
                            LogCatLog.w("EmeraldEyesVideoViewModel", "retryStartVideoEffectIfStillConnecting, abort, mTransportManager is null");
                            return;
                        }
                        LogCatLog.i("EmeraldEyesVideoViewModel", "retryStartVideoEffectIfStillConnecting, run, promptTmplId=" + fPromptTmplId);
                        viewModel.sendStartVideoEffectAndRoleConnect(fRoomId, fUserId, fPromptTmplId);
                        return;
                    }
                    LogCatLog.w("EmeraldEyesVideoViewModel", "CMD_START_VIDEO_EFFECT_RESULT 203, give up, retry=" + viewModel.retryCount + ", state=" + viewModel.thetaConnectionState);
                    // The give-up report is not delivered inline: a new action-5 task is
                    // registered with DexAOPEntry as a created Runnable and posted to the main
                    // handler, where it reaches the default branch.
                    EmeraldEyesVideoTask task = new EmeraldEyesVideoTask(viewModel, payload, 5);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                    viewModel.runOnMainHandler(task);
                    return;
                }
                default:
                    viewModel.callback.onStartVideoEffectResult(viewModel.sessionId, payload);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Entry for the stub interface; it checks the patch proxy under its own key "1", then runs the
     * shared private body.
     */
    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // When the bit with value 2 in DexAOPCenter.sFlag is set, the run is handed to the
            // DexAOP run proxy instead of executing the body here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(EmeraldEyesVideoTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is unchecked and erased, so the original Throwable is thrown as is, neither
     * wrapped nor declared; the RuntimeException return type only lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
