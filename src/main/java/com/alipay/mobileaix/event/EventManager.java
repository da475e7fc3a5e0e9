/*
 * Turns each activity resume into a page-appear event and passes it to every registered listener.
 * The singleton's constructor registers the lifecycle callback once, so events start only after
 * getInstance is first called, and only if the application context was available at that moment.
 * Listeners sit in a copy-on-write list, so adding or removing one during a dispatch does not
 * disturb the loop already running.
 */
package com.alipay.mobileaix.event;

import android.app.Activity;
import android.app.Application;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.quinox.ActivityLifecycleCallback;
import com.alipay.mobile.uep.event.UEPEvent;
import com.alipay.mobile.uep.event.UEPPageEvent;
import com.alipay.mobileaix.provider.IDInfoProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the app's behaviour events to the listeners of MobileAiX. Page events come from the activities: each
 * resumed activity is a native page appearing in the app that runs on top.
 */
public final class EventManager {
    private static final String TAG = "MobileAiX-EventManager";
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile EventManager sInstance;

    public interface EventListner {
        void onEvent(UEPEvent event);
    }

    private final List<EventListner> listeners = new CopyOnWriteArrayList<>();

    private EventManager() {
        Application application = LauncherApplicationAgent.getInstance().getApplicationContext();
        if (application != null) {
            application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallback() {
                @Override
                public void onActivityResumed(Activity activity) {
                    // The app id is read at resume time, so it is whichever app is on top then, or
                    // null when none runs; the page name is the activity's class name.
                    dispatch(new UEPPageEvent.Builder(System.currentTimeMillis())
                            .appId(IDInfoProvider.getInstance().getCurrentAppId())
                            .pageName(activity.getClass().getName())
                            .pageState(UEPPageEvent.PageState.PageStateAppear)
                            .build());
                }
            });
        }
    }

    public static EventManager getInstance() {
        if (sInstance == null) {
            synchronized (EventManager.class) {
                if (sInstance == null) {
                    sInstance = new EventManager();
                }
            }
        }
        return sInstance;
    }

    public void addListener(EventListner listener) {
        // Null and duplicate listeners are rejected, so each listener gets each event once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(EventListner listener) {
        listeners.remove(listener);
    }

    private void dispatch(UEPEvent event) {
        for (EventListner listener : listeners) {
            try {
                listener.onEvent(event);
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().warn(TAG, e);
            }
        }
    }
}
