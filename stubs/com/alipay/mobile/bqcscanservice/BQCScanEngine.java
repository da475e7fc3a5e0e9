// Stand-in for the camera scan engine SDK (bqcscanservice): base of a recognition engine the scan service feeds
// with camera frames. See README.stubs.md.
package com.alipay.mobile.bqcscanservice;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import com.alipay.camera2.operation.callback.OnReadImageListener;
import java.util.Map;

public abstract class BQCScanEngine {
    /** Where an engine hands its results. */
    public interface EngineCallback {
    }

    public abstract boolean init(Context context, Map<String, Object> parameters);

    public abstract void destroy();

    public abstract void start();

    public abstract void setResultCallback(EngineCallback callback);

    public abstract BQCScanResult process(Bitmap bitmap);

    public abstract BQCScanResult process(byte[] data, Rect rect, Point size, int displayRotation, int screenOrientation);

    public abstract BQCScanResult process(byte[] data, Camera camera, Rect rect, Camera.Size previewSize, int previewFormat);

    public abstract BQCScanResult process(OnReadImageListener.ScanImagePlanes[] planes, Rect rect, Point size, int displayRotation);

    public abstract boolean onProcessFinish(BQCScanResult result);

    public BaseFrameMetaInfo getCurrentCameraFrame() { return null; }
}
