/*
 * Runs on the main thread after the delay set by showMiniAppCollapseAnim and replaces the more
 * cell's icon and title with a preview of the collapsed mini apps. It first clears the pending
 * flag and stops if a mini animation is already running or no mini-app model is bound. It then
 * shows either a grid of composite icons, when the model has any, or one icon, creating each view
 * and the text label once and adding them to the item container. Finally it lays the views out
 * with applyLayout, makes them visible with showMiniViews and posts MiniAppCollapseAnimRunnable to
 * start the animation.
 */
package com.alipay.android.phone.home.homegrid.viewholder;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alipay.android.phone.home.model.MiniAppIconModel;
import com.alipay.android.phone.home.util.DrawableUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.widget.compositeview.ImageCombinationView;
import com.alipay.mobile.antui.basic.AUImageView;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.ui.R;

import home.collapse.MiniAppCollapseAnimRunnable;
import home.collapse.MiniAppIconAdapter;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class MiniAppCollapseRunnable implements Runnable {

    private final HomeMoreViewHolder viewHolder;

    public MiniAppCollapseRunnable(HomeMoreViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void run() {
        // Cleared before any early return so a later request can post again.
        viewHolder.miniAnimPending = false;

        if ((viewHolder.miniCollapseSet != null && viewHolder.miniCollapseSet.isRunning())
                || (viewHolder.miniCollapseMoreSet != null && viewHolder.miniCollapseMoreSet.isRunning())) {
            HomeLoggerUtils.warn(HomeMoreViewHolder.HomeMiniAppCollapseBlueDotKey, "showMiniAppCollapseAnim isRunning");
            return;
        }

        // Without a model there is nothing to preview, so the more cell is restored and the mini
        // views are hidden.
        if (viewHolder.miniAppModel == null) {
            HomeLoggerUtils.warn(HomeMoreViewHolder.HomeMiniAppCollapseBlueDotKey, "showMiniAppCollapseAnim miniAppModel is null");
            viewHolder.resetMore(true);
            return;
        }

        MiniAppIconModel miniAppIconModel = viewHolder.miniAppModel.miniAppIconModel;
        // Composite icons are used only for a non-empty list; a null model or an empty list falls
        // back to the single icon.
        if (miniAppIconModel != null && miniAppIconModel.compositeIcons != null && !miniAppIconModel.compositeIcons.isEmpty()) {
            HomeLoggerUtils.debug(HomeMoreViewHolder.HomeMiniAppCollapseBlueDotKey, "load mini compositeIcons");
            if (viewHolder.compositeIconView == null) {
                viewHolder.compositeIconView = new ImageCombinationView(viewHolder.context);
                // The hash code serves as a view id so miniAppText can be placed below this view.
                viewHolder.compositeIconView.setId(viewHolder.compositeIconView.hashCode());

                //列数行数修改
                if (HomeConfig.homeGridMyAppStyleConfig() == 1 || HomeConfig.homeGridMyAppStyleConfig() == 2) {
                    // Style config values 1 and 2 switch the composite to a 3 by 3 grid; other
                    // values keep the view's default.
                    viewHolder.compositeIconView.setRowCount(3);
                    viewHolder.compositeIconView.setColumnCount(3);
                }

                viewHolder.compositeIconView.setBackground(DrawableUtil.createMoreIconBackground(viewHolder.context));

                // Size and top margin are scaled by itemScale at creation; the old V2 grid then
                // overrides the margin with a fixed value.
                int compositeIconSize = (int) (viewHolder.context.getResources().getDimensionPixelOffset(R.dimen.composite_icon_size) * viewHolder.itemScale);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(compositeIconSize, compositeIconSize);
                params.topMargin = (int) (viewHolder.context.getResources().getDimensionPixelOffset(R.dimen.composite_icon_margin) * viewHolder.itemScale);
                viewHolder.compositeIconView.setAdapter(new MiniAppIconAdapter(viewHolder));
                if (HomeRevisionUtils.isHomeGridOldV2(viewHolder.gridDisplayModel)) {
                    params.topMargin = viewHolder.context.getResources().getDimensionPixelOffset(R.dimen.grid_icon_margin_speald_old_v2);
                }
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                viewHolder.itemContainer.addView(viewHolder.compositeIconView, params);
            }

            viewHolder.compositeIconView.setImagesData(miniAppIconModel.compositeIcons);
            viewHolder.currentIconView = viewHolder.compositeIconView;
            // Only one icon kind is visible at a time, so the other one is hidden.
            if (viewHolder.singleIconView != null) {
                viewHolder.singleIconView.setVisibility(View.INVISIBLE);
            }
        } else {
            HomeLoggerUtils.debug(HomeMoreViewHolder.HomeMiniAppCollapseBlueDotKey, "load mini icon");
            if (viewHolder.singleIconView == null) {
                viewHolder.singleIconView = new AUImageView(viewHolder.context);
                viewHolder.singleIconView.setId(viewHolder.singleIconView.hashCode());

                // Created at the unscaled icon size; applyLayout below resets its size and margin
                // for the current scale.
                int singleIconSize = (int) viewHolder.context.getResources().getDimension(R.dimen.grid_icon_size);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(singleIconSize, singleIconSize);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                viewHolder.itemContainer.addView(viewHolder.singleIconView, layoutParams);
            }

            viewHolder.currentIconView = viewHolder.singleIconView;
            ToolUtils.loadIconImage(viewHolder.miniAppModel, viewHolder.singleIconView, true);
            if (viewHolder.compositeIconView != null) {
                viewHolder.compositeIconView.setVisibility(View.INVISIBLE);
            }
        }

        if (viewHolder.miniAppText == null) {
            viewHolder.miniAppText = new AUTextView(viewHolder.context);
            viewHolder.miniAppText.setGravity(Gravity.CENTER);

            viewHolder.miniAppText.setEllipsize(TextUtils.TruncateAt.END);
            viewHolder.miniAppText.setTextColor(AUTokenManager.getToken(viewHolder.context, ColorToken.COLOR_TEXT_PRIMARY));

            RelativeLayout.LayoutParams textMiniParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The label is anchored below whichever icon view is current when it is first created,
            // and it keeps that anchor on later runs.
            textMiniParams.addRule(RelativeLayout.BELOW, viewHolder.currentIconView.getId());
            textMiniParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            textMiniParams.topMargin = (int) viewHolder.context.getResources().getDimension(R.dimen.grid_icon_margin);
            viewHolder.itemContainer.addView(viewHolder.miniAppText, textMiniParams);
        }
        CharSequence buildVerticalLineText = HomeLogReplayHelper.buildVerticalLineText(viewHolder.miniAppModel.appName, viewHolder.context);
        viewHolder.miniAppText.setText(buildVerticalLineText);

        // Applies the global scale to the mini views, which always relays out because miniAppText
        // is not the title view.
        viewHolder.applyLayout(HomeScaleUtil.getScale(), viewHolder.currentIconView, viewHolder.miniAppText);

        viewHolder.showMiniViews();
        // Started from the icon view's message queue instead of inline, so it runs after this
        // method returns.
        viewHolder.currentIconView.post(new MiniAppCollapseAnimRunnable(viewHolder));
    }
}
