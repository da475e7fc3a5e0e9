/*
 * Input holder for one processing call. setBitmap and setYuvData each set dataType to their own
 * kind without clearing the other payload, so after both calls bitmap and yuvData are both set,
 * and dataType, from the last call, tells which one counts. Payload and flag fields are public;
 * the rest are private behind accessors.
 */
package com.alipay.wallet.gaze;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.Stack;

/**
 * One image handed to {@link APGazeContext#process}: a bitmap or a YUV frame, plus what to do with it (ROI,
 * JPEG, darkness, pure-colour check) and the JPEG limits.
 */
public class APGazeParams {
    public enum DataType { Data_Type_Bitmap, Data_Type_YUV }

    /** Dumps the input frame to {@code outDirPath} when {@code needStoreData}. */
    public static class DebugInfo {
        public boolean needStoreData;
        public String outDirPath;
    }

    /**
     * Null until setBitmap or setYuvData runs.
     */
    public DataType dataType;
    public Bitmap bitmap;
    public byte[] yuvData;
    public int yuvStride;
    public int yuvHeight;
    public int yuvWidth;
    public boolean needCalculateROI;
    public boolean needCompressJpeg;
    public boolean needCalculateDarkness;
    /**
     * Final reference with mutable contents: callers push and pop tag strings on the shared Stack,
     * which, being a Vector, synchronises each call.
     */
    public final Stack<String> tags = new Stack<>();
    private boolean checkPureColor;
    private boolean needMirror;
    private boolean needOutBitmap;
    private int rotateDegree;
    /**
     * Fixed at 90 for every instance; there is no setter.
     */
    private int jpegQuality = 90;
    private int maxJpegSizeInKB = 200;
    private Rect interest;
    private Rect compressRegion;
    private String xnnBizType;
    private DebugInfo debugInfo;

    /**
     * Leaves yuvData and the YUV sizes as they were.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.dataType = DataType.Data_Type_Bitmap;
    }

    /**
     * Uses stride as width too: setYuvData(buf, 1280, 720) gives yuvStride 1280, yuvHeight 720 and
     * yuvWidth 1280, so padded rows need the four-argument form.
     */
    public void setYuvData(byte[] data, int stride, int height) {
        setYuvData(data, stride, height, stride);
    }

    /**
     * The argument order is stride, height, width, not width first; the array is stored, not
     * copied.
     */
    public void setYuvData(byte[] data, int stride, int height, int width) {
        this.yuvData = data;
        this.yuvStride = stride;
        this.yuvHeight = height;
        this.yuvWidth = width;
        this.dataType = DataType.Data_Type_YUV;
    }

    public void setCalculateROI(boolean b) { needCalculateROI = b; }
    public boolean getCalculateROI() { return needCalculateROI; }
    public void setCompressJpeg(boolean b) { needCompressJpeg = b; }
    public boolean getCompressJpeg() { return needCompressJpeg; }
    public void setCalculateDarkness(boolean b) { needCalculateDarkness = b; }
    public boolean getCalculateDarkness() { return needCalculateDarkness; }
    public void setCheckPureColor(boolean b) { checkPureColor = b; }
    public boolean getCheckPureColor() { return checkPureColor; }
    public void setNeedMirror(boolean b) { needMirror = b; }
    public boolean isNeedMirror() { return needMirror; }
    public void setNeedOutBitmap(boolean b) { needOutBitmap = b; }
    public boolean getNeedOutBitmap() { return needOutBitmap; }
    public void setRotateDegree(int degree) { rotateDegree = degree; }
    public int getRotateDegree() { return rotateDegree; }
    public int getJpegQuality() { return jpegQuality; }
    /** In KB (1000 bytes); 0 or less: no limit. */
    public void setMaxJpegSizeInKB(int kb) { maxJpegSizeInKB = kb; }
    public int getMaxJpegSizeInKB() { return maxJpegSizeInKB; }
    public Rect getInterest() { return interest; }
    /**
     * Stored as given; null until set.
     */
    public void setCompressRegion(Rect r) { compressRegion = r; }
    public Rect getCompressRegion() { return compressRegion; }
    public void setXnnBizType(String type) { xnnBizType = type; }
    public String getXnnBizType() { return xnnBizType; }
    public DebugInfo getDebugInfo() { return debugInfo; }
}
