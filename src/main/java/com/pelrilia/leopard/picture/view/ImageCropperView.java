/*
 * A FrameLayout that shows a bitmap under a clip window, lets the user move and zoom it, and cuts
 * out the part inside the window. setBitmap decodes or takes a bitmap and sizes it against the
 * screen through computeScale. Each layout fits the bitmap to the clip window in
 * fitImageToClipWindow, which also sets the zoom limits. The touch handler and bounce listener
 * change the shared imageMatrix, bitmapRect, pointBuffer, mappedPoints and inverseMatrix through
 * the static accessors, and onDraw paints the bitmap with that matrix. getCroppedImage redraws the
 * clipped area into a new bitmap at a size based on computeScale's output limits.
 */
package com.pelrilia.leopard.picture.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onDetachedFromWindow__stub;
import com.alipay.dexaop.stub.android.view.ViewGroup_onLayout_boolean$int$int$int$int_stub;
import com.alipay.dexaop.stub.android.view.View_onDetachedFromWindow__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multimedia.adjuster.api.APMSandboxProcessor;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.picture.common.Utils;
import com.pelrilia.leopard.utils.LoggerUtils;

import java.io.IOException;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class ImageCropperView extends FrameLayout implements ViewGroup_onDetachedFromWindow__stub,
		ViewGroup_onLayout_boolean$int$int$int$int_stub, View_onDetachedFromWindow__stub {
	
	public static ChangeQuickRedirect changeQuickRedirect;
	public ClipWindowView clipWindow;
	public Bitmap bitmap;
	/**
	 * Smallest short side used for decode and output sizes; computeScale scales a screen whose
	 * short side is smaller up to this value.
	 */
	public int minLoadSize = 640;
	public DisplayMetrics displayMetrics;
	public float maxScale = 1.0f;
	public float minScale = 1.0f;
	/**
	 * Output size limits, -1 until computeScale sets them from the screen size.
	 */
	public int defaultOutputSize = -1;
	public int maxOutputWidth = -1;
	public int maxOutputHeight = -1;
	/**
	 * Bitmap bounds at the origin, (0,0,width,height), remade on each fit. bitmapRect is this rect
	 * mapped through imageMatrix, that is, where the bitmap sits on screen.
	 */
	public RectF baseRect;
	public RectF bitmapRect;
	public Matrix imageMatrix;
	/**
	 * Matrix the fit starts from. It is captured once after resetMatrix, so repeated layouts
	 * reapply the fit from the same base instead of compounding it.
	 */
	public Matrix savedMatrix;
	public BounceAnimationHelper bounceHelper;
	/**
	 * Clip region captured on the first draw after each layout and handed to the bounce animation.
	 */
	public RectF lastClipRect;
	/**
	 * Two-float scratch buffers shared with the touch and bounce classes: pointBuffer holds the
	 * bounce pivot in view coordinates, and mappedPoints holds the same point in bitmap
	 * coordinates.
	 */
	public float[] mappedPoints = new float[2];
	public float[] pointBuffer = new float[2];
	/**
	 * Scratch matrix, used by the touch handler for inversion and by getCroppedImage as the
	 * drawing matrix.
	 */
	public Matrix inverseMatrix = new Matrix();
	public BounceAnimationHelper.BounceUpdateListener bounceListener = new ImageCropperView$1(this);
	/**
	 * Type 3 fits and crops to the clip region's own width and height; other values fit to the
	 * clip size and give a square output.
	 */
	public int inputType;
	/**
	 * Size of the source before any sampling, taken from the file header or the bitmap; -1 until a
	 * bitmap is set.
	 */
	public int originalWidth = -1;
	public int originalHeight = -1;
	public ImageCropperView.TouchListener touchListener;
	public String flashAppCoverParams = "";
	public View.OnTouchListener onTouchHandler = new ImageCropperView$2(this);
	
	public static int readExifRotation(String imagePath) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult patchResult = PatchProxy.proxy(imagePath, null, redirect, "50", String.class, int.class);
			if (patchResult.isSupported) {
				return (Integer) patchResult.result;
			}
		}
		try {
			ExifInterface exifInterface = new ExifInterface(imagePath);
			// Only the three pure rotations map to degrees. Normal, missing and mirrored
			// orientations give 0, as does a read error.
			int orientation = exifInterface.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
			if(orientation == ExifInterface.ORIENTATION_ROTATE_90)
				return 90;
			if(orientation == ExifInterface.ORIENTATION_ROTATE_180) {
				return 180;
			}
			if(orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				return 270;
			}
		} catch (IOException e) {
			LoggerUtils.w("LP_ImageCropperView", e);
		}
		return 0;
	}
	
	public static Bitmap rotateBitmap(int rotation, Bitmap bitmap) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			Object[] args = new Object[5];
			args[0] = rotation;
			args[2] = int.class;
			args[1] = bitmap;
			args[3] = Bitmap.class;
			args[4] = Bitmap.class;
			PatchProxyResult patchResult = PatchProxy.proxy(args, null, redirect, "1");
			if (patchResult.isSupported) {
				return (Bitmap) patchResult.result;
			}
		}
		if (bitmap == null) {
			return null;
		}
		Matrix mat = new Matrix();
		mat.postRotate(rotation);
		// The matrix turns the whole bitmap, so for 90 or 270 degrees the result's width and
		// height are swapped.
		Bitmap tmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mat, true);
		return tmp;
	}

	/**
	 * Static accessors through which the touch and bounce listener classes reach this view's
	 * fields. They return the live field objects, so changes made through them act on the view
	 * directly.
	 */
	public static float[] getPointBuffer(ImageCropperView view) {
		return view.pointBuffer;
	}

	public static Bitmap getBitmapField(ImageCropperView view) {
		return view.bitmap;
	}

	public static BounceAnimationHelper getBounceHelper(ImageCropperView view) {
		return view.bounceHelper;
	}

	public static BounceAnimationHelper.BounceUpdateListener getBounceListener(ImageCropperView view) {
		return view.bounceListener;
	}

	public static RectF getLastClipRect(ImageCropperView view) {
		return view.lastClipRect;
	}

	public static ClipWindowView getClipWindow(ImageCropperView view) {
		return view.clipWindow;
	}

	public static RectF getBitmapRect(ImageCropperView view) {
		return view.bitmapRect;
	}

	public static Matrix getImageMatrix(ImageCropperView view) {
		return view.imageMatrix;
	}

	public static Matrix getInverseMatrix(ImageCropperView view) {
		return view.inverseMatrix;
	}

	public static float getMaxScale(ImageCropperView view) {
		return view.maxScale;
	}

	public static float getMinScale(ImageCropperView view) {
		return view.minScale;
	}

	public static RectF getBaseRect(ImageCropperView view) {
		return view.baseRect;
	}

	public static float[] getMappedPoints(ImageCropperView view) {
		return view.mappedPoints;
	}

	public static TouchListener getTouchListener(ImageCropperView view) {
		return view.touchListener;
	}

	/**
	 * Lets the touch and bounce classes run the null check. It throws on the first null, and those
	 * callers catch the exception to bail out or carry on.
	 */
	public static void checkNotNullArgs(ImageCropperView view, Object[] args) {
		view.requireNonNullArgs(args);
	}

	/**
	 * Field initializers have already built the touch handler and bounce listener around this
	 * view. When a patch constructor is returned, init is skipped.
	 */
	public ImageCropperView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, attrs});
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		init(context);
	}

	public final void setBitmapInternal(Bitmap bitmap2, boolean readSize) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			Object[] args = new Object[5];
			args[0] = bitmap2;
			args[2] = Bitmap.class;
			args[1] = readSize;
			args[3] = boolean.class;
			args[4] = void.class;
			if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
				return;
			}
		}
		bitmap = bitmap2;
		// readSize true means the caller already recorded the original size and ran computeScale,
		// as setBitmap(String) does through createDecodeOptions. The bitmap, which may be null
		// after a failed decode, is then not read here.
		if (!readSize) {
			originalWidth = bitmap2.getWidth();
			originalHeight = bitmap2.getHeight();
			computeScale(originalWidth, originalHeight);
		}
		// A fresh identity matrix and a null savedMatrix make the next layout refit the new bitmap
		// from scratch, and requestLayout schedules that layout.
		resetMatrix();
		requestLayout();
		if (clipWindow != null) {
			clipWindow.updateStyle(inputType, originalWidth, originalHeight);
		}
	}
	
	public Bitmap getBitmap() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult patchResult = PatchProxy.proxy(this, redirect, "14", Bitmap.class);
			if (patchResult.isSupported) {
				return (Bitmap) patchResult.result;
			}
		}
		return bitmap;
	}

	public Bitmap getCroppedImage() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult patchResult = PatchProxy.proxy(this, redirect, "15", Bitmap.class);
			if (patchResult.isSupported) {
				return (Bitmap) patchResult.result;
			}
		}
		// Returns null when a needed field is missing or the bitmap is recycled, and also when
		// creating or drawing the output throws.
		try {
			requireNonNullArgs(imageMatrix, bitmapRect, baseRect, clipWindow, bitmap);
		} catch (RuntimeException e) {
			return null;
		}
		Bitmap result = null;
		if(bitmap.isRecycled()) {
			return result;
		}
		imageMatrix.mapRect(bitmapRect, baseRect);
		RectF computedRect = new RectF(bitmapRect);
		Rect clip = clipWindow.getClipRegion();
		RectF clipRectF = new RectF(clip);
		computedRect.intersect(clipRectF);
		imageMatrix.invert(inverseMatrix);
		inverseMatrix.mapRect(computedRect);
		// Clip width divided by the current scale is the clip width in source pixels, capped by
		// defaultOutputSize. For example, a clip 800 wide at scale 0.8 covers 1000 source pixels,
		// and with defaultOutputSize 1080 the output is 1000 square.
		int outputSize = Math.min(defaultOutputSize, (int) (clipRectF.width() / getScale()));
		int outWidth = outputSize;
		int outHight = outputSize;
		// Input type 3 keeps the clip region's own width and height
		if(inputType == 3) {
			outWidth = Math.min(maxOutputWidth, (int) (clipRectF.width() / getScale()));
			outHight = Math.min(maxOutputHeight, (int) (clipRectF.height() / getScale()));
		}
		try {
			Bitmap resultBitmap = Bitmap.createBitmap(outWidth, outHight, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(resultBitmap);
			// Any part of the clip that the bitmap does not cover stays black.
			canvas.drawColor(Color.BLACK);
			// ratio maps the clip width to the output width. In the example it is 1000/800 = 1.25,
			// the inverse of the scale, so output pixels match source pixels.
			float ratio = ((float)outputSize) / clipRectF.width();
			// Reuses inverseMatrix as the drawing matrix: the image matrix is shifted so the
			// clip's top-left corner becomes the origin, then scaled by ratio so the clip region
			// fills the output.
			inverseMatrix.set(imageMatrix);
			inverseMatrix.postTranslate(-clip.left, -clip.top);
			inverseMatrix.postScale(ratio, ratio);
			// Flags 3 are Paint.ANTI_ALIAS_FLAG plus FILTER_BITMAP_FLAG, which smooth the
			// resampled bitmap.
			canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
			canvas.drawBitmap(bitmap, inverseMatrix, null);
			result = resultBitmap;
		} catch (Throwable t) {
			LoggerUtils.e("LP_ImageCropperView", t);
		}
		return result;
	}
	
	public int getOriginalHeight() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult patchResult = PatchProxy.proxy(this, redirect, "16", int.class);
			if (patchResult.isSupported) {
				return (Integer) patchResult.result;
			}
		}
		return originalHeight;
	}
	
	public int getOriginalWidth() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult patchResult = PatchProxy.proxy(this, redirect, "17", int.class);
			if (patchResult.isSupported) {
				return (Integer) patchResult.result;
			}
		}
		return originalWidth;
	}
	
	private float getScale() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult patchResult = PatchProxy.proxy(this, redirect, "18", float.class);
			if (patchResult.isSupported) {
				return (Float) patchResult.result;
			}
		}
		// Without a bounce helper the scale counts as 1; otherwise the helper reads it from
		// imageMatrix.
		if(bounceHelper == null) {
			return 1f;
		}
		float scale = bounceHelper.getMatrixScale(imageMatrix);
		return scale;
	}

	public int getScreenHeight() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult patchResult = PatchProxy.proxy(this, redirect, "19", int.class);
			if (patchResult.isSupported) {
				return (Integer) patchResult.result;
			}
		}
		return displayMetrics.heightPixels;
	}

	public int getScreenWidth() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult patchResult = PatchProxy.proxy(this, redirect, "20", int.class);
			if (patchResult.isSupported) {
				return (Integer) patchResult.result;
			}
		}
		return displayMetrics.widthPixels;
	}

	@Override
	public void onDetachedFromWindow() {
		try {
			ChangeQuickRedirect redirect = changeQuickRedirect;
			if (redirect != null && PatchProxy.proxy(this, redirect, "29", void.class).isSupported) {
				return;
			}
			// Subclasses bypass the AOP proxy
			if (getClass() != ImageCropperView.class) {
				innerOnDetachedFromWindow();
				return;
			}
			DexAOPEntry.android_view_ViewGroup_onDetachedFromWindow_proxy(ImageCropperView.class, this);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public void __onDetachedFromWindow_stub() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
			return;
		}
		innerOnDetachedFromWindow();
	}
	
	private void innerOnDetachedFromWindow(){
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
			return;
		}
		super.onDetachedFromWindow();
		// Stops a running bounce so its steps stop changing the matrix and invalidating a detached
		// view.
		if (bounceHelper != null) {
			bounceHelper.stopBounce();
		}
	}
	
	@Override
	public void onDraw(final Canvas canvas) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(canvas, this, redirect, "30", Canvas.class, void.class).isSupported) {
			return;
		}
		try {
			// A missing bitmap, matrix or clip window throws here and the exception is swallowed.
			// The image is then skipped, but super.onDraw still runs.
			requireNonNullArgs(bitmap, imageMatrix, clipWindow);
			if(!bitmap.isRecycled()) {
				canvas.drawBitmap(bitmap, imageMatrix, null);
			}
			// Every layout clears lastClipRect and it is recaptured here, so it holds the clip
			// region as last laid out.
			if(lastClipRect == null) {
				lastClipRect = new RectF(clipWindow.getClipRegion());
			}
		} catch (RuntimeException e) {
		}
		// The clip window child is drawn after onDraw, over the image.
		super.onDraw(canvas);
	}

	public final BitmapFactory.Options createDecodeOptions(BitmapFactory.Options opts) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult patchResult = PatchProxy.proxy(opts, this, redirect, "32", BitmapFactory.Options.class,
					BitmapFactory.Options.class);
			if (patchResult.isSupported) {
				return (BitmapFactory.Options) patchResult.result;
			}
		}
		// computeScale also sets the output size limits as a side effect.
		float scale = computeScale(opts.outWidth, opts.outHeight);
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		newOpts.inScaled = true;
		newOpts.inPurgeable = true;
		// Truncates the downscale factor. For example, 2.78 becomes a sample size of 2, so the
		// image decodes at half size.
		newOpts.inSampleSize = (int) scale;
		return newOpts;
	}

	public final void init(Context context) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(context, this, redirect, "33", Context.class, void.class).isSupported) {
			return;
		}
		LayoutInflater.from(context).inflate(
				R.layout.biz_image_cropper_view, this, true);
		clipWindow = (ClipWindowView) findViewById(R.id.crop_window);
		setOnTouchListener(onTouchHandler);
		bounceHelper = new BounceAnimationHelper();
		// ViewGroups skip onDraw by default, so clearing will-not-draw lets onDraw paint the
		// bitmap.
		setWillNotDraw(false);
		// displayMetrics must exist before any computeScale call, which reads it.
		initDisplayMetrics();
	}

	public final void initDisplayMetrics() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "34", void.class).isSupported) {
			return;
		}
		displayMetrics = new DisplayMetrics();
		((WindowManager) getContext().getSystemService("window"))
				.getDefaultDisplay().getMetrics(displayMetrics);
	}

	public final float computeScale(int width, int height) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			Object[] args = new Object[5];
			args[0] = width;
			args[2] = int.class;
			args[1] = height;
			args[3] = int.class;
			args[4] = float.class;
			PatchProxyResult patchResult = PatchProxy.proxy(args, this, redirect, "35");
			if (patchResult.isSupported) {
				return (Float) patchResult.result;
			}
		}
		// shortSide and longSide start as the screen width and height. For a landscape or square
		// screen they are swapped below so that shortSide is the smaller one.
		int shortSide = displayMetrics.widthPixels;
		int longSide = displayMetrics.heightPixels;
		int loadSize;
		if (shortSide < longSide) {
			loadSize = Math.max(shortSide, minLoadSize);
		} else {
			loadSize = Math.max(longSide, minLoadSize);
			longSide = displayMetrics.widthPixels;
			shortSide = displayMetrics.heightPixels;
		}

		// Scale the screen size up so its short side reaches the load size
		if (loadSize > shortSide) {
			float shortSideF = shortSide;
			float ratio = loadSize * 1.0F / shortSideF;
			// For example, a 480 by 800 screen with minLoadSize 640 gives ratio 640/480, so
			// shortSide becomes 640 and longSide 1066.
			longSide = (int) (longSide * ratio);
			shortSide = (int) (shortSideF * ratio);
		}

		// The output box is shortSide by longSide, and defaultOutputSize caps square crops.
		defaultOutputSize = shortSide;
		maxOutputWidth = shortSide;
		maxOutputHeight = longSide;
		// Returns how many times the image exceeds that box, with its long side matched to
		// longSide. For example, on a 1080 by 1920 screen a 4000 by 3000 image gives
		// max(4000/1920, 3000/1080) = 2.78. The result is below 1 when the image fits.
		return width > height ? Math.max(width * 1.0F / longSide, height
				* 1.0F / shortSide) : Math.max(width * 1.0F / shortSide, height
				* 1.0F / longSide);
	}

	public void setBitmap(Bitmap bitmap) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(bitmap, this, redirect, "36", Bitmap.class, void.class).isSupported) {
			return;
		}

		// readSize false takes the original size from the bitmap itself and runs computeScale on
		// it, so the bitmap must not be null.
		setBitmapInternal(bitmap, false);

	}

	public void setBitmap(String path) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(path, this, redirect, "37", String.class, void.class).isSupported) {
			return;
		}
		// The first pass reads only the dimensions, so originalWidth and originalHeight are the
		// file's stored size before EXIF rotation.
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		// On Android P and later, decoding goes through APMSandboxProcessor instead of
		// BitmapFactory.
		if(Utils.isAndroidPOrLater()) {
			APMSandboxProcessor.decodeBitmap(path, opts);
		} else {
			BitmapFactory.decodeFile(path, opts);
		}
		
		originalWidth = opts.outWidth;
		originalHeight = opts.outHeight;
		BitmapFactory.Options decodeOpts = createDecodeOptions(opts);
		Bitmap bm = null;
		try {
			if(Utils.isAndroidPOrLater()) {
				bm = APMSandboxProcessor.decodeBitmap(path, decodeOpts);
			} else {
				bm = BitmapFactory.decodeFile(path, decodeOpts);
			}
			// Rotation is applied after decoding, so a 90 or 270 degree EXIF turn swaps the
			// displayed width and height relative to originalWidth and originalHeight.
			int rotation = readExifRotation(path);
			bm = rotateBitmap(rotation, bm);
		} catch (Throwable t) {
			LoggerUtils.e("LP_ImageCropperView", t);
		}
		// If decoding throws, bm stays null, or stays unrotated if only the rotation failed, and
		// it is still installed.
		setBitmapInternal(bm, true);
	}

	public void setCornerRadius(float cornerRadius) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null
				&& PatchProxy.proxy(Float.valueOf(cornerRadius), this, redirect, "38", float.class, void.class).isSupported) {
			return;
		}
		if (clipWindow != null) {
			clipWindow.setCornerRadius(cornerRadius);
		}
	}

	/** Border drawn round the crop window (EditCoverActivityImpl); the clip bitmap is rebuilt on the next measure. */
	public void setBorder(int borderWidth, int color) {
		if (clipWindow != null) {
			clipWindow.borderWidth = borderWidth;
			clipWindow.borderColor = color;
			clipWindow.cachedBorderWidth = -1f;
		}
	}

	/** Frees the loaded bitmap once the page is destroyed. */
	public void recycle() {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		bitmap = null;
	}

	public void setDrawable(BitmapDrawable bitmapDrawable) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null
				&& PatchProxy.proxy(bitmapDrawable, this, redirect, "39", BitmapDrawable.class, void.class).isSupported) {
			return;
		}
		// Takes the same path as setBitmap(Bitmap), so the drawable's bitmap is sized and refit.
		setBitmap(bitmapDrawable.getBitmap());
	}

	public void setFlashAppCoverParams(String params) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(params, this, redirect, "40", String.class, void.class).isSupported) {
			return;
		}
		LoggerUtils.d("LP_ImageCropperView", "setFlashAppCoverParams, params=" + params);
		flashAppCoverParams = params;
		if (clipWindow != null) {
			clipWindow.setFlashAppCoverParams(params);
		}
	}

	public void setInputType(int inputType2) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null
				&& PatchProxy.proxy(Integer.valueOf(inputType2), this, redirect, "41", int.class, void.class).isSupported) {
			return;
		}
		// Only stored here; it takes effect at the next setBitmap, layout or crop.
		inputType = inputType2;
	}

	public void setMaxScale(float maxScale) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null
				&& PatchProxy.proxy(Float.valueOf(maxScale), this, redirect, "42", float.class, void.class).isSupported) {
			return;
		}
		// Every fit overwrites this through updateMaxScale.
		this.maxScale = maxScale;
	}

	public void setMinLoadSize(int minLoadSize) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null
				&& PatchProxy.proxy(Integer.valueOf(minLoadSize), this, redirect, "43", int.class, void.class).isSupported) {
			return;
		}
		// Has effect only if set before setBitmap, since computeScale reads it then.
		this.minLoadSize = minLoadSize;
	}

	public void setTouchListener(ImageCropperView.TouchListener touchListener) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null
				&& PatchProxy.proxy(touchListener, this, redirect, "44", TouchListener.class, void.class).isSupported) {
			return;
		}
		this.touchListener = touchListener;
	}

	public final void updateMaxScale() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "45", void.class).isSupported) {
			return;
		}
		// Allows zooming to three times the fitted scale; for example, a fitted scale of 0.8 gives
		// 2.4.
		maxScale = getScale() * 3f;
	}

	public final void resetMatrix() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "46", void.class).isSupported) {
			return;
		}
		imageMatrix = new Matrix();
		savedMatrix = null;
	}

	public final void updateMinScale() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "47", void.class).isSupported) {
			return;
		}
		// The fitted scale itself is the lower limit.
		minScale = getScale() * 1f;
	}
	
	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		try {
			ChangeQuickRedirect redirect = changeQuickRedirect;
			if (redirect != null) {
				Object[] args = new Object[11];
				args[0] = changed;
				args[5] = boolean.class;
				args[1] = left;
				args[6] = int.class;
				args[2] = top;
				args[7] = int.class;
				args[3] = right;
				args[8] = int.class;
				args[4] = bottom;
				args[9] = int.class;
				args[10] = void.class;
				if (PatchProxy.proxy(args, this, redirect, "31").isSupported) {
					return;
				}
			}
			// Subclasses bypass the AOP proxy
			if (getClass() != ImageCropperView.class) {
				innerOnLayout(changed, left, top, right, bottom);
				return;
			}
			// An instance of exactly this class goes through DexAOPEntry's onLayout proxy.
			// __onLayout_stub is the interface method that runs innerOnLayout.
			DexAOPEntry.android_view_ViewGroup_onLayout_proxy(ImageCropperView.class, this, changed, left, top, right, bottom);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public void __onLayout_stub(boolean changed, int left, int top, int right, int bottom) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			Object[] args = new Object[11];
			args[0] = changed;
			args[5] = boolean.class;
			args[1] = left;
			args[6] = int.class;
			args[2] = top;
			args[7] = int.class;
			args[3] = right;
			args[8] = int.class;
			args[4] = bottom;
			args[9] = int.class;
			args[10] = void.class;
			if (PatchProxy.proxy(args, this, redirect, "5").isSupported) {
				return;
			}
		}
		innerOnLayout(changed, left, top, right, bottom);
	}

	private void innerOnLayout(boolean changed, int left, int top, int right, int bottom) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			Object[] args = new Object[11];
			args[0] = changed;
			args[5] = boolean.class;
			args[1] = left;
			args[6] = int.class;
			args[2] = top;
			args[7] = int.class;
			args[3] = right;
			args[8] = int.class;
			args[4] = bottom;
			args[9] = int.class;
			args[10] = void.class;
			if (PatchProxy.proxy(args, this, redirect, "6").isSupported) {
				return;
			}
		}
		super.onLayout(changed, left, top, right, bottom);

		LoggerUtils.d(
				"LP_ImageCropperView",
				"onLayout, inputType=" + inputType);

		// Refits on every layout, not only when changed is true, and clears lastClipRect so onDraw
		// recaptures the clip region.
		fitImageToClipWindow();
		lastClipRect = null;
	}

	public final boolean fitImageToClipWindow() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult patchResult = PatchProxy.proxy(this, redirect, "48", boolean.class);
			if (patchResult.isSupported) {
				return (Boolean) patchResult.result;
			}
		}
		// Returns false with nothing changed when the bitmap, clip window or matrix is missing, or
		// when the bitmap is recycled.
		boolean result = false;
		try {
			requireNonNullArgs(bitmap, clipWindow, imageMatrix);
		} catch (RuntimeException e) {
			return result;
		}
		if (!bitmap.isRecycled()) {

			float scale;
			float dx;
			float dy;

			// Type 3 scales the bitmap's width to the clip width and pins its top-left corner to
			// the clip's top-left corner.
			if (inputType == 3) {
				Rect clipRect = clipWindow.getClipRegion();
				float scaleX = clipRect.width() * 1.0F / bitmap.getWidth();
				scale = scaleX;
				dx = clipRect.left;
				dy = clipRect.top;
			} else {
				// Otherwise the shorter side fills the clip size and the bitmap is centred in the
				// view. For example, a 1000 by 2000 bitmap, clip size 800 and a 1080 by 1920 view
				// give scale 0.8 and offset (140,160).
				if (bitmap.getHeight() > bitmap.getWidth()) {
					scale = clipWindow.getClipSize() * 1.0F / bitmap.getWidth();
				} else {
					scale = clipWindow.getClipSize() * 1.0F / bitmap.getHeight();
				}

				dx = (getWidth() - bitmap.getWidth() * scale) / 2f;
				dy = (getHeight() - bitmap.getHeight() * scale) / 2f;
			}

			bitmapRect = new RectF(0, 0, bitmap.getWidth(),
					bitmap.getHeight());
			baseRect = new RectF(bitmapRect);
			// savedMatrix is null only after resetMatrix, so it keeps the matrix from before the
			// first fit. Each later layout resets to it, which drops the user's pan and zoom.
			if (savedMatrix == null) {
				savedMatrix = new Matrix(imageMatrix);
			}

			imageMatrix.set(savedMatrix);
			imageMatrix.postScale(scale, scale);
			imageMatrix.postTranslate(dx, dy);
			imageMatrix.mapRect(bitmapRect, baseRect);
			// The limits derive from the fitted matrix, so these calls must follow the set, scale
			// and translate.
			updateMaxScale();
			updateMinScale();
			
			result = true;
		}
		return result;
	}
	
	public final void requireNonNullArgs(Object... pairs) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(pairs, this, redirect, "49", Object[].class, void.class).isSupported) {
			return;
		}
		// A null array passes. For a null element, the log gives its index before the exception is
		// thrown.
		if (pairs != null) {
			for (int loop = 0; loop < pairs.length; loop++) {
				Object obj = pairs[loop];
				if (obj == null) {
					RuntimeException stub = new RuntimeException("param is null");
					LoggerUtils.d("LP_ImageCropperView",
							loop + "th object is null " + stub.getStackTrace());
					throw stub;
				}
			}
		}
	}

	public void recycleBitmap() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "51", void.class).isSupported) {
			return;
		}
		if(bitmap == null) {
			return;
		}
		
		bitmap.recycle();
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
	public interface TouchListener {
		/**
		 * Called with true on each move and with false when a finger lifts or any other non-down
		 * action arrives. The value matches whether the clip window is shown.
		 */
		public void onMoving(boolean canClip);
	}
}
