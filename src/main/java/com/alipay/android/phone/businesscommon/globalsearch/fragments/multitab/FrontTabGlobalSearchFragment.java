/*
 * Shows the feed cards of a search tab fragment before any query is typed, filling its list from
 * up to three sources. The sources are prefetched card data carried in the args (getCDPCardData),
 * a locally cached feed list (getCacheData, then onResultForCacheFeeds, then refreshCacheData),
 * and server results (startSearch, the feed executor, then onResultForFeeds). Cached or prefetched
 * content is shown only while hasData() is false, so server results replace it and a late cache
 * result never overwrites them. cacheFeedModels and cacheReqArgs keep the last cached list so it
 * can be redrawn later, templateInfoMap keeps the latest server templates, and lastReqArgs drops
 * repeated queries. Adapter work is queued through addPageTask, while cache and model lookups run
 * on TaskManager threads.
 */
package com.alipay.android.phone.businesscommon.globalsearch.fragments.multitab;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.businesscommon.globalsearch.ColorUtils;
import com.alipay.android.phone.businesscommon.globalsearch.SessionManager;
import com.alipay.android.phone.businesscommon.globalsearch.TaskManager;
import com.alipay.android.phone.businesscommon.globalsearch.base.SearchBridge;
import com.alipay.android.phone.businesscommon.globalsearch.base.SearchFragment;
import com.alipay.android.phone.businesscommon.globalsearch.biz.AISearchHelper;
import com.alipay.android.phone.businesscommon.globalsearch.data.CardSdkHelper;
import com.alipay.android.phone.businesscommon.globalsearch.ui.R;
import com.alipay.android.phone.globalsearch.biz.FrontFeedExecutor;
import com.alipay.android.phone.globalsearch.biz.FrontGlobalSearchFeedExecutor;
import com.alipay.android.phone.globalsearch.biz.SearchFeedExecutor;
import com.alipay.android.phone.globalsearch.config.ArgsModel;
import com.alipay.android.phone.globalsearch.config.ServerConfig;
import com.alipay.android.phone.globalsearch.model.FeedModel;
import com.alipay.android.phone.globalsearch.model.FoldModel;
import com.alipay.android.phone.globalsearch.model.FrontTabInfoModel;
import com.alipay.android.phone.globalsearch.model.SearchReqArgs;
import com.alipay.android.phone.globalsearch.model.SpaceModel;
import com.alipay.android.phone.globalsearch.model.StickyModel;
import com.alipay.android.phone.globalsearch.model.TabInfoModel;
import com.alipay.android.phone.globalsearch.model.TemplateInfo;
import com.alipay.android.phone.globalsearch.monitor.EventMonitor;
import com.alipay.android.phone.globalsearch.monitor.SpmMonitor;
import com.alipay.android.phone.globalsearch.requester.ServerRequester;
import com.alipay.android.phone.globalsearch.template.CardSdkJSAPIHandler;
import com.alipay.android.phone.globalsearch.template.RenderType;
import com.alipay.android.phone.globalsearch.util.FrontFeedSettingsUtils;
import com.alipay.android.phone.globalsearch.util.LogUtils;
import com.alipay.android.phone.globalsearch.util.Trace;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobilesearch.biz.search.hybird.EntryStringString;
import com.alipay.mobilesearch.common.service.facade.domain.FloatingDialogPB;
import com.alipay.mobilesearch.common.service.facade.domain.TemplateInfoPB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 桌面搜索的前置Fragment，负责所有的业务逻辑和UI维持，设计里面按tab被底层带起的Fragment
 */

@MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
public class FrontTabGlobalSearchFragment extends FrontTabBaseFragment {

    private static final String TAG = "FrontTabGlobalSearchFragmentlink_use_MultiTabsFront_";

    private long                              lastPageTurningTime;                                                                            // 上次翻页时间
    /**
     * Assigned only in createFeedExecutor, so it stays null until the base class builds the
     * executor; onCheckHistory and onResultForFeeds check for that null.
     */
    FrontFeedExecutor                         frontFeedExecutor;

    /**
     * Replaced wholesale by each server result that carries non-empty templates, and read by the
     * hint and history task that getCDPCardData starts on a TaskManager thread, so it can be
     * written and read from different threads.
     */
    Map<String, TemplateInfo>                 templateInfoMap = new ConcurrentHashMap<String, TemplateInfo>();

    /**
     * Receives tab info forwarded from onResultForTabInfo on a page task.
     */
    FrontTabContinerFragment.TabDataListener  tabDataListener;                                                                                // 前置容器数据回调
    /**
     * Last feed list shown from cache, set by onResultForCacheFeeds or onCheckHistory and redrawn
     * by both refreshCacheData overloads.
     */
    List<FeedModel>                           cacheFeedModels;
    SearchReqArgs                             cacheReqArgs;

