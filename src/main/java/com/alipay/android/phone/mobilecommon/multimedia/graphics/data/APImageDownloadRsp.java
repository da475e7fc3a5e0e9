/*
 * Result object an image load fills in and hands to its callback: result code, source path,
 * drawable, optional image bytes and where the image came from.
 */
package com.alipay.android.phone.mobilecommon.multimedia.graphics.data;

import android.graphics.drawable.Drawable;

/** What an image load hands to its callback. */
public class APImageDownloadRsp {
    /** Where the image came from: memory, disk cache or network. */
    public static final int FROM_MEMORY = 1, FROM_DISK = 2, FROM_NET = 3;

    /**
     * Starts as a success code with no message, so a response reads as successful until a failure
     * replaces it through setRetmsg.
     */
    private APImageRetMsg retmsg = new APImageRetMsg();
    private String sourcePath;
    private String storeFilePath;
    private String cacheId;
    /**
     * Filled only when the load's options ask for image data, and then holds the bitmap as PNG
     * bytes.
     */
    private byte[] imageData;
    private Drawable drawable;
    /**
     * Zero until set, which matches none of the FROM_ constants. The image service sets it before
     * the drawable reaches the callback.
     */
    private int loadFrom;

    public APImageRetMsg getRetmsg() {
        return retmsg;
    }

    public void setRetmsg(APImageRetMsg retmsg) {
        this.retmsg = retmsg;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public String getStoreFilePath() {
        return storeFilePath;
    }

    public void setStoreFilePath(String storeFilePath) {
        this.storeFilePath = storeFilePath;
    }

    public String getCacheId() {
        return cacheId;
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public int getLoadFrom() {
        return loadFrom;
    }

    public void setLoadFrom(int loadFrom) {
        this.loadFrom = loadFrom;
    }
}
