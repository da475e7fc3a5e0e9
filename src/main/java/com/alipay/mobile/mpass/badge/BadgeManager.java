/*
 * Holds badge state for the signed-in user: widget infos by widget id, one sync listener per
 * widget id, and weakly held badge views. One shared instance comes from getInstance, and every
 * instance method is synchronized on it, so the maps and the view list are touched by one thread
 * at a time.
 */
package com.alipay.mobile.mpass.badge;

import android.content.Context;

import com.alipay.mobile.mpass.badge.model.BadgeStyle;
import com.alipay.mobile.mpass.badge.ui.BadgeView;
import com.alipay.mobile.mpass.badge.ui.WidgetInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Keeps badge state per widget id for the current user and pushes it to registered views and listeners. */
public class BadgeManager {
    public interface IBadgeInfoSyncListener {
        void onAddBadgeInfo(BadgeStyle badgeStyle, int count);

        void onDeleteBadgeInfo(BadgeStyle badgeStyle, int count);

        void onUpdateBadgeInfo(BadgeStyle badgeStyle, int count);
    }

    private static BadgeManager instance;
    private final Map<String, WidgetInfo> widgets = new HashMap<>();
    private final Map<String, IBadgeInfoSyncListener> listeners = new HashMap<>();
    private final List<WeakReference<BadgeView>> views = new ArrayList<>();
    private String userId;

    /**
     * The context is not used; the first call creates the shared instance.
     */
    public static synchronized BadgeManager getInstance(Context context) {
        if (instance == null) {
            instance = new BadgeManager();
        }
        return instance;
    }

    public synchronized void registerBadgeView(BadgeView view) {
        // Only a weak reference is kept, so registering does not keep a view alive. Cleared
        // entries are pruned only in refreshAfterLogin.
        views.add(new WeakReference<>(view));
    }

    public synchronized WidgetInfo getWidgetInfoByWidgetId(String widgetId) {
        return widgets.get(widgetId);
    }

    public synchronized void registerBadgeInfoListener(String widgetId, IBadgeInfoSyncListener listener) {
        // A second listener for the same widget id replaces the first.
        listeners.put(widgetId, listener);
    }

    public synchronized void unRegisterBadgeInfoListener(String widgetId) {
        listeners.remove(widgetId);
    }

    /** A new user's badges replace the previous user's. */
    public synchronized void refreshAfterLogin(String userId) {
        // A null id, or the same user logging in again, leaves everything as it is.
        if (userId != null && !userId.equals(this.userId)) {
            this.userId = userId;
            // After this, getWidgetInfoByWidgetId returns null for every id until the map is
            // filled again.
            widgets.clear();
            for (Iterator<WeakReference<BadgeView>> it = views.iterator(); it.hasNext(); ) {
                BadgeView view = it.next().get();
                if (view == null) {
                    it.remove();
                } else {
                    // A null info resolves to STYLE_NONE in BadgeView, so the view goes GONE.
                    view.onWidgetInfoUpdate(null);
                }
            }
        }
    }
}
