/*
 * Holds one camera frame for the trackers: the raw buffer with its size, stride, length, rotation,
 * format and mirror flag, all set together by setYuvData. Grounding info and motion status are set
 * separately by their own setters, so they keep their old values when setYuvData is called again.
 */
package com.alipay.wallet.gaze.video.model;

/** One video frame for subject tracking (GazeVideoFlowingManager / GazeVideoOcrFlowingManager). */
public class GazeVideoFlowingParams {
    private int frameId;
    private byte[] yuv;
    private int width;
    private int height;
    private int strides;
    private int length;
    private int rotateDegree;
    private int format;
    private boolean mirror;
    private GroundingInfo groundingInfo;
    private int motionStatus;

    /**
     * Overwrites all nine frame fields at once but leaves groundingInfo and motionStatus
     * untouched. The yuv array is stored as given, so later writes by the caller to that array
     * show through getYuv.
     */
    public void setYuvData(int frameId, byte[] yuv, int width, int height, int strides, int length, int rotateDegree,
                           int format, boolean mirror) {
        this.frameId = frameId;
        this.yuv = yuv;
        this.width = width;
        this.height = height;
        this.strides = strides;
        this.length = length;
        this.rotateDegree = rotateDegree;
        this.format = format;
        this.mirror = mirror;
    }

    public int getFrameId() { return frameId; }
    public byte[] getYuv() { return yuv; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getStrides() { return strides; }
    public int getLength() { return length; }
    public int getRotateDegree() { return rotateDegree; }
    public int getFormat() { return format; }
    public boolean isMirror() { return mirror; }
    /**
     * Stays null until set and is not reset by setYuvData, so a reused instance keeps the previous
     * frame's grounding.
     */
    public void setGroundingInfo(GroundingInfo info) { groundingInfo = info; }
    public GroundingInfo getGroundingInfo() { return groundingInfo; }
    public void setMotionStatus(int status) { motionStatus = status; }
    public int getMotionStatus() { return motionStatus; }
}
