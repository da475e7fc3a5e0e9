/*
 * Feeds the home app grid in a RecyclerView. buildItemList turns app entries into display models,
 * caps them at the display count, appends a generated "more" entry and, when the grid is not
 * paged, pads the last row with blank entries; the adapter then reads every position from
 * gridItems. onCreateViewHolder picks a holder class from each entry's viewType, and
 * onBindViewHolder attaches per-app decoration from shared fields at bind time. Those fields
 * include dynamic info, selling points, the space object and revisit tools, so outside code must
 * set them before a rebind for changes to show. For paged grids, onPageSelected pauses the holders
 * of the old page and refreshVisibleHolders resumes those now in range.
 */
package com.alipay.android.phone.home.homegrid;

import com.alipay.mobile.framework.service.ext.openplatform.modle.RecommendModel;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ali.user.mobile.util.SpiderWrapper;
import com.alipay.android.phone.home.addtohome.AddToHomeUtils;
import com.alipay.android.phone.home.ads.AdSuppressionHelper;
import com.alipay.android.phone.home.animation.DynamicInfoWrapper;
import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.animation.ItemAnimationManager;
import com.alipay.android.phone.home.animation.SellingPoint;
import com.alipay.android.phone.home.appgroup.SimpleSpaceObjectInfo;
import com.alipay.android.phone.home.data.ItemEventCallback;
import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.data.model.MiniAppGridItemModel;
import com.alipay.android.phone.home.homegrid.pagegrid.GridPagerUtils;
import com.alipay.android.phone.home.homegrid.pagegrid.IntSpecialPageManager;
import com.alipay.android.phone.home.homegrid.pagegrid.PagerModel;
import com.alipay.android.phone.home.homegrid.viewholder.EmptyViewHolder;
import com.alipay.android.phone.home.homegrid.viewholder.HomeGridRecylerViewHolder;
import com.alipay.android.phone.home.homegrid.viewholder.HomeMoreViewHolder;
import com.alipay.android.phone.home.homegrid.viewholder.IntGridViewHolder;
import com.alipay.android.phone.home.homeheader.hugead.GirdItemWrapper;
import com.alipay.android.phone.home.homeheader.hugead.HugeAdManager;
import com.alipay.android.phone.home.homeheader.hugead.MiniAppItemWrapper;
import com.alipay.android.phone.home.model.MiniAppIconModel;
import com.alipay.android.phone.home.model.MoreAppConfigModel;
import com.alipay.android.phone.home.revisit.RevisitToolInfo;
import com.alipay.android.phone.home.util.AlipayHomeConstants;
import com.alipay.android.phone.home.util.AppManagerUtils;
import com.alipay.android.phone.home.util.CommonUtil;
import com.alipay.android.phone.home.util.DrawableUtil;
import com.alipay.android.phone.home.util.HomeAnimReplayUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.home.util.HomeSkinManager;
import com.alipay.android.phone.home.util.MiniAppCollapseHelper;
import com.alipay.android.phone.home.util.PerformanceLogUtil;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.android.phone.home.widget.compositeview.ImageCombinationView;
import com.alipay.android.phone.mobilesdk.dynamiclanguage.DynamicLanguage;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.android.phone.torchlog.core.treecontext.TreeContext;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.antui.utils.DrawableUtils;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.utils.LogCatUtil;
import com.alipay.mobile.common.utils.StringUtils;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.locale.LocaleHelper;
import com.alipay.mobile.framework.service.ext.openplatform.modle.HomeGridAppItem;
import com.alipay.mobile.framework.service.ext.openplatform.service.OpenPlatformHomeService;
import com.alipay.mobile.monitor.track.TrackIntegrator;
import com.alipay.mobile.skincenter.service.api.SkinCenterService;
import com.alipay.mobile.ui.R;

