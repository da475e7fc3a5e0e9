/*
 * Applies a world-model connection event for WorldModelViewModel, using the state, code and
 * message captured at construction. Type 0 updates the WorldModelFragment held as the view model's
 * callback. The disconnected and failed states record the end code and message, hide the start
 * container and show the end container. The connecting state resets the page timing records,
 * starts the looping loading spinner and shows the start container. Any other type tears down the
 * connection: it cancels the world-model and countdown tasks on the main handler, closes the
 * stream client and the transport session, and reports the result through changeConnectionState. A
 * set mIsConnecting stops type 0 at once, and stops teardown once the tasks are cancelled. run
 * sends the call to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set; otherwise it calls
 * __run_stub_private directly.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.alipay.android.phone.lens.emerald.worldmodel.WorldModelFragment;
import com.alipay.android.phone.lens.emerald.worldmodel.WorldModelViewModel;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.mmkit.multimodal.FusionRtTransportManager;

public final class WorldModelConnectionRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 0 selects the fragment update; every other value selects teardown.
     */
    public final int type;
    public final WorldModelViewModel viewModel;
    /**
     * Type 0 matches this value against "disconnected", "failed" and "connecting"; teardown passes
     * it on to changeConnectionState.
     */
    public final String state;
    public final String code;
    public final String msg;

    public WorldModelConnectionRunnable(WorldModelViewModel viewModel, String state, String code, String msg, int type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // On the redirected path the five final fields come back from getFieldValue in the
            // order type, viewModel, state, code, msg, at indices 0 to 4. This differs from the
            // parameter order.
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{viewModel, state, code, msg, Integer.valueOf(type)});
            if (constructorCode != null) {
                this.type = (Integer) constructorCode.getFieldValue(0);
                this.viewModel = (WorldModelViewModel) constructorCode.getFieldValue(1);
                this.state = (String) constructorCode.getFieldValue(2);
                this.code = (String) constructorCode.getFieldValue(3);
                this.msg = (String) constructorCode.getFieldValue(4);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.type = type;
        this.viewModel = viewModel;
        this.state = state;
        this.code = code;
        this.msg = msg;
    }

    private void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            String state = this.state;
            String msg = this.msg;
            String code = this.code;
            WorldModelViewModel viewModel = this.viewModel;
            switch (this.type) {
                case 0:
                    // A set mIsConnecting drops the event before any view is touched or anything
                    // is logged.
                    if (viewModel.mIsConnecting) {
                        return;
                    }
                    // The cast requires mCallback to be a WorldModelFragment; any other callback
                    // type throws ClassCastException.
                    WorldModelFragment fragment = (WorldModelFragment) viewModel.mCallback;
                    LogCatLog.i("WorldModelFragment", "onConnectionStateChanged, state=" + state + ", code=" + code + ", msg=" + msg);
                    // A switch on a String compares with equals, so a null state throws
                    // NullPointerException here, after the log line.
                    switch (state) {
                        case "disconnected":
                            fragment.updateEndCodeAndMsg(code, msg);
                            fragment.recordPageDisappear();
                            fragment.hideStartContainer();
                            // The last argument is the only difference between the two terminal
                            // states: false for disconnected, true for failed.
                            fragment.showEndContainer(code, false);
                            break;
                        case "failed":
                            fragment.updateEndCodeAndMsg(code, msg);
                            fragment.recordPageDisappear();
                            fragment.hideStartContainer();
                            fragment.showEndContainer(code, true);
                            break;
                        case "connecting": {
                            // Reset the page records before a new connection attempt.
                            fragment.mLoadingStartTime = System.currentTimeMillis();
                            fragment.mLoadingEndTime = 0L;
                            fragment.mLoadingEndCode = null;
                            fragment.mLoadingEndMsg = null;
                            fragment.mPlayStartTime = 0L;
                            fragment.mPlayEndTime = 0L;
                            fragment.mPlayEndCode = null;
                            fragment.mPlayEndMsg = null;
                            fragment.disappearRecorded = false;
                            // This reads the fragment's own mViewModel, which may be null, rather
                            // than the viewModel captured in this runnable.
                            WorldModelViewModel model = fragment.mViewModel;
                            if (model != null) {
                                model.setConnectingActive(true);
                            }
                            LogCatLog.d("WorldModelFragment", "showStartContainer");
                            // A missing icon view only skips the spinner; the containers below are
                            // still updated.
                            if (fragment.mLoadingIconView == null) {
                                LogCatLog.w("WorldModelFragment", "startLoadingAnimation, mStartLoadingView is null");
                            } else {
                                Animator animator = fragment.mLoadingAnimator;
                                // A new animator is built only when none exists or the old one is
                                // not started, so a repeated connecting event leaves a running
                                // spinner alone.
                                if (animator == null || !animator.isStarted()) {
                                    // One full turn, from 0 to 360 degrees, every 1000 ms at
                                    // constant speed. Repeat count -1 is ValueAnimator.INFINITE,
                                    // so it loops until stopped elsewhere.
                                    fragment.mLoadingAnimator = ObjectAnimator.ofFloat(fragment.mLoadingIconView, "rotation", new float[]{0.0F, 360.0F});
                                    fragment.mLoadingAnimator.setDuration(1000L);
                                    fragment.mLoadingAnimator.setInterpolator(new LinearInterpolator());
                                    fragment.mLoadingAnimator.setRepeatCount(-1);
                                    fragment.mLoadingAnimator.start();
                                } else {
                                    LogCatLog.w("WorldModelFragment", "startLoadingAnimation, mStartLoadingView already running");
                                }
                            }
                            View startContainer = fragment.mStartContainer;
                            if (startContainer != null) {
                                startContainer.setVisibility(View.VISIBLE);
                            } else {
                                LogCatLog.w("WorldModelFragment", "showStartContainer, mStartContainer is null");
                            }
                            LogCatLog.d("WorldModelFragment", "hideEndContainer");
                            View endContainer = fragment.mEndContainer;
                            if (endContainer != null) {
                                // The end container keeps its
                                // layout space while hidden.
                                endContainer.setVisibility(View.INVISIBLE);
                            } else {
                                LogCatLog.w("WorldModelFragment", "hideEndContainer, mEndContainer is null");
                            }
                            // The connecting case returns right after hiding the countdown and
                            // control views, so the shared tail below, including hideGuide, does
                            // not run.
                            fragment.setCountDownContainerVisible(false);
                            fragment.setControlViewsVisible(false);
                            return;
                        }
                        // Unknown states return before the tail, so no view changes.
                        default:
                            return;
                    }
                    // Reached only from disconnected and failed, after their break.
                    fragment.setCountDownContainerVisible(false);
                    fragment.setControlViewsVisible(false);
                    fragment.hideGuide(true);
                    return;
                default:
                    LogCatLog.i("WorldModelViewModel", "disconnectInternal, run");
                    // Both tasks are removed from the main handler before the mIsConnecting check,
                    // so they are cancelled even when teardown stops early.
                    Handler handler = viewModel.mMainHandler;
                    DexAOPEntry.hanlerRemoveCallbacksProxy(handler, viewModel.mWorldModelTask);
                    DexAOPEntry.hanlerRemoveCallbacksProxy(handler, viewModel.mCountDownTickTask);
                    if (viewModel.mIsConnecting) {
                        LogCatLog.w("WorldModelViewModel", "disconnectInternal, run, already destroyed");
                        return;
                    }
                    // Each resource is closed and then its field is cleared, so a later teardown
                    // skips the close calls.
                    if (viewModel.mStreamClient != null) {
                        viewModel.closeStreamClient("disconnect");
                        viewModel.mStreamClient = null;
                    }
                    FusionRtTransportManager transportManager = viewModel.mTransportManager;
                    if (transportManager != null) {
                        // The transport's callback is cleared before closeSessionWithReason is
                        // called with a null reason, so anything that close triggers through that
                        // field finds it empty.
                        transportManager.callback = null;
                        transportManager.closeSessionWithReason(null);
                        viewModel.mTransportManager = null;
                    }
                    // Runs last, after the stream client and transport are gone, passing false
                    // with the captured state, code and msg.
                    viewModel.changeConnectionState(false, state, code, msg);
                    return;
            }
        } catch (Throwable undeclared$) {
            // The body has its own try, so a Throwable from any branch is rethrown unchanged, as
            // it is in run.
            throw rethrow$(undeclared$);
        }
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Bit 2 of DexAOPCenter.sFlag routes the call to DexAOPEntry with the class and
            // instance; when the bit is clear, the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(WorldModelConnectionRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without a throws clause. The method
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
