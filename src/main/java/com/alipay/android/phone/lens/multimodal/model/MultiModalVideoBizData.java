/*
 * Holds one frame's data for the gateway. setYuvData sets the frame id, buffer and geometry
 * together, and each of the other fields (rotation, mirroring, languages, frame state, SEI) has
 * its own setter. Each field keeps the default of its type until it is set, so a frame whose
 * geometry was never given reports 0 width and height and a null buffer.
 */
package com.alipay.android.phone.lens.multimodal.model;

/** One camera frame sent to the multimodal gateway: NV21 data and geometry, plus the page's state for the frame and its SEI text. */
public class MultiModalVideoBizData {
    private int frameId;
    private byte[] yuvData;
    private int strides;
    private int height;
    private int width;
    private int rotateDegree;
    private boolean mirror;
    private String sourceLang;
    private String targetLang;
    private String frameState;
    private String sei;

    /**
     * The id, buffer and dimensions go in through one call so they cannot drift out of step with
     * each other.
     */
    public void setYuvData(int frameId, byte[] yuvData, int strides, int height, int width) {
        this.frameId = frameId;
        // The array is stored by reference, not copied. A caller that reuses its buffer for the
        // next frame therefore changes the data held here.
        this.yuvData = yuvData;
        this.strides = strides;
        this.height = height;
        this.width = width;
    }

    public int getFrameId() { return frameId; }

    public byte[] getYuvData() { return yuvData; }

    public int getStrides() { return strides; }

    public int getHeight() { return height; }

    public int getWidth() { return width; }

    public int getRotateDegree() { return rotateDegree; }

    public void setRotateDegree(int rotateDegree) { this.rotateDegree = rotateDegree; }

    public boolean isMirror() { return mirror; }

    public void setMirror(boolean mirror) { this.mirror = mirror; }

    public String getSourceLang() { return sourceLang; }

    public void setSourceLang(String sourceLang) { this.sourceLang = sourceLang; }

    public String getTargetLang() { return targetLang; }

    public void setTargetLang(String targetLang) { this.targetLang = targetLang; }

    public String getFrameState() { return frameState; }

    public void setFrameState(String frameState) { this.frameState = frameState; }

    public String getSei() { return sei; }

    /**
     * The setter is spelled setSEI while the getter is getSei.
     */
    public void setSEI(String sei) { this.sei = sei; }
}
