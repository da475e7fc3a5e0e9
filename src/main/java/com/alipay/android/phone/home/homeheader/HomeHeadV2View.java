/*
 * Builds a vertical header with a KingKongContainerView above a GridContainerView, which wraps a
 * ScrollGridLayout. It also keeps the paged grid's state: page, scroll and edit flags, display
 * model, home apps, space info and tip flags. Most data changes end in doNotifyDataChange, which
 * runs a RefreshAppListTask on the caller's thread. Grid items reach the adapter through
 * renderGrid, which posts to the main-thread handler. A new displayModel takes effect only when
 * recreateHomeGrid builds a new ScrollGridLayout. Helper classes read and write the public fields
 * through the static access$ and _access$ methods, so all of them share one state.
 */
package com.alipay.android.phone.home.homeheader;

import com.alipay.android.phone.home.util.Callback;
import com.alipay.android.phone.home.homegrid.scrollgrid.ScrollGridLayoutManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.alipay.android.phone.home.animation.DynamicInfoWrapper;
import com.alipay.android.phone.home.animation.SellingPoint;
import com.alipay.android.phone.home.data.model.HRecommendAppV2Info;
import com.alipay.android.phone.home.data.model.HeadKingKongModel;
import com.alipay.android.phone.home.homeTopFour.KingKongContainerView;
import com.alipay.android.phone.home.homegrid.HomeGridRecyclerAdapter;
import com.alipay.android.phone.home.homegrid.pagegrid.PagerModel;
import com.alipay.android.phone.home.homegrid.pagegrid.TabIndicator;
import com.alipay.android.phone.home.homeheader.hugead.HugeAdManager;
import com.alipay.android.phone.home.revisit.RevisitToolInfo;
import com.alipay.android.phone.home.tip.TipManager;
import com.alipay.android.phone.home.update.UpdateGuideDialogManager;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.SuggestViewAnimManager;
import com.alipay.android.phone.home.widget.FontPageAppSuggestionView;
import com.alipay.android.phone.home.widget.scrollview.ScrollGridLayout;
import com.alipay.mobile.framework.LoadingCache.SaveBitmapCallback;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;
import com.alipay.mobile.openplatform.biz.city.HomeCityInfo;
import com.alipay.mobile.openplatform.component.api.HomeAppManageCPService;
import com.alipay.android.phone.home.appgroup.SimpleSpaceObjectInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The home head: the top four ("king kong") row above the paged app grid, with the grid's tips,
 * suggestions and huge ad. Its pieces (homeheader/*, home/actions/*) reach its state through the
 * access$ methods.
 */
public class HomeHeadV2View extends LinearLayout {
    public static final String TAG = "HomeHeadV2View";
    /**
     * Both flags are static, so they are shared by every instance of this view, not held per
     * header.
     */
    public static boolean REVISIT_TIP_IN_SHOWING;
    public static boolean revisitTipShowing;

    /** Whether a head tip is on screen. */
    public static class HeadTipState {
        public boolean isTipShowing;
    }

    /** Guide state of the head: a guide is held back while another one shows. */
    public static class HeaderState {
        public boolean guideBlocked;
    }

    /** State of the huge ad over the grid. */
    public static class HugeAdController {
        public boolean isPlayingHugeAd;
    }

    /** Remembers the last grid height so a page change can re-measure. */
    public static class HeightRecorder {
        public int lastHeight;

        public void clearLastHeight() {
            lastHeight = 0;
        }
    }

    public final Context context;
    public final IHeadViewContact headViewContact;
    /**
     * Bound to the main looper, so the runnables posted by renderGrid and deleteAppData run on the
     * UI thread whatever thread posts them.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts false and is never changed inside this class. access$2200 hands out this single
     * instance, so helpers share one flag they can update atomically.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final HeadTipState headTipState = new HeadTipState();
    public final HeaderState headerState = new HeaderState();
    public final HugeAdController hugeAdController = new HugeAdController();
    public final HeightRecorder heightRecorder = new HeightRecorder();
    /**
     * The constructor sets both listener fields to headViewContact. They are public and can be
     * replaced later.
     */
    public IHeadViewContact gridPageListener;
    public IHeadViewContact pageSelectListener;

    public KingKongContainerView kingKongContainerView;
    public GridContainerView gridContainer;
    public ScrollGridLayout scrollGridLayout;
    public TabIndicator tabIndicator;
    public AppManageService appService;
    public HomeAppManageCPService homeAppManageService;
    public TipManager tipManager;
    public AppDelGuideManager appDelGuideManager;
    public AppSuggestionManager appSuggestionManager;
    public SuggestViewAnimManager suggestViewAnimManager;
    public HomeGridBackgroundManager decorationHelper;
    public HugeAdManager hugeAdManager;
    /**
     * The constructor points this at the same HugeAdManager as hugeAdManager, so the two fields
     * name one object.
     */
    public HugeAdManager exposureContext;
    public UpdateGuideDialogManager updateGuideDialogManager;
    public FontPageAppSuggestionView sugTipsView;
    public Runnable revisitTipTask;
    public View revisitTip;
    public SimpleSpaceObjectInfo spaceInfo;
    public SimpleSpaceObjectInfo cornerSpaceInfo;
    public SellingPoint sellingPoint;
    public SellingPoint drawerSellingPoint;
    public RevisitToolInfo revisitToolInfo;
    public Map dynamicInfoMap;
    public HomeRevisionUtils.GridDisplayModel displayModel;
    public HomeRevisionUtils.GridDisplayModel lastDisplayModel;
    /**
     * Replaced wholesale through access$3102, which may store null. The log in doNotifyDataChange
     * checks for null.
     */
    public List<App> homeApps = new ArrayList<>();
    public String newArrivalAppId;
    public String deletedAppId;
    /**
     * Empty until _access$6800 stores a view height as text. clearSearchBmpCache sets it back to
     * empty.
     */
    public String gridExtInfo = "";
    public String tabStageCode = "";
    /**
     * Filled from outside this class and drained by runDelayTasks.
     */
    public final List<Runnable> delayTasks = new ArrayList<>();

    public int currentPage;
    public int currentPageIndex;
    /**
     * -1 means the grid has not been refreshed yet. _access$4700 and _access$6900 set it to the
     * current time in milliseconds.
     */
    public long lastRefreshGridTime = -1L;
    public boolean gridScrolling;
    public boolean editing;
    public boolean gridChanged;
    public boolean foldGrid;
    public boolean styleChanged;
    public boolean pagingGrid;
    public boolean decorationShowing;
    public boolean skinShowing;
    public String decorationBgColor;
    public boolean locationSuccess;
    public boolean atmosphere;
    public boolean isResumed;
    public boolean isShowing;
    public boolean mIsShowing;
    public boolean showing;
    public boolean isShowingSuggestAnim;
    public boolean isShowingSuggestTip;
    public boolean newHomeGuideShowing;
    public boolean showRevisitTip;
    public boolean miniAppAnimPlayed;
    public boolean overseasLayout;
    public boolean mIsNeedUpdateSpaceCode;

    public HomeHeadV2View(Context context, IHeadViewContact headViewContact) {
        super(context);
        this.context = context;
        this.headViewContact = headViewContact;
        this.gridPageListener = headViewContact;
        this.pageSelectListener = headViewContact;
        setOrientation(VERTICAL);
        kingKongContainerView = new KingKongContainerView(context, headViewContact);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each child fills the width and takes its
        // own height.
        addView(kingKongContainerView, new LayoutParams(-1, -2));
        gridContainer = new GridContainerView(context);
        addView(gridContainer, new LayoutParams(-1, -2));
        // The background manager is bound to gridContainer while the container is still empty;
        // recreateHomeGrid fills it below.
        decorationHelper = new HomeGridBackgroundManager(headViewContact, gridContainer);
        appSuggestionManager = new AppSuggestionManager(this);
        hugeAdManager = new HugeAdManager(this, headViewContact);
        exposureContext = hugeAdManager;
        suggestViewAnimManager = new SuggestViewAnimManager(gridContainer);
        // Must be set before recreateHomeGrid, which passes displayModel to the new
        // ScrollGridLayout.
        displayModel = HomeRevisionUtils.getGridDisplayModel(context);
        // Runs last because it needs gridContainer and displayModel. Its
        // doNotifyDataChange("recreate") starts the first app-list load while tipManager and
        // appDelGuideManager are still null.
        recreateHomeGrid();
    }

    // ---- synthetic accessors used by the pieces ----
    public static void access$000(HomeHeadV2View v) { v.recreateHomeGrid(); }
    public static boolean access$100(HomeHeadV2View v) { return v.gridScrolling; }
    public static boolean access$200(HomeHeadV2View v) { return v.editing; }
    public static Handler access$300(HomeHeadV2View v) { return v.handler; }
    public static AppManageService access$500(HomeHeadV2View v) { return v.appService; }
    public static String access$600() { return TAG; }
    public static HomeAppManageCPService access$800(HomeHeadV2View v) { return v.homeAppManageService; }
    public static Context access$1000(HomeHeadV2View v) { return v.context; }
    public static Runnable access$1100(HomeHeadV2View v) { return v.revisitTipTask; }
    public static Runnable access$1102(HomeHeadV2View v, Runnable task) { return v.revisitTipTask = task; }
    public static IHeadViewContact access$1400(HomeHeadV2View v) { return v.headViewContact; }
    public static int access$1700(HomeHeadV2View v) { return v.currentPage; }
    /**
     * Does nothing before a grid exists, so a mask progress set too early is lost.
     */
    public static void access$1800(HomeHeadV2View v, float progress) {
        if (v.scrollGridLayout != null) {
            v.scrollGridLayout.setMaskProgress(progress);
        }
    }
    public static GridContainerView access$2100(HomeHeadV2View v) { return v.gridContainer; }
    public static AtomicBoolean access$2200(HomeHeadV2View v) { return v.initialized; }
    public static HomeRevisionUtils.GridDisplayModel access$2300(HomeHeadV2View v) { return v.displayModel; }
    public static HomeRevisionUtils.GridDisplayModel access$2302(HomeHeadV2View v, HomeRevisionUtils.GridDisplayModel m) { return v.displayModel = m; }
    public static void access$2400(HomeHeadV2View v, HomeRevisionUtils.GridDisplayModel m) {
        // Compares by reference. The same instance gives false; any other instance gives true,
        // even if its content is equal. Because lastDisplayModel is then updated, a second call
        // with the same model gives false.
        v.styleChanged = v.lastDisplayModel != m;
        v.lastDisplayModel = m;
    }
    public static String access$2900(HomeHeadV2View v) { return v.newArrivalAppId; }
    public static String access$2902(HomeHeadV2View v, String appId) { return v.newArrivalAppId = appId; }
    public static FontPageAppSuggestionView access$3000(HomeHeadV2View v) { return v.sugTipsView; }
    public static FontPageAppSuggestionView access$3002(HomeHeadV2View v, FontPageAppSuggestionView view) { return v.sugTipsView = view; }
    public static List<App> access$3100(HomeHeadV2View v) { return v.homeApps; }
    public static List<App> access$3102(HomeHeadV2View v, List<App> apps) { return v.homeApps = apps; }
    /**
     * This accessor and access$3500 both lead to renderGrid, so the items reach the adapter only
     * through a main-thread post.
     */
    public static void access$3400(HomeHeadV2View v, List items, String source, PagerModel model) { v.renderGrid(items, source, model); }
    public static void access$3500(HomeHeadV2View v, List items, String source, PagerModel model) { v.renderGrid(items, source, model); }
    public static RevisitToolInfo access$3700(HomeHeadV2View v) { return v.revisitToolInfo; }
    public static boolean access$3800(HomeHeadV2View v) { return v.gridChanged; }
    /**
     * Unlike access$2400, this sets lastDisplayModel without recomputing styleChanged.
     */
    public static HomeRevisionUtils.GridDisplayModel access$4402(HomeHeadV2View v, HomeRevisionUtils.GridDisplayModel m) { return v.lastDisplayModel = m; }
    public static boolean access$4500(HomeHeadV2View v) { return v.foldGrid; }
    public static boolean access$4600(HomeHeadV2View v) { return v.styleChanged; }
    /**
     * The callback receives the same source string once the refresh task's run() returns. Anything
     * that task posted to the handler may still be pending.
     */
    public static void access$4800(HomeHeadV2View v, String source, Callback callback) {
        v.doNotifyDataChange(source);
        if (callback != null) {
            callback.onResult(source);
        }
    }
    public static SimpleSpaceObjectInfo access$4900(HomeHeadV2View v) { return v.cornerSpaceInfo; }
    public static SimpleSpaceObjectInfo access$4902(HomeHeadV2View v, SimpleSpaceObjectInfo info) { return v.cornerSpaceInfo = info; }
    public static void access$5000(HomeHeadV2View v, boolean refresh) { v.refreshRealtimeAppsState(refresh); }
    public static SellingPoint access$5202(HomeHeadV2View v, SellingPoint point) { return v.sellingPoint = point; }
    public static Map access$5300(HomeHeadV2View v) { return v.dynamicInfoMap; }
    /**
     * True only when info is non-null and an adapter exists with at least one item.
     */
    public static boolean access$5400(HomeHeadV2View v, SimpleSpaceObjectInfo info, HomeGridRecyclerAdapter adapter) {
        return info != null && adapter != null && adapter.getItemCount() > 0;
    }
    /**
     * When both the grid and its adapter exist, every cell is rebound through
     * notifyDataSetChanged.
     */
    public static void access$5500(HomeHeadV2View v, RecyclerView grid, Object dynamicInfo, boolean play) {
        if (grid != null && grid.getAdapter() != null) {
            grid.getAdapter().notifyDataSetChanged();
        }
    }
    public static boolean access$5700(HomeHeadV2View v) { return v.skinShowing; }
    public static String access$5800(HomeHeadV2View v) { return v.decorationBgColor; }
    public static boolean access$5900(HomeHeadV2View v) { return v.locationSuccess; }
    public static boolean access$6000(HomeHeadV2View v) { return v.atmosphere; }
    public static ScrollGridLayout access$6400(HomeHeadV2View v) { return v.scrollGridLayout; }
    /** The grid's layout manager (its page-turn speed), TabIndicator's tab taps. */
    public static ScrollGridLayoutManager access$7400(HomeHeadV2View v) {
        // Returns null when there is no grid or its layout manager is of another type, so callers
        // must check the result.
        return v.scrollGridLayout != null && v.scrollGridLayout.layoutManager instanceof ScrollGridLayoutManager ? (ScrollGridLayoutManager) v.scrollGridLayout.layoutManager : null;
    }
    public static boolean access$6500(HomeHeadV2View v) { return v.pagingGrid; }
    public static String access$6600(HomeHeadV2View v) { return v.gridExtInfo; }
    public static UpdateGuideDialogManager access$7500(HomeHeadV2View v) { return v.updateGuideDialogManager; }
    public static UpdateGuideDialogManager access$7502(HomeHeadV2View v, UpdateGuideDialogManager m) { return v.updateGuideDialogManager = m; }
    public static void access$7600(HomeHeadV2View v) { v.newHomeGuideShowing = false; }

    public static String _access$1200(HomeHeadV2View v, DynamicInfoWrapper wrapper) {
        // A null wrapper or a null memo text both yield "", so callers never receive null.
        return wrapper == null || wrapper.getMemoText() == null ? "" : wrapper.getMemoText();
    }
    public static void _access$1500(HomeHeadV2View v) { v.gridScrolling = false; }
    /**
     * Moves the whole header up by degree pixels: 30 gives a translationY of -30.
     */
    public static void _access$1900(HomeHeadV2View v, float degree, boolean fromGrid) { v.setTranslationY(-degree); }
    /**
     * Alpha falls as |degree| rises and bottoms out at 0. A degree of 0.25 gives 0.75; a degree of
     * -2 gives 0.
     */
    public static void _access$2000(HomeHeadV2View v, float degree, boolean fromGrid) { v.setAlpha(1f - Math.min(1f, Math.abs(degree))); }
    public static void _access$2500(HomeHeadV2View v) { v.refreshHomeGridLayout(); }
    public static void _access$2600(HomeHeadV2View v) {
        if (v.appDelGuideManager != null) {
            v.appDelGuideManager.checkAndShow();
        }
    }
    public static void _access$2700(HomeHeadV2View v) {
        if (v.appDelGuideManager != null) {
            v.appDelGuideManager.hideGuideView();
        }
    }
    public static void _access$2800(HomeHeadV2View v, Object info) { v.headerState.guideBlocked = info == null; }
    /**
     * False only when the source is "fromAppCenter" and the overseas layout is showing. Every
     * other combination returns true.
     */
    public static boolean _access$3200(HomeHeadV2View v, String source) { return !TextUtils.equals("fromAppCenter", source) || !v.isShowingOverseasLayout(); }
    public static void _access$3300(HomeHeadV2View v) { v.gridChanged = false; }
    public static void _access$3900(HomeHeadV2View v) { v.refreshPageState(); }
    public static void _access$4000(HomeHeadV2View v) { v.notifyMask(); }
    public static void _access$4100(HomeHeadV2View v) { v.runDelayTasks(); }
    public static void _access$4300(HomeHeadV2View v) { v.updateSpaceInfo(); }
    public static void _access$4700(HomeHeadV2View v) { v.lastRefreshGridTime = System.currentTimeMillis(); }
    /**
     * Goes through headViewContact to the HomeV2View's title-bar callback.
     */
    public static SaveBitmapCallback _access$6700(HomeHeadV2View v) { return v.headViewContact.getHomeV2View().getTitlebarChangeCallback(); }
    /**
     * The height becomes decimal text, so 480 becomes "480"; a null view becomes "".
     */
    public static void _access$6800(HomeHeadV2View v, View shot) { v.gridExtInfo = shot == null ? "" : String.valueOf(shot.getHeight()); }
    public static void _access$6900(HomeHeadV2View v, View shot) { v.lastRefreshGridTime = System.currentTimeMillis(); }
    /**
     * When flag is false, the corner space info is cleared whatever info is passed.
     */
    public static void _access$7200(HomeHeadV2View v, SimpleSpaceObjectInfo info, boolean flag) { v.cornerSpaceInfo = flag ? info : null; }
    public static void _access$7700(HomeHeadV2View v, boolean show) { v.headViewContact.notifyUsualView(show); }

    // ---- statics named by the pieces ----
    public static String getLogTag() { return TAG; }
    public static HomeAppManageCPService getAppManageService(HomeHeadV2View v) { return v.homeAppManageService; }
    public static String getDeletedAppId(HomeHeadV2View v) { return v.deletedAppId; }
    public static String getCollapseMiniTips(Context context) { return ""; }
    public static void setMiniAppAnimPlayed(HomeHeadV2View v, boolean played) { v.miniAppAnimPlayed = played; }
    public static void showMiniAppCollapseAnim(HomeHeadV2View v) { v.miniAppAnimPlayed = true; v.reportMiniAppCollapse(); }

    /**
     * Keeps the apps' order and skips null apps. It drops ids found in removedIds, and keeps all
     * ids when removedIds is null. Apps [a, b, c] with removed [b] give [a, c]. Duplicate ids in
     * apps are kept.
     */
    public static List<String> getSaveAppIds(HomeHeadV2View v, List<App> apps, List removedIds) {
        List<String> ids = new ArrayList<>();
        if (apps != null) {
            for (App app : apps) {
                if (app != null && (removedIds == null || !removedIds.contains(app.getAppId()))) {
                    ids.add(app.getAppId());
                }
            }
        }
        return ids;
    }

    /**
     * Invalid when either list is null or empty.
     */
    public static boolean isHomeGridInvalid(HomeHeadV2View v, List<App> apps, List displayed) {
        return apps == null || apps.isEmpty() || displayed == null || displayed.isEmpty();
    }

    /**
     * The size check runs only after isHomeGridInvalid has ruled out null lists. 8 apps against 10
     * displayed is invalid; 10 against 8 is not.
     */
    public static boolean isDisplayHomeGridInvalid(HomeHeadV2View v, List<App> apps, List displayed) {
        return isHomeGridInvalid(v, apps, displayed) || apps.size() < displayed.size();
    }

    /** Ids of the home apps without the removed one (the list a save sends). */
    public static List<String> removeAppFromHomeApps(HomeHeadV2View v, List<App> apps, String appId) {
        // Drops every app whose id matches appId, so duplicates all go. TextUtils.equals treats
        // two nulls as equal, so a null appId drops apps with a null id.
        List<String> left = new ArrayList<>();
        if (apps != null) {
            for (App app : apps) {
                if (app != null && !TextUtils.equals(app.getAppId(), appId)) {
                    left.add(app.getAppId());
                }
            }
        }
        // Records the id even when no app matched.
        v.deletedAppId = appId;
        return left;
    }

    // ---- grid ----
    public RecyclerView getHomeGridView() { return scrollGridLayout != null ? scrollGridLayout.getRecyclerView() : null; }
    public HomeGridRecyclerAdapter getHomeRecyclerViewAdapter() { return scrollGridLayout != null ? scrollGridLayout.getAdapter() : null; }
    public PagerModel getPagerModel() { return getHomeRecyclerViewAdapter() != null ? getHomeRecyclerViewAdapter().pagerModel : null; }
    /**
     * Uses the cached currentPage when no grid exists.
     */
    public int getCurPage() { return scrollGridLayout != null ? scrollGridLayout.getCurrentPage() : currentPage; }
    public int getGridHeight() { return gridContainer != null ? gridContainer.getHeight() : 0; }
    public KingKongContainerView getKingKongContainerView() { return kingKongContainerView; }
    public com.alipay.android.phone.home.homecontainer.HomeV2View getHomeV2View() { return headViewContact.getHomeV2View(); }
    public HugeAdManager getHugeAdManager() { return hugeAdManager; }
    public AppSuggestionManager getAppSuggestionManager() { return appSuggestionManager; }
    public SuggestViewAnimManager getSuggestViewAnimManager() { return suggestViewAnimManager; }
    public String getTabStageCode() { return tabStageCode; }
    public boolean isShowingOverseasLayout() { return overseasLayout; }
    public boolean isIndicatorShowing() { return tabIndicator != null && tabIndicator.getVisibility() == VISIBLE; }
    public boolean isShowRevisitTip() { return showRevisitTip; }
    public void setShowRevisitTip(boolean show) { showRevisitTip = show; }
    public void setNewArrivalAppId(String appId) { newArrivalAppId = appId; }
    /**
     * True only once the container has been laid out with a positive height.
     */
    public boolean getSnapShot() { return gridContainer != null && gridContainer.getHeight() > 0; }

    /**
     * Created on the first call after the grid's RecyclerView exists and kept from then on.
     * Returns null before that.
     */
    public TipManager getTipManager() {
        if (tipManager == null && getHomeGridView() != null) {
            tipManager = new TipManager(gridContainer, getHomeGridView());
        }
        return tipManager;
    }

    /** Builds the paged grid for the current display model; the old one is dropped. */
    public void recreateHomeGrid() {
        // Drops the previous ScrollGridLayout and its adapter, so the grid state they held is
        // lost.
        gridContainer.removeAllViews();
        scrollGridLayout = new ScrollGridLayout(context, displayModel, overseasLayout);
        gridContainer.addView(scrollGridLayout, new LayoutParams(-1, -2));
        foldGrid = false;
        // gridChanged is read through access$3800 and cleared by _access$3300. The new grid starts
        // unfolded.
        gridChanged = true;
        // Loads data so the new, empty adapter receives items.
        doNotifyDataChange("recreate");
    }

    public void recreateGridV2() {
        // Re-reads the display model, then rebuilds, so a changed model reaches a new
        // ScrollGridLayout.
        displayModel = HomeRevisionUtils.getGridDisplayModel(context);
        recreateHomeGrid();
    }

    public void refreshHomeGridLayout() {
        if (scrollGridLayout != null) {
            scrollGridLayout.requestLayout();
            scrollGridLayout.updateIndicator();
        }
        // Notifies the height change even when no grid exists.
        headViewContact.notifyHeightChanged();
    }

    /** Reloads the home apps and hands them to the grid (RefreshAppListTask). */
    public void doNotifyDataChange(String source) {
        // Runs on the caller's thread, not posted. The log afterwards reports the homeApps size as
        // it stands once the task returns.
        new RefreshAppListTask(this, null, source).run();
        HomeLoggerUtils.debug(TAG, "doNotifyDataChange " + source + " apps=" + (homeApps == null ? 0 : homeApps.size()));
    }

    /** The grid's items from the home apps' grid cache: the adapter takes them on the main thread. */
    public void renderGrid(List items, String source, PagerModel model) {
        // Posting means the adapter is only updated on the main thread. The items are applied on a
        // later loop turn, not on return.
        handler.post(new AppListRefreshTask(this, items, model));
    }

    public void deleteAppData(List models, List appIds, Runnable after) {
        if (appIds != null && !appIds.isEmpty()) {
            // Only the first id is kept, converted with String.valueOf.
            deletedAppId = String.valueOf(appIds.get(0));
        }
        doNotifyDataChange("deleteApp");
        if (after != null) {
            // The handler runs posts in order, so after runs behind any renderGrid post queued
            // during doNotifyDataChange.
            handler.post(after);
        }
    }

    public void removeApp(List<String> appIds) {
        deleteAppData(null, appIds, null);
    }

    public void refreshRealtimeAppsState(boolean refresh) {
        if (refresh) {
            doNotifyDataChange("realtime");
        }
    }

    public void refreshPageState() {
        if (scrollGridLayout != null) {
            // Syncs currentPage from the layout before the indicator is redrawn, so getCurPage and
            // access$1700 agree with it.
            currentPage = scrollGridLayout.getCurrentPage();
            scrollGridLayout.refreshIndicator();
        }
    }

    /**
     * gridScrolling is reported by access$100 and isGridScrolling; handlePageChange clears it when
     * the page settles.
     */
    public void onPageChangeStart() { gridScrolling = true; hideSugTipsView(); }

    public void handlePageChange() { gridScrolling = false; refreshPageState(); }

    public void snapPage() {
        if (getHomeGridView() != null) {
            // Scrolls to adapter position 0, the start of the grid.
            getHomeGridView().smoothScrollToPosition(0);
        }
    }

    /**
     * page is used as an adapter position. currentPage is stored even when page is negative or no
     * grid exists: -1 scrolls nothing but sets currentPage to -1.
     */
    public void scrollToPageAfterAddHome(int page) {
        if (getHomeGridView() != null && page >= 0) {
            getHomeGridView().smoothScrollToPosition(page);
        }
        currentPage = page;
    }

    public void notifyMask() {
        if (scrollGridLayout != null) {
            scrollGridLayout.setMaskProgress(0f);
        }
    }

    public void runDelayTasks() {
        // Copies and clears first, so a task that queues another task during run() adds it to the
        // fresh list. That task waits for the next call instead of breaking the loop's iteration.
        List<Runnable> tasks = new ArrayList<>(delayTasks);
        delayTasks.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    // ---- tips / suggestions ----
    public boolean addSugTipsView(HRecommendAppV2Info info) {
        // Refuses when info is null, the overseas layout is showing, or a head tip is up. On
        // success it only sets isShowingSuggestTip.
        if (info == null || isShowingOverseasLayout() || headTipState.isTipShowing) {
            return false;
        }
        isShowingSuggestTip = true;
        return true;
    }

    public void hideSugTipsView() {
        // Hides the view but keeps the reference, so access$3000 still returns it.
        if (sugTipsView != null) {
            sugTipsView.setVisibility(GONE);
        }
        isShowingSuggestTip = false;
        isShowingSuggestAnim = false;
    }

    public void hideAllTipView() {
        hideSugTipsView();
        if (tipManager != null) {
            tipManager.dismissTip();
        }
        // Clearing the flag lets addSugTipsView accept suggestions again.
        headTipState.isTipShowing = false;
    }

    public void removeDynamic(boolean refresh) {
        // The map is dropped in either case; the grid reloads only when refresh is true.
        dynamicInfoMap = null;
        if (refresh) {
            doNotifyDataChange("removeDynamic");
        }
    }

    public void clearSearchBmpCache() {
        gridExtInfo = "";
    }

    public void reportMiniAppCollapse() {
        HomeLoggerUtils.debug(TAG, "mini app collapse shown");
    }

    // ---- data from the page ----
    public void updateHeadKingKong(HeadKingKongModel model, boolean fromCache) {
        // A null model or null list leaves the current row unchanged.
        if (model != null && model.kingKongModels != null) {
            kingKongContainerView.setModels(model.kingKongModels);
        }
    }

    public void resetAdCorner() {
        // The corner info is cleared before the reload, so the refreshed grid no longer sees it.
        cornerSpaceInfo = null;
        doNotifyDataChange("resetAdCorner");
    }

    public void loadLottieAnimation(Map dynamicInfos) {
        dynamicInfoMap = dynamicInfos;
        // Stores the map first so the full adapter refresh below can read the new entries.
        access$5500(this, getHomeGridView(), dynamicInfos, true);
    }

    public void updateSellingPointOnMainThread(SellingPoint point, SellingPoint fallback) {
        sellingPoint = point;
        drawerSellingPoint = fallback;
        headViewContact.notifyUsualUI();
    }

    public void updateRevisitToolInfo(RevisitToolInfo first, RevisitToolInfo second, RevisitToolInfo tip) {
        // first wins and second is the fallback. The adapter is given the same object, then fully
        // rebound.
        revisitToolInfo = first != null ? first : second;
        HomeGridRecyclerAdapter adapter = getHomeRecyclerViewAdapter();
        if (adapter != null) {
            adapter.revisitToolInfo = revisitToolInfo;
            adapter.notifyDataSetChanged();
        }
    }

    public void updateSpaceInfo() {
        doNotifyDataChange("spaceInfo");
    }

    public void onCityChanged(HomeCityInfo cityInfo) {
        doNotifyDataChange("cityChanged");
    }

    public void hideLessUsefulAppTips() {
        headViewContact.hideLessUsefulAppTips(null);
    }

    public void clearBackGroundAppGridBackground() {
        decorationHelper.removeGroundGlass();
    }

    public void setMoreLocationChange(HomeGridRecyclerAdapter.MoreLocationChangeListener listener) {
        if (getHomeRecyclerViewAdapter() != null) {
            getHomeRecyclerViewAdapter().setMoreLocationChangeListener(listener);
        }
    }

    /** Tells the home (HomeActionReceiver) that an app was removed from the grid. */
    public void sendHomeDeleteAppIdBroadCast(String appId) {
        // Sent through LocalBroadcastManager, so only receivers in this process get it.
        // hasAppDelete is false for a null or empty id.
        android.content.Intent intent = new android.content.Intent("com.alipay.android.phone.openplatform.delete.app");
        intent.putExtra("hasAppDelete", !TextUtils.isEmpty(appId));
        intent.putExtra("appId", appId);
        android.support.v4.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void _refreshHomeGridSpace(RecyclerView grid, SimpleSpaceObjectInfo info, boolean refresh) {
        // The info is stored even when no refresh is requested; the grid then shows it on its next
        // rebind.
        cornerSpaceInfo = info;
        if (refresh && grid != null && grid.getAdapter() != null) {
            grid.getAdapter().notifyDataSetChanged();
        }
    }

    public boolean isGridScrolling() {
        return gridScrolling;
    }

    public void scrollToPage(int page, boolean smooth) {
        RecyclerView grid = getHomeGridView();
        if (grid != null && page >= 0) {
            // The smooth path animates to the position; the other path jumps at once. Either way,
            // currentPage is set even when no grid exists.
            if (smooth) {
                grid.smoothScrollToPosition(page);
            } else {
                grid.scrollToPosition(page);
            }
        }
        currentPage = page;
    }

    /** A new recommendation is being shown with its enter animation. */
    public boolean getNewRecommendShowingUseAnim() {
        return isShowingSuggestAnim;
    }
}
