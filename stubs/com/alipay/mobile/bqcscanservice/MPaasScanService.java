// Stand-in for the camera scan engine SDK (bqcscanservice): the public face of the scan service (camera, torch,
// still pictures). No device is driven here; see README.stubs.md.
package com.alipay.mobile.bqcscanservice;

import android.hardware.Camera;
import com.alipay.mobile.framework.service.ext.ExternalService;

public abstract class MPaasScanService extends ExternalService {
    /** A still picture taken from the camera. */
    public static class FrameMetaData {
        public byte[] data;
        public int format;
        public int rotation;
        public boolean isCamera2;
    }

    public interface OnPictureTakenListener {
        void onTakenSucceed(FrameMetaData frameData);

        void onTakenFailed();
    }

    public abstract Camera getCamera();

    public abstract void setTorch(boolean on);
}