    /**
     * Applies the delete and target template settings to cached feeds only when the settings
     * feature is on and the entrance is hometab; otherwise it returns the same list unchanged. A
     * null or empty actionSrc makes the entrance fall back to the session entrance id.
     */
    public static List<FeedModel> dealCacheDate(List<FeedModel> feedModels, String actionSrc) {
        LogUtils.i(TAG, "start check filter cache ");
        if (ServerConfig.enableFrontFeedSettings()) {
            if (isFrontFeedMainSearchPage(actionSrc)) {
                List<String> deleteTemplateList = FrontFeedSettingsUtils.getDeleteTemplateList();
                List<String> targetTemplateList = FrontFeedSettingsUtils.getTargetTemplateList();
                LogUtils.i(TAG,
                    "delete cache template :" + (deleteTemplateList != null ? deleteTemplateList.size() : "0"));
                feedModels = filterFeedModels(feedModels, deleteTemplateList, targetTemplateList);
            }
        }
        return feedModels;
    }

    /**
     * Sets hidden flags in place on the given models and returns a new list holding the same
     * objects, so callers that keep the original list still see the flags. A template in both
     * lists ends up hidden because the delete list is checked first. Null or empty input is
     * returned as is.
     */
    public static List<FeedModel> filterFeedModels(List<FeedModel> feedModels, List<String> deleteTemplateList,
                                                   List<String> targetTemplateList) {
        LogUtils.i(TAG, "filterFeedModels");
        if (feedModels != null && feedModels.size() >= 1) {
            // The loop runs over the size of this copy but reads from feedModels, which has the
            // same length because nothing is added or removed.
            List<FeedModel> tempFeedModels = new ArrayList<FeedModel>(feedModels);
            boolean isShowHotWord = false;
            for (int i = 0; i < tempFeedModels.size(); i++) {
                FeedModel feedModel = feedModels.get(i);
                String templateId = feedModel.getTemplateId();
                if (deleteTemplateList != null && deleteTemplateList.contains(templateId)) {
                    feedModel.setHidden(true);
                } else if (targetTemplateList != null && targetTemplateList.contains(templateId)) {
                    feedModel.setHidden(false);
                }
                // Keeps the visibility of the most recent hot_word item, so only an atmosphere
                // banner placed after it sees that item's state; a banner placed before any
                // hot_word item sees false.
                if (TextUtils.equals("hot_word", feedModel.getGroupId())) {
                    isShowHotWord = !feedModel.isHidden();
                }
                if (TextUtils.equals("atmosphereBanner", feedModel.getGroupId())
                    && RenderType.cardsdk.match(feedModel.getRenderType())) {
                    try {
                        // Example: a visible hot_word item followed by a cardsdk atmosphereBanner
                        // gives "", while a hot_word item hidden by the delete list gives "Y".
                        String needUpdate = isShowHotWord ? "" : "Y";
                        // The card extension is refreshed only when the stored value is missing,
                        // is not a String or differs from the new one, so unchanged banners are
                        // not re-rendered.
                        if (!(feedModel.getExt("hotwordIsClosed") instanceof String)
                            || !TextUtils.equals((String) feedModel.getExt("hotwordIsClosed"), needUpdate)) {
                            feedModel.addExt("hotwordIsClosed", needUpdate);
                            feedModel.refreshCardExt();
                        }
                    } catch (Exception e) {
                        LogUtils.i(TAG, e.getMessage());
                    }
                }
            }
            return tempFeedModels;
        }
        return feedModels;
    }

    public FrontTabGlobalSearchFragment() {
        super();
    }

    /**
     * Factory that wires the bridge, args, container listener and tab id before the fragment is
     * attached.
     */
    public static FrontTabGlobalSearchFragment newInstance(SearchBridge searchBridge, ArgsModel args,
                                                           FrontTabContinerFragment.TabDataListener tabDataListener, String tabId) {
        FrontTabGlobalSearchFragment fragment = new FrontTabGlobalSearchFragment();
        fragment.setSearchParams(searchBridge, args);
        fragment.setTabDataListener(tabDataListener);
        fragment.setTabId(tabId);
        return fragment;
    }

    @Override
    public SpmMonitor.Page getSpmPageInfo() {
        return new SpmMonitor.Page("a194.b1961", pageMonitorParams, true);
    }

    /**
     * Compares case-insensitively, so "HomeTab" also matches; an empty id is replaced by the
     * session entrance id before the check.
     */
    private static boolean isFrontFeedMainSearchPage(String entranceId) {
        if (TextUtils.isEmpty(entranceId)) {
            entranceId = SessionManager.getEntranceId();
        }
        return "hometab".equalsIgnoreCase(entranceId);
    }

    private void setTabDataListener(FrontTabContinerFragment.TabDataListener tabDataListener) {

        this.tabDataListener = tabDataListener;
    }

    /**
     * Always resolves through the session entrance id, because it passes null.
     */
    private static boolean isFrontFeedMainSearchPage() {
        return isFrontFeedMainSearchPage(null);
    }

    @Override
    public SearchFeedExecutor createFeedExecutor() {
        frontFeedExecutor = new FrontGlobalSearchFeedExecutor(getSceneCode(), getArgs());
        return frontFeedExecutor;
    }

    @Override
    public SearchFragment createSugFeedFragment() {
        return FrontGlobalSugFragment.newInstance(getSearchBridge(), getArgs(), tabId);
    }

    @Override
    public Integer getInputBarBgColor() {
        return ColorUtils.getDefaultBgColor(getContext());
    }

    @Override
    public int pageState() {
        return 32768;
    }

    @Override
    public String pageTag() {
        return "mutil_global_front";
    }

