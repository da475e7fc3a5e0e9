// Stand-in for the camera scan engine SDK (bqcscanservice): one camera frame (YUV data and its geometry).
// See README.stubs.md.
package com.alipay.mobile.bqcscanservice;

public class BaseFrameMetaInfo {
    public byte[] data;
    public int width;
    public int height;
    public int strides;
    public int format;
}
