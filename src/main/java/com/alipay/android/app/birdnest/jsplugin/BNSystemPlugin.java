/*
 * Answers the checkJSAPI action, telling page script whether a named JS API can be handled from
 * the event's node. The arguments are parsed with fastjson and must carry a non-empty "api". The
 * node's plugin manager is asked, then each parent's in turn, and the walk stops at the first that
 * can handle it. The reply is {"available":true|false}, or {"error":2} for bad arguments. Any
 * other action falls through to the base class.
 */
package com.alipay.android.app.birdnest.jsplugin;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.app.birdnest.event.BNEvent;
import com.alipay.android.app.birdnest.event.BNEventFilter;
import com.alipay.android.app.birdnest.event.BNJSPluginManager;
import com.alipay.android.app.birdnest.event.BNJSSimplePlugin;
import com.alipay.android.app.birdnest.page.BNNode;
import com.alipay.android.app.birdnest.util.BNUtils;
import com.alipay.birdnest.util.FBLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-birdnest", Product = ":android-phone-wallet-birdnest", Level = "product")
public class BNSystemPlugin extends BNJSSimplePlugin {
    public static final String CHECK_JSAPI      = "checkJSAPI";
    public static final String TAG              = "BNSystemPlugin";


    // 检测 jsapi 是否存在
    public final void checkJSApi(BNEvent event) {
        String args = event.getArgs();
        if (TextUtils.isEmpty(args)) {
            event.sendNativeResultToMainLooper("{\"error\":2}");
            return;
        }

        JSONObject argsJSON = JSON.parseObject(args);
        // A missing "api" key yields the null default, which gets the same error reply as empty
        // arguments.
        String api = BNUtils.getString(argsJSON, "api", null);
        if (TextUtils.isEmpty(api)) {
            event.sendNativeResultToMainLooper("{\"error\":2}");// 返回参数错误
            return;
        }

        BNNode target = event.getTarget();
        boolean available = false;
        // The walk climbs parent links until one manager can handle the api or the parent is null.
        // For example, if the page's own manager cannot handle it but its parent's can, the loop
        // runs twice and available is true.
        while (!TextUtils.isEmpty(api) && !available && target != null) {
            BNJSPluginManager pluginManager = target.getJSPluginManager();
            available = pluginManager.canHandle(api);

            target = target.getParent();
        }

        JSONObject result = new JSONObject();
        result.put("available", available);

        event.sendNativeResultToMainLooper(result.toJSONString());
    }

    @Override
    public boolean onHandleEvent(BNEvent event) {
        String action = event.getAction();
        FBLogger.d(TAG, "onHandleEvent action " + action);

        if (TextUtils.equals(action, CHECK_JSAPI)) {// 检测 JSApi 是否存在
            this.checkJSApi(event);
            return true;
        }

        // Unmatched actions go to BNJSSimplePlugin's handling rather than returning false
        // directly.
        return super.onHandleEvent(event);
    }

    @Override
    public void onPrepare(BNEventFilter filter) {
        filter.addAction(CHECK_JSAPI);
    }
}