    @Override
    public void refreshPage() {
        // Runs only while needRefresh is set; startSearch clears it, so later calls do nothing
        // until it is set again.
        if (needRefresh) {
            LogUtils.trace("前置页 页面刷新开始");
            // 创建一个真实的请求
            SearchReqArgs reqArgs = SearchReqArgs.createNewArgs(null);
            reqArgs.setSpmMonitor(getMonitor());
            reqArgs.hotwordValues = getArgs().hotwordValues;
            reqArgs.addSearchParams(getFrontSearchBridge().getSearchParams());
            // A preloaded search id is used once: it is taken from the args and cleared, so the
            // next refresh takes the monitored branch instead.
            if (!TextUtils.isEmpty(getArgs().frontPreSearchId)) {
                String searchId = getArgs().frontPreSearchId;
                getArgs().frontPreSearchId = null;
                LogUtils.i(TAG, "前置页常规请求，有预加载的searchId:" + searchId);
                reqArgs.searchId = searchId;
                SessionManager.setSearchId(searchId);
            } else {
                // Without a preloaded id, the hint and word monitor parameters are attached and
                // request tracing starts before the search.
                LogUtils.trace("search point 前置页加载开始");
                monitorSearchRequest(reqArgs);
            }
            reqArgs.addSearchParams("topTab", "0");
            // The sticky search id follows whichever search id was chosen above.
            reqArgs.stickSearchId = reqArgs.searchId;
            startSearch(false, reqArgs);
        }
    }

    /**
     * Removes every child fragment whose view is currently a child of status_container, and
     * commits once for all of them.
     */
    public final void removeFragmentFromContainer() {
        List<Fragment> subFragmentList = getChildFragmentManager().getFragments();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (Fragment frag : subFragmentList) {
            // Fragments without a view or without a parent are left in place, because the
            // container can only be checked through the view's parent.
            if (frag != null && frag.getView() != null && frag.getView().getParent() != null) {
                ViewGroup parent = (ViewGroup) frag.getView().getParent();
                if (parent != null && parent.getId() == R.id.status_container) {
                    transaction.remove(frag);
                }
            }
        }
        transaction.commit();
    }

    @Override
    public boolean startSearch(boolean isTabChange, SearchReqArgs reqArgs) {
        // Locks on the fragment, so concurrent callers cannot both pass the duplicate-query check.
        synchronized (this) {
            LogUtils.i(TAG, "开始搜索，搜索参数：" + reqArgs.getQuery() + getClass().getSimpleName());
            // needRefresh is cleared even when the query turns out to be a duplicate and no
            // request is sent.
            needRefresh = false;
            // Read before the request is sent, so the cache decision below reflects what was on
            // screen when the search began.
            boolean hasData = hasData();

            reqArgs.requestType = "home_front_" + getGroupId();
            reqArgs.searchSrc = "home_front_" + getGroupId();

            // Only a first request or a changed query reaches the server; TextUtils.equals treats
            // two null queries as equal, so a second null-query search returns false.
            if ((this.lastReqArgs == null) || !TextUtils.equals(this.lastReqArgs.query, reqArgs.query)) {
                this.lastReqArgs = reqArgs;
                LogUtils.i(TAG,
                    "startSearch : " + reqArgs.searchId + "," + reqArgs.stickSearchId + getClass().getSimpleName());
                getFeedExecutor().searchServer(reqArgs);
                // 将searchId设为监控参数
                pageMonitorParams.put("searchId", reqArgs.searchId);
                SessionManager.setFrontSearchId(reqArgs.searchId);
                // 如果有数据，不再获取缓存数据。
                if (hasData) {
                    return true;
                }
                // With an empty page, any stored cache list is redrawn while the server request is
                // in flight.
                refreshCacheData();
                return true;
            } else {
                LogUtils.i(TAG, "startSearch query is same, return");
                return false;
            }
        }
    }

    /**
     * Passes the adapter's history card to the executor, and only when the executor is a
     * FrontFeedExecutor and such a card exists.
     */
    public void updateHistoryInstance() {
        LogUtils.i(TAG, "updateHistoryInstance");
        SearchFeedExecutor feedExecutor = getFeedExecutor();
        if (feedExecutor instanceof FrontFeedExecutor) {
            FeedModel cubeHistoryCard = findCubeHistoryCard();
            if (cubeHistoryCard != null) {
                ((FrontFeedExecutor) feedExecutor).updateHistoryInstance(cubeHistoryCard);
            }
        }
    }

