/*
 * Binds SPM tracking data to views and pages through Torch, and sends click and exposure events
 * through SpmTracker, all under the biz code "explore". Every public entry first passes the
 * caller's params through appendCommonParams, which merges in the shared common params from
 * MonitorUtil. Bind and unbind failures are caught and logged under TAG. Exceptions from click and
 * expose are not caught.
 */
package com.pelrilia.leopard.infra.monitor.api.spm;

import android.app.Activity;
import android.view.View;

import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.android.phone.torchlog.core.treecontext.TreeContext;
import com.alipay.android.phone.wallet.spmtracker.SpmTracker;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.infra.monitor.api.util.MonitorUtil;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class LPSpmUtil {
    private static final String TAG = "TL_LPSpmUtil";
    /**
     * Every binding, unbinding, click and exposure in this class is tagged with this biz code.
     */
    private static final String BIZ_CODE = "explore";

    /**
     * Returns the caller's map unchanged, even if it is null, when there are no common params or
     * any error occurs. Otherwise it returns a new HashMap, so the caller's map is never modified.
     * Common params are added last and win on duplicate keys: caller {"a":"1"} with common
     * {"a":"2","b":"3"} gives {"a":"2","b":"3"}.
     */
    public static Map<String, String> appendCommonParams(Map<String, String> params) {
        try {
            Map<String, String> commonParams = MonitorUtil.getPubCommonParams();
            if (commonParams == null || commonParams.isEmpty()) {
                return params;
            }
            Map<String,String> newParams;
            if(params == null || params.isEmpty()){
                newParams = new HashMap<>();
            }else{
                newParams = new HashMap<>(params);
            }
            // If putAll throws, the copy is still returned with whatever it already holds.
            try{
                newParams.putAll(commonParams);
            }catch (Throwable e){}

            return newParams;
        } catch (Throwable e) {
        }
        return params;
    }

    /**
     * spm绑定
     */
    public static void buildViewSpmInfo(View view, String spm, String entityId, Map<String, String> extParams) {
        // The Torch tree context is configured step by step and only attached to the view by the
        // final bind().
        try {
            TreeContext context = Torch.forView(view);
            context.setBizCode(BIZ_CODE);
            context.setSpm(spm);
            context.setEntityId(entityId);
            context.addExtParam(extParams);
            context.addManualSpm(true);
            context.bind();
        } catch (Throwable e) {
            LogCatLog.e(TAG, "buildViewSpmInfo spm" + spm + " error:" + e.getMessage());
        }
    }

    /**
     * spm绑定
     */
    public static void bind(View view, String spm) {
        // Passes an empty map, so the bound params end up being just the common params.
        bind(view, spm, new HashMap<String, String>());
    }

    /**
     * spm绑定
     */
    public static void bind(View view, String spm, Map<String, String> extParams) {
        // No entity id is set for plain view bindings.
        buildViewSpmInfo(view, spm, null, appendCommonParams(extParams));
    }

    public static void bindPage(View view, String spm, Map<String, String> extParams) {
        extParams = appendCommonParams(extParams);
        try {
            Torch.forPage(view).setBizCode(BIZ_CODE).setSpm(spm).addExtParam(extParams).addManualSpm(true).bind();
        } catch (Throwable e) {
            LogCatLog.e(TAG, "bindPage spm:" + spm + "error:" + e.getMessage(), e);
        }
    }

    public static void bindPage(View view, String spm) {
        bindPage(view, spm, new HashMap<String, String>());
    }

    public static void bindPage(Activity activity, String spm, Map<String, String> extParams) {
        extParams = appendCommonParams(extParams);
        try {
            Torch.forPage(activity).setBizCode(BIZ_CODE).setSpm(spm).addExtParam(extParams).addManualSpm(true).bind();
        } catch (Throwable e) {
            LogCatLog.e(TAG, "bindPage2 spm:" + spm + "error:" + e.getMessage(), e);
        }
    }

    /**
     * Mirrors bindPage but calls unBind(true) instead of bind() on the same configured page
     * context.
     */
    public static void unBindPage(View view, String spm, Map<String, String> extParams) {
        extParams = appendCommonParams(extParams);
        try {
            Torch.forPage(view).setBizCode(BIZ_CODE).setSpm(spm).addExtParam(extParams).addManualSpm(true).unBind(true);
        } catch (Throwable e) {
            LogCatLog.e(TAG, "unBindPage spm:" + spm + "error:" + e.getMessage(), e);
        }
    }

    public static void unBindPage(View view, String spm) {
        unBindPage(view, spm, new HashMap<String, String>());
    }

    public static void unBindPage(Activity activity, String spm, Map<String, String> extParams) {
        extParams = appendCommonParams(extParams);
        try {
            Torch.forPage(activity).setBizCode(BIZ_CODE).setSpm(spm).addExtParam(extParams).addManualSpm(true).unBind(true);
        } catch (Throwable e) {
            LogCatLog.e(TAG, "unBindPage2 spm:" + spm + "error:" + e.getMessage(), e);
        }
    }

    /**
     * 点击埋点
     */
    public static void click(String spm, Map<String, String> params) {
        // Reports against whatever page SpmTracker currently sees as the top page, not against a
        // page passed in by the caller.
        params = appendCommonParams(params);
        SpmTracker.click(SpmTracker.getTopPage(), spm, BIZ_CODE, params);
    }

    /**
     * 曝光埋点
     */
    public static void expose(String spm, Map<String, String> params) {
        // Like click, this uses the current top page and has no try/catch, so tracker errors reach
        // the caller.
        params = appendCommonParams(params);
        SpmTracker.expose(SpmTracker.getTopPage(), spm, BIZ_CODE, params);
    }
}
