/*
 * A FrameLayout that holds a two-page pager: page 0 is a freshly inflated left-drawer container
 * and page 1 is the home view passed in. The constructor builds the page list and adapter, shows
 * the home page without animation, and hands the pager and both pages to a layout manager. init()
 * is called after construction and, only when the drawer is enabled, wires the manager's fragment
 * event, component service, pager behaviour and listeners, then attaches the drawer fragment.
 * Opening, closing, the open check, the back key and the destroy and appear notifications all go
 * through that manager; the remaining home-page hooks do nothing.
 */
package com.alipay.android.phone.home.leftDrawer;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.alipay.android.phone.home.homecontainer.BaseHomeView;
import com.alipay.android.phone.home.homecontainer.StatusBarCompat;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.homeleftdrawer.component.HomeLeftDrawerFragmentEvent;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.openplatform.component.api.HomeLeftDrawerCPService;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-openplatformhome", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeMainViewPagerContent extends FrameLayout {
    /**
     * PatchRedirect Proxy
     */
    public static ChangeQuickRedirect instantRunRedirect;

    /**
     * Set in the constructor and read by every method that acts on the drawer; the null checks in
     * those methods let them return quietly when it is absent.
     */
    public HomeLeftLeftDrawerLayoutManager layoutManager;

    public HomeLeftDrawerViewPager viewPager;

    /**
     * Order matters: index 0 is the drawer and index 1 the home view, and both setCurrentItem(1)
     * calls rely on it.
     */
    public ArrayList<View> pageViews;

    public HomeLeftDrawerPagerAdapter pagerAdapter;

    /**
     * Read only by init(); when false, init() returns before any wiring, so the pager keeps only
     * the adapter and starting page set in the constructor.
     */
    public boolean leftDrawerEnabled;

    public HomeMainViewPagerContent(@NonNull Activity context, BaseHomeView mGreyHomeView, boolean leftDrawerEnabled) {
        super(context);
        // Inflated with attachToRoot true, so root is this view and the pager is looked up inside
        // it.
        View root = LayoutInflater.from(context).inflate(R.layout.home_main_view_pager_content, this, true);
        HomeLoggerUtils.info("HomeMainViewPagerContent", "init: HomeMainViewPagerContent");
        viewPager = (HomeLeftDrawerViewPager)root.findViewById(R.id.home_main_view_pager);
        pageViews = new ArrayList<>();
        // Inflated with no parent; it reaches the screen only by being placed in pageViews.
        FrameLayout contentLayout = (FrameLayout)LayoutInflater.from(context).inflate(R.layout.home_container_left_drawer_layout, null ,false);
        contentLayout.setTag("LEFT_DRAWER");
        pageViews.add(contentLayout);
        mGreyHomeView.setTag("HOME_VIEW");
        pageViews.add(mGreyHomeView);
        pagerAdapter = new HomeLeftDrawerPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        // Starts on the home page with no animation, so the drawer is off-screen at launch.
        viewPager.setCurrentItem(1, false);
        layoutManager = new HomeLeftLeftDrawerLayoutManager(context, viewPager, contentLayout, mGreyHomeView);
        this.leftDrawerEnabled = leftDrawerEnabled;
    }

    public void closeLeftDrawer() {
        if (layoutManager == null){
            return;
        }
        layoutManager.closeLeftDrawer();
    }

    public void init() {
        HomeLeftLeftDrawerLayoutManager manager = this.layoutManager;
        boolean enabled = this.leftDrawerEnabled;
        // Throws before the enabled check if the manager is null, so the rest of init() can use it
        // without further checks.
        Objects.requireNonNull(manager);
        if (!enabled) {
            return;
        }
        try {
            manager.fragmentEvent = new HomeLeftDrawerFragmentEvent(manager);
            manager.cpService = ComponentService.get(HomeLeftDrawerCPService.class);
            // Without the service, init() stops before touching the pager, so no transformer,
            // listener or fragment is added.
            if (manager.cpService == null) {
                HomeLoggerUtils.warn("H_HomeLeftDrawerLayoutManager", "init: homeLeftDrawerCPService null, return ");
                return;
            }
            Fragment fragment = manager.getFragment();
            // A fragment that is already added makes a repeated init() return here. A missing
            // fragment also stops it.
            if (fragment == null || fragment.isAdded()) {
                LoggerFactory.getTraceLogger().debug("H_HomeLeftDrawerLayoutManager", "init: already add, return");
                return;
            }
            HomeLoggerUtils.info("H_HomeLeftDrawerLayoutManager", "HomeLeftLeftDrawerLayoutManager init");
            Torch.forView(manager.homeView).setSpm("a14.b133846.c437800.d628723").setBizCode("ALIPAYHOME")
                    .addExtParam("is_click_button", "0").addManualSpm(true).bind();
            manager.viewPager.init(manager.context, manager.container, manager.cpService, enabled);
            manager.viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
            manager.viewPager.setPageTransformer(true, manager.pageTransformer);
            manager.viewPager.addOnPageChangeListener(manager.pageChangeListener);
            // Runs only when the bottom-bar flag is off and the adapter has at least one page.
            // With the constructor's two pages the count is 2, so the pager returns to index 1 and
            // the tab bar is shown.
            if (!HomeConfig.homeFixBottomBarVisibleRb() && manager.viewPager.getAdapter() != null
                    && manager.viewPager.getAdapter().getCount() >= 1) {
                HomeLoggerUtils.info("H_HomeLeftDrawerLayoutManager",
                        "HomeLeftLeftDrawerLayoutManager init: setCurrentItem PAGE_INDEX_MAIN_CONTENT");
                manager.viewPager.setCurrentItem(1);
                StatusBarCompat.showBottomTabBar("H_HomeLeftDrawerLayoutManager");
            }
            // If the context is not an Activity, this cast throws and the outer catch logs it.
            Activity activity = (Activity) manager.context;
            try {
                // The drawer fragment can only be attached through a support fragment manager
                if (activity instanceof FragmentActivity) {
                    FragmentTransaction transaction = ((FragmentActivity) activity).getSupportFragmentManager()
                            .beginTransaction();
                    // Puts the drawer fragment into that container id. commitAllowingStateLoss
                    // lets the commit go ahead even after the activity has saved its state.
                    transaction.replace(856031410, manager.getFragment());
                    transaction.commitAllowingStateLoss();
                    LoggerFactory.getTraceLogger().info("H_HomeLeftDrawerLayoutManager",
                            "addDrawerLayoutFragment: leftDrawerLayoutFragment is add success");
                }
            } catch (Throwable t) {
                // A failed fragment attach is logged here, so the pager wiring done above stays in
                // place. Any other failure falls to the outer catch.
                HomeLoggerUtils.error("H_HomeLeftDrawerLayoutManager", "addDrawerLayoutFragment: ", t);
            }
        } catch (Throwable t) {
            HomeLoggerUtils.error("H_HomeLeftDrawerLayoutManager", "init: ", t);
        }
    }

    /**
     * True only when the manager and its pager both exist and the pager reports the drawer open.
     */
    public boolean isDrawerOpen() {
        if (layoutManager != null && layoutManager.viewPager != null && layoutManager.viewPager.isDrawerOpen()) {
            return true;
        }
        return false;
    }

    /**
     * The lifecycle callback sits in its own try, so a throwing callback still lets the
     * page-change listener be removed below.
     */
    public void onDestroy() {
        if (layoutManager != null) {
            try {
                if (layoutManager.lifeCycle != null) {
                    HomeLoggerUtils.debug("H_HomeLeftDrawerLayoutManager", "notifyDrawerDestroyed: ");
                    layoutManager.lifeCycle.onDrawerDestroyed();
                }
            } catch (Throwable t) {
                HomeLoggerUtils.error("H_HomeLeftDrawerLayoutManager", "notifyDrawerDestroyed: ", t);
            }
            ViewPager pager = layoutManager.viewPager;
            if (pager != null) {
                pager.removeOnPageChangeListener(layoutManager.pageChangeListener);
            }
        }
    }

    /**
     * Tells the drawer that the user has returned only if it is open when the home view reappears.
     */
    public void onViewAppear() {
        if (layoutManager != null) {
            try {
                if (layoutManager.lifeCycle != null && layoutManager.viewPager != null
                        && layoutManager.viewPager.isDrawerOpen()) {
                    HomeLoggerUtils.debug("H_HomeLeftDrawerLayoutManager", "notifyReturnDrawer: ");
                    layoutManager.lifeCycle.onReturnDrawer();
                }
            } catch (Throwable t) {
                HomeLoggerUtils.error("H_HomeLeftDrawerLayoutManager", "notifyReturnDrawer: ", t);
            }
        }
    }

    public void openLeftDrawer() {
        if (layoutManager == null){
            return;
        }
        layoutManager.openLeftDrawer();
    }

    /**
     * Returns a constant false.
     */
    public boolean eaImmersion() {
        return false;
    }

    /**
     * Left empty, like the other home-page callbacks below.
     */
    public void homePageOnExpose() {

    }

    public Map<String, String> getSpmExtInfos() {
        return null;
    }

    public void homePageOnPause() {

    }

    public void homePageOnRefresh() {

    }

    public void homePageOnResume() {

    }

    public void homePageOnReturn() {

    }

    public void onLaunchFinish() {

    }

    public void onStop() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the drawer is open, Back closes it and returns true, so the event is consumed. Any
        // other key, or Back with the drawer shut, goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && layoutManager != null && layoutManager.viewPager != null && layoutManager.viewPager.isDrawerOpen()) {
            closeLeftDrawer();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Ignores the listener.
     */
    public void setHomeScrollListener(RecyclerView.OnScrollListener scrollListener) {

    }

    public void startRefresh(String str) {

    }
}
