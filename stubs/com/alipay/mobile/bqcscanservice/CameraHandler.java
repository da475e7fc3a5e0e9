// Stand-in for the camera scan engine SDK (bqcscanservice): the camera thread of the scan service. It keeps the
// host's callback and its thread; no camera device is opened (see README.stubs.md).
package com.alipay.mobile.bqcscanservice;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import java.util.Map;

public class CameraHandler {
    public static boolean mConsiderContext;
    private HandlerThread thread;
    private Handler handler;
    BQCScanCallback callback;
    int cameraId;

    public void init(Context context, BQCScanCallback callback, int cameraId) {
        this.callback = callback;
        this.cameraId = cameraId;
        if (thread == null) {
            thread = new HandlerThread("BQCCameraHandler");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    public Handler getCameraHandler() { return handler; }

    public void configAndOpenCamera(Context context, Map<String, Object> params) { }

    public void onSurfaceViewAvailable() { }

    public void closeCamera(Context context, boolean deeply) { }

    public void release(Context context, long postcode) { }

    public void releaseDeeply() {
        if (thread != null) { thread.quit(); thread = null; handler = null; }
        callback = null;
    }
    // Multimodal camera form: parameters as a map, no context.
    public void init(Context context, BQCScanCallback callback, Map<String, Object> params) {
        Object id = params == null ? null : params.get("cameraId");
        init(context, callback, id instanceof Integer ? (Integer) id : 0);
    }
    public void configAndOpenCamera(Map<String, Object> params) { }
    public void closeCamera() { }
    public void release(long postcode) { }
}
