package com.alipay.mobile.bqcscanservice.business;

import com.alipay.mobile.bqcscanservice.Frame;

/** Engine callback that takes each camera frame whole: NV21 frames reach {@link #onProcess} as a camera Frame. */
public interface BQCParallelBusinessCallback extends BQCParallelBusinessEngine.EngineCallback {
    /** True when the business consumed the frame. */
    boolean onProcess(Frame frame);

    @Override
    default void onEngineInit() {
    }

    @Override
    default void onEngineError(int errorCode, String errorDescription) {
    }

    @Override
    default void onEngineDestroy() {
    }

    @Override
    default void onEngineProcessNV21Frame(byte[] nv21Data, int width, int height, int stride, int yuvRotation,
            BQCBusinessEngineContext businessEngineContext) {
        onProcess(new Frame(nv21Data, width, height, Frame.FROM_MOBILE_CAMERA));
    }
}
