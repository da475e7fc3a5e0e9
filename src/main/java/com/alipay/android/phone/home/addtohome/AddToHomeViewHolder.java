/*
 * Holds one cell of the add-to-home grid on top of BaseAddToHomeViewHolder, using its inherited
 * fields. The constructor sets localized default texts for the message and the checkbox. bindData
 * shows an item's recommend message except for the comparison item. updateLayoutSize resizes the
 * icon, the bottom spacer and the name by the current HomeScaleUtil scale. updateSelectedState
 * gives checked cells a rounded grey card background unless the config flag turns that styling
 * off.
 */
package com.alipay.android.phone.home.addtohome;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils.GridDisplayModel;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.antui.utils.DrawableUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.modle.RecommendModel;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class AddToHomeViewHolder extends BaseAddToHomeViewHolder {
    /**
     * 消息
     */
    public TextView messageView;
    /**
     * Kept from construction for resizing the name text in updateLayoutSize.
     */
    public GridDisplayModel gridDisplayModel;

    public AddToHomeViewHolder(@NonNull View itemView, GridDisplayModel gridDisplayModel) {
        super(itemView);

        // The default text set here holds until bindData either hides the view or replaces it with
        // the item's recommend message.
        messageView = (TextView) itemView.findViewById(856031355);
        HomeLanguageUtils.LanguageResolver resolver
                = HomeLanguageUtils.LanguageResolver.instance;
        messageView.setText(
                resolver.getString(itemView.getContext(), 856162412)
        );
        this.gridDisplayModel = gridDisplayModel;
        AUTextView tvCheckbox = (AUTextView) itemView.findViewById(856031250);
        // The checkbox label is localized once per holder, not on each bind.
        tvCheckbox.setText(resolver.getString(itemView.getContext(), 856162347));
    }

    @Override
    public RelativeLayout.LayoutParams createLayoutParams(boolean reflow) {
        int topMargin; // 栅格top边距

        // The icon is square and scaled. For example, a 48 px dimension at scale 1.25 gives 60 px,
        // with the fraction cut off by the int cast.
        int iconWidth = (int) (context.getResources().getDimensionPixelOffset(855900348) * scale);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(iconWidth, iconWidth);
        int topPadding = context.getResources().getDimensionPixelOffset(855900350);
        // reflow chooses which dimension sets the top margin. Either choice is then multiplied by
        // the same scale.
        topMargin = reflow ? context.getResources().getDimensionPixelOffset(855900351) : topPadding;
        topMargin = (int) (topMargin * scale);
        params.topMargin = topMargin;
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        return params;
    }

    @Override
    public void bindData(BaseGridItemModel app, boolean hideMessage) {
        // The base binding runs first, and then the message visibility is decided for this item.
        super.bindData(app, hideMessage);
        RecommendModel recommend = app.recommendModel;
        // The message is hidden when there is no recommend data, when the message is empty, or
        // when the item has the comparison item's appId. TextUtils.equals also treats two null ids
        // as equal. With no comparison item, only the first two tests apply.
        if (recommend == null || TextUtils.isEmpty(recommend.message)
                || (compareItem != null && TextUtils.equals(compareItem.appId, app.appId))) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(recommend.message);
        }
    }

    @Override
    public void updateLayoutSize(boolean isInstalled) {
        // The scale is read again on each call, so a changed scale applies the next time the cell
        // is laid out.
        scale = HomeScaleUtil.getScale();

        Context context = itemView.getContext();

        // The cast requires the icon to sit inside a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
        int iconSize = (int) (context.getResources().getDimensionPixelOffset(855900249) * scale);
        layoutParams.height = iconSize;
        layoutParams.width = iconSize;
        int iconTopPadding = (int) (context.getResources().getDimensionPixelOffset(855900251) * scale);
        layoutParams.topMargin = iconTopPadding;
        iconView.setLayoutParams(layoutParams);

        // 底部高度和应用图标顶边距一致
        ViewGroup.LayoutParams bottomLayoutParams = bottomView.getLayoutParams();
        // The bottom spacer matches the icon's top padding, so the cell has the same space above
        // the icon and below the text.
        bottomLayoutParams.height = iconTopPadding;
        bottomView.setLayoutParams(bottomLayoutParams);

        // In the seniors version, the cell gets an equal margin on all four sides, but only if its
        // layout params support margins.
        if (HomeRevisionUtils.isSeniorsVersion()) {
            ViewGroup.LayoutParams itemParams = itemView.getLayoutParams();
            if (itemParams instanceof ViewGroup.MarginLayoutParams) {
                int padding12Dp = itemView.getContext().getResources()
                        .getDimensionPixelOffset(855900172);
                ((ViewGroup.MarginLayoutParams) itemParams).setMargins(padding12Dp, padding12Dp, padding12Dp, padding12Dp);
            }
        }

        // 文字顶边距
        RelativeLayout.LayoutParams nameViewParams = (RelativeLayout.LayoutParams) nameView.getLayoutParams();
        int textTopMargin = (int) (itemView.getContext().getResources()
                .getDimensionPixelOffset(855900169) * scale);
        // setMargins also resets the left, right and bottom margins of the name to 0.
        nameViewParams.setMargins(0, textTopMargin, 0, 0);
        nameView.setLayoutParams(nameViewParams);

        // Text sizing uses the same scale as the icon together with the display model from the
        // constructor.
        ViewUtils.resizeTextView(nameView, scale, gridDisplayModel);
    }

    /**
     * 按选中状态更新块级容器背景色
     * @param isChecked 是否选中
     * @param hideCheckbox 是否隐藏复选框
     */
    @Override
    public void updateSelectedState(boolean isChecked, boolean hideCheckbox) {
        // The base state update runs first, and the background here is layered on top of it.
        super.updateSelectedState(isChecked, hideCheckbox);
        // When the flag is on, only the base class styling applies.
        if (!HomeConfig.homeReplaceCustompageUiChangeRb()) {
            if (rootLayout != null) { // null check
                // Clearing first means a recycled cell that was checked before loses its old
                // background when it is unchecked.
                rootLayout.setBackground(null);
                if (isChecked) {
                    // The corners are 8 dp. If no drawable is returned, the cell stays without a
                    // background.
                    StateListDrawable selectStateDrawable = DrawableUtils.getAUTokenStyleStateListDrawable(context, ColorToken.COLOR_GREY_CARD, DensityUtil.dip2px(context, 8.0F));
                    if (selectStateDrawable != null) {
                        rootLayout.setBackground(selectStateDrawable);
                    }
                }
            }
        }
    }
}
