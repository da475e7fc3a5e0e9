// Stand-in for the beehive capture SDK's captured-media model (outside SDK, not served).
package com.alipay.mobile.beehive.capture.modle;

public class MediaInfo {
    public String path;
    public long durationMs;
    public long mediaFileSize;
    public int rotation;
    public int widthPx;
    public int heightPx;
}
