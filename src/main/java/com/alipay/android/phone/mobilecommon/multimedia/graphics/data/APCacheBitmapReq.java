package com.alipay.android.phone.mobilecommon.multimedia.graphics.data;

/** Asks for an already cached bitmap of a path, optionally at a size. */
public class APCacheBitmapReq {
    public String path;
    public int width;
    public int height;

    public APCacheBitmapReq(String path) {
        this.path = path;
    }

    /** Whether the disk copy is meant too, not only the memory one. */
    public boolean disk;

    public APCacheBitmapReq(String path, boolean disk) {
        this(path);
        this.disk = disk;
    }

    public APCacheBitmapReq(String path, int width, int height) {
        this(path);
        this.width = width;
        this.height = height;
    }
}
