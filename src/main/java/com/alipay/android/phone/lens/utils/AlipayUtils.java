/*
 * Reads remote configuration for the lens feature and turns the raw strings into booleans,
 * numbers, colours, JSON objects and small value holders, each with its own fallback when the
 * value is missing or malformed. Most public methods first let an installed ChangeQuickRedirect
 * supply the result through PatchProxy, and only run their own body when it does not. Every config
 * read goes through getConfig2, which looks up the MicroApplicationContext and ConfigService on
 * each call, so this class keeps no cache of config values. The only shared state written here is
 * poorNetworkEnabled, set by isDealBadNetworkEnabled, and duplexModeEnabled, set by
 * isDuplexModeEnabled behind the duplexModeAllowed gate, which callers must set first. Other
 * helpers open schemes or URLs through SchemeService, check image URL hosts against a built-in
 * plus configured whitelist, and read server time with a fallback to the local clock.
 */
package com.alipay.android.phone.lens.utils;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelrilia.leopard.utils.EnvUtils;
import com.alipay.android.phone.lens.emerald.widgets.funfact.NewKnowledgeAnimTimes;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.VoiceMarsSource;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.SchemeService;
import com.alipay.mobile.framework.service.common.TimeService;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public abstract class AlipayUtils {
    private static final String TAG = "AlipayUtils";

    public static Toast toast;
    /** Whether the live session runs on the fusion RT transport (lens_enable_fusion_rt; read by the view model and the trackers). */
    public static boolean fusionRT;
    /**
     * When non-null, most methods below hand the call to PatchProxy with their own id string,
     * distinct for each method, and return its result whenever isSupported is set; while it is
     * null every body runs as written.
     */
    public static ChangeQuickRedirect redirectTarget;

    public AlipayUtils() {
    }

    /**
     * Built-in hex colours keyed by upper-case mode code. getShutterTabMarsColor uses them when
     * the remote config has no usable value, and again as a second chance when a configured colour
     * fails to parse. The reference is final but the map itself stays mutable.
     */
    public static final HashMap<String, String> themeColors = new HashMap<>();
    static {
        // 各拍摄模式默认的快门 Mars 颜色
        themeColors.put("KNOWLEDGE", "#85E7A0");
        themeColors.put("TEXT", "#FFD494");
        themeColors.put("WOW", "#FFC5D7");
        themeColors.put("AIGC", "#FFD494");
        themeColors.put("IMAGINATION", "#FFC5D7");
        themeColors.put("TRANSLATE", "#FFD494");
    }

    /**
     * Resolves a mode's shutter Mars colour as an ARGB int. The remote JSON object is searched
     * under the lower-cased mode code plus "MarsColor", so mode "WOW" reads the key
     * "wowMarsColor", and a non-empty value found there wins over themeColors. A mode that has
     * neither a built-in nor a configured colour returns 0.
     */
    public static int getShutterTabMarsColor(String modeCode) {
        // Hot-patch hook: a supported PatchProxy result replaces the whole body. The same guard
        // opens most of the methods below.
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    modeCode,
                    null,
                    changeQuickRedirect,
                    "3",
                    String.class,
                    int.class);
            if (proxyResult.isSupported)
                return (Integer) proxyResult.result;
        }
        JSONObject colors = null;
        // Missing config leaves colors null, and malformed JSON is caught and logged, so both
        // cases fall back to the built-in map instead of failing the call.
        try {
            String config = getConfig2("config_emerald_photograph_animation_resource");
            if (!TextUtils.isEmpty(config))
                colors = new JSONObject(config);
        } catch (Throwable tr) {
            LogCatLog.e(TAG, "getShutterTabLottieId", tr);
        }
        String defaultColor = themeColors.get(modeCode);
        String name = modeCode.toLowerCase() + "MarsColor";
        // optString returns an empty string for a missing key, which the isEmpty check below
        // treats the same as having no config.
        String value = colors == null ?  null : colors.optString(name);
        LogCatLog.d(TAG, "getShutterTabMarsColor, jsonName=" + name + ", hexColor=" + value);
        // Example: with config {"textMarsColor":"FFAA00"} and mode "TEXT", the value "FFAA00"
        // replaces "#FFD494" and is then prefixed to "#FFAA00" before parsing.
        if (!TextUtils.isEmpty(value)) {
            defaultColor = value;
        }
        if (TextUtils.isEmpty(defaultColor)) {
            return 0;
        }
        // A configured value may omit the "#", so "85E7A0" becomes "#85E7A0". A value that
        // Color.parseColor rejects falls back to the built-in colour, or 0 when there is none.
        if (!defaultColor.startsWith("#")) {
            defaultColor = "#" + defaultColor;
        }
        try {
            return Color.parseColor(defaultColor);
        } catch (IllegalArgumentException e) {
            LogCatLog.e(TAG, "getShutterTabMarsColor", e);
            // Each of the six built-in entries starts with "#", so this second parse uses the map
            // value directly without adding a prefix.
            String builtIn = themeColors.get(modeCode);
            return TextUtils.isEmpty(builtIn) ? 0 : Color.parseColor(builtIn);
        }
    }

    /**
     * Returns the sync timeout in seconds as a double. Empty config, or text that
     * Double.parseDouble rejects, gives 15. Any parsed value is returned unchanged, so "2.5" gives
     * 2.5.
     */
    public static double getSyncTimeoutSeconds() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "4", Double.TYPE);
            if (proxyResult.isSupported) {
                return (Double) proxyResult.result;
            }
        }
        double defaultValue = 15D;
        try {
            String config = getConfig2("config_emerald_sync_timeout_s");
            if (TextUtils.isEmpty(config)) {
                return defaultValue;
            }
            return Double.parseDouble(config);
        } catch (Throwable tr) {
            LogCatLog.e("AlipayUtils", "getSyncTimeoutSeconds", tr);
        }
        return defaultValue;
    }

    /**
     * An empty or missing switch counts as enabled. Once the switch is set, only "true" in any
     * case keeps it on, so "false", "0" and "yes" all turn it off.
     */
    public static boolean isPoorNetworkT2Enabled() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "5", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        String config = getConfig2("config_emerald_enable_poornetwork_t2");
        if (TextUtils.isEmpty(config)) {
            return true;
        }
        return "true".equalsIgnoreCase(config);
    }

    /**
     * The built-in hosts that every list from getSchemeImageUrlWhitelist starts from. The set is
     * read-only, so configured hosts are only ever added to copies and can never remove a built-in
     * entry.
     */
    public static final Set<String> schemeImageUrlWhitelist = Collections.unmodifiableSet(new HashSet<String>(
            Arrays.asList("alipayobjects.com", "lingguang.com", "alipay.com")));

    /**
     * Builds a fresh HashSet on each call: the built-in hosts plus each non-empty string from the
     * remote JSON array. Callers may change the returned set without touching the static one.
     * Config text that is not a JSON array is logged, and the built-in copy comes back unchanged.
     */
    public static HashSet<String> getSchemeImageUrlWhitelist() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "1", HashSet.class);
            if (proxyResult.isSupported) {
                return (HashSet<String>) proxyResult.result;
            }
        }
        HashSet<String> whitelist = new HashSet<>(schemeImageUrlWhitelist);
        // 再添加服务器配置的白名单
        try {
            String config = AlipayUtils.getConfig2("config_emerald_scheme_image_url_whitelist");
            if (!TextUtils.isEmpty(config)) {
                JSONArray jsonArray = new JSONArray(config);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String item = jsonArray.optString(i);
                    if (!TextUtils.isEmpty(item)) {
                        // Entries are trimmed and lower-cased so they compare with the lower-cased
                        // host in isSchemeImageUrlDomainAllowed; for example, " AbC " is stored as
                        // "abc".
                        whitelist.add(item.trim().toLowerCase());
                    }
                }
            }
        } catch (Throwable tr) {
            LogCatLog.e(TAG, "getSchemeImageUrlWhitelist", tr);
        }
        return whitelist;
    }

    /**
     * The key names a disable switch, so the result is inverted: only "true" in any case turns
     * shortcuts CDP off, and a missing value leaves it on.
     */
    public static boolean isShortcutsCdpEnabled() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "2", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        try {
            String config = getConfig2("config_emerald_shortcuts_cdp_disable");
            return !"true".equalsIgnoreCase(config);
        } catch (Throwable tr) {
            LogCatLog.e(TAG, "shortcuts cdp disable", tr);
        }
        return true;
    }

    /**
     * Allows an image URL only when its lower-cased host equals a whitelist entry or ends with a
     * dot followed by one. An entry "x.y" therefore accepts "x.y" and "cdn.x.y" but rejects
     * "ax.y", because the dot is required.
     */
    public static boolean isSchemeImageUrlDomainAllowed(String url) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    url, null, changeQuickRedirect, "6", String.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Null or empty URLs are refused before any parsing takes place.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Uri uri = Uri.parse(url);
            // Uri.getHost returns null for strings with no authority part, such as a bare path or
            // an opaque scheme, and those are refused as well.
            String host = uri.getHost();
            if (TextUtils.isEmpty(host)) {
                LogCatLog.w(TAG, "isSchemeImageUrlDomainAllowed, host is empty, url=" + url);
                return false;
            }
            host = host.toLowerCase();
            // The whitelist is rebuilt here, so each call reads the remote list afresh through
            // getConfig2.
            Set<String> whitelist = getSchemeImageUrlWhitelist();
            for (String pattern : whitelist) {
                if (host.equals(pattern) || host.endsWith("." + pattern)) {
                    return true;
                }
            }
            LogCatLog.w(TAG, "isSchemeImageUrlDomainAllowed, domain not in whitelist, host=" + host + ", url=" + url);
            return false;
        } catch (Throwable tr) {
            LogCatLog.e(TAG, "isSchemeImageUrlDomainAllowed", tr);
        }
        return false;
    }

    /**
     * Hands a scheme URI to the framework's SchemeService. Empty input, a missing
     * MicroApplicationContext or a missing service each stop the call. The first two cases are
     * logged, while the last returns without any log.
     */
    public static void openScheme(String schemeUri) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            boolean proxyResult = PatchProxy.proxy(schemeUri, null, changeQuickRedirect, "7", String.class, Void.TYPE).isSupported;
            if (proxyResult) {
                return;
            }
        }
        if (TextUtils.isEmpty(schemeUri)) {
            LogCatLog.w(TAG, "openScheme, schemeUrl is empty");
            return;
        }
        MicroApplicationContext mc = AlipayApplication.getInstance().getMicroApplicationContext();
        if (mc == null) {
            LogCatLog.w(TAG, "openScheme, mc is null, schemeUrl=" + schemeUri);
            return;
        }
        Object service = mc.findServiceByInterface(SchemeService.class.getName());
        if (service instanceof SchemeService) {
            SchemeService schemeService = (SchemeService) service;
            schemeService.process(Uri.parse(schemeUri));
        }
    }

    public static void openUrl(String url) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            boolean proxyResult = PatchProxy.proxy(
                    url, null, changeQuickRedirect, "8", String.class, Void.TYPE).isSupported;
            if (proxyResult) {
                return;
            }
        }
        // A null or empty url is ignored without any log, unlike in openScheme.
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("alipays://")) {
                openScheme(url);
                return;
            }
            // Uri.encode escapes characters such as "&", "?" and "=". A target that contains
            // "?a=1&b=2" therefore arrives as one url parameter instead of splitting into extra
            // parameters of the outer scheme.
            String uriString = "alipays://platformapi/startapp?appId=20000067&showTitleBar=YES&showToolBar=NO&appClearTop=false&url="
                    + Uri.encode(url);
            Uri uri = Uri.parse(uriString);
            MicroApplicationContext microApplicationContext = AlipayApplication.getInstance().getMicroApplicationContext();
            if (microApplicationContext == null) {
                LogCatLog.w(TAG, "openUrl, mc is null, uri=" + uri);
                return;
            }
            Object service = microApplicationContext.findServiceByInterface(SchemeService.class.getName());
            if (service instanceof SchemeService) {
                SchemeService schemeService = (SchemeService) service;
                schemeService.process(uri);
            }
        }
    }

    /**
     * Only "true" in any case shows the bubble; missing config or a read failure keeps it hidden.
     */
    public static boolean isFunFactBubbleEnabled() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "9", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        try {
            String config = getConfig2("config_emerald_show_fun_fact_bubble");
            return "true".equalsIgnoreCase(config);
        } catch (Throwable tr) {
            LogCatLog.e(TAG, "setHuaweiDeviceDisable", tr);
        }
        return false;
    }

    /**
     * Only "true" turns the check on, and a missing value turns it off. A thrown error, however,
     * returns true, so a failing read leaves the check enabled.
     */
    public static boolean isSyncSessionIdCheckEnabled() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "10", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        try {
            String config = getConfig2("config_emerald_check_sync_session_id");
            return "true".equalsIgnoreCase(config);
        } catch (Throwable tr) {
            LogCatLog.e(TAG, "checkSyncSessionId", tr);
        }
        return true;
    }

    /**
     * This switch compares against "yes", not "true": only "yes" in any case closes the path, and
     * "true" leaves it open.
     */
    public static boolean isCounterPathClosed() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "11", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        try {
            String config = getConfig2("config_emerald_close_counter_path");
            return "yes".equalsIgnoreCase(config);
        } catch (Throwable tr) {
            LogCatLog.e(TAG, "closeCounterPath", tr);
        }
        return false;
    }

    /**
     * Only "true" in any case returns true. Missing config or a read failure returns false, which
     * keeps the audio enabled.
     */
    public static boolean isAmaAudioDisabled() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "12", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        try {
            String config = getConfig2("config_emerald_ama_audio_disable");
            return "true".equalsIgnoreCase(config);
        } catch (Throwable tr) {
            LogCatLog.e(TAG, "disableAmaVoice", tr);
        }
        return false;
    }

    /**
     * Only "true" in any case disables the monitor; anything else, including missing config,
     * returns false.
     */
    public static boolean isFgBgMonitorDisabled() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "13", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        try {
            String config = getConfig2("config_emerald_movie_filters_fgbg_monitor_disable");
            return "true".equalsIgnoreCase(config);
        } catch (Throwable tr) {
            LogCatLog.e(TAG, "disableFgBgMonitor", tr);
        }
        return false;
    }

    /**
     * Inverted like isShortcutsCdpEnabled: the key names a disable switch, so the result is true
     * unless the value is "true" in any case.
     */
    public static boolean isAmaVoiceNewMarsEnabled() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "14", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        try {
            String config = getConfig2("config_emerald_ama_voice_new_mars_disable");
            return !"true".equalsIgnoreCase(config);
        } catch (Throwable tr) {
            LogCatLog.e(TAG, "enableAmaVoiceMars", tr);
        }
        return true;
    }

    /**
     * Empty config counts as enabled; otherwise only "true" enables. Each call also stores its
     * result in poorNetworkEnabled, so that static mirrors the most recent call. A read failure
     * stores true and returns true.
     */
    public static boolean isDealBadNetworkEnabled() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "15", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        boolean enabled = true;
        try {
            String config = getConfig2("config_emerald_enable_poornetwork_state");
            if (!TextUtils.isEmpty(config)) {
                enabled = "true".equalsIgnoreCase(config);
            }
            poorNetworkEnabled = enabled;
            LogCatLog.e(TAG, "enableDealBadNetwork = " + poorNetworkEnabled);
            return enabled;
        } catch (Throwable tr) {
            LogCatLog.e(TAG, "enableDealBadNetwork", tr);
            poorNetworkEnabled = true;
            return true;
        }
    }

    /**
     * Nothing in this class sets this to true. While it is false, isDuplexModeEnabled returns
     * false without reading config.
     */
    public static boolean duplexModeAllowed = false;
    /**
     * Holds the result of the most recent isDuplexModeEnabled body run, or false before any call
     * has been made.
     */
    public static boolean duplexModeEnabled = false;
    /**
     * Callers must set duplexModeAllowed before calling this. When it is allowed, only "true" in
     * any case enables duplex mode, and missing config or a failure gives false. Every path after
     * the hook writes duplexModeEnabled.
     */
    public static boolean isDuplexModeEnabled() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "16", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        if (!duplexModeAllowed) {
            duplexModeEnabled = false;
            return duplexModeEnabled;
        }
        try {
            String config = getConfig2("lens_enable_duplex_mode");
            duplexModeEnabled = "true".equalsIgnoreCase(config);
            LogCatLog.e(TAG, "enableDuplexMode enableDuplexMode=" + duplexModeEnabled);
            return duplexModeEnabled;
        } catch (Throwable tr) {
            LogCatLog.e(TAG, "enableDuplexMode", tr);
            duplexModeEnabled = false;
        }
        return duplexModeEnabled;
    }

    /**
     * Starts true and is overwritten by each isDealBadNetworkEnabled call with the same value that
     * call returns.
     */
    public static boolean poorNetworkEnabled = true;
    /**
     * An empty value is replaced by "true" before the comparison, so missing config enables the
     * filter; any other value must be "true" in any case.
     */
    public static boolean isNewKnowledgeFilterEnabled() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "17", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        try {
            String config = getConfig2("config_emerald_new_knowledge_filter");
            if (TextUtils.isEmpty(config)) {
                config = "true";
            }
            return "true".equalsIgnoreCase(config);
        } catch (Throwable tr) {
            LogCatLog.e(TAG, "enableNewKnowledge", tr);
        }
        return true;
    }

    /**
     * Only the exact lower-case "false" disables: the comparison uses equals, so "False" and
     * "FALSE" still return true, as does missing config.
     */
    public static boolean isPanGestureZoomEnabled() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "18", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        try {
            String config = getConfig2("config_emerald_ama_new_animation");
            return !"false".equals(config);
        } catch (Throwable tr) {
            LogCatLog.e(TAG, "enablePanGestureZoom", tr);
        }
        return true;
    }

    /**
     * Missing or empty config returns true. A set value must equal "true" in any case, so "no" or
     * "0" disables the upload.
     */
    public static boolean isTranslateSceneUploadEnabled() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "19", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        try {
            String config = getConfig2("config_emerald_translate_scene_upload_enable");
            if (TextUtils.isEmpty(config)) {
                return true;
            }
            return "true".equalsIgnoreCase(config);
        } catch (Throwable tr) {
            LogCatLog.e(TAG, "enableTranslateSceneUpload", tr);
        }
        return true;
    }

    /**
     * Resolves like isTranslateSceneUploadEnabled: empty means on, and a set value must be "true"
     * in any case.
     */
    public static boolean isPhotoResultVoiceOptEnabled() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "20", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        try {
            String config = getConfig2("enable_lens_photo_result_voice_opt");
            if (TextUtils.isEmpty(config)) {
                return true;
            }
            return "true".equalsIgnoreCase(config);
        } catch (Throwable tr) {
            LogCatLog.e(TAG, "enableNewKnowledge", tr);
        }
        return true;
    }

    /**
     * Only "true" in any case enables collision detection; missing config or a failure leaves it
     * off.
     */
    public static boolean isFunFactCollisionDetectionEnabled() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "21", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        try {
            String config = getConfig2("config_emerald_fun_fact_collision_detection");
            return "true".equalsIgnoreCase(config);

        } catch (Throwable tr) {
            LogCatLog.e(TAG, "funFactCollisionDetection", tr);
        }
        return false;
    }

    /**
     * Starts from the string resource and swaps in the remote hint when that hint is non-empty.
     * context must be non-null, because the resource lookup runs before the try. A config failure
     * is caught and keeps the resource text.
     */
    public static String getAigcImageInputHint(Context context) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    context, null, changeQuickRedirect, "22", Context.class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        String hint = context.getString(R.string.aigc_image_input_hint);
        String value = null;
        try {
            String config = getConfig2("lp_creative_image_to_image_hint");
            value = config;
            if (!TextUtils.isEmpty(value)) {
                hint = value;
            }
        } catch (Throwable tr) {
            LogCatLog.e(TAG, "getAigcImageInputHint", tr);
        }
        LogCatLog.d(TAG, "getAigcImageInputHint, hint=" + hint);
        return hint;
    }

    /**
     * Resolves the hint the same way as getAigcImageInputHint, using the video string resource and
     * the image-to-video config key.
     */
    public static String getAigcVideoInputHint(Context context) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    context, null, changeQuickRedirect, "23", Context.class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        String hint = context.getString(R.string.aigc_video_input_hint);
        String value = null;
        try {
            String config = getConfig2("lp_creative_image_to_video_hint");
            value = config;
            if (!TextUtils.isEmpty(value)) {
                hint = value;
            }
        } catch (Throwable tr) {
            LogCatLog.e(TAG, "getAigcVideoInputHint", tr);
        }
        LogCatLog.d(TAG, "getAigcVideoInputHint, hint=" + hint);
        return hint;
    }

    /**
     * Fills a new VoiceMarsSource from a remote JSON object. Each value is read with getString,
     * and the four numeric ones then go through Float.parseFloat. The body always returns an
     * object, even when nothing could be read.
     */
    public static VoiceMarsSource getAmaVoiceMarsSources() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "24", VoiceMarsSource.class);
            if (proxyResult.isSupported) {
                return (VoiceMarsSource) proxyResult.result;
            }
        }
        String config = getConfig2("config_emerald_ama_voice_new_mars_sources");
        LogCatLog.e(TAG, "getAmaVoiceMarsSources--->" + config);
        VoiceMarsSource voiceMarsSource = new VoiceMarsSource();
        // Fields are set in order, so a missing key or unparsable number stops the fill at that
        // point. Earlier fields keep their parsed values, and later ones keep the VoiceMarsSource
        // defaults. The null check does not cover an empty string; that fails in the JSONObject
        // constructor, is caught, and leaves every field at its default.
        try {
            if (config != null) {
                JSONObject jSONObject = new JSONObject(config);
                voiceMarsSource.darkImageUrl = jSONObject.getString("url");
                voiceMarsSource.effectName = jSONObject.getString("itemName");
                voiceMarsSource.audioCurveInfluence = Float.parseFloat(jSONObject.getString("AudioCurveInfluence"));
                voiceMarsSource.curveAngle = Float.parseFloat(jSONObject.getString("CurveAngle"));
                voiceMarsSource.glowWidth = Float.parseFloat(jSONObject.getString("GlowWidth"));
                voiceMarsSource.lineWidth = Float.parseFloat(jSONObject.getString("LineWidth"));
            }
        } catch (Throwable th) {
            LogCatLog.e(TAG, "getAmaVoiceMarsSources", th);
        }
        return voiceMarsSource;
    }

    /**
     * Parses the remote value as a JSON object. Missing, empty or malformed text lands in the
     * catch and returns null, so callers must handle a null result.
     */
    public static JSONObject getAntForestPopupImages() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "25", JSONObject.class);
            if (proxyResult.isSupported) {
                return (JSONObject) proxyResult.result;
            }
        }
        try {
            String imageNames = getConfig2("config_emerald_ant_forest_popup_images");
            LogCatLog.d(TAG, "getAntForestPopupImages, value=" + imageNames);
            JSONObject imageNameJson = new JSONObject(imageNames);
            return imageNameJson;
        } catch (Throwable tr) {
            LogCatLog.e(TAG, "getAntForestPopupImages", tr);
        }
        return null;
    }

    /**
     * An alias of getConfig2 with no patch hook of its own; the hook inside getConfig2 still runs.
     */
    public static String getConfig(String key) {
        return getConfig2(key);
    }

    /**
     * A second alias of getConfig2, with the same behaviour as getConfig.
     */
    public static String getConfigValue(String key) {
        return getConfig2(key);
    }

    /**
     * All config reads in this class end here. It looks up the MicroApplicationContext and
     * ConfigService on each call and returns null when either is missing, and callers treat that
     * null like an absent value. Each key and its value are written to the debug log.
     */
    public static String getConfig2(String key) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    key, null, changeQuickRedirect, "26", String.class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        MicroApplicationContext mc = AlipayApplication.getInstance().getMicroApplicationContext();
        if (mc == null) {
            LogCatLog.w(TAG, "getConfig, mc is null, key=" + key);
            return null;
        }
        Object service = mc.findServiceByInterface(ConfigService.class.getName());
        if (service instanceof ConfigService) {
            ConfigService configService = (ConfigService) service;
            String config = configService.getConfig(key);
            LogCatLog.d(TAG, "getConfig, key=" + key + ", config=" + config);
            return config;
        }
        return null;
    }

    /**
     * Prefers the server clock from TimeService, in milliseconds.
     */
    public static long getServerTimeMillis() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "27", Long.TYPE);
            if (proxyResult.isSupported) {
                return (Long) proxyResult.result;
            }
        }
        MicroApplicationContext mc = AlipayApplication.getInstance().getMicroApplicationContext();
        // Stays 0 when the context or the service is missing. The check below turns that into the
        // local clock, and does the same for any server time of 0 or less.
        long serverTime = 0L;
        if (mc != null) {
            TimeService timeService =(TimeService) mc.findServiceByInterface(TimeService.class.getName());
            if (timeService != null) {
                serverTime = timeService.getServerTime();
            }
        }
        // 服务端时间不可用时回退到本地时间
        if (serverTime <= 0L) {
            return System.currentTimeMillis();
        }
        return serverTime;
    }

    /**
     * Looks key up in the remote JSON object. It returns defaultValue when the config is empty, is
     * not a JSON object, or lacks the key.
     */
    public static String getEmptyFilter(String key, String defaultValue) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            // Unlike the other hooks, this one passes both arguments, followed by the parameter
            // and return types, in a single Object array.
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    new Object[]{key, defaultValue, String.class, String.class, String.class}, null, changeQuickRedirect, "28");
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        try {
            String config = getConfig2("config_emerald_empty_filter");
            if (!TextUtils.isEmpty(config)) {
                JSONObject jSONObject = new JSONObject(config);
                return jSONObject.optString(key, defaultValue);
            }
        } catch (Throwable tr) {
            LogCatLog.e(TAG, "getEmptyFilter", tr);
        }
        return defaultValue;
    }

    /**
     * Returns the raw value stored under key in the remote JSON object, whatever its JSON type. It
     * returns null when the config is empty, malformed or lacks the key, and callers must check
     * the type themselves.
     */
    public static Object getSyncCompensationValue(String key) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    key, null, changeQuickRedirect, "29", String.class, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        try {
            String config = getConfig2("config_emerald_sync_compensation");
            if (!TextUtils.isEmpty(config)) {
                JSONObject jSONObject = new JSONObject(config);
                return jSONObject.opt(key);
            }
        } catch (Throwable tr) {
            LogCatLog.e(TAG, "getFilterQuery", tr);
        }
        return null;
    }

    /**
     * Empty config gives 100. A parsed integer is clamped at 0 from below, so "-5" gives 0 and
     * "250" gives 250. Text that Integer.parseInt rejects, such as "50.5", falls back to 100.
     */
    public static int getHistoryCountMax() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    null, changeQuickRedirect, "30", Integer.TYPE);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
        }
        final int defaultHistoryCountMax = 100;
        try {
            String value = getConfig2("config_emerald_history_count_max");
            LogCatLog.d(TAG, "getHistoryCountMax, value=" + value);
            if (TextUtils.isEmpty(value)) {
                return defaultHistoryCountMax;
            }
            int count = Integer.parseInt(value);
            return Math.max(count, 0);
        } catch (Throwable tr) {
            LogCatLog.e(TAG, "getHistoryCountMax", tr);
        }
        return defaultHistoryCountMax;
    }
    /**
     * The config holds seconds as a float, and the result is in milliseconds: "0.25" gives 250. A
     * result of 0 or less falls back to 400; this includes "0" and values under a millisecond such
     * as "0.0004", which truncate to 0. Empty or unparsable text also gives 400.
     */
    public static long getLiveCardWaterDropDuration() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "31", Long.TYPE);
            if (proxyResult.isSupported) {
                return (Long) proxyResult.result;
            }
        }
        final long defaultValue = 400L;
        try {
            String value = getConfig2("config_emerald_live_card_anim_duration");
            LogCatLog.d(TAG, "getLiveCardWaterDropDuration, value=" + value);
            if (!TextUtils.isEmpty(value)) {
                float duration = Float.parseFloat(value);
                long result = (long)(duration * 1000.0f);
                return result > 0L ? result : defaultValue;
            }
        } catch (Throwable tr) {
            LogCatLog.e(TAG, "getLiveCardWaterDropDuration", tr);
        }
        return defaultValue;
    }

    /**
     * Looks the menu item name up in a remote JSON object. A missing key, empty config or
     * malformed JSON all return false, so the item stays shown.
     */
    public static boolean isMoreMenuItemHidden(String name) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    name, null, changeQuickRedirect, "32", String.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        try {
            String config = getConfig2("config_emerald_more_menu_item_hide");
            if (!TextUtils.isEmpty(config)) {
                JSONObject jSONObject = new JSONObject(config);
                return jSONObject.optBoolean(name, false);
            }
        } catch (Throwable tr) {
            LogCatLog.e(TAG, "getMoreMenuItemHide", tr);
        }
        return false;
    }
    /**
     * Maps EnvUtils.getEnv() to a display label. "stable", "test" and "pre" each get their own
     * text, and any other value gets the last label.
     */
    public static String getNetworkEnvironmentLabel() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "33", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        String appName = EnvUtils.getEnv();
        switch (appName) {
            case "stable":
                return "网络环境：开发环境";
            case "test":
                return "网络环境：测试环境";
            case "pre":
                return "网络环境：预发环境";
            default:
                return "网络环境：线上环境";
        }
    }

    /**
     * Each NewKnowledgeAnimTimes field is filled from a JSON key with a different name:
     * maskDuration feeds initialScale, firstSlideInDuration feeds fadeInSeconds, and so on down to
     * blinkDuration, which feeds maxZoom. Values are parsed in order, so a missing key or a bad
     * number stops the fill there and leaves the remaining fields at their defaults.
     */
    public static NewKnowledgeAnimTimes getNewKnowledgeAnimTimes() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "34", NewKnowledgeAnimTimes.class);
            if (proxyResult.isSupported) {
                return (NewKnowledgeAnimTimes) proxyResult.result;
            }
        }
        NewKnowledgeAnimTimes newKnowledgeAnimTimes = new NewKnowledgeAnimTimes();
        try {
            String config = getConfig2("config_emerald_new_knowledge_animation_times");
            if (!TextUtils.isEmpty(config)) {
                JSONObject jSONObject = new JSONObject(config);
                LogCatLog.d(TAG, "getNewKnowledgeAnimationTimes : " + jSONObject + "");
                newKnowledgeAnimTimes.initialScale = Float.parseFloat(jSONObject.getString("maskDuration"));
                newKnowledgeAnimTimes.fadeInSeconds = Float.parseFloat(jSONObject.getString("firstSlideInDuration"));
                newKnowledgeAnimTimes.maxAlpha = Float.parseFloat(jSONObject.getString("slideInDuration"));
                newKnowledgeAnimTimes.fadeOutSeconds = Float.parseFloat(jSONObject.getString("slideOutDuration"));
                newKnowledgeAnimTimes.minStep = Float.parseFloat(jSONObject.getString("slideInDelayDuration"));
                newKnowledgeAnimTimes.midRatio = Float.parseFloat(jSONObject.getString("showLagerCardDuration"));
                newKnowledgeAnimTimes.maxZoom = Float.parseFloat(jSONObject.getString("blinkDuration"));
                Float.parseFloat(jSONObject.getString("haloDuration"));
                LogCatLog.d(TAG, "newKnowledgeAnimTimes getSlideOutDuration : " + newKnowledgeAnimTimes.getFadeOutDuration());
            }
        } catch (Throwable tr) {
            LogCatLog.e(TAG, "getNewKnowledgeAnimationTimes", tr);
        }
        return newKnowledgeAnimTimes;
    }
    /**
     * Reads recentSeconds from the thumbnail config object, and only a JSON number is accepted.
     * {"recentSeconds":30} gives 30.0, while {"recentSeconds":"30"} holds a string, fails the
     * instanceof check and gives 60. Negative numbers also fall back to 60, but zero is kept.
     */
    public static double getProbableImageRecentSeconds() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "35", Double.TYPE);
            if (proxyResult.isSupported) {
                return (Double) proxyResult.result;
            }
        }
        final double defaultRecentSeconds = 60.0;
        try {
            Object value;
            // The inner catch turns missing or malformed config into a null value, so the log line
            // below still runs. The outer catch covers the number conversion.
            try {
                String config = getConfig2("config_emerald_thumbnail_config");
                if (!TextUtils.isEmpty(config)) {
                    JSONObject jSONObject = new JSONObject(config);
                    value = jSONObject.opt("recentSeconds");
                } else {
                    value = null;
                }
            } catch (Throwable tr) {
                LogCatLog.e(TAG, "getProbableImageConfig", tr);
                value = null;
            }
            LogCatLog.d(TAG, "getProbableImageRecentSeconds, result=" + value);
            if (value instanceof Number) {
                double recentSeconds = Double.parseDouble(value.toString());
                if (recentSeconds >= 0.0) {
                    return recentSeconds;
                }
            }
        } catch (Throwable tr) {
            LogCatLog.e(TAG, "getProbableImageRecentSeconds", tr);
        }
        return defaultRecentSeconds;
    }

    /** A fresh trace id for one audio turn. */
    public static String generateTraceId() {
        // The UUID's 36-character form loses its four dashes, which leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    // Config switches the obfuscated pieces read (same reading rules as the switches above).
    /** Scale of the probable image handed to the page; 1.0 when absent or not a number. */
    public static double getImageScale() {
        // Has no patch hook and no range check: any text Double.parseDouble accepts is returned as
        // is, so "0.5" gives 0.5. An unparsable value is logged and gives 1.0.
        try {
            String config = getConfig2("config_emerald_image_scale");
            return TextUtils.isEmpty(config) ? 1.0d : Double.parseDouble(config);
        } catch (Throwable tr) {
            LogCatLog.e(TAG, "getImageScale", tr);
            return 1.0d;
        }
    }

    /** Only "true" turns the lottie animations off. */
    public static boolean isLottieDisabled() {
        // The literal is the receiver, so a null from getConfig2 compares false and the animations
        // stay on.
        return "true".equalsIgnoreCase(getConfig2("config_emerald_lottie_disable"));
    }

    /** Only "true" leaves the editor's multi-modal bottom bar without click handling. */
    public static boolean isMultiModalClickDisabled() {
        return "true".equalsIgnoreCase(getConfig2("config_emerald_multimodal_click_disable"));
    }

    /** The editor's bottom tab bar is on unless the switch says "false". */
    public static boolean isBottomTabBarEnabled() {
        // A null from getConfig2 compares false, so the bar stays on; "FALSE" turns it off, just
        // as "false" does.
        return !"false".equalsIgnoreCase(getConfig2("config_emerald_bottom_tab_bar_enable"));
    }

    /** Only "true" lets a move (not just a down) mark the audio panel as touched. */
    public static boolean isMoveTouchEnabled() {
        // Missing config compares false, so by default only a down event marks the panel as
        // touched.
        return "true".equalsIgnoreCase(getConfig2("config_emerald_move_touch_enable"));
    }
}
