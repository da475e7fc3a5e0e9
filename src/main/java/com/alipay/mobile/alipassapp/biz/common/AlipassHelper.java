/*
 * Static helpers used across the pass-wallet bundle: dp/px conversion, bundle string lookup,
 * pressed-state backgrounds, image loading, in-process broadcasts, navigation and config-driven
 * page parameters. Navigation goes one way: startPage and redirectToTinyApp send URLs starting
 * with "alipays" to the scheme service and send all others to startH5Page, which builds the H5
 * container bundle. The public static fields are shared state. Two of them cache the flow-gate and
 * multi-language switches after their first config read. The others hold the client trace id,
 * which stays empty until getClientMD5 has been called with a user id.
 */
package com.alipay.mobile.alipassapp.biz.common;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService;
import com.alipay.android.phone.o2o.o2ocommon.util.ImageBrowserHelper;
import com.alipay.kabaoprod.biz.mwallet.pass.model.pb.DynamicTabPassInfoResult;
import com.alipay.kabaoprod.biz.mwallet.pass.model.pb.DynamicTabPassListResult;
import com.alipay.mobile.alipassapp.ActionLogger;
import com.alipay.mobile.alipassapp.biz.AlipassBizConfig;
import com.alipay.mobile.alipassapp.biz.model.AlipassInfo;
import com.alipay.mobile.alipassapp.biz.resolver.ConfigResolver;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.alipassapp.services.ListUtil;
import com.alipay.mobile.common.utils.StringUtils;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.AppLoadException;
import com.alipay.mobile.framework.app.MicroApplication;
import com.alipay.mobile.framework.app.stack.AppExtInfo;
import com.alipay.mobile.framework.service.common.SchemeService;
import com.alipay.mobile.framework.service.ext.security.AuthService;
import com.alipay.mobile.framework.service.ext.security.bean.UserInfo;
import com.alipay.mobile.h5container.api.H5Bundle;
import com.alipay.mobile.h5container.api.H5Listener;
import com.alipay.mobile.h5container.service.H5Service;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no instance state; every member is static, so callers reach it only through the class and
 * share its static fields.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class AlipassHelper {
    /**
     * Left at its default of 0, which loadImage treats as meaning "no placeholder drawable".
     */
    public static int NO_PLACE_HOLDER_IMAGE;
    /**
     * Holds the 16 hex characters taken from the middle of the user-id digest; getClientMD5 reuses
     * it on later calls instead of hashing again.
     */
    public static String ALIPASS_PRE_CLIENT_TRACE = "";
    /**
     * Empty until the first successful getClientMD5 call, which uses the empty value as its signal
     * to compute the digest.
     */
    public static String ALIPASS_CLIENT_TRACEID = "";
    /**
     * Counter appended to the trace prefix; the first getClientMD5 call raises it to 1001, so ids
     * end in 1001, 1002 and so on.
     */
    public static int ALIPASS_CLIENT_OPEN_COUNT = 1000;
    /**
     * Cached result of getIsUesFlowGate; only meaningful once ALIPASS_FLOW_GETTED is true.
     */
    public static boolean ALIPASS_FLOW_USE = false;
    public static boolean ALIPASS_LANGUAGE_USE = false;
    /**
     * Once set, the flow-gate config is not read again while this stays true.
     */
    public static boolean ALIPASS_FLOW_GETTED = false;
    public static boolean ALIPASS_LANGUAGE_GETTED = false;

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast truncates, e.g. 10dp at
     * density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dp2px(float dpValue) {
        float scale = getAppContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5);
    }

    /**
     * Inverse of dp2px with the same add-0.5 rounding, e.g. 100px at density 3.0 gives 33.33 +
     * 0.5, truncated to 33.
     */
    public static int px2dp(float pxValue) {
        float scale = getAppContext().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5);
    }

    /**
     * Only null is replaced; an empty string is returned as it is.
     */
    public static String handlerString(String input, String placeHolder) {
        if (input == null) {
            return placeHolder;
        }
        return input;
    }

    public static String getString(int id) {
        return getString(id, "");
    }

    /**
     * Looks the id up in this bundle's own resources rather than the host app's. If the lookup
     * throws, the caller's default is kept, and a null default comes back as an empty string.
     */
    public static String getString(int id, String defaultValue) {
        try {
            Resources resources = LauncherApplicationAgent.getInstance().getBundleContext().getResourcesByBundle("android-phone-wallet-alipassapp");
            if (resources != null) {
                defaultValue = resources.getString(id);
            }
        } catch (Exception e) {
            AlipassLogger.warn("AlipassHelp", "getString exception: " + e);
        }

        if (defaultValue != null) {
            return defaultValue;
        } else {
            return "";
        }
    }

    /**
     * Builds a rounded background that changes when pressed. Both states use normalColor, and the
     * pressed state sets pressColor as the alpha (0–255) instead of a colour. A StateListDrawable
     * uses the first state that matches, so the not-pressed entry covers the normal case, and the
     * empty state set is a catch-all after it.
     */
    public static Drawable getClickableBgDrawable(int normalColor, int pressColor, int rid) {
        GradientDrawable dw1 = new GradientDrawable();
        dw1.setColor(normalColor);
        dw1.setCornerRadius(rid);

        GradientDrawable dw2 = new GradientDrawable();
        dw2.setColor(normalColor);
        dw2.setAlpha(pressColor);
        dw2.setCornerRadius(rid);

        StateListDrawable stateList = new StateListDrawable();
        stateList.addState(new int[]{-android.R.attr.state_pressed}, dw1);
        stateList.addState(new int[]{android.R.attr.state_pressed}, dw2);
        stateList.addState(new int[]{}, dw2);
        return stateList;
    }

    public static void startH5Page(String url, boolean isShowTitleBar, boolean isShowBack, boolean isShowLoading) {
        startH5Page(url, isShowTitleBar, isShowBack, isShowLoading, null, null);
    }

    /**
     * Returns without opening anything if the H5 service is missing or the URL is empty. The
     * YES/NO strings are the values the H5 container reads for title bar, back button and loading
     * view.
     */
    public static void startH5Page(final String url, final boolean isShowTitleBar, final boolean isShowBack, final boolean isShowLoading, String dynamicTitle, H5Listener listener) {
        H5Service h5Service = BizServiceProvider.getH5Service();
        if (h5Service == null) {
            return;
        }
        if (!StringUtils.isNotEmpty(url)) {
            return;
        }
        String urlNew = url.trim();
        if (!urlNew.startsWith("http://") && !urlNew.startsWith("https://")) {
            urlNew = "http://" + urlNew;
        }

        Bundle params = new Bundle();
        H5Bundle h5Bundle = new H5Bundle();
        params.putString("u", urlNew);
        params.putString("st", isShowTitleBar ? "YES" : "NO");
        params.putString("sb", isShowBack ? "YES" : "NO");
        params.putString("sl", isShowLoading ? "YES" : "NO");

        // A non-blank title is shown as a fixed title, and "rt" is set to NO so it is not replaced
        // by the page's own title.
        if (StringUtils.isNotBlank(dynamicTitle)) {
            params.putString("dt", dynamicTitle);
            params.putString("rt", "NO");
        }
        h5Bundle.setParams(params);
        h5Bundle.addListener(listener);
        // The page is opened from whichever micro app is running at the top at call time.
        MicroApplication parentApp = getMicroContext().findTopRunningApp();
        h5Service.startPage(parentApp, h5Bundle);
    }

    /**
     * wId and hId are dimension resource ids; their pixel values are truncated to int before
     * loading.
     */
    public static void loadImageSizeByRes(View imgView, String url, int holderImgId, int wId, int hId) {
        Context context = imgView.getContext();
        loadImage(context, imgView, url, holderImgId, (int) context.getResources().getDimension(wId), (int) context.getResources().getDimension(hId));
    }

    public static void loadImage(Context context, View img, String url, int placeHolderImg, int size) {
        loadImage(context, img, url, placeHolderImg, size, size);
    }

    /**
     * img must be an ImageView, since it is cast before loading; when the image service is
     * unavailable the call does nothing.
     */
    public static void loadImage(Context context, View img, String url, int placeHolderImg, int w, int h) {
        String kbBizName = "ALPPass";

        MultimediaImageService imageService = BizServiceProvider.getMultimediaImageService();
        if (imageService != null) {
            // 0 means no placeholder image
            if (placeHolderImg == 0) {
                imageService.loadImage(url, (ImageView) img, null, w, h, kbBizName);
            } else {
                imageService.loadImage(url, (ImageView) img, context.getResources().getDrawable(placeHolderImg), w, h, kbBizName);
            }
        }
    }

    /**
     * Loads the full-size image through the shared image browser helper under the same business
     * name that loadImage uses.
     */
    public static void loadOriginalImage(ImageView imageView, String originUrl, int defaultImage) {
        final String bizName = "ALPPass";
        ImageBrowserHelper.getInstance().bindOriginalImage(imageView, originUrl, defaultImage, bizName);
    }

    /**
     * Uses LocalBroadcastManager, so only receivers registered in this process get the intent.
     */
    public static void sendBroadcast(Context context, String action) {
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
        Intent localBroadcast = new Intent(action);
        lbm.sendBroadcast(localBroadcast);
    }

    /**
     * Receivers read the id from the "passId" extra.
     */
    public static void sendBroadcast(Context context, String action, String infolId) {
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
        Intent localBroadcast = new Intent(action);
        localBroadcast.putExtra("passId", infolId);
        lbm.sendBroadcast(localBroadcast);
    }

    public static void sendBroadcast(Context context, String action, String infolId, String groupType) {
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
        Intent localBroadcast = new Intent(action);
        localBroadcast.putExtra("passId", infolId);
        localBroadcast.putExtra("groupType", groupType);
        lbm.sendBroadcast(localBroadcast);
    }

    /**
     * The first list string goes under the "passId" key and the second under "frequntList";
     * receivers must read those exact keys.
     */
    public static void sendBroadcast(Context context, String action, String frequentInfoList, String hiddenInfoList, String groupType) {
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
        Intent localBroadcast = new Intent(action);
        localBroadcast.putExtra("passId", frequentInfoList);
        localBroadcast.putExtra("frequntList", hiddenInfoList);
        localBroadcast.putExtra("groupType", groupType);
        lbm.sendBroadcast(localBroadcast);
    }

    /**
     * The ids travel as a string ArrayList under "passIdList" instead of one id per broadcast.
     */
    public static void sendBroadcastWithList(Context context, String action, ArrayList<String> infolId) {
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
        Intent localBroadcast = new Intent(action);
        localBroadcast.putStringArrayListExtra("passIdList", infolId);
        lbm.sendBroadcast(localBroadcast);
    }

    public static Application getAppContext() {
        return AlipayApplication.getInstance().getApplicationContext();
    }

    /**
     * A failure to load the app is logged and swallowed, so callers get no signal that the start
     * failed.
     */
    public static void startApp(String clientId, String checkParam, Bundle bundle) {
        try {
            getMicroContext().startApp(clientId, checkParam, bundle);
        } catch (AppLoadException e) {
            AlipassLogger.logException("StackTrace", e);
        }
    }

    /**
     * Blank input is ignored. Scheme URLs go to the scheme service, which is skipped if
     * unavailable; anything else opens as an H5 page with title bar, back button and loading view
     * shown.
     */
    public static void startPage(String url) {
        if (StringUtils.isBlank(url)) {
            return;
        }
        String urlNew = url.trim();
        if (urlNew.startsWith("alipays")) {
            SchemeService schemeService = BizServiceProvider.getSchemeService();
            if (schemeService != null) {
                schemeService.process(Uri.parse(urlNew));
            }
        } else {
            startH5Page(urlNew, true, true, true);
        }
    }

    /**
     * Returns null when either the auth service or its user info is missing.
     */
    public static String getUserId() {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null) {
            return null;
        }
        return userInfo.getUserId();
    }

    public static UserInfo getUserInfo() {
        AuthService authService = BizServiceProvider.getAuthService();
        if (authService == null) {
            return null;
        }
        return authService.getUserInfo();
    }

    public static MicroApplicationContext getMicroContext() {
        return AlipayApplication.getInstance().getMicroApplicationContext();
    }

    public static MicroApplication getMicroApplication() {
        return getMicroContext().getTopApplication();
    }

    /**
     * Builds a deep link by appending the pass id and extra query values to a base URL that ends
     * with an encoded "passId=".
     */
    public static void redirectToTinyApp(Bundle actionParam) {
        String p = actionParam.getString("p");
        String scene = actionParam.getString("scene");
        String cardNo = actionParam.getString("cardNo");
        String cardType = actionParam.getString("cardType");
        // If the config is missing or empty, jsonObject is null and the built-in URL is used, as
        // for a parsed config that has no "url". A config that fails to parse throws, is logged,
        // and no navigation happens.
        String config = ConfigResolver.getConfig("ALPPASS_CARD_DETAIL_REDIRECT");
        try {
            String url = null;
            JSONObject jsonObject = JSON.parseObject(config);
            url = jsonObject == null ? null : jsonObject.getString("url");
            if (TextUtils.isEmpty(url)) {
                url = "alipays://platformapi/startapp?appId=2021001107697071&page=%2Fpages%2Fpass-detail%2Fpass-detail%3FpassId%3D";
            }
            StringBuilder sb = new StringBuilder(url);
            // The pass id is appended raw right after the base URL, so a configured url must also
            // end where a pass id belongs.
            sb.append(p == null ? "" : p);
            // Only "true" in any letter case counts; a missing or other value appends false.
            boolean autoExpand = "true".equalsIgnoreCase(actionParam.getString("autoExpand"));
            // The values are joined with %26 and %3D, the encoded forms of & and =, because they
            // belong inside the already-encoded page parameter. For example, p=123, scene=list and
            // nothing else gives
            // "...passId%3D123%26autoExpand%3Dfalse%26scene%3Dlist%26cardType%3D%26cardNo%3D".
            sb.append("%26autoExpand%3D").append(autoExpand);
            sb.append("%26scene%3D").append(scene == null ? "" : scene);
            sb.append("%26cardType%3D").append(cardType == null ? "" : cardType);
            sb.append("%26cardNo%3D").append(cardNo == null ? "" : cardNo);
            url = sb.toString();
            if (!TextUtils.isEmpty(url)) {
                url = url.trim();
                // Dispatch follows the same rule as startPage, so a configured http URL opens as
                // an H5 page.
                if (url.startsWith("alipays")) {
                    SchemeService schemeService = BizServiceProvider.getSchemeService();
                    if (schemeService != null) {
                        schemeService.process(Uri.parse(url));
                    }
                } else {
                    startH5Page(url, true, true, true);
                }
            }
        } catch (Exception exception) {
            // Any exception, including a config that fails to parse, ends the call here without
            // navigating.
            AlipassLogger.logException("AlipassApp", exception);
        }
    }

    /**
     * 依据属性判断元素是否为空
     */
    public static boolean isDataValid(List<AlipassInfo.Operation> resultList) {
        // Any entry that is not a text operation counts as content and returns true at once. Text
        // entries count only if some message has a non-empty label or value, e.g. one MessageText
        // with label "" and value "5" makes the list valid. An empty or null list is invalid.
        boolean isValid = false;
        if (ListUtil.isEmpty(resultList)) {
            return false;
        }
        for (AlipassInfo.Operation operationEntry : resultList) {
            if (!(operationEntry instanceof AlipassInfo.Operation.OperationText)) {
                return true;
            }
            List<AlipassInfo.Operation.OperationText.MessageText> list = ((AlipassInfo.Operation.OperationText) operationEntry).getMessage();
            if (list != null && list.size() > 0) {
                for (AlipassInfo.Operation.OperationText.MessageText messageText : list) {
                    if (StringUtils.isNotEmpty(messageText.getLabel()) || StringUtils.isNotEmpty(messageText.getValue())) {
                        isValid = true;
                        // Exits only the inner loop; later entries are still checked, but isValid
                        // stays true and can only lead to a true result.
                        break;
                    }
                }
            }
        }
        return isValid;
    }

    /**
     * Returns true when actionParam was filled in for the dynamic page, and false when the caller
     * should fall back. Config for sceneName wins over defaultParams. Setting "redirectToOld" or
     * "redirectToHome" to true turns the dynamic page off even if defaults exist.
     */
    public static boolean transToDynamicPage(Bundle actionParam, String sceneName, String br, JSONObject defaultParams) {
        try {
            String cfgStr = ConfigResolver.getConfig(sceneName);
            if (!TextUtils.isEmpty(cfgStr)) {
                JSONObject config = JSON.parseObject(cfgStr);
                if (config != null) {
                    if ("true".equalsIgnoreCase(config.getString("redirectToOld")) || "true".equalsIgnoreCase(config.getString("redirectToHome"))) {
                        return false;
                    }
                    // dynamicScene is written before the config keys are copied, so a config key
                    // named "dynamicScene" replaces br. Every value is stored as a string.
                    actionParam.putString("dynamicScene", br);
                    for (String key : config.keySet()) {
                        actionParam.putString(key, config.getString(key));
                    }
                    return true;
                }
            }
            // Reached when the config is empty or parses to null; with no defaults as well, the
            // caller gets false.
            if (defaultParams == null) {
                return false;
            }
            actionParam.putString("dynamicScene", br);
            for (String key : defaultParams.keySet()) {
                actionParam.putString(key, defaultParams.getString(key));
            }
            return true;
        } catch (Exception exception) {
            AlipassLogger.logException("AlipassApp", exception);
        }
        return false;
    }

    /**
     * Same decision as transToDynamicPage, but it writes into intent extras and falls back to
     * built-in template parameters instead of caller defaults. Because of that fallback, it
     * returns false only when redirect is turned off or an exception occurs.
     */
    public static boolean transToDynamicMorePage(Intent intent, String sceneName, String br) {
        try {
            String cfgStr = ConfigResolver.getConfig(sceneName);
            if (!TextUtils.isEmpty(cfgStr)) {
                JSONObject config = JSON.parseObject(cfgStr);
                if (config != null) {
                    if ("true".equalsIgnoreCase(config.getString("redirectToOld")) || "true".equalsIgnoreCase(config.getString("redirectToHome"))) {
                        return false;
                    }
                    intent.putExtra("dynamicScene", br);
                    for (String key : config.keySet()) {
                        intent.putExtra(key, config.getString(key));
                    }
                    return true;
                }
            }
            {
                String fileId = "A*h1vaQrEQx2EAAAAAAAAAAAAADrh1AA";
                String temlateId = "ALPPass_DetailInfoJs";
                String version = "0";
                String directShow = "true";
                // Built-in defaults name the template file, the template id, version "0" and
                // immediate display. They are used only when the scene has no usable config.
                JSONObject defaultParams = new JSONObject();
                defaultParams.put("fileId", fileId);
                defaultParams.put("cubeTemplateId", temlateId);
                defaultParams.put("cubeVersion", version);
                defaultParams.put("directShow", directShow);
                intent.putExtra("dynamicScene", br);
                for (String key : defaultParams.keySet()) {
                    intent.putExtra(key, defaultParams.getString(key));
                }
            }
            return true;
        } catch (Exception exception) {
            AlipassLogger.logException("AlipassApp", exception);
        }
        return false;
    }

    /**
     * Never returns null. The map is empty unless the result object reports dataStatus "empty" and
     * data-status reporting is not disabled. Objects of other types always give an empty map.
     */
    public static Map listDataStatus(Object object) {
        HashMap<String, Object> objectHashMap = new HashMap<>();
        if (object == null || AlipassBizConfig.isDataStatusDisabled()) {
            return objectHashMap;
        }
        if (object instanceof DynamicTabPassInfoResult) {
            if ("empty".equals(((DynamicTabPassInfoResult) object).dataStatus)) {
                objectHashMap.put("dataStatus", "empty");
            }
        } else if (object instanceof DynamicTabPassListResult) {
            if ("empty".equals(((DynamicTabPassListResult) object).dataStatus)) {
                objectHashMap.put("dataStatus", "empty");
            }
        }
        return objectHashMap;
    }

    /**
     * Does nothing unless the flow-gate switch is on. When it is on, it tags the top micro app's
     * ext info with a fixed scene, the current time, the instance id (null becomes "") and a flag
     * marking the info as set.
     */
    public static void addSceneInfoFlowGate(String bizName, String bizInstId) {
        boolean isFlowGateUsed = AlipassHelper.getIsUesFlowGate();
        if (!isFlowGateUsed) {
            return;
        }
        MicroApplication application = AlipayApplication.getInstance().getMicroApplicationContext().getTopApplication();
        if (application != null) {
            AppExtInfo appExtInfo = application.getExtInfo();
            if (appExtInfo != null) {
                appExtInfo.putExtInfo("er_scene", "kabao");
                appExtInfo.putExtInfo("er_createTime", System.currentTimeMillis());
                appExtInfo.putExtInfo("er_bizInstId", bizInstId == null ? "" : bizInstId);
                appExtInfo.putExtInfo("er_isSet", true);
            }
        }
    }

    /**
     * Builds ALIPASS_CLIENT_TRACEID. The first call takes the MD5 of the UTF-8 user id as 32
     * lowercase hex chars (single-digit bytes padded with "0"), keeps characters 8–23 as the
     * prefix, and appends the counter. Later calls only raise the counter and re-append it, e.g.
     * prefix + 1001, then prefix + 1002. Any exception is logged and leaves the fields as they
     * were.
     */
    public static void getClientMD5(String userId) {
        try {
            if (TextUtils.isEmpty(ALIPASS_CLIENT_TRACEID)) {
                MessageDigest m = MessageDigest.getInstance("MD5");
                m.update(userId.getBytes("UTF-8"));
                byte s[] = m.digest();
                StringBuffer result = new StringBuffer();
                for (int i = 0; i < s.length; i++) {
                    if (Integer.toHexString((0xFF & s[i])).length() == 1) {
                        result.append("0").append(Integer.toHexString((0xFF & s[i])));
                    } else {
                        result.append(Integer.toHexString((0xFF & s[i])));
                    }
                }
                String clientId = result.toString();
                // An MD5 digest is 16 bytes, so the padded hex is always 32 chars and substring(8,
                // 24) stays in range.
                if (!TextUtils.isEmpty(clientId) && clientId.length() == 32) {
                    ALIPASS_CLIENT_OPEN_COUNT++;
                    ALIPASS_PRE_CLIENT_TRACE = clientId.substring(8, 24);
                    ALIPASS_CLIENT_TRACEID = ALIPASS_PRE_CLIENT_TRACE + ALIPASS_CLIENT_OPEN_COUNT;
                    AlipassLogger.debug("clientTraceIdAlipass", "client " + ALIPASS_CLIENT_TRACEID);

                }
            } else {
                // The counter rises even when no prefix exists, in which case the trace id stays
                // unchanged.
                ALIPASS_CLIENT_OPEN_COUNT++;
                if (!TextUtils.isEmpty(ALIPASS_PRE_CLIENT_TRACE)) {
                    ALIPASS_CLIENT_TRACEID = ALIPASS_PRE_CLIENT_TRACE + ALIPASS_CLIENT_OPEN_COUNT;
                }
                AlipassLogger.debug("clientTraceIdAlipass", "client second   " + ALIPASS_CLIENT_TRACEID);
            }
        } catch (NoSuchAlgorithmException e) {
            AlipassLogger.logException("clientTraceIdAlipass", e);
        } catch (UnsupportedEncodingException e) {
            AlipassLogger.logException("clientTraceIdAlipass", e);
        } catch (Exception e) {
            AlipassLogger.logException("clientTraceIdAlipass", e);
        }
    }

    /**
     * Reads the switch once and caches it; only the exact string "true" enables it, and a missing
     * config counts as off.
     */
    public static boolean getIsUesFlowGate() {
        if (ALIPASS_FLOW_GETTED) {
            return ALIPASS_FLOW_USE;
        } else {
            String useFlowMonitor = ConfigResolver.getConfig("ALPPASS_FLOW_GATE_SWITCH");
            if (StringUtils.equals(useFlowMonitor, "true")) {
                ALIPASS_FLOW_USE = true;
            } else {
                ALIPASS_FLOW_USE = false;
            }
            ALIPASS_FLOW_GETTED = true;
            return ALIPASS_FLOW_USE;
        }
    }

    /**
     * Unlike the flow gate, this defaults to on: only the exact string "false" disables it, so a
     * missing config enables multiple languages.
     */
    public static boolean getIsUseEnLangu() {
        if (ALIPASS_LANGUAGE_GETTED) {
            return ALIPASS_LANGUAGE_USE;
        } else {
            String useFlowMonitor = ConfigResolver.getConfig("ALPPASS_USE_MULTI_LANGUAGE");
            if (StringUtils.equals(useFlowMonitor, "false")) {
                ALIPASS_LANGUAGE_USE = false;
            } else {
                ALIPASS_LANGUAGE_USE = true;
            }
            ALIPASS_LANGUAGE_GETTED = true;
            return ALIPASS_LANGUAGE_USE;
        }
    }

    /**
     * Opens the commodity page for a pass with an empty shuid. The type parameter is added only
     * when merchantsClick is exactly "market", giving "...&shuid=&type=market".
     */
    public static void gotoMerchantDiscountDetail(String merchantsClick, String passId) {
        ActionLogger.logAction("commodity");
        String schemeFlowInfo = String.format("alipays://platformapi/startapp?appId=20000238&target=commodity&passId=%s&shuid=%s", passId, "");
        if (StringUtils.equals(merchantsClick, "market")) {
            schemeFlowInfo = schemeFlowInfo + "&type=" + merchantsClick;
        }
        BizServiceProvider.getSchemeService().process(Uri.parse(schemeFlowInfo));
    }
}
