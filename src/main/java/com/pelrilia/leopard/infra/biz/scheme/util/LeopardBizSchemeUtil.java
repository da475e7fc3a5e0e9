/*
 * Turns a scheme URL into a launch of one fixed app: LPSchemeUtil.parseQuery splits the query into
 * public keys and one packed wrapper_params entry, each entry becomes a string extra in a Bundle,
 * and the launcher's micro application context starts the app with that bundle. Failures on a
 * single entry or on the launch are only logged.
 */
package com.pelrilia.leopard.infra.biz.scheme.util;

import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.common.logging.LogCatLog;

import java.net.URLDecoder;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class LeopardBizSchemeUtil {
    private static final String TAG = "LP_LeopardBizSchemeUtil";

    /**
     * Starts the fixed app id, the same one found in the default scheme URL, with the query of
     * schemeUrl as launch params. parseQuery packs non-public params into wrapper_params, which is
     * URL-decoded once here. So "x%3D1%26y%3Db%2520c" arrives as "x=1&y=b%20c", with the inner values
     * still encoded.
     */
    public static void goLpSchemeInner(String schemeUrl) {
        LogCatLog.d(TAG, "goLpSchemeInner schemeUrl="+schemeUrl);
        Bundle bundle = new Bundle();
        String appId = "20002117";

        // Never null; public keys arrive decoded, and all other keys arrive only inside
        // wrapper_params.
        Map<String,String> sres=LPSchemeUtil.parseQuery(schemeUrl);
        if (sres!=null && !sres.isEmpty()) {
            Set<Entry<String, String>> kvs=sres.entrySet();

            for(Map.Entry<String,String> kv:kvs) {
                try {
                    String key = kv.getKey();
                    String value;
                    if (!TextUtils.isEmpty(key)) {
                        value = kv.getValue();
                        if(LPSchemeUtil.KEY_WRAPPER_PARAM.equals(key)){ // 处理对应的key信息
                            if(!TextUtils.isEmpty(value)) {
                                try {
                                    // If decoding fails the value stays encoded and is still put
                                    // into the bundle; an empty wrapper_params is put unchanged.
                                    value = URLDecoder.decode(value, LPSchemeUtil.URL_CODE_FORMAT);
                                    LogCatLog.d(TAG, "decoded " + LPSchemeUtil.KEY_WRAPPER_PARAM + "=" + value);

                                } catch (Exception e) {
                                    LogCatLog.e(TAG, "decode " + LPSchemeUtil.KEY_WRAPPER_PARAM + " error", e);
                                }
                            }
                        }
                        // Every entry, public or wrapper_params, becomes a String extra under its
                        // own key.
                        bundle.putString(key, value);
                    }
                }catch (Throwable e){
                    LogCatLog.e(TAG, "parse param error for entry:"+kv, e);
                }

            }
        }

        LogCatLog.d(TAG, "goLpSchemeInner appId="+appId+" param=" + bundle.toString());

        try {
            LauncherApplicationAgent.getInstance().getMicroApplicationContext().findTopRunningApp();
            // The same appId is passed as both of the first two arguments; a failure is only
            // logged, so the caller gets no signal that the launch did not happen.
            LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp(appId, appId, bundle);
        } catch (Throwable e) {
            LogCatLog.e(TAG, "startApp error for appId:" + appId, e);
        }

    }

}
