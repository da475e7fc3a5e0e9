/*
 * Runs one of ten small tasks, chosen by an integer type code, against a target object whose class
 * depends on that code. The constructor stores the code and the target, or takes both from a hot
 * patch's ConstructorCode. Later, run() or __run_stub() hands control to runPrivate(), which casts
 * target to the class its branch expects. Each entry point first lets an installed
 * ChangeQuickRedirect handle the call under its own key: "0" for the constructor, "1" for
 * __run_stub, "2" for runPrivate and "3" for run. A result with isSupported set ends the call
 * there. Only the caller keeps type and target in step, so a mismatch shows up as a
 * ClassCastException when the task runs.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.content.Context;
import android.os.Handler;

import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoContainer4;
import com.alipay.android.phone.lens.emerald.scancode.ScanCodeActivity;
import com.alipay.android.phone.lens.emerald.scancode.ScanCodeSchemeViewModel;
import com.alipay.android.phone.lens.emerald.settings.SettingsActivity;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.MiniCardView;
import com.alipay.android.phone.lens.emerald.worldmodel.WorldModelPerspective;
import com.alipay.android.phone.lens.emerald.worldmodel.WorldModelPerspectiveTouchView;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.wallet.gaze.video.model.GazeVideoFlowingManager;
import com.alipay.wallet.gaze.video.model.GazeVideoOcrFlowingManager;
import com.pelrilia.leopard.livecall.audio.PreCallAudioLoader;
import com.pelrilia.leopard.livecall.topic.TopicGuideTagComponent;
import com.pelrilia.leopard.livecall.view.UserSpeakingMarsView;
import com.pelrilia.leopard.mmkit.multimodal.MultiModalSubjectTrackingManager;

public final class DispatchRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect installed by the instant-run framework
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Selects the branch in runPrivate(). Values 0 to 8 pick a named case, and any other value,
     * including a negative one, falls to the WorldModelPerspectiveTouchView branch.
     */
    public final int type;
    /**
     * Receiver for the chosen branch, so its runtime class must match type; for example, type 4
     * needs a ScanCodeSchemeViewModel. Types 5 and 6 expect an ApiResponseCallback and act on that
     * callback's own target field.
     */
    public final Object target;

    public DispatchRunnable(int i, Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A patched constructor returns a ConstructorCode that carries the field values by
            // index, with 0 as the type and 1 as the target. afterSuper(this) then completes
            // construction and the plain assignments below are skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(i), obj});
            if (code != null) {
                this.type = (Integer) code.getFieldValue(0);
                this.target = code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.type = i;
        this.target = obj;
    }

    private final void runPrivate() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When the patch reports isSupported it has run in place of this body, so the switch below
        // is skipped.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        Object obj = this.target;
        switch (this.type) {
            case 0: {
                MiniCardView miniCardView = (MiniCardView) obj;
                LogCatLog.i("MiniCardView", "dismiss");
                // Removes any pending dismissRunnable first, so a dismissal already scheduled does
                // not run a second time after this one.
                miniCardView.removeCallbacks(miniCardView.dismissRunnable);
                MiniCardView.OnMiniCardDismissListener listener = miniCardView.dismissListener;
                if (listener != null) {
                    EmeraldEyesClickListener dismissListener = (EmeraldEyesClickListener) listener;
                    boolean flag = EmeraldEyesVideoContainer4.debuggable;
                    // Hands the dismissal to the container held by the listener. The listener is
                    // cast to EmeraldEyesClickListener, so any other listener implementation would
                    // fail here.
                    dismissListener.container.dismissMiniCardImmediately();
                }
                return;
            }
            case 1: {
                MultiModalSubjectTrackingManager manager = (MultiModalSubjectTrackingManager) obj;
                LogCatLog.i("MultiModalSubjectTrackingManager", "reset, execute");
                // The two flowing managers are reset one after the other and independently. A null
                // manager is logged as a warning and does not stop the other reset.
                GazeVideoFlowingManager videoFlowingManager = manager.flowingManager;
                if (videoFlowingManager != null) {
                    videoFlowingManager.reset();
                } else {
                    LogCatLog.w("MultiModalSubjectTrackingManager", "reset, videoFlowingManager is null");
                }
                GazeVideoOcrFlowingManager ocrFlowingManager = manager.ocrFlowingManager;
                if (ocrFlowingManager != null) {
                    ocrFlowingManager.reset();
                    return;
                }
                LogCatLog.w("MultiModalSubjectTrackingManager", "reset, ocrFlowingManager is null");
                return;
            }
            case 2:
                // In this branch target is a Context, not a view or a model.
                PreCallAudioLoader.loadDefaultConnectAudioStatic((Context) obj);
                return;
            case 3: {
                int value = ScanCodeActivity.DEFAULT_MODE;
                ScanCodeActivity activity = (ScanCodeActivity) obj;
                LogCatLog.i("ScanCodeActivity", "requestPermission, onGranted");
                // Runs once camera permission has been granted, as the log text records, and opens
                // the camera on the activity.
                activity.openCamera();
                return;
            }
            case 4: {
                ScanCodeSchemeViewModel model = (ScanCodeSchemeViewModel) obj;
                LogCatLog.d("ScanCodeSchemeViewModel", "release, run");
                Handler handler = model.workHandler;
                // removeCallbacksAndMessages(null) clears every queued callback and message on the
                // work handler. quitSafely() then ends its looper, so anything posted to
                // workHandler afterwards is not processed.
                handler.removeCallbacksAndMessages(null);
                handler.getLooper().quitSafely();
                return;
            }
            case 5:
                // Types 5 and 6 differ only in the flag passed to applySettingResult: true here
                // and false in type 6.
                SettingsActivity.applySettingResult((SettingsActivity) ((ApiResponseCallback) obj).target, true);
                return;
            case 6:
                SettingsActivity.applySettingResult((SettingsActivity) ((ApiResponseCallback) obj).target, false);
                return;
            case 7:
                TopicGuideTagComponent.reportVisibleShowLater((TopicGuideTagComponent) obj);
                return;
            case 8:
                UserSpeakingMarsView.handleFirstScreen((UserSpeakingMarsView) obj);
                return;
            default: {
                // Catch-all branch, which sets the touch view's perspective to NONE.
                int value = WorldModelPerspectiveTouchView.DEFAULT_VALUE;
                WorldModelPerspective perspective = WorldModelPerspective.NONE;
                ((WorldModelPerspectiveTouchView) obj).updatePerspective(perspective);
                return;
            }
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Entry point for the Runnable_run__stub interface. It checks patch key "1" and then runs
        // the same body as run().
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        runPrivate();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // When the 2 bit of DexAOPCenter.sFlag is set, the call goes to DexAOPEntry's run
            // proxy along with this class and instance. With the bit clear, runPrivate() runs
            // directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(DispatchRunnable.class, this);
                return;
            }
            runPrivate();
        } catch (Throwable undeclared$) {
            // Any throwable, checked or not, leaves run() unchanged through rethrow$, even though
            // Runnable.run declares no checked exceptions.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows a throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the cast is unchecked and the
        // original throwable is thrown as it is. The RuntimeException return type exists only so
        // callers can write throw rethrow$(...).
        throw (T) thrown;
    }
}
