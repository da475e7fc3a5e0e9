package com.alipay.mobile.commonbiz.image;

import android.graphics.drawable.BitmapDrawable;

/** Progress and result of an ImageWorker load, keyed by the image path. */
public interface ImageWorkerCallback {
    void onStart(String path);

    void onProgress(String path, double progress);

    void onSuccess(String path, BitmapDrawable drawable);

    void onCancel(String path);

    void onFailure(String path, int errorCode, String error);
}
