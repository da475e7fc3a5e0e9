package com.alipay.mobile.mascanengine.impl;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;

import com.alipay.mobile.bqcscanservice.BQCCameraParam;
import com.alipay.mobile.mascanengine.MaScanResult;
import com.alipay.mobile.mascanengine.MultiMaScanResult;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for the code-scan engine (the native engine SDK is not available): decodes one code per NV21 frame with
 * ZXing inside the scan rect; QRCODE limits it to QR codes. No result gives an empty array.
 */
public class MaScanEngineImpl {
    private final MultiFormatReader reader = new MultiFormatReader();

    public boolean init(Context context, Map params) {
        setSubScanType(BQCCameraParam.MaEngineType.ALL);
        return true;
    }

    public void setSubScanType(BQCCameraParam.MaEngineType type) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (type == BQCCameraParam.MaEngineType.QRCODE) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        }
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    /** data: the frame (Y plane first); previewSize: row stride x height; rect: the part to scan. */
    public MultiMaScanResult doProcess(byte[] data, Rect rect, Point previewSize, int width, int format) {
        MultiMaScanResult out = new MultiMaScanResult();
        out.maScanResults = new MaScanResult[0];
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, previewSize.x, previewSize.y,
                    rect.left, rect.top, rect.width(), rect.height(), false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            MaScanResult one = new MaScanResult();
            one.text = result.getText();
            one.rect = bounds(result.getResultPoints(), rect);
            out.maScanResults = new MaScanResult[]{one};
        } catch (Exception notFound) {
            // no code in this frame
        } finally {
            reader.reset();
        }
        return out;
    }

    private static Rect bounds(ResultPoint[] points, Rect scanRect) {
        Rect r = new Rect();
        if (points == null || points.length == 0) {
            return r;
        }
        r.set(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
        for (ResultPoint p : points) {
            int x = scanRect.left + (int) p.getX(), y = scanRect.top + (int) p.getY();
            r.left = Math.min(r.left, x);
            r.top = Math.min(r.top, y);
            r.right = Math.max(r.right, x);
            r.bottom = Math.max(r.bottom, y);
        }
        return r;
    }

    public void destroy() {
        reader.reset();
    }
}
