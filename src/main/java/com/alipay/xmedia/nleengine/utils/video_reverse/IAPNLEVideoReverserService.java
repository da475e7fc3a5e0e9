package com.alipay.xmedia.nleengine.utils.video_reverse;

import android.os.Handler;

/** Reverses a video file (input path to output path); IAPNLEVideoReverserNoOp is its no-op. */
public interface IAPNLEVideoReverserService {
    void init(APNLEVideoReverserListener listener, Handler handler);

    void start(String inputPath, String outputPath);

    void cancel();

    void release();

    /** Progress and result of a reversal (no event is named by a caller). */
    interface APNLEVideoReverserListener {
    }
}
