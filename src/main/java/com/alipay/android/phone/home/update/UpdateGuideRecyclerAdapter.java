/*
 * Turns a list of grid item models into RecyclerView cells for the update guide grid.
 * onCreateViewHolder picks an EmptyViewHolder for view types 3840, 3841 and 3844 and an inflated
 * UpdateGuideViewHolder for any other type. Both are sized by computeItemsPerRow. onBindViewHolder
 * fills the primary icon and captions. For view types 3849 and 3848 it also fills the secondary,
 * before-update icon and captions from a ReplaceGridItemModel. For mini-app items with composite
 * icons, it swaps the single icon for an ImageCombinationView.
 */
package com.alipay.android.phone.home.update;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.data.model.MiniAppGridItemModel;
import com.alipay.android.phone.home.data.model.ReplaceGridItemModel;
import com.alipay.android.phone.home.homegrid.viewholder.EmptyViewHolder;
import com.alipay.android.phone.home.model.MiniAppIconModel;
import com.alipay.android.phone.home.util.DrawableUtil;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.widget.compositeview.ImageCombinationView;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import home.updateguide.UpdateGuideIconAdapter;
import home.updateguide.UpdateGuideIconAdapterAlt;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class UpdateGuideRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<BaseGridItemModel> items;
    public int itemsPerRow;
    public HomeRevisionUtils.GridDisplayModel gridDisplay;

    public UpdateGuideRecyclerAdapter(Context context, List<BaseGridItemModel> items, HomeRevisionUtils.GridDisplayModel gridDisplay) {
        if (items == null) {
            HomeLoggerUtils.debug("UpdateGuideRecyclerAdapter", "UpdateGuideRecyclerAdapter: appList, null");
        } else {
            HomeLoggerUtils.debug("UpdateGuideRecyclerAdapter", "UpdateGuideRecyclerAdapter: size = " + items.size() + ", appList = " + items.toString());
        }
        this.context = context;
        this.items = items;
        this.gridDisplay = gridDisplay;
    }

    /**
     * Computes the value once and caches it in itemsPerRow: 261 dp converted to pixels,
     * integer-divided by the grid width of a freshly fetched display model. For example, 783 px
     * divided by a grid width of 261 gives 3. Because 0 means not computed, a result of 0 is
     * recomputed on every call. The result is passed as the width argument of each new holder.
     */
    public int computeItemsPerRow() {
        if (itemsPerRow == 0) {
            HomeRevisionUtils.GridDisplayModel model = HomeRevisionUtils.getGridDisplayModel(context);
            itemsPerRow = DensityUtil.dip2px(context, 261.0F) / model.getmGridWidth();
        }
        return itemsPerRow;
    }

    /**
     * Rounds up the item count over twice the grid width of gridDisplay. For example, 10 items
     * with a grid width of 4 give ceil(10 / 8.0) = 2 pages. gridDisplay must be non-null.
     */
    public int getPageCount() {
        return (int)Math.ceil(getItemCount() / (double) (gridDisplay.getmGridWidth() * 2));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null list, an out-of-range position or a null entry yields 1. That falls to the
        // default branch of onCreateViewHolder and inflates an UpdateGuideViewHolder.
        if (items != null && items.size() > position && items.get(position) != null) {
            return items.get(position).viewType;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // EmptyViewHolder cells bind nothing.
        if (holder instanceof UpdateGuideViewHolder && items != null) {
            HomeLoggerUtils.debug("UpdateGuideRecyclerAdapter", "onBindViewHolder: mApp = " + items.get(position));
            UpdateGuideViewHolder updateGuideViewHolder = (UpdateGuideViewHolder) holder;
            BaseGridItemModel model = items.get(position);
            // The first two rows of the grid count as the top row. With a grid width of 4,
            // positions 0 to 7 are top-row items.
            boolean topRow = position < gridDisplay.getmGridWidth() * 2;
            // Returning here leaves boundModel and the views untouched, so a recycled holder keeps
            // whatever it showed before.
            if (model == null) {
                HomeLoggerUtils.debug(UpdateGuideViewHolder.TAG, "bindData: null");
                return;
            }
            updateGuideViewHolder.boundModel = model;
            updateGuideViewHolder.topRow = topRow;
            HomeLoggerUtils.debug(UpdateGuideViewHolder.TAG, "bindData: appName = " + model.appName
                    + ", app = " + model + ", viewType = " + model.viewType);
            // Base bind for every type: the model's icon, plus the same caption in both title and
            // subtitle. The branches below may overwrite these.
            ToolUtils.loadAppIconWithThemeCompat(model, updateGuideViewHolder.icon, true, "homeGrid", null);
            CharSequence caption = HomeLogReplayHelper.buildVerticalLineText(model.appName, updateGuideViewHolder.context);
            updateGuideViewHolder.title.setText(caption);
            updateGuideViewHolder.subtitle.setText(caption);
            int viewType = updateGuideViewHolder.boundModel.viewType;
            // Type 3849 in the top row: the replacement model's icon and name go to the primary
            // views and the original model's to the secondary views. Outside the top row the icon
            // container is made fully transparent.
            if (viewType == 3849) {
                if (topRow){
                    if (model instanceof ReplaceGridItemModel) {
                        ReplaceGridItemModel sourceModel = (ReplaceGridItemModel) model;

                        if (sourceModel.replacementModel != null) {
                            //主APP - 原始icon
                            ToolUtils.loadAppIconWithThemeCompat(sourceModel.replacementModel, updateGuideViewHolder.icon, true, "homeGrid", null);

                            //主APP - 替换icon - 更新后的名字
                            CharSequence afterName = HomeLogReplayHelper.buildVerticalLineText(sourceModel.replacementModel.appName, updateGuideViewHolder.context);
                            updateGuideViewHolder.title.setText(afterName);
                            updateGuideViewHolder.subtitle.setText(afterName);

                            //遮罩APP - 原始icon
                            ToolUtils.loadAppIconWithThemeCompat(model, updateGuideViewHolder.secondaryIcon, true, "homeGrid", null);

                            //遮罩APP -更新前的名字
                            CharSequence beforeName = HomeLogReplayHelper.buildVerticalLineText(model.appName, updateGuideViewHolder.context);
                            updateGuideViewHolder.secondaryTitle.setText(beforeName);
                            updateGuideViewHolder.secondarySubtitle.setText(beforeName);
                        }
                    }
                    updateGuideViewHolder.iconContainer.setAlpha(1f);
                } else {
                    updateGuideViewHolder.iconContainer.setAlpha(0f);
                }
            } else if (viewType == 3848){
                // Type 3848 keeps the model itself in the primary views and fills the secondary
                // views from originalModel. The container is always shown. Other types leave the
                // container alpha as the last bind set it.
                if (model instanceof ReplaceGridItemModel) {
                    ReplaceGridItemModel sourceModel = (ReplaceGridItemModel) model;

                    if (sourceModel.originalModel != null) {
                        //遮罩APP - 原始icon
                        ToolUtils.loadAppIconWithThemeCompat(sourceModel.originalModel, updateGuideViewHolder.secondaryIcon, true, "homeGrid", null);

                        //遮罩APP -更新前的名字
                        CharSequence beforeName = HomeLogReplayHelper.buildVerticalLineText(sourceModel.originalModel.appName, updateGuideViewHolder.context);
                        updateGuideViewHolder.secondaryTitle.setText(beforeName);
                        updateGuideViewHolder.secondarySubtitle.setText(beforeName);
                    }
                }
                updateGuideViewHolder.iconContainer.setAlpha(1f);
            }
            // Resets to the plain icon first, so a recycled holder that last showed a composite
            // icon does not keep it.
            updateGuideViewHolder.icon.setVisibility(View.VISIBLE);
            if (updateGuideViewHolder.iconCombination != null) {
                updateGuideViewHolder.iconCombination.setVisibility(View.GONE);
            }
            // Only mini-app items can show a composite icon. Every other item stops here with the
            // plain icon.
            if (updateGuideViewHolder.boundModel instanceof MiniAppGridItemModel) {
                MiniAppIconModel iconModel = ((MiniAppGridItemModel) updateGuideViewHolder.boundModel).miniAppIconModel;
                if (iconModel != null && iconModel.compositeIcons != null && !iconModel.compositeIcons.isEmpty()) {
                    // The composite view is created once per holder and inserted at index 1 of
                    // iconContainer. Later binds on the same holder reuse it.
                    if (updateGuideViewHolder.iconCombination == null) {
                        updateGuideViewHolder.iconCombination = new ImageCombinationView(updateGuideViewHolder.context);
                        updateGuideViewHolder.iconCombination.setBackgroundResource(855965820);
                        updateGuideViewHolder.iconCombination.setAdapter(new UpdateGuideIconAdapter(updateGuideViewHolder));
                        updateGuideViewHolder.iconCombination.setBackground(DrawableUtil.createMoreIconBackground(updateGuideViewHolder.context));

                        // The composite view is a square sized from a dimension resource, given a
                        // top margin, aligned to the parent's top and centred horizontally.
                        int width = updateGuideViewHolder.context.getResources().getDimensionPixelOffset(855900349);
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, width);
                        lp.topMargin = updateGuideViewHolder.context.getResources().getDimensionPixelOffset(855900353);
                        updateGuideViewHolder.iconCombination.setAdapter(new UpdateGuideIconAdapterAlt(updateGuideViewHolder));

                        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        updateGuideViewHolder.iconCombination.setLayoutParams(lp);
                        updateGuideViewHolder.iconContainer.addView(updateGuideViewHolder.iconCombination, 1);
                    }
                    // The plain icon becomes INVISIBLE rather than GONE, so it keeps its layout
                    // space. The return skips the plain-icon reload below.
                    updateGuideViewHolder.iconCombination.setImagesData(iconModel.compositeIcons);
                    updateGuideViewHolder.iconCombination.setVisibility(View.VISIBLE);
                    updateGuideViewHolder.icon.setVisibility(View.INVISIBLE);
                    return;
                }
                model = updateGuideViewHolder.boundModel;
                // The view is hidden and removed from iconContainer. Dropping the reference
                // makes the next composite bind create and add a new one.
                if (updateGuideViewHolder.iconCombination != null) {
                    updateGuideViewHolder.iconCombination.setVisibility(View.GONE);
                    updateGuideViewHolder.iconContainer.removeView(updateGuideViewHolder.iconCombination);
                    updateGuideViewHolder.iconCombination = null;
                }
                // Mini-app items without composite icons get their plain icon reloaded through the
                // shorter overload.
                ToolUtils.loadAppIconWithThemeCompat(model, updateGuideViewHolder.icon, true);
            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 3844, 3840 and 3841 get empty placeholder cells. Every other type, including the
        // fallback 1 from getItemViewType, gets a full update guide cell.
        switch (viewType) {
            case 3844:
            case 3840:
            case 3841:
                return new EmptyViewHolder(parent, computeItemsPerRow());
            default:
                // Inflating with the parent but without attaching gives the root layout params,
                // which UpdateGuideViewHolder then resizes. RecyclerView attaches the view itself.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(856096788, parent, false);
                return new UpdateGuideViewHolder(context, itemView, computeItemsPerRow());
        }
    }

}
