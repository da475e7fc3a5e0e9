/*
 * Supplies a BaseLottieView with the settings for a text loading skeleton: a bundled asset, a
 * default duration of 1000, centered layout, and a log tag. An optional OnInitListener is told to
 * downgrade through DowngradeListener.onDowngrade. Applying layout params passes it the success
 * flag, and any player event passes it true. Each method can first be replaced through PatchProxy.
 */
package com.alipay.android.phone.lens.emerald.widgets.anim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.alipay.android.phone.lens.obfuscated.DowngradeListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 文本加载骨架 View。
 * @see BaseLottieView
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class EmeraldEyesFilterTextSkeletonView extends BaseLottieView {
    /**
     * An empty interface; both callers cast it to DowngradeListener, so any other implementation
     * passed to setOnInitListener throws ClassCastException on the first callback.
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface OnInitListener {
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When null, layout and player events cause no downgrade call.
     */
    public OnInitListener initListener;

    public EmeraldEyesFilterTextSkeletonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void applyLayoutParams(FrameLayout.LayoutParams layoutParams, boolean success) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = layoutParams;
            os[2] = FrameLayout.LayoutParams.class;
            os[1] = success;
            os[3] = boolean.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "0").isSupported) {
                return;
            }
        }
        // Centering happens before the listener is notified, and whether a listener is set does
        // not change it.
        layoutParams.gravity = Gravity.CENTER;
        OnInitListener onInitListener = this.initListener;
        if (onInitListener != null) {
            ((DowngradeListener) onInitListener).onDowngrade(success);
        }
    }

    @Override
    public final long getDefaultDuration() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", long.class);
            if (result.isSupported) {
                return (Long) result.result;
            }
        }
        return 1000;
    }

    @Override
    public final String getLogTag() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // The tag used when searching logs for this view.
        return "EmeraldEyesFilterItemLoadingView";
    }

    @Override
    public final String getLottieId2() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return "file:///[asset]/lottie/emerald_eyes_filter_text_loading.json";
    }

    @Override
    public final void onPlayerEvent(int event, String message) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = event;
            os[2] = int.class;
            os[1] = message;
            os[3] = String.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "1").isSupported) {
                return;
            }
        }
        // Any event, whatever its code or message, is treated as an init failure: it logs the
        // owning layout's layoutLoading and then downgrades with true.
        OnInitListener onInitListener = this.initListener;
        if (onInitListener != null) {
            DowngradeListener downgradeListener = (DowngradeListener) onInitListener;
            LogCatLog.d("[Lens]EmeraldTextCardLayout", "onInitFailure, mLayoutLoading=" + downgradeListener.layout.layoutLoading);
            downgradeListener.onDowngrade(true);
        }
    }

    /**
     * Replaces any earlier listener rather than adding one; passing null stops the callbacks.
     */
    public final void setOnInitListener(OnInitListener listener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(listener, this, redirect, "5", OnInitListener.class, void.class).isSupported) {
            return;
        }
        this.initListener = listener;
    }
}
