// Stand-in for the camera scan engine SDK (bqcscanservice): a task over one preview frame (Y/U/V planes or an
// NV21 buffer) run on an engine's worker thread: onPreExecute, the subclass's work, onPostExecute.
// See README.stubs.md.
package com.alipay.mobile.bqcscanservice.impl;

import android.graphics.Point;

public abstract class BQCScanTask implements Runnable {
    protected byte[] mData;
    protected byte[] uData;
    protected byte[] vData;
    protected int uvPixelStride;
    protected int strideWidth;
    protected int rotation;
    protected Point mPreviewPoint;

    /** Hands the task one frame. */
    public void setData(byte[] data, byte[] u, byte[] v, int uvPixelStride, int strideWidth, Point previewSize, int rotation) {
        this.mData = data; this.uData = u; this.vData = v; this.uvPixelStride = uvPixelStride;
        this.strideWidth = strideWidth; this.mPreviewPoint = previewSize; this.rotation = rotation;
    }

    public void onPreExecute() { }

    public void onPostExecute(Object result) { }
}
