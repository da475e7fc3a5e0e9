/*
 * Progress view that adds only centring gravity on top of BaseMutableLottieView, which supplies
 * the player handling and listener forwarding.
 */
package com.alipay.android.phone.lens.emerald.widgets.anim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.alipay.mobile.framework.MpaasClassInfo;

/** 基于Lottie渲染器实现的自定义View */
@MpaasClassInfo(
        BundleName = "multiplatform-phone-product_lens",
        ExportJarName = "unknown",
        Level = "product",
        Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesAigcEditorProgressAnimView extends BaseMutableLottieView {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public long durationMillis;

    /**
     * Overwrites only gravity; the other fields of params stay as given.
     */
    @Override
    public final void applyLayoutParams(FrameLayout.LayoutParams params) {
        params.gravity = Gravity.CENTER;
    }

    /**
     * Must declare throws Throwable because the superclass constructor declares it.
     */
    public EmeraldEyesAigcEditorProgressAnimView(Context context, AttributeSet attrs) throws Throwable {
        super(context, attrs);
    }
}
