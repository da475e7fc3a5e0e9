/*
 * A LinearLayout bar that passes a cancel click listener on to its cancelView frame. When
 * changeQuickRedirect is set and its proxy reports the call as supported, the proxy handles the
 * call instead.
 */
package com.alipay.android.phone.lens.emerald.widgets.imagination;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class ImaginationCustomBottomBar extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FrameLayout cancelView;

    public ImaginationCustomBottomBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnCancelClickListener(View.OnClickListener v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(v, this, redirect, "0", View.OnClickListener.class, void.class).isSupported) {
            return;
        }
        // cancelView has to be assigned before this call. If it is still null, this throws
        // NullPointerException. A null listener clears any listener set earlier.
        cancelView.setOnClickListener(v);
    }
}
