/*
 * Builds and runs the home tab page. initView lays out a vertical column of a status-bar strip, a
 * title-bar container and a pull-to-refresh RecyclerView. The list's rows come from RowsAdapter's
 * tag-keyed map: the head view is put first under head_view, and tip and usual rows are appended
 * later by tag. Data arrives from HeadDataProcessor and other services through the
 * HomeDataUpdateListener callbacks, which forward to the head view or title bar or run a task on
 * the main thread. Helper classes reach the page's fields through the static access$ and helper
 * methods. The view fields stay null until initView runs.
 */
package com.alipay.android.phone.home.homecontainer;

import home.callbacks.LeftDrawerLottieInitializer;
import java.util.concurrent.CopyOnWriteArrayList;
import com.alipay.mobile.openplatform.component.model.HomeRefreshListener;
import com.alipay.android.phone.home.tip.TipManager;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alipay.android.phone.home.animation.DynamicInfoWrapper;
import com.alipay.android.phone.home.animation.SellingPoint;
import com.alipay.android.phone.home.data.HeadDataProcessor;
import com.alipay.android.phone.home.data.LifeEvent;
import com.alipay.android.phone.home.data.model.ENUM_TARGET;
import com.alipay.android.phone.home.data.model.HRecommendAppV2Info;
import com.alipay.android.phone.home.data.model.HeadKingKongModel;
import com.alipay.android.phone.home.data.model.LessUsefulAppRes;
import com.alipay.android.phone.home.homeTopFour.KingKongContainerView;
import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.homeheader.IHeadViewContact;
import com.alipay.android.phone.home.homeTopFour.KingKongModel;
import com.alipay.android.phone.home.cache.LessUsefulAppInfoCacheManager;
import com.alipay.android.phone.home.usual.UsualHelper;
import home.callbacks.AppLoadTask;
import home.callbacks.RemoveAppCallback;
import com.alipay.android.phone.home.homeheader.SuggestAppV4View;
import com.alipay.android.phone.home.outanim.OutFrameworkHomeAnimOperator;
import com.alipay.android.phone.home.revisit.RevisitToolInfo;
import com.alipay.android.phone.home.secondFloor.HomeSecondFloorManager;
import com.alipay.android.phone.home.titlebar.BaseTitleBar;
import com.alipay.android.phone.home.titlebar.SearchLargeLottieView;
import com.alipay.android.phone.home.titlebar.TitleBar;
import com.alipay.android.phone.home.usual.GridUsualView;
import com.alipay.mobile.appstoreapp.usual.UsualDataModel;
import com.alipay.android.phone.home.usual.UsualRevisit;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeSkinManager;
import com.alipay.android.phone.home.util.MicroConfigManager;
import com.alipay.android.phone.home.util.SuggestViewAnimManager;
import com.alipay.android.phone.home.widget.AUV3PullRefreshView;
import com.alipay.android.phone.home.widget.LottieView;
import com.alipay.android.phone.home.widget.SnapShotLayout;
import com.alipay.android.phone.home.cache.SnapShotCacheUtil;
import com.alipay.android.phone.wallet.apbgservice.model.APBGServiceBaseModelProtocol;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.crosser.mpaas_homegridbase.crossercodegen.GridRootViewModel;
import com.alipay.mobile.framework.LoadingCache.SaveBitmapCallback;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;
import com.alipay.mobile.openplatform.biz.city.HomeCityInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

/**
 * The home tab page: status bar strip, title bar, and a pull-to-refresh root list whose rows are the
 * head view (top four, app grid) followed by the header tips and the usual-apps view, each keyed by a tag.
 * The pieces in this package and in home.callbacks reach its state through the access$ methods.
 */
public class HomeV2View extends BaseHomeView implements HomeDataUpdateListener, IMicroConfigManagerOwner, IHomeViewContact, IHeadViewContact {
    /**
     * Log tag shared by the debug lines of the instance methods and the static helpers.
     */
    private static final String TAG = "HomeV2ViewLogger";

    /** Callbacks of the page's scroll and refresh (set by the tab host's listeners). */
    public interface ScrollCallback {
        void onRefreshStart();
        void onRefreshEnd();
        void onScrollStateChanged(int newState);
        /**
         * Receives the scrolled view itself, not the dx/dy offsets that DeferredGrid.onScrolled
         * gets.
         */
        void onScrolled(View recyclerView);
    }

    /** A paged grid that wants the page's scroll to snap its page. */
    public interface DeferredGrid {
        int getTop();
        int getBottom();
        boolean isGridScrolling();
        boolean isPageStateError();
        void onRefreshEnd();
        void onScrolled(View recyclerView, int dx, int dy);
        void snapPageImmediately();
    }

    /** The skin layer under the head; follows the pull offset. */
    public interface SkinUnderlay {
        void scrolledOffsetY(int offset);
    }

    /** Snapshot parameters the title bar snapshot restores its colours from. */
    public static class HomeViewAdvice {
        public SnapShotCacheUtil.SnapShotParams snapShotParams;

        public SnapShotCacheUtil.SnapShotParams getSnapShotParams() {
            return snapShotParams;
        }
    }

    /** Tells observers that a less-used-app view was added to or removed from the page. */
    public static class UnusedViewObservable extends Observable {
        /**
         * Notifies with Boolean.TRUE whatever the changed argument is. setChanged must come first,
         * because Observable.notifyObservers does nothing unless the changed flag is set.
         */
        public void notifyViewAdd(boolean changed) {
            setChanged();
            notifyObservers(Boolean.TRUE);
        }

