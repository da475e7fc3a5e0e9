/*
 * Describes the ad slot that sits on one mini-app cell of the home grid, using the adapter's
 * miniAppViewHolder as its view. bindData builds a MiniAppInfo from the first space object's app
 * id and the manager's icon URL, gives it to the holder and rebinds the icon. clearAd gives the
 * holder null and rebinds. canShowAd admits the ad only when the cell holds a mini-app model with
 * composite icons and lies in the grid's last row. Every view access goes through getViewHolder,
 * which looks the holder up again from the current adapter on each call.
 */
package com.alipay.android.phone.home.homeheader.hugead;

import android.graphics.Point;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alipay.android.phone.home.data.model.MiniAppGridItemModel;
import com.alipay.android.phone.home.homegrid.HomeGridRecyclerAdapter;
import com.alipay.android.phone.home.homegrid.viewholder.HomeGridRecylerViewHolder;
import com.alipay.android.phone.home.model.MiniAppIconModel;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 抽象出[mini_app] 流的ad视图描述
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class MiniAppItemWrapper extends GirdItemWrapper<HomeGridRecylerViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MiniAppItemWrapper(HugeAdManager hugeAdManager) {
        // The position is fixed at 1 for this slot; it is used as the key for the visible-rate
        // threshold in isSufficientlyVisible.
        super(hugeAdManager, 1);

    }

    @Override
    public void bindData() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // Stops before logging or binding when the grid view is missing or its adapter is not a
        // HomeGridRecyclerAdapter.
        if (getViewHolder() == null) {
            return;
        }
        HomeLoggerUtils.debug("HugeAdManager", "iconUrl\uff1a" + manager.getIconUrl());
        // getAppInfo returns null when the app id or icon URL is empty, so the holder can receive
        // null here, just as in clearAd.
        getViewHolder().setHugeAdInfo(getAppInfo());
        HomeGridRecylerViewHolder viewHolder = getViewHolder();
        // Rebinding the holder's current appItem is what makes the new ad info show on the icon.
        viewHolder.bindIcon(viewHolder.appItem);
    }


    @Override
    public boolean canShowAd() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        HomeGridRecylerViewHolder holder = getViewHolder();
        if (holder == null) {
            return false;
        }
        // Only a mini-app model carries the composite icons this slot needs; any other model type
        // disqualifies the cell.
        if (!(holder.appItem instanceof MiniAppGridItemModel)) {
            HomeLoggerUtils.debug("HugeAdManager", "canShowAd no MiniAppGridItemModel");
            return false;
        }
        MiniAppIconModel iconModel = ((MiniAppGridItemModel) (holder.appItem)).miniAppIconModel;
        if (iconModel == null || iconModel.compositeIcons == null || iconModel.compositeIcons.isEmpty()) {
            HomeLoggerUtils.debug("HugeAdManager", "canShowAd compositeIcons empty");
            return false;
        }
        // The cast assumes a GridLayoutManager; any other manager type throws ClassCastException
        // before the null check below. The local name shadows the field, hence this.manager on the
        // following lines.
        GridLayoutManager manager = (GridLayoutManager) this.manager.homeGridHost.getHomeGridView().getLayoutManager();
        if (manager == null) {
            HomeLoggerUtils.debug("HugeAdManager", "layoutManager == null");
            return false;
        }
        int columnCount = manager.getSpanCount();
        // totalRow is itemCount / span, rounded up, while currentRow is 1-based. Example: 10
        // items in 4 columns gives totalRow 3. Position 9 is row 3 and passes; position 5 is row 2
        // and fails. So only the last row qualifies, even when it is partial.
        int totalRow = (this.manager.homeGridHost.getHomeGridView().getAdapter().getItemCount() + columnCount - 1) / columnCount;
        // getLayoutPosition is the holder's position in the latest completed layout, and integer
        // division by the span count gives a 0-based row, so +1 makes it 1-based.
        int currentRow = holder.getLayoutPosition() / columnCount + 1;
        HomeLoggerUtils.debugKV("HugeAdManager", "canShowAd", new Object[]{"totalRow", totalRow, "currentRow", currentRow});
        return currentRow >= totalRow;
    }

    @Nullable
    @Override
    public Point computeAnchor() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", Point.class);
            if (result.isSupported) {
                return (Point) result.result;
            }
        }
        if (getViewHolder() == null) {
            return null;
        }
        Point point = new Point();
        // x adds the icon's left within the item to the item's left within the grid, then half the
        // icon width. For example, item left 270, icon left 60 and width 96 give x 378.
        point.x = getViewHolder().itemView.getLeft() + getViewHolder().iconView.getLeft() + getViewHolder().iconView.getWidth() / 2;
        // y is taken within the item view only, as the icon's vertical centre. For example, icon
        // top 20 and height 96 give y 68.
        point.y = getViewHolder().iconView.getTop() + getViewHolder().iconView.getHeight() / 2;
        return point;
    }


    /**
     * 移除广告
     */
    @Override
    public void clearAd() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "5", void.class).isSupported) {
            return;
        }
        if (getViewHolder() == null) {
            return;
        }
        // Mirrors bindData: the holder gets null ad info, and the same appItem is rebound.
        getViewHolder().setHugeAdInfo(null);
        HomeGridRecylerViewHolder holder = getViewHolder();
        holder.bindIcon(holder.appItem);
    }

    @Override
    public void onDetach() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(this, redirect, "6", void.class);
        }
    }

    @Override
    public void onRecycle() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(this, redirect, "7", void.class);
        }
    }

    /**
     * Returns null unless both the app id from the space data and the manager's icon URL are
     * non-empty.
     */
    public MiniAppInfo getAppInfo() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "8", MiniAppInfo.class);
            if (result.isSupported) {
                return (MiniAppInfo) result.result;
            }
        }
        String appId = null;
        HomeLoggerUtils.debug("HugeAdManager", "getAppId:start");
        SpaceInfo spaceInfo = manager.spaceInfo;
        // Each link from spaceInfo to its first list entry is null-checked. A missing or empty
        // list leaves appId null, and only the first space object is consulted.
        if (spaceInfo != null && spaceInfo.spaceObjectList != null && !spaceInfo.spaceObjectList.isEmpty()) {
            SpaceObjectInfo spaceObjectInfo = manager.spaceInfo.spaceObjectList.get(0);
            if (spaceObjectInfo != null && spaceObjectInfo.bizExtInfo != null) {
                appId = spaceObjectInfo.bizExtInfo.get("hugeAdAppId");
                HomeLoggerUtils.debug("HugeAdManager", "hugeAdAppId:" + appId);
            }
        }
        if (!TextUtils.isEmpty(appId)) {
            String iconUrl = manager.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                // The icon URL is passed as the second constructor argument, which MiniAppInfo
                // stores in appName.
                return new MiniAppInfo(appId, iconUrl);
            }
        }
        return null;
    }


    @Nullable
    @Override
    public HomeGridRecylerViewHolder getViewHolder() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "9", HomeGridRecylerViewHolder.class);
            if (result.isSupported) {
                return (HomeGridRecylerViewHolder) result.result;
            }
        }
        HomeLoggerUtils.debug("HugeAdManager", "getViewHolder start");
        // Nothing is cached; each call re-reads the grid view and its adapter.
        RecyclerView view = manager.homeGridHost.getHomeGridView();
        if (view == null) {
            HomeLoggerUtils.debug("HugeAdManager", "homeGridView == null");
            return null;
        }
        RecyclerView.Adapter adpater = view.getAdapter();
        if (adpater instanceof HomeGridRecyclerAdapter) {
            // Returned as is; callers null-check the result, so a null field is handled the same
            // as a missing view.
            return ((HomeGridRecyclerAdapter) adpater).miniAppViewHolder;
        }
        HomeLoggerUtils.debug("HugeAdManager", "adapter is not  HomeGridRecyclerAdapter:" + adpater);
        return null;
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public static class MiniAppInfo {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String appId;

        public String appName;


        public MiniAppInfo(String appId, String appName) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                // When the patch returns constructor code, appId and appName are not assigned
                // here.
                ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{appId, appName});
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            this.appId = appId;
            this.appName = appName;
        }
    }
}
