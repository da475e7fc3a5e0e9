/*
 * Binds a list of UsualItem entries to a RecyclerView in one of two layouts chosen at
 * construction. In grid mode each item's spanCount serves as its view type, and in list mode
 * position 0 becomes a header cell while later positions use the standard item layout. Each bind
 * reads the adapter's public fields at that moment: the items, edit flag, click listener, data
 * model, selling point, ad corner, dynamic info and revisit info. Binding fills the holder's title
 * and icon, attaches Torch exposure and click tracking, applies edit-icon visibility and
 * decorations, and sets the trailing margin.
 */
package com.alipay.android.phone.home.usual;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alipay.android.phone.home.animation.DynamicInfoWrapper;
import com.alipay.android.phone.home.animation.SellingPoint;
import com.alipay.android.phone.home.appgroup.SimpleSpaceObjectInfo;
import com.alipay.android.phone.home.homegrid.AppItemRelativeLayout;
import com.alipay.android.phone.home.revisit.RevisitToolInfo;
import com.alipay.android.phone.home.revisit.RevisitToolItem;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.android.phone.torchlog.core.treecontext.TreeContext;
import com.alipay.mobile.antui.basic.AURoundImageView;
import com.alipay.mobile.appstoreapp.usual.UsualDataModel;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileappconfig.core.model.hybirdPB.AppEntranceInfo;

