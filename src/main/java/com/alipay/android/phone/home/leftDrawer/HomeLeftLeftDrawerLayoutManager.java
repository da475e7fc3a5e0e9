/*
 * Coordinates a two-page pager in which page 0 is the left drawer and page 1 is the home page,
 * with a full-screen mask laid over the home view. The constructor builds the mask. The three
 * listener fields are helper objects that hold this instance and read or write its public fields,
 * such as lastPageIndex, scrollStarted, scrollPosition and maskView. openLeftDrawer and
 * closeLeftDrawer move the pager, while notifyDrawerOpened and notifyDrawerClosed, called from the
 * page change listener, forward to the registered lifecycle and send a page broadcast.
 */
package com.alipay.android.phone.home.leftDrawer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alipay.android.phone.home.homecontainer.BaseHomeView;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.homeleftdrawer.component.HomeLeftDrawerFragmentEvent;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.component.api.HomeLeftDrawerCPService;
import com.alipay.mobile.openplatform.component.lifeCycler.IHomeLeftDrawerLayoutEvent;
import com.alipay.mobile.openplatform.component.lifeCycler.ITabDrawerLayoutLifeCycle;

import android.support.v4.view.ViewPager;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-openplatformhome", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeLeftLeftDrawerLayoutManager implements IHomeLeftDrawerLayoutEvent {

    /*开始拖动时的页面位置*/
    public int lastPageIndex = -1;
    /*是否处于一次拖动中*/
    public boolean scrollStarted = false;
    /**
     * Holds the activity passed to the constructor; the page change listener casts it back to
     * Activity to reach its window.
     */
    public Context context;
    /*左侧的Fragment*/
    public Fragment leftDrawerFragment;
    /**
     * Source of the left fragment, read lazily by getFragment; while it is null, getFragment
     * returns whatever leftDrawerFragment already holds.
     */
    public HomeLeftDrawerFragmentEvent fragmentEvent;
    /**
     * Set only through registerDrawerLayoutLifeCycle; every callback checks it for null, so drawer
     * events are not forwarded until one is registered.
     */
    public ITabDrawerLayoutLifeCycle lifeCycle;
    public HomeLeftDrawerCPService cpService;
    /** 左右滑动的ViewPager*/
    public HomeLeftDrawerViewPager viewPager;
    /**
     * Used to run ScrollSettleRunnable on the main thread shortly after a drag starts.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /*onPageScrolled回调的当前位置*/
    public int scrollPosition = 0;

    /**
     * The same text is passed as a literal by ScrollSettleRunnable to the tab bar helper.
     */
    static final String TAG = "H_HomeLeftDrawerLayoutManager";

    /** 	viewpager父容器 */
    public FrameLayout container;

    /*黑色mask背景*/
    public View maskView;

    /** The home page the mask lies on. */
    public BaseHomeView homeView;

    /**
     * Stores the views first, then builds the mask full-size but gone and fully transparent, so it
     * covers nothing until a scroll shows it and the transformer raises its alpha.
     */
    public HomeLeftLeftDrawerLayoutManager(Activity activity, HomeLeftDrawerViewPager viewPager, FrameLayout container, BaseHomeView baseHomeView) {
        this.context = activity;
        this.viewPager = viewPager;
        this.container = container;
        this.homeView = baseHomeView;

        maskView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        maskView.setLayoutParams(params);
        maskView.setBackgroundColor(Color.parseColor("#991F2534"));
        maskView.setVisibility(View.GONE);
        maskView.setAlpha(0f);

        // MaskClickListener compares the clicked view's id with this generated id, so the mask
        // needs a unique one.
        int id = View.generateViewId();
        maskView.setId(id);
        maskView.setOnClickListener(maskClickListener);

        // Added as the last child of the home view, so it draws above the home content.
        baseHomeView.addView(maskView);
    }


    /**
     * Created during field initialization, before the constructor body runs and before maskView
     * exists, so the listener only keeps this reference and reads the mask at click time.
     */
    public View.OnClickListener maskClickListener = new MaskClickListener(this);


    /**
     * Same initialization order as the click listener; the transformer reads maskView only when
     * pages are transformed.
     */
    public ViewPager.PageTransformer pageTransformer = new PageTransformer(this);


    public ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);


    /**
     * 获取左侧的Fragment
     */
    public final Fragment getFragment() {
        // Fetched lazily and cached. A null result leaves the field null, so the next call asks
        // again; with no fragmentEvent, the cached value, possibly null, is returned.
        if (leftDrawerFragment == null && fragmentEvent != null) {
            LoggerFactory.getTraceLogger().debug(TAG, "getFragment: is " + fragmentEvent.getLeftDrawerFragment());
            this.leftDrawerFragment = fragmentEvent.getLeftDrawerFragment();
        }

        return leftDrawerFragment;
    }

    /**
     * 发送首页的显示与消失
     */
    public final void sendPageBroadcast(Context context, String actionStatus) {
        if (context == null) {
            return;
        }

        // Any actionStatus other than "show", including null, keeps this default code.
        String utDir = "20000002";
        if (TextUtils.equals(actionStatus, "show")) {
            utDir = "20002228";
        }

        ToolUtils.sendSubPageBroadcast(context, actionStatus, utDir);
    }

    /**
     * @see com.alipay.mobile.openplatform.component.lifeCycler.IHomeLeftDrawerLayoutEvent#closeLeftDrawer()
     */
    @Override
    public void closeLeftDrawer() {
        try {
            // Page 1 is the home page; open and close notifications come from the page change
            // listener, not from here, and any exception is logged rather than thrown to the
            // caller.
            this.viewPager.setCurrentItem(1);
        } catch (Throwable e) {
            HomeLoggerUtils.error(TAG, "closeLeftDrawer: ", e);
        }
    }


    /**
     * @see com.alipay.mobile.openplatform.component.lifeCycler.IHomeLeftDrawerLayoutEvent#openLeftDrawer()
     */
    @Override
    public void openLeftDrawer() {
        try {
            // Page 0 is the drawer; as with closing, a failure is only logged.
            this.viewPager.setCurrentItem(0);
        } catch (Throwable e) {
            HomeLoggerUtils.error(TAG, "openLeftDrawer: ", e);
        }
    }

    /**
     * @see com.alipay.mobile.openplatform.component.lifeCycler.IHomeLeftDrawerLayoutEvent#registerDrawerLayoutLifeCycle(ITabDrawerLayoutLifeCycle)
     */
    @Override
    public void registerDrawerLayoutLifeCycle(ITabDrawerLayoutLifeCycle lifeCycle) {
        this.lifeCycle = lifeCycle;
    }

    /*滑动到left drawer时的回调*/
    void notifyDrawerOpened() {
        try {
            if (lifeCycle != null) {
                HomeLoggerUtils.debug(TAG, "notifyDrawerOpened: ");
                lifeCycle.onDrawerOpened();
            }
            // The broadcast is sent even when no lifecycle is registered.
            sendPageBroadcast(this.context, "show");

        } catch (Throwable e) {
            HomeLoggerUtils.error(TAG, "notifyDrawerOpened: ", e);
        }
    }

    /*滑动回首页时的回调*/
    void notifyDrawerClosed() {
        try {
            if (lifeCycle != null) {
                HomeLoggerUtils.debug(TAG, "notifyDrawerClosed: ");
                lifeCycle.onDrawerClosed();
            }
            // Sent with "hide", which selects the default code in sendPageBroadcast.
            sendPageBroadcast(this.context, "hide");

        } catch (Throwable e) {
            HomeLoggerUtils.error(TAG, "notifyDrawerClosed: ", e);
        }
    }

}
