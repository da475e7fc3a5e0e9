/*
 * Entry animation view that resolves its Lottie id through ResourceManager, centres itself, and
 * otherwise relies on BaseLottieView's player setup and callbacks.
 */
package com.alipay.android.phone.lens.emerald.widgets.anim;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.alipay.android.phone.lens.emerald.tools.ResourceManager;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

/** 基于Lottie渲染器实现的自定义View */
@MpaasClassInfo(
        BundleName = "multiplatform-phone-product_lens",
        ExportJarName = "unknown",
        Level = "product",
        Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesAmaEntryAnimView extends BaseLottieView {

    @Override
    public final String getLottieId2() {
        // Runs from the base constructor. A null or empty id becomes "" so the builder is never
        // given null.
        String lottieId = ResourceManager.getInstance().getLottieId("ama_entry_background_lottie");
        LogCatLog.d(getLogTag(), "provideLottieDjangoId, lottieId=" + lottieId);
        return !TextUtils.isEmpty(lottieId) ? lottieId : "";
    }

    @Override
    public final long getDefaultDuration() {
        // Returned by getDuration until the player exists.
        return 4040L;
    }

    @Override
    public final String getLogTag() {
        // Also passed to the player builder as its scene.
        return "EmeraldEyesAmaEntryAnimView";
    }

    /**
     * Player events are ignored.
     */
    @Override
    public final void onPlayerEvent(int playerEvent, String expressEvent) {

    }

    /**
     * isTablet is ignored, and gravity is CENTER in both cases.
     */
    @Override
    public final void applyLayoutParams(FrameLayout.LayoutParams params, boolean isTablet) {
        params.gravity = Gravity.CENTER;
    }

    public EmeraldEyesAmaEntryAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
