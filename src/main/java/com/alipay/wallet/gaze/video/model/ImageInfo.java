package com.alipay.wallet.gaze.video.model;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * It contains the message of image desrcibed by YUV format.
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-gazesdk", ExportJarName = "api", Level = "product", Product = "探一下")
public class ImageInfo {

    /**
     * Frame index
     */
    public int frameId;

    /**
     * Pixel data in YUV format
     */
    public byte[] yuvData;

    /**
     * Data length in byte
     */
    public int   length;

    /**
     * image width
     */
    public int   width;

    /**
     * image height
     */
    public int   height;

    /**
     * Memory size of one row
     */
    public int   stride;

    /**
     * Image rotatinfo degree, normally 0, 90, 180, 270
     */
    public int   rotation;

    /**
     * Definition of image format
     */
    public int   format;

    /**
     * Whether the image is mirrored.
     */
    public boolean isMirror;
}
