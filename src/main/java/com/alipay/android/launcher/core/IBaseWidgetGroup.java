package com.alipay.android.launcher.core;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.alipay.mobile.commonui.widget.APRelativeLayout;
import com.alipay.mobile.statusbar.ILauncherStatusBarConfig;

/**
 * Base of the launcher's tab widget groups. The tab host registers its view getter, controller and
 * tab bar here, so that widget groups and other bundles reach the tab host through the statics.
 */
public abstract class IBaseWidgetGroup implements IWidgetGroup {

    private static TabLauncherViewGetter sViewGetter;
    private static TabLauncherController sController;
    private static TabbarGetter sTabbarGetter;

    /** Life cycle defaults for subclasses that call up: nothing to do in the base. */
    @Override
    public void onPause(Bundle bundle) {
    }

    @Override
    public void onStop() {
    }

    public static TabLauncherViewGetter getTabLauncherViewGetter() {
        return sViewGetter;
    }

    public static void setTabLauncherViewGetter(TabLauncherViewGetter viewGetter) {
        sViewGetter = viewGetter;
    }

    public static TabLauncherController getTabLauncherController() {
        return sController;
    }

    public static void setTabLauncherController(TabLauncherController controller) {
        sController = controller;
    }

    public static TabbarGetter getTabbarGetter() {
        return sTabbarGetter;
    }

    public static void setTabbarGetter(TabbarGetter tabbarGetter) {
        sTabbarGetter = tabbarGetter;
    }

    /** Index of the tab shown now, -1 before the tab bar exists. */
    public static int getCurrentTab() {
        return sTabbarGetter == null ? -1 : sTabbarGetter.getCurrentTab();
    }

    /** The tab's own sub-tab id for tracking; none by default. */
    public String getScenarioTabId() {
        return null;
    }

    public View getBadgeView() {
        return null;
    }

    public void onIndicatorViewAttached() {
    }

    @Deprecated
    public void onRefreshIndicator() {
    }

    @Deprecated
    public void onLauncherFragmentTabChange(String tabId) {
    }

    public void onLaunchFinish() {
    }

    public void onPreLoad(Activity activity) {
    }

    public void onPreLoadSync(Activity activity) {
    }

    /** Tab ids, by name. */
    public interface Tab {
        String WALLET_HOME = "20000002";
    }

    /** A tab badge to show: the tab's widget id, badge type (0 point, 1 number) and text. */
    public static class BadgeReq {
        public String widgetId;
        public int type;
        public String content;
    }

    public interface TabOnClickListener {
        void onTabClick(View v);
    }

    /** Told when a widget group changes state. */
    public interface IWidgetGroupLifeCycleCallback {
        void onStatus(IWidgetGroup widgetGroup, int status);
    }

    public interface TabbarGetter {
        int getCurrentTab();
    }

    /** The tab host's views. */
    public interface TabLauncherViewGetter {
        ILauncherStatusBarConfig getILauncherStatusBarConfig();

        RelativeLayout getLauncherParent();

        View[] getTabBarViews();

        TabHost getTabHost();

        View getTabView(String tabId);

        TabWidget getTabWidget();

        /** The frame holding the tab bar (faded/hidden with it). */
        FrameLayout getTabWidgetContainer();

        APRelativeLayout getTitleBar();

        /** The group of the tab, or of the current tab when tabId is null. */
        IWidgetGroup getWidgetGroup(String tabId);

        int queryTabBarSafeHeight(String tabId);
    }

    /** Operations on the tab host. */
    public interface TabLauncherController {
        void setBadgeRequest(BadgeReq badgeReq);

        void showTabGuideTips(String tabId, String tip);

        int getTabIndex(String tabId);

        void setUserOperation(boolean userOperation);

        void setTabCustomInfo(String tabId, int type, Bundle info);

        int getTabIndicatorCustomEvent(String tabId);

        boolean isUseLauncherSetTabClickListener();

        void setTabOnClickListener(String tabId, TabOnClickListener listener);

        void registerWidgetLifeCycleCallBack(IWidgetGroupLifeCycleCallback callback);

        void unresteriWidgetLifeCycleCallBack(IWidgetGroupLifeCycleCallback callback);
    }
}
