// Stand-in for the camera scan engine SDK (bqcscanservice): the callbacks the scan service gives its host page.
// The engine/device is not rebuilt; see README.stubs.md.
package com.alipay.mobile.bqcscanservice;

import android.graphics.Bitmap;
import android.util.Size;

public interface BQCScanCallback {
    // Two generations of callers implement this: the per-event camera callbacks below, and the
    // ready/start/stop form (onReady ... onStopScan). Every method has an empty default.
    /** The business token the engine tags its frames with (none by default). */
    default String getBizToken() { return null; }
    default void onReady() { }
    default void onStart() { }
    default void onStop() { }
    default void close() { }
    default void onStartScan() { }
    default void onStopScan() { }
    default void onCameraAutoFocus(boolean success) { }
    default void onCameraClose() { }
    default void onCameraErrorResult(int errorCode) { }
    default void onCameraFrameRecognized(boolean recognized, long usedTime) { }
    default void onCameraManualFocusResult(boolean success) { }
    default void onCameraOpened() { }
    default void onCameraParametersSetFailed() { }
    default void onCameraReady() { }
    default void onEngineLoadSuccess() { }
    default void onError(BQCScanError error) { }
    default void onFirstFrameRecognized() { }
    default void onOperateCameraException(BQCScanError.OperateCameraException e) { }
    default void onOuterEnvDetected(boolean detected) { }
    default void onParametersConfirmed() { }
    default void onParametersSetted(long postcode) { }
    default void onPreOpenCamera() { }
    default void onPreviewFrameGot() { }
    default void onPreviewFrameShow() { }
    default void onSetEnable() { }
    default void onStartingPreview() { }
    default void onSurfaceAvaliable() { }
    default void onSurfaceUpdated() { }
    // Third form (multimodal camera): engine/camera state, frames and preview updates.
    default void onInit(int state) { }
    default void onCameraState(int cameraFacing, int state) { }
    default void onPlayEnvState(boolean state) { }
    default void onPlayData(SoundBuffer soundBuffer) { }
    default void onBusinessEngineState(int libId, int errType, int errCode) { }
    default void onNoneCameraPermission() { }
    default void onPreviewAndMeteringAreaSet(int result) { }
    default void onPreviewSuccess(Size cameraSize) { }
    default void onFrameCallback(Frame frame) { }
    default void onUpdate(Bitmap bitmap, int width, int height) { }
    default void onUpdate(byte[] bytes, int width, int height) { }
    default void onUpdateFrameSize(int rotation, int width, int height) { }
}
