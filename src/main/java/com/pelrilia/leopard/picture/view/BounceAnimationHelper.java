/*
 * Plays a short settle-back animation after a touch on zoomable content ends. onTouch copies the
 * view rect, content rect and matrix. It clamps the matrix scale into the adjuster's range around
 * a pivot and measures how far the content edges sit from the view edges. The animator starts only
 * if a scale change or an offset remains. The ValueAnimator counts 0 to 10 over 100 ms, and each
 * update turns the count's advance into a translation share and a scale factor for the
 * BounceUpdateListener to apply. startBounce and stopBounce share the step fields, lastValue and
 * the single animator, so each start first stops the previous run.
 */
package com.pelrilia.leopard.picture.view;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.picture.common.ReflectUtils;
import com.pelrilia.leopard.utils.LoggerUtils;

/**
 * 当触摸释放之后，平移或缩放都会有回弹效果
 * 这个helper就是设计来实现这个回弹的
 * 缩放内容的逻辑是：1、如果当前缩放比例超越了最大或最小缩放，取对应的边界值，计算比例。2、如果不超越，则保持不变 （clampScale方法）
 * 平移逻辑是：分别计算内容在上下、左右方向上需要回弹的距离 (computeDeltaY,computeDeltaX方法)
 * 回弹主要是通过Animator不断的改变矩阵的值实现的，从当前值到0的渐变实现的
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class BounceAnimationHelper {
    //step表示移动值，bootUpdateListener表示监听
    public float stepX, stepY;
    /**
     * Per-unit scale factor: the tenth root of the clamp ratio, so ten animator units multiply
     * back to the full ratio.
     */
    public float decayBase;
    public BounceUpdateListener bootUpdateListener;

    /**
     * Scratch buffer that getMatrixScale refills on every call.
     */
    public float[] curValues = new float[9];
    /**
     * Last animated count seen; the difference from it tells how many of the ten units a frame
     * covers, and stopBounce resets it to 0.
     */
    public int lastValue = 0;

    public ValueAnimator.AnimatorUpdateListener intAnimatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (bootUpdateListener != null) {
                Integer value = (Integer) animation.getAnimatedValue();
                if (value == null) return;

                // A frame may skip counts, e.g. 2 to 5 gives incDiff 3, so translation is
                // multiplied by 3 and the scale factor is decayBase cubed, keeping the totals
                // exact.
                int incDiff = value - lastValue;
                lastValue = value;

                bootUpdateListener.onBounceStep(stepX * incDiff, stepY * incDiff, (float) Math.pow(decayBase, incDiff));
            }

        }
    };

    public RectF viewRect = new RectF();
    public Matrix finalMatrix = new Matrix();
    public RectF contentRect = new RectF();
    public Matrix tmpMatrix = new Matrix();
    public ValueAnimator valueAnimator;

    public BounceAnimationHelper() {
        // Ten integer units over 100 ms; startBounce divides its totals by the same 10.
        valueAnimator = ValueAnimator.ofInt(0, 10);
        valueAnimator.setDuration(100);
        valueAnimator.setRepeatCount(0);
        fixAnimatorDurationScale();
    }

    /**
     * 开启回弹
     */
    public void onTouch(RectF viewRect, RectF contentRect, Matrix startMatrix, PointF pivotPoint, RectAdjuter rectAdjuter, BounceUpdateListener bootUpdateListener) {

        this.viewRect.set(viewRect);
        this.contentRect.set(contentRect);
        // Working copy that clampScale rescales and adjusts, leaving the caller's matrix as it
        // was.
        finalMatrix.set(startMatrix);

        float scale = clampScale(this.viewRect, finalMatrix, pivotPoint, rectAdjuter);
        boolean scaled = (1.0f != scale);
        boolean translated = false;

        // Offsets come from the content rect passed in, not from the clamped working matrix.
        float incrementY = computeDeltaY();
        float incrementX = computeDeltaX();
        if ((0 != incrementX) || (0 != incrementY)) {
            translated = true;
        }

        if (!scaled && !translated) {
            return;
        } else {
            // The clamp ratio is passed as decayBase, so the scale factors the listener receives
            // multiply to that ratio.
            startBounce(incrementX, incrementY, scale, bootUpdateListener);
        }

    }

    public final float clampScale(RectF viewRect, Matrix matrix, PointF pivotPoint, RectAdjuter rectAdjuter) {
        // Scale magnitude taken from the first matrix column, so a rotation does not change it.
        float scale = getMatrixScale(matrix);
        float targetScale = scale;
        if (scale > rectAdjuter.getMaxScale()) {
            targetScale = rectAdjuter.getMaxScale();
        } else if (scale < rectAdjuter.getMinScale()) {
            targetScale = rectAdjuter.getMinScale();
        }
        // Example: scale 4 with max 3 gives s 0.75; a scale within range gives 1 and no postScale.
        float s = targetScale / scale;
        if (1.0f != s) {//不相等的时候才缩放
            LoggerUtils.d("BounceAnimationHelper", "onTouch scale wrong");
            matrix.postScale(s, s, pivotPoint.x, pivotPoint.y);
        }
        //在确定了正确的scale后再做移动
        rectAdjuter.adjustRect(viewRect, matrix);
        return s;
    }

    public final float computeDeltaX() {
        float incrementX = 0.0f;

        // incrementX keeps the last value assigned: the left difference when content.left is less
        // than view.left (e.g. -20), otherwise the right difference when content.right is at least
        // view.right (e.g. 10); 0 is returned only when both edge tests pass.
        if ((incrementX = contentRect.left - viewRect.left) >= 0 && (incrementX = contentRect.right - viewRect.right) < 0) {
            return 0; //不需要bounce的时候返回0
        } else {
            return incrementX;
        }
    }

    public final float computeDeltaY() {
        float incrementY = 0.0f;

        if ((incrementY = contentRect.top - viewRect.top) >= 0 && (incrementY = contentRect.bottom - viewRect.bottom) < 0) {
            return 0; //不需要bounce的时候返回0
        } else {
            return incrementY;
        }
    }

    public float getMatrixScale(Matrix matrix) {
        matrix.getValues(curValues);
        return (float) Math.sqrt(curValues[Matrix.MSCALE_X] * curValues[Matrix.MSCALE_X]
            + curValues[Matrix.MSKEW_Y] * curValues[Matrix.MSKEW_Y]);
    }

    /**
     * 动画时长缩放为0或取不到时重置为1.0f
     */
    public final void fixAnimatorDurationScale() {
        String clz = ValueAnimator.class.getName();
        String methodGet = "getDurationScale";
        String methodSet = "setDurationScale";
        Float value = (Float) ReflectUtils.invokeStaticMethod(clz, methodGet);
        // A null read or a zero scale becomes 1.0f, and the value is written back in every case;
        // since the setting is static, this affects every ValueAnimator in the process.
        if (value == null || 0 == value) {
            value = 1.0f;
        }
        ReflectUtils.invokeStaticMethodWithArgs(clz, methodSet, new Class<?>[] {float.class}, new Object[] {value});
    }

    /**
     * 开始bouns，就是值不断的渐变至0
     */
    public void startBounce(float stepX, float stepY, float decayBase, BounceUpdateListener updateListener) {
        // Clears the previous run first so listeners do not pile up and old frames are not applied
        // with the new steps.
        stopBounce();
        this.stepX = stepX / 10.0f;
        this.stepY = stepY / 10.0f;

        // Example: ratio 0.75 gives about 0.9716 per unit, and ten units multiply back to 0.75.
        this.decayBase = (float) Math.pow(decayBase, (double) (1.0f / 10.0f));
        this.bootUpdateListener = updateListener;

        valueAnimator.addUpdateListener(intAnimatorUpdateListener);
        valueAnimator.start();

    }

    public void stopBounce() {
        bootUpdateListener = null;
        // Listeners are removed before cancel and the play-time reset, so any update those calls
        // fire reaches no listener.
        valueAnimator.removeAllUpdateListeners();
        valueAnimator.cancel();
        valueAnimator.setCurrentPlayTime(0l);
        lastValue = 0;
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    public interface BounceUpdateListener {
        /**
         * stepX and stepY are the translation for one frame; decayDelta is the scale factor to
         * multiply by.
         */
        void onBounceStep(float stepX, float stepY, float decayDelta);
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    public interface RectAdjuter {
        float getMinScale();

        float getMaxScale();

        /**
         * clampScale calls this after any rescale, passing the view rect and the working matrix.
         */
        void adjustRect(RectF displayRect, Matrix imagematrix);
    }

}
