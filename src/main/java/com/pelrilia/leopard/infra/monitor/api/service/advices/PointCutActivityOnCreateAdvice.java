/*
 * Advice that acts only after execution of the onWindowFocusChanged(boolean) methods of
 * BaseActivity and BaseFragmentActivity; every other hook is empty or returns null. Each focus
 * change records the activity's simple name and, until a report has happened, asks
 * MonitorUtil.isValidFirstActivity whether the activity counts as the first page. The first time
 * such an activity gains focus, a static flag is set and all later calls return early.
 */
package com.pelrilia.leopard.infra.monitor.api.service.advices;

import android.app.Activity;
import android.util.Pair;

import com.alipay.mobile.aspect.Advice;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.infra.monitor.api.util.MonitorUtil;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class PointCutActivityOnCreateAdvice implements Advice {
    private static final String TAG = "LP_PointCutActivityOnCreateAdvice";
    /**
     * Static, so the report happens at most once while this class stays loaded.
     */
    private static boolean sIsReport = false;
    private static final List<String> pointCutCls = new ArrayList();

    @Override
    public void onCallAfter(String pointCut, Object target, Object[] args) {
    }

    @Override
    public Pair<Boolean, Object> onCallAround(String pointCut, Object target, Object[] args) {
        return null;
    }

    @Override
    public void onCallBefore(String pointCut, Object target, Object[] args) {
    }

    @Override
    public Pair<Boolean, Object> onExecutionAround(String pointCut, Object target, Object[] args) {
        return null;
    }

    @Override
    public void onExecutionBefore(String pointCut, Object target, Object[] args) {
    }

    @Override
    public void onExecutionAfter(String pointCut, Object target, Object[] args) {
        // Dereferencing pointCut here makes a null pointcut throw NullPointerException before the
        // comparison.
        pointCut.getClass();
        if (!pointCut.equals("void com.alipay.mobile.framework.app.ui.BaseActivity.onWindowFocusChanged(boolean)") && !pointCut.equals("void com.alipay.mobile.framework.app.ui.BaseFragmentActivity.onWindowFocusChanged(boolean)")) {
            LogCatLog.w(TAG, "got unwatched point" + pointCut);
            return;
        }
        try {
            if (args == null || args.length < 1) {
                LogCatLog.e(TAG, "onExecutionAfter failed args invalid");
                return;
            }
            // A target that is not an Activity, or a first argument that is not a Boolean, throws
            // ClassCastException, which the catch below logs.
            Activity activity = (Activity) target;
            String simpleName = activity.getClass().getSimpleName();
            boolean hasFocused = ((Boolean) args[0]).booleanValue();
            LogCatLog.i(TAG, "onExecutionAfter activity  Name:" + activity.getClass().getName() + " SimpleName:" + activity.getClass().getSimpleName() + " Superclass:" + activity.getClass().getSuperclass() + " hasFocused:" + hasFocused);
            if (sIsReport) {
                LogCatLog.i(TAG, "onExecutionAfter activity  Name:" + activity.getClass().getName() + " SimpleName:" + activity.getClass().getSimpleName() + " already reported");
                return;
            }
            // Names are appended on every checked call before the flag is set, duplicates
            // included.
            pointCutCls.add(simpleName);
            boolean isValidFirstActivity = MonitorUtil.isValidFirstActivity(simpleName);
            LogCatLog.d(TAG, "onExecutionAfter isValidPage:" + isValidFirstActivity);
            // Both conditions are needed: for example, a valid page losing focus (hasFocused
            // false) leaves the flag unset, and a later call with focus true on that page sets it.
            if (isValidFirstActivity && hasFocused) {
                LogCatLog.d(TAG, "onExecutionAfter right page " + isValidFirstActivity);
                sIsReport = true;
                return;
            }
            LogCatLog.i(TAG, "onExecutionAfter activity  Name:" + activity.getClass().getName() + " SimpleName:" + activity.getClass().getSimpleName() + " invalid page");
        } catch (Throwable throwable) {
            LogCatLog.e(TAG, "onExecutionAfter failed e:" + throwable);
        }
    }
}
