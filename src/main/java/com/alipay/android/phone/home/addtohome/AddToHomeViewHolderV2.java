/*
 * Drives one cell of an add-to-home grid in its newer style, keeping a second model, gridItem2,
 * that the cell can show in place of gridItem. The constructor picks the status text and badge
 * visibility from isGray, and updateLayoutSize, createLayoutParams and bindData then size and
 * label the cell using the shared scale field. When gridItem's appId equals
 * AddToHomeUtils.numberText, onFoldStateChanged swaps the name and icon between gridItem and
 * gridItem2, and bindSpmLog logs replaceItem's appId with an add operation. With showBadge set,
 * updateSelectedState shrinks the icon toward a corner while badgeIcon grows in, and reverses this
 * for a single deselect. Every method first offers its call to PatchProxy and returns early when
 * the result reports it as supported.
 */
package com.alipay.android.phone.home.addtohome;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.android.phone.home.R;
import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.basic.AURoundImageView;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.modle.HomeGridAppItem;
import com.alipay.mobile.framework.service.ext.openplatform.modle.RecommendModel;

import java.util.HashMap;

/**
 * 添加首页容器视图
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-openplatformhome", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddToHomeViewHolderV2 extends BaseAddToHomeViewHolder {
    /**
     * Static and shared by all instances; while it is null, each method runs its own body without
     * consulting PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Second model for this cell: its name and icon replace gridItem's when folded in the
     * numberText slot, and its icon is loaded into badgeIcon on selection.
     */
    public BaseGridItemModel gridItem2;

    public TextView titleView; //标题view

    public TextView statusView; // 状态文案

    public HomeRevisionUtils.GridDisplayModel displayModel; //版本样式

    /**
     * Copy of the constructor's isGray flag; it gates all badge and status handling in
     * updateSelectedState.
     */
    public boolean showBadge;

    /**
     * May be missing from the inflated layout, so every use checks it for null.
     */
    public AURoundImageView badgeIcon; // 角标icon

    /**
     * Views are looked up before any text is set, and onFoldStateChanged(false) runs last because
     * it reads gridItem2. It also reads gridItem, so it changes nothing if gridItem is still null
     * at this point.
     */
    public AddToHomeViewHolderV2(View itemView, HomeRevisionUtils.GridDisplayModel curDisplayModel, boolean isGray, BaseGridItemModel gridItem2) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.title_view_v2);
        titleView.setText(HomeLanguageUtils.Holder.INSTANCE.getString(itemView.getContext(), R.string.alipay_home_addlabel_start));
        this.displayModel = curDisplayModel;
        this.showBadge = isGray;
        this.gridItem2 = gridItem2;
        this.statusView = (TextView) itemView.findViewById(R.id.add_status_v2);
        badgeIcon = (AURoundImageView) itemView.findViewById(R.id.add_status_icon_v2);

        // Gray cells show the already-added text in the red color token with the badge visible;
        // other cells show the to-add text with the badge hidden.
        if (isGray) {
            statusView.setText(HomeLanguageUtils.Holder.INSTANCE.getString(itemView.getContext(), R.string.alipay_home_has_add));
            statusView.setTextColor(AUTokenManager.getToken(itemView.getContext(), ColorToken.COLOR_RED));
            if (badgeIcon != null) {
                badgeIcon.setVisibility(View.VISIBLE);
            }
        } else {
            statusView.setText(HomeLanguageUtils.Holder.INSTANCE.getString(itemView.getContext(), R.string.alipay_home_to_add));
            if (badgeIcon != null) {
                badgeIcon.setVisibility(View.GONE);
            }
        }
        onFoldStateChanged(false);
    }


    @Override
    public void bindSpmLog(String spm) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(spm, this, redirect, "1", String.class, void.class).isSupported) {
            return;
        }
        // When the new market style is off, the base class's logging is used unchanged and none of
        // the parameters below are built.
        if (!HomeConfig.appMarketNewStyleEnable()) {
            super.bindSpmLog(spm);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        String curSpm = spm;
        if (gridItem != null) {
            // In the numberText slot, the logged appid is replaceItem's and the operation is
            // marked as add; if replaceItem is null, gridItem's own appId is logged with no
            // operation.
            if (TextUtils.equals(gridItem.appId, AddToHomeUtils.numberText) && replaceItem != null) {
                params.put("appid", replaceItem.appId);
                params.put("operation", "add");
            } else {
                params.put("appid", gridItem.appId);
            }

            // Appends the 1-based transformed position, so spm "a.b.c" at position 2 becomes
            // "a.b.c3". With gridItem null, the spm stays as given and the parameter map is empty.
            curSpm = spm + (gridItem.getTransformPosition() + 1);
        }
        Torch.forView(rootLayout).setBizCode("ALIPAYHOME").setSpm(curSpm)
                .addExtParam(params).addManualSpm(true).bind();
    }


    @Override
    public void onUpdated() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Re-applies the folded state, which in the numberText slot switches the cell to
        // gridItem2's name and icon.
        onFoldStateChanged(true);
    }

    /***
     * 生成布局参数
     */
    @Override
    public RelativeLayout.LayoutParams createLayoutParams(boolean foldState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(Boolean.valueOf(foldState), this, redirect, "3", boolean.class,
                    RelativeLayout.LayoutParams.class);
            if (result.isSupported) {
                return (RelativeLayout.LayoutParams) result.result;
            }
        }
        // The variable named marginTop first holds the selector height used for the icon size. For
        // example, 60px at scale 1.2 gives a 72x72 square.
        int IMAGE_WIDTH_RES_ID = R.dimen.v10_home_category_gridviewItem_big_selector_height;
        int marginTop = context.getResources().getDimensionPixelOffset(IMAGE_WIDTH_RES_ID);
        int iconSize = (int) (marginTop * scale);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(iconSize, iconSize);

        int baseMarginTop = context.getResources().getDimensionPixelOffset(R.dimen.v10_home_category_gridviewItem_big_margin);
        int marginTopOfSelector = context.getResources().getDimensionPixelOffset(R.dimen.v10_home_category_gridviewItem_big_selector_top_margin);
        // marginTop is then reused for the real top margin, taken from the selector top margin
        // when folded and from the base margin otherwise, scaled the same way.
        marginTop = (int) ((foldState ? marginTopOfSelector : baseMarginTop) * scale);
        layoutParams.topMargin = marginTop;
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        return layoutParams;
    }

    @Override
    public void bindData(BaseGridItemModel gridItem, boolean selectStatus) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{gridItem, selectStatus, BaseGridItemModel.class,
                boolean.class, void.class}, this, redirect, "4").isSupported) {
            return;
        }
        super.bindData(gridItem, selectStatus);
        //文案处理
        RecommendModel recommendModel = gridItem.recommendModel;
        // The title is hidden when there is no recommendation message, or when compareItem has the
        // same appId as this item. The early return leaves the title's text untouched.
        if (recommendModel == null || TextUtils.isEmpty(recommendModel.message)
                || (compareItem != null && TextUtils.equals(compareItem.appId, gridItem.appId))) {
            titleView.setVisibility(View.GONE);
            return;
        }
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(recommendModel.message);
    }


    @Override
    public void updateLayoutSize(boolean foldState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Boolean.valueOf(foldState), this, redirect, "5", boolean.class,
                void.class).isSupported) {
            return;
        }
        // Refreshes the scale field before any sizing; createLayoutParams and both animations read
        // this same field.
        scale = HomeScaleUtil.getScale();
        Context context = itemView.getContext();
        // Edits the icon's existing params in place, which assumes a RelativeLayout parent. Width
        // and height come from one dimen, so the icon stays square.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
        int IMAGE_WIDTH_RES_ID = com.alipay.android.phone.home.R.dimen.v10_home_category_gridviewItem_big_iconHeight_withoutName;
        layoutParams.height = (int) (context.getResources().getDimensionPixelOffset(IMAGE_WIDTH_RES_ID) * scale);
        layoutParams.width = (int) (context.getResources().getDimensionPixelOffset(IMAGE_WIDTH_RES_ID) * scale);
        int BIG_TOP_MARGIN_ID = com.alipay.android.phone.home.R.dimen.v10_home_category_gridviewItem_big_top_margin;
        layoutParams.topMargin = (int) (context.getResources().getDimensionPixelOffset(BIG_TOP_MARGIN_ID) * scale);

        iconView.setLayoutParams(layoutParams);

        // The badge is sized from its own dimen and pinned to the top-right corner of
        // R.id.grid_icon, with scaled top and right margins.
        if (badgeIcon != null) {
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) badgeIcon.getLayoutParams();
            int width = com.alipay.android.phone.home.R.dimen.v10_home_seniors_category_gridviewItem_icon_with_border_width;
            layoutParams2.height = (int) (context.getResources().getDimensionPixelOffset(width) * scale);
            layoutParams2.width = (int) (context.getResources().getDimensionPixelOffset(width) * scale);

            layoutParams2.addRule(RelativeLayout.ALIGN_TOP, com.alipay.android.phone.home.R.id.grid_icon);
            layoutParams2.addRule(RelativeLayout.ALIGN_RIGHT, com.alipay.android.phone.home.R.id.grid_icon);

            int marginTop = com.alipay.android.phone.home.R.dimen.v10_home_seniors_category_gridviewItem_icon_with_border_top_margin;
            int marginRight = com.alipay.android.phone.home.R.dimen.v10_home_seniors_category_gridviewItem_icon_with_border_right_margin;

            int topMargin = (int) (context.getResources().getDimensionPixelOffset(marginTop) * scale);
            int rightMargin = (int) (context.getResources().getDimensionPixelOffset(marginRight) * scale);
            layoutParams2.topMargin = topMargin;
            layoutParams2.rightMargin = rightMargin;
            badgeIcon.setLayoutParams(layoutParams2);
        }

        // The bottom view's height is set to the icon's scaled top margin, matching the space
        // below the icon to the space above it.
        ViewGroup.LayoutParams params = bottomView.getLayoutParams();
        params.height = layoutParams.topMargin;
        bottomView.setLayoutParams(params);

        // In the seniors version, itemView gets the same unscaled margin on all four sides, but
        // only if its params support margins.
        if (HomeRevisionUtils.isSeniorsVersion()) {
            ViewGroup.LayoutParams params2 = itemView.getLayoutParams();
            if (params2 instanceof ViewGroup.MarginLayoutParams) {
                int margin = itemView.getContext().getResources().getDimensionPixelOffset(
                        com.alipay.android.phone.home.R.dimen.v10_home_category_griditem_without_name_height);
                ((ViewGroup.MarginLayoutParams)params2).setMargins(margin, margin, margin, margin);
            }
        }

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) nameView.getLayoutParams();
        int margin = com.alipay.android.phone.home.R.dimen.v10_home_category_gridviewItem_big_padding;
        params1.setMargins(0, (int) (itemView.getContext().getResources().getDimensionPixelOffset(margin) * scale), 0, 0);
        nameView.setLayoutParams(params1);
        // The raw dimen pixel value is passed to setTextSize, and resizeTextView then applies the
        // scale and displayModel to it.
        nameView.setTextSize(context.getResources().getDimensionPixelOffset(
                com.alipay.android.phone.home.R.dimen.v10_home_category_gridviewItem_big_font_size));
        ViewUtils.resizeTextView(nameView, scale, displayModel);
    }

    @Override
    public void updateSelectedState(boolean selected, boolean isBatchSwapAdd) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{selected, isBatchSwapAdd, boolean.class,
                boolean.class, void.class}, this, redirect, "6").isSupported) {
            return;
        }
        // The base handling runs first; the background it may set is then cleared, so selection is
        // shown only through the badge logic below.
        super.updateSelectedState(selected, isBatchSwapAdd);
        rootLayout.setBackground(null);
        // Without showBadge, selection changes nothing beyond the base behavior and the cleared
        // background.
        if (showBadge) {
            if (!selected && statusView != null) {
                // INVISIBLE rather than GONE keeps the status text's space in the layout.
                statusView.setVisibility(View.INVISIBLE);
            }

            if (selected) {
                if (iconView != null && badgeIcon != null) {
                    // The badge shows gridItem2's icon before the swap animation starts.
                    ToolUtils.loadAppIconWithThemeCompat(gridItem2, badgeIcon, true);
                    badgeIcon.setVisibility(View.VISIBLE);
                    // A batch add uses duration 0, which puts both views straight into their end
                    // state; a single add animates over 400 ms.
                    if (isBatchSwapAdd) {
                        playSwapAnimation(iconView, badgeIcon, 0);
                    } else {
                        playSwapAnimation(iconView, badgeIcon, 400);
                    }
                }
            } else if (badgeIcon != null) {
                // The reverse animation runs only for a single, non-batch deselect of the item
                // whose appId matches replaceAdapter.lastClickedAppId. In every other case the badge is
                // simply hidden.
                if (iconView == null || isBatchSwapAdd || replaceAdapter == null || gridItem == null || !TextUtils.equals(gridItem.appId, replaceAdapter.lastClickedAppId)) {
                    badgeIcon.setVisibility(View.GONE);
                } else {
                    // Mirrors playSwapAnimation with the same 2/3 scale and offsets, run from
                    // their end values back to 0 so the icon returns to its resting place.
                    ImageView icon = iconView;
                    AURoundImageView badge = badgeIcon;
                    int baseHeight = context.getResources().getDimensionPixelOffset(R.dimen.v10_home_category_gridviewItem_big_selector_height);
                    float height = baseHeight * scale;
                    float scaleTo = 0.6666667f;
                    float imageMarginX = height * (1 - scaleTo) / 2f + DensityUtil.dip2px(itemView.getContext(), 5f);
                    float imageMarginY = height * (1 - scaleTo) / 2f - DensityUtil.dip2px(itemView.getContext(), 1f);

                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(icon, "scaleX", 0.6666667f, 1);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(icon, "scaleY", 0.6666667f, 1);
                    ObjectAnimator iconAlpha = ObjectAnimator.ofFloat(icon, "alpha", 0.3f, 1);
                    ObjectAnimator x = ObjectAnimator.ofFloat(icon, "translationX", -imageMarginX * scaleTo, 0);
                    ObjectAnimator y = ObjectAnimator.ofFloat(icon, "translationY", imageMarginY * scaleTo, 0);
                    // The badge ends fully transparent at zero scale, but its visibility is not
                    // changed here.
                    ObjectAnimator badgeAlpha = ObjectAnimator.ofFloat(badge, "alpha", 1, 0);
                    ObjectAnimator badgeScaleX = ObjectAnimator.ofFloat(badge, "scaleX", 1, 0);
                    ObjectAnimator badgeScaleY = ObjectAnimator.ofFloat(badge, "scaleY", 1, 0);

                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(scaleX, scaleY, iconAlpha, x, y, badgeAlpha, badgeScaleX, badgeScaleY);
                    animatorSet.setDuration(400);
                    animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                    animatorSet.start();
                }

            }
        }
    }

    @Override
    public void onFoldStateChanged(boolean foldState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Boolean.valueOf(foldState), this, redirect, "7", boolean.class,
                void.class).isSupported) {
            return;
        }
        // Only acts in the numberText slot with both models present; any other cell keeps its name
        // and icon.
        if (gridItem2 != null && gridItem != null && TextUtils.equals(AddToHomeUtils.numberText, gridItem.appId)) {
            if (foldState) {
                nameView.setText(gridItem2.appName);
                ToolUtils.loadAppIconWithThemeCompat(gridItem2, iconView, true);
            } else {
                nameView.setText(gridItem.appName);
                ToolUtils.loadAppIconWithThemeCompat(gridItem, iconView, true);
                // The base method is called directly, so unfolding resets the selection without
                // this class's badge animation or background clearing.
                super.updateSelectedState(false, false);
            }
        }
    }

    /***
     * 替换动画
     */
    public final void playSwapAnimation(View from, View to, long duration) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{from, to, duration, View.class, View.class,
                long.class, void.class}, this, redirect, "8").isSupported) {
            return;
        }
        // The outgoing view shrinks to 2/3 of its size and fades to 0.3 alpha.
        ObjectAnimator outScaleX = ObjectAnimator.ofFloat(from, "scaleX", 1, 0.6666667f);
        ObjectAnimator outScaleY = ObjectAnimator.ofFloat(from, "scaleY", 1, 0.6666667f);
        ObjectAnimator outAlpha = ObjectAnimator.ofFloat(from, "alpha", 1, 0.3f);

        float scaleTo = 0.6666667f;
        int baseHeight = context.getResources().getDimensionPixelOffset(R.dimen.v10_home_category_gridviewItem_big_selector_height);
        float height = baseHeight * scale;
        // Offsets take a third of the scaled selector height, halved, then adjusted by 5dp in X
        // and by -1dp in Y. For example, 60px at scale 1 and density 2 gives X = 10 + 10 = 20 and
        // Y = 10 - 2 = 8.
        float imageMarginX = height * (1 - scaleTo) / 2f + DensityUtil.dip2px(itemView.getContext(), 5f);
        float imageMarginY = height * (1 - scaleTo) / 2f - DensityUtil.dip2px(itemView.getContext(), 1f);

        // Both offsets are multiplied by the 2/3 scale, moving the view left and down. With X = 20
        // and Y = 8 this gives about -13.3 and 5.3 px.
        ObjectAnimator x = ObjectAnimator.ofFloat(from, "translationX", 0, -imageMarginX * scaleTo);
        ObjectAnimator y = ObjectAnimator.ofFloat(from, "translationY", 0, imageMarginY * scaleTo);

        // The incoming view grows from nothing and fades in at the same time as the outgoing view
        // shrinks.
        ObjectAnimator inAlpha = ObjectAnimator.ofFloat(to, "alpha", 0, 1);
        ObjectAnimator inScaleX = ObjectAnimator.ofFloat(to, "scaleX", 0, 1);
        ObjectAnimator inScaleY = ObjectAnimator.ofFloat(to, "scaleY", 0, 1);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(outScaleX, outScaleY, outAlpha, x, y, inAlpha, inScaleX, inScaleY);
        // A duration of 0 makes every animator jump to its end value, which is how batch adds skip
        // the transition.
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();

    }

}
