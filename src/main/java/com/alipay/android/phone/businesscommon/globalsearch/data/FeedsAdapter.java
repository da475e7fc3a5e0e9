/*
 * Merges the fold models, an optional sticky model, the feed models and a load-more footer into
 * one flat renderList that a RecyclerView draws, with card SDK models expanded into their card
 * instances and the first run of native immersed folds grouped into one ImmersedModel. setData
 * replaces the data and appendData adds a page of feeds; both rebuild renderList and then notify.
 * View types are assigned lazily per template id in getItemViewType and mapped back to a model
 * class in onCreateViewHolder, so a type must be asked for before its holder is created. Template
 * and card callbacks edit the model lists and renderList in place, page lifecycle calls are
 * forwarded to the bound holders, and an optional float-ball helper is reset after each notify.
 * Every method the class declares, apart from its constructor, first checks changeQuickRedirect
 * and returns the PatchProxy result when it is supported.
 */
package com.alipay.android.phone.businesscommon.globalsearch.data;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.ThreadHandler;
import com.alipay.android.phone.businesscommon.globalsearch.SessionManager;
import com.alipay.android.phone.businesscommon.globalsearch.base.OnPageEvent;
import com.alipay.android.phone.businesscommon.globalsearch.base.SearchBridge;
import com.alipay.android.phone.businesscommon.globalsearch.tools.FrontFloatBallHelper;
import com.alipay.android.phone.businesscommon.globalsearch.widget.DropDownView;
import com.alipay.android.phone.businesscommon.globalsearch.widget.FeedItemDecoration;
import com.alipay.android.phone.businesscommon.globalsearch.widget.RecyclerScroller;
import com.alipay.android.phone.businesscommon.globalsearch.widget.sticky.StickyAdapter;
import com.alipay.android.phone.globalsearch.base.FlyBirdEvent;
import com.alipay.android.phone.globalsearch.base.TemplateEvent;
import com.alipay.android.phone.globalsearch.config.ServerConfig;
import com.alipay.android.phone.globalsearch.data.FrontDiffUpdateModel;
import com.alipay.android.phone.globalsearch.holder.CardSdkHolder;
import com.alipay.android.phone.globalsearch.holder.EmptyHolder;
import com.alipay.android.phone.globalsearch.holder.BraleTroHolder;
import com.alipay.android.phone.globalsearch.holder.FooterLoadingHolder;
import com.alipay.android.phone.globalsearch.holder.ImmersedHolder;
import com.alipay.android.phone.globalsearch.holder.NativeBaseHolder;
import com.alipay.android.phone.globalsearch.holder.SpaceViewHolder;
import com.alipay.android.phone.globalsearch.holder.StickyHolder;
import com.alipay.android.phone.globalsearch.holder.TopSelectorHolder;
import com.alipay.android.phone.globalsearch.log.PerfLogManager;
import com.alipay.android.phone.globalsearch.model.FeedModel;
import com.alipay.android.phone.globalsearch.model.FoldModel;
import com.alipay.android.phone.globalsearch.model.FrontAtmosphereBannerModel;
import com.alipay.android.phone.globalsearch.model.FrontDiscoveryModel;
import com.alipay.android.phone.globalsearch.model.FrontHistoryModel;
import com.alipay.android.phone.globalsearch.model.FrontRankModel;
import com.alipay.android.phone.globalsearch.model.INativeFoldModel;
import com.alipay.android.phone.globalsearch.model.ISpaceViewListener;
import com.alipay.android.phone.globalsearch.model.ImmersedModel;
import com.alipay.android.phone.globalsearch.model.LoadingMoreModel;
import com.alipay.android.phone.globalsearch.model.MXCNativeViewModel;
import com.alipay.android.phone.globalsearch.model.NativeModel;
import com.alipay.android.phone.globalsearch.model.SearchReqArgs;
import com.alipay.android.phone.globalsearch.model.SpaceViewFeedModel;
import com.alipay.android.phone.globalsearch.model.SpaceViewFoldModel;
import com.alipay.android.phone.globalsearch.model.StickyModel;
import com.alipay.android.phone.globalsearch.model.TabInfoModel;
import com.alipay.android.phone.globalsearch.model.TemplateModel;
import com.alipay.android.phone.globalsearch.model.TopSelectorModel;
import com.alipay.android.phone.globalsearch.model.WebViewModel;
import com.alipay.android.phone.globalsearch.monitor.EventMonitor;
import com.alipay.android.phone.globalsearch.normal.FlyBirdItemEventHandler;
import com.alipay.android.phone.globalsearch.requester.ServerRequester;
import com.alipay.android.phone.globalsearch.template.RenderType;
import com.alipay.android.phone.globalsearch.util.LogUtils;
import com.alipay.android.phone.globalsearch.util.SearchMemoryCacheHelper;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.personalbase.log.SocialLogger;
import com.braletro.FBDocument;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 首页和结果页使用的核心Adapter
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
public class FeedsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FlyBirdEvent, StickyAdapter, OnPageEvent.BackInterceptor {
    private static final String TAG = "FeedsAdapter";

    /**
     * When non-null, each method hands its call to PatchProxy first and skips its own body if the
     * proxy reports the call as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used to build FlyBirdItemEventHandler instances for holders and the DropDownView, and to
     * create the inflater.
     */
    Activity context;
    /**
     * Created once from context in the constructor and passed to every holder factory in
     * onCreateViewHolder.
     */
    private LayoutInflater inflater;
    private SearchBridge searchBridge;
    /**
     * Placed first in renderList. setData always replaces it; appendData replaces it only when the
     * new page brings a non-empty fold list.
     */
    private List<FoldModel> foldModels = new ArrayList<>();
    /**
     * Placed after the sticky model. setData replaces it, while appendData and updateFeeds add or
     * swap in feeds without touching the folds.
     */
    private List<FeedModel> feedModels = new ArrayList<>();
    /**
     * Sits between folds and feeds. setData resets it to null before taking the new value, but
     * appendData keeps the current one when given null.
     */
    private StickyModel stickyModel;
    /**
     * Non-null only while a drop-down menu is showing; onInterceptBack uses this to consume the
     * back press.
     */
    DropDownView dropDownView;
    private boolean tabShow;
    /**
     * Arguments of the last request. showHasMore reads hasMore from it, firstSource picks the
     * performance log keys, and its customExtra can carry a one-shot diffUpdate flag.
     */
    SearchReqArgs reqArgs;
    /**
     * When set, every bind of a plain template model stamps c_tabIndex and c_tabId from it into
     * the model's ext.
     */
    TabInfoModel.TabItem tabItem;
    /**
     * The flat list the RecyclerView indexes by adapter position. It mixes TemplateModel objects
     * with CSCardInstance objects taken out of card SDK models, so any code that walks it must
     * check both types.
     */
    List<Object> renderList = new ArrayList<>();
    /**
     * One instance reused across rebuilds. It is appended last only when showHasMore is true, and
     * setLoadingMore finds it again with indexOf.
     */
    private LoadingMoreModel loadingMoreModel = new LoadingMoreModel();
    /**
     * When true, each rebuild sets the footer to loading, and binding under a staggered grid gives
     * half-span to every holder except top selector and footer holders.
     */
    private boolean forceDoubleColumn;
    private FooterLoadingHolder.LoadingCallback loadingCallback;
    String pageTag;
    /**
     * Set by onItemOpenURL when it unhides a model, and consumed once by the next onPageResume.
     */
    private FeedModel resumeShowModel;
    /**
     * Gets the first say in onActionCallBack, but in onCSActionCallback it is asked only after the
     * built-in actions.
     */
    private TemplateEvent templateEvent;
    /**
     * Read once from ServerConfig at construction, so a later config change has no effect on this
     * adapter.
     */
    private boolean enableRankCardRecord;
    /**
     * True when the entrance id at construction time was "hometab"; it gates the float ball and
     * checkWait.
     */
    private boolean isFromHomeTab;
    /**
     * Keyed by groupId, each value lists clicked bizIds without duplicates; the map is created
     * lazily on the first recorded click.
     */
    private Map<String, List<String>> clickRankCards;//记录点击的排行榜内的卡片
    /**
     * FRONT enables the float-ball helper together with other conditions; the enum name prefixes
     * the render-cost traces.
     */
    ServerRequester.Page page;
    /**
     * Null unless the constructor's page, entrance, bridge and config checks all passed, so every
     * use is null-guarded.
     */
    FrontFloatBallHelper frontFloatBallHelper;
    boolean checkWait = false;
    RecyclerView recyclerView;
    RecyclerScroller recyclerScroller;
    /**
     * Time of the last mergeAndUpdate rebuild; render-end logging measures the first render cost
     * from it.
     */
    private long mergeAndUpdateListTime = 0L;
    /**
     * Cleared at each rebuild and set by logRenderEnd, so when rendering end is logged from
     * binding, only the first bind after each rebuild reports.
     */
    private AtomicBoolean hasReportPerformance = new AtomicBoolean(false);

    /**
     * setData refills it. appendData replaces it with the new page's folds only while pageCount is
     * still within maxPageCount.
     */
    private List<FoldModel> lastPageFoldModels = new ArrayList<>();//保存上次请求的数据；用于刷新场景
    /**
     * Unlike the fold list, appendData adds each recorded page's feeds to this list rather than
     * replacing them.
     */
    private List<FeedModel> lastPageFeedModels = new ArrayList<>();
    /**
     * setData resets it to 1 and each appendData increments it before deciding whether to record
     * the page.
     */
    private int pageCount = 0;//加载分页数
    /**
     * Example with 5: setData makes pageCount 1, the next four appendData calls make it 2 to 5 and
     * are recorded, and the fifth appendData makes it 6 and is no longer recorded.
     */
    private int maxPageCount = 5;//可用来刷新分页的最大分页数