        /**
         * Same as notifyViewAdd but sends Boolean.FALSE, so an observer tells an add from a remove
         * by the argument's value.
         */
        public void notifyViewRemoved(boolean changed) {
            setChanged();
            notifyObservers(Boolean.FALSE);
        }
    }

    /** Rows of the root list: one view per tag, in insertion order. */
    static class RowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * A LinkedHashMap keeps rows in insertion order. The head view put first in initView
         * therefore stays at position 0, each new tag is appended at the end, and re-putting an
         * existing tag keeps its old position.
         */
        final LinkedHashMap<String, View> rows = new LinkedHashMap<>();

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Uses the row view's identity hash as its view type, giving each row its own type so
            // one row's holder is not rebound to another row. The values are copied into a list on
            // every call so they can be indexed by position.
            return System.identityHashCode(new ArrayList<>(rows.values()).get(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Scans all rows for the one whose identity hash equals the requested view type.
            View view = null;
            for (View row : rows.values()) {
                if (System.identityHashCode(row) == viewType) {
                    view = row;
                }
            }
            // After a data-set change, a row can still be attached to the parent of an old holder.
            // ViewGroup.addView throws for a child that already has a parent, so the row is
            // detached first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // The holder wraps the row view itself, so each row is built once by its creator and
            // never inflated here.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        /**
         * Nothing to bind: each row view keeps its own state and is updated directly by the page.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }
    }

    public final Context context;
    public Activity activity;
    /**
     * Main-looper handler behind runOnMainThread and the posted position task; onDestroy clears
     * it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Also bound to the main looper, so anything posted on it runs on the UI thread. It is handed
     * out by getNetworkHandler and cleared in onDestroy.
     */
    public final Handler networkHandler = new Handler(Looper.getMainLooper());
    public HomeSkinManager skinManager;
    public HeadDataProcessor headDataProcessor;
    public HomeSecondFloorManager homeSecondFloorManager;
    public OutFrameworkHomeAnimOperator animOperator;
    public MicroConfigManager microConfigManager;
    public AppManageService appManageService;
    public SuggestViewAnimManager suggestViewAnimManager;
    public DecorationManager decorationManager;
    /**
     * Empty by default; given to the head view through getUpdateType.
     */
    public String updateType = "";
    public final HomeViewAdvice homeViewAdvice = new HomeViewAdvice();
    public final UnusedViewObservable unusedViewChangeObservable = new UnusedViewObservable();
    public final List<LifeEvent> lifeEvents = new ArrayList<>();
    /**
     * Holds the title bar added in initView.
     */
    public final List<Object> statusTitleBarViews = new ArrayList<>();

    public LinearLayout contentLayout;
    public View statusBarView;
    public FrameLayout titleContainer;
    public BaseTitleBar titleBarView;
    public SnapShotLayout mSnapshotHelper;
    public AUV3PullRefreshView pullRefreshView;
    /**
     * Set in initView to the same view as pullRefreshView.
     */
    public AUV3PullRefreshView mDeferredRefresher;
    public HomeRootRecyclerView rootRecyclerView;
    public final RowsAdapter rowsAdapter = new RowsAdapter();
    public HomeHeadV2View homeHeadView;
    /**
     * Set in initView to the same view as homeHeadView.
     */
    public HomeHeadV2View mHomeRecyclerView;
    public GridUsualView gridUsualView;
    public FrameLayout homeBgView;
    public View headBgView;
    public SkinUnderlay skinUnderlayView;
    public DeferredGrid mDeferredHomeGridView;
    public ScrollCallback mOnRecyclerViewScrollListener;
    public ScrollCallback secondFloorListener;
    public RecyclerView.OnScrollListener mLifecycleListener;
    public SuggestAppV4View suggestionView;

    public LottieView leftDrawerLottie;
    public View drawerBadgeView;
    public boolean drawerBadgeAttached;
    public boolean mLeftDrawerLottieShown;
    public SearchLargeLottieView largeLottieView;
    public SpaceInfo largeLottieSpaceInfo;
    public boolean largeLottieShowing;

    public Map<String, String> extentParams;
    public Map<String, String> needExposureUnusedAppExt;
    /**
     * Its entries are copied into callers' maps by putTesRecorder.
     */
    public final HashMap<String, String> tesRecorder = new HashMap<>();
    public boolean isShowing;
    public boolean inBackground;
    public boolean drawableApplying;
    public boolean inDragMode;
    public boolean pullRefresh;
    public boolean eaImmersion;
    public int mLastWidth;
    public int mLoadingOffset;
    public int titleBarHeight;
    /**
     * Colour of the status-bar strip and the head background. It stays transparent until
     * setStatusBarColor or applySkinBackground sets it.
     */
    public int statusBarColor = Color.TRANSPARENT;
    /**
     * Alpha of headBgView: 1 is opaque, and updatePullProgress lowers it as the page is pulled.
     */
    public float skinAlpha = 1.0f;
    /**
     * Guards initView, so the view tree is built once even when preload and initView both run.
     */
    public boolean inited;

    /**
     * Creates the managers and processors, each taking this page as its owner. The views are not
     * built until initView, so code that touches them must run after it.
     */
    public HomeV2View(Context context) {
        super(context);
        this.context = context;
        // A context that is not an Activity leaves activity null, which makes notifyUsualView do
        // nothing.
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.skinManager = new HomeSkinManager(context);
        this.microConfigManager = new MicroConfigManager(context);
        this.decorationManager = new DecorationManager(this);
        this.headDataProcessor = new HeadDataProcessor(this);
        this.homeSecondFloorManager = new HomeSecondFloorManager(this);
        this.animOperator = new OutFrameworkHomeAnimOperator(this);
    }

