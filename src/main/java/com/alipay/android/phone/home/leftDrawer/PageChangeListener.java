/*
 * Turns the pager's page events into drawer behavior for the manager: scroll offsets go to the
 * lifecycle and the custom pager, page selection sends the open or close notification, fragment
 * resume or pause tracking and the tab bar change, and scroll state changes track each drag. A
 * drag records its starting page and schedules ScrollSettleRunnable. The idle state that follows
 * sets the mask and tab bar for the settled page, logs an event if the page changed, and clears
 * the drag flag.
 */
package com.alipay.android.phone.home.leftDrawer;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

import com.alipay.android.phone.home.homecontainer.StatusBarCompat;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.torchlog.core.autocontext.TorchInterceptor;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.nav.NavigationBarHelper;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-openplatformhome", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    
    public final HomeLeftLeftDrawerLayoutManager outer;

    public PageChangeListener(HomeLeftLeftDrawerLayoutManager homeLeftLeftDrawerLayoutManager) {
        this.outer = homeLeftLeftDrawerLayoutManager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        try {
            // Kept for ScrollSettleRunnable, which runs after the drag has begun.
            this.outer.scrollPosition = position;
            // Any nonzero offset means both pages are partly on screen, so the mask is shown and
            // the transformer fades it; it is hidden again only on idle at page 1.
            if (positionOffset > 0) {
                this.outer.maskView.setVisibility(View.VISIBLE);
            }

            if (this.outer.lifeCycle != null) {
                this.outer.lifeCycle.onDrawerSlide(positionOffset);
            }
            // The pager's own hook runs last, whether or not a lifecycle is registered.
            this.outer.viewPager.onViewPageScrolled(position, positionOffset, positionOffsetPixels);
        } catch (Throwable e) {
            HomeLoggerUtils.error(HomeLeftLeftDrawerLayoutManager.TAG, "onPageScrolled: ", e);
        }
    }

    @Override
    public void onPageSelected(int pageIndex) {
        HomeLoggerUtils.debug(HomeLeftLeftDrawerLayoutManager.TAG, "onPageSelected: pageIndex = " + pageIndex);

        // Only indexes 0 and 1 are handled. Page 0 reports the drawer fragment as resumed and
        // hides the tab bar, and page 1 reverses both.
        if (pageIndex == 0) {
            this.outer.notifyDrawerOpened();
            TorchInterceptor.getInstance().notifyFragmentResume(this.outer.getFragment());
            StatusBarCompat.hideBottomTabBar(HomeLeftLeftDrawerLayoutManager.TAG);
        } else if (pageIndex == 1) {
            this.outer.notifyDrawerClosed();
            TorchInterceptor.getInstance().notifyFragmentPause(this.outer.getFragment());
            StatusBarCompat.showBottomTabBar(HomeLeftLeftDrawerLayoutManager.TAG);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        HomeLoggerUtils.debug(HomeLeftLeftDrawerLayoutManager.TAG, "onPageScrollStateChanged: state = " + state + ", " + this.outer.viewPager.getCurrentItem());

        try {
            if (this.outer.lifeCycle != null) {
                this.outer.lifeCycle.onDrawerStateChanged(state);
            }

            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                // Captured before the page can change, so the idle branch can compare against it.
                this.outer.lastPageIndex = this.outer.viewPager.getCurrentItem();

                // Runs 10 ms later on the main thread and hides the tab bar if the drag has
                // already moved the home page toward the drawer.
                this.outer.mainHandler.postDelayed(new ScrollSettleRunnable(this), 10);

                this.outer.scrollStarted = true;

            } else if (state == ViewPager.SCROLL_STATE_IDLE) {

                // Repeats the tab bar choice made in onPageSelected, because a drag that returns
                // to its starting page reaches idle without a page selection, after the delayed
                // check may have hidden the bar.
                if (this.outer.viewPager.getCurrentItem() == 0) {
                    StatusBarCompat.hideBottomTabBar(HomeLeftLeftDrawerLayoutManager.TAG);
                    this.outer.maskView.setVisibility(View.VISIBLE);
                } else if (this.outer.viewPager.getCurrentItem() == 1) {
                    StatusBarCompat.showBottomTabBar(HomeLeftLeftDrawerLayoutManager.TAG);
                    this.outer.maskView.setVisibility(View.GONE);
                }

                // Logs only a drag that ended on another page; for example, a drag from item 1
                // settling at 0 sends the first event. Moves made by setCurrentItem never set
                // scrollStarted, so they log nothing.
                if (this.outer.scrollStarted && this.outer.lastPageIndex != this.outer.viewPager.getCurrentItem()) {
                    if (this.outer.viewPager.getCurrentItem() == 0) {
                        AntEvent.Builder builder = new AntEvent.Builder();
                        builder.setEventID("102318");
                        builder.setBizType("ALIPAYHOME");
                        builder.setLoggerLevel(2);
                        builder.build().send();

                    } else {
                        AntEvent.Builder builder = new AntEvent.Builder();
                        builder.setEventID("102317");
                        builder.setBizType("ALIPAYHOME");
                        builder.setLoggerLevel(2);
                        builder.build().send();
                    }

                }
                this.outer.scrollStarted = false;

                // The cast holds because the constructor takes an Activity; window errors are
                // caught in their own try, so the pager hook below still runs.
                Activity activity = (Activity) this.outer.context;
                try {
                    Window window = activity.getWindow();
                    if (window != null) {
                        NavigationBarHelper.setNavigationBarButtonColorLight(true, window, window.getDecorView());
                    }
                } catch (Throwable e) {
                    LoggerFactory.getTraceLogger().error(HomeLeftLeftDrawerLayoutManager.TAG, "adjustNaviBarColor: error ", e);
                }
            }

            // Forwarded for every state, after the manager's own handling.
            this.outer.viewPager.onViewPageScrollStateChanged(state);
        } catch (Throwable e) {
            HomeLoggerUtils.error(HomeLeftLeftDrawerLayoutManager.TAG, "onPageScrollStateChanged: e", e);
        }
    }
}
