/*
 * Wraps a YuvImage and a crop rectangle as an ImageEncoder that writes the cropped region to a
 * ByteArrayOutputStream as JPEG. The constructor stores the image, the rectangle and a quality
 * value, and compress reads them.
 */
package com.quaralia.o.gz.gazecore;

import android.graphics.Rect;
import android.graphics.YuvImage;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import java.io.ByteArrayOutputStream;

public final class YuvJpegEncoder implements ImageEncoder {

	// Hot-patch hook, set by the instantrun framework
	public static ChangeQuickRedirect changeQuickRedirect;
	public final YuvImage image;
	public final Rect cropRect;
	public final int quality;

	public YuvJpegEncoder(YuvImage yuvImage, Rect rect, int quality) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{yuvImage, rect, Integer.valueOf(quality)});
			if (code != null) {
				// Patch slots follow field order: 0 is quality, 1 is image and 2 is cropRect.
				this.quality = (Integer) code.getFieldValue(0);
				this.image = (YuvImage) code.getFieldValue(1);
				this.cropRect = (Rect) code.getFieldValue(2);
				code.afterSuper(this);
				return;
			}
		}
		this.quality = quality;
		this.image = yuvImage;
		this.cropRect = rect;
	}

	@Override
	public final void compress(int jpegQuality, ByteArrayOutputStream byteArrayOutputStream) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(new Object[]{jpegQuality, byteArrayOutputStream, int.class, ByteArrayOutputStream.class, void.class}, this, redirect, "1").isSupported) {
			return;
		}
		// Both branches encode cropRect with the jpegQuality argument, not the stored quality. The
		// stored value only decides which branch runs.
		if (this.quality != 0) {
			this.image.compressToJpeg(this.cropRect, jpegQuality, byteArrayOutputStream);
		} else {
			this.image.compressToJpeg(this.cropRect, jpegQuality, byteArrayOutputStream);
		}
	}
}
