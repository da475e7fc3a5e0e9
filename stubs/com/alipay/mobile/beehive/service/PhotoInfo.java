// Stand-in for the beehive photo SDK's picked-photo model (outside SDK, not served).
package com.alipay.mobile.beehive.service;

public class PhotoInfo {
    private String photoPath;
    private int photoWidth;
    private int photoHeight;
    private long photoSize;
    private long dateTaken;

    public PhotoInfo(String photoPath) { this.photoPath = photoPath; }

    public String getPhotoPath() { return photoPath; }
    public void setPhotoPath(String photoPath) { this.photoPath = photoPath; }
    public int getPhotoWidth() { return photoWidth; }
    public void setPhotoWidth(int photoWidth) { this.photoWidth = photoWidth; }
    public int getPhotoHeight() { return photoHeight; }
    public void setPhotoHeight(int photoHeight) { this.photoHeight = photoHeight; }
    public long getPhotoSize() { return photoSize; }
    public void setPhotoSize(long photoSize) { this.photoSize = photoSize; }
    public long getDateTaken() { return dateTaken; }
    public void setDateTaken(long dateTaken) { this.dateTaken = dateTaken; }
}