import home.usual.UsualItemClickListener;
import home.usual.UsualItemEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class GridUsualAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Index matches adapter position. A null list is treated as empty by getItemCount and
     * getItemViewType.
     */
    public List<UsualItem> usualItems = new ArrayList<>();
    /**
     * Copied into each holder's editMode on bind and also decides whether the edit icon is shown.
     */
    public boolean showIcon;
    public UsualItemViewHolder.OnItemClickListener onItemClickListener;
    public UsualDataModel usualDataModel;
    public boolean gridMode;
    public RevisitToolInfo revisitToolInfo;
    public ItemEventCallback eventCallback;
    public SimpleSpaceObjectInfo spaceObjectInfo;
    public SellingPoint sellingPoint;
    /**
     * Keyed by item title, as looked up during bind. It may stay null, in which case no dynamic
     * info is applied.
     */
    public Map<String, DynamicInfoWrapper> dynamicInfoMap;

    public GridUsualAdapter(ItemEventCallback callback, boolean gridMode) {
        this.eventCallback = callback;
        this.gridMode = gridMode;
    }

    /**
     * Returns null when the map is unset, the key is absent, or the lookup throws; a thrown
     * exception is logged rather than propagated.
     */
    public DynamicInfoWrapper getDynamicInfo(String appId) {
        try {
            return dynamicInfoMap != null ? dynamicInfoMap.get(appId) : null;
        } catch (Exception e) {
            HomeLoggerUtils.error("GridUsualAdapter", e);
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return usualItems == null ? 0 : usualItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A missing or null entry falls back to 3, the big item layout. A spanCount of 1 maps to
        // the same type as the list-mode header.
        if (gridMode) {
            if (usualItems == null || usualItems.size() <= position || usualItems.get(position) == null) {
                return 3;
            } else {
                return usualItems.get(position).spanCount;
            }
        }
        // List mode: type 1 (header) for the first slot and type 2 for all others.
        if (position == 0) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeLoggerUtils.debug("GridUsualAdapter", "GridUsualAdapter onBindViewHolder, position:" + position);
        // Header holders fail this check and receive no binding here.
        if (holder instanceof UsualItemViewHolder) {
            UsualItem usualItem = usualItems.get(position);
            // A null entry logs and returns, so a recycled holder keeps whatever it displayed
            // before.
            if (usualItem == null) {
                HomeLoggerUtils.warn("GridUsualAdapter", "onBindViewHolder, usualItem is null position:" + position);
                return;
            }
            UsualItemViewHolder itemHolder = (UsualItemViewHolder)holder;
            ((UsualItemViewHolder)holder).itemEventCallback = eventCallback;
            itemHolder.usualItem = usualItem;
            itemHolder.titleView.setText(usualItem.title);
            // A fresh listener wraps the holder on every bind, so clicks act on the item bound
            // most recently.
            itemHolder.itemView.setOnClickListener(new UsualItemClickListener(itemHolder));
            ToolUtils.loadAppIconWithThemeCompat(itemHolder.usualItem.gridAppItem, itemHolder.iconView, true);
            itemHolder.itemLayout.setCacheHelper(itemHolder);
            HomeLoggerUtils.debug("UsualItemViewHolder", "setData:" + itemHolder.getItemDesc()
                + " HomeGridAppItem is null:" + (usualItem.gridAppItem == null));
            // 曝光与点击埋点
            if (itemHolder.usualItem != null) {
                // Starts from the model's shared tracking params, or an empty map. The entrance
                // info's own entries are then merged on top and win on key clashes.
                Map extSpmInfo = UsualHelper.getExtSpmInfo(usualDataModel);
                if (extSpmInfo == null) {
                    extSpmInfo = new HashMap<>();
                }
                AppEntranceInfo entranceInfo = itemHolder.usualItem.appEntranceInfo;
                if (entranceInfo != null) {
                    Map<String, String> appSpmExtInfo = entranceInfo.appSpmExtInfo;
                    if (appSpmExtInfo != null) {
                        extSpmInfo.putAll(appSpmExtInfo);
                    }
                }
                // The spm suffix is the item index, so index 4 gives "...d534186_4". Entity id,
                // app name and app id all carry the title.
                TreeContext treeContext = Torch.forView(itemHolder.itemView).setBizCode("ALIPAYHOME")
                    .setSpm("a14.b62.c400564.d534186_" + itemHolder.usualItem.index)
                    .setEntityId(itemHolder.usualItem.title)
                    .addExtParam(extSpmInfo).addExtParam("appname", itemHolder.usualItem.title)
                    .addExtParam("appid", itemHolder.usualItem.title);
                // frequent_type is "2" for frequent holders and "1" otherwise. The event listener
                // receives this view's log events.
                treeContext.addExtParam("frequent_type", itemHolder.isFrequent ? "2" : "1").addManualSpm(true)
                    .setLogEventListener(new UsualItemEventListener(itemHolder)).bind();
                AURoundImageView editIconView = itemHolder.editIconView;
                if (editIconView != null) {
                    // The edit icon gets its own spm but the same title, params and frequent_type
                    // as the item.
                    Torch.forView(editIconView).setBizCode("ALIPAYHOME").setSpm("a14.b62.c400564.d546785")
                        .setEntityId(itemHolder.usualItem.title)
                        .addExtParam(extSpmInfo).addExtParam("frequent_type", itemHolder.isFrequent ? "2" : "1")
                        .addExtParam("appid", itemHolder.usualItem.title).addManualSpm(true).bind();
                }
            }
            ((UsualItemViewHolder)holder).itemClickListener = onItemClickListener;
            // INVISIBLE rather than GONE keeps the icon's space, so item layout does not shift
            // when edit mode toggles.
            itemHolder.editMode = showIcon;
            ImageView editIcon = itemHolder.editIconView;
            if (editIcon != null) {
                editIcon.setVisibility(showIcon ? View.VISIBLE : View.INVISIBLE);
                // Torch is told about both views so exposure tracking reflects the new visibility.
                Torch.visibilityChanged(itemHolder.itemView);
                Torch.visibilityChanged(itemHolder.editIconView);
            }
            ((UsualItemViewHolder)holder).loadMicroMemo(sellingPoint);
            ((UsualItemViewHolder)holder).loadAdCorner(spaceObjectInfo);
            ((UsualItemViewHolder)holder).loadDynamic(getDynamicInfo(usualItem.title));


            // Looks up revisit data by title and carries over the diff-check flag. If the holder's
            // refreshRevisitTool returns false, the holder's revisit item is cleared again.
            RevisitToolItem itemRevisit = null;
            if (revisitToolInfo != null) {
                itemRevisit = revisitToolInfo.getRevisitToolItem(usualItem.title);
                if (itemRevisit != null) {
                    itemRevisit.setNeedCheckDynamicDiff(revisitToolInfo.isNeedCheckDynamicDiff());
                }
            }

            ((UsualItemViewHolder)holder).revisitTool = itemRevisit;
            // 刷新失败时清空回访信息
            if (!((UsualItemViewHolder)holder).refreshRevisitTool()) {
                ((UsualItemViewHolder)holder).revisitTool = null;
            }

            // 最后一项、且不为gridMode时，需要显示item的右侧占位
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)holder.itemView.getLayoutParams();
            // Only the last item in list mode gets the extra end margin; with 5 items that is
            // position 4. Every other position resets to 0 because holders are recycled.
            if (position == usualItems.size() - 1 && !gridMode) {
                layoutParams.setMarginEnd(UsualHelper.getItemMarginEnd(holder.itemView.getContext()));
            } else {
                layoutParams.setMarginEnd(0);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 inflates the header, type 3 the big item; 2 and any other spanCount use the
        // standard item layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.usual_header_item, parent, false);
            return new UsualHeaderViewHolder(view);
        } else if (viewType == 3) {
            AppItemRelativeLayout view =
                (AppItemRelativeLayout)LayoutInflater.from(parent.getContext()).inflate(R.layout.usual_grid_item_big,
                    parent, false);
            // The holder learns gridMode only at creation.
            UsualItemViewHolder holder = new UsualItemViewHolder(view, gridMode);
            return holder;
        } else {
            AppItemRelativeLayout view =
                (AppItemRelativeLayout)LayoutInflater.from(parent.getContext()).inflate(R.layout.usual_grid_item,
                    parent, false);
            UsualItemViewHolder holder = new UsualItemViewHolder(view, gridMode);
            return holder;
        }
    }
}
