package com.alipay.mobile.wallet.teenager;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import com.alipay.mobile.aspect.Advice;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.settings.SettingsManager;
import com.alipay.mobile.wallet.manufacture.utils.LogUtils;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Around advice on the framework's startApp while the app is in teenager mode: the start is held
 * back and handed to InterceptActivity, which asks the server whether the app may be used and then
 * starts it (marked with its session id, so this advice lets it pass once) or opens the intercept
 * page.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-manufacturebiz", ExportJarName = "unknown",
        Level = "base-component", Product = "\u5382\u5546\u6280\u672f")
public class TeenagerInterceptAppAdvice implements Advice {
    private static final String TAG = "TeenagerInterceptAppAdvice";
    /** The home, which the mode switch opens, and the web container that shows the intercept page. */
    private static final String HOME_APP_ID = "20000001";
    private static final String INTERCEPT_PAGE_APP_ID = "20000067";
    /** How long a start allowed by InterceptActivity may take to arrive here. */
    private static final long IGNORE_WINDOW_MS = 60 * 1000;

    private static final AtomicLong sessionIds = new AtomicLong(System.currentTimeMillis());

    /** The start InterceptActivity allowed last: its session, when it was allowed, its app. */
    public static volatile long ignoredStartSessionId;
    public static volatile long ignoreStartTime;
    public static volatile String ignoreAppId;
    /** The start that was sent to the intercept page last. */
    public static volatile StartAppTempModel startAppTempModel;

    /** One held-back start of an app. */
    public static class StartAppTempModel {
        public long sessionId;
        public String sourceAppId;
        public String targetAppId;
        public Bundle param;
        public Bundle sceneParam;
    }

    @Override
    public Pair<Boolean, Object> onCallAround(String pointCutIdentify, Object joinPoint, Object[] args) {
        if (args == null || args.length < 3 || !"teenager".equalsIgnoreCase(SettingsManager.getInstance().getSettings().getAppMode())) {
            return null;
        }
        String sourceAppId = (String) args[0];
        String targetAppId = (String) args[1];
        Bundle sceneParam = args.length > 3 ? (Bundle) args[3] : null;
        if (targetAppId == null || HOME_APP_ID.equals(targetAppId) || INTERCEPT_PAGE_APP_ID.equals(targetAppId)) {
            return null;
        }
        if (isAllowedStart(targetAppId, sceneParam)) {
            ignoredStartSessionId = 0;
            LogUtils.info(TAG, "allowed start of " + targetAppId);
            return null;
        }
        StartAppTempModel model = new StartAppTempModel();
        model.sessionId = sessionIds.incrementAndGet();
        model.sourceAppId = sourceAppId;
        model.targetAppId = targetAppId;
        model.param = (Bundle) args[2];
        model.sceneParam = sceneParam;
        LogUtils.info(TAG, "hold start of " + targetAppId + ", session " + model.sessionId);
        InterceptActivity.updateStartAppModel(args.length > 4 ? (Context) args[4] : null, model);
        return new Pair<Boolean, Object>(Boolean.TRUE, null);
    }

    /**
     * The start InterceptActivity allowed: its app, within the window, carrying the allowed session
     * id (a start that had no scene params comes back with empty ones, without the id).
     */
    private static boolean isAllowedStart(String targetAppId, Bundle sceneParam) {
        long session = sceneParam == null ? 0 : sceneParam.getLong(InterceptActivity.KEY_TEEN_APP_START_SESSION, 0);
        return ignoredStartSessionId != 0 && (session == 0 || session == ignoredStartSessionId)
                && targetAppId.equals(ignoreAppId)
                && System.currentTimeMillis() - ignoreStartTime <= IGNORE_WINDOW_MS;
    }

    @Override
    public void onCallBefore(String pointCutIdentify, Object joinPoint, Object[] args) {
    }

    @Override
    public void onCallAfter(String pointCutIdentify, Object joinPoint, Object[] args) {
    }

    @Override
    public void onExecutionBefore(String pointCutIdentify, Object joinPoint, Object[] args) {
    }

    @Override
    public Pair<Boolean, Object> onExecutionAround(String pointCutIdentify, Object joinPoint, Object[] args) {
        return null;
    }

    @Override
    public void onExecutionAfter(String pointCutIdentify, Object joinPoint, Object[] args) {
    }
}
