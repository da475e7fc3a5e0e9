package com.alipay.multiplatform.phone.mmcamera.utils;

import android.graphics.Point;

/** Coordinate helpers of the camera test screen. */
public class ImageUtils {
    /**
     * Maps a tap on the preview view to a point of the camera frame. The frame is shown turned clockwise by
     * {@code rotation} degrees and scaled to fill the view (centre crop). Null when the tap falls outside the frame.
     */
    public static Point transUiCoordinatesToCamera(int x, int y, int viewW, int viewH, int frameW, int frameH, int rotation) {
        int r = ((rotation % 360) + 360) % 360;
        boolean turned = r == 90 || r == 270;
        float dispW = turned ? frameH : frameW;
        float dispH = turned ? frameW : frameH;
        float scale = Math.max(viewW / dispW, viewH / dispH);
        float dx = (x + (dispW * scale - viewW) / 2f) / scale;
        float dy = (y + (dispH * scale - viewH) / 2f) / scale;
        float fx, fy;
        if (r == 90) {
            fx = dy;
            fy = frameH - dx;
        } else if (r == 180) {
            fx = frameW - dx;
            fy = frameH - dy;
        } else if (r == 270) {
            fx = frameW - dy;
            fy = dx;
        } else {
            fx = dx;
            fy = dy;
        }
        if (fx < 0 || fy < 0 || fx > frameW || fy > frameH) return null;
        return new Point(Math.round(fx), Math.round(fy));
    }
}