    public FeedModel findCubeHistoryCard() {
        return feedsAdapter != null ? feedsAdapter.findCubeHistoryCard() : null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clears the input bar and removes the suggestion page only for request code 100 that
        // returns RESULT_OK with action closeSug.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK
            && TextUtils.equals(data.getStringExtra("action"), "closeSug")) {
            clearInputBarAndRemoveSug();
        }
    }

    @Override
    public void onResultForCacheFeeds(SearchReqArgs reqArgs, List<FeedModel> resultForCacheFeeds,
                                      Map<String, TemplateInfo> cacheTemplateInfo) {
        onResultForCacheFeeds(reqArgs, resultForCacheFeeds, cacheTemplateInfo, null);
    }

    /**
     * Displays cached feeds while the page is attached and still empty; a list passed as the last
     * argument is used as given, otherwise the raw cache goes through the settings filter. The
     * models are tagged as cache, go through card processing, and are stored as cacheFeedModels
     * before they are drawn.
     */
    public void onResultForCacheFeeds(final SearchReqArgs reqArgs, List<FeedModel> resultForCacheFeeds,
                                      Map<String, TemplateInfo> cacheTemplateInfo, List<FeedModel> cacheFeedModels1) {
        if (!isAdded()) {
            LogUtils.d(TAG, "on feeds cache result !isAdded()");
            return;
        }
        if (hasData()) {
            LogUtils.i(TAG, "页面有内容，不展示缓存");
            return;
        }
        List<FeedModel> feedModelsToDisplay = cacheFeedModels1;
        if (cacheFeedModels1 == null) {
            feedModelsToDisplay = dealCacheDate(resultForCacheFeeds, null);
        }

        // 内部广告处理
        processInternalAdData(feedModelsToDisplay);

        if (feedModelsToDisplay != null) {
            for (FeedModel feedModel : feedModelsToDisplay) {
                feedModel.addExt("isCache", "Y");
            }
        }
        logTime("cacheProcessStart");
        long start = System.currentTimeMillis();
        String actionSrc = getFrontSearchBridge() != null ? getFrontSearchBridge().getActionSrc() : "";
        AISearchHelper.findXuiCardAndQuery(getActivity(), this, null, feedModelsToDisplay, reqArgs, actionSrc);
        CardSdkJSAPIHandler handler = new CardSdkJSAPIHandler(getActivity(), feedsListView, feedsAdapter, false, reqArgs);
        // Uses fresh request args and the cached template map, with an empty scene code, unlike
        // the server path, which passes the live args and the executor's scene code.
        CardSdkHelper.process(getContext(), SearchReqArgs.createNewArgs(null), handler, null, feedModelsToDisplay,
            cacheTemplateInfo, null, "");
        LogUtils.i(TAG, "cube 数据处理耗时 - fontLoading: " + (System.currentTimeMillis() - start));
        // 缓存和预取cdp的卡片FETCH指标监控
        Map<String, String> monitorParam = new HashMap<String, String>();
        monitorParam.put("isFromCache", "Y");
        EventMonitor.onDataOptFinished(reqArgs, SessionManager.getEntranceId(), ServerRequester.Page.FRONT,
            monitorParam);

        logTime("cacheProcessEnd");
        LogUtils.d(TAG, "on feeds cache result");
        // Marks the request as served from cache for anything that reads these args later.
        reqArgs.fromCache = true;

        // 标记前置缓存数据
        this.cacheFeedModels = feedModelsToDisplay;
        this.cacheReqArgs = reqArgs;
        // On the main thread with the flag on, the list is drawn at once; otherwise drawing waits
        // for a page task.
        if (Looper.myLooper() == Looper.getMainLooper() && ServerConfig.searchFrontPrcThreadOptimize()) {
            refreshCacheData(reqArgs);
        } else {
            addPageTask(new Runnable() {
                @Override
                public void run() {
                    refreshCacheData(reqArgs);
                }
            });
        }
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onResultForFloatedBall(SearchReqArgs reqArgs, SpaceInfo spaceInfo) {
        LogUtils.i(TAG, "on result floated ball");
    }

    @Override
    public void onResultForTabInfo(final SearchReqArgs reqArgs, final FrontTabInfoModel tabInfo) {
        LogUtils.i(TAG, "onResultForTabInfo");
        addPageTask(new Runnable() {
            @Override
            public void run() {
                tabDataListener.onResultForTabInfo(reqArgs, tabInfo);
            }
        });

    }

    @Override
    public void onResultForSpace(SearchReqArgs reqArgs, SpaceModel tms) {
        LogUtils.i(TAG, "on space result");
    }

    /**
     * Handles server results: it tags every model as not cached, applies the template settings,
     * optionally swaps in only the new hot-word card, runs card processing unless noProcessCube is
     * set, then hands fold, stick and feed data to the page in that order on one page task.
     */
    @Override
    public void onResultForFeeds(final SearchReqArgs reqArgs, final List<FoldModel> foldModels, final StickyModel stick,
                                 List<FeedModel> feedModels, List<FeedModel> queries,
                                 Map<String, TemplateInfo> templateInfos, boolean isLoadMore, int loadMoreState) {
        if (!isAdded()) {
            LogUtils.d(TAG, "on feeds result !isAdded()");
            return;
        }
        // Only the first non-empty query is kept; later results do not overwrite lastQuery.
        if (TextUtils.isEmpty(lastQuery)) {
            lastQuery = reqArgs.getQuery();
        }
        // The identity check keeps the shared map from being cleared and then refilled from
        // itself, which would leave it empty; null or empty template maps keep the previous
        // templates.
        if (templateInfos != templateInfoMap && templateInfos != null && templateInfos.size() > 0) {
            templateInfoMap.clear();
            templateInfoMap.putAll(templateInfos);
        }

        // 标记结果为服务端
        if (feedModels != null) {
            for (FeedModel feeds : feedModels) {
                feeds.addExt("isCache", "N");
            }
        }
        if (foldModels != null) {
            for (FoldModel foldModel : foldModels) {
                foldModel.addExt("isCache", "N");
            }
        }
        // 处理前置卡片走disable逻辑
        LogUtils.i(TAG, "start check filter");
        List<FeedModel> filterChangedModels = feedModels;// 过滤或处理后的FeedModel
        if (ServerConfig.enableFrontFeedSettings()) {
            if (isFrontFeedMainSearchPage()) {
                List<String> deleteTemplateList = FrontFeedSettingsUtils.getDeleteTemplateList();
                List<String> targetTemplateList = FrontFeedSettingsUtils.getTargetTemplateList();
                LogUtils.i(TAG,
                    "delete rpc template :" + (deleteTemplateList != null ? deleteTemplateList.size() : "0"));
                // filterFeedModels sets hidden flags on the same objects, so the list displayed
                // below carries them even though it is built from feedModels and not from this
                // copy.
                filterChangedModels = filterFeedModels(feedModels, deleteTemplateList, targetTemplateList);
            }
        }

        // 热词
        List<FeedModel> hotWordFeedModels = feedModels;
        // For a hot-word-only refresh, the first new model whose bizId is hot_word is found, and
        // it takes the position of the old hot_word entry in a copy of the adapter's current list.
        // Every other card stays as displayed, and the copy replaces the whole result.
        if (reqArgs.onlyFreshHotWords) {
            FeedModel hotWordFeedModel = null;
            for (FeedModel feedModel : hotWordFeedModels) {
                if (feedModel != null && feedModel.getFeedPB() != null
                    && !TextUtils.isEmpty(feedModel.getFeedPB().bizId)
                    && TextUtils.equals("hot_word", feedModel.getFeedPB().bizId)) {
                    hotWordFeedModel = feedModel;
                    break;
                }
            }
            List<FeedModel> oldHotWordFeedModels = new ArrayList<FeedModel>();
            oldHotWordFeedModels.addAll(feedsAdapter.getFeedModels());
            FEEDS_BUSINESS: for (int i = 0; i < oldHotWordFeedModels.size(); i++) {
                FeedModel feedModel = oldHotWordFeedModels.get(i);
                if (feedModel != null && feedModel.getFeedPB() != null
                    && !TextUtils.isEmpty(feedModel.getFeedPB().bizId)
                    && TextUtils.equals("hot_word", feedModel.getFeedPB().bizId)) {
                    oldHotWordFeedModels.remove(i);
                    oldHotWordFeedModels.add(i, hotWordFeedModel);
                    // Stops after the first match, so only one old hot-word entry is replaced.
                    break FEEDS_BUSINESS;
                }
            }
            hotWordFeedModels = oldHotWordFeedModels;
        }
        if (!reqArgs.noProcessCube) {
            logTime("rpcProcessStart", reqArgs.searchId);
            String actionSrc = getFrontSearchBridge() != null ? getFrontSearchBridge().getActionSrc() : "";
            // Card processing gets the filtered list, while display uses displayFeedModels; both
            // hold the same model objects unless the hot-word branch replaced the list.
            AISearchHelper.findXuiCardAndQuery(getActivity(), this, foldModels, filterChangedModels, reqArgs, actionSrc);

            CardSdkJSAPIHandler cardSdkJSAPIHandler = new CardSdkJSAPIHandler(getActivity(), feedsListView,
                feedsAdapter, false, reqArgs);
            CardSdkHelper.process(getContext(), reqArgs, cardSdkJSAPIHandler, foldModels, filterChangedModels,
                templateInfoMap, null, frontFeedExecutor != null ? frontFeedExecutor.getSceneCode() : "");
            logTime("rpcProcessEnd", reqArgs.searchId);
        }
        LogUtils.d(TAG, "HomeFeedFragment on feeds result");

        final List<FeedModel> displayFeedModels = hotWordFeedModels;
        addPageTask(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                // Only the first fold model is shown; a null or empty fold list passes null.
                FoldModel foldModel = foldModels == null || foldModels.isEmpty() ? null : foldModels.get(0);
                onResultForFoldModel(reqArgs, foldModel);
                LogUtils.i(TAG, "cube 页面数据处理耗时 - fontLoading (fold): " + (System.currentTimeMillis() - start));
                start = System.currentTimeMillis();
                onResultForStickModel(reqArgs, stick);
                LogUtils.i(TAG, "cube 页面数据处理耗时 - fontLoading (stick): " + (System.currentTimeMillis() - start));
                start = System.currentTimeMillis();
                onResultForFeedsModel(reqArgs, displayFeedModels);
                LogUtils.i(TAG, "cube 页面数据处理耗时 - fontLoading (feed): " + (System.currentTimeMillis() - start));
            }
        });
    }

    /**
     * Redraws updated feeds with the args of the last search that startSearch accepted.
     */
    @Override
    public void onUpdateFeeds(final List<FeedModel> feedModels) {
        addPageTask(new Runnable() {
            @Override
            public void run() {
                onResultForFeedsModel(lastReqArgs, feedModels);
            }
        });
    }

    /**
     * Hint parameters are attached only when the hint is non-empty, is not the literal "null" and
     * holds a single entry; for example "a|b" splits into two parts and is skipped, while "a" is
     * attached.
     */
    public void monitorSearchRequest(SearchReqArgs initArgs) {
        ArgsModel args = getArgs();
        if ((args != null) && (!TextUtils.isEmpty(args.queryHint)) && !"null".equalsIgnoreCase(args.queryHint)
            && (args.queryHint.split("\\|").length == 1)) {
            initArgs.addMonitorParams("queryHint", args.queryHint);
            initArgs.addMonitorParams("queryWord", args.queryWord);
            initArgs.addMonitorParams("hot_word_show", args.queryHint);
            initArgs.addMonitorParams("hot_word_value", args.queryWord);
            initArgs.addMonitorParams("logExtInfo", args.logExtInfo);
        }
        // The target tab id is always copied from the search params, whether or not the hint
        // parameters were attached.
        initArgs.addMonitorParams("targetTabId", initArgs.getSearchParamValue("targetTabId"));
        Trace.start("SEARCH_REQUEST");
        SpmMonitor.onHomeRequest(initArgs, getFrontSearchBridge().getActionSrc(), getSceneCode());
    }

    @Override
    public void onResultForPartFeeds(SearchReqArgs reqArgs, boolean success) {

    }

    @Override
    public int onResultForTab(SearchReqArgs reqArgs, TabInfoModel tabModel) {
        return 0;
    }

    /**
     * An empty result and an error both fall back to rebuilding the history card.
     */
    @Override
    public void onEmptyResult(SearchReqArgs reqArgs, int taskId) {
        onCheckHistory(reqArgs);
    }

    @Override
    public void onError(SearchReqArgs reqArgs, Exception exception) {
        onCheckHistory(reqArgs);
    }

    /**
     * Needs both an executor and a history card already in the adapter. When the executor returns
     * a fixed list, an existing cache list is stripped of its frontLoading items in place and
     * redrawn instead of that list; with no cache, the returned list becomes the cache.
     */
    public void onCheckHistory(SearchReqArgs reqArgs) {
        LogUtils.i(TAG, "onCheckHistory");
        if (frontFeedExecutor != null) {
            FeedModel cubeHistoryCard = findCubeHistoryCard();
            if (cubeHistoryCard == null) {
                LogUtils.i(TAG, "no cube history card");
                return;
            }
            LogUtils.i(TAG, "found cube history");
            List<FeedModel> feedModels = frontFeedExecutor.fixHistory(reqArgs, cubeHistoryCard);
            if (feedModels != null) {
                List<FeedModel> modelList = cacheFeedModels;
                if (modelList != null) {
                    Iterator<FeedModel> iterator = modelList.iterator();
                    while (iterator.hasNext()) {
                        FeedModel feedModel = iterator.next();
                        if (TextUtils.equals(feedModel.getFeedPB().groupId, "frontLoading")) {
                            iterator.remove();
                        }
                    }
                } else {
                    cacheFeedModels = feedModels;
                }
                // Re-enters the server result path with null folds, stick and templates, so
                // templateInfoMap keeps its previous contents and isCache is set to N on these
                // models.
                onResultForFeeds(reqArgs, null, null, cacheFeedModels, null, null, false, -1);
            }
        }
    }

    @Override
    public void onModelPreload(SearchReqArgs reqArgs) {
        // Preloading runs only when the flag is on, and on a TaskManager thread; the activity is
        // checked because the fragment may be detached by the time the task runs.
        if (!ServerConfig.enableBNModelPreload())
            return;
        TaskManager.execute(new Runnable() {
            @Override
            public void run() {
                Activity activity = FrontTabGlobalSearchFragment.this.getActivity();
                if (activity != null) {
                    BNPluginPreloader.preload(activity.getApplicationContext());
                }
            }
        });
    }

    @Override
    public void onResultForFloatingDialog(SearchReqArgs reqArgs, List<FloatingDialogPB> result, int state) {

    }

    @Override
    public void onPagePause() {
        super.onPagePause();
        // Restores the front search id from the session into the page monitor parameters, because
        // pause reporting reads them.
        SessionManager.Params sessionParams = SessionManager.getSessionParams();
        if (sessionParams != null) {
            pageMonitorParams.put("searchId", sessionParams.frontSearchId);
        }
    }

    @Override
    public void onPageResume(boolean isFirstEnter) {
        super.onPageResume(isFirstEnter);
        // With the reload flag on, each resume passes the adapter's current history card to the
        // executor again.
        if (ServerConfig.enableFrontCubeReloadOpt()) {
            Map<String, String> extSearchParams = new HashMap<String, String>();
            extSearchParams.put("noProcessCube", "true");
            updateHistoryInstance();
        }
    }

    /**
     * Draws cacheFeedModels only when the page is still empty and the adapter exists, stamping the
     * tab id onto non-null args first; a null cache list is passed to setData as is.
     */
    final void refreshCacheData(SearchReqArgs reqArgs) {
        LogUtils.i(TAG, "展示前置缓存内容");
        if (hasData()) {
            LogUtils.i(TAG, "页面有内容，不展示缓存");
        } else {
            if (feedsAdapter != null) {
                if (reqArgs != null) {
                    reqArgs.frontTabId = tabId;
                }
                feedsAdapter.setData(reqArgs, null, null, cacheFeedModels);
                LogUtils.d(TAG, "search point 缓存加载结束, foldModels.size = "
                                + (cacheFeedModels != null ? String.valueOf(cacheFeedModels.size()) : "null"));

            }
        }
    }

    /**
     * Redraws the stored cache list with its stored args on a page task, and does nothing while no
     * cache list is stored.
     */
    @Override
    public void refreshCacheData() {
        LogUtils.i(TAG, "refreshCacheData");
        if (cacheFeedModels != null) {
            addPageTask(new Runnable() {
                @Override
                public void run() {
                    refreshCacheData(cacheReqArgs);
                }
            });
        }
    }

    /**
     * Skips the notify when the adapter is missing or empty.
     */
    @Override
    public void refreshAdapterData() {
        if (feedsAdapter == null || feedsAdapter.getItemCount() <= 0) {
            return;
        }
        addPageTask(new Runnable() {
            @Override
            public void run() {
                LogUtils.i(TAG, "notifyDataSetChanged");
                feedsAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Removes cached items whose expiry timestamp has passed: native hotwrd_ranking@TOTAL items by
     * NATIVE_VALIDATE_TIME when the page cache value is positive, and by kInternalADCacheTime when
     * the internal ad value is positive, and native hot_word items by kInternalADCacheTime. The
     * two config values act only as on/off switches here, and both at zero or below skip the whole
     * pass.
     */
    private void processInternalAdData(List<FeedModel> feedModels) {
        try {
            int adunionPageCache = ServerConfig.searchFrontPageFindAdCacheTime();
            int innerAdCache = ServerConfig.searchFrontInternalAdCacheDuration();
            // 频控和冷却缓存同时禁用则不处理
            if (adunionPageCache <= 0 && innerAdCache <= 0) {
                return;
            }
            Iterator<FeedModel> iterator = feedModels.iterator();
            while (iterator.hasNext()) {
                FeedModel item = iterator.next();
                if (item == null) {
                    continue;
                }

                //发现页冷却时间处理
                if (TextUtils.equals(item.getRenderType(), "native")
                    && TextUtils.equals(item.getTemplateId(), "hotwrd_ranking@TOTAL") && item.getFeedPB() != null
                    && item.getFeedPB().extInfo != null && item.getFeedPB().extInfo.entries != null) {
                    for (EntryStringString entry : item.getFeedPB().extInfo.entries) {
                        if (TextUtils.equals(entry.key, "NATIVE_VALIDATE_TIME")) {
                            // Read as epoch milliseconds; for example a value of 1000 is at or
                            // before now, so the item is removed, while 0 or a negative value
                            // keeps it. A non-numeric value throws, and the outer catch then stops
                            // the scan of all remaining items.
                            Long adValidateTime = Long.valueOf(entry.value);
                            if (adunionPageCache > 0 && adValidateTime > 0
                                && adValidateTime <= System.currentTimeMillis()) {
                                iterator.remove();
                                LogUtils.i(TAG, "FrontRankHolder cache not validate:" + adValidateTime);
                                // Breaking after removal stops a second remove call on the same
                                // iterator position for this item.
                                break;
                            }
                        }
                        if (TextUtils.equals(entry.key, "kInternalADCacheTime")) {
                            Long adValidateTime = Long.valueOf(entry.value);
                            if (innerAdCache > 0 && adValidateTime > 0
                                && adValidateTime <= System.currentTimeMillis()) {
                                iterator.remove();
                                LogUtils.i(TAG, "FrontRankHolder cache not validate:" + adValidateTime);
                                break;
                            }
                        }
                    }
                }

                //热搜冷却时间处理
                if (innerAdCache > 0 && TextUtils.equals(item.getRenderType(), "native")
                    && TextUtils.equals(item.getTemplateId(), "hot_word") && item.getFeedPB() != null
                    && item.getFeedPB().extInfo != null && item.getFeedPB().extInfo.entries != null) {
                    for (EntryStringString entry : item.getFeedPB().extInfo.entries) {
                        if (TextUtils.equals(entry.key, "kInternalADCacheTime")) {
                            Long adValidateTime = Long.valueOf(entry.value);
                            if (adValidateTime > 0 && adValidateTime <= System.currentTimeMillis()) {
                                iterator.remove();
                                LogUtils.i(TAG, "FrontRankHolder cache not validate:" + adValidateTime);
                                break;
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            LogUtils.i(TAG, "FrontRankHolder bind item, judge ad item error:" + e.getMessage());
        }
    }

    /**
     * 从ta前置页缓存获取数据进行展示
     */
    @Override
    public void loadCacheData() {
        // Needs both the loading flag and the cache flag set to "Y"; prefetched card data is
        // preferred, and otherwise the cache is looked up by the args' actionSrc or, when that is
        // empty, by the session entrance id.
        if (ServerConfig.enableFrontFeedLoading() && TextUtils.equals(ServerConfig.enableFrontFeedUseCache(), "Y")) {

            // 1.读取预取的CDP卡片
            boolean isSucess = getCDPCardData();
            if (isSucess) {
                LogUtils.i(TAG, "show cdp");
            } else {
                // 使用缓存数据进行展示
                String actionSrc = getArgs() != null ? getArgs().actionSrc : "";
                getCacheData(TextUtils.isEmpty(actionSrc) ? SessionManager.getEntranceId() : actionSrc);
                LogUtils.i(TAG, "show cache");
            }
        }
    }

    /**
     * 获取cdp预取数据，并且尝试局部渲染
     * 直接结合差异化方式进行数据渲染
     * @return 是否走预取展现分支
     */
    private boolean getCDPCardData() {
        // Returns true only when frontCardData holds non-empty frontLoadingData, a template list
        // that parses to at least one entry, and a hint or history key; the hint and history cards
        // are then built on a TaskManager thread and rendered later by a page task.
        JSONObject cdp = getArgs().cdp_bizExtInfo;
        if (cdp != null && cdp.containsKey("frontCardData")) {
            String frontCardJson = cdp.getString("frontCardData");
            if (!TextUtils.isEmpty(frontCardJson)) {
                final JSONObject frontCardData = JSON.parseObject(frontCardJson);
                if (frontCardData != null && frontCardData.containsKey("frontLoadingData")
                    && frontCardData.containsKey("templates")
                    && !TextUtils.isEmpty(frontCardData.getString("frontLoadingData"))) {
                    String templateJson = frontCardData.getString("templates");
                    List<TemplateInfoPB> list;
                    try {
                        // A template list that fails to parse counts as missing, so the caller
                        // falls back to cached feeds.
                        list = JSON.parseArray(templateJson, TemplateInfoPB.class);
                    } catch (Exception e) {
                        LogUtils.e(TAG, "json err");
                        list = null;
                    }
                    if (list != null && !list.isEmpty()) {
                        SearchFeedExecutor executor = getFeedExecutor();
                        final List<FeedModel> feedModels = new ArrayList<FeedModel>();
                        // Casts whatever getFeedExecutor returns, and the local variable hides the
                        // field of the same name inside this block.
                        final FrontFeedExecutor frontFeedExecutor = ((FrontFeedExecutor) executor);
                        Map<String, TemplateInfo> temp = new HashMap<String, TemplateInfo>();
                        frontFeedExecutor.setFontLoadingTemplateInfo(list);
                        for (TemplateInfoPB templateInfoPB : list) {
                            if (RenderType.cardsdk.match(templateInfoPB.renderType)) {
                                temp.put(templateInfoPB.templateId, new TemplateInfo(templateInfoPB));
                            }
                        }
                        if (frontCardData.containsKey("frontHintData") || frontCardData.containsKey("frontHistoryData")) {
                            TaskManager.execute(new Runnable() {
                                @Override
                                public void run() {
                                    FeedModel feedModel = frontFeedExecutor.handleHintFeedModel(
                                        frontCardData.getString("frontHintData"), templateInfoMap);
                                    if (feedModel != null) {
                                        feedModels.add(feedModel);
                                    }
                                    feedModel = frontFeedExecutor.handleHistoryFeedModel(
                                        frontCardData.getString("frontHistoryData"), templateInfoMap);
                                    if (feedModel != null) {
                                        feedModels.add(feedModel);
                                    }
                                    // Queued only after both models have been added on the worker
                                    // thread, so the page task sees the finished list.
                                    addPageTask(new Runnable() {
                                        @Override
                                        public void run() {
                                            CardSdkHelper.process(getContext(), SearchReqArgs.createNewArgs(null),
                                                new CardSdkJSAPIHandler(getActivity(), feedsListView, feedsAdapter,
                                                    true, SearchReqArgs.createNewArgs(null)), null, feedModels,
                                                templateInfoMap, null, "");
                                        }
                                    });
                                }
                            });
                            // Returns before any card is rendered, so loadCacheData skips the
                            // cache even though the prefetched cards are still being built.
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reads an optional precache key from the launching intent; if the optimize flag is off or the
     * key is empty, the cache is looked up by entrance instead. The lookup runs on a TaskManager
     * thread, and its result goes to onResultForCacheFeeds on a page task with fresh args and no
     * template map.
     */
    private void getCacheData(final String actionSrc) {
        Runnable records;
        String cacheKey = "";
        try {
            if (getActivity() != null && getActivity().getIntent() != null) {
                cacheKey = getActivity().getIntent().getStringExtra("PRE_FRONT_CACHE_ID");
            }
        } catch (Throwable throwable) {
            LogUtils.i(TAG, "getCacheData preCacheKey error:" + throwable.getMessage());
        }
        final String preCacheKey = cacheKey;

        if (!ServerConfig.searchFrontPreCacheOptimize() || TextUtils.isEmpty(preCacheKey)) {
            records = new Runnable() {
                @Override
                public void run() {
                    CacheData entranceCache = CacheManager.getEntranceCache(actionSrc);
                    // A missing cache entry passes a null list, which onResultForCacheFeeds
                    // tolerates.
                    final List<FeedModel> oldData = entranceCache != null ? entranceCache.cacheObject : null;
                    addPageTask(new Runnable() {
                        @Override
                        public void run() {
                            onResultForCacheFeeds(SearchReqArgs.createNewArgs(null), oldData, null);
                        }
                    });
                }
            };
        } else {
            LogUtils.i(TAG, "getCacheData pre:" + preCacheKey);
            records = new Runnable() {
                @Override
                public void run() {
                    CacheData cacheData = (CacheData) CacheManager.getCacheData(preCacheKey);
                    final List<FeedModel> oldData = cacheData != null ? cacheData.cacheObject : null;
                    addPageTask(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.i(TAG, "getCacheData pre display");
                            onResultForCacheFeeds(SearchReqArgs.createNewArgs(null), oldData, null);
                        }
                    });
                }
            };
        }
        TaskManager.execute(records);
    }

}
