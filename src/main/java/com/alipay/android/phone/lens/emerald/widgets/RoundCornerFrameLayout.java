/*
 * Frame layout that takes its outline from a RoundCornerOutlineProvider built with this view and
 * clips its content to that outline. setRadius stores a new radius and asks for the outline again,
 * ignoring a value equal to the current one.
 */
package com.alipay.android.phone.lens.emerald.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.alipay.android.phone.lens.obfuscated.RoundCornerOutlineProvider;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.commonui.widget.APFrameLayout;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName= "unknown", Product = ":multiplatform-phone-product_lens", Level = "product")
public class RoundCornerFrameLayout extends APFrameLayout {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Starts at 0 until setRadius changes it.
     */
    public float radius;

    public RoundCornerFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        // defStyle is not passed on; the default style is always used
        super(context, attrs, 0);
        setOutlineProvider(new RoundCornerOutlineProvider(this, 0));
        // Without this the outline would only shape shadows, not clip the drawn content.
        setClipToOutline(true);
    }

    public void setRadius(float r) {
        if ((redirectTarget == null || !PatchProxy.proxy(Float.valueOf(r), this, redirectTarget, "2", Float.TYPE, Void.TYPE).isSupported) && this.radius != r) {
            this.radius = r;
            // Makes the outline provider be queried again so the new radius takes effect.
            invalidateOutline();
        }
    }
}
