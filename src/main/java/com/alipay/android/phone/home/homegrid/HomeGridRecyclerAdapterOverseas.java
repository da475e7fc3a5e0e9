/*
 * Builds the overseas home grid's two item lists and passes them on. setAppList turns two raw app
 * lists into grid models through buildGridItems. That method caps the item count, sets view types
 * and shared log info, and adds a trailing "more" item to the home-page list. setAppList then runs
 * a page or merge conversion on the shared overseasData, copies its mergedItems into the inherited
 * gridItems, reports overseasData to the callback and refreshes the adapter. indexOfApp and
 * findItem search overseasData.leftItems, and getAppItems reads a filtered copy of rightItems, so
 * all three reflect only the last setAppList call.
 */
package com.alipay.android.phone.home.homegrid;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.data.model.MiniAppGridItemModel;
import com.alipay.android.phone.home.homegrid.pagegrid.GridPagerUtils;
import com.alipay.android.phone.home.homeheader.hugead.HugeAdManager;
import com.alipay.android.phone.home.util.Callback;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.android.phone.home.widget.scrollview.OverseasDataHelper;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.utils.StringUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.modle.HomeGridAppItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public class HomeGridRecyclerAdapterOverseas extends HomeGridRecyclerAdapter {
    /**
     * This one instance is reused by every setAppList call and handed to the callback as it is, so
     * the callback's reference also sees later rebuilds.
     */
    public OverseasDataHelper.OverseasData overseasData = new OverseasDataHelper.OverseasData();
    /**
     * Called near the end of each setAppList; if it is null, setAppList throws after both lists
     * have already been rebuilt.
     */
    public Callback<OverseasDataHelper.OverseasData> callback;
    // Hot-patch redirect: when a patch supports a call, its result is returned instead.
    public static ChangeQuickRedirect changeQuickRedirect;

    public HomeGridRecyclerAdapterOverseas(Context context, Callback<OverseasDataHelper.OverseasData> callback, boolean isH5) {
        // The parent adapter receives a null HugeAdManager here.
        super(context, (HugeAdManager)null, isH5);
        this.callback = callback;
    }

    @Override
    public int indexOfApp(@NonNull String appId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result;
        if (redirect != null && (result = PatchProxy.proxy(appId, this, redirect, "1", String.class, int.class)).isSupported) {
            return (Integer)result.result;
        }
        // The result is a position within leftItems, not within gridItems, and is -1 when
        // leftItems is null or no appId matches. appId must be non-null because equals is called
        // on it.
        if (this.overseasData.leftItems != null) {
            int i = 0;
            while (i < this.overseasData.leftItems.size()) {
                if (appId.equals(this.overseasData.leftItems.get(i).appId)) {
                    return i;
                }
                ++i;
            }
        }
        return -1;
    }

    @Override
    public BaseGridItemModel findItem(@NonNull String appId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result;
        if (redirect != null && (result = PatchProxy.proxy(appId, this, redirect, "2", String.class, BaseGridItemModel.class)).isSupported) {
            return (BaseGridItemModel)result.result;
        }
        // Runs the same leftItems search as indexOfApp but returns the matching item itself, or
        // null.
        if (this.overseasData.leftItems != null) {
            int i = 0;
            while (i < this.overseasData.leftItems.size()) {
                BaseGridItemModel item = this.overseasData.leftItems.get(i);
                if (appId.equals(item.appId)) {
                    return item;
                }
                ++i;
            }
        }
        return null;
    }

    @NonNull
    @Override
    public List<BaseGridItemModel> getAppItems() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result;
        if (redirect != null && (result = PatchProxy.proxy(this, redirect, "3", List.class)).isSupported) {
            return (List)result.result;
        }
        // A new list is built on each call, so callers can change it without touching rightItems.
        // Null items, items with an empty appId and items with the one excluded appId are left
        // out.
        ArrayList items = new ArrayList();
        List<BaseGridItemModel> list = this.overseasData.rightItems;
        if (list != null) {
            Iterator<BaseGridItemModel> iterator = list.iterator();
            while (iterator.hasNext()) {
                BaseGridItemModel next = iterator.next();
                if (next == null || TextUtils.isEmpty(next.appId) || StringUtils.equals(next.appId, "20000081")) continue;
                items.add(next);
            }
        }
        return items;
    }

    /**
     * miniApp must be a non-null array with at least one slot, because it is read for every item.
     * When rightPart is true, that slot receives the last MiniAppGridItemModel found. rightPart
     * marks the home-page list, which gets isHomePage set and a trailing more item.
     */
    public final List<BaseGridItemModel> buildGridItems(List<HomeGridAppItem> list, boolean v2, MiniAppGridItemModel[] miniApp, boolean rightPart) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxyResult;
        if (redirect != null && (proxyResult = PatchProxy.proxy(new Object[]{list, v2, miniApp, rightPart, List.class, boolean.class, MiniAppGridItemModel[].class, boolean.class, List.class}, this, redirect, "4")).isSupported) {
            return (List)proxyResult.result;
        }
        ArrayList<BaseGridItemModel> result = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            int index = 0;
            Iterator<HomeGridAppItem> iterator = list.iterator();
            while (iterator.hasNext()) {
                HomeGridAppItem app = iterator.next();
                // An item that is already a BaseGridItemModel is reused and changed in place, even
                // if the cap below then drops it; any other item is wrapped in a new model.
                BaseGridItemModel item = app instanceof BaseGridItemModel ? (BaseGridItemModel)app : new BaseGridItemModel(app);
                if (rightPart && item instanceof MiniAppGridItemModel) {
                    miniApp[0] = (MiniAppGridItemModel)item;
                }
                // App items get view type 3 with the V2 flag and 1 without it; the more item gets
                // 4 or 2 in the same way.
                item.viewType = v2 ? 3 : 1;
                item.isHomePage = rightPart;
                int gridCount = this.getGridDisplayModel().getmHomeDisplayCount();
                // With the fold grid enabled, the non-home list is capped at 10 instead of the
                // display count.
                if (GridPagerUtils.isFoldGridEnable() && !rightPart) {
                    gridCount = 10;
                }
                // Leave one slot free when a mini app item was found on the home page.
                int realCount = !rightPart && miniApp[0] != null ? gridCount - 1 : gridCount;
                // Example: display count 8, fold grid off, no mini app. Items after the eighth are
                // dropped, and for the home list the more item then brings the total to 9.
                if (index >= realCount) break;
                result.add(item);
                ++index;
                HomeLoggerUtils.debug("HomeGridRecyclerAdapter", "setAppList app:" + app.appId);
            }
        }
        if (rightPart) {
            BaseGridItemModel moreItem = new BaseGridItemModel(HomeGridRecyclerAdapter.createMoreItem(this.context));
            moreItem.viewType = v2 ? 4 : 2;
            result.add(moreItem);
        }
        // Every returned item, the more item included, shares this one map instance.
        Map<String, String> extInfo = SpmLogUtil.getCommonSpmExtInfo();
        int i = 0;
        while (i < result.size()) {
            result.get(i).extInfo = extInfo;
            ++i;
        }
        return result;
    }

    public void setAppList(List<HomeGridAppItem> leftList, List<HomeGridAppItem> rightList) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{leftList, rightList, List.class, List.class, void.class}, this, redirect, "5").isSupported) {
            return;
        }
        // Cleared first so that gridItems never mixes old and new entries.
        this.gridItems.clear();
        boolean v2 = HomeRevisionUtils.isInternationalV2(this.getGridDisplayModel().getHomeVersion());
        HomeLoggerUtils.debug("HomeGridRecyclerAdapter", "setAppList:isIntV2:" + v2);
        MiniAppGridItemModel[] miniApp = new MiniAppGridItemModel[1];
        this.overseasData.leftItems = this.buildGridItems(rightList, v2, miniApp, false);
        this.overseasData.rightItems = this.buildGridItems(leftList, v2, miniApp, true);
        if (GridPagerUtils.isFoldGridEnable()) {
            // Example: grid width 4 and 2 rows give one page of 8. A home list of 9 items pins the
            // mini and more items to the first page and adds more items for later pages; a list of
            // 8 skips this step.
            if (this.overseasData.rightItems.size() > this.getGridDisplayModel().getmGridWidth() * GridPagerUtils.getRow()) {
                GridPagerUtils.pinMiniAndMoreToFirstPage(this.overseasData.rightItems);
                GridPagerUtils.addMoreForOtherPage(this.overseasData.rightItems, this.context, this.getGridDisplayModel().getmGridWidth());
            }
            OverseasDataHelper.dataConvertV2(this.overseasData, this.getGridDisplayModel());
        } else {
            OverseasDataHelper.dataConvert(this.overseasData);
        }
        // mergedItems is read only after the conversion call above has run on overseasData.
        this.gridItems.addAll(this.overseasData.mergedItems);
        // The callback gets the shared overseasData before notifyDataSetChanged is called.
        this.callback.onResult(this.overseasData);
        HomeLoggerUtils.debugList("OverseasDataHelper", "data", new Object[]{leftList});
        HomeLoggerUtils.debugList("OverseasDataHelper", "overseasList", new Object[]{rightList});
        HomeLoggerUtils.debugList("OverseasDataHelper", "getShowList", new Object[]{this.overseasData.mergedItems});
        this.notifyDataSetChanged();
    }
}
