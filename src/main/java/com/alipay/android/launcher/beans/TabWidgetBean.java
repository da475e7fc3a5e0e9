package com.alipay.android.launcher.beans;

import java.util.List;
import java.util.Map;

/**
 * The tab bar's definition (the version center data): the tabs shown, in order, and for tabs not
 * shown the url to open instead when something asks for them.
 */
public class TabWidgetBean {
    public List<TabWidgetItem> tabWidgetItems;
    public Map<String, TabWidgetItem.NotShowTabInfo> notShowTabInfos;

    /** One tab: its widget id (the app id) and the IWidgetGroup class that builds its content. */
    public static class TabWidgetItem {
        public String widgetId;
        public String className;

        public TabWidgetItem(String widgetId, String className) {
            this.widgetId = widgetId;
            this.className = className;
        }

        /** A tab that is not shown: where a request for it goes instead. */
        public static class NotShowTabInfo {
            public String widgetId;
            public String downgradeUrl;
        }
    }
}