    /**
     * Registers the adapter as a back interceptor, attaches a FeedItemDecoration to the given
     * RecyclerView, and creates the float-ball helper only under its page, entrance, bridge and
     * config conditions.
     */
    public FeedsAdapter(Activity context, SearchBridge bridge, RecyclerView recyclerView, FooterLoadingHolder.LoadingCallback loadingCallback, boolean isTabShow, TabInfoModel.TabItem tabItem, TemplateEvent templateEvent, ServerRequester.Page page, String pageTag) {
        this.context = context;
        this.page = page;
        inflater = LayoutInflater.from(context);
        this.searchBridge = bridge;
        this.recyclerView = recyclerView;
        this.loadingCallback = loadingCallback;
        this.tabShow = isTabShow;
        this.tabItem = tabItem;
        this.pageTag = pageTag;

        // A null bridge or page event only skips registration, so back presses will then not close
        // the drop-down menu.
        if (bridge != null && bridge.getPageEvent() != null) {
            bridge.getPageEvent().addBackInterceptor(this);
        }
        // A new decoration is added on each construction, so building several adapters for one
        // RecyclerView stacks decorations.
        recyclerView.addItemDecoration(new FeedItemDecoration());
        this.templateEvent = templateEvent;
        this.enableRankCardRecord = ServerConfig.enableRankCardRecord();
        this.isFromHomeTab = initFromHomeTab();

        // All four conditions must hold; otherwise frontFloatBallHelper stays null and every
        // float-ball call below is skipped.
        if (page == ServerRequester.Page.FRONT && isFromHomeTab && bridge != null && FrontFloatBallHelper.isConfigOpen()) {
            frontFloatBallHelper = new FrontFloatBallHelper(recyclerView, bridge);
        }

        // Same page and entrance test as the float ball, but without the bridge or config
        // conditions. It is passed to BraleTro holders on every bind.
        checkWait = (page == ServerRequester.Page.FRONT && isFromHomeTab);
    }
    /**
     * 判断滚动到当前位置之前的内容是否高度都为0
     */

