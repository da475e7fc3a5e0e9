/*
 * Hosts the launcher's tabs and keeps the widget groups' life cycle in step with the selected tab
 * and with the fragment. onCreate fetches the micro-application context and joins the event bus;
 * onCreateView builds the TabHost tree in code, publishes the static hooks and calls loadTabs,
 * which adds one tab per group and reports the first selection through onTabChanged. onTabChanged
 * pauses the group left, resumes the group chosen and queues follow-up runnables. Shared state is
 * widgetGroups, mTabViews, mCurrentGroup and three flags; the numbered inner runnables reach them
 * through the static access methods, and reloads always pass through the main handler.
 */
package com.alipay.android.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.android.launcher.core.IBaseWidgetGroup;
import com.alipay.android.launcher.core.IWidgetGroup;
import com.alipay.android.launcher.factory.WidgetGroupDao;
import com.alipay.android.launcher.tab.TabBarManager;
import com.alipay.android.launcher.util.TabLauncherLogger;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.meta.MetaDataManager;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.quinox.splash.WelcomeHider;
import com.alipay.mobile.statusbar.ILauncherStatusBarConfig;
import com.alipay.mobile.tablauncher.util.TLCommonUtils;
import com.alipay.mobile.tablauncher.util.TLEventBusManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The launcher's tab host, shown in the launcher activity's launcher_holder: one tab per widget
 * group of WidgetGroupDao, the page of the tab from the group's view. It registers its views
 * (TabLauncherFragment$3) and tab bar with IBaseWidgetGroup, drives the groups' life cycle, follows
 * the tab of app 20000001 (TabLauncherApp) and hides the splash once the tabs are up. It is the
 * tab host's controller (IBaseWidgetGroup.getTabLauncherController) too.
 */
