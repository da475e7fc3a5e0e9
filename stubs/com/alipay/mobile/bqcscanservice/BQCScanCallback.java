// Stand-in for the camera scan engine SDK (bqcscanservice): the callbacks the scan service gives its host page.
// The engine/device is not rebuilt; see README.stubs.md.
package com.alipay.mobile.bqcscanservice;

public interface BQCScanCallback {
    // Two generations of callers implement this: the per-event camera callbacks below, and the
    // ready/start/stop form (onReady ... onStopScan). Every method has an empty default.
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
}