    public boolean isBeforeItemHeightZero(int pos) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(pos), this, changeQuickRedirect, "48", Integer.TYPE, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean)proxyResult.result;
            }
        }

        // Walks the items before pos and answers whether they take no height. A card instance adds
        // its contentSize height, and a null size ends the walk with false. A non-card feed with
        // bizId "history" counts as empty when its items ext is a String that parses to a null or
        // empty JSON array, and gives false when the array has entries. Any other kind of item
        // gives false. Example: two cards of height 0 before pos 2 give true, while one card of
        // height 30 gives false.
        if (renderList == null || renderList.isEmpty()) {
            return false;
        }
        int height = 0;
        try {
            for (int i = 0; i < pos; ++i) {
                Object itemData = renderList.get(i);
                if (itemData instanceof CSCardInstance) {

                    CSCardInstance instance = (CSCardInstance)itemData;
                    LogUtils.i(TAG, "height : " + (instance.contentSize() == null ? "-1" : instance.contentSize().height()));
                    if (instance.contentSize() == null) {
                        return false;
                    }
                    height = height + instance.contentSize().height();
                } else if (itemData instanceof FeedModel && !RenderType.cardsdk.match(((FeedModel)itemData).getRenderType())
                    && "history".equalsIgnoreCase(((FeedModel)itemData).getBizId())) {
                    // A history feed whose items ext is missing or is not a String falls through
                    // without returning, so it adds nothing and the walk goes on.
                    if (((FeedModel)itemData).getExt("items") != null && ((FeedModel)itemData).getExt("items") instanceof String) {
                        JSONArray nativeItems = JSON.parseArray((String)((FeedModel)itemData).getExt("items"));
                        LogUtils.i(TAG, "isEmpty , size : " + (nativeItems == null ? "-1" : nativeItems.size()));
                        if (nativeItems == null || nativeItems.isEmpty()) {
                            continue;
                        }
                        return false;
                    }
                } else {
                    return false;
                }

            }
            // With pos 0 the loop does not run and height stays 0, so a non-empty list yields
            // true; an empty list already returned false above.
            if (height <= 0) {
                return true;
            }
            return false;
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
            return false;
        }
    }


    /**
     * Replaces only the feeds; the folds and sticky model stay. A null list empties the feeds, and
     * the full rebuild then notifies and logs render end.
     */
    public void updateFeeds(List<FeedModel> feeds) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(feeds, this, changeQuickRedirect, "91", List.class, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

        feedModels.clear();
        if (feeds != null) {
            feedModels.addAll(feeds);
        }
        mergeAndUpdate();
    }

    /**
     * Adds one page of results and rebuilds renderList in the same order as mergeAndUpdate: folds,
     * sticky, feeds, then the footer. It always notifies with a full data-set change, not a range
     * insert, and unlike mergeAndUpdate it does not clear the footer's loading flag first.
     */
    public void appendData(SearchReqArgs reqArgs, List<FoldModel> foldModels, StickyModel stickyModel, List<FeedModel> feedModels) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reqArgs, foldModels, stickyModel, feedModels, SearchReqArgs.class, List.class, StickyModel.class, List.class, Void.TYPE}, this, changeQuickRedirect, "20");
            if (proxyResult.isSupported) {
                return;
            }
        }

        this.reqArgs = reqArgs;
        // Incremented before the checks below, so the first append after setData is page 2.
        pageCount++;
        if (foldModels != null && !foldModels.isEmpty()) {
            // The recycler sees the old fold list before it is cleared, while those models are
            // still reachable.
            CardSdkHelper.recycleCardInstances(this.foldModels, foldModels);
            this.foldModels.clear();
            this.foldModels.addAll(foldModels);
            // Last-page folds are replaced by the newest page, not accumulated, and only while
            // pageCount is within maxPageCount.
            if (pageCount <= maxPageCount) {
                lastPageFoldModels.clear();
                lastPageFoldModels.addAll(foldModels);
            }
        }
        // A null sticky keeps the current one, so later pages do not drop the sticky header.
        if (stickyModel != null) {
            this.stickyModel = stickyModel;
        }
        if (feedModels != null) {
            this.feedModels.addAll(feedModels);
            if (pageCount <= maxPageCount) {
                lastPageFeedModels.addAll(feedModels);
            }
        }
        List<TemplateModel> temp = new ArrayList<>();
        temp.addAll(this.foldModels);
        if (this.stickyModel != null) {
            temp.add(this.stickyModel);
        }
        temp.addAll(this.feedModels);
        if (showHasMore()) {
            temp.add(loadingMoreModel);
        }
        if (forceDoubleColumn) {
            loadingMoreModel.setLoading(true);
        }
        renderList.clear();
        renderList.addAll(getAllTypeModel(temp));
        // Measured from just before notifying to the first global layout afterwards.
        final long startTime = System.currentTimeMillis();
        notifyAllChanged();
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so that it traces only the next layout, not
                // every later one.
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LogUtils.trace(page.name() + ": append render cost:" + (System.currentTimeMillis() - startTime));
            }
        });
    }

    public void clear() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "21", Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Goes through setData with nulls, which recycles card instances, clears rank records and
        // last-page lists, and leaves reqArgs null so showHasMore is false and no footer is added.
        setData(null, null, null, null);
        if (frontFloatBallHelper != null) {
            frontFloatBallHelper.resetScrolledY();
        }
    }

    public final void clearRankRecords() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "22", Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Nothing to clear when no rank click has been recorded yet.
        if (clickRankCards != null) {
            clickRankCards.clear();
        }
    }

    /**
     * Removes every model whose bizId and groupId both match the event data, first from the feed
     * and fold lists and then from renderList, notifying the adapter for each removed render item.
     * TextUtils.equals treats two nulls as equal, so an event without groupId matches models that
     * also lack one. data must be non-null.
     */
    public final void deleteItem(JSONObject data) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(data, this, changeQuickRedirect, "23", JSONObject.class, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

        String bizId = data.getString("bizId");
        String groupId = data.getString("groupId");
        ListIterator<FeedModel> fmIt = feedModels.listIterator();
        while (fmIt.hasNext()) {
            FeedModel feedModel = fmIt.next();
            if (TextUtils.equals(bizId, feedModel.getBizId()) && TextUtils.equals(groupId, feedModel.getGroupId())) {
                fmIt.remove();
            }
        }
        ListIterator<FoldModel> fdIt = foldModels.listIterator();
        while (fdIt.hasNext()) {
            // FoldModel items are read here through the FeedModel type.
            FeedModel feedModel = fdIt.next();
            if (TextUtils.equals(bizId, feedModel.getBizId()) && TextUtils.equals(groupId, feedModel.getGroupId())) {
                fdIt.remove();
            }
        }
        ListIterator<Object> it = renderList.listIterator();
        while (it.hasNext()) {
            // The index is taken before next(), so it is the position of the item about to be
            // removed. After a removal, the following item takes the same index. Example: matches
            // at positions 2 and 3 each notify removal at 2, which fits the adapter's shifted
            // positions.
            int i = it.nextIndex();
            Object model = it.next();
            if (model instanceof FeedModel) {
                FeedModel feedModel = (FeedModel)model;
                if (TextUtils.equals(bizId, feedModel.getBizId()) && TextUtils.equals(groupId, feedModel.getGroupId())) {
                    it.remove();
                    notifySingleRemoved(i);
                }
            } else if (model instanceof CSCardInstance) {
                FeedModel feedModel = CardSdkHelper.getFeedFromInstance((CSCardInstance)model);
                if (TextUtils.equals(bizId, feedModel.getBizId()) && TextUtils.equals(groupId, feedModel.getGroupId())) {
                    // The instance's place within its own feed decides whether it opened or closed
                    // a section.
                    List<CSCardInstance> items = feedModel.getCSCardModel().getTemplateInstances();
                    int itemIndex = items.indexOf(model);
                    // Example: a feed with three instances and sectionFirst "true" is
                    // section-first only for the instance at index 0, and section-last needs index
                    // 2 with sectionLast "true".
                    boolean isSectionFirst = "true".equals(feedModel.getExt("sectionFirst")) && itemIndex == 0;
                    boolean isSectionLast = "true".equals(feedModel.getExt("sectionLast")) && itemIndex == items.size() - 1;
                    boolean needNotify = false;
                    int next = i + 1;
                    // The neighbour that takes over the flag must itself be a card instance; other
                    // kinds are left as they are.
                    if (isSectionFirst && next < renderList.size()) {
                        Object item = renderList.get(next);
                        if (item instanceof CSCardInstance) {
                            FeedModel nextItemFeed = CardSdkHelper.getFeedFromInstance((CSCardInstance)item);
                            if (nextItemFeed != null) {
                                nextItemFeed.addExt("sectionFirst", String.valueOf(true));
                                LogUtils.i(TAG, "modify sectionFirst to true, feed name=" + nextItemFeed.getFeedPB().name + ", i=" + next);
                                needNotify = true;
                            }
                        }
                    } else if (isSectionLast) {
                        // Taken before the removal, so i - 1 still points at the preceding item.
                        int last = i - 1;
                        if (last >= 0) {
                            Object item = renderList.get(last);
                            if (item instanceof CSCardInstance) {
                                FeedModel lastItemFeed = CardSdkHelper.getFeedFromInstance((CSCardInstance)item);
                                if (lastItemFeed != null) {
                                    lastItemFeed.addExt("sectionLast", String.valueOf(true));
                                    LogUtils.i(TAG, "modify sectionLast to true, feed name=" + lastItemFeed.getFeedPB().name + ", i=" + (i + 1));
                                    needNotify = true;
                                }
                            }
                        }
                    }

                    // Removal happens after the neighbour lookups so that i - 1 and i + 1 still
                    // refer to the original neighbours.
                    it.remove();
                    if (needNotify) {
                        // A neighbour's section flag changed, so it must be rebound too; a single
                        // removal notice would leave its old look on screen.
                        notifyAllChanged();
                    } else {
                        notifySingleRemoved(i);
                    }
                }
            }
        }
    }


    /**
     * Takes the bizId from the given instance's cardExt, removes only the first card instance in
     * renderList with the same cardExt bizId, and refreshes the whole list.
     */
    public void deleteItemByBizId(CSCardInstance instance) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(instance, this, changeQuickRedirect, "24", CSCardInstance.class, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }


        CSCardInstance itemFindHis = null;
        try {
            String bizId = "";
            // bizId keeps its initial value when the given card has no cardExt.
            if (instance.getTemplateData() != null && instance.getTemplateData().has("cardExt")) {
                org.json.JSONObject cardExtJson = instance.getTemplateData().optJSONObject("cardExt");
                if (cardExtJson != null) {
                    bizId = cardExtJson.optString("bizId");
                }
            }
            for (Object model : renderList) {
                if (model instanceof CSCardInstance) {
                    CSCardInstance cardItem = (CSCardInstance)model;
                    if (cardItem.getTemplateData() != null && cardItem.getTemplateData().has("cardExt")) {
                        org.json.JSONObject cardExtJson = cardItem.getTemplateData().optJSONObject("cardExt");
                        if (cardExtJson != null && TextUtils.equals(bizId, cardExtJson.optString("bizId"))) {
                            itemFindHis = (CSCardInstance)model;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception before a match is found leaves itemFindHis null, so nothing is removed.
            SocialLogger.error(TAG, "deleteItemByBizId exception");
        }
        if (itemFindHis != null) {
            // Only renderList changes; the fold and feed lists are untouched, so the next full
            // rebuild from them can render the card again.
            renderList.remove(itemFindHis);
            notifyAllChanged();
        }
    }

    public final void dismissDropDownMenu() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "25", Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Can be called any number of times; clearing the field stops onInterceptBack from
        // consuming back presses.
        if (dropDownView != null) {
            dropDownView.dismiss();
        }
        dropDownView = null;
    }

    public FeedModel findCubeHistoryCard() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "26", FeedModel.class);
            if (proxyResult.isSupported) {
                return (FeedModel)proxyResult.result;
            }
        }

        // Searches only the feeds, not the folds, and returns the first card SDK feed in group
        // "history", or null.
        if (feedModels != null && !feedModels.isEmpty()) {
            for (FeedModel model : feedModels) {
                if (TextUtils.equals("history", model.getGroupId())
                        && RenderType.cardsdk.match(model.getRenderType())) {
                    return model;
                }
            }
        }
        return null;
    }

    public final FrontDiffUpdateModel findDiffModelByKey(List<FrontDiffUpdateModel> config, String actionSrc) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{config, actionSrc, List.class, String.class, FrontDiffUpdateModel.class}, this, changeQuickRedirect, "27");
            if (proxyResult.isSupported) {
                return (FrontDiffUpdateModel)proxyResult.result;
            }
        }

        // Linear search by actionSrc; a null config or empty key returns null, and an exception
        // such as a null entry is logged and also returns null.
        try {
            if (config != null && !TextUtils.isEmpty(actionSrc)) {
                for (FrontDiffUpdateModel item : config) {
                    if (TextUtils.equals(item.actionSrc, actionSrc)) {
                        return item;
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "findDiffModelByKey", e);
        }
        return null;
    }

    public final View findItemViewByChild(View view) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(view, this, changeQuickRedirect, "28", View.class, View.class);
            if (proxyResult.isSupported) {
                return (View)proxyResult.result;
            }
        }

        // Climbs parents until reaching a view whose parent is a RecyclerView, then returns that
        // view. Example: an anchor inside a layout inside the item root returns the item root. It
        // stops at the first RecyclerView ancestor, which is the inner one for a view inside a
        // nested list. A detached view, or a chain that ends at a non-ViewGroup parent, gives
        // null.
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent != null && (parent instanceof ViewGroup)) {
                if (parent instanceof RecyclerView) {
                    return view;
                } else {
                    return findItemViewByChild((View)parent);
                }
            }
        }
        return null;
    }

    public final int findTemplateIndexById(List<Object> models, String templateId) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{models, templateId, List.class, String.class, Integer.TYPE}, this, changeQuickRedirect, "29");
            if (proxyResult.isSupported) {
                return (Integer)proxyResult.result;
            }
        }

        // Returns the first index whose card or template model has templateId, or -1. An exception
        // during the scan, such as a null template id, is logged and returns -1 even if a later
        // item would have matched.
        if (models != null) {
            try {
                for (int i = 0; i < models.size(); i++) {
                    Object model = models.get(i);
                    if (model instanceof CSCardInstance) {
                        CSCardInstance instance = (CSCardInstance)model;
                        if (instance.getTemplateId().equals(templateId)) {
                            return i;
                        }
                    } else if (model instanceof TemplateModel) {
                        TemplateModel templateModel = (TemplateModel)model;
                        if (templateModel.getTemplateId().equals(templateId)) {
                            return i;
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "findTemplateIndexById", e);
            }
        }
        return -1;
    }


    public final List<Object> getAllTypeModel(List<TemplateModel> templateModels) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(templateModels, this, changeQuickRedirect, "30", List.class, List.class);
            if (proxyResult.isSupported) {
                return (List)proxyResult.result;
            }
        }

        // Turns the ordered model list into render items: null and hidden models are dropped, card
        // SDK models become one entry per card instance, and the first run of immersed folds
        // becomes a single ImmersedModel.
        List<Object> models = new ArrayList<>();
        // Read once per call, so one rebuild never mixes grouped and ungrouped immersed folds.
        boolean nativeImmersedCfgEnable = ServerConfig.enableNativeImmersed();
        LogUtils.i(TAG, "nativeImmersedCfgEnable:" + nativeImmersedCfgEnable);
        ImmersedModel immersedModel = null;
        int immersedCount = 0;
        for (int i = 0; i < templateModels.size(); i++) {
            TemplateModel model = templateModels.get(i);
            // Null and hidden models continue before the immersed check, so they neither join nor
            // end an immersed run.
            if (model == null) {
                continue;
            }
            if (model.isHidden()) {
                continue;
            }
            if (nativeImmersedCfgEnable) {
                // 只将第一段连续的沉浸式卡片合并到一个沉浸式容器中
                if (model instanceof FoldModel && ((FoldModel)model).isNativeImmersed() && immersedCount <= 1) {
                    if (immersedModel == null && ++immersedCount <= 1) {
                        immersedModel = new ImmersedModel(new ArrayList<TemplateModel>(), getSearchParams());
                        models.add(immersedModel);
                    }
                    if (immersedModel != null) {
                        // originIndex is the model's index in the input list, which counts the
                        // skipped models too.
                        model.addExt("originIndex", i);
                        immersedModel.getTemplateModels().add(model);
                        continue;
                    }
                } else {
                    // Any non-immersed model ends the current run, so a later immersed fold cannot
                    // rejoin the container.
                    immersedModel = null;
                }
            }
            // Each card instance is stamped with its source model's index. A card SDK model with
            // no card model adds nothing and is only logged.
            if (RenderType.cardsdk.match(model.getRenderType())) {
                if (model.getCSCardModel() != null) {
                    List<CSCardInstance> templateInstance = model.getCSCardModel().getTemplateInstances();
                    for (CSCardInstance item : templateInstance) {
                        item.getExt().put("originIndex", i);
                        models.add(item);
                    }
                } else {
                    LogUtils.e(TAG, "getAllTypeModel, templateInstance is null");
                }
            } else {
                models.add(model);
            }
        }
        return models;
    }

    public String getClickedRankCardExt() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "31", String.class);
            if (proxyResult.isSupported) {
                return (String)proxyResult.result;
            }
        }

        // Returns "" when recording is off, when no click has been recorded, or when building the
        // ext throws.
        if (enableRankCardRecord) {
            try {
                if (clickRankCards != null && !clickRankCards.isEmpty()) {
                    return CardSdkHelper.buildClickedRankListExt(clickRankCards);
                }
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage());
            }
        }
        return "";
    }

    public String getExposedRankCardExt() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "32", String.class);
            if (proxyResult.isSupported) {
                return (String)proxyResult.result;
            }
        }

        // Built from all current feeds, not only the ones on screen; "" when recording is off, the
        // list is empty, or building throws.
        if (enableRankCardRecord) {
            try {
                if (feedModels == null || feedModels.isEmpty()) {
                    return "";
                } else {
                    return CardSdkHelper.buildExposeRankListExt(feedModels);
                }
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage());
            }
        }
        return "";
    }

    public List<FeedModel> getFeedModels() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "33", List.class);
            if (proxyResult.isSupported) {
                return (List)proxyResult.result;
            }
        }

        // Returns the live list, so a caller's changes take effect at the next rebuild.
        return feedModels;
    }

    public List<FoldModel> getFoldModels() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "34", List.class);
            if (proxyResult.isSupported) {
                return (List)proxyResult.result;
            }
        }

        return foldModels;
    }

    @Override
    public int getItemCount() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "35", Integer.TYPE);
            if (proxyResult.isSupported) {
                return (Integer)proxyResult.result;
            }
        }

        return renderList.size();
    }

    public Object getItemData(int position) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(position), this, changeQuickRedirect, "36", Integer.TYPE, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }

        // No bounds check: an out-of-range position throws from the list.
        return renderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(position), this, changeQuickRedirect, "37", Integer.TYPE, Long.TYPE);
            if (proxyResult.isSupported) {
                return (Long)proxyResult.result;
            }
        }

        // Ids follow positions, so an item that moves gets a new id.
        return position;
    }

    /**
     * Maps each view type made by getItemViewType back to the model class, for onCreateViewHolder
     * to pick a holder factory.
     */
    private SparseArray<Class<? extends TemplateModel>> modelTypes = new SparseArray<>();
    /**
     * One view type per template id, assigned the first time that id is seen and kept for the
     * adapter's life.
     */
    private Map<String, Integer> templateIdType = new HashMap<>();
    /**
     * Next free template view type, counting up from 0.
     */
    private int maxType = 0;

    @Override
    public int getItemViewType(int position) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(position), this, changeQuickRedirect, "38", Integer.TYPE, Integer.TYPE);
            if (proxyResult.isSupported) {
                return (Integer)proxyResult.result;
            }
        }

        // Card instances take their type from CardSdkHelper. Template models get a type per
        // template id, and the class stored is that of the first model seen with the id. Example:
        // a FeedModel "a" gets 0 and a FoldModel "b" gets 1, and a later model "a" reuses 0
        // whatever its class. Any other item gets -1, for which modelTypes holds no class.
        Object data = getItemData(position);
        if (data instanceof CSCardInstance) {
            CSCardInstance cs = (CSCardInstance)data;
            return CardSdkHelper.getViewType(cs);
        } else if (data instanceof TemplateModel) {
            TemplateModel tp = (TemplateModel)data;
            Integer type = templateIdType.get(tp.getTemplateId());
            if (type != null) {
                return type;
            } else {
                type = maxType++;
                templateIdType.put(tp.getTemplateId(), type);
                modelTypes.put(type, tp.getClass());
                return type;
            }
        }
        return -1;
    }

    public List<FeedModel> getLastPageFeedModels() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "39", List.class);
            if (proxyResult.isSupported) {
                return (List)proxyResult.result;
            }
        }

        // Live list holding the feeds of the recorded pages, up to maxPageCount.
        return lastPageFeedModels;
    }

    public List<FoldModel> getLastPageFoldModels() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "40", List.class);
            if (proxyResult.isSupported) {
                return (List)proxyResult.result;
            }
        }

        return lastPageFoldModels;
    }


    public List<Object> getRenderList() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "41", List.class);
            if (proxyResult.isSupported) {
                return (List)proxyResult.result;
            }
        }

        // Live list; changing it without a notify desyncs positions from what the RecyclerView has
        // laid out.
        return renderList;
    }

    public SearchReqArgs getReqArgs() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "42", SearchReqArgs.class);
            if (proxyResult.isSupported) {
                return (SearchReqArgs)proxyResult.result;
            }
        }

        return reqArgs;
    }

    @Override
    public SearchBridge getSearchBridge() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "43", SearchBridge.class);
            if (proxyResult.isSupported) {
                return (SearchBridge)proxyResult.result;
            }
        }

        return searchBridge;
    }

    @Override
    public SearchReqArgs getSearchParams() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "44", SearchReqArgs.class);
            if (proxyResult.isSupported) {
                return (SearchReqArgs)proxyResult.result;
            }
        }

        return reqArgs;
    }

    public StickyModel getStickyModel() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "45", StickyModel.class);
            if (proxyResult.isSupported) {
                return (StickyModel)proxyResult.result;
            }
        }

        return stickyModel;
    }

    public final void handleDiffUpdate(List<Object> renderList) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(renderList, this, changeQuickRedirect, "46", List.class, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

        // With no list, or no diff config for the current actionSrc, it falls back to a full
        // refresh.
        if (renderList == null) {
            notifyAllChanged();
            return;
        }
        FrontDiffUpdateModel actionSrcList = findDiffModelByKey(ServerConfig.getFrontDiffUpdateConfig(), SearchMemoryCacheHelper.getInstance().getActionSrc());
        if (actionSrcList != null) {
            // Only the first render item of each listed template id is refreshed. Example:
            // templates ["x", "y"] with "x" at 3 and "y" absent notify only position 3.
            for (String templateId : actionSrcList.templateList) {
                int index = findTemplateIndexById(renderList, templateId);
                if (index != -1) {
                    notifySingleChanged(index);
                }
            }
        } else {
            notifyAllChanged();
        }
    }

    public final boolean initFromHomeTab() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "47", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean)proxyResult.result;
            }
        }

        // Case-insensitive match against the session's entrance id.
        return "hometab".equalsIgnoreCase(SessionManager.getEntranceId());
    }

    public final boolean isCache(String firstSource) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(firstSource, this, changeQuickRedirect, "49", String.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean)proxyResult.result;
            }
        }

        // TextUtils.equals is null-safe, so a missing firstSource is simply not "cache".
        return TextUtils.equals(firstSource, "cache");
    }

    public final boolean isCdp(String firstSource) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(firstSource, this, changeQuickRedirect, "50", String.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean)proxyResult.result;
            }
        }

        return TextUtils.equals(firstSource, "cdp");
    }

    public final boolean isDiffUpdate(List<Object> preRenderList, List<Object> afterRenderList) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{preRenderList, afterRenderList, List.class, List.class, Boolean.TYPE}, this, changeQuickRedirect, "51");
            if (proxyResult.isSupported) {
                return (Boolean)proxyResult.result;
            }
        }

        try {
            // A diff update needs the list-diff config on and the old and new renderList of equal
            // size.
            if (!ServerConfig.enableListDiffUpdate() || preRenderList.size() != afterRenderList.size()) {
                return false;
            }
            // The diffUpdate flag is removed once used, so it applies to a single rebuild; a
            // missing flag parses as false.
            if (reqArgs != null && reqArgs.customExtra != null && Boolean.parseBoolean(reqArgs.customExtra.get("diffUpdate"))) {
                reqArgs.customExtra.remove("diffUpdate");
                return true;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "isDiffUpdate", e);
        }
        return false;
    }

    @Override
    public boolean isStickyItem(int position) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(position), this, changeQuickRedirect, "52", Integer.TYPE, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean)proxyResult.result;
            }
        }

        // Sticky models always stick and feeds follow isSticky. Card instances follow their owning
        // feed, but only when card SDK sticky is enabled in ServerConfig.
        Object itemData = getItemData(position);
        if (itemData instanceof StickyModel) {
            return true;
        } else if (itemData instanceof FeedModel) {
            return ((FeedModel)itemData).isSticky();
        } else if (itemData instanceof CSCardInstance && ServerConfig.enableCardSdkSticky()) {
            FeedModel feedModel = CardSdkHelper.getFeedFromInstance((CSCardInstance)itemData);
            if (feedModel != null && feedModel.isSticky()) {
                return true;
            }
        }
        return false;
    }

    public final void logRenderEnd(final long mergeAndUpdateListTime, final String source) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mergeAndUpdateListTime, source, Long.TYPE, String.class, Void.TYPE}, this, changeQuickRedirect, "53");
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Set first, so binding does not report the same rebuild again while this one logs.
        hasReportPerformance.set(true);
        LogUtils.trace(page.name() + ": list first render cost:" + (System.currentTimeMillis() - mergeAndUpdateListTime) + "," + source);
        if (reqArgs != null) {
            // Total cost is counted from the request's start time, so it covers loading as well as
            // rendering.
            LogUtils.trace(page.name() + ": total render cost:" + (System.currentTimeMillis() - reqArgs.startTime) + ","  + source);
            logRpcRenderEnd(source);
        }
        // Reported even when reqArgs is null; the list time passed is the rebuild timestamp.
        EventMonitor.onListRefreshFinished(getSearchParams(), SessionManager.getEntranceId(), this.page, mergeAndUpdateListTime);
    }

    public final void logRpcDataCount() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "54", Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Counts are skipped entirely once font loading has been flagged.
        if (isFontLoading) {
            return;
        }
        if (reqArgs != null) {
            // Cache data gets its own count, cdp data is not counted, and any other source is
            // counted as rpc data under the searchId.
            if (isCache(reqArgs.firstSource)) {
                PerfLogManager.getInstance().getPagePerfLog(pageTag).logCacheDataCount(renderList);
            } else if (!isCdp(reqArgs.firstSource)) {
                PerfLogManager.getInstance().getPagePerfLog(pageTag).logRpcDataCount(renderList, reqArgs.searchId);
            }
        }
    }

    private void logTime(String key, String searchId) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, searchId, String.class, String.class, Void.TYPE}, this, changeQuickRedirect, "56");
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Skipped once font loading has been flagged, like the count logging.
        if (isFontLoading) {
            return;
        }
        PerfLogManager.getInstance().getPagePerfLog(pageTag).logTime(key, searchId);
    }

    /**
     * One-way flag: nothing here resets it. Once set, data counts and time keys are skipped and
     * render end is always logged as cdpRenderEnd.
     */
    private boolean isFontLoading = false;

    public void setFontLoading() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "84", Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

        this.isFontLoading = true;
    }

    public final void logRpcRenderEnd(String source) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(source, this, changeQuickRedirect, "55", String.class, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Under font loading only cdpRenderEnd is recorded, and the view render and upload steps
        // below are skipped.
        if (isFontLoading) {
            PerfLogManager.getInstance().getPagePerfLog(pageTag).logTime("cdpRenderEnd");
            return;
        }
        if (reqArgs != null) {
            if (isCache(source)) {
                PerfLogManager.getInstance().getPagePerfLog(pageTag).logTime("cacheRenderEnd");
            } else if (isCdp(source)) {
                PerfLogManager.getInstance().getPagePerfLog(pageTag).logTime("cdpRenderEnd");
            } else {
                PerfLogManager.getInstance().getPagePerfLog(pageTag).logTime("rpcRenderEnd", reqArgs.searchId);
            }
        }

        // The view render and end logs need laid-out children. They run for cache and cdp sources,
        // or for rpc when the page log says it can upload.
        if (recyclerView == null || recyclerView.getChildCount() == 0) {
            LogUtils.i(TAG, "recyclerView empty, return");
        } else if (isCache(source) || isCdp(source) || PerfLogManager.getInstance().getPagePerfLog(pageTag).canUpload()) {
            if (searchBridge != null && searchBridge.getPageEvent() != null) {
                try {
                    // Posted to the UI thread; reqArgs is read when the task runs, not when it is
                    // posted.
                    searchBridge.getPageEvent().postToUi(new Runnable() {
                        @Override
                        public void run() {
                            PerfLogManager.getInstance().getPagePerfLog(pageTag).logViewRender(recyclerView, reqArgs.searchId);
                            PerfLogManager.getInstance().getPagePerfLog(pageTag).logEnd();
                        }
                    });
                } catch (Exception e) {
                    LogUtils.e(TAG, e.getMessage());
                }
            }
        } else {
            LogUtils.i(TAG, "cant upload : " + source);
        }
    }

    public final void mergeAndUpdate() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "57", Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Full rebuild that both notifies and logs render end.
        mergeAndUpdate(true, true);
    }

    public final void mergeAndUpdate(boolean loadEnd, boolean needNotify) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{loadEnd, needNotify, Boolean.TYPE, Boolean.TYPE, Void.TYPE}, this, changeQuickRedirect, "58");
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Rebuilds renderList in the fixed order folds, sticky, feeds, footer. needNotify false
        // rebuilds the list without telling the RecyclerView, so the caller must notify. loadEnd
        // false skips render-end and count logging.
        List<TemplateModel> temp = new ArrayList<>();
        temp.addAll(foldModels);
        if (stickyModel != null) {
            temp.add(stickyModel);
        }
        temp.addAll(feedModels);
        if (showHasMore()) {
            temp.add(loadingMoreModel);
        }
        // Cleared on every rebuild so a finished load drops its spinner; forceDoubleColumn then
        // turns it back on.
        loadingMoreModel.setLoading(false);
        if (forceDoubleColumn) {
            loadingMoreModel.setLoading(true);
        }
        // Copy of the old list, used only for the size check in isDiffUpdate.
        List<Object> preRenderList = new ArrayList<>(renderList);
        this.renderList.clear();
        this.renderList.addAll(getAllTypeModel(temp));

        mergeAndUpdateListTime = System.currentTimeMillis();
        final long listTime = mergeAndUpdateListTime;
        // Guard kept in case the field is null; a new flag starts unreported.
        if (hasReportPerformance == null) {
            hasReportPerformance = new AtomicBoolean(false);
        }
        // Cleared so the first bind or layout after this rebuild can report render end again.
        hasReportPerformance.set(false);

        // The diff path refreshes only chosen items and skips the render-start perf key.
        if (isDiffUpdate(preRenderList, renderList)) {
            handleDiffUpdate(renderList);
        } else if (needNotify) {
            // The render-start key depends on firstSource: cache, cdp, or rpc tagged with the
            // searchId.
            if (loadEnd && reqArgs != null) {
                if (isCache(reqArgs.firstSource)) {
                    PerfLogManager.getInstance().getPagePerfLog(pageTag).logTime("cacheRenderStart");
                } else if (isCdp(reqArgs.firstSource)) {
                    PerfLogManager.getInstance().getPagePerfLog(pageTag).logTime("cdpRenderStart");
                } else {
                    PerfLogManager.getInstance().getPagePerfLog(pageTag).logTime("rpcRenderStart", reqArgs.searchId);
                }
            }
            notifyAllChanged();
        }

        // Taken now, so the layout callback logs the source of this rebuild even if reqArgs
        // changes before layout.
        final String source = reqArgs == null ? "" : reqArgs.firstSource;
        if (loadEnd) {
            // 在notifyAllChanged后添加，确保是fold，sticky，feed加载完成后计算
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // When this flag is on, render end is logged from onBindViewHolderInternal
                    // instead.
                    if (!ServerConfig.searchPerformanceSpmMove10676()) {
                        logRenderEnd(listTime, source);
                    }
                }
            });
            // Counts are logged right away, before the layout callback fires.
            logRpcDataCount();
        }
    }

    public final void notifyAllChanged() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "59", Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

        LogUtils.d(TAG, "notifyAllChanged");
        // A full refresh moves items, so the float ball is reset at once on the UI queue.
        notifyDataSetChanged();
        resetFloatBall("notifyAllChanged", 0);
    }

    public final void notifyRangeInserted(int start, int count) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{start, count, Integer.TYPE, Integer.TYPE, Void.TYPE}, this, changeQuickRedirect, "60");
            if (proxyResult.isSupported) {
                return;
            }
        }

        LogUtils.d(TAG, "notifyRangeInserted " + start + " " + count);
        // Any non-zero delay makes resetFloatBall wait for the next global layout.
        notifyItemRangeInserted(start, count);
        resetFloatBall("rangeInserted", 200);
    }

    public final void notifySingleChanged(final int position) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(position), this, changeQuickRedirect, "61", Integer.TYPE, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Looks for the on-screen child bound to this position and resets the float ball once that
        // child lays out again. Child indices are scanned down from position, skipping those at or
        // above childCount. Example: position 7 with 5 children checks indices 4 to 0. An item
        // that is off screen gets no float-ball reset.
        try {
            if (recyclerView != null) {
                int childCount = recyclerView.getChildCount();
                if (childCount > 0) {
                    for (int childIndex = position; childIndex >= 0; childIndex--) {
                        if (childIndex < childCount) {
                            final View child = recyclerView.getChildAt(childIndex);
                            if (recyclerView.getChildAdapterPosition(child) == position) {
                                // One-shot listener that removes itself on the first layout
                                // change.
                                child.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                                    @Override
                                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                        child.removeOnLayoutChangeListener(this);
                                        resetFloatBall("singleChanged", 0);
                                    }
                                });
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }

        LogUtils.d(TAG, "notifyItemChanged " + position);
        // Notifies even when the child lookup above failed or threw.
        notifyItemChanged(position);
    }

    public final void notifySingleRemoved(int position) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(position), this, changeQuickRedirect, "62", Integer.TYPE, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

        LogUtils.d(TAG, "notifySingleRemoved " + position);
        notifyItemRemoved(position);
        // Waits for the layout that follows the removal.
        resetFloatBall("singleRemoved", 200);
    }

    @Override
    public boolean onActionCallBack(Object target, String action, JSONObject data) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{target, action, data, Object.class, String.class, JSONObject.class, Boolean.TYPE}, this, changeQuickRedirect, "63");
            if (proxyResult.isSupported) {
                return (Boolean)proxyResult.result;
            }
        }


        // The template event gets the first chance. Then "update" is matched case-sensitively and
        // the other actions case-insensitively. "query" closes the menu but returns false so the
        // caller still handles the query. true means the action was consumed.
        if (templateEvent != null && templateEvent.onActionCallBack(target, action, data)) {
            LogUtils.i(TAG, "on action call back, intercept by template event");
            return true;
        }
        if (TextUtils.equals("update", action)) {
            updateItem(data);
            return true;
        } else if ("showDropDownMenu".equalsIgnoreCase(action)) {
            showDropDownMenuAndScroll(target, action, data);
            return true;
        } else if ("dismissDropDownMenu".equalsIgnoreCase(action)) {
            dismissDropDownMenu();
            return true;
        } else if ("query".equalsIgnoreCase(action)) {
            dismissDropDownMenu();
        } else if ("deleteItem".equalsIgnoreCase(action)) {
            deleteItem(data);
            return true;
        } else if ("onOpenURL".equalsIgnoreCase(action)) {
            onItemOpenURL(data);
            return true;
        }
        return false;
    }

    @Override
    public boolean onItemCallBack(JSONArray data) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(data, this, changeQuickRedirect, "70", JSONArray.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean)proxyResult.result;
            }
        }

        // Always returns false unless the proxy answers, leaving item callbacks to the caller.
        return false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{holder, position, RecyclerView.ViewHolder.class, Integer.TYPE, Void.TYPE}, this, changeQuickRedirect, "64");
            if (proxyResult.isSupported) {
                return;
            }
        }

        // The two bind entries share one path; only the payload version can pass the
        // "isStickyCreate" payload.
        onBindViewHolderInternal(holder, position, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{holder, position, payloads, RecyclerView.ViewHolder.class, Integer.TYPE, List.class, Void.TYPE}, this, changeQuickRedirect, "65");
            if (proxyResult.isSupported) {
                return;
            }
        }

        onBindViewHolderInternal(holder, position, payloads);
    }

    public final void onBindViewHolderInternal(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{holder, position, payloads, RecyclerView.ViewHolder.class, Integer.TYPE, List.class, Void.TYPE}, this, changeQuickRedirect, "66");
            if (proxyResult.isSupported) {
                return;
            }
        }

        // True when this bind is for the sticky header's copy of the item.
        boolean isStickyCreate = payloads != null && payloads.contains("isStickyCreate");
        Object data = getItemData(position);
        boolean isDoubleColumn = false;
        boolean isWaterfallFlow = false;
        // Card instances bind only into a CardSdkHolder. Their column flags come from the owning
        // feed's doubleColumn and WaterfallFlow ext.
        if (data instanceof CSCardInstance) {
            CSCardInstance instance = (CSCardInstance)data;
            if (holder instanceof CardSdkHolder) {
                ((CardSdkHolder)holder).bindView(getSearchParams(), instance, position, isStickyCreate);
            }
            TemplateModel model = CardSdkHelper.getFeedFromInstance(instance);
            if (model != null) {
                isDoubleColumn = model.getExtBoolean("doubleColumn");
                isWaterfallFlow = model.getExtBoolean("WaterfallFlow");
            }
        }
        else if(data instanceof SpaceViewFeedModel || (data instanceof SpaceViewFoldModel)){
            // Space-view models bind with their own change listener; any other holder type binds
            // nothing.
            if ((holder instanceof SpaceViewHolder)) {
                ((SpaceViewHolder)holder).onBindView(getSearchParams(), data, position, (((ISpaceViewListener)data).getSpaceViewChangeListener()));
            }
        }else if (data instanceof INativeFoldModel) {
            // Web view and MXC models pass their wrapped nativeModel; other native fold models
            // bind nothing.
            if (holder instanceof NativeBaseHolder) {// 原生卡片绑定
                if (data instanceof WebViewModel) { // web view原生卡片
                    ((NativeBaseHolder)holder).bindView(getReqArgs(), ((WebViewModel) data).nativeModel, position, tabItem);
                } else if (data instanceof MXCNativeViewModel) { //MXC的原生卡片
                    ((NativeBaseHolder)holder).bindView(getReqArgs(), ((MXCNativeViewModel) data).nativeModel, position, tabItem);
                }
            }
        } else if (data instanceof NativeModel) {
            if (holder instanceof NativeBaseHolder) {
                ((NativeBaseHolder)holder).bindView(getReqArgs(), ((NativeModel)data), position, tabItem);
            }
        } else if (data instanceof TemplateModel) {
            // Plain template models read only doubleColumn; WaterfallFlow is not read for them.
            TemplateModel model = (TemplateModel)data;
            isDoubleColumn = model.getExtBoolean("doubleColumn");
            // Tab ext is rewritten on every bind, so the values follow the current tabItem.
            if (tabItem != null) {
                model.addExt("c_tabIndex", String.valueOf(tabItem.pos));
                model.addExt("c_tabId", tabItem.tabId);
            }
            // The holder type decides the bind, and a holder that does not fit the data binds
            // nothing. The BraleTro path needs a non-null searchBridge.
            if (holder instanceof BraleTroHolder) {
                ((BraleTroHolder)holder).onBindView(getReqArgs(), model, position, isStickyCreate, searchBridge.getViewCacheManager(), checkWait);
            } else if (holder instanceof StickyHolder && data instanceof StickyModel) {
                ((StickyHolder)holder).onBindView(getReqArgs(), (StickyModel)data, position, isStickyCreate);
            } else if (holder instanceof FooterLoadingHolder && data instanceof LoadingMoreModel) {
                ((FooterLoadingHolder)holder).onBindView((LoadingMoreModel)data, position);
            } else if (holder instanceof ImmersedHolder && data instanceof ImmersedModel) {
                ((ImmersedHolder)holder).onBindView((ImmersedModel)data, position, isStickyCreate, getSearchParams());
            }
        }

        // Span applies only under a staggered grid; other layout params are left alone.
        ViewGroup.LayoutParams tempLp = holder.itemView.getLayoutParams();
        // 如果卡片是双列或者瀑布流，则不占满整行
        if (tempLp instanceof StaggeredGridLayoutManager.LayoutParams) {
            // Example: a doubleColumn card gets half span. With forceDoubleColumn, only top
            // selector and footer holders span the full row, whatever their data says.
            boolean isFullSpan = !isDoubleColumn && !isWaterfallFlow;
            if (forceDoubleColumn) {
                if (holder instanceof TopSelectorHolder || holder instanceof FooterLoadingHolder) {
                    isFullSpan = true;
                } else {
                    isFullSpan = false;
                }
            }
            ((StaggeredGridLayoutManager.LayoutParams)tempLp).setFullSpan(isFullSpan);
        }
        // First bind after a rebuild reports render end here when the flag is on. logRenderEnd
        // sets hasReportPerformance, so later binds skip this.
        if (ServerConfig.searchPerformanceSpmMove10676() && !hasReportPerformance.get()) {
            String source = reqArgs == null ? "" : reqArgs.firstSource;
            logRenderEnd(mergeAndUpdateListTime, source);
        }
    }

    @Override
    public boolean onCSActionCallback(CSCardInstance instance, String action, JSONObject data) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{instance, action, data, CSCardInstance.class, String.class, JSONObject.class, Boolean.TYPE}, this, changeQuickRedirect, "67");
            if (proxyResult.isSupported) {
                return (Boolean)proxyResult.result;
            }
        }

        // Built-in actions come first here, then the template event, then the immersed card; this
        // is the reverse of onActionCallBack's order.
        if ("deleteItem".equalsIgnoreCase(action)) {
            deleteItem(data);
            return true;
        } else if ("onOpenURL".equalsIgnoreCase(action)) {
            onItemOpenURL(data);
            return true;
        } else if ("clickRankCard".equalsIgnoreCase(action)) {
            onRankCardClick(data);
            return true;
        } else if (TextUtils.equals("update", action)) {
            updateItem(data);
            return true;
        } else if (templateEvent != null && templateEvent.onCSActionCallback(instance, action, data)) {
            LogUtils.i(TAG, "on cs action call back, intercept by template event");
            return true;
        } else { // 将事件下发至沉浸式卡片
            // Only the first ImmersedModel gets the event, and only while its holder is bound. An
            // off-screen container yields a null holder and the event returns false.
            int immersedIndex = -1;
            for(int i = 0; i < renderList.size(); i++) {
                if(renderList.get(i) instanceof ImmersedModel) {
                    immersedIndex = i;
                    break;
                }
            }
            if(immersedIndex >= 0) {
                RecyclerView.ViewHolder holderTemp = recyclerView.findViewHolderForAdapterPosition(immersedIndex);
                if (holderTemp instanceof ImmersedHolder && ((ImmersedHolder)holderTemp).onCSActionCallback(instance, action, data)) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public boolean onInterceptBack() {

        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "69", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean)proxyResult.result;
            }
        }

        // While a drop-down is showing, back closes it and is consumed.
        if (dropDownView != null) {
            dismissDropDownMenu();
            return true;
        }
        return false;
    }

    public final void onItemOpenURL(JSONObject data) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(data, this, changeQuickRedirect, "71", JSONObject.class, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Unhides at most one model: the first hidden fold, or else the first hidden feed, whose
        // comma-separated effectGroupIds contain the clicked groupId. Example: "g1,g2" matches
        // "g2". Ids are split on commas without trimming. Nothing is rerendered here; onPageResume
        // does that.
        String groupId = data.getJSONObject("data").getString("groupId");
        for (FoldModel model : foldModels) {
            Object groupIds = model.getExt("effectGroupIds");
            if (model.isHidden() && groupIds != null) {
                HashSet<String> set = new HashSet<>();
                Collections.addAll(set, groupIds.toString().split(","));
                if (set.contains(groupId)) {
                    model.setHidden(false);
                    // Remembered so the next resume can show the unhidden model.
                    resumeShowModel = model;
                    return;
                }
            }
        }
        for (FeedModel model : feedModels) {
            Object groupIds = model.getExt("effectGroupIds");
            if (model.isHidden() && groupIds != null) {
                HashSet<String> set = new HashSet<>();
                Collections.addAll(set, groupIds.toString().split(","));
                if (set.contains(groupId)) {
                    model.setHidden(false);
                    resumeShowModel = model;
                    return;
                }
            }
        }
    }

    public void onKeyboardStateChanged(boolean visible) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Boolean.valueOf(visible), this, changeQuickRedirect, "72", Boolean.TYPE, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

        if (frontFloatBallHelper != null) {
            frontFloatBallHelper.onKeyboardStateChanged(visible);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, viewType, ViewGroup.class, Integer.TYPE, RecyclerView.ViewHolder.class}, this, changeQuickRedirect, "68");
            if (proxyResult.isSupported) {
                return (RecyclerView.ViewHolder)proxyResult.result;
            }
        }

        // The class comes from modelTypes, filled by getItemViewType. Classes are compared
        // exactly, so a subclass does not match its parent's branch, and template classes are
        // tried before card SDK types. A type known to neither gets an EmptyHolder when the
        // null-holder config is on, otherwise null.
        Class<? extends TemplateModel> tClass = modelTypes.get(viewType);
        if (tClass == StickyModel.class) {
            return StickyHolder.createViewHolder(inflater, parent, searchBridge, new FlyBirdItemEventHandler(context, this, tabShow, getSearchParams()), pageTag);
        } else if (tClass == ImmersedModel.class) {
            return ImmersedHolder.createViewHolder(inflater, parent, searchBridge, tabShow, tabItem,templateEvent, pageTag);
        } else if (tClass == FrontHistoryModel.class) {
            return NativeCardHelper.createHistoryViewHolder(inflater, parent, viewType, searchBridge, pageTag);
        } else if (tClass == FrontDiscoveryModel.class) {
            return NativeCardHelper.createFrontDiscoveryViewHolder(inflater, parent, viewType, searchBridge, pageTag);
        } else if (tClass == FrontRankModel.class) {
            return NativeCardHelper.createFrontRankViewHolder(inflater, parent, viewType, searchBridge, pageTag);
        } else if (tClass == WebViewModel.class) {
            return NativeCardHelper.createWebViewViewHolder(inflater, parent, viewType, searchBridge, pageTag);
        } else if (tClass == MXCNativeViewModel.class) {
            return NativeCardHelper.createMXCNativeViewHolder(inflater, parent, viewType, searchBridge, pageTag);
        } else if (tClass == FrontAtmosphereBannerModel.class) {
            return NativeCardHelper.createAtmosphereBannerHolder(inflater, parent, viewType, searchBridge, pageTag);
        } else if (tClass == TopSelectorModel.class) {
            return NativeCardHelper.createTopSelectorViewHolder(inflater, parent, viewType, searchBridge, pageTag);
        } else if(tClass == SpaceViewFeedModel.class || tClass == SpaceViewFoldModel.class){
            return SpaceViewHolder.createViewHolder(inflater,parent,viewType,searchBridge);
        } else if (tClass == FeedModel.class || tClass == FoldModel.class) {
            // Each BraleTro holder gets its own event handler that carries the current search
            // params.
            return BraleTroHolder.createViewHolder(inflater, parent, new FlyBirdItemEventHandler(context, this, tabShow, getSearchParams()), pageTag);
        } else if (tClass == LoadingMoreModel.class) {
            return FooterLoadingHolder.createViewHolder(inflater, parent, loadingCallback);
        } else if (CardSdkHelper.isCardViewType(viewType)) {
            // Card holders keep a reference to this adapter.
            CardSdkHolder cardHolder = CardSdkHolder.createViewHolder(inflater, parent, viewType, searchBridge, pageTag);
            cardHolder.bindFeedsAdapter(this);
            return cardHolder;
        } else if (ServerConfig.nullViewHolderFixEnable()) {
            LogUtils.w(TAG, "onCreateViewHolder exception");
            return EmptyHolder.createViewHolder(inflater, parent, tClass, viewType);
        }
        return null;
    }

    /**
     * 页面销毁时，所有holder进行onViewDestroyed回收动作
     */
    public void onPageDestroy() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "73", Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Passing empty new lists lets every current card instance be recycled.
        CardSdkHelper.recycleCardInstances(foldModels, Collections.<FoldModel>emptyList());
        CardSdkHelper.recycleCardInstances(feedModels, Collections.<FeedModel>emptyList());
        // Holder teardown is skipped only when the rollback config equals "true". It reaches only
        // children the layout manager currently holds, not pooled holders.
        if (!TextUtils.equals(SimpleConfigGetter.INSTANCE.getConfig("SEARCH_NATIVE_BN_DESTROY_ROLLBACK"), "true")) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            for (int i = 0, count = manager.getChildCount(); i < count; i++) {
                View child = manager.getChildAt(i);
                RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(child);
                if (holder instanceof BraleTroHolder) {
                    ((BraleTroHolder)holder).onViewDestroyed();
                } else if (holder instanceof NativeBaseHolder) { // 在页面销毁时，对与原生BN中的holder进行onViewDestroyed回收动作
                    ((NativeBaseHolder)holder).onViewDestroyed();
                }
            }
        }
        if (frontFloatBallHelper != null) {
            frontFloatBallHelper.onDestroy();
        }
    }

    public void onPagePause() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "74", Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Requires a layout manager; children are taken from it, not from the adapter.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        for (int i = 0, count = manager.getChildCount(); i < count; i++) {
            View child = manager.getChildAt(i);
            // Same split as in onPageResume: the attached-or-shown test applies to BraleTro and
            // immersed holders, but native holders are paused for every child.
            if (child.isAttachedToWindow() || child.isShown()) {
                RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(child);
                if (holder instanceof BraleTroHolder) {
                    ((BraleTroHolder)holder).onViewDetachedFromWindow();
                } else if (holder instanceof ImmersedHolder) {
                    ((ImmersedHolder)holder).onPagePause();
                }
            }
            RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(child);
            if (holder instanceof NativeBaseHolder) { // 在页面不可见时，对与原生BN中的holder 进行onPagePause 回收动作
                ((NativeBaseHolder)holder).onPagePause();
            }
        }
        if (frontFloatBallHelper != null) {
            frontFloatBallHelper.onPause();
        }
        // The app-wide performance log is destroyed only when this page's log scene is "front".
        if (TextUtils.equals(PerfLogManager.getInstance().getPagePerfLog(pageTag).scene, "front")) {
            PerfLogManager.getInstance().getAppPerfLog().destroy("ListPause");
        }
    }

    public void onPageResume() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "75", Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Requires a layout manager; children are taken from it, not from the adapter.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        for (int i = 0, count = manager.getChildCount(); i < count; i++) {
            View child = manager.getChildAt(i);
            // BraleTro and immersed holders are resumed only for children that are attached or
            // shown. Native holders are resumed for every child.
            if (child.isAttachedToWindow() || child.isShown()) {
                RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(child);
                if (holder instanceof BraleTroHolder) {
                    ((BraleTroHolder)holder).onViewAttachedToWindow();
                } else if (holder instanceof ImmersedHolder) {
                    ((ImmersedHolder)holder).onPageResume();
                }
            }
            RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(child);
            if (holder instanceof NativeBaseHolder) { // 在页面可见时，对与原生BN中的holder 进行onPageResume 回收动作
                ((NativeBaseHolder)holder).onPageResume();
            }
        }
        // Cleared before posting, so a second resume does not repeat the work. After 150 ms, a
        // fold in renderList with the same group, biz and template ids is refreshed alone.
        // Otherwise the list is rebuilt without render-end logging. A model that was hidden at the
        // last rebuild is absent from renderList, so it takes the rebuild path.
        if (resumeShowModel != null) {
            final FeedModel temp = resumeShowModel;
            resumeShowModel = null;
            searchBridge.getPageEvent().postToUiDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean flag = true;
                    for (Object model : renderList) {
                        if (model instanceof FoldModel && ((FoldModel) model).getGroupId().equals(temp.getGroupId())
                                && ((FoldModel) model).getBizId().equals(temp.getBizId())
                                && ((FoldModel) model).getTemplateId().equals(temp.getTemplateId())) {
                            flag = false;
                            notifySingleChanged(renderList.indexOf(model));
                            break;
                        }
                    }
                    if (flag) {
                        mergeAndUpdate(false, true);
                    }
                }
            }, 150);
        }
        if (frontFloatBallHelper != null) {
            // The float ball is reset before the helper itself resumes.
            resetFloatBall("onResume", 0);
            frontFloatBallHelper.onResume();
        }
    }

    public final void onRankCardClick(JSONObject data) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(data, this, changeQuickRedirect, "76", JSONObject.class, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Example: two clicks on bizId "a" in group "g" leave {"g": ["a"]}; an empty id on either
        // field records nothing.
        if (enableRankCardRecord) {
            try {
                String itemId = data.getString("bizId");
                String groupId = data.getString("groupId");
                if (TextUtils.isEmpty(itemId) || TextUtils.isEmpty(groupId)) {
                    LogUtils.e(TAG, "onRankCardClick, param empty");
                    return;
                }
                if (clickRankCards == null) {
                    clickRankCards = new HashMap<>();
                }
                if (!clickRankCards.containsKey(groupId)) {
                    List<String> clickedList = new ArrayList<>();
                    clickRankCards.put(groupId, clickedList);
                }
                List<String> groupList = clickRankCards.get(groupId);
                if (!groupList.contains(itemId)) {
                    groupList.add(itemId);
                }
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage());
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(holder, this, changeQuickRedirect, "77", RecyclerView.ViewHolder.class, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

        super.onViewAttachedToWindow(holder);
        // Immersed holders treat attach and detach as page resume and pause.
        if (holder instanceof BraleTroHolder) {
            ((BraleTroHolder)holder).onViewAttachedToWindow();
        } else if (holder instanceof ImmersedHolder) {
            ((ImmersedHolder)holder).onPageResume();
        } else if (holder instanceof CardSdkHolder) {
            ((CardSdkHolder)holder).onViewAttachedToWindow();
        } else if (holder instanceof NativeBaseHolder) {
            ((NativeBaseHolder)holder).onViewAttachedToWindow();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(holder, this, changeQuickRedirect, "78", RecyclerView.ViewHolder.class, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

        super.onViewDetachedFromWindow(holder);
        if (holder instanceof BraleTroHolder) {
            ((BraleTroHolder)holder).onViewDetachedFromWindow();
        } else if (holder instanceof ImmersedHolder) {
            ((ImmersedHolder)holder).onPagePause();
        } else if (holder instanceof CardSdkHolder) {
            ((CardSdkHolder)holder).onViewDetachedFromWindow();
        } else if (holder instanceof NativeBaseHolder) {
            ((NativeBaseHolder)holder).onViewDetachedFromWindow();
        }

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(holder, this, changeQuickRedirect, "79", RecyclerView.ViewHolder.class, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

        super.onViewRecycled(holder);
        // Only BraleTro holders receive a recycle callback.
        if (holder instanceof BraleTroHolder) {
            ((BraleTroHolder)holder).onViewRecycled();
        }
    }

    public void resetFloatBall(final String tag, int delay) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, delay, String.class, Integer.TYPE, Void.TYPE}, this, changeQuickRedirect, "80");
            if (proxyResult.isSupported) {
                return;
            }
        }

        // With delay 0 the reset is queued on the UI thread. Any other value waits for the next
        // global layout; the number is never used as a duration.
        if (frontFloatBallHelper == null) {
            return;
        }
        if (delay == 0) {
            ThreadHandler.getInstance().addUiTask(new Runnable() {
                @Override
                public void run() {
                    frontFloatBallHelper.resetFloatBall(tag);
                }
            });
        } else {
            LogUtils.i(TAG, "resetFloatBall pre");
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    try {
                        // Removal is guarded so a failure cannot stop the reset that follows.
                        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } catch (Exception e) {
                        LogUtils.e(TAG, "onGlobalLayout error : " + e.getMessage());
                    }
                    frontFloatBallHelper.resetFloatBall(tag);
                }
            });
        }

    }

    public void resetScrolledY(int newY) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(newY), this, changeQuickRedirect, "81", Integer.TYPE, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

        if (frontFloatBallHelper != null) {
            frontFloatBallHelper.resetScrolledY(newY);
        }
    }

    public void setData(SearchReqArgs reqArgs, List<FoldModel> foldModels, StickyModel stickyModel, List<FeedModel> feedModels) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reqArgs, foldModels, stickyModel, feedModels, SearchReqArgs.class, List.class, StickyModel.class, List.class, Void.TYPE}, this, changeQuickRedirect, "82");
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Always notifies, so old card instances are recycled.
        setData(reqArgs, foldModels, stickyModel, feedModels, true);
    }

    public void setData(SearchReqArgs reqArgs, List<FoldModel> foldModels, StickyModel stickyModel, List<FeedModel> feedModels, boolean needNotify) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reqArgs, foldModels, stickyModel, feedModels, needNotify, SearchReqArgs.class, List.class, StickyModel.class, List.class, Boolean.TYPE, Void.TYPE}, this, changeQuickRedirect, "83");
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Replaces all data and resets paging. needNotify false also skips recycling the old card
        // instances and the notify, leaving the caller to notify.
        LogUtils.d(TAG, "setData enter");
        this.reqArgs = reqArgs;
        this.pageCount = 1;//设置数据时，重置分页页码数为1
        //为false时不回收旧的卡片实例
        if (needNotify) {
            // Runs before the clears below, while the old lists still hold their models.
            CardSdkHelper.recycleCardInstances(this.foldModels, foldModels);
            CardSdkHelper.recycleCardInstances(this.feedModels, feedModels);
        }
        this.foldModels.clear();
        this.stickyModel = null;
        this.feedModels.clear();
        // New data drops earlier rank clicks and refills the last-page lists from this first page.
        clearRankRecords();
        lastPageFoldModels.clear();
        lastPageFeedModels.clear();
        if (foldModels != null) {
            this.foldModels.addAll(foldModels);
            lastPageFoldModels.addAll(foldModels);
        }
        if (stickyModel != null) {
            this.stickyModel = stickyModel;
        }
        if (feedModels != null) {
            this.feedModels.addAll(feedModels);
            lastPageFeedModels.addAll(feedModels);
        }
        mergeAndUpdate(true, needNotify);
    }

    public void setForceDoubleColumn(boolean isForce) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Boolean.valueOf(isForce), this, changeQuickRedirect, "85", Boolean.TYPE, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Takes effect at the next rebuild or bind; nothing is notified here.
        forceDoubleColumn = isForce;
    }

    public void setLoadingMore(boolean loadingMore) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Boolean.valueOf(loadingMore), this, changeQuickRedirect, "86", Boolean.TYPE, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Without more pages there is no footer, so the call does nothing. Otherwise the footer
        // updates in place.
        if (showHasMore()) {
            loadingMoreModel.setLoading(loadingMore);
            int index = renderList.indexOf(loadingMoreModel);
            if (index >= 0) {
                notifySingleChanged(index);
            }
        }
    }

    public void setPageTag(String pageTag) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(pageTag, this, changeQuickRedirect, "87", String.class, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

        this.pageTag = pageTag;
    }

    public final void showDropDownMenu(final FBDocument target, View anchor, JSONObject data) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{target, anchor, data, FBDocument.class, View.class, JSONObject.class, Void.TYPE}, this, changeQuickRedirect, "88");
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Any open menu is closed first, so only one is shown. Picking an item dispatches
        // onDropDownItemChanged with the item as JSON into the document's script, then closes the
        // menu.
        String templateId = data.getString("templateId");
        JSONObject templateData = data.getJSONObject("templateData");
        dismissDropDownMenu();
        FlyBirdItemEventHandler eventHandler = new FlyBirdItemEventHandler(context, this, tabShow, getSearchParams());
        dropDownView = new DropDownView(context, eventHandler);
        dropDownView.showDropDown(anchor, templateId, templateData, new DropDownView.DropDownItemCallback() {
            @Override
            public void onItemSelected(View view, Object item) {
                target.execScript("window.dispatchEvent('onDropDownItemChanged'," + JSON.toJSONString(item) + ");");
                dismissDropDownMenu();
            }
        });
    }


    public final void showDropDownMenuAndScroll(final Object target, final String action, final JSONObject data) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{target, action, data, Object.class, String.class, JSONObject.class, Void.TYPE}, this, changeQuickRedirect, "89");
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Only braletro documents can anchor the menu. The anchor is found by the given selector,
        // and nothing happens when it is absent.
        if (target instanceof FBDocument) {
            String selector = data.getString("selector");
            final View anchor = ((FBDocument)target).queryView(selector);
            if (anchor != null) {
                final Runnable showDropDown = new Runnable() {
                    @Override
                    public void run() {
                        showDropDownMenu((FBDocument)target, anchor, data);
                    }
                };
                // The item scrolls to the top only when it is not already there and has a valid
                // adapter position. Scroll and show share one posted task, so the menu anchors
                // after the scroll. Other layout managers show without scrolling.
                boolean scrollTop = data.getBooleanValue("scrollTop");
                if (scrollTop) {
                    View itemView = findItemViewByChild(anchor);
                    if (itemView != null && itemView.getTop() > 0) {
                        final int position = recyclerView.getChildAdapterPosition(itemView);
                        if (position >= 0) {
                            searchBridge.getPageEvent().postToUi(new Runnable() {
                                @Override
                                public void run() {
                                    if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                                        ((StaggeredGridLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                                    } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                                        ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                                    }
                                    showDropDown.run();
                                }
                            });
                            return;
                        }
                    }
                }
                // Shown without scrolling when scrollTop is off or the item needs no scroll.
                searchBridge.getPageEvent().postToUi(showDropDown);
            }
        }
    }

    public boolean showHasMore() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "90", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean)proxyResult.result;
            }
        }

        // False with no request args, which keeps the footer out of renderList.
        return reqArgs != null && reqArgs.hasMore();
    }

    public final void updateItem(JSONObject data) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(data, this, changeQuickRedirect, "92", JSONObject.class, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

        try {
            // Only the first render item matching groupId and bizId is refreshed. For template
            // models, matchAndAddExtMap does the match and merges the update data. Card instances
            // are matched by the groupId and bizId in their cardExt.
            String groupId = data.getString("groupId");
            String bizId = data.getString("bizId");
            JSONObject updateData = data.getJSONObject("data");
            for (int i = 0; i < renderList.size(); i++) {
                int index = -1;
                Object item = renderList.get(i);
                if (item instanceof TemplateModel) {
                    TemplateModel model = (TemplateModel)item;
                    if (model.matchAndAddExtMap(groupId, bizId, updateData)) {
                        index = i;
                    }
                } else if (item instanceof CSCardInstance && ((CSCardInstance)item).getTemplateData() != null
                        && ((CSCardInstance)item).getTemplateData().has("cardExt")) {
                    org.json.JSONObject cardExtJson = ((CSCardInstance)item).getTemplateData().optJSONObject("cardExt");
                    if (TextUtils.equals(groupId, cardExtJson.optString("groupId"))
                        && TextUtils.equals(bizId, cardExtJson.optString("bizId"))) {
                        index = i;
                    }
                }
                if (index >= 0) {
                    final int renderIndex = index;
                    // The refresh is posted to the UI thread with the index found now; a list
                    // change before it runs can shift that index.
                    searchBridge.getPageEvent().postToUi(new Runnable() {
                        @Override
                        public void run() {
                            notifySingleChanged(renderIndex);
                        }
                    });
                    break;
                }
            }
        } catch (Exception e) {
            // Any error, such as missing fields in the event data, is logged and no item is
            // refreshed.
            LogUtils.e(TAG, e.getMessage());
        }
    }
}
