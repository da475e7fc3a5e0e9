/*
 * Wraps an H5 bridge call so the JavaScript caller gets at most one reply, and optionally a
 * timeout error reply. handleWithTimeout puts the caller's bridge context inside a TimeOutH5Bridge
 * and passes that wrapper to the subclass's handleAsync. The wrapper and a delayed runnable share
 * one responded flag, and whichever claims it first sends the reply. The timeout runs only when
 * the AIXJSForceTimeout config is "true" and the calling thread has a Looper.
 */
package com.alipay.mobileaix.h5;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5CallBack;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobileaix.Util;
import com.alipay.mobileaix.logger.MobileAiXLoggerInner;
import com.alipay.mobileaix.thread.DelayReportRunnable;

/**
 * Base class for one JS API; subclasses give the action name and the asynchronous handler.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
public abstract class AiXJsApi {
    @NonNull
    public abstract String getAction();

    /**
     * Makes the config read happen once per process. After the first call, later changes to the
     * config are not seen.
     */
    public static boolean sNeedUpdateTimeoutConfig = true;
    /**
     * Cached result of the AIXJSForceTimeout config read, compared with "true" ignoring case.
     */
    public static boolean forceTimeout;

    //返回是否handled
    public abstract boolean handleAsync(@NonNull H5Event event, @NonNull H5BridgeContext context);

    /**
     * Returns whatever handleAsync returns. The timeout never changes this value, only what
     * reaches the page.
     */
    public final boolean handleWithTimeout(@NonNull H5Event event, @NonNull H5BridgeContext context, long timeout) {
        // The timeout is posted to this thread's own Looper; a null result means the thread has no
        // message loop to post to.
        Looper looper = Looper.myLooper();

        // Every reply from the subclass goes through this wrapper, so duplicates are dropped even
        // when no timeout is scheduled.
        TimeOutH5Bridge dropNotHandle = new TimeOutH5Bridge(context);

        if (sNeedUpdateTimeoutConfig) {
            sNeedUpdateTimeoutConfig = false;
            forceTimeout = "true".equalsIgnoreCase(Util.getConfig("AIXJSForceTimeout"));
        }

        // Example: with timeout 3000, if the handler replies at 1000 ms the flag is already set
        // and the runnable does nothing at 3000 ms. If nothing has replied by 3000 ms, the
        // runnable sends the error, and the handler's later calls return false or are ignored.
        if (forceTimeout && looper != null) {
            Handler handler = new Handler(looper);
            Runnable runnable = new DelayReportRunnable("JsApi.handleWithTimeout") {
                @Override
                public void run() {
                    super.run();
                    // Claims the single reply for the timeout before sending, then writes to the
                    // delegate directly so the wrapper's own check is skipped.
                    if (!dropNotHandle.checkAndMarkResponded()) {
                        dropNotHandle.delegate.sendBridgeResult(AiXJsApi.this.reportError("js api timeout"));
                    }
                }
            };
            handler.postDelayed(runnable, timeout);
        } else if (looper == null) {
            // Only reached when there is no Looper; in that case no timeout is scheduled and the
            // call still goes ahead.
            MobileAiXLoggerInner.logCommonException("AiXJsApi.handleWithTimeout", "not_handler_thread", null, null);
        }

        return handleAsync(event, dropNotHandle);
    }

    /**
     * Builds the failure payload {success: false, errMsg: "js api timeout"}.
     */
    private JSONObject reportError(String message) {
        JSONObject ret = new JSONObject();
        ret.put("success", (Object) Boolean.valueOf(false));
        ret.put("errMsg", (Object) ("js api timeout"));
        return ret;
    }

    /**
     * Passes every H5BridgeContext call on to the delegate. The reply-sending methods first claim
     * the single-use responded flag and are skipped once it is set.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
    public static class TimeOutH5Bridge implements H5BridgeContext {

        /**
         * Set only inside the synchronized checkAndMarkResponded, so at most one caller ever sees
         * false.
         */
        public volatile boolean responded = false;
        public H5BridgeContext delegate;

        public TimeOutH5Bridge(H5BridgeContext delegate) {
            this.delegate = delegate;
        }

        /**
         * Returns true if a response was already made; otherwise marks one as made and returns false.
         */
        private synchronized boolean checkAndMarkResponded() {
            if (responded) {
                return true;
            }
            responded = true;
            return false;
        }

        @Nullable
        @Override
        public Activity getActivity() {
            return delegate.getActivity();
        }

        @Override
        public String getId() {
            return delegate.getId();
        }

        @Override
        public String getInvokeType() {
            return delegate.getInvokeType();
        }

        @Override
        public void onCallback(JSONObject jsonObject, boolean b) {
            // The first reply of any kind closes the wrapper, so one send method cannot be
            // followed by a different one.
            if (checkAndMarkResponded()) {
                return;
            }
            delegate.onCallback(jsonObject, b);
        }

        @Override
        public boolean sendBack(JSONObject jsonObject, boolean b) {
            if (checkAndMarkResponded()) {
                return false;
            }
            return delegate.sendBack(jsonObject, b);
        }

        @Override
        public boolean sendBridgeResult(JSONObject jsonObject) {
            if (checkAndMarkResponded()) {
                return false;
            }
            return delegate.sendBridgeResult(jsonObject);
        }

        @Override
        public boolean sendBridgeResult(String s, Object o) {
            if (checkAndMarkResponded()) {
                return false;
            }
            return delegate.sendBridgeResult(s, o);
        }

        @Override
        public boolean sendBridgeResultWithCallbackKept(JSONObject jsonObject) {
            // Keeping the callback does not reopen the wrapper, so a second kept-callback result
            // is dropped and returns false.
            if (checkAndMarkResponded()) {
                return false;
            }
            return delegate.sendBridgeResultWithCallbackKept(jsonObject);
        }

        @Override
        public boolean sendBridgeResultWithCallbackKept(String s, Object o) {
            if (checkAndMarkResponded()) {
                return false;
            }
            return delegate.sendBridgeResultWithCallbackKept(s, o);
        }

        @Override
        public void sendError(int i, String s) {
            if (checkAndMarkResponded()) {
                return;
            }
            delegate.sendError(i, s);
        }

        @Override
        public boolean sendError(H5Event h5Event, H5Event.Error error) {
            if (checkAndMarkResponded()) {
                return false;
            }
            return delegate.sendError(h5Event, error);
        }

        @Override
        public void sendNoRigHtToInvoke() {
            if (checkAndMarkResponded()) {
                return;
            }
            delegate.sendNoRigHtToInvoke();
        }

        @Override
        public void sendNoRigHtToInvoke4NewJSAPIPermission() {
            if (checkAndMarkResponded()) {
                return;
            }
            delegate.sendNoRigHtToInvoke4NewJSAPIPermission();
        }

        @Override
        public void sendNotGrantPermission() {
            if (checkAndMarkResponded()) {
                return;
            }
            delegate.sendNotGrantPermission();
        }

        @Override
        public void sendSuccess() {
            if (checkAndMarkResponded()) {
                return;
            }
            delegate.sendSuccess();
        }

        /**
         * Pushing data to the web page also counts as the one reply.
         */
        @Override
        public void sendToWeb(String s, JSONObject jsonObject, H5CallBack h5CallBack) {
            if (checkAndMarkResponded()) {
                return;
            }
            delegate.sendToWeb(s, jsonObject, h5CallBack);
        }

        @Override
        public void useCancel() {
            if (checkAndMarkResponded()) {
                return;
            }
            delegate.useCancel();
        }
    }
}
