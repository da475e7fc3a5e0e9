/*
 * A global layout listener that does one of two jobs, depending on mode. In mode 0 it sets a
 * Lottie player's height to match the aspect ratio of a TextureView once that view has a real
 * size. In any other mode it waits for a result container's result view to lay out. Then, if the
 * stored operation sign is still current, it gives that view a black background and notifies the
 * UI operator's delegate. The meaning of container and payload depends on mode, so callers must
 * pair them correctly. The listener unregisters itself once its target view is alive and ready.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.alipay.android.phone.lens.emerald.EmeraldEyesResultContainer;
import com.alipay.android.phone.lens.emerald.EmeraldEyesResultViewV2;
import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesFilterMovieLottieView;
import com.alipay.android.phone.lens.ui.imagesearch.biz.BizUiOperatorFactory$BizUiOperatorDelegate;
import com.alipay.android.phone.lens.ui.imagesearch.biz.BizUiOperatorFactory$NormalBizOperator;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.leilei.lens.system.tools.sensors.ScanSensor;

public final class GlobalLayoutHandler implements ViewTreeObserver.OnGlobalLayoutListener,
        ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub {
    /**
     * Cast to EmeraldEyesFilterMovieLottieView when mode is 0 and to EmeraldEyesResultContainer
     * otherwise. A mismatched type throws ClassCastException on the first layout pass.
     */
    public final FrameLayout container;
    public final int mode;
    /**
     * Holds the TextureView in mode 0 and the operation sign String in every other mode.
     */
    public final Object payload;
    public static ChangeQuickRedirect quickRedirect;

    public GlobalLayoutHandler(FrameLayout container, Object payload, int mode) {
        ChangeQuickRedirect redirect = quickRedirect;
        // On the patched path, the field values come from the ConstructorCode in the order mode,
        // payload, container, and afterSuper completes construction.
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{container, payload, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.payload = code.getFieldValue(1);
                this.container = (FrameLayout) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.container = container;
        this.payload = payload;
    }

    // Routed through DexAOP, which calls back into __onGlobalLayout_stub.
    @Override
    public final void onGlobalLayout() {
        try {
            if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "3", void.class).isSupported) {
                DexAOPEntry.android_view_ViewTreeObserver_OnGlobalLayoutListener_onGlobalLayout_proxy(GlobalLayoutHandler.class, this);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void __onGlobalLayout_stub() {
        if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "1", void.class).isSupported) {
            __onGlobalLayout_stub_private();
        }
    }

    private void __onGlobalLayout_stub_private() {
        ViewTreeObserver treeObserver;
        if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "2", void.class).isSupported) {
            // Any nonzero mode takes the result-view branch. Only 0 reaches the player-sizing code
            // further down.
            if (this.mode != 0) {
                EmeraldEyesResultViewV2 resultView = ((EmeraldEyesResultContainer) this.container).resultView;
                // Returns without removing itself, so it runs again on a later layout pass if it
                // is still registered.
                if (resultView == null) {
                    LogCatLog.w("EmeraldEyesResultContainer", "onGlobalLayout, mImageSearchResultView is null");
                    return;
                }
                treeObserver = resultView.getViewTreeObserver();
                LogCatLog.d("EmeraldEyesResultContainer", "onGlobalLayout, isAlive=" + treeObserver.isAlive());
                if (treeObserver.isAlive()) {
                    // Removal happens before the image-info and sign checks, so a stale sign or
                    // missing info also ends the listener instead of leaving it to fire again.
                    treeObserver.removeOnGlobalLayoutListener(this);
                    EmeraldEyesResultViewV2 resultViewV2 = ((EmeraldEyesResultContainer) this.container).resultView;
                    String sign = (String) this.payload;
                    LogCatLog.d("EmeraldEyesResultViewV2", "inBizMode, sign=" + sign);
                    // Without image search info there is no switch, and since the listener is
                    // already gone, this result view is never switched by it.
                    if (resultViewV2.imageSearchInfo != null) {
                        // Only the operation whose sign is still current may switch into biz mode.
                        synchronized (resultViewV2.operationValidCheck) {
                            // TextUtils.equals treats two nulls as equal, so a null sign matches a
                            // null current sign and the switch goes ahead.
                            if (!TextUtils.equals(sign, resultViewV2.operationValidCheck.sign)) {
                                return;
                            }
                        }
                        resultViewV2.setBackgroundColor(Color.BLACK);
                        BizUiOperatorFactory$NormalBizOperator uiOperator = resultViewV2.uiOperator;
                        ScanSensor.DeviceDirection deviceDirection = resultViewV2.imageSearchInfo.deviceDirection;
                        BizUiOperatorFactory$BizUiOperatorDelegate delegate = uiOperator.delegate;
                        // With no delegate, the background still turns black, but nothing is
                        // notified.
                        if (delegate != null) {
                            delegate.onNotify(sign);
                            return;
                        }
                    }
                }
                return;
            }
            EmeraldEyesFilterMovieLottieView emeraldEyesFilterMovieLottieView = (EmeraldEyesFilterMovieLottieView) this.container;
            // With no player there is nothing to size. The listener stays registered for later
            // passes.
            if (emeraldEyesFilterMovieLottieView.player == null) {
                LogCatLog.w("EmeraldEyesFilterMovieLottieView", "initTextureViewLayoutListener, onGlobalLayout, mBeeLottiePlayer is null");
                return;
            }
            TextureView textureView = (TextureView) this.payload;
            treeObserver = textureView.getViewTreeObserver();
            LogCatLog.d("EmeraldEyesFilterMovieLottieView", "initTextureViewLayoutListener, onGlobalLayout, isAlive=" + treeObserver.isAlive());
            if (treeObserver.isAlive()) {
                int width = emeraldEyesFilterMovieLottieView.player.getWidth();
                int height = emeraldEyesFilterMovieLottieView.player.getHeight();
                int width2 = textureView.getWidth();
                int height2 = textureView.getHeight();
                LogCatLog.d("EmeraldEyesFilterMovieLottieView", "initTextureViewLayoutListener, onGlobalLayout, playerWidth=" + width + ", playerHeight=" + height + ", videoWith=" + width2 + ", videoHeight=" + height2);
                // A TextureView that has not been measured reports zero. Returning here keeps the
                // listener registered until a later pass, and keeps the ratio below from becoming
                // zero or infinite.
                if (0 == width2 || 0 == height2) {
                    return;
                }
                treeObserver.removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams layoutParams = emeraldEyesFilterMovieLottieView.player.getLayoutParams();
                // The height is the player width divided by the texture's width-to-height ratio.
                // For example, a player 1080 wide and a 1920x1080 texture give a ratio of about
                // 1.778 and a height of 607.5, which truncates to 607.
                layoutParams.height = (int) ((width * 1.0f) / ((1.0f * width2) / height2));
                emeraldEyesFilterMovieLottieView.player.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Rethrows the given Throwable unchanged, as in the other listeners.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
