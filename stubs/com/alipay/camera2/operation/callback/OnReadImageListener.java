// Stand-in for the camera2 scan SDK: a camera2 frame read as planes (Y, U, V). See README.stubs.md.
package com.alipay.camera2.operation.callback;

public interface OnReadImageListener {
    /** One plane of a YUV_420_888 image. */
    class ScanImagePlanes {
        private final byte[] buffer;
        private final int rowStride;
        private final int pixelStride;

        public ScanImagePlanes(byte[] buffer, int rowStride, int pixelStride) {
            this.buffer = buffer; this.rowStride = rowStride; this.pixelStride = pixelStride;
        }

        public byte[] getBuffer() { return buffer; }

        public int getRowStride() { return rowStride; }

        public int getPixelStride() { return pixelStride; }
    }
}
