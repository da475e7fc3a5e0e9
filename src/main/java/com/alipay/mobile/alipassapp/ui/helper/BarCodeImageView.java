package com.alipay.mobile.alipassapp.ui.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.alipassapp.ui.passdetail.activity.v2.RatioImageView;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class BarCodeImageView extends RatioImageView {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Bitmap bitmap;
    private Matrix imageMatrix;
    private Paint paint = new Paint();
    
    public BarCodeImageView(Context context) {
        this(context, null);
    }

    public BarCodeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarCodeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // MATRIX scale type keeps the default drawing, used until the rotated matrix exists, from
        // applying its own fit or crop scaling.
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    @Override
	public void onDraw(Canvas canvas) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(canvas, this, redirect, "4", Canvas.class, void.class).isSupported) {
			return;
		}
		// When a matrix is ready, the bitmap is drawn directly and super.onDraw is skipped, so the
		// drawable is never painted twice.
		if (updateMatrix()) {
			super.onDraw(canvas);
		} else {
			// bitmap is non-null here. The matrix is only created after the bitmap check, and it is
			// cleared whenever the bitmap field is.
			canvas.drawBitmap(bitmap, imageMatrix, paint);
		}
	}

    /**
     * Builds the rotated bar code matrix once the view has a size.
     * @return true if the default drawing should be used, false to draw with the matrix
     */
    private boolean updateMatrix() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", boolean.class);
			if (result.isSupported) {
				return (Boolean) result.result;
			}
		}
		// The one-pass loop lets each break fall through to the default drawing below.
		do {
			if (getWidth() <= 0 || getHeight() <= 0) {
				// not laid out yet
				break;
			}

			Bitmap current = getDrawable() instanceof BitmapDrawable
					? ((BitmapDrawable) getDrawable()).getBitmap() : null;
			if (current != bitmap) {
				bitmap = null;
				imageMatrix = null;
			}

			// Once built, the matrix is reused until the image or the view size changes.
			if (imageMatrix != null) {
				return false;
			}

			if (bitmap == null) {
				if (!(getDrawable() instanceof BitmapDrawable)) {
					break;
				}
				BitmapDrawable drawable = (BitmapDrawable) getDrawable();
				bitmap = drawable.getBitmap();
			}

			if (bitmap == null) {
				break;
			}

			float width = getWidth();
			float height = getHeight();

			imageMatrix = new Matrix();

			float bitmapWidth = bitmap.getWidth();
			float bitmapHeight = bitmap.getHeight();

			if (bitmapWidth <= 0 || bitmapHeight <= 0) {
				break;
			}
			// Centre the bitmap, turn it a quarter turn about the view centre, then stretch its
			// swapped sides to fill the view. Example: view 600x200, bitmap 100x300: translate
			// (250, -50), rotated extent 300x100, scale 600/300 = 2 and 200/100 = 2.
			imageMatrix.postTranslate((width - bitmap.getWidth()) / 2,
					(height - bitmap.getHeight()) / 2);
			
			imageMatrix.postRotate(90, width / 2, height / 2);
			imageMatrix.postScale(width / bitmapHeight, height / bitmapWidth,
					width / 2, height / 2);

			return false;
		} while (false);

		// use Android default logic
		return true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		imageMatrix = null;
	}
}
