/*
 * Sizes the add-to-home cell for the holder base class. updateLayoutSize scales the minimum
 * height, icon, name text and tip margin by HomeScaleUtil.getScale() and stores that scale, which
 * createLayoutParams then uses for the composite icon's square size.
 */
package com.alipay.android.phone.home.addtohome;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class IntAddToHomeViewHolder extends BaseAddToHomeViewHolder {
    public IntAddToHomeViewHolder(View itemView) {
        super(itemView);
        // Sets the tip text again through the AUTextView type; the cast requires space_tip to be
        // an AUTextView.
        AUTextView tipView = (AUTextView) itemView.findViewById(R.id.space_tip);
        tipView.setText(HomeLanguageUtils.Holder.INSTANCE.getLanguageText(itemView.getContext(), R.string.space_tip)); // 支持国际化
    }

    @Override // com.alipay.android.phone.home.addtohome.BaseAddToHomeViewHolder
    public RelativeLayout.LayoutParams createLayoutParams(boolean isfoldGrid) {
        // Uses the stored scale, so it matches the last updateLayoutSize call; e.g. a 60px
        // dimension at scale 1.2 gives 72px.
        int size = (int) (this.context.getResources().getDimensionPixelOffset(R.dimen.home_item_icon_full) * this.scale);
        RelativeLayout.LayoutParams compositeParams = new RelativeLayout.LayoutParams(size, size);
        // Rule 15 is RelativeLayout.CENTER_VERTICAL.
        compositeParams.addRule(15);
        return compositeParams;
    }

    @Override // com.alipay.android.phone.home.addtohome.BaseAddToHomeViewHolder
    public void updateLayoutSize(boolean isfoldGrid) {
        float nowScale = HomeScaleUtil.getScale();
        // Stored for createLayoutParams, which bindData calls after this method.
        this.scale = nowScale;
        Context context = this.itemView.getContext();
        // Each scaled dimension is truncated to int, e.g. 100px at 1.15 gives 115.
        int iconContainerWidth = (int) (context.getResources().getDimensionPixelOffset(R.dimen.home_more_item_height) * nowScale);
        this.itemView.setMinimumHeight(iconContainerWidth);
        RelativeLayout.LayoutParams iconParam = (RelativeLayout.LayoutParams) this.iconView.getLayoutParams();
        iconParam.height = (int) (context.getResources().getDimensionPixelOffset(R.dimen.home_item_icon_width) * nowScale);
        iconParam.width = (int) (context.getResources().getDimensionPixelOffset(R.dimen.home_item_icon_width) * nowScale);
        this.iconView.setLayoutParams(iconParam);
        ViewUtils.resizeTextView(this.nameView, nowScale, null);
        // The tip's top margin is scaled the same way as the other sizes.
        int spaceTipMarginTop = context.getResources().getDimensionPixelOffset(R.dimen.home_grid_divide_line_width_half);
        ((RelativeLayout.LayoutParams) this.tipView.getLayoutParams()).topMargin = (int) (((float) spaceTipMarginTop) * nowScale);
    }
}
