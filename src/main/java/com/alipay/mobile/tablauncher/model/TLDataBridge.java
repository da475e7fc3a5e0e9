/*
 * updateProductBadgeInfo stores or drops a request under its tab id, then posts a matching badge
 * request to the main thread; queryTabBarBadgeInfo rebuilds the shown content from what is stored.
 * The map is guarded by the instance lock.
 */
package com.alipay.mobile.tablauncher.model;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.android.launcher.core.IBaseWidgetGroup;
import com.alipay.android.tablauncher.model.TabBadgeInfo;
import com.alipay.android.tablauncher.model.TabProductBadgeInfo;
import com.alipay.android.tablauncher.model.TabProductBadgeResult;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.HashMap;
import java.util.Map;

/**
 * The tab bar's badge data: the badge a product puts on a tab (point, number or text; "none"
 * clears it) is kept per tab and shown on the tab through the tab host's controller.
 */
public class TLDataBridge {
    private static final String TAG = "TLDataBridge";
    private static final TLDataBridge INSTANCE = new TLDataBridge();
    /**
     * Holds the request objects themselves, keyed by tab id.
     */
    private final Map<String, TabProductBadgeInfo> productBadges = new HashMap<>();

    public static TLDataBridge getInstance() {
        return INSTANCE;
    }

    /** The badge shown on the tab, null when it shows none. */
    public synchronized TabBadgeInfo queryTabBarBadgeInfo(String appId) {
        TabProductBadgeInfo product = appId == null ? null : productBadges.get(appId);
        if (product == null) {
            return null;
        }
        TabBadgeInfo info = new TabBadgeInfo();
        info.widgetId = appId;
        // A number badge shows its count, e.g. unreadCount 3 gives "3"; other styles show content
        // as stored.
        info.content = TabProductBadgeInfo.STYLE_NUM.equals(product.style)
                ? String.valueOf(product.unreadCount) : product.content;
        return info;
    }

    public TabProductBadgeResult updateProductBadgeInfo(TabProductBadgeInfo request) {
        if (request == null || TextUtils.isEmpty(request.tabId)) {
            return new TabProductBadgeResult(false);
        }
        // E.g. STYLE_NUM with unreadCount 0 removes the badge rather than showing "0".
        boolean clear = request.style == null || TabProductBadgeInfo.STYLE_NONE.equals(request.style)
                || (TabProductBadgeInfo.STYLE_NUM.equals(request.style) && request.unreadCount <= 0);
        synchronized (this) {
            if (clear) {
                productBadges.remove(request.tabId);
            } else {
                productBadges.put(request.tabId, request);
            }
        }
        // On a clear, type and content keep their BadgeReq defaults.
        final IBaseWidgetGroup.BadgeReq badgeReq = new IBaseWidgetGroup.BadgeReq();
        badgeReq.widgetId = request.tabId;
        if (!clear) {
            boolean number = TabProductBadgeInfo.STYLE_NUM.equals(request.style);
            // Type 1 for number and text, 0 otherwise; empty text falls back to the style string.
            badgeReq.type = number || TabProductBadgeInfo.STYLE_TEXT.equals(request.style) ? 1 : 0;
            badgeReq.content = number ? String.valueOf(request.unreadCount)
                    : TextUtils.isEmpty(request.content) ? request.style : request.content;
        }
        // Without a tab host the badge is only logged, though queries still see the stored value.
        new Handler(Looper.getMainLooper()).post(() -> {
            IBaseWidgetGroup.TabLauncherController controller = IBaseWidgetGroup.getTabLauncherController();
            if (controller != null) {
                controller.setBadgeRequest(badgeReq);
            } else {
                LogCatLog.d(TAG, "no tab host for badge of " + badgeReq.widgetId);
            }
        });
        // True means the request was recorded, not that a tab showed it.
        return new TabProductBadgeResult(true);
    }
}
