/*
 * Handles the failure callback of an intent-recognition request for an H5DataProcessor. It acts
 * only when the sign it receives still matches the sign in the processor's current validity check.
 * On a match it posts a dispatch task carrying this callback, the sign and the scene result to the
 * processor's callback. When the check is null or the signs differ, the result is logged and
 * dropped.
 */
package com.alipay.android.phone.lens.ui.imagesearch.util;

import android.text.TextUtils;

import com.alipay.android.phone.lens.obfuscated.DispatchRunnable2;
import com.alipay.android.phone.lens.rpc.LensRPC;
import com.alipay.android.phone.lens.ui.OperationValidCheck;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.SceneResultPB;

// 意图识别回调
public final class IntentRecognizeCallback implements LensRPC.EmeraldEyesCallback {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public long timestamp;
    public H5DataProcessor processor;
    /**
     * Stored together with the processor handed to the constructor.
     */
    public long requestId;

    public IntentRecognizeCallback(H5DataProcessor processor2, long j) {
        this.processor = processor2;
        this.requestId = j;
    }

    @Override
    public final void onIntentRecognizeFailed(String str, SceneResultPB sceneResultPB) {
        H5DataProcessor.checkH5Ready();
        LogCatLog.d("H5DataProcessor", "onIntentRecognizeFailed, isH5Ready=false");

        boolean isValid = false;
        OperationValidCheck validCheck = this.processor.validCheck;
        if (validCheck != null) {
            // The sign is compared under the check object's own monitor. A response whose sign no
            // longer matches the current check is treated as stale and discarded below.
            synchronized (validCheck) {
                isValid = TextUtils.equals(this.processor.validCheck.sign, str);
            }
        } else {
            LogCatLog.w("H5DataProcessor", "onIntentRecognizeFailed, mValidCheck is null");
        }
        if (!isValid) {
            LogCatLog.w("H5DataProcessor", "onIntentRecognizeFailed, sign is invalid");
            return;
        }
        H5DataProcessor.ProcessorCallback callback = this.processor.callback;
        if (callback != null) {
            // The work is posted through the processor's callback instead of running inline, and
            // nothing is posted when that callback is null.
            callback.postRunnable(new DispatchRunnable2(this, str, sceneResultPB, 10));
        }
    }
}
