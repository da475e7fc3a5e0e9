/*
 * A FrameLayout that logs its visibility changes and click-listener registrations and otherwise
 * passes both straight to FrameLayout, unless a set changeQuickRedirect takes the call when
 * PatchProxy reports it supported.
 */
package com.alipay.android.phone.lens.emerald.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class EmeraldEyesShutterView extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(l, this, redirect, "0", View.OnClickListener.class, void.class).isSupported) {
            return;
        }
        // Logs at warning level, then registers the listener unchanged; a null listener is passed
        // through as well.
        LogCatLog.w("EmeraldEyesShutterView", "setOnClickListener, mWhiteBgView is null");
        super.setOnClickListener(l);
    }

    @Override
    public void setVisibility(int visibility) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Integer.valueOf(visibility), this, redirect, "1", int.class, void.class).isSupported) {
            return;
        }
        // Visibility is applied before logging, so the log line reports a value already in effect.
        super.setVisibility(visibility);
        LogCatLog.d("EmeraldEyesShutterView", "setVisibility, visibility=" + visibility);
    }

    /**
     * Passes a null Context to FrameLayout.
     */
    protected EmeraldEyesShutterView() {
        super(null);
    }

    public EmeraldEyesShutterView(Context context) {
        super(context);
    }

    public EmeraldEyesShutterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
