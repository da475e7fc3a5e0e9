package com.alipay.wallet.gaze.video.model;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Arrays;

/**
 * Record the information of object-detection, include ID, rotation degree, polygon, central point, text.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-gazesdk", ExportJarName = "api", Level = "product", Product = "探一下")
public class OcrSubjectInfo {
    /**
     * Object id
     */
    public int mId;

    /**
     * Inclined image rotation degree
     */
    public int degree;
    /**
     * Recognized text
     */
    public String text;

    /**
     * Object location shape, normally a quadrilateral
     */
    public int[] polygon;

    /**
     * The central point of object
     */
    public int[] centerPoint;

    /**
     * Arrays.toString prints the array contents, or "null" for a null polygon or centerPoint,
     * rather than the array's identity hash.
     */
    @Override
    public String toString() {
        return "OcrSubjectInfo{" +
                "mId=" + mId +
                ", degree=" + degree +
                ", text='" + text + '\'' +
                ", polygon=" + Arrays.toString(polygon) +
                ", centerPoint=" + Arrays.toString(centerPoint) +
                '}';
    }
}
