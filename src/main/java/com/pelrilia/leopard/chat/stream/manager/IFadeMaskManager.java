/*
 * Contract for a helper that shapes and draws a fade mask and plays an exit animation with a
 * completion callback. fadeMaskOnDrawBefore returns an int that fadeMaskOnDrawAfter takes back as
 * saveCount, so the two bracket a draw.
 */
package com.pelrilia.leopard.chat.stream.manager;

import android.graphics.Canvas;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public interface IFadeMaskManager {
    void resetData();

    void onSizeChanged(int w, int h, int oldw, int oldh);

    void configMaskShape(int w, int h);

    void startOutAnimation(boolean isNeedAnimation, FadeMaskManager.IFadeMaskCallback fadeMaskCallback);

    void stopOutAnimation();

    int fadeMaskOnDrawBefore(Canvas canvas);

    void fadeMaskOnDrawAfter(Canvas canvas, int saveCount);

    void setShowMask(boolean isShowMask);

    boolean isShowMask();

    void hideMask();
}
