/*
 * Probes AR capability as soon as the view is created; the view itself displays nothing. The
 * constructor reads the state of the "android-phone-antvision_api" feature. If the state is
 * "available", it posts the probe after one second; if it is "valid_after_restart", it does
 * nothing; for any other state, it requests the feature and lets MyObserver post the probe. The
 * probe loads ExpARCapacity from that bundle's class loader, calls its static getState with the
 * host activity through reflection, and reports the result through event. The attach and detach
 * overrides only log.
 */
package com.alipay.exparstatic.gray;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.alipay.android.phone.mobilecommon.dynamicrelease.callback.DynamicReleaseObserver;
import com.alipay.android.phone.mobilesdk.dynamicgateway.api.DynamicReleaseCenter;
import com.alipay.exparstatic.ExpARLoader;
import com.alipay.exparstatic.LogUtil;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.reflect.Method;

/**
 *  灰度页面view
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-exparstatic", Level = "base-component", Product = "AntVision")
public class ARCapacityView extends FrameLayout {
    private final static String TAG = "ARCapacityView";
    /**
     * Runs on the view's UI thread through postDelayed. It casts the context to Activity, so the
     * view needs an Activity context; a ClassCastException is caught by the inner handler and
     * reported as code -1.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.i(TAG, "ARCapacityView runnable");
            try {
                Context context = ARCapacityView.this.getContext();
                if (context != null) {
                    // Runs before the reflective lookup. Anything it throws skips the inner block
                    // and is logged and reported as a failure by the outer handler.
                    ExpARLoader.tryLoadExpARSo();
                    try {
                        final ClassLoader loader = LauncherApplicationAgent.getInstance()
                                .getBundleContext()
                                .findClassLoaderByBundleName("android-phone-antvision_api");
                        Class<?> loadClass = loader.loadClass("com.alipay.expar.ExpARCapacity");
                        Method declaredMethod = loadClass.getMethod("getState", Activity.class);
                        // The receiver is null because getState is static. The boxed result is
                        // unboxed, so a null result throws, and event(-1, null) ends up sending
                        // "unknown error".
                        int state = (int) declaredMethod.invoke(null, (Activity) context);
                        event(state, null);
                    } catch (Throwable t) {
                        event(-1, t.getMessage());
                    }
                }
            } catch (Throwable t) {
                LogUtil.e(TAG, "ARCapacityView runnable error:" + t);
                event(-1, t.getMessage());
            }

        }
    };

    public ARCapacityView(Context context) {
        super(context);
        LogUtil.i(TAG, "ARCapacityView created");
        try {
            String state = DynamicReleaseCenter.getInstance().getFeatureState("android-phone-antvision_api");
            LogUtil.i(TAG, "ARCapacityView state " + state);
            if (TextUtils.equals("available", state)) {
                // The one-second delay uses the view's own queue. If the view is not attached yet,
                // Android holds the runnable until it is.
                postDelayed(runnable, 1000);
            } else if (TextUtils.equals("valid_after_restart", state)) {
                // do nothing
            } else {
                LogUtil.i(TAG, "ARCapacityView no bundle");
                // This branch handles any other state, including null. The observer keeps this
                // view so it can post the probe later.
                DynamicReleaseCenter.getInstance().requireFeature("android-phone-antvision_api", new MyObserver(runnable, this));
            }
        } catch (Throwable t) {
            LogUtil.e(TAG, "ARCapacityView error:" + t);
        }
    }

    /**
     * 记录ar状态事件
     */
    public final void event(int code, String e) {
        try {
            // Success is reported only when the message is empty and the code is not -1. For
            // example, event(2, null) sends ARCapacitySuccess with "2". A getState result of -1 is
            // therefore reported as a failure.
            if (TextUtils.isEmpty(e) && code != -1) {
                AntEvent.Builder builder = new AntEvent.Builder();
                builder.setEventID("1010919");
                builder.setBizType("middle");
                builder.setLoggerLevel(2);
                builder.addExtParam("expARBizType", "ARCapacitySuccess");
                builder.addExtParam("expARLocalizerAppId", "" + code);
                builder.build().send();
                return;
            }
            // The failure event uses the same ID and carries the message in the
            // expARLocalizerAppId parameter.
            String exception = TextUtils.isEmpty(e) ? "unknown error" : e;
            AntEvent.Builder builder = new AntEvent.Builder();
            builder.setEventID("1010919");
            builder.setBizType("middle");
            builder.setLoggerLevel(2);
            builder.addExtParam("expARBizType", "ARCapacityFail");
            builder.addExtParam("expARLocalizerAppId", exception);
            builder.build().send();
        } catch (Throwable ex) {
            // Errors during reporting are only logged, never rethrown to the posting thread.
            LogUtil.e(TAG, "ARCapacityView event error:" + ex);
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtil.i(TAG, "ARCapacityView attached to window");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.i(TAG, "ARCapacityView detached from window");
    }

    /**
     * Holds the probe and the view that will post it once the feature request finishes.
     */
    @MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-exparstatic", Level = "base-component", Product = "AntVision")
    public static class MyObserver extends DynamicReleaseObserver {

        private Runnable runnable;

        private FrameLayout view;

        public MyObserver(Runnable r, FrameLayout view) {
            this.runnable = r;
            this.view = view;
        }

        @Override
        public void onFinish(boolean downloaded) {
            super.onFinish(downloaded);
            LogUtil.i(TAG, "ARCapacityView onFinish");
            // The probe is posted only when downloaded is false; when it is true, nothing is
            // scheduled here.
            if (!downloaded) {
                try {
                    view.postDelayed(runnable, 1000);
                } catch (Throwable t) {
                    LogUtil.e(TAG, "ARCapacityView runnable error:" + t);
                }
            }
        }
    }
}
