/*
 * A transparent, non-clickable view that, only on API levels above R, fills its whole area with a
 * diagonal linear gradient running from fully transparent to gradientColor toward the bottom-right
 * corner. onSizeChanged records the size and, like setCurrentHeight, feeds configMaskShape, which
 * rebuilds the shader held by gradientPaint. onDraw then paints that shader, and currentHeight
 * decides whether a size change rebuilds it.
 */
package com.pelrilia.leopard.chat.stream.manager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.token.ColorToken;
import com.pelrilia.leopard.utils.DisplayUtils;
import com.pelrilia.leopard.utils.LoggerUtils;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class FadeMaskView extends View {
    private PorterDuffXfermode xfermode;

    private int MASK_HEIGHT = DisplayUtils.dpToPx(180f);
    private static final float MASK_HEIGHT_PERCENTAGE = 0.3f;
    private static final float MASK_WIDTH_PERCENTAGE = 0.9f;

    private int currentHeight = 0;

    private int gradientColor = ColorToken.COLOR_BG_PRIMARY.getColor();

    private static final String TAG = "LP_FadeMaskView";

    private int viewWidth;
    private int viewHeight;

    //渐变画笔
    private Paint gradientPaint;

    public FadeMaskView(Context context) {
        this(context,  null);
    }

    public FadeMaskView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FadeMaskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        setClickable(false);
        setFocusable(false);
        setBackgroundColor(Color.TRANSPARENT);

        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gradientPaint.setStyle(Paint.Style.FILL);

        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn at API level R or below. Above it, the gradient goes into an offscreen
        // layer that restoreToCount composites back onto the canvas.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            int saveCount = canvas.saveLayer(0f, 0f, getWidth() , getHeight(), null, android.graphics.Canvas.ALL_SAVE_FLAG);
            super.onDraw(canvas);
            canvas.drawRect(0f, 0f, getWidth(), getHeight(), gradientPaint);
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        LoggerUtils.d(TAG, "onSizeChanged viewWidth="+viewWidth+", viewHeight="+viewHeight);

        // currentHeight starts at 0, so the first non-zero height rebuilds the shader; after
        // setCurrentHeight, only heights above the value it was given do.
        if (h > currentHeight) {
            configMaskShape(w, h);
        }
    }

    public void configMaskShape(int w, int h) {
        LoggerUtils.d(TAG, "configMaskShape h=" + h);
        // A height below the recorded view height, such as one passed through setCurrentHeight,
        // keeps the current shader.
        if (h < viewHeight) {
            LoggerUtils.d(TAG, "configMaskShape viewHeight=" + viewHeight);
            return;
        }

        float cornerRadiusX = w * MASK_WIDTH_PERCENTAGE;
        float cornerHeight = MASK_HEIGHT * MASK_HEIGHT_PERCENTAGE;
        // If MASK_HEIGHT is 540 and w = 1000, then cornerRadiusX = 900, cornerHeight = 162, y0 = h
        // - 5555, diff = 5555, position1 ≈ 0.903 and position2 ≈ 0.971. The gradient stays
        // transparent for about 90% of its span from (0, y0) to (w, h) and is solid color over the
        // last 3%.
        int y0 = h - (int)(cornerRadiusX * w / cornerHeight);
        float diff = h - y0;
        float position1 = (1 - MASK_HEIGHT / diff);
        float position2 = (1 - cornerHeight / diff);
        LoggerUtils.d(TAG, "position1="+position1+", position2="+position2+", y0="+y0);
        LinearGradient gradient = new LinearGradient(0f, y0,
                w, h,
                new int[]{Color.TRANSPARENT, Color.TRANSPARENT, gradientColor, gradientColor},
                new float[]{0f, position1, position2, 1f},
                Shader.TileMode.CLAMP);

        gradientPaint.setShader(gradient);

        requestLayout();
    }

    public int getCurrentHeight(){
        return currentHeight;
    }

    public void setCurrentHeight(int height){
        // Only a real change rebuilds the shader, using the width recorded by the last
        // onSizeChanged.
        if (currentHeight !=height) {
            currentHeight = height;
            configMaskShape(viewWidth, height);
        }
    }

    public void setFadeMaskViewColor(int color) {
        // Zero, which equals Color.TRANSPARENT, is ignored. A new color shows only after
        // configMaskShape next rebuilds the shader.
        if (color != 0) {
            gradientColor = color;
        }

    }
}
