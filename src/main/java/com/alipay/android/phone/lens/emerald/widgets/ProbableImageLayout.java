/*
 * A LinearLayout that takes an image path, logs it and hands it to ImageUtils.loadImageWithOptions
 * with IN_SAMPLE_POWER_OF_2 scaling and null for the other three object arguments.
 */
package com.alipay.android.phone.lens.emerald.widgets;

import android.text.TextUtils;
import android.widget.LinearLayout;

import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.CutScaleType;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class ProbableImageLayout extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    public void setImagePath(String path) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(path, this, redirect, "0", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("ProbableImageLayout", "setImagePath, path=" + path);
        // A null or empty path throws a NullPointerException, because throw null raises one, and
        // nothing is loaded.
        if (TextUtils.isEmpty(path)) {
            throw null;
        }
        ImageUtils.loadImageWithOptions(path, null, null, null, CutScaleType.IN_SAMPLE_POWER_OF_2, false);
    }

    /**
     * Passes a null Context to LinearLayout.
     */
    protected ProbableImageLayout() {
        super(null);
    }
}