@MpaasClassInfo(BundleName = "android-phone-businesscommon-tablauncher", ExportJarName = "unknown", Level = "product", Product = "Native框架")
public class TabLauncherFragment extends Fragment implements ILauncherStatusBarConfig, TabHost.OnTabChangeListener,
        TabHost.TabContentFactory, TLEventBusManager.TLEventListener, IBaseWidgetGroup.TabLauncherController {
    private static final String TAG = "TL_TabLauncherFragment";

    /**
     * Replaced wholesale by loadTabs; its order is the tabs' order, so getTabIndex positions match
     * the tab host's, and findWidgetGroupById returns the first group with a matching id.
     */
    public List<IWidgetGroup> widgetGroups = new ArrayList<>();
    public TabBarManager tabBarManager;
    private TabHost mTabHost;
    private TabWidget mTabWidget;
    /**
     * Wraps mTabWidget so callers of getTabWidgetContainer get the bar's parent; hiding the bar
     * through events touches only mTabWidget.
     */
    private FrameLayout mTabWidgetContainer;
    /**
     * Tab id to the tab's bar view, which is the indicator; cleared and refilled by loadTabs, and
     * read when posting tab-change runnables and for guide tips.
     */
    private final Map<String, View> mTabViews = new HashMap<>();
    private MicroApplicationContext mMicroApplicationContext;
    /**
     * Group whose tab is shown; onTabChanged pauses it before replacing it, and onPause and
     * onResume act on it.
     */
    private IWidgetGroup mCurrentGroup;
    /**
     * False until the first onResume, which hides the splash and queues the launch work; only
     * later resumes call onResume on mCurrentGroup.
     */
    private boolean mLaunchFinished;
    /**
     * Set when onResume posts a tab switch, so a second resume before that runnable runs does not
     * post another; cleared through access$1302.
     */
    private boolean mSwitchTabPending;
    /**
     * True after a tab click or setUserOperation until access$900 reports the next status and
     * resets it.
     */
    private boolean mUserOperation;
    /**
     * Per-tab click overrides keyed by tab id; a listener here takes the click instead of the
     * default tab switch.
     */
    private final Map<String, IBaseWidgetGroup.TabOnClickListener> mTabClickListeners = new HashMap<>();
    /**
     * register skips duplicates; access$900 walks a copy, so a callback may unregister itself
     * while being notified.
     */
    private final List<IBaseWidgetGroup.IWidgetGroupLifeCycleCallback> mLifeCycleCallbacks = new ArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMicroApplicationContext = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
        // Reset to false in onDestroy.
        TabLauncherApp.setLauncherActivityCreate(true);
        MetaDataManager.getInstance().registerMetaDataChangeListener(new TabLauncherFragment$8(this));
        // Paired with unregister in onDestroy; the bus delivers to onEvent.
        TLEventBusManager.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        mTabHost = new TabHost(context, null);
        // TabHost.setup looks up its children by the platform ids tabhost, tabcontent and tabs, so
        // these ids must stay on the views built here.
        mTabHost.setId(android.R.id.tabhost);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout content = new FrameLayout(context);
        content.setId(android.R.id.tabcontent);
        // Zero height with weight 1 lets the page content take all height the tab bar leaves.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        mTabWidget = new TabWidget(context);
        mTabWidget.setId(android.R.id.tabs);
        mTabWidgetContainer = new FrameLayout(context);
        mTabWidgetContainer.addView(mTabWidget, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(mTabWidgetContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTabHost.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // setup must run before loadTabs adds any tab.
        mTabHost.setup();
        tabBarManager = new TabBarManager(mTabWidget);
        // The three static hooks give widget groups this fragment's views, current tab index and
        // controller; a fragment created later overwrites them.
        IBaseWidgetGroup.setTabLauncherViewGetter(new TabLauncherFragment$3(this));
        IBaseWidgetGroup.setTabbarGetter(() -> mTabHost.getCurrentTab());
        IBaseWidgetGroup.setTabLauncherController(this);
        // Starts on the tab the app remembers, or on the wallet home tab when the app is not
        // found.
        loadTabs(getTabLauncherApp() == null ? IBaseWidgetGroup.Tab.WALLET_HOME : getTabLauncherApp().getTabId());
        // Attached only after loadTabs, which reports the first selection itself, so that
        // selection is not reported twice.
        mTabHost.setOnTabChangedListener(this);
        return mTabHost;
    }

    /** Builds one tab per widget group and shows the tab of the given id (else the first). */
    private void loadTabs(String tabId) {
        // With no groups no tab is added, the current tag is null and onTabChanged(null) just
        // pauses and clears mCurrentGroup.
        widgetGroups = WidgetGroupDao.getWidgetGroups();
        mTabViews.clear();
        for (IWidgetGroup group : widgetGroups) {
            // Each group receives both the activity and the micro-application context before its
            // tab is built.
            group.setContext(getActivity());
            group.setContext(mMicroApplicationContext);
            // The tag is the group id, so tab tags, mTabViews keys and findWidgetGroupById all use
            // one id; the content comes from createTabContent.
            TabHost.TabSpec spec = mTabHost.newTabSpec(group.getId()).setContent(this);
            View indicator = group.getIndicator();
            if (indicator == null) {
                // A group without its own indicator gets a plain label with its id.
                TextView label = new TextView(mTabHost.getContext());
                label.setText(group.getId());
                label.setGravity(Gravity.CENTER);
                indicator = label;
            }
            spec.setIndicator(indicator);
            mTabHost.addTab(spec);
            // The tab's view is the indicator set above (the tab bar holds that view).
            View tabView = indicator;
            mTabViews.put(group.getId(), tabView);
            final String id = group.getId();
            // A registered per-tab listener takes the click entirely; otherwise the click is
            // marked as a user operation, readable through access$800, before the tab switch.
            tabView.setOnClickListener(v -> {
                IBaseWidgetGroup.TabOnClickListener listener = mTabClickListeners.get(id);
                if (listener != null) {
                    listener.onTabClick(v);
                } else {
                    mUserOperation = true;
                    mTabHost.setCurrentTabByTag(id);
                }
            });
            // Queued per group on the main thread, so it runs after loadTabs has returned and all
            // tabs exist.
            mMainHandler.post(new TabLauncherFragment$5(this, group));
        }
        // An unknown or null id leaves the tab host on the tab it already shows.
        if (findWidgetGroupById(tabId) != null) {
            mTabHost.setCurrentTabByTag(tabId);
        }
        // Called directly because the change listener is detached while tabs load, both at
        // creation and in reloadTabHost.
        onTabChanged(mTabHost.getCurrentTabTag());
        TabLauncherLogger.info(TAG, "loadTabs: " + mTabViews.keySet() + ", current " + mTabHost.getCurrentTabTag());
    }

    @Override
    public View createTabContent(String tag) {
        // An unknown tag, or a group without a view, gets an empty placeholder, so the tab host
        // always receives a view.
        IWidgetGroup group = findWidgetGroupById(tag);
        View view = group == null ? null : group.getView();
        if (view != null && view.getParent() instanceof ViewGroup) {
            // A group keeps its page for the process: a launcher made again takes it from the last one's tab content.
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view != null ? view : new View(getContext());
    }

    /**
     * Linear scan: a null id matches nothing, and with duplicate ids the first group wins.
     */
    public IWidgetGroup findWidgetGroupById(String tabId) {
        for (IWidgetGroup group : widgetGroups) {
            if (group.getId() != null && group.getId().equals(tabId)) {
                return group;
            }
        }
        return null;
    }

    public String getCurrentTabId() {
        return mTabHost == null ? null : mTabHost.getCurrentTabTag();
    }

    @Override
    public void onTabChanged(String tabId) {
        IWidgetGroup group = findWidgetGroupById(tabId);
        // Reselecting the same group does not pause it, though it is resumed again below.
        if (mCurrentGroup != null && mCurrentGroup != group) {
            mCurrentGroup.onPause(null);
        }
        mCurrentGroup = group;
        TabLauncherApp app = getTabLauncherApp();
        // The app stores the tab, so onResume and later loads return to it.
        if (tabId != null && app != null) {
            app.setTabId(tabId);
        }
        if (group != null) {
            // The app's bundle for this tab is taken and cleared, so start params reach the group
            // once.
            group.onResume(app == null ? null : app.getAndClearBundle(tabId));
        }
        // The time is read at the change itself, not when the queued runnable runs.
        mMainHandler.post(new TabLauncherFragment$4(this, tabId, group, SystemClock.elapsedRealtime(), mTabViews.get(tabId)));
        if (group != null) {
            mMainHandler.post(new TabLauncherFragment$6(this, group, tabId));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        TabLauncherApp app = getTabLauncherApp();
        // When the app's tab differs from the one shown, for example after a scheme changed it
        // while paused, the switch is posted instead of resuming the current group; getTabId must
        // not be null here.
        if (app != null && mTabHost != null && !mSwitchTabPending && !app.getTabId().equals(getCurrentTabId())) {
            mSwitchTabPending = true;
            mMainHandler.post(new TabLauncherFragment$10(this, app.getTabId(), false));
        } else if (mCurrentGroup != null && mLaunchFinished) {
            // On the first resume this is skipped, since onTabChanged in loadTabs already resumed
            // the group.
            mCurrentGroup.onResume(null);
        }
        // First resume only: mark the tab launcher ready, hide the splash, queue one runnable per
        // group, then the timing runnable.
        if (!mLaunchFinished) {
            mLaunchFinished = true;
            WelcomeHider.setTabLauncherReady(activity, true);
            WelcomeHider.setTabLauncherOnGlobalLayout(activity, true);
            WelcomeHider.hideWelcome(activity);
            for (IWidgetGroup group : widgetGroups) {
                mMainHandler.post(new TabLauncherFragment$7(this, group));
            }
            mMainHandler.post(new TabChangeTimeRunnable(activity, getCurrentTabId()));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mCurrentGroup != null) {
            mCurrentGroup.onPause(null);
        }
    }

    @Override
    public void onDestroy() {
        TLEventBusManager.getInstance().unregister(this);
        // Every group is stopped, not only the current one.
        for (IWidgetGroup group : widgetGroups) {
            group.onStop();
        }
        TabLauncherApp.setLauncherActivityCreate(false);
        super.onDestroy();
    }

    /** The tab bar's events (TLEventBusManager): scheme to a tab, hide / restore the tab bar. */
    @Override
    public void onEvent(String event, Bundle data) {
        TabLauncherApp app = getTabLauncherApp();
        // A received scheme passes the app's tab and true to a main-thread runnable, the same flag
        // switchTab uses to call onReturn on the tab already shown.
        if ("APP_RECEIVE_SCHEME".equals(event) && app != null) {
            mMainHandler.post(new TabLauncherFragment$11(this, app.getTabId(), true));
        } else if ("HIDE_TAB_BAR".equals(event) && mTabWidget != null) {
            // Only the bar itself is hidden; its container stays in the layout.
            mTabWidget.setVisibility(View.GONE);
        } else if ("RESTORE_SHOW_TAB_BAR".equals(event) && mTabWidget != null) {
            mTabWidget.setVisibility(View.VISIBLE);
        } else if ("SHOW_HOMEPAGE".equals(event)) {
            WelcomeHider.hideWelcome(getActivity(), true);
        }
    }

    /** A tab page that came out with no size: lay it out again. */
    public void fixLayoutError(View view) {
        view.requestLayout();
    }

    @Override
    public void setStatusBarColor(int color) {
        Activity activity = getActivity();
        // Window.setStatusBarColor exists from API 21; older versions keep their color.
        if (activity != null && Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    @Override
    public void setStatusBarStyle(String tabId, int color, boolean darkContent, boolean immersive) {
        Activity activity = getActivity();
        // A request for a tab not shown is dropped; a null tab id applies to whatever is shown.
        if (activity == null || (tabId != null && !tabId.equals(getCurrentTabId()))) {
            return;
        }
        setStatusBarColor(color);
        // The light-status-bar flag exists from API 23, so below it only the color changes;
        // darkContent sets it and immersive sets layout-fullscreen, each cleared otherwise while
        // other flags are kept.
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            flags = darkContent ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(immersive ? flags | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : flags & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /** A badge on the tab: the group's badge view shows the number (type 1) or a point; empty content hides it. */
    @Override
    public void setBadgeRequest(IBaseWidgetGroup.BadgeReq badgeReq) {
        // A null request, unknown id or group without a badge view leaves everything unchanged.
        IWidgetGroup group = badgeReq == null ? null : findWidgetGroupById(badgeReq.widgetId);
        View badge = group instanceof IBaseWidgetGroup ? ((IBaseWidgetGroup) group).getBadgeView() : null;
        if (badge == null) {
            return;
        }
        // Null, empty or "0" hides the badge; content "3" with type 1 shows 3, any other type
        // shows an empty text view as a point.
        boolean show = badgeReq.content != null && !badgeReq.content.isEmpty() && !"0".equals(badgeReq.content);
        if (badge instanceof TextView) {
            ((TextView) badge).setText(badgeReq.type == 1 ? badgeReq.content : "");
        }
        badge.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showTabGuideTips(String tabId, String tip) {
        // Only for a tab that exists; the tip is a short toast, not anchored to the tab view.
        if (getContext() != null && tip != null && mTabViews.get(tabId) != null) {
            Toast.makeText(getContext(), tip, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getTabIndex(String tabId) {
        // Matches tab host indexes because loadTabs adds tabs in list order; -1 when no group has
        // the id.
        for (int i = 0; i < widgetGroups.size(); i++) {
            if (widgetGroups.get(i).getId() != null && widgetGroups.get(i).getId().equals(tabId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void setUserOperation(boolean userOperation) {
        mUserOperation = userOperation;
    }

    /** The tab bar draws no custom indicator (its indicators are the groups' views): nothing to change. */
    @Override
    public void setTabCustomInfo(String tabId, int type, Bundle info) {
        TabLauncherLogger.debug(TAG, "setTabCustomInfo: " + tabId + " type " + type + " " + info);
    }

    @Override
    public int getTabIndicatorCustomEvent(String tabId) {
        return 0;
    }

    @Override
    public boolean isUseLauncherSetTabClickListener() {
        return true;
    }

    @Override
    public void setTabOnClickListener(String tabId, IBaseWidgetGroup.TabOnClickListener listener) {
        // A null listener is stored too; the click handler treats it as absent and falls back to
        // switching the tab.
        mTabClickListeners.put(tabId, listener);
    }

    @Override
    public void registerWidgetLifeCycleCallBack(IBaseWidgetGroup.IWidgetGroupLifeCycleCallback callback) {
        if (callback != null && !mLifeCycleCallbacks.contains(callback)) {
            mLifeCycleCallbacks.add(callback);
        }
    }

    @Override
    public void unresteriWidgetLifeCycleCallBack(IBaseWidgetGroup.IWidgetGroupLifeCycleCallback callback) {
        // Removing a callback never registered has no effect.
        mLifeCycleCallbacks.remove(callback);
    }

    private TabLauncherApp getTabLauncherApp() {
        // Null before onCreate sets the context or when the app is not found; the cast needs
        // APP_ID to resolve to a TabLauncherApp.
        return mMicroApplicationContext == null ? null : (TabLauncherApp) mMicroApplicationContext.findAppById(TabLauncherApp.APP_ID);
    }

    /** Shows the tab of the id; a new intent for the tab shown hands its params to the tab's group. */
    private void switchTab(String tabId, boolean fromOnNewIntent) {
        // An unknown id is ignored.
        IWidgetGroup group = findWidgetGroupById(tabId);
        if (group == null) {
            return;
        }
        // A real change fires onTabChanged through the listener, which resumes the group with its
        // bundle; the same tab from a new intent calls onReturn instead, and otherwise nothing
        // happens.
        if (!tabId.equals(getCurrentTabId())) {
            mTabHost.setCurrentTabByTag(tabId);
        } else if (fromOnNewIntent) {
            TabLauncherApp app = getTabLauncherApp();
            group.onReturn(app == null ? null : app.getAndClearBundle(tabId));
        }
    }

    /** Rebuilds the tab bar (reloading the tab definitions when asked), keeping or resetting the tab. */
    private void reloadTabHost(boolean resetCurrentTabToHome, boolean needReloadDao, boolean needOptimizeTabRefresh) {
        if (mTabHost == null) {
            return;
        }
        // Read before the tabs are cleared, because clearing loses the current tag.
        String tabId = resetCurrentTabToHome ? IBaseWidgetGroup.Tab.WALLET_HOME : getCurrentTabId();
        if (needReloadDao) {
            WidgetGroupDao.prepareWidgetGroupDefinitions();
        }
        // Detached so clearing and reselecting tabs do not run onTabChanged on groups being
        // replaced; loadTabs reports the new tab itself.
        mTabHost.setOnTabChangedListener(null);
        mTabHost.setCurrentTab(0);
        mTabHost.clearAllTabs();
        loadTabs(tabId);
        mTabHost.setOnTabChangedListener(this);
    }

    private void sendBroadcastBackground(String action, String tabId, long elapsedRealtime) {
        Intent intent = new Intent(action);
        intent.putExtra("tabId", tabId);
        intent.putExtra("elapsedRealtime", elapsedRealtime);
        // The intent carries the tab id and time; the runnable gets the application context and
        // runs on TaskScheduleService's NORMAL queue, or inline on this thread when the service is
        // not found.
        Runnable task = new TabLauncherFragment$13(this, getContext().getApplicationContext(), intent);
        TaskScheduleService service = TLCommonUtils.getService(TaskScheduleService.class);
        if (service != null) {
            service.execute(TaskScheduleService.ScheduleType.NORMAL, task);
        } else {
            task.run();
        }
    }

    /**
     * Static bridges let the numbered inner runnables reach this fragment's private members and
     * methods.
     */
    static void access$200(TabLauncherFragment fragment, String action, String tabId, long elapsedRealtime) {
        fragment.sendBroadcastBackground(action, tabId, elapsedRealtime);
    }

    /** reloadTabHostOnMainThread. */
    static void access$300(TabLauncherFragment fragment, boolean resetCurrentTabToHome, boolean needReloadDao, boolean needOptimizeTabRefresh) {
        // Always posts, even from the main thread, so the reload runs after the current message
        // finishes.
        fragment.mMainHandler.post(new TabLauncherFragment$18(fragment, resetCurrentTabToHome, needReloadDao, needOptimizeTabRefresh));
    }

    static TabWidget access$400(TabLauncherFragment fragment) {
        return fragment.mTabWidget;
    }

    static TabHost access$500(TabLauncherFragment fragment) {
        return fragment.mTabHost;
    }

    static Map<String, View> access$600(TabLauncherFragment fragment) {
        return fragment.mTabViews;
    }

    /** The group is set up before its tab is first shown. */
    static void access$700(TabLauncherFragment fragment, IWidgetGroup group) {
        if (group instanceof IBaseWidgetGroup) {
            ((IBaseWidgetGroup) group).onPreLoad(fragment.getActivity());
        }
    }

    static boolean access$800(TabLauncherFragment fragment) {
        return fragment.mUserOperation;
    }

    /** Tells the life-cycle callbacks the group's new status (2: its tab was shown, by the user or not). */
    static void access$900(TabLauncherFragment fragment, IWidgetGroup group, String tabId, int status, boolean bySystem) {
        TabLauncherLogger.debug(TAG, "widget group " + tabId + " status " + status + (bySystem ? "" : " (user)"));
        // Reset before notifying, so a flag set by one click covers only one status report.
        fragment.mUserOperation = false;
        // A copy is walked so callbacks can register or unregister during the loop.
        for (IBaseWidgetGroup.IWidgetGroupLifeCycleCallback callback : new ArrayList<>(fragment.mLifeCycleCallbacks)) {
            callback.onStatus(group, status);
        }
    }

    static void access$1000(TabLauncherFragment fragment, IWidgetGroup group) {
        if (group instanceof IBaseWidgetGroup) {
            ((IBaseWidgetGroup) group).onLaunchFinish();
        }
    }

    static void access$1200(TabLauncherFragment fragment, String tabId, boolean fromOnNewIntent) {
        fragment.switchTab(tabId, fromOnNewIntent);
    }

    /**
     * Returns the value set, so callers can use it inside an expression.
     */
    static boolean access$1302(TabLauncherFragment fragment, boolean switchTabPending) {
        fragment.mSwitchTabPending = switchTabPending;
        return switchTabPending;
    }

    static MicroApplicationContext access$1400(TabLauncherFragment fragment) {
        return fragment.mMicroApplicationContext;
    }

    static void access$4800(TabLauncherFragment fragment, boolean resetCurrentTabToHome, boolean needReloadDao, boolean needOptimizeTabRefresh) {
        fragment.reloadTabHost(resetCurrentTabToHome, needReloadDao, needOptimizeTabRefresh);
    }

    /**
     * Runs once the first tab is up: logs the time from the tab's start and makes sure the splash
     * goes (TabLauncherFragment$TabChangeTimeRunnable$6 forces the hide).
     */
    class TabChangeTimeRunnable implements Runnable {
        private final Activity mActivity;
        private final String mTabId;
        /**
         * Taken at construction in onResume, so the logged time spans from the post to the run.
         */
        private final long mStart = SystemClock.elapsedRealtime();

        TabChangeTimeRunnable(Activity activity, String tabId) {
            mActivity = activity;
            mTabId = tabId;
        }

        @Override
        public void run() {
            TabLauncherLogger.debug(TAG, "tab " + mTabId + " shown after " + (SystemClock.elapsedRealtime() - mStart) + " ms");
            // When the activity was null at the first resume only the time is logged.
            if (mActivity != null) {
                mActivity.getWindow().getDecorView().post(new TabLauncherFragment$TabChangeTimeRunnable$6(this, mActivity));
            }
        }
    }

    /**
     * Null until onCreateView has run.
     */
    public FrameLayout getTabWidgetContainer() {
        return mTabWidgetContainer;
    }
}
