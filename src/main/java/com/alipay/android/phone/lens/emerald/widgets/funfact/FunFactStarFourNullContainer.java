/*
 * Shows an empty-state notice for the four-star container. The notice's title and description come
 * from AlipayUtils.getEmptyFilter, with string resources as the second argument. It is pinned
 * horizontally centred to the container's bottom.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alipay.android.phone.lens.emerald.widgets.EmeraldEyesNullInformation;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 四星FunFact空状态容器
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class FunFactStarFourNullContainer extends BaseFunFactContainer {

    private static final String TAG = "FunFactStarFourNullContainer";

    public EmeraldEyesNullInformation nullInformation;

    public FunFactStarFourNullContainer(Context context) {
        super(context);
    }

    @Override
    public final void onShow() {
        LogCatLog.d(TAG, "onAttachedToParent");
        // The notice is created and added only on the first onShow; later calls find it set and do
        // nothing.
        if (nullInformation == null) {
            nullInformation = new EmeraldEyesNullInformation(getContext());
            nullInformation.setTitleText(AlipayUtils.getEmptyFilter("knowledgeTitle",
                    getContext().getString(698876013)));
            nullInformation.setDescText(AlipayUtils.getEmptyFilter("knowledgeDesc",
                    getContext().getString(698876012)));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            // Bottom margin comes from a dimension resource, so the notice sits that far above the
            // container's bottom edge.
            params.bottomMargin = getResources().getDimensionPixelSize(698614061);
            addView(nullInformation, params);
        }
    }

    @Override
    public final void onHide() {
        // Hiding only logs; the notice stays attached and is reused on the next onShow.
        LogCatLog.d(TAG, "onDetachedFromParent");
    }

}
