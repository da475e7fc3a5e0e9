package com.pelrilia.leopard.flashApp.fragment.square.data.request;

import android.text.TextUtils;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

/**
 * One square feed request: the category (sceneId), the session (sourceId) and page (requestId) ids,
 * the cards to exclude, and how the page is shown. hasMore is set for the first page of a session,
 * loaded for a refresh.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class RequestContext {
    /** The category of the default feed tab; the server knows it as "recommend". */
    public static String defaultScene = "playground";
    public static final RequestContext instance = new RequestContext();

    public String sceneId = defaultScene;
    public String sourceId = "";
    public String requestId = "";
    public String sessionId = "";
    public String channel = "";
    public String bizType = "";
    public String extra = "";
    public String statusText = "";
    public String feedTab = "";
    /** Second title the page hands to its flash app items (SquareItemDataConvert.applyDataInfo). */
    public String title2 = "";
    public List<String> items;
    /** The page a link asked to open with this request ("postDetail"), the post it names, and the list's tab. */
    public String jumpPage = "";
    public String contentId = "";
    public String pageCategory = "";
    public int tabIndex = -1;
    public boolean hasMore;
    public boolean loaded;
    public boolean squarePagedFeedExp;
    public int index;
    public int startIndex;
    public int position;

    public static String getDefaultScene() {
        return defaultScene;
    }

    public String defaultCategory() {
        return defaultScene;
    }

    /** The category as tracking names it: the default tab is "recommend". */
    public static String getTrackCategory(String category) {
        return TextUtils.isEmpty(category) || TextUtils.equals(category, defaultScene) ? "recommend" : category;
    }

    public static String toFeedTab(String category) {
        return getTrackCategory(category);
    }

    public boolean isHasMore() { return hasMore; }
    /** The list position of this page's first item (the pager-snap builder's name for startIndex). */
    public int getStartPosition() { return startIndex; }
    public boolean isFirstPage() { return hasMore; }
}
