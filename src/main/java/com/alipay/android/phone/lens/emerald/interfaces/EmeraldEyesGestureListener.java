/*
 * Contract for gesture callbacks: a gesture starting and ending, plus a touch hook that ignores
 * raw MotionEvents unless an implementer overrides it.
 */
package com.alipay.android.phone.lens.emerald.interfaces;

import android.view.MotionEvent;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * @Description: 全能镜推荐手势响应
 * 
 */
@MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="multiplatform-phone-product_lens", Product=":multiplatform-phone-product_lens")
public interface EmeraldEyesGestureListener{
    void onGestureBegin();
    void onGestureEnd();
    default void onTouchEvent2(MotionEvent motionEvent) {}
}