import home.actions.AppGridMoreLocationListener;
import home.collapse.BlueDotPlayRunnable;
import home.collapse.GridEventListener;
import home.collapse.GridItemLogListener;
import home.collapse.MiniAppIconAdapter2;
import home.collapse.MoreViewLogListener;
import home.collapse.ShowMoreRecentCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeGridRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private static final String TAG = "HomeGridRecyclerAdapter";
    /**
     * Id given to the generated more entry. getAppIds, getAppItems and getSpaceObjectInfo skip it,
     * so it is never counted as a real app.
     */
    private static final String MORE_APP_ID = "20000081";

    /**
     * Backing list for every position. getItemCount reads its size with no null check, so it must
     * stay non-null even though some helpers test for null. onBindViewHolder writes position and
     * decoration fields back into these items.
     */
    public List<BaseGridItemModel> gridItems = new ArrayList<>();
    /**
     * Only assigned in onCreateViewHolder when the pin-more config is on.
     * setMoreLocationChangeListener uses it to adjust the arrow at once if the view already has a
     * width.
     */
    public HomeMoreViewHolder moreViewHolder;
    public Context context;
    /**
     * Holds the most recently created holder for view type 4.
     */
    public IntGridViewHolder intGridViewHolder;
    public HomeGridRecylerViewHolder.OnItemClickListener itemClickListener;

    /**
     * When present, its itemWrapper supplies the ad info that onBindViewHolder attaches to the
     * mini-app entry.
     */
    @Nullable
    public HugeAdManager hugeAdManager = null;
    /**
     * Filled lazily by getGridDisplayModel and then kept. A new model is used only if a caller
     * replaces or nulls this field.
     */
    public HomeRevisionUtils.GridDisplayModel gridDisplayModel;
    public ItemEventCallback itemEventCallback;
    /**
     * Dynamic info keyed by app id, read through getDynamicInfo each time an item is bound.
     */
    public Map<String, DynamicInfoWrapper> dynamicInfoMap;
    /**
     * A single slot: getSellingPoint returns it only for the app whose readAppId matches, and null
     * for every other app.
     */
    public SellingPoint sellingPoint;
    /**
     * Single-slot corner decoration, matched by app id in getCornerSellingPoint and replaced by
     * setCornerSellingPoint.
     */
    public SellingPoint cornerSellingPoint;
    public SimpleSpaceObjectInfo spaceObjectInfo;
    /**
     * Read once in the constructor and sent as the showType ext param in every exposure log bound
     * below.
     */
    public String homeShowType = "";
    /**
     * Copied into holders on bind and in refreshVisibleHolders. onPageSelected updates it.
     */
    public int curPage;
    /**
     * When true, binding forces each holder that allows it to its own cellWidth.
     */
    public boolean fixedWidth;
    /**
     * The holder last bound to the mini-app entry id.
     */
    public HomeGridRecylerViewHolder miniAppViewHolder;
    /**
     * Must be set by the owner; onPageSelected and refreshVisibleHolders do nothing while it is
     * null.
     */
    public RecyclerView recyclerView;
    /**
     * Maps layout position to a holder that was resumed for the current page. Each entry is paused
     * when the page changes, and the map is then rebuilt.
     */
    public Map<Integer, RecyclerView.ViewHolder> visibleHolders = new HashMap<>();
    /**
     * Zero means not computed yet; see getCellWidth.
     */
    public int cellWidth;
    public boolean disableSellPoint; // 为 true 时不展示投放角标和卖点
    public RevisitToolInfo revisitToolInfo;


    /**
     * Copied into the more holder on every bind.
     */
    public boolean sellPointEnabled;
    /**
     * Passed to the more holder as its miniAppModel.
     */
    public MiniAppGridItemModel miniAppItemModel;
    /**
     * One of the two switches behind isPaged. Alone it also picks the two-row page size in
     * getPageSize.
     */
    public boolean useGridPaging;
    /**
     * When non-null, it overrides the page count, the page size and the first-page test in
     * getSpaceObjectInfo.
     */
    public PagerModel pagerModel;
    /**
     * Read from the special-page manager once at construction; the other switch behind isPaged.
     */
    public boolean intSpecialPage;
    /** Page count computed after the last list refresh (AppListRefreshTask). */
    public int pageCount;
    /** The grid display model changed with the last app-list refresh (RefreshAppListTask2). */
    public boolean gridModelChanged;
    /** A recommendation waiting to be shown; cleared once the item animations report one. */
    public RecommendModel pendingRecommend;

    /**
     * Show type and the special-page flag are captured here only, so later config changes do not
     * reach this instance.
     */
    public HomeGridRecyclerAdapter(Context context, @Nullable HugeAdManager hugeAdManager, boolean useGridPaging) {
        this.context = context;
        this.hugeAdManager = hugeAdManager;
        homeShowType = SpmLogUtil.getHomeShowType();
        this.useGridPaging = useGridPaging;
        intSpecialPage = IntSpecialPageManager.InstanceHolder.instance.isSpecialPageEnabled();
    }

    /**
     * 添加到首页
     */
    public static HomeGridAppItem createAddItem(Context context) {
        // Builds the "add to home" entry with AddToHomeUtils.APP_ID, a localized title and a fixed
        // remote icon key.
        String addTitle = HomeLanguageUtils.Holder.INSTANCE.resolveString(context, 856162389);
        HomeGridAppItem addItem = new HomeGridAppItem();
        addItem.appId = AddToHomeUtils.APP_ID;
        addItem.appName = addTitle;
        addItem.appIconUrl = "A*y2SdTZMOgyQAAAAAPfAAAAgAei7ZAQ";
        return addItem;
    }

    /**
     * 更多
     */
    public static HomeGridAppItem createMoreItem(Context context) {
        // Starts from the config model, then resolves the name and the icon separately.
        MoreAppConfigModel moreAppInfo = HomeConfig.homeGridMoreConfigIcon();

        // The localized resource string is the default name when the config title has no usable
        // entry.
        String japanTitleName = HomeLanguageUtils.Holder.INSTANCE.resolveString(context, 856162338);
        String moreAppName = japanTitleName;

        Map<String, String> title = moreAppInfo.getTitle();
        String localLanguageDes = LocaleHelper.getInstance().getAlipayLocaleDes();
        // The config title for the current locale description wins. The instanceof test passes
        // only for a non-null value.
        if (title != null && title.containsKey(localLanguageDes) && title.get(localLanguageDes) instanceof String) {
            moreAppName =  title.get(localLanguageDes);
        } else if (title != null && title.containsKey(localLanguageDes) && title.get("language_key") instanceof String) {
            moreAppName = DynamicLanguage.getInstance().localizedStringForKey(title.get("language_key"), moreAppName, new Object[0]);
        }
        // Icon choice starts as a local default with no remote icon. The branches run in this
        // order: add-button version, then style v2, then style online. The international default
        // skin and the skin center can then override the result.
        String iconUrl = "";
        boolean showRemoteIcon = false;
        int localIconId = 855965704;
        // In the add-button version a remote icon is used only when the configured url is
        // non-empty; the local fallback id changes either way.
        if (HomeRevisionUtils.isMoreBtnShowAddVer()) {
            HomeLoggerUtils.debug(TAG, "getHomeButtonUnEditedIconConfig , isMoreBtnShowAddVer ");
            iconUrl = HomeConfig.getHomeButtonUnEditedIconConfig();
            HomeLoggerUtils.debug(TAG, "getHomeButtonUnEditedIconConfig , url = " + iconUrl);
            if (TextUtils.isEmpty(iconUrl)) {
                showRemoteIcon = false;
            } else {
                showRemoteIcon = true;
            }
            localIconId = 855965776;
            iconUrl = !TextUtils.isEmpty(iconUrl) ? iconUrl : "";
        }else if (TextUtils.equals(moreAppInfo.getStyle(), "v2")){
            localIconId = 855965703;
        } else if (TextUtils.equals(moreAppInfo.getStyle(), "online")) {
            //推荐弹框常驻icon
            iconUrl = moreAppInfo.getIcon();
            // Style online takes the config icon as a remote url.
            showRemoteIcon = true;
        }


        // The international default skin forces a local icon and drops any remote choice made
        // above.
        if (HomeSkinManager.isIntDefaultSkinEnable() && HomeRevisionUtils.isInt()){
            localIconId = 855965769;
            showRemoteIcon = false;
        }

        // 换肤
        SkinCenterService skinService = HomeLogReplayHelper.getSkinCenterService();
        boolean isOpen = false;
        // A missing skin service is treated as skin switched off.
        if (skinService != null) {
            isOpen = skinService.isOpen();
        }
        // With the skin on, the more-icon style picks a local drawable: 1 and 2 each map to their
        // own id and any other value gets the default. A remote icon is never used in this case,
        // whatever was chosen before.
        if (isOpen) {
            int moreButtonType = HomeConfig.getMoreIconStyle();
            switch (moreButtonType) {
                case 1:
                    localIconId = 855965704;
                    showRemoteIcon = false;
                    break;
                case 2:
                    localIconId = 855965869;
                    showRemoteIcon = false;
                    break;
                default:
                    //默认样式
                    localIconId = 855965769;
                    showRemoteIcon = false;
            }
        }

        // The more holder's bind reads isIconRemote to choose between loading appIconUrl and
        // showing localDrawableId.
        HomeGridAppItem moreItem = new HomeGridAppItem();
        moreItem.appId = MORE_APP_ID;
        moreItem.appName = moreAppName;
        moreItem.needTaobaoAcount = false;
        moreItem.jumpScheme = "";
        moreItem.isIconRemote = showRemoteIcon;
        moreItem.appIconUrl = iconUrl;
        moreItem.localDrawableId = localIconId;

        return moreItem;
    }

    /**
     * Linear scan that returns the first match, or -1 when the id is absent or the list is null.
     * appId must not be null because equals is called on it.
     */
    public int indexOfApp(@NonNull String appId) {
        if (gridItems != null) {
            for (int i = 0; i < gridItems.size(); i++) {
                if (appId.equals(gridItems.get(i).appId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Same scan as indexOfApp, but returns the matching model, or null when there is none.
     */
    public BaseGridItemModel findItem(@NonNull String appId) {
        if (gridItems != null) {
            for (int i = 0; i < gridItems.size(); i++) {
                BaseGridItemModel item = gridItems.get(i);
                if (appId.equals(item.appId)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * 构建需要显示的app列表（包括更多及补位的空项）
     * @param aHomeContentAppList  要绘制的数据集合
     * @param allowCheckId 为 true 时总是新建 BaseGridItemModel
     */
    public List<BaseGridItemModel> buildItemList(List<HomeGridAppItem> aHomeContentAppList, boolean allowCheckId) {
        // The overseas type holds only for the international V2 layout without the special-page
        // config. It switches apps to type 3 and more to type 4, unless the international
        // four-column config forces types 1 and 2.
        boolean isOverseasType = false;
        if (HomeRevisionUtils.isInternationalV2(null) && !IntSpecialPageManager.InstanceHolder.instance.isConfigEnabled()) {
            isOverseasType = true;
        }
        boolean isIntVer = HomeRevisionUtils.isInt();
        List<BaseGridItemModel> itemList = new ArrayList<>();
        int addIndex = 0;
        if (aHomeContentAppList != null && !aHomeContentAppList.isEmpty()) {
            for (HomeGridAppItem appItem : aHomeContentAppList) {
                BaseGridItemModel item;
                // With allowCheckId false, an entry that already is a display model is reused as
                // it is. Its viewType and extInfo are then overwritten on the caller's own object.
                if (appItem instanceof BaseGridItemModel && !allowCheckId) {
                    item = (BaseGridItemModel) appItem;
                } else {
                    item = new BaseGridItemModel(appItem);
                }

                // onCreateViewHolder maps these types as follows: 1 goes to
                // HomeGridRecylerViewHolder, 2 to HomeMoreViewHolder, and other types to
                // IntGridViewHolder or EmptyViewHolder.
                if (HomeConfig.gridIntFourColumnsEnable() && isIntVer) {
                    item.viewType = 1;
                } else {
                    item.viewType = isOverseasType ? 3 : 1;
                }


                // The cap is checked after the item is built, so entries past the display count
                // are dropped. For example, with a display count of 7 and 10 apps, 7 apps are kept
                // and the more entry makes 8.
                if (addIndex >= getGridDisplayModel().getmHomeDisplayCount()) {
                    break;
                }

                itemList.add(item);
                addIndex++;
                HomeLoggerUtils.debug(TAG, "setAppList app:" + appItem.appId);
            }
        }
        // 接着更多
        BaseGridItemModel moreItem = new BaseGridItemModel(createMoreItem(context));
        if (HomeConfig.gridIntFourColumnsEnable() && isIntVer) {
            moreItem.viewType = 2;
        } else {
            moreItem.viewType = isOverseasType ? 4 : 2;
        }
        itemList.add(moreItem);

        int leftNum;

        // Counts the kept apps plus the more entry; this count drives the row padding.
        int validNum = addIndex + 1;

        // One shared ext map instance is set on the apps and the more entry. Filler entries added
        // afterwards do not get it.
        Map<String, String> spmExtMap = SpmLogUtil.getCommonSpmExtInfo();
        for (int j = 0; j < itemList.size(); j++) {
            BaseGridItemModel item = itemList.get(j);
            item.extInfo = spmExtMap;
        }

        // Only unpaged grids are padded to a full row. For example, with a width of 4 and 6 apps,
        // validNum is 7, 7 % 4 is 3, so leftNum is 1 and the list holds 8 entries.
        if (!isPaged()) {
            if (validNum % getGridDisplayModel().getmGridWidth() == 0) {
                //凑好了
                leftNum = 0;
            } else {
                //需要填充的数量
                leftNum = getGridDisplayModel().getmGridWidth() - validNum % getGridDisplayModel().getmGridWidth();
            }

            HomeLoggerUtils.debug(TAG, "setAppList, leftNum = " + leftNum + "; valid AppNum = " + validNum);
            // Fillers are blank models with an empty appId, which binding shows as invisible cells
            // that keep the grid shape.
            for (int k = 0; k < leftNum; k++) {
                itemList.add(new BaseGridItemModel());
            }
        }

        // In guide-exclusive mode every entry, fillers included, first gets both flags set to
        // true.
        if (HomeConfig.homeEnableGuideExclusive() && HomeConfig.homeGridVisitAlgOptRollBack()) {
            boolean isPlaying = ItemAnimationManager.getInstance().isHaveRevisitData();
            for (int k = 0; k < itemList.size(); k++) {
                BaseGridItemModel item = itemList.get(k);
                item.showSellPoint = true;
                item.showAdCorner = true;
                DynamicInfoWrapper infoWrapper = getDynamicInfo(item.getAppId());
                // While revisit data is present, every other promotion is hidden. Dynamic info
                // survives only for the two listed biz ids; any other entry is flagged so that
                // onBindViewHolder will not look it up again.
                if (isPlaying) {
                    // 回访导购品屏蔽其他投放的展示
                    item.showSellPoint = false;
                    item.showAdCorner = false;
                    // 回访导购品可复写具体投放
                    if (infoWrapper != null
                            && ("GGHF0002".equals(infoWrapper.getBizId()) || "GGHF0003".equals(infoWrapper.getBizId()))) {
                        item.ignoreDynamicInfoWrapper = false;
                    } else {
                        item.ignoreDynamicInfoWrapper = true;
                        item.dynamicInfoWrapper = null;
                    }
                    // Both reports fire once per entry in this state, not once per list.
                    HomeAnimReplayUtil.reportDynamicError(infoWrapper, "E024");
                    HomeAnimReplayUtil.reportSellingPointRemoved("S010");
                }

            }
        }

        return itemList;
    }

    /**
     * 获取cell 宽度
     */
    public int getCellWidth() {
        // Computed once from ViewUtils and cached. A computed value of 0 would make the next call
        // compute it again.
        if (cellWidth == 0) {
            cellWidth = ViewUtils.getCellWidth(context);
        }
        return cellWidth;
    }

    /**
     * Returns the stored corner decoration only for the app it was placed on.
     */
    public SellingPoint getCornerSellingPoint(String appId) {
        // 只返回对应应用的投放
        if (cornerSellingPoint != null && TextUtils.equals(cornerSellingPoint.readAppId(), appId)) {
            return cornerSellingPoint;
        }
        return null;
    }

    /**
     * Returns null when no map is set. A lookup failure is logged and also gives null, so a bind
     * never fails here.
     */
    public DynamicInfoWrapper getDynamicInfo(String appId) {
        try {
            if (dynamicInfoMap != null) {
                return dynamicInfoMap.get(appId);
            }
        } catch (Exception e) {
            HomeLoggerUtils.error(TAG, e);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return gridItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions and null entries fall back to type 1.
        if (gridItems != null && gridItems.size() > position && gridItems.get(position) != null) {
            return gridItems.get(position).viewType;
        }
        return 1;
    }

    /**
     * 获取当前宫格正在使用的数据模型
     */
    public HomeRevisionUtils.GridDisplayModel getGridDisplayModel() {
        if (gridDisplayModel == null) {
            gridDisplayModel = HomeRevisionUtils.getGridDisplayModel();
        }
        return gridDisplayModel;
    }

    /** Takes the given display items out of the grid, each with its own remove animation. */
    public void removeItems(List<BaseGridItemModel> items) {
        // Each item is found by equals and removed with its own notification. Later indexes are
        // looked up after earlier removals, so every notify index matches the current list; absent
        // items are skipped.
        for (BaseGridItemModel item : items) {
            int index = gridItems.indexOf(item);
            if (index >= 0) {
                gridItems.remove(index);
                notifyItemRemoved(index);
            }
        }
    }

    public int getPageCount() {
        // pagerModel wins when set. Otherwise the count is ceil(items / (rows × width)); for
        // example, 13 items, 2 rows and width 5 give ceil(1.3), which is 2.
        if (pagerModel != null) {
            return pagerModel.getPageCount();
        }
        int pageCount =
                (int) Math.ceil(1.0F * getItemCount() / (GridPagerUtils.getRow() * getGridDisplayModel().getmGridWidth()));
        return pageCount;
    }

    public int getPageSize() {
        // pagerModel gives the size of the current page. Without paging one page holds every item;
        // with paging it is two rows, for example 10 for width 5.
        if (pagerModel != null) {
            int size = pagerModel.getPageSize(curPage);
            return size;
        }
        if (!useGridPaging) {
            return getItemCount();
        } else {
            int pageSize;
            if (getGridDisplayModel() != null) {
                pageSize = getGridDisplayModel().getmGridWidth() * 2;
            } else {
                pageSize = GridPagerUtils.getPageSize();
            }
            HomeLoggerUtils.debug(TAG, "getPageSize:" + pageSize);
            return pageSize;
        }
    }

    public SellingPoint getSellingPoint(String appId) {

        // 只返回对应应用的投放
        if (sellingPoint != null && TextUtils.equals(sellingPoint.readAppId(), appId)) {
            return sellingPoint;
        }
        return null;
    }

    public SimpleSpaceObjectInfo getSpaceObjectInfo(String appId) {
        // Returns the single space object only for its own app, never for the more entry, and only
        // when that app is on the first page and AdSuppressionHelper allows it.
        LoggerFactory.getTraceLogger().debug(TAG, "getSimpleSpaceObjectInfo:" + "appId = [" + appId + "]");
        if (spaceObjectInfo != null && !TextUtils.equals(appId, MORE_APP_ID) && TextUtils.equals(appId, spaceObjectInfo.getAppId())) {
            boolean isInFirstPage = true;
            if (pagerModel != null) {
                isInFirstPage = pagerModel.isInFirstPage(appId);
            } else {
                // Without a pagerModel, the first-page test runs only when paging is on and the
                // items overflow one page. Otherwise the app counts as on the first page.
                if (useGridPaging && gridItems.size() > getPageSize()) {
                    // 如果是分页，查看这个item到底是不是在第一页
                    boolean isOverseas = this instanceof HomeGridRecyclerAdapterOverseas;
                    // The overseas subclass needs at least 20 items before the scan runs; with
                    // fewer, isInFirstPage stays true.
                    if (!isOverseas || gridItems.size() >= 20) {
                        // Scans the first 20 (overseas) or 10 entries. For example, with paging,
                        // 14 items and a page size of 10, an app at index 12 is not found, so null
                        // is returned.
                        List<BaseGridItemModel> testList = gridItems.subList(0, Math.min(gridItems.size(), isOverseas ? 20 : 10));
                        isInFirstPage = false;
                        for (int i = 0; i < testList.size(); i++) {
                            HomeGridAppItem home = testList.get(i);
                            if (home == null) {
                                continue;
                            }
                            if (TextUtils.equals(home.appId, appId)) {
                                isInFirstPage = true;
                                HomeLoggerUtils.debug(TAG, "isInFirstPage:" + appId + " appName:" + home.appName);
                                break;
                            }
                        }
                        if (!isInFirstPage) {
                            HomeLoggerUtils.debug(TAG, "isInFirstPage appId is not In FirstPage:" + appId);
                        }
                    }
                }
            }
            if (isInFirstPage && AdSuppressionHelper.shouldShowAd(appId, this.spaceObjectInfo, dynamicInfoMap)) {
                return this.spaceObjectInfo;
            }
        }
        return null;
    }

    /**
     * 获取展示的可用数据appid
     */
    @NonNull
    public List<String> getAppIds() {
        // Skips null entries, fillers with an empty id and the more entry, and keeps grid order.
        List<String> ids = new ArrayList<>();
        for (BaseGridItemModel item : gridItems) {
            if (item == null || TextUtils.isEmpty(item.appId)) {
                continue;
            }
            if (StringUtils.equals(item.appId, MORE_APP_ID)) {
                continue;
            }
            ids.add(item.appId);
        }
        return ids;
    }

    /**
     * 获取展示的可用数据
     */
    @NonNull
    public List<BaseGridItemModel> getAppItems() {
        // Same filter as getAppIds, but returns the models themselves.
        List<BaseGridItemModel> ids = new ArrayList<>();
        for (BaseGridItemModel item : gridItems) {
            if (item == null || TextUtils.isEmpty(item.appId)) {
                continue;
            }
            if (StringUtils.equals(item.appId, MORE_APP_ID)) {
                continue;
            }
            ids.add(item);
        }
        return ids;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeLoggerUtils.debug(TAG, "onBindViewHolder, position: " + position);
        // Three branches chosen by holder class. gridItems.get(position) is not range-checked in
        // any of them.
        if (holder instanceof HomeGridRecylerViewHolder) {
            // Static flag, so the timing section starts on the first grid-app bind in the process.
            // The more branch below ends it.
            if (!PerformanceLogUtil.logEnabled) {
                SpiderWrapper.getInstance().startSection("alu_LoginToFinish", "HOME_HEAD_VIEW_BIND_VIEWHOLDER");
                PerformanceLogUtil.logPerformance("HOME_HEAD_VIEW_BIND_VIEWHOLDER");
                PerformanceLogUtil.logEnabled = true;
            }
            HomeGridRecylerViewHolder gridViewHolder = (HomeGridRecylerViewHolder) holder;
            BaseGridItemModel aHomeGridItem = gridItems.get(position);

            // For the mini-app entry the holder is remembered, and the huge-ad info is attached
            // when the wrapper is the mini-app kind.
            if (TextUtils.equals("2018072560844004", aHomeGridItem.appId)) {
                miniAppViewHolder = gridViewHolder;
                // 设置广告数据
                if (aHomeGridItem instanceof MiniAppGridItemModel && hugeAdManager != null) {
                    GirdItemWrapper itemWrapper = hugeAdManager.itemWrapper;
                    if (itemWrapper instanceof MiniAppItemWrapper) {
                        MiniAppGridItemModel miniAppModel = (MiniAppGridItemModel) aHomeGridItem;
                        miniAppModel.hugeAdInfo = ((MiniAppItemWrapper) itemWrapper).getAppInfo();
                    }
                }
            }

            // Decoration lookups run only for real apps; fillers skip them.
            if (!TextUtils.isEmpty(aHomeGridItem.appId)) {
                // Keeps the value buildItemList chose when it flagged the entry to ignore dynamic
                // info.
                if (!aHomeGridItem.ignoreDynamicInfoWrapper) {
                    aHomeGridItem.dynamicInfoWrapper = getDynamicInfo(aHomeGridItem.appId);
                }
                aHomeGridItem.spaceObjectInfo = getSpaceObjectInfo(aHomeGridItem.appId);
                // The time-limit flag is computed against the whole current list.
                aHomeGridItem.isTimeLimit = AppManagerUtils.isTimelimit(gridItems, aHomeGridItem.appId);
                // The overseas subclass keeps each item's original position; paging then replaces
                // it with the transformed position. This value feeds the "c588.(position+1)" spm;
                // for example, position 3 gives suffix 4.
                if (this instanceof HomeGridRecyclerAdapterOverseas){
                    aHomeGridItem.position = aHomeGridItem.getOverseasOriginalPosition();
                }else {
                    aHomeGridItem.position = position;
                }

                if (isPaged()) {
                    aHomeGridItem.position = aHomeGridItem.getTransformPosition();
                }
                aHomeGridItem.sellingPoint = getSellingPoint(aHomeGridItem.appId);
                aHomeGridItem.cornerZ = getCornerSellingPoint(aHomeGridItem.getAppId());
                String appId = aHomeGridItem.getAppId();
                aHomeGridItem.revisitToolItem = revisitToolInfo == null ? null : revisitToolInfo.getRevisitToolItem(appId);
            }
            // Runs after the lookups and only clears the display flags, so the looked-up objects
            // stay attached to the item.
            if (disableSellPoint) {
                // 不展示角标和卖点
                aHomeGridItem.showAdCorner = false;
                aHomeGridItem.showSellPoint = false;
            }
            gridViewHolder.eventCallback = itemEventCallback;
            HomeRevisionUtils.GridDisplayModel displayModel = getGridDisplayModel();
            // When this config is on, the icon, Lottie, ad corner and revisit refresh below are
            // skipped in this path.
            boolean hrtUpgradeEnable = HomeConfig.hrtUpgradeEnable();
            gridViewHolder.appItem = aHomeGridItem;
            gridViewHolder.gridDisplayModel = displayModel;
            // Invisible rather than gone, so an empty cell still takes its grid space.
            if (gridViewHolder.isEmptyApp()) {
                gridViewHolder.itemLayout.setVisibility(View.INVISIBLE);
            } else {
                // Copies the item's bound decorations into the holder fields that its own
                // rendering reads.
                gridViewHolder.position = aHomeGridItem.position;
                gridViewHolder.timeLimited = aHomeGridItem.isTimeLimit;
                gridViewHolder.extraParams = aHomeGridItem.extInfo;
                gridViewHolder.dynamicInfoWrapper = aHomeGridItem.dynamicInfoWrapper;
                gridViewHolder.spaceObjectInfo = aHomeGridItem.spaceObjectInfo;
                gridViewHolder.sellingPoint = aHomeGridItem.sellingPoint;
                gridViewHolder.cornerZPoint = aHomeGridItem.cornerZ;
                gridViewHolder.revisitToolItem = aHomeGridItem.revisitToolItem;
                gridViewHolder.itemLayout.setVisibility(View.VISIBLE);
                gridViewHolder.itemLayout.setTag(R.id.performance_sdk_monitor_key, aHomeGridItem.appId);
                gridViewHolder.iconView.setAlpha(1.0F);

                // 按当前缩放比例调整条目尺寸
                float scale = HomeScaleUtil.getScale();
                HomeLoggerUtils.debug("HomeGridViewHolder",
                        "resizeItemView, current: " + gridViewHolder.scaleRate + ", newScale: " + scale);
                // The layout is recomputed only when the scale differs from the scale last applied
                // to this holder, so a recycled holder at the same scale skips it.
                if (!ToolUtils.floatEquals(scale, gridViewHolder.scaleRate)) {
                    gridViewHolder.scaleRate = scale;
                    Context itemContext = gridViewHolder.itemView.getContext();
                    boolean compactStyle = gridViewHolder.isCompactStyle();
                    int labelTopMargin = (int) (itemContext.getResources().getDimensionPixelOffset(855900209) * scale);
                    int iconSize = (int) (itemContext.getResources().getDimensionPixelOffset(855900249) * scale);
                    int iconTopMargin = (int) (itemContext.getResources().getDimensionPixelOffset(855900251) * scale);
                    float minHeight;
                    // The old-people style uses fixed, unscaled dimensions picked by compact
                    // style. Otherwise the dimensions are scaled, and the height resource depends
                    // on whether the scale exceeds 1.
                    if (ToolUtils.isOldPeopleStyle(gridViewHolder.gridDisplayModel, scale)) {
                        labelTopMargin = itemContext.getResources().getDimensionPixelOffset(855900208);
                        iconSize = itemContext.getResources().getDimensionPixelOffset(855900250);
                        int itemHeight;
                        if (gridViewHolder.isCompactStyle()) {
                            iconTopMargin = itemContext.getResources().getDimensionPixelOffset(855900253);
                            itemHeight = itemContext.getResources().getDimensionPixelOffset(855900248);
                        } else {
                            iconTopMargin = itemContext.getResources().getDimensionPixelOffset(855900252);
                            itemHeight = itemContext.getResources().getDimensionPixelOffset(855900247);
                        }
                        minHeight = itemHeight;
                    } else {
                        int itemHeight;
                        if (scale > 1.0F) {
                            itemHeight = itemContext.getResources().getDimensionPixelOffset(855900206);
                        } else {
                            itemHeight = itemContext.getResources().getDimensionPixelOffset(855900246);
                        }
                        minHeight = itemHeight * scale;
                    }
                    gridViewHolder.itemView.setMinimumHeight((int) minHeight);
                    RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) gridViewHolder.iconView.getLayoutParams();
                    iconParams.height = iconSize;
                    iconParams.width = iconSize;
                    iconParams.topMargin = iconTopMargin;
                    gridViewHolder.iconView.setLayoutParams(iconParams);
                    RelativeLayout.LayoutParams labelParams = (RelativeLayout.LayoutParams) gridViewHolder.bottomLayout.getLayoutParams();
                    labelParams.topMargin = labelTopMargin;
                    gridViewHolder.bottomLayout.setLayoutParams(labelParams);
                    // Above scale 1, outside compact and international layouts, containerView
                    // replaces the title. The title stays INVISIBLE so its space is kept.
                    if (scale > 1.0F && !compactStyle && !CommonUtil.isInternational()) {
                        gridViewHolder.titleView.setVisibility(View.INVISIBLE);
                        gridViewHolder.containerView.setVisibility(View.VISIBLE);
                    } else {
                        gridViewHolder.titleView.setVisibility(View.VISIBLE);
                        gridViewHolder.containerView.setVisibility(View.GONE);
                    }
                    ViewUtils.resizeTextView(gridViewHolder.titleView, scale, gridViewHolder.gridDisplayModel);
                    ViewUtils.resizeTextView(gridViewHolder.containerView, scale, gridViewHolder.gridDisplayModel);
                }
                try {
                    Drawable itemBackground = DrawableUtil.getItemBackground(gridViewHolder.context);
                    // The old V2 grid gets a token-based state-list background. If building it
                    // throws, the error is logged and the previous background is kept.
                    Drawable background = HomeRevisionUtils.isHomeGridOldV2(gridViewHolder.gridDisplayModel)
                            ? DrawableUtils.getAUTokenStyleStateListDrawable(gridViewHolder.itemLayout.getContext(),
                            ColorToken.COLOR_WHITE_CHANGE,
                            AlipayApplication.getInstance().getBundleContext()
                                    .getResourcesByBundle("android-phone-wallet-openplatformhome").getDimension(855900278))
                            : itemBackground;
                    gridViewHolder.itemLayout.setBackground(background);
                    LoggerFactory.getTraceLogger().debug("HomeGridViewHolder", "setBackgroundResource success");
                } catch (Exception e) {
                    LoggerFactory.getTraceLogger().error("HomeGridViewHolder", "setBackgroundResource error");
                    LoggerFactory.getTraceLogger().error("HomeGridViewHolder", e);
                }
                // Both text views get the same formatted name, so whichever one is visible shows
                // it.
                HomeGridAppItem boundItem = gridViewHolder.appItem;
                if (boundItem != null) {
                    CharSequence appName = HomeLogReplayHelper.formatAppName(boundItem.appName, gridViewHolder.context);
                    gridViewHolder.titleView.setText(appName);
                    gridViewHolder.containerView.setText(appName);
                }
                // The model and decorations are bound before the optional icon and animation loads
                // below.
                gridViewHolder.bindItemModel(aHomeGridItem);
                gridViewHolder.refreshDecorations();
                if (!hrtUpgradeEnable) {
                    if (DynamicResUtil.isLanguageSupported(gridViewHolder.getAppId())) {
                        gridViewHolder.loadLottieAnimation(false);
                    } else {
                        HomeLoggerUtils.warn("HomeGridViewHolder", "loadIconLottieAnimation::EngVerNotShow");
                    }
                    gridViewHolder.bindIcon(gridViewHolder.appItem);
                    gridViewHolder.loadAdCornerMark(false);
                    gridViewHolder.refreshRevisitTool();
                }
                // Closes the quick-menu popup if this position now holds a different app.
                HomeGridQuickMenuHelper.getInstance().dismissPopupIfChanged(gridViewHolder.getLayoutPosition(), gridViewHolder.getAppId());
                TrackIntegrator.getInstance()
                        .tagViewEntityContentId(gridViewHolder.itemLayout, String.format("eapp.appId=%s", aHomeGridItem.appId));
                TrackIntegrator.getInstance().tagViewSpm(gridViewHolder.itemLayout, "a14.b62.c588." + (gridViewHolder.position + 1));
                if (gridViewHolder.getHomeService() != null
                        && gridViewHolder.getHomeService().needHomeAppTag(aHomeGridItem.appId)) {
                    // 展示蓝点
                    LogCatUtil.debug("HomeGridViewHolder", "blue dot, appid:" + aHomeGridItem.appId + aHomeGridItem.appName);
                    // The dot layout is inflated into bottomLayout the first time it is missing;
                    // later binds reuse it.
                    if (gridViewHolder.itemLayout.findViewById(856031333) == null) {
                        LoggerFactory.getTraceLogger().debug("HomeGridViewHolder", "init blue dot");
                        LayoutInflater.from(gridViewHolder.context).inflate(856096785, gridViewHolder.bottomLayout, true);
                    }
                    View dotView = gridViewHolder.itemLayout.findViewById(856031333);
                    gridViewHolder.blueDotView = dotView;
                    if (dotView != null) {
                        dotView.setVisibility(View.VISIBLE);
                    }
                    gridViewHolder.setBlueDotShown(true);
                    gridViewHolder.blueDotAnimPlayed = false;
                    String blueDotAppId = gridViewHolder.appItem.appId;
                    // The animation shows only when all of these hold: the config is on, the
                    // global disable flag is off, the app is the one DynamicResUtil targets, and
                    // the service still wants the tag. A pending force flag then plays once and is
                    // consumed; otherwise the decision depends on time.
                    boolean showAnim;
                    if (!HomeConfig.homeBlueDotAnimEnable()) {
                        HomeLoggerUtils.debug("HomeBlueDotHelper", "needShowAnim:false, config disable");
                        showAnim = false;
                    } else if (DynamicResUtil.sDisablePlay) {
                        HomeLoggerUtils.warn("HomeBlueDotHelper", "needShowAnim:sDisablePlay appId:" + blueDotAppId);
                        showAnim = false;
                    } else if (!TextUtils.equals(blueDotAppId, DynamicResUtil.getBlueDotAppId())) {
                        HomeLoggerUtils.debug("HomeBlueDotHelper",
                                "needShowAnim:false, appId not equals appId:" + blueDotAppId);
                        showAnim = false;
                    } else {
                        OpenPlatformHomeService service = (OpenPlatformHomeService) AlipayApplication.getInstance()
                                .getMicroApplicationContext()
                                .findServiceByInterface(OpenPlatformHomeService.class.getName());
                        if (service != null && service.needHomeAppTag(blueDotAppId)) {
                            if (DynamicResUtil.sPlayForce) {
                                HomeLoggerUtils.info("HomeBlueDotHelper", "needShowAnim:playForce appId:" + blueDotAppId);
                                DynamicResUtil.sPlayForce = false;
                                showAnim = true;
                            } else {
                                long lastPlayTime = HomeLogReplayHelper.getHomeLong(
                                        DynamicResUtil.appendUserId("HOME_BLUE_DOT_PLAY_TIME_"), 0L);
                                HomeLoggerUtils.debug("HomeBlueDotHelper", "getLastPlayTime:" + lastPlayTime);
                                int interval = HomeConfig.getHomeBlueDotAnimInterval();
                                // With interval > 0, the time since the stored play time must
                                // exceed interval × 1000; for example, 3600 needs more than
                                // 3,600,000 ms. With interval ≤ 0 it plays only when no play time
                                // was ever stored (0).
                                showAnim = interval > 0
                                        ? ToolUtils.getServerTime() - lastPlayTime > interval * 1000L
                                        : lastPlayTime == 0L;
                                // When it will not play, the shared blue-dot info is cleared.
                                if (!showAnim) {
                                    DynamicResUtil.sBlueDotInfo = null;
                                }
                                HomeLoggerUtils.info("HomeBlueDotHelper", "needShowAnim:" + showAnim + " appId:" + blueDotAppId);
                            }
                        } else {
                            HomeLoggerUtils.debug("HomeBlueDotHelper",
                                    "needShowAnim:false, needHomeAppTag is false:" + blueDotAppId);
                            showAnim = false;
                        }
                    }
                    View blueDot;
                    // Posted so that it plays after layout, and only while the dot is visible.
                    if (showAnim && (blueDot = gridViewHolder.blueDotView) != null && blueDot.getVisibility() == View.VISIBLE) {
                        gridViewHolder.itemLayout.post(new BlueDotPlayRunnable(gridViewHolder));
                    } else {
                        HomeLoggerUtils.warn("HomeBlueDotHelper",
                                "playBlueDotAnimIfNeed:false appId:" + gridViewHolder.appItem.appId);
                        // A running or started animator is cancelled and the force flag is set, so
                        // the next eligible bind plays it again.
                        AnimatorSet animator = gridViewHolder.blueDotAnimator;
                        if (animator != null && (animator.isRunning() || gridViewHolder.blueDotAnimator.isStarted())) {
                            HomeLoggerUtils.error("HomeBlueDotHelper",
                                    "playBlueDotAnimIfNeed isRunning or isStarted appId:" + gridViewHolder.appItem.appId);
                            gridViewHolder.blueDotAnimator.cancel();
                            gridViewHolder.blueDotAnimator = null;
                            DynamicResUtil.sPlayForce = true;
                        }
                    }
                } else {
                    LogCatUtil.debug("HomeGridViewHolder", "no blue dot, " + aHomeGridItem.appId + aHomeGridItem.appName
                            + "reason: " + (gridViewHolder.homeService == null ? "null" : "service said no"));
                    // Hides any dot left over from an earlier app on this recycled holder.
                    View dotView = gridViewHolder.blueDotView;
                    if (dotView != null) {
                        dotView.setVisibility(View.GONE);
                    }
                    gridViewHolder.setBlueDotShown(false);
                }
                gridViewHolder.onBindFinished();
            }
            // These assignments run for empty and real items alike.
            gridViewHolder.itemLayout.setCacheHelper(gridViewHolder);
            gridViewHolder.itemClickListener = itemClickListener;
            gridViewHolder.curPage = curPage;
            String showType = homeShowType;
            // Empty cells are unbound from Torch so that a recycled holder stops logging its
            // previous app.
            if (gridViewHolder.isEmptyApp()) {
                Torch.unBind(gridViewHolder.itemLayout);
            } else if (HomeConfig.homeAutoSpmEnable()) {
                // A mini-app model with the config on uses a fixed d-code; otherwise the spm
                // follows the 1-based position.
                String spm = gridViewHolder.appItem instanceof MiniAppGridItemModel && HomeConfig.homeGridMiniMoreUepRb()
                        ? "a14.b62.c588.d152507" : "a14.b62.c588." + (gridViewHolder.position + 1);
                String scm = "11.appcenter.app." + gridViewHolder.appItem.appId;
                String stageEntityId = AlipayHomeConstants.STAGE_CODE_HOME + "_" + gridViewHolder.appItem.appId;
                // On an overseas page the entity id gets isHomePage appended, unless the fix
                // rollback config is on.
                String entityId = !HomeConfig.fixOverseaC588Rb() && gridViewHolder.overseaPage && gridViewHolder.appItem instanceof BaseGridItemModel
                        ? stageEntityId + ((BaseGridItemModel) gridViewHolder.appItem).isHomePage : stageEntityId;
                TreeContext treeContext = Torch.forView(gridViewHolder.itemLayout).setBizCode("ALIPAYHOME").setSpm(spm).setScm(scm)
                        .setBatchExposeSuperViewSpm("a14.b62.c588").setEntityId(entityId)
                        .addExtParam("appid", gridViewHolder.appItem.appId).addExtParam("showType", showType)
                        .addExtParam("position", "" + (gridViewHolder.position + 1))
                        .setLogEventListener(new GridItemLogListener(gridViewHolder));
                if (HomeConfig.homeBlueDotAnimEnable()) {
                    treeContext.overwriteParam(true);
                }
                treeContext.bind();
            }
            ViewGroup.LayoutParams layoutParams = gridViewHolder.itemLayout.getLayoutParams();
            if (layoutParams != null) {
                // Without a fixed width the layout params are still reapplied unchanged.
                if (fixedWidth && gridViewHolder.canFixWidth()) {
                    layoutParams.width = gridViewHolder.cellWidth;
                }
                gridViewHolder.itemLayout.setLayoutParams(layoutParams);
            }
        } else if (holder instanceof HomeMoreViewHolder) {
            // The more entry follows the same position rules as apps, but its space object is
            // always cleared.
            BaseGridItemModel aHomeGridItem = gridItems.get(position);
            if (!TextUtils.isEmpty(aHomeGridItem.appId)) {
                if (this instanceof HomeGridRecyclerAdapterOverseas){
                    aHomeGridItem.position = aHomeGridItem.getOverseasOriginalPosition();
                }else {
                    aHomeGridItem.position = position;
                }

                if (isPaged()) {
                    aHomeGridItem.position = aHomeGridItem.getTransformPosition();
                }
                aHomeGridItem.spaceObjectInfo = null;
            }
            // Looked up even when appId is empty, in which case getDynamicInfo asks the map for
            // that empty key.
            aHomeGridItem.dynamicInfoWrapper = getDynamicInfo(aHomeGridItem.appId);
            HomeMoreViewHolder moreViewHolder = (HomeMoreViewHolder) holder;
            moreViewHolder.sellPointEnabled = sellPointEnabled;
            moreViewHolder.miniAppModel = miniAppItemModel;
            HomeRevisionUtils.GridDisplayModel displayModel = getGridDisplayModel();
            String showType = homeShowType;
            moreViewHolder.gridItemModel = aHomeGridItem;
            moreViewHolder.pagePosition = aHomeGridItem.position;
            moreViewHolder.gridDisplayModel = displayModel;
            moreViewHolder.seniorsVersion = HomeRevisionUtils.isSeniorsVersion();
            // An empty entry hides the container but keeps its space.
            if (TextUtils.isEmpty(aHomeGridItem.appId)) {
                moreViewHolder.itemContainer.setVisibility(View.INVISIBLE);
            } else {
                if (moreViewHolder.itemContainer.getVisibility() != View.VISIBLE) {
                    moreViewHolder.itemContainer.setVisibility(View.VISIBLE);
                }
                moreViewHolder.dynamicManager.setDynamicInfo(aHomeGridItem.dynamicInfoWrapper);
                if (HomeRevisionUtils.isHomeGridOldV2(moreViewHolder.gridDisplayModel)) {
                    StateListDrawable background = DrawableUtils.getAUTokenStyleStateListDrawable(moreViewHolder.itemContainer.getContext(),
                            ColorToken.COLOR_WHITE_CHANGE,
                            AlipayApplication.getInstance().getBundleContext()
                                    .getResourcesByBundle("android-phone-wallet-openplatformhome")
                                    .getDimension(855900278));
                    moreViewHolder.itemContainer.setBackground(background);
                } else {
                    moreViewHolder.itemContainer.setBackground(DrawableUtil.getItemBackground(moreViewHolder.context));
                }
                moreViewHolder.applyLayout(HomeScaleUtil.getScale(), moreViewHolder.appIconView, moreViewHolder.titleText);
                moreViewHolder.titleText.setText(moreViewHolder.gridItemModel.appName);
                if (DynamicResUtil.isLanguageSupported(moreViewHolder.getAppId())) {
                    moreViewHolder.dynamicManager.loadIconLottieAnimation();
                } else {
                    HomeLoggerUtils.info("HomeMoreViewHolder", "loadIconLottieAnimation::EngVerNotShow");
                }
                moreViewHolder.updateBadge();
                // Follows the icon choice made in createMoreItem.
                if (aHomeGridItem.isIconRemote) {
                    ToolUtils.loadIconImage(aHomeGridItem, moreViewHolder.appIconView, false);
                } else {
                    moreViewHolder.appIconView.setImageResource(aHomeGridItem.localDrawableId);
                }
                TrackIntegrator.getInstance()
                        .tagViewEntityContentId(moreViewHolder.itemView, String.format("eapp.appId=%s", MORE_APP_ID));
                TrackIntegrator.getInstance()
                        .tagViewSpm(moreViewHolder.itemView, "a14.b62.c588." + (aHomeGridItem.position + 1));
                if (HomeConfig.homeAutoSpmEnable()) {
                    int spmPosition = moreViewHolder.getGridPosition();
                    // Unlike tagViewSpm above, which uses the item position, this uses the
                    // holder's own grid position.
                    String spm = HomeConfig.homeGridMiniMoreUepRb() ? "a14.b62.c588.d2205" : "a14.b62.c588." + spmPosition;
                    String entityId = AlipayHomeConstants.STAGE_CODE_HOME + "_all";
                    Torch.forView(moreViewHolder.itemContainer).setBizCode("ALIPAYHOME").setSpm(spm).setScm("11.appcenter.app.all")
                            .setEntityId(entityId).setBatchExposeSuperViewSpm("a14.b62.c588")
                            .addExtParam("appid", "all").addExtParam("showType", showType)
                            .addExtParam("position", "" + spmPosition).setLogEventListener(new MoreViewLogListener(moreViewHolder)).bind();
                }
            }
            // Until the collapse animation has been played, the more holder is reset and marked
            // handled. Afterwards, a mini-app more holder plays the collapse animation once,
            // unless it is already handled.
            if (!MiniAppCollapseHelper.hasPlayedAnim()) {
                moreViewHolder.collapseAnimHandled = true;
                moreViewHolder.resetMore(false);
            } else if (moreViewHolder.isMiniAppMore() && MiniAppCollapseHelper.isEnable() && !moreViewHolder.collapseAnimHandled) {
                moreViewHolder.showMoreCollapseAnim(new ShowMoreRecentCallback(moreViewHolder));
            }
            moreViewHolder.currentPage = curPage;
            // Static flag; ends the timing section opened on the first grid-app bind.
            if (!PerformanceLogUtil.logFinished) {
                SpiderWrapper.getInstance().endSection("alu_LoginToFinish", "HOME_HEAD_VIEW_BIND_VIEWHOLDER");
                PerformanceLogUtil.logPerformance("HOME_HEAD_VIEW_BIND_VIEWHOLDER_END");
                PerformanceLogUtil.logFinished = true;
            }
            moreViewHolder.eventCallback = itemEventCallback;
        } else if (holder instanceof IntGridViewHolder) {
            // The international grid holder uses the raw adapter position, with no overseas or
            // paging transform.
            BaseGridItemModel aHomeGridItem = gridItems.get(position);
            if (!TextUtils.isEmpty(aHomeGridItem.appId)) {
                aHomeGridItem.position = position;
            }
            IntGridViewHolder gridViewHolder = (IntGridViewHolder) holder;
            getGridDisplayModel();
            gridViewHolder.itemModel = aHomeGridItem;
            gridViewHolder.position = gridViewHolder.getAdapterPosition();
            // Invalid items stay invisible but keep their grid space.
            if (gridViewHolder.isInvalidItem()) {
                gridViewHolder.itemLayout.setVisibility(View.INVISIBLE);
            } else {
                gridViewHolder.itemLayout.setVisibility(View.VISIBLE);
                gridViewHolder.itemLayout.setTag(R.id.performance_sdk_monitor_key, aHomeGridItem.appId);
                float scale = HomeScaleUtil.getScale();
                HomeLoggerUtils.debug("IntGridViewHolder",
                        "resizeItemView, current: " + gridViewHolder.scale + ", newScale: " + scale);
                // Exact float compare: the holder is resized only when its recorded scale differs
                // from the current scale.
                if (Float.compare(scale, gridViewHolder.scale) != 0) {
                    gridViewHolder.scale = scale;
                    int iconSize = (int) (gridViewHolder.context.getResources().getDimensionPixelOffset(855900249) * scale);
                    float minHeight = gridViewHolder.context.getResources().getDimensionPixelOffset(855900273) * scale;
                    gridViewHolder.itemView.setMinimumHeight((int) minHeight);
                    RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) gridViewHolder.iconImage.getLayoutParams();
                    iconParams.height = iconSize;
                    iconParams.width = iconSize;
                    gridViewHolder.iconImage.setLayoutParams(iconParams);
                    gridViewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            gridViewHolder.context.getResources().getDimension(855900260) * scale);
                }
                gridViewHolder.titleView.setText(HomeLogReplayHelper.formatAppName(aHomeGridItem.appName, gridViewHolder.context));
                // A mini-app with composite icons shows an image combination view in place of the
                // single icon.
                if (aHomeGridItem instanceof MiniAppGridItemModel) {
                    MiniAppIconModel miniAppIconModel = ((MiniAppGridItemModel) aHomeGridItem).miniAppIconModel;
                    List<MiniAppIconModel.IconItemModel> compositeIcons;
                    if (miniAppIconModel != null && (compositeIcons = miniAppIconModel.compositeIcons) != null
                            && !compositeIcons.isEmpty()) {
                        // 组合图标
                        if (gridViewHolder.combinationIconView == null) {
                            // Created lazily, inserted at child index 1 and sized by a dimension
                            // times the holder's scale at creation time.
                            gridViewHolder.combinationIconView = new ImageCombinationView(gridViewHolder.context);
                            gridViewHolder.combinationIconView.setBackgroundResource(855965820);
                            gridViewHolder.combinationIconView.setAdapter(new MiniAppIconAdapter2(gridViewHolder));
                            int size = (int) (gridViewHolder.context.getResources().getDimensionPixelOffset(855900348)
                                    * gridViewHolder.scale);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
                            params.addRule(RelativeLayout.CENTER_VERTICAL);
                            gridViewHolder.combinationIconView.setLayoutParams(params);
                            gridViewHolder.itemLayout.addView(gridViewHolder.combinationIconView, 1);
                        }
                        gridViewHolder.combinationIconView.setImagesData(miniAppIconModel.compositeIcons);
                        gridViewHolder.combinationIconView.setVisibility(View.VISIBLE);
                        gridViewHolder.iconImage.setVisibility(View.INVISIBLE);
                    } else {
                        // Without composite icons the combination view is hidden and its reference
                        // dropped. A later composite bind creates and adds a new view.
                        ImageCombinationView combinationView = gridViewHolder.combinationIconView;
                        if (combinationView != null) {
                            combinationView.setVisibility(View.GONE);
                            gridViewHolder.combinationIconView = null;
                        }
                        gridViewHolder.iconImage.setVisibility(View.VISIBLE);
                        ToolUtils.loadIconImage(aHomeGridItem, gridViewHolder.iconImage, true);
                    }
                } else {
                    ImageCombinationView combinationView = gridViewHolder.combinationIconView;
                    if (combinationView != null) {
                        combinationView.setVisibility(View.GONE);
                        gridViewHolder.combinationIconView = null;
                    }
                    gridViewHolder.iconImage.setVisibility(View.VISIBLE);
                    // Non-mini-app items load their icon through the theme-aware loader, with this
                    // adapter passed along.
                    ToolUtils.loadAppIconWithThemeCompat(aHomeGridItem, gridViewHolder.iconImage, true, "homeGrid",
                            this);
                }
                HomeGridQuickMenuHelper.getInstance().dismissPopupIfChanged(gridViewHolder.position, gridViewHolder.getAppId());
                TrackIntegrator.getInstance()
                        .tagViewEntityContentId(gridViewHolder.itemLayout, String.format("eapp.appId=%s", gridViewHolder.getAppId()));
                TrackIntegrator.getInstance().tagViewSpm(gridViewHolder.itemLayout, "a14.b62.c588." + (gridViewHolder.position + 1));
            }
            // These assignments run for invalid and valid items alike.
            gridViewHolder.itemLayout.setCacheHelper(gridViewHolder);
            gridViewHolder.itemClickListener  = itemClickListener;
            gridViewHolder.eventCallback = itemEventCallback;
            String showType = homeShowType;
            if (HomeConfig.homeAutoSpmEnable()) {
                // With the grid-load config off, the live adapter position replaces the bound one.
                if (!HomeConfig.homeGridLoadEnable()) {
                    position = gridViewHolder.getAdapterPosition();
                }
                // Makes the position 1-based; for example, position 0 gives spm "a14.b62.c588.1".
                position++;
                String spm = "a14.b62.c588." + position;
                String appId = gridViewHolder.getAppId();
                String scm = "11.appcenter.app." + appId;
                String entityId = AlipayHomeConstants.STAGE_CODE_HOME + "_" + appId;
                Torch.forView(gridViewHolder.itemLayout).setBizCode("ALIPAYHOME").setSpm(spm).setScm(scm).setEntityId(entityId)
                        .addExtParam("appid", appId).addExtParam("showType", showType)
                        .addExtParam("position", "" + position).setLogEventListener(new GridEventListener(gridViewHolder)).bind();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HomeLoggerUtils.debug(TAG, "onCreateViewHolder, viewType: " + viewType);

        boolean isOverseas = this instanceof HomeGridRecyclerAdapterOverseas;

        // Types 3844 and 3840 map to EmptyViewHolder only for overseas or paged grids; otherwise
        // they fall to the final branch.
        if ((isOverseas|| isPaged()) && (viewType == 3844 || viewType == 3840)) {
            return new EmptyViewHolder(parent, getCellWidth());
        } else if (viewType == 2) {
            RelativeLayout view = (RelativeLayout) LayoutInflater.from(parent.getContext())
                    .inflate(856096794, parent, false);
            // In overseas and paged grids the more cell is fixed to the cell width.
            if (isOverseas|| isPaged()) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = getCellWidth();
                view.setLayoutParams(layoutParams);
            }
            HomeMoreViewHolder moreViewHolder = new HomeMoreViewHolder(view, isOverseas);
            view.setOnClickListener(moreViewHolder);
            if (HomeConfig.homeGridV2PinMoreRb()){
                this.moreViewHolder = moreViewHolder;
            }
            // 开关打开时禁用回收
            if (HomeConfig.unusedAppStowAnimationRollback() || HomeConfig.unusedAppAnimationRollback()){
                // While either rollback config is on, the holder is kept rather than recycled.
                moreViewHolder.setIsRecyclable(false);
            }
            // Registers the arrow listener so the removal arrow follows the more view through each
            // layout.
            if (HomeConfig.homeGridDelLessUsefulRb()){
                view.addOnLayoutChangeListener(new ArrowLayoutChangeListener(this,view));
            }

            return moreViewHolder;
        } else if(viewType == 1){
            // Type 1 cells get the cached cell width at creation; click and long-click both go to
            // the holder.
            AppItemRelativeLayout item = ViewUtils.generateView(parent);
            HomeGridRecylerViewHolder gridViewHolder = new HomeGridRecylerViewHolder(hugeAdManager, item, parent.getContext(), getCellWidth(), isOverseas, this);
            item.setOnClickListener(gridViewHolder);
            item.setOnLongClickListener(gridViewHolder);
            // 开关打开时禁用回收
            if (HomeConfig.unusedAppStowAnimationRollback() || HomeConfig.unusedAppAnimationRollback()){
                gridViewHolder.setIsRecyclable(false);
            }
            return gridViewHolder;
        } else {
            // Every remaining type becomes a non-recyclable international holder.
            RelativeLayout view = (RelativeLayout)LayoutInflater.from(parent.getContext()).inflate(856096789, parent, false);
            IntGridViewHolder gridViewHolder = new IntGridViewHolder((AppItemRelativeLayout) view,parent.getContext(),this);
            view.setOnClickListener(gridViewHolder);
            view.setOnLongClickListener(gridViewHolder);
            gridViewHolder.setIsRecyclable(false);
            // Type 4 is the overseas more cell; the latest such holder is kept.
            if (viewType == 4) {
                this.intGridViewHolder = gridViewHolder;
            }
            return gridViewHolder;
        }
    }

    /**
     * The config forces true; otherwise the method checks whether the mini-app id is among the
     * displayed apps.
     */
    public final boolean hasMiniAppEntry() {

        // 开关打开时视为有小程序入口
        if (HomeConfig.homeMiniAppCollapseRb()) {
            return true;
        }
        return getAppIds().contains("2018072560844004");
    }

    /**
     * 判断位置是否可见
     *
     * @param recyclerView
     * @param position     需要确认的位置
     * @return true 可见
     */
    public final boolean isPositionVisible(RecyclerView recyclerView, int position) {
        // Only works with a LinearLayoutManager or one of its subclasses; any other manager, or a
        // null view, gives false.
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                //获取首位可见view位置
                int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                //获取末位可见view位置
                int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();

                // Both ends of the visible range are inclusive.
                if (position >= firstItemPosition && position <= lastItemPosition) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 是否分页
     */
    public final boolean isPaged() {
        // True when either grid paging or the special page is on.
        return useGridPaging || intSpecialPage;
    }

    /**
     * The pagerModel page is always updated. Unpaged grids only store the page number, and only
     * when the config allows it.
     */
    public void onPageSelected(int pageNo) {
        if (pagerModel != null) {
            pagerModel.curPage = pageNo;
        }
        if (!isPaged()) {
            if (!HomeConfig.homeDynamicShowFirstScreenRb()) {
                curPage = pageNo;
            }
            return;
        }
        // On a paged grid, every holder resumed for the old page is paused, then the visible set
        // is rebuilt.
        curPage = pageNo;
        if (recyclerView != null && visibleHolders != null) {
            for (Map.Entry<Integer, RecyclerView.ViewHolder> entry : visibleHolders.entrySet()) {
                RecyclerView.ViewHolder holder = entry.getValue();
                if (holder instanceof HomeGridRecylerViewHolder) {
                    HomeGridRecylerViewHolder gridViewHolder = (HomeGridRecylerViewHolder) holder;
                    gridViewHolder.onPause();
                    HomeLoggerUtils.warn(TAG, "onPageSelected onPause:" + gridViewHolder.appItem.appName);
                } else if (holder instanceof HomeMoreViewHolder) {
                    HomeMoreViewHolder homeMoreViewHolder = (HomeMoreViewHolder) holder;
                    homeMoreViewHolder.onPause();
                    HomeLoggerUtils.warn(TAG, "onPageSelected more onPause");
                }
            }
            refreshVisibleHolders();
        }
    }

    /**
     * Rebuilds the visible map from the current children. Each holder gets curPage, and only those
     * inside the visible range are resumed and recorded.
     */
    public void refreshVisibleHolders() {
        if (recyclerView != null) {
            // When recreated, the map is sized from the page size.
            if (visibleHolders == null) {
                visibleHolders = new HashMap<>(getPageSize());
            } else {
                visibleHolders.clear();
            }
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View child = recyclerView.getChildAt(i);
                RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(child);
                RecyclerView rv = recyclerView;
                if (holder instanceof HomeGridRecylerViewHolder) {
                    HomeGridRecylerViewHolder gridViewHolder = (HomeGridRecylerViewHolder) holder;
                    gridViewHolder.curPage = curPage;
                    if (isPositionVisible(rv, gridViewHolder.getLayoutPosition())) {
                        gridViewHolder.onResume();
                        visibleHolders.put(holder.getLayoutPosition(), holder);
                    }
                } else if (holder instanceof HomeMoreViewHolder) {
                    HomeMoreViewHolder moreViewHolder = (HomeMoreViewHolder) holder;
                    moreViewHolder.currentPage = curPage;
                    if (isPositionVisible(rv, moreViewHolder.getLayoutPosition())) {
                        moreViewHolder.onResume();
                        visibleHolders.put(holder.getLayoutPosition(), holder);
                    }
                }
            }
        }
    }

    public void removeAppsWithNotify(List<String> appIds) {
        HomeLoggerUtils.debug(TAG, "removeAppWithNotify:" + appIds);
        // While either rollback config is on, nothing is removed.
        if (HomeConfig.unusedAppStowAnimationRollback() || HomeConfig.unusedAppAnimationRollback()){
            // 开关打开时不移除数据
            return;
        }
        // Each id removes only its first match and notifies at that index; a repeated id removes
        // the next match, and unknown ids are ignored.
        for (String appId : appIds) {
            for (int index = 0; index < gridItems.size(); index++) {
                HomeGridAppItem item = gridItems.get(index);
                if (TextUtils.equals(appId, item.appId)) {
                    gridItems.remove(item);
                    HomeLoggerUtils.debug(TAG, "remove index::" + index);
                    notifyItemRemoved(index);
                    break;
                }
            }
        }
    }

    /**
     * 设置角标投放的数据
     */
    public void setCornerSellingPoint(final SellingPoint cornerZ) {
        // Replaces the single slot only; items show it from their next bind.
        HomeLoggerUtils.debug("TAG_CORNER_Z", "Adapter-setCornerZ:" + cornerZ);
        cornerSellingPoint = cornerZ;
    }

    /**
     * Marker interface with no methods. Its users cast it to AppGridMoreLocationListener.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public interface  MoreLocationChangeListener{
    }
    /**
     * Read by ArrowLayoutChangeListener on each layout of the more view.
     */
    public MoreLocationChangeListener moreLocationChangeListener;

    /**
     * 设置更多按钮位置变化监听
     * @param moreLocationChangeListener
     */
    public void setMoreLocationChangeListener(MoreLocationChangeListener moreLocationChangeListener) {
        this.moreLocationChangeListener = moreLocationChangeListener;
        HomeLoggerUtils.debug(TAG,"moreViewHolder:"+this.moreLocationChangeListener);
        if (moreViewHolder!=null){
            HomeLoggerUtils.debug(TAG,"moreViewHolder:"+moreViewHolder.itemView.getWidth());
        }
        // The arrow is adjusted at once only when the more holder is known and already has a
        // width. Otherwise ArrowLayoutChangeListener does it on the next layout.
        if (this.moreLocationChangeListener!=null&&moreViewHolder!=null&&moreViewHolder.itemView.getWidth()!=0){
            AppGridMoreLocationListener appGridMoreLocationListener= (AppGridMoreLocationListener) this.moreLocationChangeListener;
            appGridMoreLocationListener.removeAppView.adjustmentArrow(moreViewHolder.itemView);
        }

    }
}