    // ---- synthetic accessors used by the pieces ----
    public static HomeHeadV2View access$100(HomeV2View v) { return v.homeHeadView; }
    /**
     * Accessors are static and take the page as an argument, so helper classes call them by name.
     * Several return the same field; for example, access$100 and access$200 both return the head
     * view.
     */
    public static HomeHeadV2View access$200(HomeV2View v) { return v.homeHeadView; }
    public static View access$400(HomeV2View v) { return v.titleContainer; }
    public static AppManageService access$600(HomeV2View v) { return v.appManageService; }
    public static AUV3PullRefreshView access$700(HomeV2View v) { return v.pullRefreshView; }
    public static View access$800(HomeV2View v, ViewCreator creator, String tag) { return v.addHeaderTip(creator, tag); }
    public static BaseTitleBar access$900(HomeV2View v) { return v.titleBarView; }
    public static List<LifeEvent> access$1100(HomeV2View v) { return v.lifeEvents; }
    public static Context access$1300(HomeV2View v) { return v.context; }
    public static int access$1600(HomeV2View v) { return v.statusBarColor; }
    public static void access$1900(HomeV2View v, boolean attached) { v.drawerBadgeAttached = attached; }
    public static RecyclerView access$2200(HomeV2View v) { return v.rootRecyclerView; }
    public static void access$2400(HomeV2View v) { v.setSkinAlpha(1.0f); }
    public static int access$2500(HomeV2View v) { return v.titleBarHeight; }
    public static SuggestViewAnimManager access$3200(HomeV2View v) { return v.suggestViewAnimManager; }
    public static Handler access$3900(HomeV2View v) { return v.mainHandler; }
    public static boolean access$4100(HomeV2View v) { return v.inBackground; }
    public static boolean access$4200(HomeV2View v) { return v.largeLottieShowing; }
    public static SearchLargeLottieView access$4300(HomeV2View v) { return v.largeLottieView; }
    /**
     * The access$NNN2 forms assign the field and return the new value, so a helper can store a
     * view it created itself.
     */
    public static SearchLargeLottieView access$4302(HomeV2View v, SearchLargeLottieView view) { return v.largeLottieView = view; }
    public static SpaceInfo access$4400(HomeV2View v) { return v.largeLottieSpaceInfo; }
    public static SpaceInfo access$4402(HomeV2View v, SpaceInfo info) { return v.largeLottieSpaceInfo = info; }
    /**
     * Goes through handleLayoutChange, which in turn just rebinds every row.
     */
    public static void access$4500(HomeV2View v) { handleLayoutChange(v); }
    public static GridUsualView access$4600(HomeV2View v) { return v.gridUsualView; }
    public static GridUsualView access$4602(HomeV2View v, GridUsualView view) { return v.gridUsualView = view; }
    public static void access$5000(HomeV2View v) { v.homePageOnRefresh(); }
    /**
     * An automatic refresh: the list scrolls to the top, then head data is refreshed with the flag
     * true.
     */
    public static void access$5100(HomeV2View v) { v.startRefresh("auto"); }
    public static View access$5200(HomeV2View v) { return v.drawerBadgeView; }
    public static LottieView access$5300(HomeV2View v) { return v.leftDrawerLottie; }
    public static LottieView access$5302(HomeV2View v, LottieView view) { return v.leftDrawerLottie = view; }
    public static void access$5400(HomeV2View v) { v.hideLeftDrawerLottie(); }
    /**
     * Returns the page itself as a ViewGroup, for helpers that attach views to it.
     */
    public static ViewGroup access$5500(HomeV2View v) { return v; }
    /** The page itself, as the owner of the usual row that UsualViewCreator builds. */
    public static HomeV2View access$4800(HomeV2View v) { return v; }
    public static boolean access$5600(HomeV2View v) { return v.mLeftDrawerLottieShown; }
    /**
     * Fills an int[2] with the top-four row's screen x and y. When there is no head view or row
     * yet, both values stay 0.
     */
    public static int[] access$5700(HomeV2View v) {
        int[] location = new int[2];
        KingKongContainerView kingKong = v.getKingKongContainerView();
        if (kingKong != null) {
            kingKong.getLocationOnScreen(location);
        }
        return location;
    }
    public static void access$5800(HomeV2View v, float alpha) { v.setSkinAlpha(alpha); }
    /**
     * Only logs the badge info; nothing is shown.
     */
    public static void _access$4000(HomeV2View v, Object badgeInfo) {
        HomeLoggerUtils.debug(TAG, "kingkong badge while hidden: " + badgeInfo);
    }
    public static boolean _access$4700(HomeV2View v, GridUsualView view) {
        // True only when the view exists, has a parent and is VISIBLE, so an INVISIBLE or GONE
        // view counts as not shown.
        return view != null && view.getParent() != null && view.getVisibility() == View.VISIBLE;
    }
    public static void _access$4900(HomeV2View v, UsualDataModel model, List items) {
        // Delegates to showOrHideUsualView, so an empty item list removes the usual row.
        v.showOrHideUsualView(model, items);
    }
    public static void _access$5900(HomeV2View v, int color) { v.setStatusBarColor(color); }

    // ---- static helpers named by the pieces ----
    public static OutFrameworkHomeAnimOperator getAnimOperator(HomeV2View v) { return v.animOperator; }
    public static HomeHeadV2View getAppGridView(HomeV2View v) { return v.homeHeadView; }
    public static KingKongContainerView getKingKongView(HomeV2View v) { return v.getKingKongContainerView(); }
    /**
     * Null until the head view exists.
     */
    public static TipManager getTipsManager(HomeV2View v) { return v.homeHeadView != null ? v.homeHeadView.getTipManager() : null; }
    public static BaseTitleBar getTitleBarView(HomeV2View v) { return v.titleBarView; }
    public static Handler getNetworkHandler(HomeV2View v) { return v.networkHandler; }
    /**
     * Returns the title bar height as the radius, so it is 0 until _initTitleHeight has measured
     * the title.
     */
    public static int getCornerRadius(HomeV2View v) { return v.titleBarHeight; }
    public static int getSecondCornerRadius(HomeV2View v) { return 0; }
    public static void setInBackground(HomeV2View v, boolean background) { v.inBackground = background; }
    public static void setDrawableApplying(HomeV2View v, boolean applying) { v.drawableApplying = applying; }

