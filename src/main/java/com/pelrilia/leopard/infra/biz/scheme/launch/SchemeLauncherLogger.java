/*
 * A singleton facade over SchemeLauncherLoggerInner for scheme launch reporting. The static
 * getters pass through the inner trace id, cold-startup flag and login/gesture check. onCreate and
 * appendGlobalParam forward to the inner instance, and appendGlobalParam returns this for
 * chaining. Each report method picks one SchemeConstant.EventId and goes through the private
 * report, which adds the shared biz type and the fixed level. The enums supply the source-channel
 * codes and error code/message pairs that callers put into report params.
 */
package com.pelrilia.leopard.infra.biz.scheme.launch;

import android.os.Bundle;

import java.util.Map;

/**
 * Front of the scheme launch reports: each report is an event of SchemeConstant.EventId sent by
 * SchemeLauncherLoggerInner with the launch's trace ("sl_tid" in the bundle).
 */
public final class SchemeLauncherLogger {
    /**
     * This fixed level is passed with every report; all five report methods share it.
     */
    private static final int LOGGER_LEVEL = 2;
    private static final SchemeLauncherLogger INSTANCE = new SchemeLauncherLogger();

    /** Where a launch came from; the "launchType" report value (the "sl_from" codes of the launchers). */
    public enum SourceChannel {
        /**
         * The codes are strings; for example, APP_LINKS is "2".
         */
        SCHEME("1"), APP_LINKS("2"), DESK_TOP("3"), THREE_D_TOUCH("4");

        private final String from;

        SourceChannel(String from) {
            this.from = from;
        }

        public String getFrom() {
            return from;
        }
    }

    /** Errors reported under SchemeConstant.EventId.EVENT_ID_ERROR. */
    public enum ErrorCode {
        /**
         * The codes group by their leading digit: 1xxx for scheme, repeat, control and framework
         * failures; 2xxx for dialog and verify outcomes; 3xxx for app and page loading failures.
         */
        SCHEME_ERROR("1001", "scheme error"),
        REPEAT_LAUNCH("1002", "repeat launch"),
        CONTROL_LAUNCH("1003", "launch controlled"),
        FRAMEWORK_START_FAILED("1004", "framework start app failed"),
        HG_POP_CANCEL("2001", "dialog canceled"),
        HG_VERIFY_INTERCEPT("2002", "verify intercepted"),
        HG_VERIFY_REFUSE("2003", "verify refused"),
        XRTinyAppErr("3001", "tiny app error"),
        XRAppLoadingCancel("3002", "app loading canceled"),
        XRAppLoadingFail("3003", "app loading failed"),
        XRFatalErr("3004", "fatal error"),
        XRPageLoadingFail("3005", "page loading failed"),
        XRPageNotFound("3006", "page not found"),
        XRPageWhiteScreen("3007", "page white screen");

        private final String errorCode;
        private final String errorMsg;

        ErrorCode(String errorCode, String errorMsg) {
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public String getErrorMsg() {
            return errorMsg;
        }
    }

    public static SchemeLauncherLogger getInstance() {
        return INSTANCE;
    }

    /**
     * These getters are static, so callers can read the current trace without holding the
     * instance.
     */
    public static String getTraceId() {
        return SchemeLauncherLoggerInner.getInstance().getTraceId();
    }

    public static boolean isColdStartup() {
        return SchemeLauncherLoggerInner.getInstance().coldStartup();
    }

    public static boolean showLoginAndGesture(String traceId) {
        return SchemeLauncherLoggerInner.getInstance().showLoginAndGesture(traceId);
    }

    /** Starts a new launch trace. */
    public void onCreate(String bundleId) {
        SchemeLauncherLoggerInner.getInstance().onCreate(bundleId);
    }

    public SchemeLauncherLogger appendGlobalParam(String key, Object value) {
        // It returns this, so several global params can be chained before a report.
        SchemeLauncherLoggerInner.getInstance().appendGlobalParam(key, value);
        return this;
    }

    public void reportSchemeLaunch(Map<String, String> params, Bundle bundle) {
        report(SchemeConstant.EventId.EVENT_ID_SCHEME_LAUNCHER, params, bundle);
    }

    public void reportStartApp(Map<String, String> params, Bundle bundle) {
        report(SchemeConstant.EventId.EVENT_ID_START_APP, params, bundle);
    }

    public void reportLandingT1(Map<String, String> params, Bundle bundle) {
        report(SchemeConstant.EventId.EVENT_ID_LANDING_T1, params, bundle);
    }

    public void reportLandingT2(Map<String, String> params, Bundle bundle) {
        report(SchemeConstant.EventId.EVENT_ID_LANDING_T2, params, bundle);
    }

    public void reportError(Map<String, String> params, Bundle bundle) {
        report(SchemeConstant.EventId.EVENT_ID_ERROR, params, bundle);
    }

    /**
     * Every report takes this path. Only the event id differs; the biz type and level are the same
     * for each.
     */
    private static void report(String eventId, Map<String, String> params, Bundle bundle) {
        SchemeLauncherLoggerInner.getInstance().reportAntEvent(eventId, SchemeConstant.EVENT_BIZ_TYPE, LOGGER_LEVEL, params, bundle);
    }
}
