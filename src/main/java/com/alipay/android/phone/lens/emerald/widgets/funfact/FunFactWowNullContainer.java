/*
 * Shows an empty-result state. The first onShow adds a full-size mask image, then an
 * EmeraldEyesNullInformation view centered at the bottom, with title and description text from
 * getEmptyFilter.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alipay.android.phone.lens.emerald.tools.ResourceManager;
import com.alipay.android.phone.lens.emerald.widgets.EmeraldEyesNullInformation;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="multiplatform-phone-product_lens", ExportJarName="unknown", Level="product", Product=":multiplatform-phone-product_lens")
public class FunFactWowNullContainer extends BaseFunFactContainer {
    public EmeraldEyesNullInformation nullInformationView;

    @Override
    public final void onShow() {
        // Both views are built only once, however often onShow runs.
        if (nullInformationView == null) {
            ImageView maskOverlay = new ImageView(getContext());
            maskOverlay.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageUtils.loadImage(ResourceManager.getInstance().getImageId("fun_fact_theater_mask"), null, maskOverlay, null);
            RelativeLayout.LayoutParams maskLP = new RelativeLayout.LayoutParams(-1, -1);
            // The mask is added first, so the information view added later is drawn above it.
            this.addView(maskOverlay, maskLP);

            this.nullInformationView = new EmeraldEyesNullInformation(this.getContext());
            String defaultWowTitle = this.getContext().getString(698876131);
            String defaultWowDesc = this.getContext().getString(698876130);
            // The string resources are passed as the default argument for the keys wowTitle and
            // wowDesc.
            this.nullInformationView.setTitleText(AlipayUtils.getEmptyFilter("wowTitle", defaultWowTitle));
            this.nullInformationView.setDescText(AlipayUtils.getEmptyFilter("wowDesc", defaultWowDesc));
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2, -2);
            // Rule 14 is CENTER_HORIZONTAL and 12 is ALIGN_PARENT_BOTTOM, with -1 meaning true.
            // The bottom margin lifts the view off the edge.
            lp.addRule(14, -1);
            lp.addRule(12, -1);
            lp.bottomMargin = this.getResources().getDimensionPixelSize(698614061);
            this.addView(this.nullInformationView, lp);
        }
    }

    public FunFactWowNullContainer(Context context) {
        super(context);
    }
}