    /**
     * Paints the container, then records the colour and repaints the strip. While a skin shows,
     * the strip stays transparent, because updateStatusBarView checks isHeadBackgroundTransparent.
     */
    public static void applySkinBackground(HomeV2View v, ViewGroup container, int bgColor) {
        if (container != null) {
            container.setBackgroundColor(bgColor);
        }
        v.statusBarColor = bgColor;
        v.updateStatusBarView();
    }

    /**
     * Relays out the head view and rebinds every row; the result is the same for any force and
     * fromSkin values.
     */
    public static void refreshLayout(HomeV2View v, boolean force, boolean fromSkin) {
        if (v.homeHeadView != null) {
            v.homeHeadView.requestLayout();
        }
        v.rowsAdapter.notifyDataSetChanged();
    }

    public static void handleLayoutChange(HomeV2View v) {
        v.notifyHeightChanged();
    }

    public static void handleNetworkChange(HomeV2View v, boolean noNet) {
        HomeLoggerUtils.debug(TAG, "network changed, noNet=" + noNet);
        // Only regaining the network refreshes the ads; losing it just logs.
        if (!noNet) {
            v.headDataProcessor.refreshAds();
        }
    }

    // ---- view building ----
    public void initView() {
        // Later calls return at once, so preload followed by initView builds the tree once.
        if (inited) {
            return;
        }
        inited = true;
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        homeBgView = new FrameLayout(context);
        headBgView = new View(context);
        // The -1 and -2 sizes are MATCH_PARENT and WRAP_CONTENT. The two background layers are
        // added before contentLayout, so they draw beneath it.
        addView(homeBgView, new FrameLayout.LayoutParams(-1, -1));
        addView(headBgView, new FrameLayout.LayoutParams(-1, -2));
        statusBarView = new View(context);
        // The strip is exactly as tall as the system status bar, which pushes the title below it.
        contentLayout.addView(statusBarView, new LinearLayout.LayoutParams(-1, StatusBarCompat.getStatusBarHeight(context)));
        titleContainer = new FrameLayout(context);
        // Built through _initTitleView, so a subclass can return a different title bar.
        titleBarView = _initTitleView(context);
        statusTitleBarViews.add(titleBarView);
        // Added as a View, so the cast requires the BaseTitleBar instance to be a View.
        titleContainer.addView((View) titleBarView, new FrameLayout.LayoutParams(-1, -2));
        contentLayout.addView(titleContainer, new LinearLayout.LayoutParams(-1, -2));
        pullRefreshView = new AUV3PullRefreshView(context);
        mDeferredRefresher = pullRefreshView;
        rootRecyclerView = new HomeRootRecyclerView(context);
        rootRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        rootRecyclerView.setAdapter(rowsAdapter);
        // The head view gets this page as its IHeadViewContact and calls back into the methods at
        // the end of this class.
        homeHeadView = new HomeHeadV2View(context, (IHeadViewContact) this);
        mHomeRecyclerView = homeHeadView;
        // Put first, so the head is row 0 and every tip added later appears under it.
        rowsAdapter.rows.put("head_view", homeHeadView);
        pullRefreshView.addView(rootRecyclerView, new FrameLayout.LayoutParams(-1, -1));
        // A height of 0 with weight 1 lets the list take whatever space the strip and title leave.
        contentLayout.addView(pullRefreshView, new LinearLayout.LayoutParams(-1, 0, 1f));
        addView(contentLayout, new FrameLayout.LayoutParams(-1, -1));
        suggestViewAnimManager = new SuggestViewAnimManager(this);
        // Measures the title before the first data load, so titleBarHeight is known to helpers
        // such as getCornerRadius.
        _initTitleHeight(false);
        // Loading starts only after the views exist, because its callbacks update them.
        headDataProcessor.loadHeadData(false, "initView");
    }

    public BaseTitleBar _initTitleView(Context ctx) {
        return new TitleBar(ctx, this);
    }

