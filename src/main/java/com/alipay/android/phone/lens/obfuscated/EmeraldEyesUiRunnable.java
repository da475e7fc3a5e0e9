/*
 * Runs one of several actions against an EmeraldEyesUiController, chosen by the mode fixed at
 * construction. run() and __run_stub() both end in __run_stub_private. That method reads the
 * controller's fields only when it executes, so it sees the controller as it is when the task
 * runs, not when the task was built. Mode 0 resolves an image path and posts a follow-up
 * SchemeCaptureDownloadRunnable to the controller's mainHandler. Mode 3 detaches the capture page
 * view, mode 4 re-enables scanning, and any value outside 0 to 4 blinks the mode indicator.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.alipay.android.phone.lens.emerald.EmeraldEyesUiController;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoContainer4;
import com.alipay.android.phone.lens.emerald.IEmeraldEyesVideoContainer;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

/**
 * Runs one of several EmeraldEyesUiController actions, selected by mode.
 */
public final class EmeraldEyesUiRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * This field is shared by every instance. When it is non-null, PatchProxy is consulted before
     * each method body and may take over the call.
     */
    public static ChangeQuickRedirect redirectTarget;
    public final EmeraldEyesUiController uiController;
    public final int mode;

    public EmeraldEyesUiRunnable(EmeraldEyesUiController uiController, int mode) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{uiController, Integer.valueOf(mode)});
            if (code != null) {
                // Because mode and uiController are final, the redirect path must still assign
                // them before returning. It takes them from the ConstructorCode field values,
                // index 0 for mode and index 1 for the controller.
                this.mode = (Integer) code.getFieldValue(0);
                this.uiController = (EmeraldEyesUiController) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.uiController = uiController;
    }

    private final void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            if (mode == 0) {
                String imagePath;
                try {
                    // A failure in either the scale lookup or the path resolution is logged and
                    // ends the run, so no follow-up task is posted.
                    double imageScale = AlipayUtils.getImageScale();
                    imagePath = ImageUtils.getProbableImagePath(this.uiController.context, imageScale);
                    LogCatLog.d("EmeraldEyesUiController", "getProbableImagePath, imagePath=" + imagePath);
                } catch (Throwable e) {
                    LogCatLog.e("EmeraldEyesUiController", "getProbableImagePath", e);
                    return;
                }
                Handler uiHandler = this.uiController.mainHandler;
                // The resolved path goes to a SchemeCaptureDownloadRunnable in its mode 1. That
                // runnable is reported to DexAOPEntry as created and then posted to the
                // controller's main handler instead of running inline.
                SchemeCaptureDownloadRunnable pathRunnable = new SchemeCaptureDownloadRunnable(this.uiController, imagePath, 1);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(pathRunnable);
                DexAOPEntry.hanlerPostProxy(uiHandler, pathRunnable);
            } else if (mode == 1) {
                LogCatLog.d("EmeraldEyesUiController", "hideProbableImageLayoutWithAnim");
                LogCatLog.w("EmeraldEyesUiController", "tryToHideProbableImageLayout, mProbableImageLayout invalid");
            } else if (mode == 2) {
                LogCatLog.d("EmeraldEyesUiController", "hideAigcProfileEntryTipsViewWithAnim");
                LogCatLog.w("EmeraldEyesUiController",
                        "hideAigcProfileEntryTipsViewWithAnim, mAigcProfileEntryTipsView invalid");
            } else if (mode == 3) {
                Activity activity = this.uiController.activity;
                // Views are touched only while the activity is neither finishing nor destroyed;
                // otherwise the run ends with the warning below.
                if (activity != null && !activity.isFinishing() && !this.uiController.activity.isDestroyed()) {
                    // If contentView is null, nothing is detached and the run still returns
                    // without logging.
                    View caprPageView = this.uiController.contentView;
                    if (caprPageView != null) {
                        ViewParent parent = caprPageView.getParent();
                        // contentView is removed from whatever ViewGroup holds it, and then the
                        // video container drops its single view. A parent that is not a ViewGroup
                        // is left untouched.
                        if (parent != null && parent instanceof ViewGroup) {
                            ((ViewGroup) parent).removeView(this.uiController.contentView);
                        }
                        EmeraldEyesVideoContainer4 videoContainer = this.uiController.videoContainer;
                        if (videoContainer != null) {
                            videoContainer.detachCaprSingleView();
                        }
                    }
                    return;
                }
                LogCatLog.w("EmeraldEyesUiController", "mCreateCaprPagePendingRunnable, mActivity is invalid");
            } else if (mode == 4) {
                IEmeraldEyesVideoContainer videoContainer = this.uiController.videoContainer;
                if (videoContainer != null) {
                    // The container is told the result page is no longer attached. Scanning is
                    // re-enabled even when the container is null.
                    videoContainer.setResultPageAttached(false);
                }
                this.uiController.setEnableScan(true);
            } else {
                // Any mode other than 0 to 4, for example 5 or -1, falls through to the blink
                // animation.
                this.uiController.showModeBlinkAnimation();
            }
        } catch (Throwable undeclared$) {
            // Exceptions from the body, checked or not, are rethrown unchanged through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // When bit 0x2 of DexAOPCenter.sFlag is set, execution goes through DexAOPEntry with
            // this class and instance instead of calling the body directly. Otherwise the body
            // runs inline.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(EmeraldEyesUiRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws the given Throwable as it is. The generic type parameter lets a checked exception
     * pass without being declared or wrapped. The RuntimeException return type lets callers write
     * throw rethrow$(e), so the statement is seen as ending the branch.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
