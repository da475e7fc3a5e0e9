/*
 * Runs one of two jobs, fixed by which constructor built the task, over shared Object-typed fields
 * whose meaning depends on mode. Mode 0 comes from an EmeraldEyesVideoViewModel and forwards a
 * rotation, four strings and the camera flag to the model's callback unless the model is
 * destroyed. Mode 1 comes from a ScanCodeMultiResultsActivity and maps each scan result's rect
 * from bitmap coordinates into the image view. It adds a pulsing, clickable, tracked arrow to the
 * frame layout at each mapped centre. run passes a hot-patch check and then either the DexAOP run
 * proxy or __run_stub_private.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.android.phone.lens.emerald.scancode.ScanCodeArrowView;
import com.alipay.android.phone.lens.emerald.scancode.ScanCodeMultiResultsActivity;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.mascanengine.MaScanResult;

import java.io.Serializable;

public final class ScanResultArrowTask implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirect;
    /**
     * The constructors fill the fields from here through results, and the run body reads them back
     * with casts. In mode 0 container, imageView, bitmap and results hold the first to fourth
     * strings. In mode 1 they hold the FrameLayout, ImageView, Bitmap and MaScanResult array. A
     * mismatch between mode and contents fails with ClassCastException.
     */
    public Object bitmap;

    public Object container;
    public boolean fromCamera;
    public Object imageView;
    public final int mode;

    public Object owner;

    /**
     * Rotation in degrees. Mode 1 feeds it to Matrix.postRotate and swaps bitmap sides for 90 and
     * 270. Mode 0 only passes it on to onResult.
     */
    public int rotation;

    public Serializable results;

    public ScanResultArrowTask(EmeraldEyesVideoViewModel emeraldEyesVideoViewModel, boolean fromCamera, String first, String second, String third, int rotation, String fourth) {
        if (redirect != null) {
            // On the patched path only mode is taken from ConstructorCode. Every other field keeps
            // its default of null, false or 0.
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{emeraldEyesVideoViewModel, Boolean.valueOf(fromCamera), first, second, third, Integer.valueOf(rotation), fourth});
            if (constructorCode != null) {
                this.mode = ((Integer) constructorCode.getFieldValue(0)).intValue();
                constructorCode.afterSuper(this);
                return;
            }
        }
        // Mode is fixed by the constructor used, not passed in. This one always gives 0 and the
        // other always gives 1.
        this.mode = 0;
        this.owner = emeraldEyesVideoViewModel;
        this.fromCamera = fromCamera;
        this.container = first;
        this.imageView = second;
        this.bitmap = third;
        this.rotation = rotation;
        this.results = fourth;
    }

    public ScanResultArrowTask(ScanCodeMultiResultsActivity scanCodeMultiResultsActivity, FrameLayout frameLayout, ImageView imageView, Bitmap bitmap, MaScanResult[] maScanResults, int rotation, boolean fromCamera) {
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "1", new Object[]{scanCodeMultiResultsActivity, frameLayout, imageView, bitmap, maScanResults, Integer.valueOf(rotation), Boolean.valueOf(fromCamera)});
            if (constructorCode != null) {
                this.mode = ((Integer) constructorCode.getFieldValue(0)).intValue();
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.mode = 1;
        this.owner = scanCodeMultiResultsActivity;
        this.container = frameLayout;
        this.imageView = imageView;
        this.bitmap = bitmap;
        this.results = maScanResults;
        this.rotation = rotation;
        this.fromCamera = fromCamera;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // Patch key "4" guards run, "3" the private body and "2" __run_stub.
            if (redirect == null || !PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
                // Let the DexAOP proxy run the task when run interception is switched on
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(ScanResultArrowTask.class, this);
                    return;
                }
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private final void __run_stub_private() {
        if (redirect == null || !PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            switch (this.mode) {
                case 0:
                    Object obj = this.owner;
                    // A destroyed view model gets no callback and the task returns silently.
                    // Otherwise onResult gets rotation, the first to fourth strings in constructor
                    // order, then fromCamera.
                    if (!((EmeraldEyesVideoViewModel) obj).destroyed) {
                        ((EmeraldEyesVideoViewModel) obj).callback.onResult(this.rotation, (String) this.container, (String) this.imageView, (String) this.bitmap, (String) this.results, this.fromCamera);
                        return;
                    }
                    return;
                default:
                    ScanCodeMultiResultsActivity scanCodeMultiResultsActivity = (ScanCodeMultiResultsActivity) this.owner;
                    FrameLayout frameLayout = (FrameLayout) this.container;
                    ImageView imageView2 = (ImageView) this.imageView;
                    Bitmap bitmap2 = (Bitmap) this.bitmap;
                    MaScanResult[] maScanResults = (MaScanResult[]) this.results;
                    int defaultMode = ScanCodeMultiResultsActivity.defaultMode;
                    scanCodeMultiResultsActivity.getClass();
                    // The view size is read when the task runs, so the result depends on the image
                    // view already being laid out. An unmeasured view reports 0 and the scales
                    // below become 0.
                    int width = imageView2.getWidth();
                    int height = imageView2.getHeight();
                    int bitmapWidth = bitmap2.getWidth();
                    int bitmapHeight = bitmap2.getHeight();
                    int rotation = this.rotation;
                    // A bitmap turned by a quarter swaps its sides
                    int rotatedWidth = rotation != 90 && rotation != 270 ? bitmapWidth : bitmapHeight;
                    int rotatedHeight = rotation != 90 && rotation != 270 ? bitmapHeight : bitmapWidth;
                    float offsetY = 0.0f;
                    // Example: a 1000x600 bitmap at rotation 90 gives rotatedWidth 600 and
                    // rotatedHeight 1000, so the rect starts as (0,0,600,1000). Rotating by 90
                    // about the origin maps it to (-1000,0,0,600).
                    RectF rectF = new RectF(0.0f, 0.0f, (float) rotatedWidth, (float) rotatedHeight);
                    Matrix matrix = new Matrix();
                    matrix.postRotate((float) rotation);
                    matrix.mapRect(rectF);
                    // The translation moves the rotated rect's top-left back to the origin. In the
                    // example translateX is 1000 and translateY is 0, and the rect becomes
                    // (0,0,1000,600). The same translation is applied to every result rect below,
                    // so all of them share this frame.
                    float translateX = -rectF.left;
                    float translateY = -rectF.top;
                    matrix.reset();
                    matrix.postTranslate(translateX, translateY);
                    matrix.mapRect(rectF);
                    float scaleX;
                    float scaleY;
                    float offsetX;
                    if (this.fromCamera) {
                        // From the camera, each axis is stretched on its own to fill the view with
                        // no offset. The example rect in a 500x500 view gives scaleX 0.5 and
                        // scaleY about 0.833.
                        scaleX = ((float) width) / rectF.width();
                        scaleY = ((float) height) / rectF.height();
                        offsetX = 0.0f;
                    } else {
                        // Fit the image inside the view and center it
                        float scale = Math.min(((float) width) / rectF.width(), ((float) height) / rectF.height());
                        // Example: the same 1000x600 rect in a 500x500 view takes scale min(0.5,
                        // 0.833) = 0.5. That scales it to 500x300, so offsetX is 0 and offsetY is
                        // (500 - 300) / 2 = 100.
                        offsetX = (((float) width) - rectF.width() * scale) / 2.0f;
                        offsetY = (((float) height) - rectF.height() * scale) / 2.0f;
                        scaleX = scale;
                        scaleY = scale;
                    }
                    for (MaScanResult maScanResult : maScanResults) {
                        // Results without a rect get no arrow.
                        if (maScanResult.rect != null) {
                            RectF rectF2 = new RectF(maScanResult.rect);
                            // Each result rect is rotated, translated and scaled as three separate
                            // mapRect steps with a reset in between, in the same order used for
                            // the bitmap frame. The centring offsets are added to the margins
                            // afterwards rather than mapped.
                            matrix.reset();
                            matrix.postRotate((float) rotation);
                            matrix.mapRect(rectF2);
                            matrix.reset();
                            matrix.postTranslate(translateX, translateY);
                            matrix.mapRect(rectF2);
                            matrix.reset();
                            matrix.postScale(scaleX, scaleY);
                            matrix.mapRect(rectF2);
                            // The arrow is a 32dp square, and the margins put its centre on the
                            // mapped rect centre by subtracting half its pixel size.
                            int dip2px = DensityUtil.dip2px(scanCodeMultiResultsActivity, 32.0f);
                            ScanCodeArrowView scanCodeArrowView = new ScanCodeArrowView(scanCodeMultiResultsActivity, null, 0);
                            scanCodeArrowView.setImageResource(698679916);
                            scanCodeArrowView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dip2px, dip2px);
                            float halfSize = dip2px / 2.0f;
                            // Example: a centre of (250,150) with offsetY 100, with 32dp
                            // converting to 96px, gives topMargin 150 + 100 - 48 = 202 and
                            // leftMargin 250 + 0 - 48 = 202. The int cast truncates toward zero.
                            layoutParams.topMargin = (int) (rectF2.centerY() + offsetY - halfSize);
                            layoutParams.leftMargin = (int) (rectF2.centerX() + offsetX - halfSize);
                            frameLayout.addView(scanCodeArrowView, layoutParams);
                            LogCatLog.i("ScanCodeArrowView", "startAnimation");
                            LogCatLog.i("ScanCodeArrowView", "stopAnimation");
                            // Any animator set already on the view is cancelled and the scale
                            // reset to 1 before a new set is built. This way the pulse never
                            // stacks on an older one and always starts from full size.
                            AnimatorSet animatorSet = scanCodeArrowView.animatorSet;
                            if (animatorSet != null) {
                                animatorSet.cancel();
                                scanCodeArrowView.animatorSet = null;
                            }
                            scanCodeArrowView.setScaleX(1.0f);
                            scanCodeArrowView.setScaleY(1.0f);
                            // Pulse the arrow by scaling it in and out without end
                            ValueAnimator scaleXAnimator = ObjectAnimator.ofFloat(scanCodeArrowView, "scaleX", 0.8f, 1.0f);
                            // A repeat count of -1 is ValueAnimator.INFINITE and repeat mode 2 is
                            // REVERSE, so each axis goes from 0.8 to 1.0 and back forever. The
                            // set's setDuration gives each pass 800 ms.
                            scaleXAnimator.setRepeatCount(-1);
                            scaleXAnimator.setRepeatMode(2);
                            ValueAnimator scaleYAnimator = ObjectAnimator.ofFloat(scanCodeArrowView, "scaleY", 0.8f, 1.0f);
                            scaleYAnimator.setRepeatCount(-1);
                            scaleYAnimator.setRepeatMode(2);
                            scanCodeArrowView.animatorSet = new AnimatorSet();
                            scanCodeArrowView.animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
                            scanCodeArrowView.animatorSet.setDuration(800L);
                            scanCodeArrowView.animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                            scanCodeArrowView.animatorSet.start();
                            // Each arrow gets its own listener holding the scan result it marks,
                            // so a tap acts on that result alone.
                            scanCodeArrowView.setOnClickListener(new ClickActionListener(scanCodeMultiResultsActivity, maScanResult, 10));
                            // The tracking binding records the scan source as "shot" when
                            // fromCamera is true and "album" otherwise.
                            Torch.forView(scanCodeArrowView).setBizCode("explore").setSpm("a5053.b170766.c466787.d688276")
                                    .addExtParam("permissions", String.valueOf(true))
                                    .addExtParam("scanfrom", this.fromCamera ? "shot" : "album").addManualSpm(true).bind();
                        }
                    }
                    return;
            }
        }
    }

    @Override
    public final void __run_stub() {
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            __run_stub_private();
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
