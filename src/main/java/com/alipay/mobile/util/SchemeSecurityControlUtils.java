/*
 * Decides how a URI should be controlled: no action, tip, redirect or drop. It reads a JSON rule
 * config through SchemeUtil and matches the URI against regex rules, first under the caller's
 * scheme key and then under "ALL". The outcome goes back through ControlCallBack as level,
 * redirect URL and tip message. Instances come from a lazily created singleton using
 * double-checked locking.
 */
package com.alipay.mobile.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.impl.SchemeUtil;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 按配置的URL规则及对应管控级别，对拿到的URL进行管控
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class SchemeSecurityControlUtils {
    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully built
     * instance.
     */
    private static volatile SchemeSecurityControlUtils mInstance;
    private static final String TAG = "SchemeSecurityControlUtils";
    public static final String CFG_SCHEME_SECURITY_CONTROL = "CFG_SCHEME_SECURITY_CONTROL";
    /**
     * A level is the first comma field of a matched rule; only TIP and REDIRECT read a second
     * field.
     */
    public static String CONTROL_LEVEL_NULL = "NULL";  //不做管控
    public static String CONTROL_LEVEL_TIP = "TIP";  //提示
    public static String CONTROL_LEVEL_REDIRECT = "REDIRECT";  //跳转某URL
    public static String CONTROL_LEVEL_DROP = "DROP";  //直接丢弃，不进行跳转

    public SchemeSecurityControlUtils() {

    }

    public static SchemeSecurityControlUtils getInstance() {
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
     * 具体管控逻辑
     * @param schemeStr  传空表示所有链接判断都走ALL标识的配置
     */
    public void schemeControl(final Context activity, final String schemeStr, final Uri uri, final ControlCallBack callback) {
        try {
            // An empty config skips matching, so the callback receives three empty strings.
            String config = SchemeUtil.getDefaultSpConfig(activity, CFG_SCHEME_SECURITY_CONTROL, "");
            String curSchemeStr = uri.toString();
            LoggerFactory.getTraceLogger().debug(TAG, "schemeControl schemeStr:" + curSchemeStr + " and config:" + config);

            // An empty controlLevel after matching means no rule applied; callers get "" rather
            // than CONTROL_LEVEL_NULL.
            String controlLevel = "";      //管控级别
            String tipMsg = "";      //提示内容
            String redirectTo = "";  //跳转链接

            if (!TextUtils.isEmpty(curSchemeStr) && !TextUtils.isEmpty(config)) {
                //判断scheme是否命中配置
                JSONObject jsonObject = new JSONObject(config);
                List<String> keyList = new ArrayList<String>();
                keyList.add("ALL"); //所有链接都走该配置
                if(!TextUtils.isEmpty(schemeStr)){
                    // Inserting at index 0 makes the caller's key be checked before "ALL".
                    keyList.add(0, schemeStr);  //优先匹配该配置
                }
                for (String k : keyList) {
                    LoggerFactory.getTraceLogger().debug(TAG, "schemeControl configKey:" + k);
                    // optString returns "" for a missing key, so that key is skipped.
                    String v = jsonObject.optString(k);
                    if (TextUtils.isEmpty(v)) {
                        continue;
                    }

                    //一个key下面可能有多个白名单，所以需要遍历
                    String[] s1 = v.split("\\|");
                    for (String s : s1) {
                        // Splitting on ":" means a colon inside the regex or argument must be
                        // URL-encoded; text after a second colon is ignored, and rules with no
                        // colon are skipped.
                        String[] s2 = s.split(":");
                        if (s2 == null || s2.length <= 1) {
                            continue;
                        }
                        String regexScheme = java.net.URLDecoder.decode(s2[0], "UTF-8");
                        final String tag = "SchemeSecurityControlUtils";
                        LoggerFactory.getTraceLogger().debug(tag, "schemeControl schemeDecode:" + regexScheme);
                        // String.matches needs the whole URI to match, not a substring. An invalid
                        // pattern throws and falls to the catch block.
                        if (curSchemeStr.matches(regexScheme)) {
                            LoggerFactory.getTraceLogger().debug(tag, "schemeControl match");
                            String[] controlLevelInfo = s2[1].split(",");
                            //可能存在白名单命中后跳转URL丢掉的情况，此时可以只有级别，没有跳转URL
                            controlLevel = controlLevelInfo[0];
                            if (CONTROL_LEVEL_TIP.equals(controlLevel) && controlLevelInfo.length > 1) {
                                tipMsg = java.net.URLDecoder.decode(controlLevelInfo[1], "UTF-8");
                            } else if (CONTROL_LEVEL_REDIRECT.equals(controlLevel) && controlLevelInfo.length > 1) {
                                redirectTo = java.net.URLDecoder.decode(controlLevelInfo[1], "UTF-8");
                            }
                            // The first matching rule within a key wins.
                            break;
                        }
                    }

                    // A match under the caller's key stops the search; otherwise "ALL" is tried. A
                    // matched rule with an empty level, like "x:,msg", also lets the search
                    // continue.
                    if(!TextUtils.isEmpty(controlLevel)){
                        break;
                    }
                }
            }

            if (callback != null) {
                callback.onResult(controlLevel, redirectTo, tipMsg);
            }
        } catch (Throwable t) {
            // Any failure, including a null uri, a bad encoding, bad JSON or a bad regex, reports
            // empty strings just like no match.
            if (callback != null) {
                callback.onResult("", "", "");
            }
            LoggerFactory.getTraceLogger().error(TAG, "schemeControl error:", t);
        }
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
    public interface ControlCallBack {
        void onResult(String controlLevel, String redirectTo, String tipMsg);
    }

}
