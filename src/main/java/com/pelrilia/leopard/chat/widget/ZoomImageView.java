/*
 * An ImageView that draws its image through its own Matrix, so the user can pinch-zoom, double-tap
 * zoom, drag and fling the image. On the first global layout that has a drawable and a non-zero
 * size, it fits and centres the image and fixes three scale levels: the fitted scale, twice it and
 * four times it. Touches go to a ScaleGestureDetector and a GestureDetector, whose listeners call
 * scale, scaleEnd, onDoubleDrowScale and onTranslationImage. Each of these edits mScaleMatrix,
 * applies it, and then pulls gaps at the edges back or recentres the image. An optional
 * OnExtraListener receives touches at the initial scale, pinch factors, limit crossings and matrix
 * changes.
 */
package com.pelrilia.leopard.chat.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.OverScroller;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.utils.LoggerUtils;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class ZoomImageView extends ImageView implements ViewTreeObserver.OnGlobalLayoutListener {

    private static final String TAG = "LP_ZoomImageView";

    /**
     * Optional hooks for the host, installed through setOnNormalTouchListener.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    public interface OnExtraListener {
        default void onImageMatrixChanged() {}

        /**
         * isMax is true when the scale went above the max level, and false when it went below the
         * initial scale.
         */
        void onLimitReached(boolean isMax);

        void onScaleChanged(float scaleFactor);

        void onScaleEnd();

        boolean onTouchEvent(MotionEvent event);
    }

    /**
     * Scale levels fixed on the first fit: mInitScale fits the image, mMidScale is twice it and
     * mMaxScale four times it. mInitScale stays 0 until the first fit.
     */
    private float mInitScale;
    private float mMaxScale;
    private float mMidScale;

    /**
     * Stays true until onGlobalLayout computes the first fit; nothing else clears it.
     */
    private boolean mIsOneLoad = true;
    /**
     * Remembers which way the last double tap reached the middle level: true means it came from
     * below, so the next double tap goes to max instead of back to the initial scale.
     */
    private boolean isEnlarge = false;
    /**
     * True while a pinch is under way, which keeps one-finger events going to the scale detector.
     */
    private boolean isScaleStart = false;
    /**
     * The scale at the last limit notice, or -1 when no notice has been sent during the current
     * pinch.
     */
    private float lastNotifyScale = -1f;

    private ScaleGestureDetector mScaleGestureDetector;

    /* 记录图片的状态并缩放图片 */
    private Matrix mScaleMatrix;

    /* 缩放动画 */
    private ValueAnimator mAnimator;
    /**
     * Reused buffer for Matrix.getValues in getScale.
     */
    private float[] mMatrixValues = new float[9];

    /* 单击、双击、滑动和惯性滑动的手势检测 */
    private GestureDetector gestureDetector;
    /**
     * Produces the fling positions; the fling animation's frame listener steps it.
     */
    private OverScroller scroller;
    /* 当前fling的x, y值 */
    private int mCurrentX, mCurrentY;

    /**
     * Supplies frames for the current fling; each new fling replaces it.
     */
    private ValueAnimator translationAnimation;

    private View.OnClickListener onClickListener;

    private OnExtraListener onExtraListener;

    /* 首次布局时按控件大小计算初始缩放，并把图片移动到控件中心 */
    @Override
    public void onGlobalLayout() {
        // Calls made before there is a drawable and a size return without clearing the flag, so
        // later layouts try again.
        if (mIsOneLoad) {
            int width = getWidth();
            int height = getHeight();

            Drawable drawable = getDrawable();
            if (drawable == null || width == 0 || height == 0) {
                return;
            }
            int dw = drawable.getIntrinsicWidth();
            int dh = drawable.getIntrinsicHeight();

            float scale = 1.0f;
            // Example: a 2160x1000 image in a 1080x1920 view overflows only in width, so scale =
            // 1080/2160 = 0.5. When the image fits both ways or overflows both ways, the smaller
            // ratio wins, so a 540x960 image is enlarged to 2.
            if (dw > width && dh <= height) {
                scale = width * 1.0f / dw;
            }
            if (dw <= width && dh > height) {
                scale = height * 1.0f / dh;
            }
            if ((dw <= width && dh <= height) || (dw >= width && dh >= height)) {
                scale = Math.min(width * 1.0f / dw, height * 1.0f / dh);
            }

            mInitScale = scale;
            mMaxScale = scale * 4.0f;
            mMidScale = scale * 2;

            /* 将图片移动到控件中心 */
            float scaleCenterX = width * 1.0f / 2;
            float scaleCenterY = height * 1.0f / 2;
            // The image is translated first so its centre sits on the view centre. Scaling about
            // that same centre then keeps it centred.
            float dx = scaleCenterX - dw / 2;
            float dy = scaleCenterY - dh / 2;
            mScaleMatrix.postTranslate(dx, dy); //平移到控件中心
            mScaleMatrix.postScale(mInitScale, mInitScale, scaleCenterX, scaleCenterY); //缩放到适合屏幕
            setImageMatrix(mScaleMatrix);

            mIsOneLoad = false;
        }
    }

    /**
     * 触摸事件交给手势处理
     * 单指且处于初始缩放时交给外部监听处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consume = false;
        int pointerCount = event.getPointerCount();
        LoggerUtils.i(TAG, "onTouchEvent scale:" + getScale());
        // One finger at the initial scale with no pinch running, and a listener set: the scale
        // detector is skipped, and the event goes to the tap detector and then to the listener.
        // Otherwise both detectors see it, the scale detector first. Because |= does not
        // short-circuit, both handlers always run.
        if (pointerCount == 1 && isNearbyInitScale() && null != onExtraListener && !isScaleStart) {
            consume = gestureDetector.onTouchEvent(event);
            consume |= onExtraListener.onTouchEvent(event);
        } else {
            consume = mScaleGestureDetector.onTouchEvent(event);
            consume |= gestureDetector.onTouchEvent(event);
        }
        return consume;
    }

    /**
     * 图片在水平方向上是否还能滑动
     */
    @Override
    public boolean canScrollHorizontally(int v) {
        RectF imageRect = getMatrixRectF();
        // No drawable or an empty rect means no scrolling in either direction.
        if (imageRect == null || imageRect.isEmpty()) {
            return false;
        }

        if (v > 0) {
            // A positive direction asks whether more of the image lies to the right of the view;
            // the 1 px margin ignores sub-pixel overhang.
            return imageRect.right >= getWidth() + 1;
        } else {
            return imageRect.left <= -1;
        }
    }

    /**
     * 图片在竖直方向上是否还能滑动
     */
    @Override
    public boolean canScrollVertically(int v) {
        RectF imageRect = getMatrixRectF();
        if (imageRect == null || imageRect.isEmpty()) {
            return false;
        }

        if (v > 0) {
            // The same test as horizontally: a positive direction asks about image below the
            // bottom edge.
            return imageRect.bottom >= getHeight() + 1;
        } else {
            return imageRect.top <= -1;
        }
    }

    public final float getDoubleDrowScale() {
        float drawScale = getScale();
        // A scale within 0.05 of a level snaps to that level. Example with an initial scale of
        // 0.5: 0.5 goes to 1.0 (isEnlarge true), then 2.0, then back to 1.0 (isEnlarge false),
        // then 0.5.
        drawScale = Math.abs(mInitScale - drawScale) < 0.05f ? mInitScale : drawScale;
        drawScale = Math.abs(mMidScale - drawScale) < 0.05f ? mMidScale : drawScale;
        drawScale = Math.abs(mMaxScale - drawScale) < 0.05f ? mMaxScale : drawScale;

        if (drawScale != mMidScale) {
            isEnlarge = drawScale < mMidScale;
            return mMidScale;
        }
        return isEnlarge ? mMaxScale : mInitScale;
    }

    /**
     * 获得当前的缩放
     */
    private float getScale() {
        // Every matrix change here uses equal X and Y factors, so the X scale is the overall zoom.
        mScaleMatrix.getValues(mMatrixValues);
        return mMatrixValues[Matrix.MSCALE_X];
    }

    /**
     * matrix 转成RectF
     */
    public RectF getImageRectInView() {
        return getMatrixRectF();
    }

    /**
     * matrix 转成RectF
     */
    public final RectF getMatrixRectF() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }

        /* 当前的矩阵转成RectF */
        RectF imageRectF = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Maps the drawable's intrinsic bounds through the matrix the ImageView holds, giving the
        // image's rectangle in view coordinates. A new RectF is built on each call.
        getImageMatrix().mapRect(imageRectF);

        return imageRectF;
    }

    public void initMatrixIfNeeded() {
        // Lets a caller run the first fit without waiting for a layout pass, once the view has a
        // size.
        if (mIsOneLoad && getWidth() > 0 && getHeight() > 0) {
            /* 强制回调onGlobalLayout */
            onGlobalLayout();
        }
    }

    public boolean isImageMatrixInitialized() {
        // onGlobalLayout only ever sets a positive fitted scale, so a value above 0 means the
        // first fit has happened.
        return mInitScale > 0f;
    }

    public boolean isMeaningfullyZoomedFromInit() {
        if (!isImageMatrixInitialized()) {
            return false;
        }
        float currentScale = getScale();
        float baseScale = mInitScale;
        // The tolerance is 2% of the initial scale, but never less than 0.002. For an initial
        // scale of 0.5 the threshold is 0.01, so 0.505 does not count but 0.52 does.
        float threshold = Math.max(0.002f, baseScale * 0.02f);
        return Math.abs(currentScale - baseScale) > threshold;
    }

    /**
     * 判断当前缩放是否是初始化的缩放
     * 减少误差的情况
     */
    public final boolean isNearbyInitScale() {
        // Before the first fit mInitScale is 0, so this is false while the matrix is still at
        // scale 1.
        return Math.abs(getScale() - mInitScale) < 0.0001;
    }

    public final boolean isNearbyMaxScale() {
        return Math.abs(getScale() - mMaxScale) < 0.0001;
    }

    /**
     * 双击的回调 需要实现放大或者从大图返回初始大小
     *
     * @param focusX focusX
     * @param focusY focusY
     */
    public final void onDoubleDrowScale(float focusX, float focusY) {
        /* 说明正在执行动画 */
        if (mAnimator != null && mAnimator.isRunning()) {
            return;
        }
        // getDoubleDrowScale picks the target level and also updates isEnlarge.
        scaleAnimation(getDoubleDrowScale(), focusX, focusY);
    }

    /**
     * GestureDetector 回调的 滑动的距离
     * 需要在控件中进行移动大图
     *
     * @param distanceX 水平移动距离
     * @param distanceY 竖直移动距离
     */
    public final void onTranslationImage(float distanceX, float distanceY) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // Not null here, because the drawable was checked just above.
        RectF imageRectF = getMatrixRectF();

        /* 说明图片小于控件的大小 避免移动的时候位移 */
        if (imageRectF.width() <= getWidth()) {
            distanceX = 0;
        }
        if (imageRectF.height() <= getHeight()) {
            distanceY = 0;
        }
        // If the image fits in both directions, nothing moves.
        if (distanceX == 0 && distanceY == 0) {
            return;
        }
        // The image moves first. removeBorderAndTranslationCenter then pulls back any edge that
        // crossed inward, so panning never shows a gap beyond a larger image.
        mScaleMatrix.postTranslate(distanceX, distanceY);
        setImageMatrix(mScaleMatrix);

        /* 去除多余的边框和移动到中心 */
        removeBorderAndTranslationCenter();
    }

    /* 去除图片与控件之间多余的空白，图片比控件小时居中 */
    public final void removeBorderAndTranslationCenter() {
        RectF imageRectF = getMatrixRectF();
        if (imageRectF == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        float deltaX = 0, deltaY = 0;

        float imageW = imageRectF.width(), imageH = imageRectF.height();
        float imageL = imageRectF.left, imageT = imageRectF.top;
        float imageR = imageRectF.right, imageB = imageRectF.bottom;

        // For each axis, an image larger than the view has any gap at its leading or trailing edge
        // closed, and a smaller image is centred. Example: width 1080, image 800 wide at left 100
        // gives delta 540 - (100 + 400) = 40, so left becomes 140, which is centred.
        if (imageL > 0) {
            /* 图片宽大于控件宽度 */
            if (imageW > width) {
                deltaX = -imageL;
            } else {
                deltaX = width * 1.0f / 2 - (imageL + imageW * 1.0f / 2);
            }
        } else if (imageR < width) {
            if (imageW > width) {
                deltaX = width - imageR;
            } else {
                deltaX = width * 1.0f / 2 - (imageL + imageW * 1.0f / 2);
            }
        }

        // Example: height 1920, image 2400 tall with top 50 gives deltaY = -50, which pins the top
        // to 0.
        if (imageT > 0) {
            if (imageH > height) {
                deltaY = -imageT;
            } else {
                deltaY = height * 1.0f / 2 - (imageT + imageH * 1.0f / 2);
            }
        } else if (imageB < height) {
            if (imageH > height) {
                deltaY = height - imageB;
            } else {
                deltaY = height * 1.0f / 2 - (imageT + imageH * 1.0f / 2);
            }
        }
        // Both corrections go into one translation. When there are no gaps the delta is 0, but the
        // listener is still notified through setImageMatrix.
        mScaleMatrix.postTranslate(deltaX, deltaY);
        setImageMatrix(mScaleMatrix);
    }

    /**
     * 重置回到初始的大小
     * 需要将图片居中
     */
    public void resetInitScale() {
        LoggerUtils.i(TAG, "resetInitScale");
        // The factor that turns the current scale into mInitScale, applied about the view centre.
        // For example, scale 2.0 with an initial scale of 0.5 gives 0.25.
        float scale = mInitScale / getScale();
        mScaleMatrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(mScaleMatrix);

        removeBorderAndTranslationCenter();
    }

    public void scale(ScaleGestureDetector scaleGestureDetector) {
        float scaleFactor;

        // The raw factor is reported before the drawable check, so the listener hears it even when
        // there is no image.
        if (null != onExtraListener) {
            onExtraListener.onScaleChanged(scaleGestureDetector.getScaleFactor());
        }

        if (getDrawable() == null) {
            isScaleStart = false;
            return;
        }
        isScaleStart = true;
        float scale = getScale();
        // A limit notice is sent only on the first reading past a limit in a pinch, or after the
        // scale was last recorded on the other side of that limit. A pinch that hovers below the
        // initial scale therefore reports onLimitReached(false) once. The check uses the scale
        // before this step's factor is applied.
        if (scale < mInitScale && null != onExtraListener && (lastNotifyScale == -1 || lastNotifyScale >= mInitScale)) {
            onExtraListener.onLimitReached(false);
            lastNotifyScale = scale;
        }

        if (scale > mMaxScale && null != onExtraListener && (lastNotifyScale == -1 || lastNotifyScale <= mMaxScale)) {
            onExtraListener.onLimitReached(true);
            lastNotifyScale = scale;
        }

        scaleFactor = scaleGestureDetector.getScaleFactor();
        LoggerUtils.i(TAG, "scale:" + scale + " scaleFactor:" + scaleFactor);
        // The factor is applied about the pinch focus with no clamping. The scale may pass either
        // limit until scaleEnd animates it back.
        mScaleMatrix.postScale(scaleFactor, scaleFactor, scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
        setImageMatrix(mScaleMatrix);

        removeBorderAndTranslationCenter();
    }

    /**
     * 缩放到目标比例的动画
     *
     * @param drowScale 目标缩放比例
     * @param focusX    缩放中心x
     * @param focusY    缩放中心y
     */
    public final void scaleAnimation(float drowScale, float focusX, float focusY) {
        /* 说明正在执行动画 */
        if (mAnimator != null && mAnimator.isRunning()) {
            return;
        }

        /* 开启动画 */
        mAnimator = ValueAnimator.ofFloat(getScale(), drowScale);
        mAnimator.setDuration(300);
        mAnimator.setInterpolator(new AccelerateInterpolator());
        mAnimator.addUpdateListener(new ZoomImageView$3(this, focusX, focusY));
        mAnimator.start();
    }

    public void scaleEnd(ScaleGestureDetector scaleGestureDetector) {
        isScaleStart = false;
        /* 获取当前的缩放比例 */
        float scale = getScale();
        LoggerUtils.i(TAG, "scaleEnd scale:" + scale);
        // Projects the scale with the detector's last factor. Example: scale 0.48 with factor 0.98
        // gives about 0.47, which is at or below an initial scale of 0.5, so the image springs
        // back to 0.5 about the view centre.
        float endScale = scale * scaleGestureDetector.getScaleFactor();

        /* 当前的缩放比例 小于最小比例 */
        boolean isSmallerInitScale = endScale <= mInitScale || Math.abs(endScale - mInitScale) < 0.0001;

        /* 当前的大小大于最大的缩放比例 */
        boolean isBiggerMaxScale = endScale >= mMaxScale;

        /* 以控件中心为缩放中心回弹到边界比例 */
        if (isSmallerInitScale) {
            scaleAnimation(mInitScale, getWidth() / 2, getHeight() / 2);
        } else if (isBiggerMaxScale) {
            scaleAnimation(mMaxScale, getWidth() / 2, getHeight() / 2);
        }

        // Clearing the marker lets the next pinch send limit notices again.
        lastNotifyScale = -1;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);

        // 当设置图片成功后，刷新
        if (drawable != null && mIsOneLoad) {
            requestLayout();
        }
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        super.setImageMatrix(matrix);

        // Every matrix change in this class goes through this method, so the listener hears each
        // pan, zoom and animation frame.
        if (null != onExtraListener) {
            onExtraListener.onImageMatrixChanged();
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // The listener is only stored and never given to View, so ZoomImageView$2 calls it on
        // confirmed single taps.
        onClickListener = l;
    }

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With the MATRIX scale type, the ImageView draws using the matrix given to
        // setImageMatrix, which all the zoom and pan logic relies on.
        setScaleType(ScaleType.MATRIX);

        scroller = new OverScroller(context);
        mScaleMatrix = new Matrix();
        mScaleGestureDetector = new ScaleGestureDetector(context, new ZoomImageView$1(this));
        gestureDetector = new GestureDetector(context, new ZoomImageView$2(this));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached, so the first fit can run on a layout pass;
        // onDetachedFromWindow removes it.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public void setOnNormalTouchListener(OnExtraListener onExtraListener) {
        // Setting a listener also turns on the one-finger routing in onTouchEvent, which requires
        // a non-null listener.
        this.onExtraListener = onExtraListener;
    }

    /* 供手势及动画回调类访问内部状态 */

    public static int getCurrentX(ZoomImageView view) {
        return view.mCurrentX;
    }

    public static int getCurrentY(ZoomImageView view) {
        return view.mCurrentY;
    }

    public static Matrix getScaleMatrix(ZoomImageView view) {
        return view.mScaleMatrix;
    }

    public static View.OnClickListener getOnClickListener(ZoomImageView view) {
        return view.onClickListener;
    }

    public static OnExtraListener getOnExtraListener(ZoomImageView view) {
        return view.onExtraListener;
    }

    public static OverScroller getScroller(ZoomImageView view) {
        return view.scroller;
    }

    public static ValueAnimator getTranslationAnimation(ZoomImageView view) {
        return view.translationAnimation;
    }

    public static void setCurrentX(ZoomImageView view, int currentX) {
        view.mCurrentX = currentX;
    }

    public static void setCurrentY(ZoomImageView view, int currentY) {
        view.mCurrentY = currentY;
    }

    public static void setTranslationAnimation(ZoomImageView view, ValueAnimator translationAnimation) {
        view.translationAnimation = translationAnimation;
    }

    public static RectF getMatrixRect(ZoomImageView view) {
        return view.getMatrixRectF();
    }

    public static float getScaleValue(ZoomImageView view) {
        return view.getScale();
    }

    public static boolean isNearbyInitScaleOf(ZoomImageView view) {
        return view.isNearbyInitScale();
    }

    public static void invokeDoubleDrowScale(ZoomImageView view, float focusX, float focusY) {
        // Entry point for double taps from ZoomImageView$2.
        view.onDoubleDrowScale(focusX, focusY);
    }

    public static void invokeTranslationImage(ZoomImageView view, float distanceX, float distanceY) {
        // Used both for drags and for each frame of a fling.
        view.onTranslationImage(distanceX, distanceY);
    }

    public static void invokeRemoveBorder(ZoomImageView view) {
        // Called after each frame of the zoom animation to trim borders.
        view.removeBorderAndTranslationCenter();
    }
}
