package com.alipay.android.phone.mobilecommon.multimedia.graphics;

/** Compression profile of an upload: quality level, minimum side length and, when set, a cap on the longest side. */
public class APImageUploadProfile {
    public enum QLevel { HIGH }

    /** Scale the image so its longest side is at most maxLen. */
    public static class MaxLenMode {
        public final int maxLen;

        public MaxLenMode(int maxLen) {
            this.maxLen = maxLen;
        }
    }

    public QLevel level;
    public int minSize;
    public MaxLenMode maxLenMode;
}
