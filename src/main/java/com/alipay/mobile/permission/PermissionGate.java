package com.alipay.mobile.permission;

import android.content.Context;

import java.util.concurrent.CountDownLatch;

/**
 * The start-up gate: links and the login guide wait here until the user has agreed to the terms.
 * This program ships no terms dialog (nothing in it shows one or reports an agreement), so the
 * gate is passed from the start: nothing waits, the second latch is open and a callback that
 * registers hears the pass at once.
 */
public class PermissionGate {
    public static final String EVENT_AGREEMENT_CONFIRM = "agreement_confirm";
    /** Scene of the terms-of-service check. */
    public static final int SCENE_TERMS = 2;

    private static final PermissionGate INSTANCE = new PermissionGate();
    private final CountDownLatch mCountDownLatch2 = new CountDownLatch(0);

    public interface EventCallback {
        void onEvent(String eventType);
    }

    public interface PermissionEventCallback {
        void acceptUserAgreement();

        void onExit();
    }

    public static PermissionGate getInstance() {
        return INSTANCE;
    }

    public boolean shouldWaitForUserConfirm(Context context, int scene) {
        return false;
    }

    public CountDownLatch getPermissionGateCountDownLatch2() {
        return mCountDownLatch2;
    }

    public void registerEventCallback(PermissionGateEventCallback callback) {
        callback.notifyEvent(PermissionGateEvent.STARTUP_GATE_PASSED, 0, null, null);
    }

    public void registerEventCallback(EventCallback callback) {
        callback.onEvent(EVENT_AGREEMENT_CONFIRM);
    }

    public void registerEventCallback(PermissionEventCallback callback) {
        callback.acceptUserAgreement();
    }
}
