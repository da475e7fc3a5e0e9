/*
 * Scales a view up to 1.1 times, or back to its natural size of 1, on both axes over 300 ms. It
 * uses the view's property animator.
 */
package com.pelrilia.leopard.chat.util;

import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class SimpleScaleUtil {
    public static void zoomIn(View view) {
        view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300).start();
    }

    public static void zoomOut(View view) {
        view.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
    }
}
