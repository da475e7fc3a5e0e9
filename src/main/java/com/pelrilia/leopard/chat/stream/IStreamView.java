/*
 * Common contract for streaming views: line and real heights, start and end hooks for a
 * smooth-scroll Animator, a string id setter, and access to the underlying View.
 */
package com.pelrilia.leopard.chat.stream;

import android.animation.Animator;
import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Product = "默认业务",
        Level = "product"
)
public interface IStreamView {

    int getLineHeight();
    int getViewRealHeight();
    void onSmoothScrollAnimStart(Animator animation);

    void onSmoothScrollAnimEnd(Animator animation);

    void setUniqueId(String uniqueId);

    View getInnerView();
}
