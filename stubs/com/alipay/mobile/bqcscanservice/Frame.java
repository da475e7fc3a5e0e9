// Stand-in for the camera scan engine SDK (bqcscanservice): no camera engine here (see README.stubs.md).
package com.alipay.mobile.bqcscanservice;

/** One camera frame handed to business engines: the image (NV21 bytes or a platform image), its size and source. */
public class Frame {
    public static final int FROM_MOBILE_CAMERA = 0;

    private final Object imageObj;
    private final int width;
    private final int height;
    private final int source;

    public Frame(Object imageObj, int width, int height, int source) {
        this.imageObj = imageObj;
        this.width = width;
        this.height = height;
        this.source = source;
    }

    public Object getImageObj() {
        return imageObj;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    public int source() {
        return source;
    }
}
