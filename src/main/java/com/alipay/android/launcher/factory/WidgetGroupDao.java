package com.alipay.android.launcher.factory;

import android.text.TextUtils;

import com.alipay.android.launcher.beans.TabWidgetBean;
import com.alipay.android.launcher.core.IWidgetGroup;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.meta.MetaData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The tab definitions and their widget groups. The definitions come from the tab bar container's
 * meta data ("90000001", ext = {"tabs":[{"widgetId","className"}], "notShowTabs":[{"widgetId",
 * "downgradeUrl"}]}); without it the tab bar holds the home tab. Each group is created once, and
 * again when the class name of its tab changes.
 */
public final class WidgetGroupDao {
    private static final String TAG = "TL_WidgetGroupDao";
    public static final String TAB_BAR_CONTAINER_ID = "90000001";
    private static final String[][] DEFAULT_TABS = {
            {"20000002", "com.alipay.android.phone.home.widget.HomeWidgetGroup"},
    };

    private static final Map<String, TabWidgetBean.TabWidgetItem> sDefinitions = new LinkedHashMap<>();
    private static final Map<String, IWidgetGroup> sGroups = new HashMap<>();

    private WidgetGroupDao() {
    }

    /** Reads the tab definitions again (from the meta data, else the default tabs). */
    public static synchronized void prepareWidgetGroupDefinitions() {
        sDefinitions.clear();
        TabWidgetBean bean = getVersionCenterData();
        if (bean != null && bean.tabWidgetItems != null && !bean.tabWidgetItems.isEmpty()) {
            for (TabWidgetBean.TabWidgetItem item : bean.tabWidgetItems) {
                sDefinitions.put(item.widgetId, item);
            }
        } else {
            for (String[] tab : DEFAULT_TABS) {
                sDefinitions.put(tab[0], new TabWidgetBean.TabWidgetItem(tab[0], tab[1]));
            }
        }
        LogCatLog.i(TAG, "prepareWidgetGroupDefinitions: " + sDefinitions.keySet());
    }

    /** The group of the tab, created on first use; null when no tab of that id is defined. */
    public static synchronized IWidgetGroup getWidgetGroup(String widgetId) {
        if (sDefinitions.isEmpty()) {
            prepareWidgetGroupDefinitions();
        }
        IWidgetGroup group = sGroups.get(widgetId);
        TabWidgetBean.TabWidgetItem item = sDefinitions.get(widgetId);
        if (item == null) {
            return null;
        }
        if (group == null || !group.getClass().getName().equals(item.className)) {
            group = null;
            try {
                group = (IWidgetGroup) Class.forName(item.className).newInstance();
                group.setId(widgetId);
                sGroups.put(widgetId, group);
            } catch (Throwable t) {
                LogCatLog.e(TAG, "getWidgetGroup: cannot create " + item.className, t);
            }
        }
        return group;
    }

    /** The groups of all defined tabs, in tab order (tabs whose group cannot be created are left out). */
    public static synchronized List<IWidgetGroup> getWidgetGroups() {
        if (sDefinitions.isEmpty()) {
            prepareWidgetGroupDefinitions();
        }
        List<IWidgetGroup> groups = new ArrayList<>();
        for (String widgetId : new ArrayList<>(sDefinitions.keySet())) {
            IWidgetGroup group = getWidgetGroup(widgetId);
            if (group != null) {
                groups.add(group);
            }
        }
        return groups;
    }

    /** The tab bar definition from the meta data of container 90000001; null when there is none. */
    public static TabWidgetBean getVersionCenterData() {
        try {
            MetaData metaData = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                    .getMetaData(TAB_BAR_CONTAINER_ID);
            if (metaData == null || TextUtils.isEmpty(metaData.getExt())) {
                return null;
            }
            JSONObject ext = new JSONObject(metaData.getExt());
            TabWidgetBean bean = new TabWidgetBean();
            bean.tabWidgetItems = new ArrayList<>();
            JSONArray tabs = ext.optJSONArray("tabs");
            for (int i = 0; tabs != null && i < tabs.length(); i++) {
                JSONObject tab = tabs.getJSONObject(i);
                bean.tabWidgetItems.add(new TabWidgetBean.TabWidgetItem(tab.optString("widgetId"), tab.optString("className")));
            }
            bean.notShowTabInfos = new HashMap<>();
            JSONArray notShow = ext.optJSONArray("notShowTabs");
            for (int i = 0; notShow != null && i < notShow.length(); i++) {
                JSONObject tab = notShow.getJSONObject(i);
                TabWidgetBean.TabWidgetItem.NotShowTabInfo info = new TabWidgetBean.TabWidgetItem.NotShowTabInfo();
                info.widgetId = tab.optString("widgetId");
                info.downgradeUrl = tab.optString("downgradeUrl", null);
                bean.notShowTabInfos.put(info.widgetId, info);
            }
            return bean;
        } catch (Throwable t) {
            LogCatLog.e(TAG, "getVersionCenterData", t);
            return null;
        }
    }

    /** Whether a tab of that id is defined. */
    public static synchronized boolean isDefined(String widgetId) {
        if (sDefinitions.isEmpty()) {
            prepareWidgetGroupDefinitions();
        }
        return sDefinitions.containsKey(widgetId);
    }
}
