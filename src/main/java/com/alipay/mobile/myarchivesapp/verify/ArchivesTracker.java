package com.alipay.mobile.myarchivesapp.verify;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands the outcome of a verify page back to the page that asked for it. The verify page is started
 * with a target (the asking page's simple class name by default, see MyArchivesApp.startVerifyActivity)
 * and reports to the listener registered under that target.
 */
public final class ArchivesTracker {
    /** What the asking page is told. */
    public interface Listener {
        void onVerifySuccess(String verifyId, String verifyBizId);

        void onVerifyFailure(String message);

        void onVerifyCancel();
    }

    private static final ArchivesTracker INSTANCE = new ArchivesTracker();
    private final Map<String, Listener> listeners = new ConcurrentHashMap<String, Listener>();

    public static ArchivesTracker getInstance() {
        return INSTANCE;
    }

    public void register(String target, Listener listener) {
        listeners.put(target, listener);
    }

    public void unregister(String target, Listener listener) {
        listeners.remove(target, listener);
    }

    public void notifySuccess(String target, String verifyId, String verifyBizId) {
        Listener l = target == null ? null : listeners.get(target);
        if (l != null) l.onVerifySuccess(verifyId, verifyBizId);
    }

    public void notifyFailure(String target, String message) {
        Listener l = target == null ? null : listeners.get(target);
        if (l != null) l.onVerifyFailure(message);
    }

    public void notifyCancel(String target) {
        Listener l = target == null ? null : listeners.get(target);
        if (l != null) l.onVerifyCancel();
    }
}
