/*
 * Mutable frame description whose setters return this, so one request can be filled in a chain
 * such as setYuvData(buf).setWidth(1280).setHeight(720) and refilled for the next frame. Numeric
 * fields default to 0 and flags to false until set.
 */
package com.alipay.wallet.gaze;

import android.graphics.Rect;

/** One camera frame (YUV) for {@link APGazeContext#updateFrameAndDetectResults}; reused frame after frame. */
public class APGazeDetectRequest {
    /**
     * The setter stores the caller's array itself, not a copy, so refilling that buffer changes
     * what this request holds.
     */
    private byte[] yuvData;
    private int width;
    private int height;
    /**
     * Row length of the YUV data, kept apart from width because rows can be padded.
     */
    private int stride;
    private int rotateDegree;
    private boolean deviceStable;
    private boolean needJpeg;
    private Rect interest;
    /**
     * No setter exists, so every request reports 200.
     */
    private int maxJpegSizeInKB = 200;

    public APGazeDetectRequest setYuvData(byte[] data) { yuvData = data; return this; }
    public byte[] getYuvData() { return yuvData; }
    public APGazeDetectRequest setWidth(int w) { width = w; return this; }
    public int getWidth() { return width; }
    public APGazeDetectRequest setHeight(int h) { height = h; return this; }
    public int getHeight() { return height; }
    public APGazeDetectRequest setStride(int s) { stride = s; return this; }
    public int getStride() { return stride; }
    public APGazeDetectRequest setRotateDegree(int d) { rotateDegree = d; return this; }
    public int getRotateDegree() { return rotateDegree; }
    public APGazeDetectRequest setDeviceStable(boolean b) { deviceStable = b; return this; }
    public boolean isDeviceStable() { return deviceStable; }
    public APGazeDetectRequest setNeedJpeg(boolean b) { needJpeg = b; return this; }
    public boolean isNeedJpeg() { return needJpeg; }
    /** Region to detect in (PLATE scans); null: the whole frame. */
    public APGazeDetectRequest setInterest(Rect r) { interest = r; return this; }
    public Rect getInterest() { return interest; }
    public int getMaxJpegSizeInKB() { return maxJpegSizeInKB; }
}
