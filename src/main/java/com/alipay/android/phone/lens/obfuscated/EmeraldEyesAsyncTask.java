/*
 * Background job with two behaviours, selected by kind, that cast the same subscriber to different
 * types. Kind 0 treats the subscriber as an EmeraldEyesResultViewV2: under a lock it confirms that
 * tag still names the current operation and marks that operation's stage and time. It then
 * forwards tag, payload and extra as strings to the UI operator's delegate. Any other kind treats
 * the subscriber as an EmeraldEyesUiController and the payload as a Bitmap: it runs the gaze
 * pipeline on the image. It then either posts a GazeResultSearchTask to the activity's UI thread
 * or reports the failure with an error dialog. run() and __run_stub() both lead to the same
 * private body, though run() goes through the DexAOPEntry proxy when bit 2 of DexAOPCenter.sFlag
 * is set.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.emerald.EmeraldEyesResultViewV2;
import com.alipay.android.phone.lens.emerald.EmeraldEyesUiController;
import com.alipay.android.phone.lens.ui.imagesearch.biz.BizUiOperatorFactory$BizUiOperatorDelegate;
import com.alipay.android.phone.lens.ui.imagesearch.biz.BizUiOperatorFactory$NormalBizOperator;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.wallet.gaze.APGazeContext;
import com.alipay.wallet.gaze.APGazeParams;
import com.alipay.wallet.gaze.APGazeResult;

public final class EmeraldEyesAsyncTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;

    /**
     * Selects the branch and with it the required subscriber type; a mismatch fails with
     * ClassCastException at the first cast.
     */
    public final int kind;
    public final String tag;
    /**
     * A Bitmap for the gaze branch and a String for the kind 0 branch; extra is read only by kind
     * 0.
     */
    public final Object payload;
    public final Object extra;
    public final IEventSubscriber subscriber;

    public EmeraldEyesAsyncTask(IEventSubscriber subscriber, String tag, Object payload, Object extra, int kind) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{subscriber, tag, payload, extra, Integer.valueOf(kind)});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                this.tag = (String) code.getFieldValue(1);
                this.payload = code.getFieldValue(2);
                this.extra = code.getFieldValue(3);
                this.subscriber = (IEventSubscriber) code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.subscriber = subscriber;
        this.tag = tag;
        this.payload = payload;
        this.extra = extra;
    }

    private final void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            if (this.kind != 0) {
                // Once bizEnded is set, the whole gaze branch is skipped and the task returns
                // without recording anything.
                if (!((EmeraldEyesUiController) this.subscriber).bizEnded) {
                    EmeraldEyesUiController uiController = (EmeraldEyesUiController) this.subscriber;
                    // The gaze context is created lazily and kept on the controller, so later
                    // tasks reuse it; it is still reconfigured with extraParams on every run.
                    if (uiController.gazeContext == null) {
                        uiController.gazeContext = new APGazeContext();
                    }
                    EmeraldEyesUiController configuredController = (EmeraldEyesUiController) this.subscriber;
                    configuredController.gazeContext.configContext(configuredController.extraParams);
                    APGazeParams gazeParams = new APGazeParams();
                    gazeParams.setCompressJpeg(true);
                    gazeParams.setCalculateROI(true);
                    // Two tags are pushed in order: the fixed album marker, then the caller's tag.
                    gazeParams.tags.push("ALBUM");
                    gazeParams.tags.push(this.tag);
                    gazeParams.setBitmap((Bitmap) this.payload);
                    gazeParams.setXnnBizType(((EmeraldEyesUiController) this.subscriber).bizType);
                    gazeParams.setCheckPureColor(true);
                    // Start time for the duration that is logged below and passed to the search
                    // task.
                    long currentTimeMillis = System.currentTimeMillis();
                    APGazeContext gazeContext = ((EmeraldEyesUiController) this.subscriber).gazeContext;
                    // If the controller's gaze context is null when read here, the task ends
                    // without recording an error or showing a dialog.
                    if (gazeContext != null) {
                        APGazeResult result = gazeContext.process(gazeParams);
                        if (result != null) {
                            byte[] jpeg = result.jpeg;
                            // Success needs both compressed JPEG bytes and an image that is not a
                            // single colour; anything else falls through to the error path below.
                            if (jpeg != null && !result.isPureColor) {
                                // Clamped at zero so a wall clock that stepped backwards gives no
                                // negative duration; for a start of 1000 and an end of 980 it
                                // yields 0.
                                long max = Math.max(0L, System.currentTimeMillis() - currentTimeMillis);
                                LogCatLog.d("EmeraldEyesUiController",
                                        "Original Bitmap: size=(" + ((Bitmap) this.payload).getWidth() + ", "
                                        + ((Bitmap) this.payload).getHeight() + ", jpegSize=(" + result.outWidth + ", "
                                        + result.outHeight + "), compressed Size: " + jpeg.length + ", duration=" + max);
                                Activity activity = ((EmeraldEyesUiController) this.subscriber).activity;
                                // If the activity is gone or finishing, a successful result is
                                // dropped silently, with no error recorded and no dialog.
                                if (activity == null || activity.isFinishing()) {
                                    return;
                                }
                                // The search task receives this task, the duration, the start
                                // time, the JPEG bytes and the full result.
                                GazeResultSearchTask searchTask = new GazeResultSearchTask(this, max, currentTimeMillis, jpeg, result);
                                DexAOPEntry.java_lang_Runnable_newInstance_Created(searchTask);
                                ((EmeraldEyesUiController) this.subscriber).activity.runOnUiThread(searchTask);
                                return;
                            }
                        }
                        // Every failure is recorded before any dialog; with no result, the
                        // recorded error code is the empty string.
                        BuryRecord.recordGazeError(((EmeraldEyesUiController) this.subscriber).activityHashCode, result != null ? String.valueOf(result.compressImageErrorCode) : "");
                        if (result != null) {
                            // Dialog choice: a pure-colour image gives 11, error code 1001 or 1003
                            // gives 12, and a null result or any other code gives 0; each passes
                            // the tag.
                            if (result.isPureColor) {
                                ((EmeraldEyesUiController) this.subscriber).showCommonErrorDialog(11, this.tag);
                                return;
                            } else {
                                int compressImageErrorCode = result.compressImageErrorCode;
                                if (compressImageErrorCode == 1001 || compressImageErrorCode == 1003) {
                                    ((EmeraldEyesUiController) this.subscriber).showCommonErrorDialog(12, this.tag);
                                    return;
                                }
                            }
                        }
                        ((EmeraldEyesUiController) this.subscriber).showCommonErrorDialog(0, this.tag);
                        return;
                    }
                }
                return;
            }
            // The comparison and the stage update share one lock on operationValidCheck, so no
            // other block synchronized on that object can change the operation between them.
            synchronized (((EmeraldEyesResultViewV2) this.subscriber).operationValidCheck) {
                // A tag that no longer equals operationId marks this task as stale and ends it.
                // TextUtils.equals counts two nulls as equal, so a null tag passes only when
                // operationId is also null.
                if (!TextUtils.equals(this.tag, ((EmeraldEyesResultViewV2) this.subscriber).operationValidCheck.operationId)) {
                    return;
                }
                ((EmeraldEyesResultViewV2) this.subscriber).operationValidCheck.currentStage = 17;
                ((EmeraldEyesResultViewV2) this.subscriber).operationValidCheck.timestamp = System.currentTimeMillis();
            }
            BizUiOperatorFactory$NormalBizOperator uiOperator = ((EmeraldEyesResultViewV2) this.subscriber).uiOperator;
            BizUiOperatorFactory$BizUiOperatorDelegate delegate = uiOperator.delegate;
            // The delegate is called outside the lock; with no delegate set, the stage and
            // timestamp are still updated but nothing is forwarded.
            if (delegate != null) {
                delegate.onOperate(this.tag, (String) this.payload, (String) this.extra);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(EmeraldEyesAsyncTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows any Throwable unchanged, checked ones included; the erased cast and
     * RuntimeException return type exist only so callers can write throw rethrow$(e).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
