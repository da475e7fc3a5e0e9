/*
 * Handles the outcome of a generation image download. On success it saves the held bitmap under
 * "emerald_eyes/images/gaze" and posts the owner's successTask. An unusable bitmap, a failed save
 * or onFail each post failureTask instead. Every task goes through viewModel.mainHandler.
 */
package com.alipay.android.phone.lens.obfuscated;

import java.io.File;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alipay.android.phone.lens.emerald.aigc.AigcEditorViewModel;
import com.alipay.android.phone.lens.emerald.utils.BitmapUtils;
import com.alipay.mobile.common.logging.LogCatLog;

public final class GazeBitmapCallback implements AigcEditorViewModel.DownloadGenerationImageCallBack {
    public GazeBitmapDisplayer owner;
    public Bitmap bitmap;

    public GazeBitmapCallback(GazeBitmapDisplayer owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void onSuccess(String taskId) {
        // A null or recycled bitmap cannot be written, so it is rejected before any file work.
        if (bitmap == null || bitmap.isRecycled()) {
            LogCatLog.w("CreateViewModel", "fetchGazeBitmap, display, bitmap is invalid");
            owner.viewModel.mainHandler.post(owner.failureTask);
            return;
        }

        File imageDir = BitmapUtils.getImageDir(
                owner.viewModel.context,
                "emerald_eyes/images/gaze"
        );
        String gazeFilename = BitmapUtils.saveBitmapToDisk(imageDir, bitmap);
        if (TextUtils.isEmpty(gazeFilename)) {
            LogCatLog.w("CreateViewModel", "fetchGazeBitmap, display, gazeFilename is empty");
            owner.viewModel.mainHandler.post(owner.failureTask);
            return;
        }

        // lastCursor and errorMessage are set before successTask is posted, so the task sees the
        // saved filename and taskId when it runs.
        owner.viewModel.lastCursor = gazeFilename;
        owner.viewModel.errorMessage = taskId;
        owner.viewModel.mainHandler.post(owner.successTask);
    }

    @Override
    public void onFail() {
        owner.viewModel.mainHandler.post(owner.failureTask);
    }
}
