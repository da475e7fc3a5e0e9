/*
 * A two-stage runnable that handles preview info for a world-model session. Stage 0 logs the view
 * model's query and task ids and hands an event runnable for them to CommonUtils.executeNormal. It
 * then restarts the play-timeout and countdown-tick tasks on the view model's main handler, stores
 * the end deadline, and posts stage 1 to the same handler. Stage 1 does nothing while the view
 * model is still connecting. Otherwise it updates the fragment held as the view model's callback:
 * timing fields, first-frame flag, mute state and visibility of its views. It also shows a
 * one-time guide and posts the preview info on to the render container.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import com.alipay.android.phone.fusionrt.bean.PreviewInfo;
import com.alipay.android.phone.lens.api.CommonUtils;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesWorldModelGuideAnimView;
import com.alipay.android.phone.lens.emerald.worldmodel.WorldModelFragment;
import com.alipay.android.phone.lens.emerald.worldmodel.WorldModelViewModel;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class WorldModelFirstFrameTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 0 starts the timers and schedules stage 1; any other value updates the fragment's views.
     */
    public final int stage;
    public final WorldModelViewModel viewModel;
    /**
     * Passed unchanged from stage 0 to stage 1, and then on to the render container's runnable.
     */
    public final PreviewInfo previewInfo;

    public WorldModelFirstFrameTask(WorldModelViewModel worldModelViewModel, PreviewInfo previewInfo, int stage) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{worldModelViewModel, previewInfo, Integer.valueOf(stage)});
            if (code != null) {
                this.stage = (Integer) code.getFieldValue(0);
                this.viewModel = (WorldModelViewModel) code.getFieldValue(1);
                this.previewInfo = (PreviewInfo) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.stage = stage;
        this.viewModel = worldModelViewModel;
        this.previewInfo = previewInfo;
    }

    private final void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            switch (this.stage) {
                case 0:
                    WorldModelViewModel worldModelViewModel = this.viewModel;
                    String queryId = worldModelViewModel.mQueryId;
                    String taskId = worldModelViewModel.mTid;
                    LogCatLog.d("BuryRecord_Lens", "recordLingWorldFirstFrame, queryId=" + queryId + ", tid=" + taskId);
                    BuryPointRunnable buryPointRunnable = new BuryPointRunnable(5, queryId, taskId);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(buryPointRunnable);
                    CommonUtils.executeNormal(buryPointRunnable);
                    Handler handler = worldModelViewModel.mMainHandler;
                    // Removing before posting leaves only one pending timeout; without it, a
                    // repeated stage 0 would queue a second one.
                    DexAOPEntry.hanlerRemoveCallbacksProxy(handler, worldModelViewModel.mWorldModelTask);
                    long playTimeoutMs = worldModelViewModel.mPlayTimeoutMs;
                    DexAOPEntry.hanlerPostDelayedProxy(handler, worldModelViewModel.mWorldModelTask, playTimeoutMs);
                    // Holds the elapsed-realtime deadline: for example, a 60000 ms timeout at
                    // elapsed time 1000 stores 61000.
                    worldModelViewModel.mPlayStartTimeMs = SystemClock.elapsedRealtime() + playTimeoutMs;
                    // The same remove-then-post pattern restarts the countdown tick at once, with
                    // a single pending copy.
                    DexAOPEntry.hanlerRemoveCallbacksProxy(handler, worldModelViewModel.mCountDownTickTask);
                    DexAOPEntry.hanlerPostProxy(handler, worldModelViewModel.mCountDownTickTask);
                    WorldModelFirstFrameTask nextTask = new WorldModelFirstFrameTask(worldModelViewModel, this.previewInfo, 1);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(nextTask);
                    // Stage 1 goes through the same handler, so it runs after the countdown tick
                    // posted just before it.
                    DexAOPEntry.hanlerPostProxy(handler, nextTask);
                    return;
                default:
                    WorldModelViewModel worldModelViewModel3 = this.viewModel;
                    // A view model that is still connecting leaves the fragment untouched, and
                    // this run is dropped.
                    if (worldModelViewModel3.mIsConnecting) {
                        return;
                    }
                    // mCallback must be a WorldModelFragment; any other type fails the cast, and
                    // the exception is rethrown through sneakyThrow.
                    WorldModelFragment worldModelFragment2 = (WorldModelFragment) worldModelViewModel3.mCallback;
                    worldModelFragment2.getClass();
                    PreviewInfo previewInfo = this.previewInfo;
                    LogCatLog.i("WorldModelFragment", "onDownlinkPreviewInfo, previewInfo=" + previewInfo);
                    worldModelFragment2.mLoadingEndTime = System.currentTimeMillis();
                    worldModelFragment2.mPlayStartTime = System.currentTimeMillis();
                    worldModelFragment2.mFirstFrameArrived = true;
                    // Mute follows mSoundOn, but only while the fragment is resumed and has a view
                    // model.
                    if (worldModelFragment2.mViewModel != null && worldModelFragment2.isResumed()) {
                        worldModelFragment2.mViewModel.setSoundMuted(!worldModelFragment2.mSoundOn);
                    }
                    worldModelFragment2.hideStartContainer();
                    LogCatLog.d("WorldModelFragment", "hideEndContainer");
                    View view = worldModelFragment2.mEndContainer;
                    if (view != null) {
                        // The view keeps its layout space.
                        view.setVisibility(View.INVISIBLE);
                    } else {
                        LogCatLog.w("WorldModelFragment", "hideEndContainer, mEndContainer is null");
                    }
                    LogCatLog.d("WorldModelFragment", "setRenderPlaceholderVisible, visible=false");
                    ImageView imageView = worldModelFragment2.mRenderPlaceholder;
                    if (imageView != null) {
                        // INVISIBLE rather than GONE keeps the placeholder's layout space, so the
                        // render area does not shift.
                        imageView.setVisibility(View.INVISIBLE);
                    } else {
                        LogCatLog.w("WorldModelFragment", "setRenderPlaceholderVisible, mRenderPlaceholder is null");
                    }
                    worldModelFragment2.setCountDownContainerVisible(true);
                    worldModelFragment2.setControlViewsVisible(true);
                    SP sp = SP.INSTANCE;
                    SharedPreferences sharedPreferences = sp.prefs;
                    // A null preference store counts as the guide not yet shown.
                    if (!(sharedPreferences != null && sharedPreferences.getBoolean("key_world_model_guide_displayed", false))) {
                        if (worldModelFragment2.mGuideContainer != null && worldModelFragment2.mGuideAnimView != null) {
                            LogCatLog.d("WorldModelFragment", "showGuide");
                            SharedPreferences sharedPreferences2 = sp.prefs;
                            if (sharedPreferences2 != null) {
                                // The flag is written before the animation starts, so the guide is
                                // not shown again even if it is interrupted. With a null store
                                // nothing is written, and the guide can appear again on a later
                                // first frame.
                                sharedPreferences2.edit().putBoolean("key_world_model_guide_displayed", true).apply();
                            }
                            worldModelFragment2.mGuideContainer.setVisibility(View.VISIBLE);
                            EmeraldEyesWorldModelGuideAnimView guideAnimView = worldModelFragment2.mGuideAnimView;
                            LogCatLog.i("EmeraldEyesWorldModelGuideAnimView", "startGuide");
                            // cancelled and phase are reset before playFrameRange, so the
                            // animation starts from its first phase even after an earlier cancel.
                            guideAnimView.cancelled = false;
                            guideAnimView.phase = 1;
                            guideAnimView.playFrameRange(25, 77);
                        } else {
                            LogCatLog.w("WorldModelFragment", "showGuideIfNeeded, guide view is null");
                        }
                    }
                    View view2 = worldModelFragment2.mRenderContainer;
                    if (view2 != null) {
                        // Posting to the render container defers the render work through that
                        // view's queue until after the visibility changes above.
                        RunnableDispatcher runnableDispatcher = new RunnableDispatcher(worldModelFragment2, previewInfo, 25);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(runnableDispatcher);
                        view2.post(runnableDispatcher);
                        return;
                    } else {
                        LogCatLog.w("WorldModelFragment", "onDownlinkPreviewInfo, mRenderContainer is null");
                        return;
                    }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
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

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // When bit 2 of DexAOPCenter.sFlag is set, the run goes through the DexAOPEntry proxy
            // instead of the body.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(WorldModelFirstFrameTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable unchanged through an erased generic cast; the RuntimeException return
     * type only lets call sites write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