    public void _initTitleHeight(boolean fromSnapshot) {
        View title = (View) titleBarView;
        if (title != null) {
            // Measures by hand only when the view has been neither measured nor laid out, that is,
            // before the first layout pass. Width is capped at the screen width and height is left
            // unbounded.
            if (title.getMeasuredHeight() == 0 && title.getHeight() == 0) {
                title.measure(View.MeasureSpec.makeMeasureSpec(context.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            }
            // Prefers the measured height and falls back to the laid-out height. With no title
            // bar, the old value is kept.
            titleBarHeight = title.getMeasuredHeight() > 0 ? title.getMeasuredHeight() : title.getHeight();
        }
    }

    public void preload() {
        // Preloading is just building the view tree early; initView's guard makes the later real
        // call a no-op.
        initView();
    }

    /** Adds (once per tag) a row under the head view, built by the creator. */
    public View addHeaderTip(ViewCreator creator, String tag) {
        // Looks up the tag first, so a second call with the same tag returns the existing row
        // without calling the creator.
        View view = rowsAdapter.rows.get(tag);
        if (view == null && creator != null) {
            view = (View) creator.create();
            if (view != null) {
                // A creator that returns null adds nothing, and no observer is told.
                rowsAdapter.rows.put(tag, view);
                rowsAdapter.notifyDataSetChanged();
                // Observers are told about every added row, whatever its tag.
                unusedViewChangeObservable.notifyViewAdd(true);
            }
        }
        return view;
    }

    public void removeHeaderTipByTag(String tag, @Nullable Runnable after) {
        // Only removing a tag that was present triggers a rebind and a remove event; the after
        // runnable runs either way.
        if (rowsAdapter.rows.remove(tag) != null) {
            rowsAdapter.notifyDataSetChanged();
            unusedViewChangeObservable.notifyViewRemoved(true);
        }
        if (after != null) {
            after.run();
        }
    }

    public void showOrHideUsualView(UsualDataModel model, List items) {
        // A null or empty list removes the usual row instead of showing an empty one.
        if (items == null || items.isEmpty()) {
            removeUsualView();
            return;
        }
        if (gridUsualView == null) {
            // Added under usual_view; if a row with that tag already exists, it is returned and
            // cast to GridUsualView.
            gridUsualView = (GridUsualView) addHeaderTip(() -> new GridUsualView(context), "usual_view");
        }
        gridUsualView.setUsualModel(model);
        notifyUsualUI();
    }

    public void removeUsualView() {
        if (gridUsualView != null) {
            // Cleared before the row is removed, so the next showOrHideUsualView builds a fresh
            // view.
            gridUsualView = null;
            removeHeaderTipByTag("usual_view", null);
        }
    }

    public GridUsualView getCacheData() { return gridUsualView; }

    /**
     * True only when a cached view exists and already holds a list to compare with.
     */
    public boolean canDiffUsual(GridUsualView cache) { return cache != null && cache.getList() != null; }

    public void notifyUsualUI() {
        // Relays out the usual view when there is one; all rows are rebound either way.
        if (gridUsualView != null) {
            gridUsualView.requestLayout();
        }
        rowsAdapter.notifyDataSetChanged();
    }

    public void runOnMainThread(Runnable runnable) {
        // Runs inline on the main thread and posts otherwise, so the runnable may run before or
        // after this call returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public void hideLeftDrawerLottie() {
        if (leftDrawerLottie != null) {
            // INVISIBLE keeps the lottie's space in the layout, unlike GONE.
            leftDrawerLottie.setVisibility(View.INVISIBLE);
        }
    }

    public void startLeftDrawerLottie(boolean show) {
        // false hides the lottie; true shows it only if it has already been created.
        if (!show) {
            hideLeftDrawerLottie();
        } else if (leftDrawerLottie != null) {
            leftDrawerLottie.setVisibility(View.VISIBLE);
        }
    }

    public void openDrawer() {
        HomeLoggerUtils.debug(TAG, "openDrawer");
    }

    public void setSkinAlpha(float alpha) {
        skinAlpha = alpha;
        // Only the head background fades; the status strip and title keep full alpha.
        if (headBgView != null) {
            headBgView.setAlpha(alpha);
        }
    }

    // ---- getters ----
    public HomeHeadV2View getHomeHeadV2View() { return homeHeadView; }
    public HeadDataProcessor getHeadDataProcessor() { return headDataProcessor; }
    public HomeSecondFloorManager getHomeSecondFloorManager() { return homeSecondFloorManager; }
    public OutFrameworkHomeAnimOperator getOutFrameworkHomeAnimOperator() { return animOperator; }
    public AUV3PullRefreshView getPullRefreshView() { return pullRefreshView; }
    public RecyclerView getRootRecyclerView() { return rootRecyclerView; }
    public RecyclerView getCurRecyclerView() { return rootRecyclerView; }
    /**
     * The head view's inner grid; null before initView.
     */
    public View getLastNormalRecyclerView() { return homeHeadView != null ? homeHeadView.getHomeGridView() : null; }
    public GridUsualView getGridUsualView() { return gridUsualView; }
    public View getStatusBarView() { return statusBarView; }
    public ViewGroup getHomeBgView() { return homeBgView; }
    public View getHeadBgView() { return headBgView; }
    public KingKongContainerView getKingKongContainerView() { return homeHeadView != null ? homeHeadView.getKingKongContainerView() : null; }
    /**
     * Returns a new callback bound to this page on each call.
     */
    public SaveBitmapCallback getTitlebarChangeCallback() { return new BitmapSaveCallback(this); }
    public boolean getLargeLottieIsShowing() { return largeLottieShowing; }
    /**
     * False when no large lottie view has been set.
     */
    public boolean getLargeLottieStatus() { return largeLottieView != null && largeLottieView.getLargeLottieStatus(); }
    /**
     * Clears the page's flag and, if the view exists, the view's own state.
     */
    public void resetLargeLottieStatus() {
        largeLottieShowing = false;
        if (largeLottieView != null) {
            largeLottieView.resetLargeLottieStatus();
        }
    }
    /**
     * Reports secondFloor only while pullRefresh is set: prepareSecondFloor sets it and
     * secondFloorBackHomeUiRestore clears it.
     */
    public String getCurrentTab() { return homeSecondFloorManager != null && pullRefresh ? "secondFloor" : "home"; }
    public boolean getEaImmersion() { return eaImmersion; }
    public boolean isPullRefresh() { return pullRefresh; }
    /**
     * Same test as isHeadBackgroundTransparent: true only while the skin manager reports a skin
     * showing.
     */
    public boolean isPullBackgroundEnabled() { return skinManager != null && skinManager.isSkinShowing(); }
    public int getColorForAIAssistant() { return statusBarColor; }

    @Nullable
    @Override
    public MicroConfigManager getMicroConfigManager() { return microConfigManager; }

    public boolean isHeadBackgroundTransparent() {
        return skinManager != null && skinManager.isSkinShowing();
    }

    public void hideLessUsefulAppTips(@Nullable LessUsefulAppRes res) {
        // The row is removed by tag whatever res holds, null included.
        removeHeaderTipByTag("less_used_remove_app_view", null);
    }

    public void hideSuggestionTipsView() {
        // Hides the view, removes the suggest_view row and forgets the view, so the next
        // showSuggestionViewV2 builds a new one.
        if (suggestionView != null) {
            suggestionView.setVisibility(View.GONE);
            removeHeaderTipByTag("suggest_view", null);
            suggestionView = null;
        }
    }

    // ---- pull / scroll / second floor ----
    public void setHeadBgViewVisible(int visibility) {
        if (headBgView != null) {
            headBgView.setVisibility(visibility);
        }
    }

    public void headBgViewAlphaAnimation() {
        if (headBgView != null) {
            // Fades the head background in from fully transparent to opaque over 300 ms.
            headBgView.setAlpha(0f);
            headBgView.animate().alpha(1f).setDuration(300).start();
        }
    }

    public void homePullAnimation(int from, int offset) {
        if (contentLayout != null) {
            // Moves the title down by how far the offset passes from, never up. For example, from
            // 40 with offset 100 gives 60, and offset 30 gives 0.
            titleContainer.setTranslationY(Math.max(0, offset - from));
        }
    }

    public void homeScrollToTop() {
        if (rootRecyclerView != null) {
            rootRecyclerView.scrollToPosition(0);
        }
    }

    public void translateHomeBackground(ViewGroup container, int offset) {
        if (container != null) {
            container.setTranslationY(offset);
        }
    }

    public void updateHeadBackground(ViewGroup container) {
        // The container is only null-checked; the colour goes on headBgView.
        if (container != null && headBgView != null) {
            headBgView.setBackgroundColor(statusBarColor);
        }
    }

    public void updatePullProgress(int offset, int minOffset, int maxOffset) {
        mLoadingOffset = offset;
        // Maps the offset linearly onto 0..1 between minOffset and maxOffset, clamps it, and sets
        // the head alpha to the remainder. With min 0 and max 200, offset 50 gives progress 0.25
        // and alpha 0.75, while offset 300 clamps to alpha 0. When max is not above min, the alpha
        // is 1.
        float progress = maxOffset > minOffset ? (offset - minOffset) / (float) (maxOffset - minOffset) : 0f;
        setSkinAlpha(1f - Math.max(0f, Math.min(1f, progress)));
    }

    public void setInDragMode(boolean drag) { inDragMode = drag; }

    public void notifyScrollStarted() {
        if (homeHeadView != null) {
            // Any scroll start hides the head's suggestion tips.
            homeHeadView.hideSugTipsView();
        }
    }

    public void updateStatusBarView() {
        if (statusBarView != null) {
            // While a skin shows, the strip is transparent so the skin shows through; otherwise it
            // takes statusBarColor.
            statusBarView.setBackgroundColor(isHeadBackgroundTransparent() ? Color.TRANSPARENT : statusBarColor);
        }
    }

    public void onWidthChanged(int width) {
        mLastWidth = width;
        if (homeHeadView != null) {
            // A new width rebuilds the grid rather than just relaying it out; the usual view
            // handles the change on its own.
            homeHeadView.recreateHomeGrid();
        }
        if (gridUsualView != null) {
            gridUsualView.handleWidthChanged();
        }
    }

    public void applyLayoutState(boolean visible) {
        // INVISIBLE rather than GONE keeps the page's layout size while it is hidden.
        setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void prepareSecondFloor() { pullRefresh = true; }

    /**
     * Hides the head background and makes the title fully transparent while it stays laid out.
     */
    public void secondFloorShowUiChange() { setHeadBgViewVisible(View.INVISIBLE); titleContainer.setAlpha(0f); }

    /**
     * Restores only the title; the head background stays hidden until
     * secondFloorBackHomeUiRestore.
     */
    public void secondFloorHideUiChange() { titleContainer.setAlpha(1f); }

    public void secondFloorBackHomeUiRestore(float alpha) {
        pullRefresh = false;
        titleContainer.setAlpha(alpha);
        setHeadBgViewVisible(View.VISIBLE);
    }

    /**
     * Passes the page itself as the container; updateHeadBackground then repaints headBgView with
     * statusBarColor.
     */
    public void secondFloorBackHomeUpdateDecoration() { updateHeadBackground(this); }

    public void initFrameworkAnimation() {
        // Recreates the operator only when the field has been cleared, since the constructor
        // already makes one.
        if (animOperator == null) {
            animOperator = new OutFrameworkHomeAnimOperator(this);
        }
    }

    public void refreshStyle() {
        // Repaints the strip first, then relays out the head and rebinds the rows.
        updateStatusBarView();
        refreshLayout(this, false, true);
    }

    public void clearCacheSnapShot() {
        if (mSnapshotHelper != null) {
            mSnapshotHelper.clearCache();
        }
    }

    public void putTesRecorder(HashMap<String, String> map) {
        if (map != null) {
            // Copies the recorded values into the caller's map, overwriting entries with the same
            // keys.
            map.putAll(tesRecorder);
        }
    }

    public void updateHomeView(Map<String, String> extMaps, String from) {
        // Replaces the params wholesale; getSpmExtInfos later merges them over the title bar's
        // values.
        extentParams = extMaps;
        HomeLoggerUtils.debug(TAG, "updateHomeView from " + from);
    }

    // ---- BaseHomeView ----
    @Override
    public void onLaunchFinish() {
        // Refreshes with the flag false, whereas page refresh, start refresh, account change and
        // language change pass true.
        headDataProcessor.refreshHeadData(false);
    }

    @Override
    public void onStop() {
        isShowing = false;
    }

    @Override
    public void onDestroy() {
        // Drops every pending message on both handlers, so no queued task touches the page after
        // destroy.
        mainHandler.removeCallbacksAndMessages(null);
        networkHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onViewAppear() {
        isShowing = true;
    }

    @Override
    public void homePageOnResume() {
        // Coming back to the foreground also clears inBackground, and the usual view resumes if
        // present.
        isShowing = true;
        inBackground = false;
        if (gridUsualView != null) {
            gridUsualView.onResume();
        }
    }

    @Override
    public void homePageOnPause() {
        isShowing = false;
        if (gridUsualView != null) {
            gridUsualView.onPause();
        }
    }

    @Override
    public void homePageOnReturn() {
        isShowing = true;
    }

    @Override
    public void homePageOnRefresh() {
        headDataProcessor.refreshHeadData(true);
        // Listeners are called after the head refresh is requested. The copy-on-write list lets a
        // listener remove itself during the loop without breaking it.
        for (HomeRefreshListener listener : homeRefreshListeners) {
            listener.onRefresh();
        }
    }

    /** Outside listeners (home frame services) told when the page refreshes. */
    public final List<HomeRefreshListener> homeRefreshListeners = new CopyOnWriteArrayList<>();

    public void addHomeRefreshListener(HomeRefreshListener listener) {
        // Null and duplicate listeners are ignored, so each listener is called once per refresh.
        if (listener != null && !homeRefreshListeners.contains(listener)) {
            homeRefreshListeners.add(listener);
        }
    }

    public boolean removeHomeRefreshListener(HomeRefreshListener listener) {
        return homeRefreshListeners.remove(listener);
    }

    @Override
    public void homePageOnExpose() {
        if (titleBarView != null) {
            titleBarView.onExpose();
        }
    }

    @Override
    public void setHomeScrollListener(RecyclerView.OnScrollListener l) {
        mLifecycleListener = l;
        // Before initView there is no list, so the listener is only stored.
        if (rootRecyclerView != null && l != null) {
            rootRecyclerView.addOnScrollListener(l);
        }
    }

    @Override
    public void setStatusBarColor(int colorBackground) {
        statusBarColor = colorBackground;
        updateStatusBarView();
    }

    @Override
    public void startRefresh(String s) {
        HomeLoggerUtils.debug(TAG, "startRefresh " + s);
        // Scrolls to row 0 first, then asks for a head refresh with the flag true.
        homeScrollToTop();
        headDataProcessor.refreshHeadData(true);
    }

    @Override
    public boolean eaImmersion() {
        return eaImmersion;
    }

    @Override
    public Map<String, String> getSpmExtInfos() {
        // Title bar values go in first and the extent params after, so on a shared key the extent
        // param wins.
        Map<String, String> map = new HashMap<>();
        if (titleBarView != null && titleBarView.getSpmExtInfos() != null) {
            map.putAll(titleBarView.getSpmExtInfos());
        }
        if (extentParams != null) {
            map.putAll(extentParams);
        }
        return map;
    }

    // ---- HomeDataUpdateListener ----
    @Override
    public void onSelectedCityChanged(HomeCityInfo cityInfo) {
        if (homeHeadView != null) {
            homeHeadView.onCityChanged(cityInfo);
        }
    }

    @Override
    public void updateHeadKingKong(HeadKingKongModel headKingKongModel, String from) {
        // The update task touches views, so it runs on the main thread whether this is called from
        // it or not.
        runOnMainThread(new HeadKingKongUpdateTask(this, from, headKingKongModel));
    }

    @Override
    public void updateUsualDataFromDynamicRpc(@NonNull UsualRevisit usualRevisit) {
        // The revisit argument is not passed on; the usual view is simply relaid out and rows
        // rebound.
        notifyUsualUI();
    }

    @Override
    public void onTitleMenuButtonAnim(APBGServiceBaseModelProtocol.OperatorType type, boolean refresh) {
        if (titleBarView != null) {
            titleBarView.updateMenuBtnAnim(type, refresh);
        }
    }

    @Override
    public void updateRevisitToolInfo(GridRootViewModel gridRootViewModel, RevisitToolInfo m1, RevisitToolInfo m2, RevisitToolInfo tipItem) {
        if (homeHeadView != null) {
            homeHeadView.updateRevisitToolInfo(m1, m2, tipItem);
        }
    }

    @Override
    public void onDrawerMetaChanged(boolean refresh) {
        // The drawer's lottie is created, attached and played once (its result then shows it).
        if (refresh && leftDrawerLottie == null) {
            // Only when asked to refresh with no lottie yet is one built; otherwise the existing
            // one is shown or hidden.
            runOnMainThread(new LeftDrawerLottieInitializer(this));
        } else {
            startLeftDrawerLottie(refresh);
        }
    }

    @Override
    public void onUsualMetaChanged(boolean refresh) {
        notifyUsualUI();
    }

    @Override
    public void onAccountChange() {
        // The usual row is dropped before the refresh, so the previous account's apps do not stay
        // on screen.
        removeUsualView();
        headDataProcessor.refreshHeadData(true);
    }

    @Override
    public void onLanguageChanged() {
        refreshStyle();
        headDataProcessor.refreshHeadData(true);
    }

    @Override
    public void onSpaceInfoUpdate(ENUM_TARGET target, SpaceInfo spaceInfo) {
        onSpaceInfoUpdate(target, spaceInfo, false);
    }

    @Override
    public void onSpaceInfoUpdate(ENUM_TARGET target, SpaceInfo spaceInfo, boolean fromService) {
        // TITLE goes to the title bar with fromService inverted. HEAD makes the head view re-read
        // its own space info; the given one is not passed on.
        if (target == ENUM_TARGET.TITLE && titleBarView != null) {
            titleBarView.updateSpaceInfo(spaceInfo, !fromService);
        } else if (target == ENUM_TARGET.HEAD && homeHeadView != null) {
            homeHeadView.updateSpaceInfo();
        }
    }

    @Override
    public void onRpcInfoUpdate(ENUM_TARGET target, SpaceInfo spaceInfo, String rpcFeedback) {
        // Only TITLE updates are forwarded; a HEAD target has no effect here.
        if (target == ENUM_TARGET.TITLE && titleBarView != null) {
            titleBarView.updateRpcInfo(spaceInfo, rpcFeedback);
        }
    }

    @Override
    public void updateAppCenter() {
        if (homeHeadView != null) {
            homeHeadView.doNotifyDataChange("fromAppCenter");
        }
    }

    @Override
    public void onLoadingViewShow() {
        if (pullRefreshView != null) {
            // Showing the loading view re-enables pulling on the refresh view.
            pullRefreshView.setEnabled(true);
        }
    }

    @Override
    public void onConfigRpcSuccess() {
        // Success and failure both hand their work to a task on the main thread.
        runOnMainThread(new ConfigRpcSuccessTask(this));
    }

    @Override
    public void onConfigRpcFailed() {
        runOnMainThread(new CollapseLoadingTask(this));
    }

    @Override
    public void saveRecyclerViewCache() {
        if (mSnapshotHelper != null) {
            // Does nothing until a snapshot layout has been assigned to mSnapshotHelper.
            mSnapshotHelper.doSnapShot(true);
        }
    }

    @Override
    public void deleteRecyclerViewBitmap() {
        clearCacheSnapShot();
    }

    @Override
    public void onGridTipRefresh() {
        if (homeHeadView != null) {
            homeHeadView.refreshHomeGridLayout();
        }
    }

    @Override
    public void onGetSellingPoint(@Nullable SellingPoint usualSellingPoint, @Nullable SellingPoint drawerSellingPoint) {
        if (homeHeadView != null) {
            homeHeadView.updateSellingPointOnMainThread(usualSellingPoint, drawerSellingPoint);
        }
    }

    @Override
    public void onGetItemAnimationSuccess(Map<String, DynamicInfoWrapper> dynamicInfoMap) {
        // The dynamic info map goes to a task on the main thread, since applying it changes views.
        runOnMainThread(new LottieLoadTask(this, dynamicInfoMap));
    }

    // ---- IHeadViewContact ----
    @Override
    public DecorationManager getDecorationManager() { return decorationManager; }

    @Override
    public HomeV2View getHomeV2View() { return this; }

    @Nullable
    @Override
    public List<KingKongModel> getKingKongList() { return headDataProcessor.getKingKongList(); }

    @Override
    public HomeSkinManager getSkinManager() { return skinManager; }

    @Override
    public String getUpdateType() { return updateType; }

    /**
     * canScrollVertically(-1) is false once the list cannot scroll up any further, which means it
     * is at the top. With no list yet, the page counts as on top.
     */
    @Override
    public boolean isOnTop() { return rootRecyclerView == null || !rootRecyclerView.canScrollVertically(-1); }

    @Override
    public void notifyDrawerEntryLocation(boolean show) {
        if (show) {
            // Always posted, even on the main thread, so the position task runs after the current
            // message finishes.
            mainHandler.post(new FloatingViewPositionTask(this));
        } else {
            hideLeftDrawerLottie();
        }
    }

    @Override
    public void notifyHeightChanged() {
        // Every height change rebinds all rows, because the adapter has no per-row change
        // notifications.
        rowsAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyUsualView(boolean refresh) {
        if (activity != null) {
            // Needs an Activity; with any other context the usual check is not made.
            UsualHelper.isNeedShow(activity, new HomeUsualCallback(this, refresh), refresh);
        }
    }

    @Override
    public void onGridPageSelected(int page) {
        HomeLoggerUtils.debug(TAG, "grid page " + page);
    }

    @Override
    public void showLessUsefulAppTips(LessUsefulAppRes res) {
        // A tip without a tid or already answered by an edit is neither cached nor shown.
        if (res == null || !res.isValid()) {
            return;
        }
        // Saves the tip before reading the last app ids, so it is cached even when no ids come
        // back.
        LessUsefulAppInfoCacheManager.save(res);
        List<String> appIds = LessUsefulAppInfoCacheManager.getLastAIXResult();
        if (appIds != null && !appIds.isEmpty()) {
            // Loads the apps on a new named thread; the results go to RemoveAppCallback bound to
            // this page.
            new Thread(new AppLoadTask(this, appIds, new RemoveAppCallback(this)), "less_useful_apps").start();
        }
    }

    @Override
    public void showSuggestionView(HRecommendAppV2Info info, App app) {
        showSuggestionViewV2(info, app);
    }

    @Override
    public SuggestAppV4View showSuggestionViewV2(HRecommendAppV2Info info, App app) {
        // addHeaderTip returns the existing suggest_view row when there is one, so the creator
        // runs only for the first suggestion after hideSuggestionTipsView.
        suggestionView = (SuggestAppV4View) addHeaderTip(new SuggestAppV4ViewCreator(this), "suggest_view");
        if (suggestionView != null) {
            // Passes a new empty ext map each time.
            suggestionView.setData(info, app, new HashMap<String, String>());
            suggestionView.setVisibility(View.VISIBLE);
        }
        return suggestionView;
    }
}
