/*
 * Inflates lens_eyes_top_mask_layout into itself as a FrameLayout. The one-, two- and
 * three-argument constructors pass null attributes and zero styles down to the four-argument one,
 * which calls init after super.
 */
package com.alipay.mobile.scan.lens;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Product = "扫一扫", Level = "product")
public class LensTopMaskView extends FrameLayout {
    public static ChangeQuickRedirect patchRedirect;

    public LensTopMaskView(@NonNull Context context) {
        this(context, null);
    }

    public LensTopMaskView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LensTopMaskView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * This four-argument FrameLayout constructor exists only from API level 21 on.
     */
    public LensTopMaskView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Skipped when the proxy supports id "4"; in that case nothing is inflated here.
     */
    public final void init() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "4", Void.TYPE).isSupported) {
            // Passing true for attachToRoot adds the inflated views as children of this view.
            LayoutInflater.from(getContext()).inflate(R.layout.lens_eyes_top_mask_layout, this, true);
        }
    }
}
