/*
 * Decides how an incoming scheme URI should be handled by matching it against a JSON rule set read
 * through SchemeUtil.getDefaultSpConfig under CFG_SCHEME_SECURITY_CONTROL, and reports the outcome
 * through ControlCallBack. Callers take the shared instance from getInstance and call
 * schemeControl. schemeControl tries the rules stored under the scheme's host key first and under
 * "ALL" second, and stops at the first rule whose regex matches the whole URI. The result is a
 * level string plus a decoded redirect target or tip text; when nothing matches or anything fails,
 * all three values are empty.
 */
package com.pelrilia.leopard.infra.biz.scheme.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.impl.SchemeUtil;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class SchemeSecurityControlUtils {

    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "SchemeSecurityControlUtils";
    /**
     * volatile so that the double-checked lazy creation in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile SchemeSecurityControlUtils mInstance;
    public static final String CFG_SCHEME_SECURITY_CONTROL = "CFG_SCHEME_SECURITY_CONTROL";

    public static String CONTROL_LEVEL_DROP = "DROP"; //不跳转
    public static String CONTROL_LEVEL_TIP = "TIP";  //跳转前提示
    public static String CONTROL_LEVEL_REDIRECT = "REDIRECT";   //重定向
    public static String CONTROL_LEVEL_NULL = "NULL";  //走正常跳转的流程

    public SchemeSecurityControlUtils() {
        // hot-patch hook
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public static SchemeSecurityControlUtils getInstance(){

        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, patchRedirect, "2", SchemeSecurityControlUtils.class);
            if (result.isSupported) {
                return (SchemeSecurityControlUtils) result.result;
            }
        }

        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each creating one.
        if (mInstance == null) {
            synchronized (SchemeSecurityControlUtils.class) {
                if (mInstance == null) {
                    mInstance = new SchemeSecurityControlUtils();
                }
            }
        }
        return mInstance;
    }


    /**
     * Outside the patch path, runs synchronously and invokes callBack once on the calling thread;
     * a null callBack is allowed and simply gets no result.
     */
    public void schemeControl(Context context, String schemeHost, Uri schemeUri, ControlCallBack callBack){
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{context, schemeHost, schemeUri, callBack, Context.class, String.class, Uri.class, ControlCallBack.class, void.class}, this, patchRedirect, "3").isSupported) {
            return;
        }
        try {
            // An absent config yields the empty default, which skips all matching and reports
            // three empty strings.
            String config = SchemeUtil.getDefaultSpConfig(context, CFG_SCHEME_SECURITY_CONTROL, "");
            String schemeStr = schemeUri.toString();
            LoggerFactory.getTraceLogger().debug(TAG, "schemeControl schemeStr:" + schemeStr + " and config:" + config);

            String level = "";
            String redirect = "";
            String tip = "";

            if(!TextUtils.isEmpty(schemeStr)
                    && !TextUtils.isEmpty(config)){
                JSONObject cfg = new JSONObject(config);
                // The host key is inserted ahead of "ALL": host "pay" gives ["pay", "ALL"], and an
                // empty host gives just ["ALL"].
                List<String> configKeys = new ArrayList<>();
                configKeys.add("ALL");
                if (!TextUtils.isEmpty(schemeHost)) {
                    configKeys.add(0, schemeHost);
                }
                for(String configKey : configKeys) {
                    LoggerFactory.getTraceLogger().debug(TAG, "schemeControl configKey:" + configKey);
                    // optString returns an empty string for a missing key, so a key with no rules
                    // is passed over.
                    String configValue = cfg.optString(configKey);
                    if(!TextUtils.isEmpty(configValue)){
                        // A value holds rules separated by '|', each "encodedRegex:LEVEL" or
                        // "encodedRegex:LEVEL,encodedArg"; because the item is split on ':', a
                        // literal colon inside the regex must be percent-encoded, and items with
                        // no colon are ignored.
                        String[] configItems = configValue.split("\\|");
                        for(String configItem : configItems){
                            String[] itemPart = configItem.split(":");
                            if(itemPart != null && itemPart.length > 1){
                                String scheme = itemPart[0];
                                // URLDecoder also turns '+' into a space, so a regex '+' must be
                                // written as %2B; String.matches needs the whole URI to match, and
                                // an invalid regex throws into the catch below.
                                String schemeDecode = URLDecoder.decode(scheme, "UTF-8");
                                LoggerFactory.getTraceLogger().debug(TAG, "schemeControl schemeDecode:" + schemeDecode);
                                if(schemeStr.matches(schemeDecode)){
                                    LoggerFactory.getTraceLogger().debug(TAG, "schemeControl match");
                                    String[] controlItems = itemPart[1].split(",");
                                    level = controlItems[0];
                                    if(CONTROL_LEVEL_TIP.equals(level) && controlItems.length > 1){
                                        tip = controlItems[1];
                                        tip = URLDecoder.decode(tip, "UTF-8");
                                        break;
                                    } else if(CONTROL_LEVEL_REDIRECT.equals(level) && controlItems.length > 1){
                                        redirect = controlItems[1];
                                        redirect = URLDecoder.decode(redirect, "UTF-8");
                                        break;
                                    }
                                    // The first matching item ends the scan of this key whatever
                                    // its level.
                                    break;
                                }
                            }
                        }
                        // Only a non-empty level stops the key loop, so a matching item such as
                        // "re:,x" yields an empty level and "ALL" is still tried.
                        if(!TextUtils.isEmpty(level)){
                            break;
                        }
                    }
                }
            }
            if(callBack != null){
                callBack.onResult(level, redirect, tip);
            }

        } catch (Throwable e) {
            // Bad JSON, a null schemeUri or a decode error are all reported like a miss, as three
            // empty strings.
            if(callBack != null){
                callBack.onResult("", "", "");
            }
            LoggerFactory.getTraceLogger().error("SchemeSecurityControlUtils", "schemeControl error:", e);
        }
    }


    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
    public interface ControlCallBack{

        /**
         * level is empty when no rule applied; redirectUrl is filled only for REDIRECT and
         * dialogTips only for TIP, otherwise both are empty strings.
         */
        void onResult(String level, String redirectUrl, String dialogTips);
    }

}
