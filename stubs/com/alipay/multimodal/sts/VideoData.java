package com.alipay.multimodal.sts;

/* Stand-in for the multimodal speech SDK (STS/ASR engine, not in this build; no engine runs on this machine). */
public class VideoData {
    public final byte[] data;
    public final int width;
    public final int height;
    public final int rotate;
    public final String extParams;

    public VideoData(byte[] data, int width, int height, int rotate, String extParams) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.rotate = rotate;
        this.extParams = extParams;
    }
}
