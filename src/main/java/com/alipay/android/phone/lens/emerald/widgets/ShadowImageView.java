/*
 * Hosts an ImageView inflated from a layout resource and lets callers set its image and a click
 * listener. Clicks on the inflated image go to a ClickDispatcher built with code 19 and this view.
 * setOnImageClickListener only stores the listener in clickListener. setImageResource chooses the
 * padding before setting the image: one resource id is drawn edge to edge and every other one is
 * inset by 4dp on all sides.
 */
package com.alipay.android.phone.lens.emerald.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alipay.android.phone.lens.obfuscated.ClickDispatcher;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName= "unknown", Product = ":multiplatform-phone-product_lens", Level = "product")
public class ShadowImageView extends FrameLayout {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Null until setOnImageClickListener is called.
     */
    public OnImageClickListener clickListener;
    public ImageView imageView;

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName= "unknown", Product = ":multiplatform-phone-product_lens", Level = "product")
    public interface OnImageClickListener {
        void onClick();
    }

    public ShadowImageView(Context context) {
        super(context);
        // With attachToRoot true, inflate returns this view, so the lookup searches the whole
        // frame for the image.
        this.imageView = (ImageView) LayoutInflater.from(getContext()).inflate(698810454, this, true).findViewById(698745029);
        this.imageView.setOnClickListener(new ClickDispatcher(19, this));
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void setImageResource(int resId) {
        if (redirectTarget == null || !PatchProxy.proxy(Integer.valueOf(resId), this, redirectTarget, "1", Integer.TYPE, Void.TYPE).isSupported) {
            // This one image is shown without padding
            if (resId == 698679868) {
                this.imageView.setPadding(0, 0, 0, 0);
            } else {
                // The 4dp are converted to pixels for the current density, e.g. about 12px at a
                // density of 3.
                int padding = DensityUtil.dip2px(getContext(), 4.0f);
                this.imageView.setPadding(padding, padding, padding, padding);
            }
            this.imageView.setImageResource(resId);
        }
    }

    /**
     * Only stores the listener and leaves the image view's click listener from the constructor in
     * place.
     */
    public void setOnImageClickListener(OnImageClickListener listener) {
        if (redirectTarget == null || !PatchProxy.proxy(listener, this, redirectTarget, "2", OnImageClickListener.class, Void.TYPE).isSupported) {
            this.clickListener = listener;
        }
    }
}
