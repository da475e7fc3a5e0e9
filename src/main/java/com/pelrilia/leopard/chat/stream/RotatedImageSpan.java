/*
 * Draws a loading icon inside text as a span and spins it. The constructor loads the icon from the
 * bound TextView's context, sizes it to its intrinsic size when it loads, and builds an endlessly
 * repeating linear animator from 1 to 360 over one second. The animator's update listener writes
 * the rotation field in steps and invalidates the TextView, and draw rotates the icon by that
 * field about its center. startAnimation makes the icon opaque and starts the animator;
 * stopAnimation cancels it, and the cancel listener hides the icon. The static accessors let both
 * listener classes reach the span's private state.
 */
package com.pelrilia.leopard.chat.stream;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.DynamicDrawableSpan;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.utils.LoggerUtils;

import java.lang.ref.WeakReference;

/**
 * 带旋转动画的图片span
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api",
        Level = "product", Product = "默认业务")
public class RotatedImageSpan extends DynamicDrawableSpan {
    private static final String TAG = "LP_RotatedAnimationPlayer";
    public static final int ALIGN_CENTER = 2;
    private float rotation;
    private Drawable drawable;
    private ObjectAnimator rotateAnimator;
    private float prevAnimatorValue = 0;
    /**
     * Held weakly so the span does not keep the TextView alive. It stays null when the constructor
     * gets no TextView.
     */
    private WeakReference<TextView> textViewWeakRef;

    @SuppressLint("UseCompatLoadingForDrawables")
    public RotatedImageSpan(TextView bindTextView) {
        // Without a TextView no drawable or animator is made, so draw and getSize yield nothing
        // and start and stop do nothing.
        if (bindTextView == null) {
            LoggerUtils.d(TAG, "RotatedImageSpan bindTextView is null");
            return;
        }
        textViewWeakRef = new WeakReference<>(bindTextView);
        drawable = bindTextView.getContext().getDrawable(R.drawable.icon_wait_loading);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        initRotateAnimator();
    }

    public static float getPrevAnimatorValue(RotatedImageSpan span) {
        return span.prevAnimatorValue;
    }

    public static WeakReference getTextViewWeakRef(RotatedImageSpan span) {
        return span.textViewWeakRef;
    }

    public static void setPrevAnimatorValue(RotatedImageSpan span, float prevAnimatorValue) {
        span.prevAnimatorValue = prevAnimatorValue;
    }

    public static void setRotation(RotatedImageSpan span, float rotation) {
        span.rotation = rotation;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        if (b == null) {
            return;
        }
        // Saved and restored so the translate and rotate do not affect drawing after this span.
        canvas.save();

        int bItm = b.getBounds().bottom;

        Paint.FontMetricsInt mTxt = paint.getFontMetricsInt();

        // Centers the icon on the line's text height. With top 0, font top -30, font bottom 8 and
        // a 20-pixel icon, transY is 0 + 38/2 - 10 = 9.
        int transY = top + (mTxt.bottom - mTxt.top) / 2 - b.getBounds().height() / 2;//计算y方向的位移
        // The pivot is the middle of the bounds, which start at 0,0 after the constructor, so the
        // icon spins about its own center on the translated canvas.
        int px = (b.getBounds().right - b.getBounds().left) / 2;
        int py = (b.getBounds().bottom - b.getBounds().top) / 2;

        canvas.translate(x, transY);//绘制图片位移一段距离
        canvas.rotate(rotation, px, py);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (getDrawable() == null) {
            return 0;
        }
        return super.getSize(paint, text, start, end, fm);
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    public void hideRotateDrawable() {
        if (drawable != null) {
            drawable.setAlpha(0);
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    public final void initRotateAnimator() {
        rotateAnimator = ObjectAnimator.ofFloat(drawable, "rotation", 1f, 360f);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(1000);
        rotateAnimator.setRepeatCount(Animation.INFINITE);
        rotateAnimator.addListener(new RotatedImageSpan$1(this));
        rotateAnimator.addUpdateListener(new RotatedImageSpan$2(this));
    }

    public void showRotateDrawable() {
        if (drawable != null) {
            drawable.setAlpha(255);
        }
    }

    public void startAnimation() {
        LoggerUtils.d(TAG, "startAnimation bindTextView=" + (textViewWeakRef != null ? textViewWeakRef.get() : null));
        if (rotateAnimator != null) {
            showRotateDrawable();
            rotateAnimator.start();
        }
    }

    public void stopAnimation() {
        prevAnimatorValue = 0;
        if (rotateAnimator != null) {
            if (rotateAnimator.isRunning() || rotateAnimator.isStarted()) {
                rotateAnimator.cancel();
            }
        }
    }
}
