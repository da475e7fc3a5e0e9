/*
 * A single shared instance keeps three weak-keyed maps: view to context, page to context, and
 * fragment to visibility. Binding a view tries an exposure at once. Page bind and unbind log the
 * page opening and leaving. Clicks and visibility changes look up the view's bound context. Every
 * log goes through log, which wraps the behaviour record in the context's beforeEvent and
 * afterEvent. All public methods lock on the instance.
 */
package com.alipay.android.phone.torchlog.core.autocontext;

import android.view.View;

import com.alipay.android.phone.torchlog.core.treecontext.TreeContext;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps the tracking context bound to each view and page and writes their exposure, page and
 * click events to the behaviour log. Fragments report when they become visible or hidden.
 */
public class TorchInterceptor {
    /**
     * Event type codes passed to beforeEvent, each paired with one of the action codes below; page
     * events use the exposure action.
     */
    private static final int EVENT_CLICK = 1;
    private static final int EVENT_EXPOSE = 2;
    private static final int EVENT_PAGE = 3;
    private static final int ACTION_TYPE_CLICK = 2;
    private static final int ACTION_TYPE_EXPOSE = 3;
    private static final TorchInterceptor INSTANCE = new TorchInterceptor();

    private final Map<View, TreeContext> bound = new WeakHashMap<View, TreeContext>();
    private final Map<Object, TreeContext> pages = new WeakHashMap<Object, TreeContext>();
    private final Map<Object, Boolean> fragments = new WeakHashMap<Object, Boolean>();

    public static TorchInterceptor getInstance() {
        return INSTANCE;
    }

    public synchronized void notifyTorchBind(View view, TreeContext treeContext) {
        if (view == null || treeContext == null) {
            return;
        }
        bound.put(view, treeContext);
        // A view that is already on screen when it is bound logs its first exposure right away;
        // binding it again replaces the earlier context.
        notifyVisibilityChanged(view);
    }

    /** The context bound to a view, or null. */
    public synchronized TreeContext getBound(View view) {
        return bound.get(view);
    }

    public synchronized void notifyTorchUnbind(View view) {
        if (view != null) {
            bound.remove(view);
        }
    }

    /** A page context (activity or page view): its bind logs the page opening. */
    public synchronized void notifyPageBind(Object page, TreeContext treeContext) {
        if (page != null && treeContext != null) {
            pages.put(page, treeContext);
            log(treeContext, EVENT_PAGE, ACTION_TYPE_EXPOSE, "openPage");
        }
    }

    public synchronized void notifyPageUnbind(Object page) {
        // Only a bound page logs leavePage, and only once, since remove takes its context out.
        TreeContext treeContext = page == null ? null : pages.remove(page);
        if (treeContext != null) {
            log(treeContext, EVENT_PAGE, ACTION_TYPE_EXPOSE, "leavePage");
        }
    }

    /** Logs an exposure of the view's bound context when the view now shows on screen. */
    public synchronized void notifyVisibilityChanged(View view) {
        TreeContext treeContext = view == null ? null : bound.get(view);
        // isShown needs the view and all its ancestors to be visible, and a context with exposure
        // closed never logs here. Each call made while the view is shown logs again, so repeated
        // calls give repeated exposures.
        if (treeContext != null && !treeContext.isCloseExpose() && view.isShown()) {
            treeContext.exposeEvent(TreeContext.EXPOSE_EVENT_VISIBLE);
            log(treeContext, EVENT_EXPOSE, ACTION_TYPE_EXPOSE, "exposure");
        }
    }

    /** Logs a click on the view's bound context. */
    public synchronized void notifyClick(View view) {
        TreeContext treeContext = view == null ? null : bound.get(view);
        if (treeContext != null) {
            log(treeContext, EVENT_CLICK, ACTION_TYPE_CLICK, "clicked");
        }
    }

    public synchronized void notifyFragmentResume(Object fragment) {
        fragments.put(fragment, Boolean.TRUE);
    }

    public synchronized void notifyFragmentPause(Object fragment) {
        fragments.put(fragment, Boolean.FALSE);
    }

    /**
     * A fragment reported as valid is marked visible, the same as one that resumed.
     */
    public synchronized void notifyFragmentValid(Object fragment) {
        notifyFragmentResume(fragment);
    }

    public synchronized boolean isFragmentVisible(Object fragment) {
        // A fragment that was never reported, or that was paused, answers false.
        return Boolean.TRUE.equals(fragments.get(fragment));
    }

    private void log(TreeContext treeContext, int eventType, int actionType, String behaviour) {
        try {
            // afterEvent runs in finally, so it stays paired with beforeEvent even when building
            // or sending the record throws; failures are logged as warnings and never rethrown.
            treeContext.beforeEvent(eventType, actionType);
            Behavor behavor = new Behavor();
            behavor.setSeedID(treeContext.getSpm());
            behavor.setUserCaseID(treeContext.getBizCode());
            behavor.setParam1(treeContext.getScm());
            behavor.setExtParam(treeContext.getExtInfo());
            LoggerFactory.getBehavorLogger().event(behaviour, behavor);
        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().warn("TorchInterceptor", t);
        } finally {
            treeContext.afterEvent();
        }
    }
}
