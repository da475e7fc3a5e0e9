/*
 * Stand-in for the monitor SDK's automatic view/page tracking (the SDK can't be had): pages are
 * handed to the wallet's SpmTracker, view tags are kept in memory.
 */
package com.alipay.mobile.monitor.track;

import android.view.View;

import com.alipay.android.phone.wallet.spmtracker.SpmTracker;

import java.util.Map;
import java.util.WeakHashMap;

public final class TrackIntegrator {
    private static final TrackIntegrator INSTANCE = new TrackIntegrator();
    private final Map<View, String> viewSpm = new WeakHashMap<>();
    private final Map<View, String> viewEntity = new WeakHashMap<>();

    public static TrackIntegrator getInstance() {
        return INSTANCE;
    }

    public synchronized void tagViewSpm(View view, String spm) {
        if (view != null) {
            viewSpm.put(view, spm);
        }
    }

    public synchronized void tagViewEntityContentId(View view, String entityId) {
        if (view != null) {
            viewEntity.put(view, entityId);
        }
    }

    public void logPageStartWithSpmId(String spm, Object page) {
        SpmTracker.onPageResume(page, spm);
    }

    public void logPageEndWithSpmId(String spm, Object page, String bizCode, Map<String, String> extParams) {
        SpmTracker.onPagePause(page, spm, bizCode, extParams);
    }
}
