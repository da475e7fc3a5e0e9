// Stand-in for the camera scan engine SDK (bqcscanservice): camera/engine parameter names. See README.stubs.md.
package com.alipay.mobile.bqcscanservice;

public class BQCCameraParam {
    /** Which code engine decodes a frame. */
    public enum MaEngineType { ALL, QRCODE, BARCODE }
}
