// Stand-in for the camera scan engine SDK (bqcscanservice): the scan service a camera page drives (display,
// camera parameters, zoom, torch, registered recognition engines). The device and the native engines are not
// rebuilt: no camera opens, so no frame reaches an engine and the camera callbacks are never fired.
// It keeps what the page sets so reads answer consistently. See README.stubs.md.
package com.alipay.mobile.bqcscanservice;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import com.alipay.mobile.bqcscanservice.business.BQCParallelBusinessEngine;
import java.util.HashMap;
import java.util.Map;

public class BQCScanService extends MPaasScanService {
    public enum BQCServiceType { OPEN_SUCCESS, OPEN_FAILED }

    public interface SurfaceChangeListener {
        void onBqcServiceSet(BQCServiceType type);
    }

    public interface TakePictureCallback {
        void onPicture(byte[] data, int orientation, boolean timeout);

        default void onTakePictureFail(int errorCode) { }
    }

    private final Map<String, Object> serviceParams = new HashMap<>();
    private final Map<String, Class<? extends BQCScanEngine>> engines = new HashMap<>();
    private final Map<String, Map<String, Object>> engineParams = new HashMap<>();
    private final Map<String, BQCParallelBusinessEngine> businessEngines = new HashMap<>();
    private final CameraHandler cameraHandler = new CameraHandler();
    private boolean torch, scanEnable, openWatcher;
    private String scanType;

    /** No camera is open: no preview size, the back facing, an unknown rotation (-1); other values are absent. */
    public Object getCameraParam(String key) {
        if ("Camera_Rotate_Orientation".equals(key)) return -1;
        if ("Preview_Width".equals(key) || "Preview_Height".equals(key) || "Camera_Facing".equals(key)) return 0;
        return null;
    }

    public CameraHandler getCameraHandler() { return cameraHandler; }

    @Override
    public Camera getCamera() { return null; }

    public boolean useAPI2() { return false; }

    public void setServiceParameters(Map<String, ?> params) { if (params != null) serviceParams.putAll(params); }

    public void setDisplay(TextureView view, boolean hasTexture) { }

    public void setDisplay(SurfaceView view) { }

    public void setDisplay(TextureView view) { }

    public void setDisplayTexture(SurfaceTexture texture) { }

    public void setSurfaceChangeListener(SurfaceHolder holder, SurfaceChangeListener listener) { }

    public void setZoom(int zoom, boolean enabled) { }

    public void setSmoothZoom(int zoom, boolean enabled) { }

    public void setZoomAbsoluteRatio(int ratio) { }

    public void setActualZoomRatio(float ratio, boolean smooth, boolean enabled) { }

    public void setFocusAndMeteringPos(int x, int y, Object area) { }

    @Override
    public void setTorch(boolean on) { torch = on; }

    public boolean isTorchOn() { return torch; }

    public boolean isCameraClosed() { return true; }

    /** Opening the camera ahead of the scan page: no camera here, nothing opens. */
    public void preOpenCamera() { }

    public void enableCameraOpenWatcher(boolean enable) { openWatcher = enable; }

    public void setTraceLogger(Object logger) { }

    public void takePicture(TakePictureCallback callback) { }

    public void regScanEngine(String type, Class<? extends BQCScanEngine> engineClass, BQCScanEngine.EngineCallback callback) {
        if (type != null && engineClass != null) engines.put(type, engineClass);
    }

    public boolean checkEngineRegister(String type) { return engines.containsKey(type); }

    public void setEngineParameters(String type, Map<String, Object> params) { engineParams.put(type, params); }

    public void regParallelBusinessEngine(String name, BQCParallelBusinessEngine engine) { businessEngines.put(name, engine); }

    public void setScanEnable(boolean enable) { scanEnable = enable; }

    public void setScanType(String type, BQCCameraParam.MaEngineType engineType, String extraRecognizeType) { scanType = type; }

    @Override
    protected void onCreate(Bundle bundle) { }

    @Override
    protected void onDestroy(Bundle bundle) { cameraHandler.releaseDeeply(); }
}
