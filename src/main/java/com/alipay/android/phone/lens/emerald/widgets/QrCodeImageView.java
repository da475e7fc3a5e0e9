/*
 * An ImageView that opens targetUrl through openScheme when tapped and can pulse its scale between
 * full and 80 percent size. The constructor registers the view as its own click listener. onClick
 * sends clicks on this exact class to DexAOPEntry's onClick proxy, while subclasses go straight to
 * the private handler, which __onClick_stub also reaches. pulseAnimator is built once by
 * startPulse and shared with stopPulse.
 */
package com.alipay.android.phone.lens.emerald.widgets;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
/**
 *   二维码imageView
 */
public class QrCodeImageView extends ImageView implements View.OnClickListener,
        View$OnClickListener_onClick_androidviewView_stub {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null means taps do nothing; nothing in this class assigns it.
     */
    public String targetUrl;

    public QrCodeImageView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public final void startPulse() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Built on the first call and reused afterwards. -1 is INFINITE and 2 is REVERSE, so each
        // axis shrinks from 1.0 to 0.8 over 1000 ms and grows back over another 1000 ms, a 2 s
        // cycle that never ends on its own.
        if (this.pulseAnimator == null) {
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1.0f, 0.8f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 0.8f);
            scaleXAnimator.setDuration(1000);
            scaleYAnimator.setDuration(1000);
            scaleXAnimator.setRepeatCount(-1);
            scaleXAnimator.setRepeatMode(2);
            scaleYAnimator.setRepeatCount(-1);
            scaleYAnimator.setRepeatMode(2);
            this.pulseAnimator = new AnimatorSet();
            this.pulseAnimator.playTogether(scaleXAnimator, scaleYAnimator);
        }
        // The isStarted check keeps a second call from restarting a pulse already running.
        if (!this.pulseAnimator.isStarted()) {
            this.pulseAnimator.start();
        }
    }

    public final void stopPulse() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            return;
        }
        // Does nothing before the first startPulse; after a cancel, startPulse can start the same
        // set again.
        if (this.pulseAnimator != null) {
            this.pulseAnimator.cancel();
        }
    }

    public AnimatorSet pulseAnimator;

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // A null targetUrl ignores the tap.
        if (this.targetUrl != null) {
            AlipayUtils.openScheme(this.targetUrl);
        }
    }

    @Override
    public final void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    @Override
    public final void onClick(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "5", View.class, void.class).isSupported) {
            return;
        }
        // getClass differs only for subclasses, which skip the proxy and run the handler directly.
        if (getClass() != QrCodeImageView.class) {
            __onClick_stub_private(v);
            return;
        }
        try {
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(QrCodeImageView.class, this, v);
        } catch (Throwable t) {
            // Any Throwable from the proxy is rethrown unchecked.
            throw sneakyThrow(t);
        }
    }

    /**
     * 不声明受检异常而原样重新抛出
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets the original throwable propagate unchanged, checked or not, without
        // the method declaring it.
        throw (T) thrown;
    }
}
