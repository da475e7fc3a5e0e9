/*
 * Wraps an Android Bitmap as an ImageEncoder that writes it to a ByteArrayOutputStream as JPEG.
 * The constructor stores the bitmap and compress reads it, so it must be non-null before compress
 * runs.
 */
package com.quaralia.o.gz.gazecore;

import android.graphics.Bitmap;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import java.io.ByteArrayOutputStream;

public final class BitmapJpegEncoder implements ImageEncoder {

	// Hot-patch hook, set by the instantrun framework
	public static ChangeQuickRedirect changeQuickRedirect;
	public Bitmap bitmap;

	public BitmapJpegEncoder(Bitmap bitmap) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{bitmap});
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		this.bitmap = bitmap;
	}

	@Override
	public final void compress(int jpegQuality, ByteArrayOutputStream byteArrayOutputStream) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(new Object[]{jpegQuality, byteArrayOutputStream, int.class, ByteArrayOutputStream.class, void.class}, this, redirect, "1").isSupported) {
			return;
		}
		// The quality goes straight to Bitmap.compress, which expects 0 to 100. The whole bitmap
		// is encoded and appended to whatever the stream already holds.
		this.bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, byteArrayOutputStream);
	}
}
