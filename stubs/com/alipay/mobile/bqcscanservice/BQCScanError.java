// Stand-in for the camera scan engine SDK (bqcscanservice): an error the scan service reports. See README.stubs.md.
package com.alipay.mobile.bqcscanservice;

public class BQCScanError {
    public enum CameraAPIType { API, API2 }

    public int errorCode;
    public String msg;
    public CameraAPIType apiType;

    public BQCScanError(int errorCode, String msg) { this.errorCode = errorCode; this.msg = msg; }

    /** A camera operation that failed. */
    public static class OperateCameraException extends RuntimeException {
        public OperateCameraException(String msg) { super(msg); }
    }
}
