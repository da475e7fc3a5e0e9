package com.ali.user.mobile.log;

import android.view.View;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;

import java.util.Map;
import java.util.WeakHashMap;

/** Behaviour logs of the sign-in pages: a view's exposure and taps, under the spm it was marked with. */
public final class LogAgent {
    private static final Map<View, String[]> SPM_OF_VIEW = new WeakHashMap<>();

    private LogAgent() {
    }

    /** Marks view with the element spm of bizCode and logs its exposure. */
    public static void uepView(View view, String bizCode, String spm, Map<String, String> extParams) {
        if (view == null) {
            return;
        }
        synchronized (SPM_OF_VIEW) {
            SPM_OF_VIEW.put(view, new String[]{bizCode, spm});
        }
        LoggerFactory.getBehavorLogger().event("exposure", behavor(bizCode, spm, extParams));
    }

    /** Logs a tap on a view marked by uepView. */
    public static void uepViewManualClick(View view) {
        String[] mark;
        synchronized (SPM_OF_VIEW) {
            mark = SPM_OF_VIEW.get(view);
        }
        if (mark != null) {
            LoggerFactory.getBehavorLogger().click(behavor(mark[0], mark[1], null));
        }
    }

    private static Behavor behavor(String bizCode, String spm, Map<String, String> extParams) {
        Behavor behavor = new Behavor();
        behavor.setUserCaseID(bizCode);
        behavor.setSeedID(spm);
        if (extParams != null) {
            behavor.setExtParam(extParams);
        }
        return behavor;
    }
}
